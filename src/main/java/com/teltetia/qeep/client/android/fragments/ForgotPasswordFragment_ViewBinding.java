/*
 * Binds the forgot-password screen's views to the fragment: two description texts, an edit text,
 * its input layout, a primary button, a progress bar and a cancel text. Two of these get
 * listeners: each change to the edit text calls onEditTextChanged, and a debounced click on the
 * primary button calls onPrimaryButtonClicked. The edit text and the button are stored twice, as
 * fragment fields and in this binding. Unbind uses the binding's copies to remove the watcher and
 * the click listener after the fragment fields are nulled.
 */
package com.teltetia.qeep.client.android.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.ClickableDrawableTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
    private ForgotPasswordFragment target;

    private View view7f0a0024;

    private View view7f0a02fb;
    private TextWatcher view7f0a02fbTextWatcher;

    public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
        this.target = target;

        View view;
        target.txtDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.settings_edit_detail_description_title, "field 'txtDescriptionTitle'", TextView.class);
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.settings_edit_detail_description, "field 'txtDescription'", TextView.class);
        // One lookup serves both the field and the listener; castView then throws if the view is
        // not a ClickableDrawableTextInputEditText.
        view = Utils.findRequiredView(source, R.id.settings_edit_detail_edit_text, "field 'editText' and method 'onEditTextChanged'");
        target.editText = Utils.castView(view, R.id.settings_edit_detail_edit_text, "field 'editText'", ClickableDrawableTextInputEditText.class);
        view7f0a02fb = view;
        // The before and after callbacks do nothing, so the fragment gets exactly one call per
        // edit, with no text passed.
        view7f0a02fbTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onEditTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f0a02fbTextWatcher);
        target.inputLayout = Utils.findRequiredViewAsType(source, R.id.settings_edit_detail_input_layout, "field 'inputLayout'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.PrimaryButton, "field 'btnPrimary' and method 'onPrimaryButtonClicked'");
        target.btnPrimary = Utils.castView(view, R.id.PrimaryButton, "field 'btnPrimary'", Button.class);
        view7f0a0024 = view;
        // The debouncing listener ignores repeated taps that arrive before the current click has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrimaryButtonClicked();
            }
        });
        target.btnProgress = Utils.findRequiredViewAsType(source, R.id.sign_up_button_primary_progress, "field 'btnProgress'", ProgressBar.class);
        // The cancel text is bound without a listener here.
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.CancelButton, "field 'btnCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        ForgotPasswordFragment target = this.target;
        // Throws if unbind was already called, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtDescriptionTitle = null;
        target.txtDescription = null;
        target.editText = null;
        target.inputLayout = null;
        target.btnPrimary = null;
        target.btnProgress = null;
        target.btnCancel = null;

        ((TextView) view7f0a02fb).removeTextChangedListener(view7f0a02fbTextWatcher);
        view7f0a02fbTextWatcher = null;
        view7f0a02fb = null;

        view7f0a0024.setOnClickListener(null);
        view7f0a0024 = null;
    }
}
