/*
 * Edits the user's first name in a single-line text field limited to CHARACTER_LIMIT (25)
 * characters and shows how many characters remain. The counter is set once from the pre-filled
 * text when the layout is set up and then refreshed by a text watcher after every edit. For
 * example, a name of four letters shows "21 / 25".
 */
package com.teltetia.qeep.client.android.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;

public class GeneralSettingsEditNameFragment
        extends EditGeneralSettingsTextInputFragment {

    private static final int CHARACTER_LIMIT = 25;

    protected TextView descriptionTitle;

    protected TextView charLimit;

    public static GeneralSettingsEditNameFragment newInstance(
            final Bundle bundle
    ) {
        GeneralSettingsEditNameFragment fragment = new GeneralSettingsEditNameFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getDrawableRes() {
        return R.drawable.ic_close_grey;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_edit_text;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        descriptionTitle = (TextView) view.findViewById(R.id.settings_edit_detail_description_title);
        charLimit = (TextView) view.findViewById(R.id.settings_edit_detail_char_limit);
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        descriptionTitle.setText(R.string.settings_edit_username);
        textInputLayout.setHint(getString(R.string.update_first_name_hint));
        // The first count comes from the text already in the field, before the watcher below
        // exists.
        updateCharLimit(this.editText.getEditableText());

        // The length filter stops further input once 25 characters are reached, so typing cannot
        // push the remaining count below zero.
        this.editText.setFilters(
                new InputFilter[]{new InputFilter.LengthFilter(CHARACTER_LIMIT)});
        // Plain text without suggestions.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        this.editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(final Editable s) {
                updateCharLimit(s);
            }

            @Override
            public void beforeTextChanged(
                    final CharSequence s, final int start, final int count,
                    final int after
            ) {

            }

            @Override
            public void onTextChanged(
                    final CharSequence s, final int start, final int before,
                    final int count
            ) {

            }
        });
    }

    /**
     * Shows the remaining characters over the limit, computed as CHARACTER_LIMIT minus the current
     * length; an empty field shows "25 / 25".
     */
    private void updateCharLimit(final Editable s) {
        String characterLimitString = String.valueOf(CHARACTER_LIMIT);
        String charLimitText = String.format("%s / %s",
                String.valueOf(CHARACTER_LIMIT - s.length()),
                characterLimitString);
        if (charLimit != null) {
            charLimit.setText(charLimitText);
        }
    }
}
