/*
 * Wraps the text-input fragment layout in an object that holds a typed, non-null reference to each
 * of its eight named views plus the ScrollView root. Either inflate overload inflates
 * R.layout.fragment_text_input and passes the result to bind. bind looks up every view by id
 * beneath the root and calls the private constructor only when all of them are found. Callers may
 * also call bind directly on a view they inflated themselves. All fields are final, so a binding
 * never changes after construction.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.teltetia.qeep.client.android.view.ClickableDrawableTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentTextInputBinding implements ViewBinding {
  /**
   * Top of the layout. bind casts the passed view to ScrollView, so binding a view of any other
   * class fails with ClassCastException, and only after all eight lookups have succeeded.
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
  public final ClickableDrawableTextInputEditText inputEditText;

  @NonNull
  public final ProgressBar signUpButtonPrimaryProgress;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView titleText;

  private FragmentTextInputBinding(@NonNull ScrollView rootView, @NonNull Button PrimaryButton,
      @NonNull RelativeLayout buttonContainer, @NonNull TextView descriptionText,
      @NonNull Guideline guidelineC, @NonNull ClickableDrawableTextInputEditText inputEditText,
      @NonNull ProgressBar signUpButtonPrimaryProgress, @NonNull TextInputLayout textInputLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.PrimaryButton = PrimaryButton;
    this.buttonContainer = buttonContainer;
    this.descriptionText = descriptionText;
    this.guidelineC = guidelineC;
    this.inputEditText = inputEditText;
    this.signUpButtonPrimaryProgress = signUpButtonPrimaryProgress;
    this.textInputLayout = textInputLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, so layout params declared on the layout's
   * root are not applied to the returned view.
   */
  @NonNull
  public static FragmentTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params; attaching is done
    // separately by addView below, which means parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException rather than returning null. The lookups run in the fixed order
   * below, so when several views are missing only the first is reported: with both
   * description_text and title_text absent, the message names description_text.
   */
  @NonNull
  public static FragmentTextInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.input_edit_text;
      ClickableDrawableTextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.sign_up_button_primary_progress;
      ProgressBar signUpButtonPrimaryProgress = ViewBindings.findChildViewById(rootView, id);
      if (signUpButtonPrimaryProgress == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new FragmentTextInputBinding((ScrollView) rootView, PrimaryButton, buttonContainer,
          descriptionText, guidelineC, inputEditText, signUpButtonPrimaryProgress, textInputLayout,
          titleText);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
