/*
 * Binds the welcome-screen layout over a ConstraintLayout root, exposing as final fields its logo,
 * welcome text, divider, three IconButtons and the project's PrimaryButton and SecondaryButton
 * widgets. inflate creates R.layout.fragment_welcome_screen and passes it to bind. bind looks up
 * all eight ids in a fixed order and throws NullPointerException naming the first one that is
 * absent.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.DividerLineLabel;
import com.teltetia.qeep.client.android.view.widget.button.IconButton;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;
import com.teltetia.qeep.client.android.view.widget.button.SecondaryButton;

public final class FragmentWelcomeScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name equals its type name PrimaryButton. By Java's rule that a variable wins over a
   * type when a simple name is ambiguous, PrimaryButton written in an expression inside this class
   * means this field, not the class.
   */
  @NonNull
  public final PrimaryButton PrimaryButton;

  @NonNull
  public final DividerLineLabel dividerView;

  @NonNull
  public final IconButton fakeFacebookLoginButton;

  @NonNull
  public final ImageView imgSplashLogo;

  @NonNull
  public final SecondaryButton signInButton;

  @NonNull
  public final TextView welcomeBack;

  @NonNull
  public final IconButton welcomeOptionGoogle;

  @NonNull
  public final IconButton welcomeOptionMail;

  private FragmentWelcomeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton PrimaryButton, @NonNull DividerLineLabel dividerView,
      @NonNull IconButton fakeFacebookLoginButton, @NonNull ImageView imgSplashLogo,
      @NonNull SecondaryButton signInButton, @NonNull TextView welcomeBack,
      @NonNull IconButton welcomeOptionGoogle, @NonNull IconButton welcomeOptionMail) {
    this.rootView = rootView;
    this.PrimaryButton = PrimaryButton;
    this.dividerView = dividerView;
    this.fakeFacebookLoginButton = fakeFacebookLoginButton;
    this.imgSplashLogo = imgSplashLogo;
    this.signInButton = signInButton;
    this.welcomeBack = welcomeBack;
    this.welcomeOptionGoogle = welcomeOptionGoogle;
    this.welcomeOptionMail = welcomeOptionMail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so layout params declared on the layout's root are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; when attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_welcome_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below and stop at the first null. For example, with both
   * imgSplashLogo and welcome_back missing, the message names imgSplashLogo.
   */
  @NonNull
  public static FragmentWelcomeScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.PrimaryButton;
      // This local also takes the type's name, so later expressions in this block that write
      // PrimaryButton refer to this local variable.
      PrimaryButton PrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (PrimaryButton == null) {
        break missingId;
      }

      id = R.id.divider_view;
      DividerLineLabel dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.fake_facebook_login_button;
      IconButton fakeFacebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (fakeFacebookLoginButton == null) {
        break missingId;
      }

      id = R.id.imgSplashLogo;
      ImageView imgSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgSplashLogo == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      SecondaryButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.welcome_back;
      TextView welcomeBack = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBack == null) {
        break missingId;
      }

      id = R.id.welcome_option_google;
      IconButton welcomeOptionGoogle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeOptionGoogle == null) {
        break missingId;
      }

      id = R.id.welcome_option_mail;
      IconButton welcomeOptionMail = ViewBindings.findChildViewById(rootView, id);
      if (welcomeOptionMail == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded; a root that is not a ConstraintLayout
      // then fails with ClassCastException.
      return new FragmentWelcomeScreenBinding((ConstraintLayout) rootView, PrimaryButton,
          dividerView, fakeFacebookLoginButton, imgSplashLogo, signInButton, welcomeBack,
          welcomeOptionGoogle, welcomeOptionMail);
    }
    // Turns the id of the first missing view into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
