/*
 * Runs a password-change form with a top field (passwordText) and a second field (editText, from
 * the superclass) that is checked against it. Each edit of the top field stores non-empty text in
 * optionValue. Each edit of the second field shows a mismatch error unless it is empty or a prefix
 * of the top field. Both paths then re-evaluate whether the primary button is enabled, and
 * processUserInput clears optionValue after the superclass handles it.
 */
package com.teltetia.qeep.client.android.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.utils.EditTextUtils;

public class GeneralSettingsEditPasswordFragment extends EditGeneralSettingsTextInputFragment {

    /**
     * Bound to the layout's top edit text; only its text is copied into optionValue, never the
     * second field's.
     */
    EditText passwordText;


    public static GeneralSettingsEditPasswordFragment newInstance(final Bundle bundle) {
        GeneralSettingsEditPasswordFragment fragment = new GeneralSettingsEditPasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindViews(final View v) {
        super.bindViews(v);
        passwordText = v.findViewById(R.id.settings_edit_detail_edit_text_top);
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        setToolbarTitle(optionTitle);
        editText.setOnEditorActionListener(actionListener);
        primaryButton.setText(R.string.settings_btn_txt_change_password);
        // Runs before either listener is attached, so the button already reflects whatever the
        // fields hold; passwordText must be bound by bindViews before setupLayout runs.
        updateButtonVisibility();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
                onTextChangedRepeat(charSequence);
            }

            @Override
            public void afterTextChanged(final Editable editable) {

            }
        });

        passwordText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                GeneralSettingsEditPasswordFragment.this.onTextChanged(s);
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_edit_password;
    }


    @Override
    public void onTextChanged(final CharSequence userInput) {
        // Clearing the field leaves the previous non-empty optionValue in place; the button still
        // turns off because updateButtonVisibility sees an empty field.
        if (!TextUtils.isEmpty(userInput)) {
            optionValue = userInput.toString();
        }
        updateButtonVisibility();
    }

    public void onTextChangedRepeat(final CharSequence charSequence) {

        // Prefix test lets the user type without an early error: top "abc12" with second "abc"
        // shows no error, "abd" shows the mismatch, and an empty second field clears it.
        if (!(TextUtils.isEmpty(charSequence) || passwordText.getText().toString().startsWith(charSequence.toString()))) {
            textInputLayout.setError(getString(R.string.settings_general_password_miss_match));
        } else {
            textInputLayout.setError(null);
        }


        updateButtonVisibility();
    }

    protected void updateButtonVisibility(){
        String editTextValue = EditTextUtils.getTextFrom(editText);
        String passwordValue = EditTextUtils.getTextFrom(passwordText);




        // No error can still mean disabled: "abc12" and "abc1" are a valid prefix but unequal, so
        // the button stays off until both read "abc12".
        if (!(TextUtils.isEmpty(editTextValue) || TextUtils.isEmpty(passwordValue)) && editTextValue.equals(passwordValue)) {
            primaryButton.setEnabled(true);
        } else {
            primaryButton.setEnabled(false);
        }
    }

    @Override
    protected void processUserInput() {
        super.processUserInput();
        // Reset after the superclass call, so the next value can only come from new typing in the
        // top field.
        optionValue = null;
    }


}
