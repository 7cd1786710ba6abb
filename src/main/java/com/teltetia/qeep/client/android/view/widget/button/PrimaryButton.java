/*
 * Compound widget that inflates a layout holding a Button and a ProgressBar into this
 * RelativeLayout, then forwards text, enabled state and clicks to the inner button. The
 * constructor calls setupLayout, which inflates layoutRes, looks up both children and applies the
 * XML attributes. Subclasses change the layout and defaults by overriding layoutRes and the two
 * getDefault methods. Each use of a child is null-checked, because a layout may lack either id.
 */
package com.teltetia.qeep.client.android.view.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.teltetia.qeep.client.android.R;

/**
 * Primary button with option to add progress spinner.
 * Progress spinner is added by {@link #setProcessingEnabled(boolean)}.
 * Button can be disabled and enabled at any time with {@link #setEnabled(boolean)}.
 */
public class PrimaryButton extends RelativeLayout {

    ProgressBar progress;
    Button button;

    public PrimaryButton(Context context) {
        this(context, null);
    }

    public PrimaryButton(Context context, AttributeSet attrs) {
        // Passes R.style.ButtonPrimary as the third argument, which reaches obtainStyledAttributes
        // as defStyleAttr.
        this(context, attrs, R.style.ButtonPrimary);
    }

    public PrimaryButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupLayout(context, attrs, defStyleAttr);
    }

    protected void setupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflates with this as the parent, so the layout's views become children of this widget
        // and rootView is this widget itself.
        View rootView = inflate(context, layoutRes(), this);

        findViews(rootView);

        // Without attributes none of the styling below runs, so text color, spinner visibility and
        // tint stay as the layout defines them.
        if (attrs == null)
            return;

        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.PrimaryButton, defStyleAttr, 0);

            String text = a.getString(R.styleable.PrimaryButton_text);
            if (text != null)
                setText(text);

            // When isProcessing is absent it defaults to false, so the spinner is set to GONE.
            setProcessingEnabled(a.getBoolean(R.styleable.PrimaryButton_isProcessing, false));

            Drawable background = a.getDrawable(R.styleable.PrimaryButton_buttonBackground);
            if (background != null && button != null)
                button.setBackground(background);

            // The fallback goes straight into getColor, so getDefaultTextColor must return a color
            // value, not a resource id.
            int textColor = a.getColor(R.styleable.PrimaryButton_buttonTextColor, getDefaultTextColor());
            if (button != null)
                button.setTextColor(textColor);

            if (progress != null) {
                Drawable progressDrawable = progress.getIndeterminateDrawable();
                if (progressDrawable != null) {
                    // The spinner tint is a color resource id resolved here. SRC_IN paints that
                    // color only where the drawable is opaque, keeping its shape.
                    int color = ContextCompat.getColor(context, getDefaultProgressCircleColor());
                    progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
            }
        } finally {
            if (a != null)
                a.recycle();
        }
    }

    protected void findViews(final View rootView) {
        button = rootView.findViewById(R.id.button);
        progress = rootView.findViewById(R.id.progress);
    }

    protected int layoutRes() {
        return R.layout.view_progress_button;
    }

    public void setText(final String text) {
        if (button != null) {
            button.setText(text);
        }
    }

    public void setText(@StringRes final int res) {
        if (button != null) {
            button.setText(res);
        }
    }

    /**
     * @return the button text, or null when the layout has no button
     */
    public CharSequence getText() {
        return button != null ? button.getText() : null;
    }

    /**
     * Shows or hides progress spinner.
     *
     * @param enabled Spinner is visible when true
     */
    public void setProcessingEnabled(final boolean enabled) {
        if (progress != null) {
            progress.setVisibility(enabled ? VISIBLE : GONE);
        }
    }

    @Override
    public void setEnabled(final boolean enabled) {
        if (button != null)
            button.setEnabled(enabled);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);

        if (button != null)
            button.setOnClickListener(onClickListener);
    }

    /**
     * INVISIBLE counts as not processing; only VISIBLE does.
     */
    public boolean isProcessing() {
        return progress != null && progress.getVisibility() == VISIBLE;
    }

    protected int getDefaultProgressCircleColor() {
        return android.R.color.white;
    }

    protected @ColorInt int getDefaultTextColor() {
        return Color.WHITE;
    }

}
