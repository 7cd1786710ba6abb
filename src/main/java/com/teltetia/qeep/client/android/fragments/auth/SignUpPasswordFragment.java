/*
 * Sign-up step for the password, built on the same validating text input as the name step. It
 * masks the text and adds a visibility toggle. It pre-fills the field from SignUpActivity's
 * registration object and relabels the action button with the sign-up text.
 */
package com.teltetia.qeep.client.android.fragments.auth;

import android.os.Bundle;
import android.text.InputType;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.domain.rto.register.UserRegistrationRto;
import com.teltetia.qeep.client.android.model.ValidationResult;

import org.parceler.Parcels;

public class SignUpPasswordFragment extends TextInputValidationFragment {

  /**
   * Packs arguments the same way as the name step: the validation data goes through Parceler under
   * "validation_data".
   */
  public static SignUpPasswordFragment newInstance(ValidationResult mValidationResult) {

    Bundle args = new Bundle();
    args.putParcelable("validation_data", Parcels.wrap(mValidationResult));
    SignUpPasswordFragment fragment = new SignUpPasswordFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void setupLayout() {
    inputLayout.setHint(getString(R.string.sign_up_password_hint));
    inputLayout.setPasswordVisibilityToggleEnabled(true);
    // Text class plus the password variation masks the characters; the toggle enabled above lets
    // the user reveal them.
    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    BaseActivity activity = activity();
    if (activity instanceof SignUpActivity) {
      String password = ((SignUpActivity) activity).getUserRegistrationRto().getPassword();
      // Recorded by hand because the TextWatcher is attached only later, inside super.setupLayout.
      setCurrentValue(password);
      editText.setText(password);
    }
    super.setupLayout();
    // Applied after the parent setup runs, so this label takes precedence over any label set
    // there; skipped when button is null.
    if (button != null) {
      button.setText(getString(R.string.sign_up_button_sign_up));
    }
  }

  @Override
  protected int getDescriptionTitle() {
    return R.string.sign_up_password_description_title;
  }

  @Override
  protected int getDescription() {
    return R.string.sign_up_password_description;
  }

  @Override
  public int getFragmentTitle() {
    return R.string.sign_up_password_title;
  }

  @Override
  protected void onNext() {
    super.onNext();
    BaseActivity activity = activity();
    if (activity instanceof SignUpActivity) {
      // valueOf throws IllegalArgumentException when the stored provider string does not exactly
      // match a constant name.
      UserRegistrationRto.Provider provider =
          UserRegistrationRto.Provider.valueOf(
              ((SignUpActivity) activity).getUserRegistrationRto().getProvider());
      switch (provider) {
        case Google:
          break;
        case Facebook:
          break;
        case Qeep:
          break;
      }
    }
  }

  @Override
  protected String getInputFieldName() {
    return "password";
  }

  @Override
  protected String getInputFieldValidationName() {
    return "password";
  }
}
