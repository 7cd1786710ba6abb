/*
 * Abstract base for a settings detail screen built around one text field. It binds the edit text
 * and its input layout, fills the field from optionValue and reacts to each text change. On a
 * change it copies non-empty input into optionValue, shows or hides a right-hand drawable, enables
 * the primary button only while the field holds text, and clears any shown error. A tap on that
 * drawable empties the field. The IME "next" action runs onImeActionNext and then onImeActionDone,
 * which clicks the primary button. setupLayout uses the editor listener created in setup, so setup
 * has to run first.
 */
package com.teltetia.qeep.client.android.fragments;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.utils.EditTextUtils;
import com.teltetia.qeep.client.android.view.ClickableDrawableTextInputEditText;
import com.teltetia.qeep.client.android.view.DrawableClickListener;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EditGeneralSettingsTextInputFragment extends EditGeneralSettingsDetailFragment {

	/**
	 * Sentinel meaning "no drawable"; Android never hands out 0 as a resource id.
	 */
	private int NO_RES = 0;
	/**
	 * Created in setup, but attached to the edit text only between onResume and onPause.
	 */
	private DrawableClickListener clickListener;

	protected ClickableDrawableTextInputEditText editText;
	protected TextInputLayout textInputLayout;
	protected TextView.OnEditorActionListener actionListener;

	@Override
	public void onResume() {
		super.onResume();

		if (editText != null) {
			editText.setDrawableClickListener(clickListener);
		}
	}

	/**
	 * Subclasses return a drawable resource to get a tap-to-clear icon; the default keeps the
	 * field without one.
	 */
	protected int getDrawableRes() {
		return NO_RES;
	}

	@Override
	public void onPause() {
		super.onPause();

		if (editText != null) {
			// Detached while paused so the edit text keeps no listener into this fragment;
			// onResume attaches it again.
			editText.setDrawableClickListener(null);
		}
	}

	/**
	 * Empty input is not written back, so clearing the field leaves the last non-empty value:
	 * typing "ab" stores "ab", deleting "b" stores "a", and deleting "a" keeps "a".
	 */
	public void onTextChanged(final CharSequence userInput) {
		setDrawableVisibility();

		if (!TextUtils.isEmpty(userInput)) {
			optionValue = userInput.toString();
		}
		onUserInputChanged();
	}

	/**
	 * Reads the field itself rather than the callback argument; expects bindViews to have found
	 * textInputLayout and primaryButton, since neither is null-checked.
	 */
	protected void onUserInputChanged() {
		setDrawableVisibility();

		if (!TextUtils.isEmpty(EditTextUtils.getTextFrom(editText))) {
			primaryButton.setEnabled(true);
		}
		else {
			primaryButton.setEnabled(false);
		}

		// Remove old error message
		if (textInputLayout.isErrorEnabled()) {
			setError(null);
		}
	}

	private void setDrawableVisibility() {
		if (editText == null) {
			return;
		}

		// The drawable shows only when a subclass supplies one and the field is non-empty; without
		// a context the current drawable is left unchanged.
		if ((getDrawableRes() != NO_RES) && !TextUtils.isEmpty(editText.getText())) {
			final Context context = getContext();
			if (context != null) {
				editText.setCompoundDrawablesWithIntrinsicBounds(null, null,
						ResourcesCompat.getDrawable(context.getResources(), getDrawableRes(), null), null);
			}
		}
		else {
			editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}

	@Override
	protected void bindViews(final View view) {
		super.bindViews(view);

		editText = view.findViewById(R.id.settings_edit_detail_edit_text);
		textInputLayout = view.findViewById(R.id.settings_edit_detail_input_layout);
	}

	@Override
	protected void setup() {
		super.setup();

		// Only taps on the right-hand drawable clear the field.
		clickListener = position -> {
			if (position == DrawableClickListener.DrawablePosition.RIGHT) {
				drawableClicked();
			}
		};

		actionListener = (textView, actionId, keyEvent) -> {
			switch (actionId) {
			case EditorInfo.IME_ACTION_NEXT:
				onImeActionNext();
				// falls through: "next" also triggers the done action
			case EditorInfo.IME_ACTION_DONE:
				onImeActionDone();
				// Returning false reports the action as not consumed, so the edit text still
				// applies its default IME handling.
				return false;
			default:
				return false;
			}
		};
	}

	@Override
	protected void setupLayout() {
		super.setupLayout();

		// The text is set before the watcher is added, so this initial value does not run
		// onTextChanged or change the button state.
		editText.setText(optionValue);
		editText.setOnEditorActionListener(actionListener);
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {}

			@Override
			public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {
				EditGeneralSettingsTextInputFragment.this.onTextChanged(charSequence);
			}

			@Override
			public void afterTextChanged(final Editable editable) {}
		});
	}

	private void drawableClicked() {
		if (editText != null) {
			// Setting null fires the watcher with empty text, which disables the button and hides
			// the drawable but leaves optionValue as it was.
			editText.setText(null);
		}
	}

	@Override
	protected void processUserInput() {
		super.processUserInput();
	}

	@Override
	protected void onUserInputValidationFailedWithMessage(final String firstErrorMessage) {
		super.onUserInputValidationFailedWithMessage(firstErrorMessage);

		// validation failed -> show the error message
		setError(firstErrorMessage);

		// Stays disabled until the next text change re-evaluates it in onUserInputChanged.
		primaryButton.setEnabled(false);
	}

	protected void setError(final String errorMessage) {
		textInputLayout.setError(errorMessage);
	}

	protected void onImeActionDone() {
		// primaryButton may not be bound yet, hence the check.
		if (primaryButton != null) {
			primaryButton.performClick();
		}
	}

	@SuppressWarnings("EmptyMethod")
	protected void onImeActionNext() {
		// default is empty
	}
}
