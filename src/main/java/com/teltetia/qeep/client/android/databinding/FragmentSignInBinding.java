/*
 * Binds the fragment_sign_in layout, a ScrollView holding the sign-in form. The form has an email
 * field, a ClickableDrawableTextInputEditText, two TextInputLayouts, a reset-password TextView,
 * the PrimaryButton, a divider label and two IconButtons. Either inflate overload builds the tree
 * and passes its root to bind. bind resolves all nine children by ID and throws a
 * NullPointerException naming the first missing one. The resulting object only holds references
 * and never reads or changes the views.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.ClickableDrawableTextInputEditText;
import com.teltetia.qeep.client.android.view.widget.DividerLineLabel;
import com.teltetia.qeep.client.android.view.widget.button.IconButton;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSignInBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText LoginEmailText;

  @NonNull
  public final TextView LoginResetPassword;

  /**
   * Field and type share the name PrimaryButton; Java resolves the name by context, so
   * declarations like the one in bind still compile.
   */
  @NonNull
  public final PrimaryButton PrimaryButton;

  @NonNull
  public final DividerLineLabel dividerView;

  @NonNull
  public final IconButton fakeFacebookLoginButton;

  /**
   * Typed as the custom ClickableDrawableTextInputEditText rather than TextInputEditText, so its
   * extra members are available without a cast.
   */
  @NonNull
  public final ClickableDrawableTextInputEditText inputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * textInputLayout and textInputLayoutTop share a type and differ only by ID, so swapping their
   * IDs in the layout would swap the fields silently, with no error from bind.
   */
  @NonNull
  public final TextInputLayout textInputLayoutTop;

  @NonNull
  public final IconButton welcomeOptionGoogle;

  private FragmentSignInBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText LoginEmailText, @NonNull TextView LoginResetPassword,
      @NonNull PrimaryButton PrimaryButton, @NonNull DividerLineLabel dividerView,
      @NonNull IconButton fakeFacebookLoginButton,
      @NonNull ClickableDrawableTextInputEditText inputEditText,
      @NonNull TextInputLayout textInputLayout, @NonNull TextInputLayout textInputLayoutTop,
      @NonNull IconButton welcomeOptionGoogle) {
    this.rootView = rootView;
    this.LoginEmailText = LoginEmailText;
    this.LoginResetPassword = LoginResetPassword;
    this.PrimaryButton = PrimaryButton;
    this.dividerView = dividerView;
    this.fakeFacebookLoginButton = fakeFacebookLoginButton;
    this.inputEditText = inputEditText;
    this.textInputLayout = textInputLayout;
    this.textInputLayoutTop = textInputLayoutTop;
    this.welcomeOptionGoogle = welcomeOptionGoogle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the ScrollView root itself for bind; attaching afterwards with
    // addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // IDs are resolved in field order, so only the first missing one is reported; with both
      // LoginResetPassword and welcome_option_google absent, the message names LoginResetPassword.
      id = R.id.LoginEmailText;
      TextInputEditText LoginEmailText = ViewBindings.findChildViewById(rootView, id);
      if (LoginEmailText == null) {
        break missingId;
      }

      id = R.id.LoginResetPassword;
      TextView LoginResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (LoginResetPassword == null) {
        break missingId;
      }

      id = R.id.PrimaryButton;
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

      id = R.id.input_edit_text;
      // Each lookup result is cast to the declared type, so an element with this ID but a
      // different class fails with ClassCastException, not the missing-view error.
      ClickableDrawableTextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.text_input_layout_top;
      TextInputLayout textInputLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTop == null) {
        break missingId;
      }

      id = R.id.welcome_option_google;
      IconButton welcomeOptionGoogle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeOptionGoogle == null) {
        break missingId;
      }

      // The root cast assumes a ScrollView at the top of the layout; any other type throws
      // ClassCastException.
      return new FragmentSignInBinding((ScrollView) rootView, LoginEmailText, LoginResetPassword,
          PrimaryButton, dividerView, fakeFacebookLoginButton, inputEditText, textInputLayout,
          textInputLayoutTop, welcomeOptionGoogle);
    }
    // id holds the ID from the last assignment before the break, and getResourceName turns it into
    // the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
