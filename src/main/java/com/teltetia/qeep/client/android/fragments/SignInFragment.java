/*
 * An email and password sign-in screen built on LoginFragment, whose inherited button, password
 * field editText, inputLayout, actionListener and signIn carry out the submission. Text changes
 * keep the button enabled only while both fields are filled. The Facebook and Google buttons do
 * not sign in here; they hand the chosen provider to SignInActivity. The reset link opens the
 * forgot-password screen.
 */
package com.teltetia.qeep.client.android.fragments;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.SignInActivity;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.domain.rto.register.UserRegistrationRto;
import com.teltetia.qeep.client.android.domain.rto.user.Gender;
import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.fragments.base.LoginFragment;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.Closable;
import com.teltetia.qeep.client.android.interfaces.UpNavigatable;
import com.teltetia.qeep.client.android.utils.EditTextUtils;
import com.teltetia.qeep.client.android.utils.LocalPersistent;

public class SignInFragment extends LoginFragment implements BackStackEntry, UpNavigatable, Closable {

    CoordinatorLayout coordinatorLayout;

    EditText emailView;

    TextView resetPassword;

    protected View buttonFacebook;

    protected View buttonGoogle;

    int primaryColor;
    int colorTransparent;

    public static SignInFragment newInstance() {
        return new SignInFragment();
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_sign_in;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        coordinatorLayout = view.findViewById(R.id.coordinator);
        emailView = view.findViewById(R.id.LoginEmailText);
        resetPassword = view.findViewById(R.id.LoginResetPassword);
        buttonFacebook = view.findViewById(R.id.fake_facebook_login_button);
        buttonGoogle = view.findViewById(R.id.welcome_option_google);
    }

    @Override
    public void setupLayout() {
        super.setupLayout();
        setToolbarTitle(R.string.sign_in_title);

        button.setText(R.string.sign_in_button);
        // Starts disabled; onUserInputChanged enables it once both fields contain text.
        button.setEnabled(false);

        resetPassword.setText(R.string.sign_in_forgot_password);
        resetPassword.setOnClickListener((v) -> actionResetPassword());

        buttonFacebook.setOnClickListener((v) -> actionFacebookLogin());

        buttonGoogle.setOnClickListener((v) -> actionGoogleLogin());

        // A stored profile with female gender selects the female wording of the reset link;
        // without a stored profile the default text stays.
        MeRto me = LocalPersistent.getInstance().getMeRto();
        if (me != null) {
            Gender gender = me.getUserRto().getGender();
            if (gender == Gender.FEMALE) {// female
                resetPassword.setText(R.string.sign_in_forgot_password_female);
            }
        }

        // The inherited actionListener handles the keyboard action on the password field.
        editText.setOnEditorActionListener(actionListener);

        button.setOnClickListener((v) -> actionLogin());

        // Every change in the email field checks again whether the button may be enabled.
        emailView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onLoginEmailTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void onLoginEmailTextChanged() {
        onUserInputChanged();
    }

    @Override
    protected void onUserInputChanged() {
        super.onUserInputChanged();
        String emailText = EditTextUtils.getTextFrom(emailView);
        String passwordText = EditTextUtils.getTextFrom(editText);
        button.setEnabled(!(TextUtils.isEmpty(emailText) || TextUtils.isEmpty(passwordText)));
    }

    @Override
    public void promtForClose() {

    }

    @Override
    public boolean isClosable() {
        return true;
    }

    public void actionLogin() {
        // isProcessing blocks a second submit while one is in progress.
        if (button != null && !button.isProcessing()) {
            setButtonProgressing(true);

            String emailText = EditTextUtils.getTextFrom(emailView);
            String passwordText = EditTextUtils.getTextFrom(editText);

            // Only when both fields are empty is the progress state reset without submitting; any
            // other input clears the previous error and calls signIn.
            if (TextUtils.isEmpty(emailText) && TextUtils.isEmpty(passwordText)) {
                setButtonProgressing(false);
            } else {
                inputLayout.setError(null);
                signIn(emailText, passwordText);
            }
        }
    }

    public void actionResetPassword() {
        BaseActivity context = activity();
        // Only a FragmentManagerActivity host can open the forgot-password screen, which slides in
        // right to left.
        if (context instanceof FragmentManagerActivity) {
            ((FragmentManagerActivity) context).showDetailFragment(IFragmentContentTypes.FORGOT_PASSWORD, FragmentManagerActivity.AnimationDirection.RIGHT_TO_LEFT);
        }
    }

    /**
     * Both social buttons only pass null and a provider to SignInActivity, which handles the rest;
     * other hosts ignore the tap.
     */
    public void actionFacebookLogin() {
        BaseActivity activity = activity();
        if (activity instanceof SignInActivity) {
            ((SignInActivity) activity).onSignInFinished(null, UserRegistrationRto.Provider.Facebook);
        }
    }


    public void actionGoogleLogin() {
        BaseActivity activity = activity();
        if (activity instanceof SignInActivity) {
            ((SignInActivity) activity).onSignInFinished(null, UserRegistrationRto.Provider.Google);
        }

    }
}
