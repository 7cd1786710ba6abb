/*
 * Asks the user to accept the terms during sign-up. newInstance stores an optional gender, which
 * setupLayout reads to choose male or female titles. setupLayout also fills the texts and turns
 * the terms and privacy-policy phrases into tappable spans that post SetContentEvent requests for
 * the legal screens. onNext sends a UserRegistrationRto with the terms flag set. While that call
 * runs, setProcessing disables the button and shows a spinner, and on success control passes to
 * QeepMainActivity.handleRegistrationUpdateDone.
 */
package com.teltetia.qeep.client.android.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltetia.qeep.client.android.QeepMainActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.domain.rto.register.UserRegistrationRto;
import com.teltetia.qeep.client.android.domain.rto.user.Gender;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.events.base.SetContentEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.NoBottomNavigation;
import com.teltetia.qeep.client.android.interfaces.SignUpStep;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.ApiCallback;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class MissingAgbFragment extends BaseDescriptionButtonFragment implements NoBottomNavigation, BackStackEntry, SignUpStep {

    int color;

    public static MissingAgbFragment newInstance(final String gender) {
        final Bundle args = new Bundle();

        // A null or empty gender is left out, so setupLayout falls back to "male" and uses the
        // default titles.
        if (!TextUtils.isEmpty(gender)) {
            args.putString("gender", gender);
        }

        final MissingAgbFragment fragment = new MissingAgbFragment();
        fragment.setArguments(args);

        return fragment;
    }

    protected ProgressBar btnProgressBar;

    TextView descriptionWithLinks;

    @Override
    public int getFragmentTitle() {
        return 0;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_missing_agb;
    }

    @Override
    protected void bindViews(View inflatedView) {
        super.bindViews(inflatedView);

        btnProgressBar = inflatedView.findViewById(R.id.sign_up_button_primary_progress);
        descriptionWithLinks = inflatedView.findViewById(R.id.description_text_part2);
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();

        final String gender = arguments().getString("gender", "male");

        if (description != null) {
            description.setText(getString(R.string.missing_agb_message_part1));
        }

        // Only the female case replaces the title view's text; every other value keeps whatever
        // text the layout or superclass set.
        if (gender.equals(Gender.FEMALE.toString())) {
            setToolbarTitle(R.string.fragment_title_missing_agb_female);
            if (title != null) {
                title.setText(R.string.missing_agb_title_female);
            }
        } else {
            setToolbarTitle(R.string.fragment_title_missing_agb);
        }

        if (button != null) {
            button.setText(R.string.missing_agb_btn_text);
        }

        int white = ContextCompat.getColor(getContext(), android.R.color.white);
        // The indeterminate spinner is tinted white with SRC_IN, which keeps its shape but
        // replaces its colour.
        btnProgressBar.getIndeterminateDrawable().setColorFilter(white, PorterDuff.Mode.SRC_IN);

        final String linkAGBS = getString(R.string.sign_up_link_terms);
        final String linkPS = getString(R.string.sign_up_link_policy_non_breaking);

        // Both link phrases are inserted into the formatted message, and their positions are then
        // found by searching the result.
        final String stringWithLinks = getString(R.string.missing_agb_message_part2, linkAGBS, linkPS);

        final SpannableString spannableBuilder = new SpannableString(stringWithLinks);

        final ClickableSpan agbsClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                EventBus.post(new SetContentEvent(IFragmentContentTypes.SETTINGS_LEGAL_TERMS_AND_CONDITIONS));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The span keeps the link colour from the default drawing state but removes the
                // underline.
                ds.setUnderlineText(false);
            }
        };

        final ClickableSpan psClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                EventBus.post(new SetContentEvent(IFragmentContentTypes.SETTINGS_LEGAL_PRIVACY_POLICY));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // Only the first occurrence is made clickable. For example, if linkAGBS is "Terms" at
        // index 8, the span covers 8 to 13. If a translation drops the phrase, no span is added
        // and no error is raised.
        if (stringWithLinks.contains(linkAGBS)) {
            final int start = stringWithLinks.indexOf(linkAGBS);
            final int end = start + linkAGBS.length();
            spannableBuilder.setSpan(agbsClick, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (stringWithLinks.contains(linkPS)) {
            final int start = stringWithLinks.indexOf(linkPS);
            final int end = start + linkPS.length();
            spannableBuilder.setSpan(psClick, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        descriptionWithLinks.setText(spannableBuilder);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod, and the
        // transparent highlight hides the pressed-state background.
        descriptionWithLinks.setMovementMethod(LinkMovementMethod.getInstance());
        descriptionWithLinks.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void reloadData() {

    }

    @Override
    protected void onNext() {
        // Disabling the button before enqueuing keeps repeated taps from sending duplicate
        // registration updates.
        setProcessing(true);

        final UserRegistrationRto rto = new UserRegistrationRto();
        // Only the terms flag is set on the request object.
        rto.setAgbAccepted(true);

        QeepApi.getApi().updateUserRegistrationData(rto)
                .enqueue(new ApiCallback<Void>(this) {
                    @Override
                    public void onSuccess(Call<Void> call, Response<Void> response, Map<String, String> headers, Void resultObject) {
                        final BaseActivity activity = MissingAgbFragment.this.activity();

                        // If the hosting activity is not a QeepMainActivity, a successful update
                        // leaves the screen as it is.
                        if (activity instanceof QeepMainActivity) {
                            ((QeepMainActivity) activity).handleRegistrationUpdateDone();
                        }
                    }

                    @Override
                    public void onLoadingDone() {
                        super.onLoadingDone();

                        // The button and spinner are reset here rather than in onSuccess, so they
                        // are restored whenever ApiCallback reports that loading has finished.
                        MissingAgbFragment.this.setProcessing(false);
                    }
                });
    }

    private void setProcessing(boolean processing) {
        // Both views are null-checked because this can run after the view has been torn down, when
        // the fields may be unset.
        if (button != null) {
            button.setClickable(!processing);
        }

        if (btnProgressBar != null) {
            btnProgressBar.setVisibility(processing ? View.VISIBLE : View.GONE);
        }
    }
}
