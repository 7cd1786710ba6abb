/*
 * A screen where the user enters an email and asks the server to send a password reset.
 * setupLayout fills the shared email-form layout with reset-specific texts, keeps the primary
 * button disabled while the field is empty, and routes the keyboard Done action to the same click
 * handler. A click clears the old error, locks the form with setBtnProgressEnabled(true) and sends
 * the text through QeepApi's recoverPassword. Each callback branch unlocks the form again. Success
 * shows a dialog whose OK leaves the screen, a field validation failure shows the server's first
 * message under the field, and a 404 shows a not-found error.
 */
package com.teltetia.qeep.client.android.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.fragments.base.BaseApiFragment;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.UpNavigatable;
import com.teltetia.qeep.client.android.model.ValidationResult;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.UserInputValidationByHeaderCallback;
import com.teltetia.qeep.client.android.utils.EditTextUtils;
import com.teltetia.qeep.client.android.view.ClickableDrawableTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class ForgotPasswordFragment extends BaseApiFragment implements UpNavigatable, BackStackEntry {

    // UI references
    TextView txtDescriptionTitle;
    TextView txtDescription;
    ClickableDrawableTextInputEditText editText;
    TextInputLayout inputLayout;
    Button btnPrimary;
    ProgressBar btnProgress;
    TextView btnCancel;

    @Override
    public int getToolbarTitleRes() {
        return R.string.fragment_forgot_password_title;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_email_form_with_button;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        txtDescriptionTitle = (TextView) view.findViewById(R.id.settings_edit_detail_description_title);
        txtDescription = (TextView) view.findViewById(R.id.settings_edit_detail_description);
        editText = (ClickableDrawableTextInputEditText) view.findViewById(R.id.settings_edit_detail_edit_text);
        inputLayout = (TextInputLayout) view.findViewById(R.id.settings_edit_detail_input_layout);
        btnPrimary = (Button) view.findViewById(R.id.PrimaryButton);
        btnProgress = (ProgressBar) view.findViewById(R.id.sign_up_button_primary_progress);
        btnCancel = (TextView) view.findViewById(R.id.CancelButton);
    }

    @Override
    protected void setupLayout() {

        // initialize layout
        txtDescriptionTitle.setText(R.string.fragment_forgot_password_desc_title);
        txtDescription.setText(R.string.fragment_forgot_password_desc);
        btnPrimary.setText(R.string.fragment_forgot_password_btn_txt);
        // The shared layout has a cancel button that this screen does not use, so it is removed
        // from the layout.
        btnCancel.setVisibility(View.GONE);

        // The button starts disabled because the field starts empty, and onEditTextChanged enables
        // it once text is entered.
        btnPrimary.setEnabled(false);
        btnPrimary.setOnClickListener(view -> onPrimaryButtonClicked());

        // initialize toolbar
        setToolbarTitle(R.string.fragment_forgot_password_title);

        editText.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (btnPrimary != null) {
                    // performClick runs the same listener as a tap. Returning false leaves the
                    // action unconsumed, so the editor's default Done handling still runs.
                    btnPrimary.performClick();
                }
            }
            return false;
        });

        //listen to changes in edit fields to check if form is valid
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //noop
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every change, so the button's enabled state always follows whether
                // the field is empty.
                onEditTextChanged();

            }

            @Override
            public void afterTextChanged(Editable s) {
                //noop
            }

        });

        //initially set progress bar tint color
        final Context context = getContext();
        if (context != null) {
            final int color = android.R.color.white;
            // SRC_IN keeps the spinner's shape but paints it in the chosen white.
            btnProgress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * handles changes in edit fields
     *
     * check for empty edit fields
     */
    public void onEditTextChanged() {
        // For example, clearing the field disables the button, and typing "a" enables it again.
        btnPrimary.setEnabled(!TextUtils.isEmpty(EditTextUtils.getTextFrom(editText)));
    }

    /**
     * handles click on primary button
     *
     */
    public void onPrimaryButtonClicked() {

        // check if form is valid
        if (TextUtils.isEmpty(EditTextUtils.getTextFrom(editText))) {

            // The Done key reaches this method through performClick, so emptiness is checked here
            // rather than relying on the button's enabled state.
            return;
        }

        // remove errors
        inputLayout.setError(null);

        // start request
        setBtnProgressEnabled(true);

        final Editable text = editText.getText();
        if (text != null) {
            QeepApi.getApi().recoverPassword(text.toString())
                    .enqueue(new UserInputValidationByHeaderCallback<Void>(this) {
                        @Override
                        public void onSuccess(final int statusCode, final Map<String, String> header, final Void resultData) {
                            // The dialog is shown first, then the form is unlocked.
                            showAlertDialog();
                            setBtnProgressEnabled(false);
                        }

                        @Override
                        public void onFiledValidationFailed(final Void dataOrVoid, final List<ValidationResult> validationResults, final String firstErrorMessage) {
                            // Only the first of the server's validation messages is shown,
                            // directly under the field.
                            inputLayout.setError(firstErrorMessage);
                            setBtnProgressEnabled(false);
                        }

                        @Override
                        public void onFailure(int httpStatusCode, Response<Void> response, Map<String, String> headers) {
                            // The base callback does its general failure handling first. Of all
                            // the failure codes, only 404 also gets a field error here.
                            super.onFailure(httpStatusCode, response, headers);

                            if (response.code() == 404)
                                onRecoverPasswordFailed();

                            // The form is unlocked for every failure code, so the user can edit
                            // and retry.
                            setBtnProgressEnabled(false);
                        }
                    });
        }
    }

    /**
     * The form loads no data when it opens, so there is nothing to reload.
     */
    @Override
    public void reloadData() {

    }

    private void showAlertDialog() {
        final BaseActivity activity = activity();
        // If no activity is returned, the confirmation dialog is skipped.
        if (activity != null) {
            activity.getDefaultAlertDialogBuilder()
                    .setTitle(R.string.reset_password_sent_title)
                    .setMessage(R.string.reset_password_sent_message)
                    .setPositiveButton(R.string.ok, (dialog, which) -> activity.onBackPressed())
                    .create()
                    .show();
        }
    }

    /**
     * Passing true makes the button unclickable, disables the field and shows the spinner, and
     * false reverses all three. The button is blocked with setClickable and not setEnabled, and
     * the Done key is cut off too because the field itself is disabled.
     */
    private void setBtnProgressEnabled(boolean isEnabled) {
        btnPrimary.setClickable(!isEnabled);
        editText.setEnabled(!isEnabled);
        btnProgress.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
    }

    private void onRecoverPasswordFailed() {
        // The message comes from resources rather than from the server response.
        inputLayout.setError(getString(R.string.fragment_forgot_password_error_not_found));
    }
}
