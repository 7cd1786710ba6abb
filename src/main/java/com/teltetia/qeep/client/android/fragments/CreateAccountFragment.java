/*
 * First sign-up screen: shows the create-account description with tappable terms and privacy
 * links, plus a get-started button. The link texts are formatted into the description string and
 * then found again with indexOf, so ClickableSpans can be laid over them; tapping one posts a
 * SetContentEvent on the bus to open the matching legal page. onNext marks the registration as a
 * Qeep-provider sign-up with terms accepted and advances SignUpActivity.
 */
package com.teltetia.qeep.client.android.fragments;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.domain.rto.register.UserRegistrationRto;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.events.base.SetContentEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.fragments.auth.SignUpActivity;

public class CreateAccountFragment extends BaseDescriptionButtonFragment {
    @Override
    protected void setupLayout() {
        super.setupLayout();

        if (title != null) {
            title.setText(getString(R.string.sign_up_create_account_description_title));
        }

        // The same strings are substituted into the format and searched for afterwards, so each
        // span covers the first occurrence of its link text in the final string.
        final String lnkTerms = getString(R.string.sign_up_link_terms);
        final String lnkPolicy = getString(R.string.sign_up_link_policy_non_breaking);
        final String html = getString(R.string.sign_up_create_account_description,
                lnkTerms,
                lnkPolicy);

        if (description != null) {

            SpannableString ss = new SpannableString(html);
            ClickableSpan clickableSpanTerms = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    EventBus.post(new SetContentEvent(IFragmentContentTypes.SETTINGS_LEGAL_TERMS_AND_CONDITIONS, FragmentManagerActivity.AnimationDirection.NONE));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Keeps the link colour applied by super but drops the underline.
                    ds.setUnderlineText(false);
                }
            };
            ClickableSpan clickableSpanPolicy = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    EventBus.post(new SetContentEvent(IFragmentContentTypes.SETTINGS_LEGAL_PRIVACY_POLICY, FragmentManagerActivity.AnimationDirection.NONE));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };

            int indexStart = html.indexOf(lnkTerms);
            int indexEnd = indexStart + lnkTerms.length();
            ss.setSpan(clickableSpanTerms, indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            indexStart = html.indexOf(lnkPolicy);
            indexEnd = indexStart + lnkPolicy.length();
            ss.setSpan(clickableSpanPolicy, indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            description.setText(ss);
            // LinkMovementMethod is what routes taps to the spans; the transparent highlight hides
            // the tap flash.
            description.setMovementMethod(LinkMovementMethod.getInstance());
            description.setHighlightColor(Color.TRANSPARENT);
        }

        if (button != null) {
            button.setText(getString(R.string.sign_up_button_get_started));
            // Always enabled, since this step has no input to validate.
            button.setEnabled(true);
        }

    }

    @Override
    protected void onNext() {
        BaseActivity activity = activity();
        // Outside SignUpActivity the button does nothing.
        if (activity instanceof SignUpActivity) {
            SignUpActivity signUpActivity = (SignUpActivity) activity;
            signUpActivity.getUserRegistrationRto().setProvider(UserRegistrationRto.Provider.Qeep);
            // Tapping get started counts as accepting the terms linked in the description.
            signUpActivity.getUserRegistrationRto().setAgbAccepted(true);
            signUpActivity.next();
        }
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_create_account;
    }

    @Override
    public int getFragmentTitle() {
        return R.string.sign_up_create_account_title;
    }

}
