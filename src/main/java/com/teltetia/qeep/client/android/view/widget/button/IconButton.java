/*
 * Button variant with a leading icon. It inflates its own layout, keeps the base attribute
 * handling, then reads an extra buttonIcon attribute and puts that drawable at the start of the
 * button. Its defaults differ from the base: black text and a spinner tint from the mango color
 * resource.
 */
package com.teltetia.qeep.client.android.view.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.teltetia.qeep.client.android.R;

/**
 * Button with leading icon from the layout attributes and a progress spinner.
 */
public class IconButton extends PrimaryButton {

    public IconButton(Context context) {
        super(context);
    }

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutRes() {
        return R.layout.view_icon_progress_button;
    }

    /**
     * Returns a color resource id, not a color value, because the base class resolves it with
     * ContextCompat.getColor.
     */
    @Override
    protected int getDefaultProgressCircleColor() {
        return R.color.mango;
    }

    @Override
    protected int getDefaultTextColor() {
        return Color.BLACK;
    }

    /**
     * Runs from the base constructor, so it must not rely on fields this class initializes itself.
     * Super must come first because it inflates the layout and finds button.
     */
    @Override
    protected void setupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super.setupLayout(context, attrs, defStyleAttr);

        if (attrs == null)
            return;

        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.IconButton, defStyleAttr, 0);

            Drawable drawable = a.getDrawable(R.styleable.IconButton_buttonIcon);
            if (drawable != null && button != null)
                button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } finally {
            if (a != null)
                a.recycle();
        }
    }
}
