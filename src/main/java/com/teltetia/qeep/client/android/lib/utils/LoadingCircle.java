/*
 * A loading dialog in a transparent style that shows one of two loading layouts. A chain of static
 * show overloads fills in default arguments, and all of them end in the seven-argument version,
 * which builds, configures and shows the dialog.
 */
package com.teltetia.qeep.client.android.lib.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.teltetia.qeep.client.android.lib.R;

public class LoadingCircle extends Dialog {

    private static final Logger LOGGER = new Logger(LoadingCircle.class);

    public static LoadingCircle show(Context context, CharSequence title,
            CharSequence message) {
        // Defaults to not indeterminate and not cancelable.
        return show(context, title, message, false, false);
    }

    public static LoadingCircle show(Context context, CharSequence title,
            CharSequence message, boolean indeterminate,
            boolean cancelable) {
        // Uses the dark layout and no cancel listener.
        return show(context, title, message, indeterminate, cancelable, false,
                null);
    }

    public static LoadingCircle show(Context context, CharSequence title,
            CharSequence message, boolean indeterminate,
            boolean cancelable, boolean lightLayout) {
        return show(context, title, message, indeterminate, cancelable,
                lightLayout, null);
    }

    public static LoadingCircle show(Context context, CharSequence title,
            CharSequence message, boolean indeterminate,
            boolean cancelable, boolean lightLayout, DialogInterface.OnCancelListener cancelListener) {
        LoadingCircle circle = new LoadingCircle(context);
        circle.setTitle(title);
        circle.setCancelable(cancelable);
        circle.setOnCancelListener(cancelListener);
        // lightLayout chooses between the loadingcirclelight and loadingcircle layout resources.
        if (lightLayout) {
            circle.setContentView(R.layout.loadingcirclelight);
        } else {
            circle.setContentView(R.layout.loadingcircle);
        }
        // A failure in show is only logged, and the circle is still returned to the caller.
        try {
            circle.show();
        } catch (Exception e) {
            LOGGER.error("cannot show loading cirle", e);
        }
        return circle;
    }

    public LoadingCircle(Context context) {
        // Every instance gets the transparentdialog style.
        super(context, R.style.transparentdialog);
    }
}
