/*
 * Sign-up step for changing the registration email. It fills the field from the FIELD_VALUE
 * argument and checks the format locally on each text change. On "next", an unchanged address just
 * navigates back. A changed one is first sent to the backend's input validation and, only if that
 * succeeds, submitted with updateUserRegistrationData. After a successful update, the new address
 * goes into the activity-scoped CodeRequiredViewModel and the screen navigates back. Server-side
 * failures show the first error message on the input layout and disable the button.
 */
package com.teltetia.qeep.client.android.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.domain.rto.register.UserRegistrationRto;
import com.teltetia.qeep.client.android.fragments.auth.TextInputValidationFragment;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.SignUpStep;
import com.teltetia.qeep.client.android.interfaces.UpNavigatable;
import com.teltetia.qeep.client.android.model.ValidationResult;
import com.teltetia.qeep.client.android.model.viewmodel.CodeRequiredViewModel;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.UserInputValidationByHeaderCallback;
import com.teltetia.qeep.client.android.utils.StaticMethods;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditRegistrationEmailFragment extends TextInputValidationFragment implements BackStackEntry, UpNavigatable, SignUpStep {

	/**
	 * Argument key holding the address shown when the screen opens.
	 */
	public static final String FIELD_VALUE = "field-value";
	TextView buttonSubtext;
	int errorColor;
	int normalColor;
	/**
	 * The address the screen opened with; submitting the same address skips both server calls.
	 */
	private String email;

	public static EditRegistrationEmailFragment newInstance(final Bundle args) {
		EditRegistrationEmailFragment fragment = new EditRegistrationEmailFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int layoutRes() {
		return R.layout.fragment_text_input_mail;
	}

	@Override
	protected void bindViews(final View view) {
		super.bindViews(view);
		buttonSubtext = view.findViewById(R.id.subtext);
	}

	@Override
	protected void setupLayout() {
		setToolbarTitle(getFragmentTitle());
		inputLayout.setHint(getString(R.string.sign_up_email_hint));

		String value = arguments().getString(FIELD_VALUE);
		email = value;
		if (value != null) {
			setCurrentValue(value);
			if (editText != null) {
				editText.setText(email);
				// The email input type is applied only when the argument carried a value.
				editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS |
						InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			}
		}

		super.setupLayout();
	}

	/**
	 * Prevalidate the input to give user an early feedback
	 */
	private void preValidateEMailAddress() {
		if (editText != null) {
			// String.valueOf yields the text "null" instead of throwing if getText returns null.
			final String email = String.valueOf(editText.getText());
			boolean isValid = StaticMethods.isValidEmail(email);
			// A valid result clears the error and enables the button, and an invalid one does the
			// reverse.
			showInvalidAddress(isValid);
		}
	}

	/**
	 * Use the userinput validation to check backend if the email address entered is valid and available
	 *
	 * @param rto holding the logindata
	 */
	private void validateEMailAddress(final UserRegistrationRto rto) {
		if (rto != null) {
			final String email = rto.getEmail();

			if ((email != null) && !TextUtils.isEmpty(email)) {
				if (email.equals(this.email)) {
					setButtonProgressing(false);
					final BaseActivity activity = activity();
					if (activity != null)
						activity.onBackPressed();
					return;
				}
				HashMap<String, String> fields = new HashMap<>();
				fields.put("email", email);
				// This request only validates the "email" field; the update is sent only from its
				// success callback.
				QeepApi.getApi().validateUserInput(fields).enqueue(new UserInputValidationByHeaderCallback<Void>(this) {
					@Override
					public void onSuccess(final int statusCode, final Map<String, String> header, final Void resultData) {
						// The progress is cleared and then set again at once by
						// sendUpdateEMailAddress for the second request.
						EditRegistrationEmailFragment.this.setButtonProgressing(false);
						EditRegistrationEmailFragment.this.sendUpdateEMailAddress(rto);
					}

					@Override
					public void onFiledValidationFailed(final Void dataOrVoid, final List<ValidationResult> validationResults, final String firstErrorMessage) {
						EditRegistrationEmailFragment.this.onUserInputValidationFailedWithMessage(firstErrorMessage);
					}
				});
			}
			else {
				// An empty address sends nothing and only stops the progress.
				setButtonProgressing(false);
			}
		}
		else {
			setButtonProgressing(false);
		}
	}

	@SuppressWarnings("ConstantConditions")
	private void sendUpdateEMailAddress(final UserRegistrationRto rto) {
		setButtonProgressing(true);

		QeepApi.getApi().updateUserRegistrationData(rto).enqueue(new UserInputValidationByHeaderCallback<Void>(this) {
			@Override
			public void onSuccess(final int statusCode, final Map<String, String> header, final Void resultData) {

				final BaseActivity activity = EditRegistrationEmailFragment.this.activity();
				if (activity != null) {
					// Activity scope lets other fragments of the same activity read the new
					// address.
					CodeRequiredViewModel viewModel = new ViewModelProvider(activity).get(CodeRequiredViewModel.class);
					String email = rto.getEmail();
					if (email != null)
						viewModel.setEmail(email);
					activity.onBackPressed();
				}
			}

			@Override
			public void onFiledValidationFailed(final Void dataOrVoid, final List<ValidationResult> validationResults, final String firstErrorMessage) {
				EditRegistrationEmailFragment.this.onUserInputValidationFailedWithMessage(firstErrorMessage);
			}

			@Override
			public void onLoadingDone() {
				super.onLoadingDone();
				// Clears the progress state when the callback reports that loading is done.
				EditRegistrationEmailFragment.this.setButtonProgressing(false);
			}
		});
	}

	/**
	 * show invalid state to userinput
	 *
	 * @param isValid whether the entered address is valid
	 */
	private void showInvalidAddress(final boolean isValid) {
		// A null error removes any message shown on the layout.
		inputLayout.setError(!isValid ? getString(R.string.email_verification_text_invalid) : null);
		if (button != null)
			button.setEnabled(isValid);
	}

	@Override
	protected int getDescriptionTitle() {
		return R.string.sign_up_email_description_title;
	}

	@Override
	protected int getDescription() {
		return R.string.sign_up_email_description;
	}

	@Override
	public int getFragmentTitle() {
		return R.string.sign_up_email_title;
	}

	@Override
	protected void onNext() {
		super.onNext();
		setButtonProgressing(true);
		UserRegistrationRto rto = new UserRegistrationRto();
		final Editable text = editText.getText();
		// The request path starts only when the field has an Editable.
		if (text != null) {
			rto.setEmail(text.toString());

			validateEMailAddress(rto);
		}
	}

	@Override
	protected void onUserInputValidationFailedWithMessage(final String firstErrorMessage) {
		super.onUserInputValidationFailedWithMessage(firstErrorMessage);

		// The button stays disabled until the next text change runs preValidateEMailAddress again.
		inputLayout.setError(firstErrorMessage);
		if (button != null)
			button.setEnabled(false);
	}

	@Override
	protected void onUserInputChanged() {
		super.onUserInputChanged();
		// Runs after the base handling, so the format check sets the error and button state last
		// on each change.
		preValidateEMailAddress();
	}

	@Override
	protected String getInputFieldName() {
		// Matches the "email" key sent in the validation request.
		return "email";
	}

	@Override
	protected String getInputFieldValidationName() {
		return "email";
	}
}
