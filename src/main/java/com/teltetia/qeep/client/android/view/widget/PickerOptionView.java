/*
 * Row view for one picker choice. Every constructor funnels into setupLayout, which inflates
 * view_option_picker into this view, binds the title, subtitle, icon and progress bar, and then
 * fills them from XML attributes when attrs are given. Views must be bound before any setter runs,
 * because most setters use the bound children without null checks. The subtitle color switches
 * between two colors that are loaded once in bindViews.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltetia.qeep.client.android.R;

public class PickerOptionView extends LinearLayout {

    TextView title;

    TextView subtitle;

    ProgressBar progressBar;

    ImageView imageView;

    /**
     * Loaded in bindViews and read by setOptionSubtitleHighlightedEnabled; both stay 0 if
     * getContext() returned null there.
     */
    int colorHighlight;

    int colorNormal;

    public PickerOptionView(Context context) {
        super(context);
        setupLayout(context, null, 0);
    }

    public PickerOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayout(context, attrs, 0);
    }

    public PickerOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLayout(context, attrs, defStyleAttr);
    }

    /**
     * defStyleRes goes only to LinearLayout; setupLayout resolves the attributes with defStyleAttr
     * and a default style resource of 0.
     */
    public PickerOptionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupLayout(context, attrs, defStyleAttr);
    }

    protected void setupLayout(Context context, AttributeSet attrs, int defStyle) {

        final View v = inflate(context, R.layout.view_option_picker, this);
        bindViews(v);

        // Rows built in code skip attribute parsing, so texts, icon visibility and subtitle color
        // keep whatever the inflated layout defines.
        if (attrs == null) {
            return;
        }

        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.PickerOptionView, defStyle, 0);

            setOptionTitle(a.getString(R.styleable.PickerOptionView_optionTitle));
            setOptionSubtitle(a.getString(R.styleable.PickerOptionView_optionSubtitle));
            setOptionIcon(a.getDrawable(R.styleable.PickerOptionView_optionIcon));
            // Defaults to true, so a row declared in XML without optionIsHighlighted shows its
            // subtitle in the highlight color.
            setOptionSubtitleHighlightedEnabled(
                    a.getBoolean(R.styleable.PickerOptionView_optionIsHighlighted, true));

        } finally {
            // The TypedArray goes back to the framework pool even if a setter throws, and it must
            // not be read after this.
            if (a != null) {
                a.recycle();
            }
        }
    }

    protected void bindViews(View view) {

        // Colors are loaded first so they exist when setupLayout applies the highlight attribute.
        Context context = getContext();
        if (context != null) {
            colorNormal = ContextCompat.getColor(context, R.color.black_30);
            colorHighlight = ContextCompat.getColor(context, R.color.mango);
        }

        title = view.findViewById(R.id.option_title);
        subtitle = view.findViewById(R.id.option_subtitle);
        progressBar = view.findViewById(R.id.progress_bar);
        imageView = view.findViewById(R.id.option_icon);
    }

    /**
     * A null drawable, as from a missing optionIcon attribute, removes the icon with GONE so it
     * takes no space.
     */
    private void setOptionIcon(final Drawable drawable) {

        if (drawable != null) {
            imageView.setImageDrawable(drawable);
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
    }

    public void setOptionTitle(final String text) {

        // Null leaves the current title untouched instead of clearing it.
        if (text != null) {
            title.setText(text);
        }
    }

    public void setOptionSubtitleHighlightedEnabled(boolean isEnabled) {

        if (isEnabled) {
            subtitle.setTextColor(colorHighlight);
        } else {
            subtitle.setTextColor(colorNormal);
        }
    }

    public void setOptionSubtitle(final String text) {

        // Unlike the title, null hides the subtitle with GONE rather than keeping the old text
        // visible.
        if (text != null) {
            subtitle.setText(text);
            subtitle.setVisibility(VISIBLE);
        } else {
            subtitle.setVisibility(GONE);
        }
    }

    public void setOptionSubtitle(final String text, boolean isHighlighted) {

        setOptionSubtitle(text);
        setOptionSubtitleHighlightedEnabled(isHighlighted);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setIconVisibility(int visibility) {

        if (this.imageView != null) {
            // Any value other than VISIBLE, including INVISIBLE, becomes GONE, so an icon hidden
            // here never keeps its space.
            if (visibility == View.VISIBLE) {
                this.imageView.setVisibility(View.VISIBLE);
            } else {
                this.imageView.setVisibility(View.GONE);
            }
        }
    }

    public void setProcessingEnabled(boolean isEnabled) {

        // Shows or removes the progress bar; the null check covers a layout that has no
        // progress_bar ID.
        if (this.progressBar != null) {
            this.progressBar.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        }
    }
}
