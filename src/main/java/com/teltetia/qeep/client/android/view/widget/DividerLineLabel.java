/*
 * Draws a divider row from a layout resource, with a centred title between two lines and a badge
 * that shows a count. The constructor inflates the children and then applies XML attributes for
 * title, colors, line margins and caps. Callers change the title and the badge count at runtime,
 * and can reach the title view directly.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;

public class DividerLineLabel extends RelativeLayout {

    TextView label;
    View line;
    View line2;
    View indicator;
    TextView indicatorText;

    public DividerLineLabel(Context context) {
        this(context, null);
    }

    public DividerLineLabel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DividerLineLabel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Must come before setupView, which reads and changes the views that bindViews looks up.
        init(context);
        setupView(context, attrs, defStyle);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_named_divider_line, this, true);
        bindViews(view);
    }

    protected void bindViews(View view) {
        label = view.findViewById(R.id.DividerLabel);
        line = view.findViewById(R.id.DividerBackground);
        line2 = view.findViewById(R.id.DividerBackground2);
        indicator = view.findViewById(R.id.badge);
        indicatorText = view.findViewById(R.id.indicator_text);
    }

    private void setupView(Context context, AttributeSet attrs, int defStyle) {
        // Without XML attributes, none of the title, color, margin or caps settings are applied,
        // and the inflated layout's values stay.
        if (attrs == null) {
            return;
        }

        TypedArray a = null;

        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.DividerLineLabel, defStyle, 0);

            String text = a.getString(R.styleable.DividerLineLabel_dividerTitle);
            setTitle(text);

            int background = a.getColor(R.styleable.DividerLineLabel_dividerBackground, getColor(R.color.background_window));
            setBackgroundColor(background);

            // getDimensionPixelSize returns the fallback unchanged, so the defaults 30 and 5 are
            // raw pixels, not density-scaled units.
            int outerMargin = a.getDimensionPixelSize(R.styleable.DividerLineLabel_lineOuterMargin, 30);
            int inerMargin = a.getDimensionPixelSize(R.styleable.DividerLineLabel_lineInnerMargin, 5);

            ViewGroup.LayoutParams layoutParams = line.getLayoutParams();
            // The first line gets the outer margin on its left and start and the inner margin
            // toward the title; top and bottom margins are kept. The start and end margins are set
            // as well so right-to-left layouts get the same spacing.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((MarginLayoutParams) layoutParams).setMargins(outerMargin, ((MarginLayoutParams) layoutParams).topMargin, inerMargin, ((MarginLayoutParams) layoutParams).bottomMargin);
                ((MarginLayoutParams) layoutParams).setMarginStart(outerMargin);
                ((MarginLayoutParams) layoutParams).setMarginEnd(inerMargin);
            }
            // Setting the params back makes the changed margins take effect at the next layout
            // pass.
            line.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams2 = line2.getLayoutParams();
            // The second line mirrors the first: inner margin toward the title, outer margin at
            // the far edge.
            if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                ((MarginLayoutParams) layoutParams2).setMargins(inerMargin, ((MarginLayoutParams) layoutParams2).topMargin, outerMargin, ((MarginLayoutParams) layoutParams2).bottomMargin);
                ((MarginLayoutParams) layoutParams2).setMarginStart(inerMargin);
                ((MarginLayoutParams) layoutParams2).setMarginEnd(outerMargin);
            }
            line2.setLayoutParams(layoutParams2);

            label.setBackgroundColor(background);

            int titleColor = a.getColor(R.styleable.DividerLineLabel_titleColor, getColor(R.color.greyish_brown));
            setBackgroundColor(background);
            label.setTextColor(titleColor);

            // Titles are shown in capitals unless the attribute turns that off.
            boolean allCaps = a.getBoolean(R.styleable.DividerLineLabel_allCapsEnabled, true);
            label.setAllCaps(allCaps);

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

    /**
     * Exposes the title view so callers can style it beyond what the setters offer.
     */
    public TextView getTextView(){ return label;};

    public void setNumericIndicatorText(int number) {
        setNumericIndicatorText(number, true);
    }

    /**
     * Counts above 99 show as "99+" only when capped; for example 120 gives "99+" capped and "120"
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

        // The badge is visible only for a positive count.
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
