/*
 * Binds a SignInFragment's views and handlers on top of what LoginFragment_ViewBinding binds, and
 * undoes that work in unbind(). The constructor looks up each view in the source hierarchy, stores
 * the typed views in the fragment's fields, attaches listeners that call back into the fragment,
 * and resolves two colors. The bare View references kept in this class exist so unbind() can
 * detach those listeners. unbind() may run only once per instance.
 */
package com.teltetia.qeep.client.android.fragments;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.base.LoginFragment_ViewBinding;

public class SignInFragment_ViewBinding extends LoginFragment_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind(). A null value marks the bindings as already
   * cleared.
   */
  private SignInFragment target;

  private View emailInputView;

  private TextWatcher emailTextWatcher;

  private View resetPasswordView;

  private View primaryButtonView;

  /**
   * This view and the Google view stay null when the layout lacks them, so unbind() checks both
   * before detaching.
   */
  private View facebookLoginButtonView;

  private View googleLoginButtonView;

  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    // The superclass binds its own views first, so its fields are ready before the ones below are
    // set.
    super(target, source);

    this.target = target;

    View view;
    // This lookup is optional: coordinatorLayout is left null when the layout has no such view,
    // instead of throwing.
    target.coordinatorLayout = Utils.findOptionalViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.LoginEmailText, "field 'emailView' and method 'onLoginEmailTextChanged'");
    target.emailView = Utils.castView(view, R.id.LoginEmailText, "field 'emailView'", EditText.class);
    emailInputView = view;
    // Only onTextChanged forwards, so onLoginEmailTextChanged() runs on every edit, including text
    // set from code.
    emailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onLoginEmailTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(emailTextWatcher);
    view = Utils.findRequiredView(source, R.id.LoginResetPassword, "field 'resetPassword' and method 'actionResetPassword'");
    target.resetPassword = Utils.castView(view, R.id.LoginResetPassword, "field 'resetPassword'", TextView.class);
    resetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionResetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.PrimaryButton, "method 'actionLogin'");
    primaryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionLogin();
      }
    });
    // Plain findViewById is used instead of a required lookup, so a missing button is skipped and
    // gets no listener.
    view = source.findViewById(R.id.fake_facebook_login_button);
    if (view != null) {
      facebookLoginButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.actionFacebookLogin();
        }
      });
    }
    view = source.findViewById(R.id.welcome_option_google);
    if (view != null) {
      googleLoginButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.actionGoogleLogin();
        }
      });
    }
    Context context = source.getContext();
    // Both colors are resolved once, as ints, at bind time. unbind() does not reset them.
    target.primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.colorTransparent = ContextCompat.getColor(context, android.R.color.transparent);
  }

  @Override
  public void unbind() {
    SignInFragment target = this.target;
    // A second unbind() fails here instead of calling setOnClickListener on views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.emailView = null;
    target.resetPassword = null;

    ((TextView) emailInputView).removeTextChangedListener(emailTextWatcher);
    emailTextWatcher = null;
    emailInputView = null;

    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
    primaryButtonView.setOnClickListener(null);
    primaryButtonView = null;
    if (facebookLoginButtonView != null) {
      facebookLoginButtonView.setOnClickListener(null);
      facebookLoginButtonView = null;
    }
    if (googleLoginButtonView != null) {
      googleLoginButtonView.setOnClickListener(null);
      googleLoginButtonView = null;
    }

    // The superclass unbinds last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
