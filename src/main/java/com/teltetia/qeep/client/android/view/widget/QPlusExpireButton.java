/*
 * Builds a button-like layout that inflates a fixed layout holding a primary and a secondary text
 * view. The primary text can come from the primaryText XML attribute or from code, while the
 * secondary text is set only from code. Both setters do nothing when their view was not found in
 * the layout.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;

import javax.annotation.Nonnull;

public class QPlusExpireButton extends RelativeLayout {

    TextView primaryTextView;
    TextView secondaryTextView;

    public QPlusExpireButton(Context context) {
        this(context, null);
    }

    public QPlusExpireButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QPlusExpireButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLayout(context, attrs, defStyleAttr);
    }

    protected void setupLayout(Context context, AttributeSet attrs, int defStyle) {
        // Inflation and binding happen before the attribute check, so the text views exist even
        // when the view is built in code with no attributes.
        View view = inflate(context, R.layout.view_campaign_expire_button, this);
        bindViews(view);
        if (attrs == null) {
            return;
        }
        TypedArray array = null;
        try {
            array = context.obtainStyledAttributes(attrs, R.styleable.QPlusExpireButton, defStyle, 0);
            final String primaryText = array.getString(R.styleable.QPlusExpireButton_primaryText);
            // An absent primaryText attribute leaves the layout's own text in place instead of
            // clearing it.
            if (primaryText != null) {
                setPrimaryText(primaryText);
            }
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
    }

    protected void bindViews(View view) {
        primaryTextView = view.findViewById(R.id.primary_text);
        secondaryTextView = view.findViewById(R.id.secondary_text);
    }

    public void setPrimaryText(final String text) {
        if (primaryTextView != null) {
            primaryTextView.setText(text);
        }
    }

    public void setSecondaryText(@Nonnull final String text) {
        if (secondaryTextView != null) {
            secondaryTextView.setText(text);
        }
    }
}
