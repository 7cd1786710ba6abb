/*
 * Binds the fragment_sign_up_birthdate layout, a ScrollView holding several children. They are a
 * title and a description, a DatePicker and its LinearLayout container, an error TextView, a
 * RelativeLayout button container, a Button, a ProgressBar and a Guideline. inflate builds the
 * tree and defers to bind. bind resolves all nine children by ID in declaration order and throws a
 * NullPointerException naming the first one missing. The object keeps only these references, so
 * any showing or hiding of the error text or progress indicator is left to the caller.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class FragmentSignUpBirthdateBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Here PrimaryButton is a plain android.widget.Button, unlike the custom PrimaryButton type of
   * the same-named field in FragmentSignInBinding, so code shared between the two screens cannot
   * assume one type.
   */
  @NonNull
  public final Button PrimaryButton;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final TextView descriptionText;

  /**
   * A Guideline is a ConstraintLayout helper that draws nothing, yet it is still a required child,
   * so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineC;

  @NonNull
  public final TextView signUpBirthdateErrorText;

  @NonNull
  public final ProgressBar signUpButtonPrimaryProgress;

  /**
   * The binding holds no date; the chosen value must be read from this picker itself.
   */
  @NonNull
  public final DatePicker signUpDatePicker;

  @NonNull
  public final LinearLayout signUpDatePickerContainer;

  @NonNull
  public final TextView titleText;

  private FragmentSignUpBirthdateBinding(@NonNull ScrollView rootView,
      @NonNull Button PrimaryButton, @NonNull RelativeLayout buttonContainer,
      @NonNull TextView descriptionText, @NonNull Guideline guidelineC,
      @NonNull TextView signUpBirthdateErrorText, @NonNull ProgressBar signUpButtonPrimaryProgress,
      @NonNull DatePicker signUpDatePicker, @NonNull LinearLayout signUpDatePickerContainer,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.PrimaryButton = PrimaryButton;
    this.buttonContainer = buttonContainer;
    this.descriptionText = descriptionText;
    this.guidelineC = guidelineC;
    this.signUpBirthdateErrorText = signUpBirthdateErrorText;
    this.signUpButtonPrimaryProgress = signUpButtonPrimaryProgress;
    this.signUpDatePicker = signUpDatePicker;
    this.signUpDatePickerContainer = signUpDatePickerContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBirthdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBirthdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the ScrollView root that bind casts; a true attachToParent with
    // a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_sign_up_birthdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBirthdateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // Each lookup assigns id before searching, so when a check fails the code after the block
      // can name exactly that view; a missing title_text, checked last, is reported only after all
      // eight earlier views were found.
      id = R.id.PrimaryButton;
      Button PrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (PrimaryButton == null) {
        break missingId;
      }

      id = R.id.button_container;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.guideline_c;
      Guideline guidelineC = ViewBindings.findChildViewById(rootView, id);
      if (guidelineC == null) {
        break missingId;
      }

      id = R.id.sign_up_birthdate_error_text;
      TextView signUpBirthdateErrorText = ViewBindings.findChildViewById(rootView, id);
      if (signUpBirthdateErrorText == null) {
        break missingId;
      }

      id = R.id.sign_up_button_primary_progress;
      ProgressBar signUpButtonPrimaryProgress = ViewBindings.findChildViewById(rootView, id);
      if (signUpButtonPrimaryProgress == null) {
        break missingId;
      }

      id = R.id.sign_up_date_picker;
      DatePicker signUpDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (signUpDatePicker == null) {
        break missingId;
      }

      id = R.id.sign_up_date_picker_container;
      LinearLayout signUpDatePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (signUpDatePickerContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Constructor arguments follow field order; the root cast throws ClassCastException if the
      // layout's top element is not a ScrollView.
      return new FragmentSignUpBirthdateBinding((ScrollView) rootView, PrimaryButton, buttonContainer,
          descriptionText, guidelineC, signUpBirthdateErrorText, signUpButtonPrimaryProgress,
          signUpDatePicker, signUpDatePickerContainer, titleText);
    }
    // Throwing here rather than returning null means every field of a returned binding is
    // non-null, matching the NonNull annotations.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
