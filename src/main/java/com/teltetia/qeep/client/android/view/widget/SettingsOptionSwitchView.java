/*
 * A settings row that adds an optional description line and a toggle switch to the base
 * title/subtitle row. The base constructor calls setupLayout, which inflates layoutRes() and
 * passes the result to bindViews. This class overrides both hooks, so its own layout is inflated
 * and the switch and description are bound before any attributes are read. Its setupLayout then
 * applies this view's own styled attributes, and callers drive the switch afterwards through the
 * setters and the listener.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.teltetia.qeep.client.android.R;

public class SettingsOptionSwitchView extends SettingsOptionView {

    /**
     * Assigned in bindViews while the base constructor is still running; neither field has an
     * initializer, so those assignments are not overwritten when this class's own field
     * initialization runs.
     */
    TextView description;
    SwitchCompat switchButton;

    public SettingsOptionSwitchView(Context context) {
        super(context);
    }

    public SettingsOptionSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingsOptionSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SettingsOptionSwitchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int layoutRes() {
        return R.layout.view_option_settings_switch;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        switchButton = view.findViewById(R.id.option_switch);
        description = view.findViewById(R.id.option_description);
    }

    @Override
    protected void setupLayout(Context context, AttributeSet attrs, int defStyle) {
        // The base pass already applies title and subtitle from the base styleable; the block
        // below reads them again from this view's styleable, so the values declared there are the
        // ones that end up shown.
        super.setupLayout(context, attrs, defStyle);

        // Code-only construction has no attributes, so description visibility and the switch state
        // stay whatever the inflated layout declares.
        if (attrs == null) {
            return;
        }

        TypedArray a = null;
        try {
            // An attribute absent from XML yields null here, which hides the subtitle and
            // description rows.
            a = context.obtainStyledAttributes(attrs, R.styleable.SettingsOptionSwitchView, defStyle, 0);
            setOptionTitle(a.getString(R.styleable.SettingsOptionSwitchView_optionTitle));
            setOptionSubtitle(a.getString(R.styleable.SettingsOptionSwitchView_optionSubtitle));
            setOptionDescription(a.getString(R.styleable.SettingsOptionSwitchView_optionDescription));
            // Without XML values, the switch starts unchecked and enabled.
            boolean isChecked = a.getBoolean(R.styleable.SettingsOptionSwitchView_isChecked, false);
            boolean isEnabled = a.getBoolean(R.styleable.SettingsOptionSwitchView_isEnabled, true);
            setSwitchChecked(isChecked);
            setSwitchEnabled(isEnabled);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    /**
     * Null hides the description with GONE so it takes no room; an empty string still shows an
     * empty visible row.
     */
    public void setOptionDescription(final String text) {
        if (text != null) {
            description.setText(text);
            description.setVisibility(VISIBLE);
        } else {
            description.setVisibility(GONE);
        }

    }

    public void setSwitchEnabled(boolean isEnabled) {
        switchButton.setEnabled(isEnabled);
    }

    public void setSwitchChecked(boolean isChecked) {
        switchButton.setChecked(isChecked);
    }

    public boolean isSwitchChecked() {
        return switchButton.isChecked();
    }

    /**
     * CompoundButton also notifies this listener when setSwitchChecked changes the state, not only
     * on user taps.
     */
    public void setOnCheckedChangeListener(final CompoundButton.OnCheckedChangeListener listener) {
        switchButton.setOnCheckedChangeListener(listener);
    }

    /**
     * A non-clickable switch ignores taps but can still be changed through setSwitchChecked.
     */
    public void setSwitchClickable(boolean isClickable) {
        switchButton.setClickable(isClickable);
    }
}
