package com.teltetia.qeep.client.android.view.widget.button;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;

import com.teltetia.qeep.client.android.R;

/**
 * Button with primary text and secondary subtext under it, each with its own text appearance.
 * Subtext is added by {@link #setDoubleText(String, String)} and is always created with new line into the button text.
 */
public class DoubleTextButton extends PrimaryButton {

    public DoubleTextButton(Context context) {
        super(context);
    }

    public DoubleTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoubleTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutRes() {
        return R.layout.view_double_text_progress_button;
    }

    /**
     * Keeps the letter case of both lines as given.
     */
    public void setDoubleText(String lineOne, String lineTwo) {
        setDoubleText(lineOne, lineTwo, false);
    }

    /**
     * Adds secondary text under primary text on new line withing button.
     *
     * @param lineOne   Primary text
     * @param lineTwo   Secondary text
     * @param uppercase True if string should be uppercase
     */
    public void setDoubleText(String lineOne, String lineTwo, final boolean uppercase) {
        // Does nothing when the layout has no view with id button. Both lines must be non-null,
        // because they are joined and measured below.
        if (button != null) {
            // Uppercasing happens before the spans are measured, so the span ranges match the text
            // that is shown.
            if (uppercase) {
                lineOne = lineOne.toUpperCase();
                lineTwo = lineTwo.toUpperCase();
            }

            SpannableString ss = new SpannableString(lineOne + "\n" + lineTwo);

            ss.setSpan(new TextAppearanceSpan(getContext(), R.style.SecondaryDoubleTextButtonText), 0, lineOne.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second span starts at the newline, so it covers the line break and lineTwo.
            // Example: "Buy" and "2 left" give "Buy\n2 left"; the first style covers 0–3 and the
            // second covers 3–10.
            ss.setSpan(new TextAppearanceSpan(getContext(), R.style.SecondaryDoubleTextButtonSubext), lineOne.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            button.setText(ss);
        }
    }
}
