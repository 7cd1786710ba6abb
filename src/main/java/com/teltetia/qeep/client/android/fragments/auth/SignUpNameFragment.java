/*
 * Sign-up step that collects the user's name in a single text field. When hosted by
 * SignUpActivity, the field is pre-filled from that activity's registration object. It reuses the
 * validating text input of its parent and supplies only the hint, the texts, and the field names
 * used for input and validation.
 */
package com.teltetia.qeep.client.android.fragments.auth;

import android.os.Bundle;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.domain.rto.register.UserRegistrationRto;
import com.teltetia.qeep.client.android.model.ValidationResult;

import org.parceler.Parcels;

public class SignUpNameFragment extends TextInputValidationFragment {

  /**
   * Wraps the validation data with Parceler and stores it in the fragment arguments under
   * "validation_data", so it survives fragment re-creation.
   */
  public static SignUpNameFragment newInstance(ValidationResult mValidationResult) {

    Bundle args = new Bundle();
    args.putParcelable("validation_data", Parcels.wrap(mValidationResult));
    SignUpNameFragment fragment = new SignUpNameFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void setupLayout() {
    inputLayout.setHint(getString(R.string.sign_up_first_name_hint));
    BaseActivity activity = activity();
    // The text is set before super.setupLayout attaches the TextWatcher, so setCurrentValue is
    // called by hand to record the pre-filled value.
    if (activity instanceof SignUpActivity) {
      String name = ((SignUpActivity) activity).getUserRegistrationRto().getDisplayName();
      setCurrentValue(name);
      editText.setText(name);
    }
    super.setupLayout();
  }

  @Override
  protected int getDescriptionTitle() {
    return R.string.sign_up_first_name_description_title;
  }

  @Override
  protected int getDescription() {
    return R.string.sign_up_first_name_description;
  }

  @Override
  public int getFragmentTitle() {
    return R.string.sign_up_first_name_title;
  }

  @Override
  protected void onNext() {
    super.onNext();
    BaseActivity activity = activity();
    if (activity instanceof SignUpActivity) {
      UserRegistrationRto.Provider.valueOf(
          ((SignUpActivity) activity).getUserRegistrationRto().getProvider());
    }
  }

  @Override
  protected String getInputFieldName() {
    return "name";
  }

  @Override
  protected String getInputFieldValidationName() {
    return "name";
  }
}
