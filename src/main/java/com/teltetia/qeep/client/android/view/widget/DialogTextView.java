package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.teltetia.qeep.client.android.R;

/**
 * Text view with the dialog description style as its default.
 */
public class DialogTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Both shorter constructors pass R.style.GenericDialogDescription as the third argument, so
     * every path reaches the superclass with it.
     */
    public DialogTextView(Context context) {
        this(context, null, R.style.GenericDialogDescription);
    }

    public DialogTextView(Context context, AttributeSet attrs) {
        this(context, attrs, R.style.GenericDialogDescription);
    }

    public DialogTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
