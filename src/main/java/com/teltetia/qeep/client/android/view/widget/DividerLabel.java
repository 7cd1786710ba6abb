/*
 * Draws a labelled divider row from a layout resource, with a title and a badge that shows a
 * count. The constructor inflates the children and then applies XML attributes for title,
 * background and title color. Callers change the title and the badge count at runtime.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;

public class DividerLabel extends RelativeLayout {

    TextView label;
    View indicator;
    TextView indicatorText;

    public DividerLabel(Context context) {
        this(context, null);
    }

    public DividerLabel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DividerLabel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Must come before setupView, which writes to the label that bindViews looks up.
        init(context);
        setupView(context, attrs, defStyle);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_named_divider, this, true);
        bindViews(view);
    }

    protected void bindViews(View view) {
        label = view.findViewById(R.id.DividerLabel);
        indicator = view.findViewById(R.id.badge);
        indicatorText = view.findViewById(R.id.indicator_text);
    }

    private void setupView(Context context, AttributeSet attrs, int defStyle) {
        // Without XML attributes, no title or colors are applied, so the inflated layout's own
        // values stay.
        if (attrs == null) {
            return;
        }

        TypedArray a = null;

        try {
            // defStyle is 0 on the one- and two-argument constructor paths, so only the XML
            // attributes and theme apply there.
            a = context.obtainStyledAttributes(attrs, R.styleable.DividerLabel, defStyle, 0);

            String text = a.getString(R.styleable.DividerLabel_dividerTitle);
            setTitle(text);

            // The same color is applied to the row and to the label behind its text.
            int background = a.getColor(R.styleable.DividerLabel_dividerBackground, getColor(R.color.background_window));
            setBackgroundColor(background);
            label.setBackgroundColor(background);


            int titleColor = a.getColor(R.styleable.DividerLabel_titleColor, getColor(R.color.greyish_brown));
            setBackgroundColor(background);
            label.setTextColor(titleColor);
        } finally {
            if (a != null)
                a.recycle();
        }
    }

    private int getColor(int color) {
        return getContext().getResources().getColor(color);
    }

    public void setTitle(String title) {
        label.setText(title);
    }

    public void setNumericIndicatorText(int number) {
        setNumericIndicatorText(number, true);
    }

    /**
     * Counts above 99 show as "99+" only when capped; for example 150 gives "99+" capped and "150"
     * uncapped. Counts of 0 or below give empty text.
     */
    public void setNumericIndicatorText(int number, boolean maxCounter99) {
        String text = String.valueOf(number);
        if (maxCounter99 && number > 99) {
            text = "99+";
        } else if (number <= 0) {
            text = "";
        }
        indicatorText.setText(text);

        // The badge is visible only for a positive count, so a negative number hides it just as 0
        // does.
        setIndicatorEnabled(number > 0);
    }

    public void setIndicatorEnabled(boolean enabled) {

        if (enabled) {
            indicator.setVisibility(VISIBLE);
        } else {
            indicator.setVisibility(GONE);
        }
    }

}
