/*
 * Builds a profile option row that supplies its own layout and adds an extra text view to the base
 * ProfileOptionView. After the base setup runs, XML attributes set the title, subtitle, subtitle
 * color, hairline and icon. Without attributes, only the base setup applies.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;

public class ProfileTextOptionView extends ProfileOptionView {

    protected TextView extra;

    public ProfileTextOptionView(Context context) {
        super(context);
    }

    public ProfileTextOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileTextOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ProfileTextOptionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        extra = view.findViewById(R.id.profile_options_extra);
    }

    @Override
    protected int layoutRes() {
        return R.layout.view_profile_text_option;
    }

    @Override
    protected void setupLayout(Context context, AttributeSet attrs, int defStyle) {
        super.setupLayout(context, attrs, defStyle);
        if (attrs == null) {
            return;
        }
        TypedArray array = null;
        try {
            array = context.obtainStyledAttributes(attrs, R.styleable.ProfileTextOptionView, defStyle, 0);
            // A missing title or subtitle attribute passes null to the setter.
            setTitle(array.getString(R.styleable.ProfileTextOptionView_optionTitle));
            setSubtitle(array.getString(R.styleable.ProfileTextOptionView_optionSubtitle));
            // When the attributes are absent, the subtitle color defaults to the black_30 color
            // resource and the hairline defaults to on.
            setSubtitleColor(array.getColor(R.styleable.ProfileTextOptionView_optionColor, context.getResources().getColor(R.color.black_30)));
            setHairlineEnabled(array.getBoolean(R.styleable.ProfileTextOptionView_optionHasLine, true));
            setDrawable(array.getDrawable(R.styleable.ProfileTextOptionView_optionIcon));
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
    }

    public void setExtraText (String strExtra) {
        // Writes straight to extra with no null check, so the layout must contain
        // profile_options_extra and bindViews must have run first.
        extra.setText(strExtra);
    }


}
