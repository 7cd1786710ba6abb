package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.AppCompatButton;

import com.teltetia.qeep.client.android.R;

public class SecondaryButton extends AppCompatButton {

    public SecondaryButton(Context context) {
        this(context, null);
    }

    /**
     * The two-argument constructor used by XML inflation themes the context with
     * R.style.ButtonSecondaryTheme, whose button style is R.style.ButtonSecondary.
     */
    public SecondaryButton(Context context, AttributeSet attrs) {
        this(new ContextThemeWrapper(context, R.style.ButtonSecondaryTheme), attrs, R.attr.buttonStyle);
    }

    public SecondaryButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
