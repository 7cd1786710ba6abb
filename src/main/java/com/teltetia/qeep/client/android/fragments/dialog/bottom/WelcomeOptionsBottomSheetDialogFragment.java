/*
 * Welcome-screen bottom sheet offering sign-in options and a terms and privacy line with two
 * tappable links. bindViews looks up the views, then setupLayout routes each tap to onOptionClick.
 * Option buttons pass their view id, and links pass a content type code and then dismiss. Any
 * dismissal unlocks the UI of a hosting BaseWelcomeActivity.
 */
package com.teltetia.qeep.client.android.fragments.dialog.bottom;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.BaseWelcomeActivity;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseBottomSheetDialogFragment;

public class WelcomeOptionsBottomSheetDialogFragment extends BaseBottomSheetDialogFragment {

    /**
     * These fields are filled in bindViews and used without null checks in setupLayout, so
     * bindViews must run first.
     */
    TextView termsPrivacyPolicyTextView;
    View fakeFacebookLoginButton;
    View welcomeOptionGoogle;
    View welcomeOptionMail;

    public static WelcomeOptionsBottomSheetDialogFragment newInstance() {
        return new WelcomeOptionsBottomSheetDialogFragment();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // getActivity() may be null or some other activity, and the instanceof check covers both
        // cases. The unlock runs before the base dismissal logic.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseWelcomeActivity) {
            ((BaseWelcomeActivity) activity).unlockUi();
        }
        super.onDismiss(dialog);
    }

    @Override
    protected int layoutRes() {
        return R.layout.welcome_options_bottom_sheet;
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        fakeFacebookLoginButton = rootView.findViewById(R.id.fake_facebook_login_button);
        welcomeOptionGoogle = rootView.findViewById(R.id.welcome_option_google);
        welcomeOptionMail = rootView.findViewById(R.id.welcome_option_mail);
        termsPrivacyPolicyTextView = rootView.findViewById(R.id.terms_privcy_policy_text_view);
    }

    @Override
    protected void setupLayout() {

        // Unlike the link spans below, these listeners do not call dismiss() themselves; each
        // passes the clicked view's id as the option code.
        fakeFacebookLoginButton.setOnClickListener(v -> {
            onOptionClick(R.id.fake_facebook_login_button);
        });

        welcomeOptionGoogle.setOnClickListener(v -> {
            onOptionClick(R.id.welcome_option_google);
        });

        welcomeOptionMail.setOnClickListener(v -> {
            onOptionClick(R.id.welcome_option_mail);
        });

        TextView termsPrivacyPolicyTextView = this.termsPrivacyPolicyTextView;

        String termsPrivacyPolicySpan1 = getString(R.string.sign_up_link_terms);
        String termsPrivacyPolicySpan2 = getString(R.string.sign_up_link_policy_non_breaking);
        // Both link strings are inserted into the template and are found again later by text
        // search to place their spans.
        String termsPrivacyPolicyText = getString(R.string.welcome_terms_policy, termsPrivacyPolicySpan1, termsPrivacyPolicySpan2);
        SpannableString termsPrivacyPolicySpannableString = new SpannableString(termsPrivacyPolicyText);
        // The context is captured once here; the spans check it for null because a detached
        // fragment returns null.
        Context context = getContext();

        ClickableSpan termsClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // option code for the terms link
                onOptionClick(IFragmentContentTypes.SETTINGS_LEGAL_TERMS_AND_CONDITIONS);
                dismiss();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link drops its underline and, when a context exists, uses the muted
                // black_two_40 color instead of the default link color.
                ds.setUnderlineText(false);
                if (context != null) {
                    ds.setColor(context.getResources().getColor(R.color.black_two_40));
                }
            }
        };

        ClickableSpan policyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // option code for the privacy policy link
                onOptionClick(IFragmentContentTypes.SETTINGS_LEGAL_PRIVACY_POLICY);
                dismiss();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                if (context != null) {
                    ds.setColor(context.getResources().getColor(R.color.black_two_40));
                }
            }
        };

        // The contains check keeps indexOf from returning -1, which would make an invalid span
        // range. indexOf finds only the first copy, so a match at index 10 of a 5-character link
        // spans 10 to 15.
        if (termsPrivacyPolicyText.contains(termsPrivacyPolicySpan1)) {
            int startIndex = termsPrivacyPolicyText.indexOf(termsPrivacyPolicySpan1);
            termsPrivacyPolicySpannableString.setSpan(termsClickableSpan, startIndex, startIndex + termsPrivacyPolicySpan1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (termsPrivacyPolicyText.contains(termsPrivacyPolicySpan2)) {
            int startIndex = termsPrivacyPolicyText.indexOf(termsPrivacyPolicySpan2);
            termsPrivacyPolicySpannableString.setSpan(policyClickableSpan, startIndex, startIndex + termsPrivacyPolicySpan2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        termsPrivacyPolicyTextView.setText(termsPrivacyPolicySpannableString);
        // LinkMovementMethod routes touches on the text to the spans' onClick methods; without it
        // the links render but ignore taps.
        termsPrivacyPolicyTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
