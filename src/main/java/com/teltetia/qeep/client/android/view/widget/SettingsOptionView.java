/*
 * A settings row that inflates a layout into itself and fills a title and an optional subtitle
 * from XML attributes or setters. Every constructor runs setupLayout, which inflates layoutRes(),
 * hands the inflated root to bindViews, and then reads styled attributes. Subclasses override
 * these hooks to use a different layout and bind more views. Because the hooks are called from the
 * constructor, subclass overrides run before the subclass's own field initializers.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;

public class SettingsOptionView extends LinearLayout {

    TextView title;
    TextView subtitle;

    public SettingsOptionView(Context context) {
        super(context);
        setupLayout(context, null, 0);
    }

    public SettingsOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayout(context, attrs, 0);
    }

    public SettingsOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLayout(context, attrs, defStyleAttr);
    }

    public SettingsOptionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupLayout(context, attrs, defStyleAttr);
    }

    protected void setupLayout(Context context, AttributeSet attrs, int defStyle) {
        // Inflating with this as the root attaches the layout and returns this view, so bindViews
        // searches the whole row.
        bindViews(inflate(context, layoutRes(), this));

        if (attrs == null) {
            return;
        }

        TypedArray a = null;
        try {
            // The style resource is always passed as 0, even when the four-argument constructor
            // received one.
            a = context.obtainStyledAttributes(attrs, R.styleable.SettingsOptionView, defStyle, 0);
            setOptionTitle(a.getString(R.styleable.SettingsOptionView_optionTitle));
            setOptionSubtitle(a.getString(R.styleable.SettingsOptionView_optionSubtitle));
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    protected int layoutRes() {
        return R.layout.view_option_settings;
    }

    protected void bindViews(View view) {
        title = view.findViewById(R.id.option_title);
        subtitle = view.findViewById(R.id.option_subtitle);
    }


    /**
     * Null leaves the current title text in place, whereas a null subtitle hides its row.
     */
    public void setOptionTitle(final String text) {
        if (text != null) {
            title.setText(text);
        }
    }

    public void setOptionSubtitle(final String text) {
        if (text != null) {
            subtitle.setText(text);
            subtitle.setVisibility(VISIBLE);
        } else {
            subtitle.setVisibility(GONE);
        }
    }
}
