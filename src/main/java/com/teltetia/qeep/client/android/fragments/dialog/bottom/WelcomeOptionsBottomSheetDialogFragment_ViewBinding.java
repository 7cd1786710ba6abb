/*
 * Binds the fakeFacebookLoginButton, welcomeOptionGoogle and welcomeOptionMail views and the terms
 * and privacy text of a WelcomeOptionsBottomSheetDialogFragment, after the base bottom sheet
 * lookups. All four are required, and no click listeners are set here, so unbind only nulls the
 * fields before the base unbind.
 */
package com.teltetia.qeep.client.android.fragments.dialog.bottom;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseBottomSheetDialogFragment_ViewBinding;

public class WelcomeOptionsBottomSheetDialogFragment_ViewBinding extends BaseBottomSheetDialogFragment_ViewBinding {
  private WelcomeOptionsBottomSheetDialogFragment target;

  public WelcomeOptionsBottomSheetDialogFragment_ViewBinding(
      WelcomeOptionsBottomSheetDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView returns a plain View with no type cast, so of these four only the terms
    // text view is checked to be a TextView.
    target.fakeFacebookLoginButton = Utils.findRequiredView(source, R.id.fake_facebook_login_button, "field 'fakeFacebookLoginButton'");
    target.welcomeOptionGoogle = Utils.findRequiredView(source, R.id.welcome_option_google, "field 'welcomeOptionGoogle'");
    target.welcomeOptionMail = Utils.findRequiredView(source, R.id.welcome_option_mail, "field 'welcomeOptionMail'");
    target.termsPrivacyPolicyTextView = Utils.findRequiredViewAsType(source, R.id.terms_privcy_policy_text_view, "field 'termsPrivacyPolicyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WelcomeOptionsBottomSheetDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeFacebookLoginButton = null;
    target.welcomeOptionGoogle = null;
    target.welcomeOptionMail = null;
    target.termsPrivacyPolicyTextView = null;

    super.unbind();
  }
}
