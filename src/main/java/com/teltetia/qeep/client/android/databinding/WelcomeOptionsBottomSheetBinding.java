/*
 * Wraps a bottom sheet layout with a ConstraintLayout root. It holds a RelativeLayout header,
 * three IconButtons for the Facebook-styled, Google and mail options, a terms text view and two
 * further TextViews. The inflate overloads build welcome_options_bottom_sheet, optionally add it
 * to a parent, and call bind. bind finds all seven children by ID and returns the binding, or
 * throws naming the first ID it could not find.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.button.IconButton;

public final class WelcomeOptionsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * IconButton is the app's own widget class; the binding only stores the view found under
   * fake_facebook_login_button and attaches no behaviour.
   */
  @NonNull
  public final IconButton fakeFacebookLoginButton;

  @NonNull
  public final RelativeLayout header;

  /**
   * The field name keeps the spelling of its ID, terms_privcy_policy_text_view, so renaming one
   * means renaming the other.
   */
  @NonNull
  public final TextView termsPrivcyPolicyTextView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final IconButton welcomeOptionGoogle;

  @NonNull
  public final IconButton welcomeOptionMail;

  private WelcomeOptionsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconButton fakeFacebookLoginButton, @NonNull RelativeLayout header,
      @NonNull TextView termsPrivcyPolicyTextView, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull IconButton welcomeOptionGoogle,
      @NonNull IconButton welcomeOptionMail) {
    this.rootView = rootView;
    this.fakeFacebookLoginButton = fakeFacebookLoginButton;
    this.header = header;
    this.termsPrivcyPolicyTextView = termsPrivcyPolicyTextView;
    this.textView = textView;
    this.textView2 = textView2;
    this.welcomeOptionGoogle = welcomeOptionGoogle;
    this.welcomeOptionMail = welcomeOptionMail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ConstraintLayout root is returned; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.welcome_options_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeOptionsBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Seven lookups run in this order: fake Facebook button, header, terms text, textView,
      // textView2, Google, mail. If the header and the mail button are both missing, only header
      // is named.
      id = R.id.fake_facebook_login_button;
      IconButton fakeFacebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (fakeFacebookLoginButton == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.terms_privcy_policy_text_view;
      TextView termsPrivcyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsPrivcyPolicyTextView == null) {
        break missingId;
      }

      // The IDs textView and textView2 are looked up under those exact names, and both must be
      // present even though nothing here sets their text.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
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

      // The cast requires a ConstraintLayout root; any other root type throws a ClassCastException
      // after the lookups succeed.
      return new WelcomeOptionsBottomSheetBinding((ConstraintLayout) rootView,
          fakeFacebookLoginButton, header, termsPrivcyPolicyTextView, textView, textView2,
          welcomeOptionGoogle, welcomeOptionMail);
    }
    // Resolves the int ID left by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
