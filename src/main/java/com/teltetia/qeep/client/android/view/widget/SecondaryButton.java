package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.teltetia.qeep.client.android.R;

public class SecondaryButton extends AppCompatButton {

    public SecondaryButton(Context context) {
        this(context, null);
    }

    /**
     * The two-argument constructor used by XML inflation passes R.style.ButtonSecondary as the
     * default-style argument.
     */
    public SecondaryButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.style.ButtonSecondary);
    }

    public SecondaryButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
