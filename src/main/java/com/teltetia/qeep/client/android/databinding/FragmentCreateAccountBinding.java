/*
 * Holds typed references to the views of the create-account layout, whose root is a ScrollView.
 * The inflate overloads inflate that layout and hand the root to bind. bind resolves six required
 * views in a fixed order and throws on the first one that is missing. Only bind calls the private
 * constructor, so every field of a returned object is non-null.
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

public final class FragmentCreateAccountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A plain Button here, unlike the nested binding that FragmentConversationOverviewBinding builds
   * for the same PrimaryButton id.
   */
  @NonNull
  public final Button PrimaryButton;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final TextView descriptionText;

  /**
   * A ConstraintLayout Guideline is a view too, so it is looked up and required like the others
   * even though it only positions its siblings.
   */
  @NonNull
  public final Guideline guidelineC;

  @NonNull
  public final ProgressBar signUpButtonPrimaryProgress;

  @NonNull
  public final TextView titleText;

  private FragmentCreateAccountBinding(@NonNull ScrollView rootView,
      @NonNull Button PrimaryButton, @NonNull RelativeLayout buttonContainer,
      @NonNull TextView descriptionText, @NonNull Guideline guidelineC,
      @NonNull ProgressBar signUpButtonPrimaryProgress, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.PrimaryButton = PrimaryButton;
    this.buttonContainer = buttonContainer;
    this.descriptionText = descriptionText;
    this.guidelineC = guidelineC;
    this.signUpButtonPrimaryProgress = signUpButtonPrimaryProgress;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent, when given, only supplies layout params.
    // Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so a break leaves the failing id in it; if both
      // button_container and title_text are absent, button_container is the one reported.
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

      id = R.id.sign_up_button_primary_progress;
      ProgressBar signUpButtonPrimaryProgress = ViewBindings.findChildViewById(rootView, id);
      if (signUpButtonPrimaryProgress == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all six lookups succeed, so a root of another type
      // fails with ClassCastException rather than the missing-view message.
      return new FragmentCreateAccountBinding((ScrollView) rootView, PrimaryButton, buttonContainer,
          descriptionText, guidelineC, signUpButtonPrimaryProgress, titleText);
    }
    // getResourceName can itself throw Resources.NotFoundException if the id has no entry in
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
