/*
 * Lets a keyboard insert rich content such as images into an edit field. When an input connection
 * is created, the MIME types are taken from the listener and announced to the keyboard. The
 * connection is wrapped so that committed content is passed to the listener, with read permission
 * held only while the listener runs.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public class ImageSupportEditText extends AppCompatEditText {

    private OnContentInputListener listener;

    public ImageSupportEditText(Context context) {
        super(context);
    }

    public ImageSupportEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageSupportEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        final InputConnection ic = super.onCreateInputConnection(editorInfo);
        // Tells the keyboard which content types this field accepts; with no listener, none are
        // supplied.
        EditorInfoCompat.setContentMimeTypes(editorInfo, getContentMimeTypes());
        return InputConnectionCompat.createWrapper(ic, editorInfo, (inputContentInfo, flags, opts) -> {
            // The read-permission grant flag only applies from API 25 on, so earlier versions skip
            // the request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) { // API 25+
                if ((flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
                    try {
                        inputContentInfo.requestPermission();
                    } catch (Exception e) {
                        // Returning false tells the keyboard the content was not accepted.
                        return false;
                    }
                }
            }

            // The listener must read the content before returning, because the permission is
            // released on the next line.
            if (listener != null) listener.onContentInput(inputContentInfo);

            inputContentInfo.releasePermission();
            return true;
        });
    }

    /**
     * Called each time an input connection is created, so a listener set later takes effect on the
     * next connection.
     */
    protected String[] getContentMimeTypes() {
        if (listener != null) return listener.getContentMimeTypes();
        return null;
    }

    public void setListener(OnContentInputListener listener) {
        this.listener = listener;
    }

    public interface OnContentInputListener {
        String[] getContentMimeTypes();

        void onContentInput(InputContentInfoCompat inputContentInfo);
    }

}
