/*
 * Binds the mail variant of the text-input layout: the same eight views as
 * FragmentTextInputBinding plus a subtext TextView, all held as non-null final fields beside the
 * ScrollView root. Both inflate overloads inflate R.layout.fragment_text_input_mail and hand the
 * root to bind. bind resolves each id under the root and builds the object only if none is
 * missing, otherwise throwing NullPointerException with the name of the first missing id.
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

public final class FragmentTextInputMailBinding implements ViewBinding {
  /**
   * Top of the layout, returned by getRoot. bind casts the passed view to ScrollView after all
   * lookups, so a root of another class fails with ClassCastException.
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

  /**
   * The only field not found in FragmentTextInputBinding. Its lookup sits between the progress bar
   * and the text input layout, which decides where it ranks when more than one view is missing.
   */
  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView titleText;

  private FragmentTextInputMailBinding(@NonNull ScrollView rootView, @NonNull Button PrimaryButton,
      @NonNull RelativeLayout buttonContainer, @NonNull TextView descriptionText,
      @NonNull Guideline guidelineC, @NonNull ClickableDrawableTextInputEditText inputEditText,
      @NonNull ProgressBar signUpButtonPrimaryProgress, @NonNull TextView subtext,
      @NonNull TextInputLayout textInputLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.PrimaryButton = PrimaryButton;
    this.buttonContainer = buttonContainer;
    this.descriptionText = descriptionText;
    this.guidelineC = guidelineC;
    this.inputEditText = inputEditText;
    this.signUpButtonPrimaryProgress = signUpButtonPrimaryProgress;
    this.subtext = subtext;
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
   * root are not applied.
   */
  @NonNull
  public static FragmentTextInputMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextInputMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching happens in the next step, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_text_input_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks nine ids in the order below and stops at the first missing one. For example, if subtext
   * and title_text are both absent, the exception names subtext, because it is checked earlier.
   */
  @NonNull
  public static FragmentTextInputMailBinding bind(@NonNull View rootView) {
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

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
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

      return new FragmentTextInputMailBinding((ScrollView) rootView, PrimaryButton, buttonContainer,
          descriptionText, guidelineC, inputEditText, signUpButtonPrimaryProgress, subtext,
          textInputLayout, titleText);
    }
    // Resolves the numeric id to its package:id/entry name so the exception message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
