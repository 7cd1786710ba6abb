/*
 * Binds the sign-up gender layout to typed fields. Its root is a scroll view holding a title, a
 * description, two choice rows with icons inside a radio group, and a primary button with a
 * progress bar. Both inflate methods end in bind, which looks up every child by id before calling
 * the private constructor. Because of that, a binding exists only when every lookup succeeded, so
 * each public field is non-null and refers to a view inside the root that getRoot returns.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

/**
 * Holds one reference per required child view plus the root; every field is final and set once by
 * the constructor.
 */
public final class FragmentSignUpGenderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose covariant return type lets callers use it as a
   * ScrollView without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button PrimaryButton;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Guideline guidelineC;

  @NonNull
  public final ProgressBar signUpButtonPrimaryProgress;

  @NonNull
  public final LinearLayout signUpGenderContainerFemale;

  @NonNull
  public final LinearLayout signUpGenderContainerMale;

  @NonNull
  public final ImageView signUpIconFemale;

  @NonNull
  public final ImageView signUpIconMale;

  @NonNull
  public final RelativeLayout signUpRadioButtonContainer;

  @NonNull
  public final AppCompatRadioButton signUpRadioButtonOptFemale;

  @NonNull
  public final AppCompatRadioButton signUpRadioButtonOptMale;

  @NonNull
  public final RadioGroup signUpRadioGroup;

  @NonNull
  public final TextView titleText;

  /**
   * Private so that bind is the only caller; it does no checks of its own and relies on bind
   * having already rejected any missing view.
   */
  private FragmentSignUpGenderBinding(@NonNull ScrollView rootView, @NonNull Button PrimaryButton,
      @NonNull RelativeLayout buttonContainer, @NonNull TextView descriptionText,
      @NonNull Guideline guidelineC, @NonNull ProgressBar signUpButtonPrimaryProgress,
      @NonNull LinearLayout signUpGenderContainerFemale,
      @NonNull LinearLayout signUpGenderContainerMale, @NonNull ImageView signUpIconFemale,
      @NonNull ImageView signUpIconMale, @NonNull RelativeLayout signUpRadioButtonContainer,
      @NonNull AppCompatRadioButton signUpRadioButtonOptFemale,
      @NonNull AppCompatRadioButton signUpRadioButtonOptMale, @NonNull RadioGroup signUpRadioGroup,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.PrimaryButton = PrimaryButton;
    this.buttonContainer = buttonContainer;
    this.descriptionText = descriptionText;
    this.guidelineC = guidelineC;
    this.signUpButtonPrimaryProgress = signUpButtonPrimaryProgress;
    this.signUpGenderContainerFemale = signUpGenderContainerFemale;
    this.signUpGenderContainerMale = signUpGenderContainerMale;
    this.signUpIconFemale = signUpIconFemale;
    this.signUpIconMale = signUpIconMale;
    this.signUpRadioButtonContainer = signUpRadioButtonContainer;
    this.signUpRadioButtonOptFemale = signUpRadioButtonOptFemale;
    this.signUpRadioButtonOptMale = signUpRadioButtonOptMale;
    this.signUpRadioGroup = signUpRadioGroup;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's XML
   * layout attributes are not applied and the root is left detached.
   */
  @NonNull
  public static FragmentSignUpGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused here so that the inflated root, not the parent, comes back for
    // bind; passing parent still lets the inflater build layout params that match the parent's
    // type.
    View root = inflater.inflate(R.layout.fragment_sign_up_gender, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a layout that lacks a required view is still added to
    // parent before bind throws.
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpGenderBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    // For example, if the layout has no title_text, the thirteen earlier lookups succeed and id
    // ends as R.id.title_text. The message then reads "Missing required view with ID: " followed
    // by the package-qualified name ending in id/title_text.
    missingId: {
      id = R.id.PrimaryButton;
      // findChildViewById searches the descendants of rootView, and its generic result is assigned
      // straight to Button. A view with this id but another class therefore fails with a
      // ClassCastException rather than a missing-view error.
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

      id = R.id.sign_up_button_primary_progress;
      ProgressBar signUpButtonPrimaryProgress = ViewBindings.findChildViewById(rootView, id);
      if (signUpButtonPrimaryProgress == null) {
        break missingId;
      }

      id = R.id.sign_up_gender_container_female;
      LinearLayout signUpGenderContainerFemale = ViewBindings.findChildViewById(rootView, id);
      if (signUpGenderContainerFemale == null) {
        break missingId;
      }

      id = R.id.sign_up_gender_container_male;
      LinearLayout signUpGenderContainerMale = ViewBindings.findChildViewById(rootView, id);
      if (signUpGenderContainerMale == null) {
        break missingId;
      }

      id = R.id.sign_up_icon_female;
      ImageView signUpIconFemale = ViewBindings.findChildViewById(rootView, id);
      if (signUpIconFemale == null) {
        break missingId;
      }

      id = R.id.sign_up_icon_male;
      ImageView signUpIconMale = ViewBindings.findChildViewById(rootView, id);
      if (signUpIconMale == null) {
        break missingId;
      }

      id = R.id.sign_up_radio_button_container;
      RelativeLayout signUpRadioButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (signUpRadioButtonContainer == null) {
        break missingId;
      }

      id = R.id.sign_up_radio_button_opt_female;
      AppCompatRadioButton signUpRadioButtonOptFemale = ViewBindings.findChildViewById(rootView, id);
      if (signUpRadioButtonOptFemale == null) {
        break missingId;
      }

      id = R.id.sign_up_radio_button_opt_male;
      AppCompatRadioButton signUpRadioButtonOptMale = ViewBindings.findChildViewById(rootView, id);
      if (signUpRadioButtonOptMale == null) {
        break missingId;
      }

      id = R.id.sign_up_radio_group;
      RadioGroup signUpRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (signUpRadioGroup == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Requires the layout root itself to be a ScrollView; any other root class throws a
      // ClassCastException here, after all fourteen lookups have passed.
      return new FragmentSignUpGenderBinding((ScrollView) rootView, PrimaryButton, buttonContainer,
          descriptionText, guidelineC, signUpButtonPrimaryProgress, signUpGenderContainerFemale,
          signUpGenderContainerMale, signUpIconFemale, signUpIconMale, signUpRadioButtonContainer,
          signUpRadioButtonOptFemale, signUpRadioButtonOptMale, signUpRadioGroup, titleText);
    }
    // Turns the numeric id of the failed lookup into its resource name, so the message names the
    // view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
