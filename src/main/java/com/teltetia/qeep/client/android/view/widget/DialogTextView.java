package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.AppCompatTextView;

import com.teltetia.qeep.client.android.R;

/**
 * Text view with the dialog description style as its default.
 */
public class DialogTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Both shorter constructors wrap the context with R.style.DialogDescriptionTheme, whose text
     * view style is R.style.GenericDialogDescription, so both paths reach the superclass with it.
     */
    public DialogTextView(Context context) {
        this(new ContextThemeWrapper(context, R.style.DialogDescriptionTheme), null, android.R.attr.textViewStyle);
    }

    public DialogTextView(Context context, AttributeSet attrs) {
        this(new ContextThemeWrapper(context, R.style.DialogDescriptionTheme), attrs, android.R.attr.textViewStyle);
    }

    public DialogTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
