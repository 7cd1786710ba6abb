/*
 * Binds five clickable views of the welcome screen to a WelcomeScreenFragment, plus a divider
 * label and a welcome-back text. Each button is stored in a fragment field and also given a
 * debouncing click listener that calls one fragment action. A click on the Facebook, Google, mail,
 * sign-in options or primary button therefore lands in its own method. The second reference kept
 * here for each button lets unbind() detach the listener after the fragment's fields are nulled.
 */
package com.teltetia.qeep.client.android.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.DividerLineLabel;
import com.teltetia.qeep.client.android.view.widget.button.SecondaryButton;

public class WelcomeScreenFragment_ViewBinding implements Unbinder {
  private WelcomeScreenFragment target;

  /**
   * Kept apart from the fragment's fields so unbind() can still reach the view after clearing
   * those fields.
   */
  private View facebookButtonView;

  private View googleButtonView;

  private View emailButtonView;

  private View signInOptionsView;

  private View primaryButtonView;

  public WelcomeScreenFragment_ViewBinding(final WelcomeScreenFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required, so a layout missing any of these ids makes the constructor
    // throw.
    view = Utils.findRequiredView(source, R.id.fake_facebook_login_button, "field 'reuseButtonFacebook'");
    target.reuseButtonFacebook = view;
    facebookButtonView = view;
    // The debouncing listener ignores further clicks until the main thread runs its pending
    // re-enable task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionFacebookButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.welcome_option_google, "field 'reuseButtonGoogle'");
    target.reuseButtonGoogle = view;
    googleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionGoogleButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.welcome_option_mail, "field 'reuseButtonEmail'");
    target.reuseButtonEmail = view;
    emailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionQeepMailButton();
      }
    });
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider_view, "field 'divider'", DividerLineLabel.class);
    target.welcomeBackMessage = Utils.findRequiredViewAsType(source, R.id.welcome_back, "field 'welcomeBackMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_in_button, "field 'otherOptions'");
    // Only otherOptions is typed as SecondaryButton; the other buttons stay plain View fields.
    target.otherOptions = Utils.castView(view, R.id.sign_in_button, "field 'otherOptions'", SecondaryButton.class);
    signInOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionSignInOptions();
      }
    });
    view = Utils.findRequiredView(source, R.id.PrimaryButton, "field 'primaryButton'");
    target.primaryButton = view;
    primaryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionPrimaryButton();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeScreenFragment target = this.target;
    // Guards against a second unbind(), which would otherwise dereference the nulled view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reuseButtonFacebook = null;
    target.reuseButtonGoogle = null;
    target.reuseButtonEmail = null;
    target.divider = null;
    target.welcomeBackMessage = null;
    target.otherOptions = null;
    target.primaryButton = null;

    // Listeners are removed after the fragment fields are cleared, using the references kept in
    // this binding.
    facebookButtonView.setOnClickListener(null);
    facebookButtonView = null;
    googleButtonView.setOnClickListener(null);
    googleButtonView = null;
    emailButtonView.setOnClickListener(null);
    emailButtonView = null;
    signInOptionsView.setOnClickListener(null);
    signInOptionsView = null;
    primaryButtonView.setOnClickListener(null);
    primaryButtonView = null;
  }
}
