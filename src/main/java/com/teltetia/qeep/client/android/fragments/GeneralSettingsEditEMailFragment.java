/*
 * Lets the user view or change their email address and ask for a new confirmation mail. Every text
 * edit and every change of the activity-wide last-try timestamp re-runs preValidateEMailAddress,
 * which compares the entered address with the current and pending address held in meRto and picks
 * a description text and button state. Submitting goes through processUserInput and
 * validateEMailAddress: a known address leads to the resend dialog or the change dialog, while a
 * new one is first checked by the server and then confirmed by the user before the update request
 * is sent. A successful update reloads the user data through meViewModel, and a successful resend
 * stores the current time as the new last-try timestamp.
 */
package com.teltetia.qeep.client.android.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.domain.rto.register.UserRegistrationRto;
import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.events.ProgressCircleEvent;
import com.teltetia.qeep.client.android.model.ValidationResult;
import com.teltetia.qeep.client.android.model.viewmodel.LastTryTimeStampViewModel;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.UserInputValidationByHeaderCallback;
import com.teltetia.qeep.client.android.network.callback.base.ApiCallback;
import com.teltetia.qeep.client.android.utils.StaticMethods;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class GeneralSettingsEditEMailFragment extends EditGeneralSettingsTextInputFragment {

    /**
     * Resend lock in milliseconds: 10 * 60 * 1000 = 600000, so a resend at time t keeps the button
     * disabled until t + 600000.
     */
    static final int LOCK_DOWN_TIME = 10 * 60 * 1000;

    RelativeLayout editContainer;

    TextView description;
    ImageView warningView;

    int errorColor;
    int normalColor;
    String titleEmail;

    private ProgressDialog loading;
    /**
     * Zero means no resend has been recorded, and 0 + LOCK_DOWN_TIME is far below the current
     * clock, so the lock is off until the ViewModel reports a real timestamp.
     */
    private long lastTryTimestamp = 0;
    /**
     * Comes from a ViewModelProvider scoped to the activity, so every fragment of that activity
     * reads and writes the same timestamp.
     */
    private LastTryTimeStampViewModel timeStampViewModel;
    private MeRto meRto;
    /**
     * Last text handed to setDescription, kept so that a repeated text does not start another
     * fade.
     */
    private String currentDescription;
    /**
     * Last visibility requested for the primary button; it starts false, so the first request for
     * a visible button runs the fade-in.
     */
    private boolean buttonVisibility;

    public static GeneralSettingsEditEMailFragment newInstance(
            final Bundle bundle
    ) {
        GeneralSettingsEditEMailFragment fragment = new GeneralSettingsEditEMailFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_edit_email;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        description = (TextView) view.findViewById(R.id.settings_edit_detail_description);
        editContainer = (RelativeLayout) view.findViewById(R.id.edit_container);
        warningView = (ImageView) view.findViewById(R.id.warning);
        Context context = getContext();
        if (context != null) {
            errorColor = ContextCompat.getColor(context, R.color.red_dark);
            normalColor = ContextCompat.getColor(context, R.color.black_two_60);
        }
    }

    @Override
    protected void setup() {
        super.setup();
        final BaseActivity activity = this.activity();
        if (activity != null) {
            // Scoping to the activity rather than the fragment lets a lock set by an earlier
            // instance of this screen still apply here.
            timeStampViewModel = new ViewModelProvider(activity).get(
                    LastTryTimeStampViewModel.class);
            // Bound to the view lifecycle, so updates stop when the view is destroyed; each new
            // timestamp re-evaluates the entered address, which turns on the locked state right
            // after a successful resend.
            timeStampViewModel.getLastTryTimestamp().observe(
                    getViewLifecycleOwner(), timeStamp -> {
                        lastTryTimestamp = timeStamp;
                        preValidateEMailAddress();
                    });
        }
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        // Lets the container animate its size when the description text or the button visibility
        // changes.
        editContainer.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        if (TextUtils.isEmpty(optionTitle)) {
            setToolbarTitle(R.string.sign_up_email_title);
        } else {
            setToolbarTitle(optionTitle);
        }
        primaryButton.setText(R.string.email_verification_button_send);
        editText.setOnEditorActionListener(actionListener);
        // Replays the stored user data, because onMeRtoAvailable skips filling the field while
        // editText is still null.
        onMeRtoAvailable(meRto);
    }

    @Override
    protected void onMeRtoAvailable(final MeRto meRto) {
        // A pending address takes precedence over the current one.
        if (meRto != null) {
            this.meRto = meRto;
            String email = this.meRto.getEmailAddress();
            String pendingEmail = this.meRto.getEmailAddressPending();
            if (editText != null) {
                if (!TextUtils.isEmpty(email)) {
                    editText.setText(email);
                }
                if (!TextUtils.isEmpty(pendingEmail)) {
                    editText.setText(pendingEmail);
                }
            }
        }

    }

    /**
     * Updates description and button state for the entered address,
     * compared against the current and the pending address of the user.
     * A resend is locked for {@link #LOCK_DOWN_TIME} after the last try.
     */
    private void preValidateEMailAddress() {
        if (editText != null) {
            String enteredAddress =
                    String.valueOf(editText.getText());
            // An invalid address is checked before meRto, so the error appears even before the
            // user data has loaded.
            if (!StaticMethods.isValidEmail(
                    enteredAddress)) {
                showInvalidAddress();

            } else {

                // With no user data loaded, a valid address leaves the description and button as
                // they were.
                if (meRto != null) {
                    String originalEMail = meRto.getEmailAddress();
                    String pendingEMail = meRto.getEmailAddressPending();

                    if (originalEMail != null && originalEMail.equals(
                            enteredAddress)) {

                        // A confirmed current address needs no action, so the button is hidden
                        // rather than only disabled.
                        if (meRto.isEmailConfirmed()) {
                            showAlreadyConfirmed();
                        } else if (lastTryTimestamp + LOCK_DOWN_TIME >
                                System.currentTimeMillis()) {
                            showLockedVerificationUI();
                        } else {
                            showNotVerifiedUI();
                        }

                    } else if (pendingEMail != null && pendingEMail.equals(
                            enteredAddress)) {

                            // The pending address is by definition not yet confirmed, so only the
                            // lock decides between the two states.
                            if (lastTryTimestamp + LOCK_DOWN_TIME >
                                    System.currentTimeMillis()) {
                                showLockedVerificationUI();
                            } else {
                                showNotVerifiedUI();
                            }
                    } else {
                        // neither original nor pending
                        showChangeVerificationHint();
                    }
                }
            }
        }
    }

    /**
     * Chooses the submit action: the pending or an unconfirmed current address leads to the resend
     * dialog, the confirmed current address goes straight to the change dialog, and any other
     * address is first sent to the server for validation. The progress dialog is closed before
     * each dialog so the two do not overlap.
     */
    private void validateEMailAddress(
            final UserRegistrationRto registrationRto
    ) {

        if (meRto != null && registrationRto != null &&
                !TextUtils.isEmpty(registrationRto.getEmail())) {

            if (registrationRto.getEmail().equals(
                    meRto.getEmailAddressPending())) {
                setButtonProgressing(false);
                onResendButtonClicked();
                return;
            }

            if (registrationRto.getEmail().equals(meRto.getEmailAddress())) {
                setButtonProgressing(false);

                // Re-submitting the unconfirmed current address means another confirmation mail is
                // wanted rather than a change.
                if (!meRto.isEmailConfirmed()) {
                    onResendButtonClicked();
                } else {
                    showConfirmationDialog(registrationRto);
                }

                return;
            }

            // The server validates the address under the key "email"; only on success is the user
            // asked to confirm the change.
            HashMap<String, String> validationHashMap = new HashMap<>();
            validationHashMap.put("email", registrationRto.getEmail());

            QeepApi.getApi().validateUserInput(
                    validationHashMap).enqueue(
                    new UserInputValidationByHeaderCallback<Void>(this) {
                        @Override
                        public void onSuccess(
                                final int i,
                                final Map<String, String> map,
                                final Void aVoid
                        ) {

                            setButtonProgressing(false);
                            showConfirmationDialog(registrationRto);
                        }

                        @Override
                        public void onFiledValidationFailed(
                                final Void data,
                                final List<ValidationResult> validationResults,
                                final String firstErrorMessage
                        ) {

                            // Validation errors are passed on with only the first message.
                            onUserInputValidationFailedWithMessage(
                                    firstErrorMessage);
                        }
                    });
        } else {
            // Missing user data or an empty address ends the submit without a request, but the
            // progress dialog still has to be closed.
            setButtonProgressing(false);
        }
    }

    private void showInvalidAddress() {
        setDescription(R.string.email_verification_text_invalid,
                true);
        setButtonEnabledVisible(false, true);
    }

    private void showChangeVerificationHint() {
        // Names the current address in the hint; with no user data the placeholder is filled with
        // an empty string.
        setDescription(getString(
                R.string.email_verification_text_hint_mail, meRto != null ?
                        meRto.getEmailAddress() : ""), false);
        setButtonEnabledVisible(true, true);
    }

    private void showAlreadyConfirmed() {
        setDescription(R.string.email_verification_text_verified,
                false);
        setButtonEnabledVisible(false, false);
    }

    private void showNotVerifiedUI() {
        setDescription(R.string.email_verification_text_not_verified,
                true);
        setButtonEnabledVisible(true, true);
    }

    private void showLockedVerificationUI() {
        setDescription(R.string.email_verification_text_confirm,
                false);
        setButtonEnabledVisible(false, true);
    }

    /**
     * Fades the button only when its visibility actually changes, while the enabled state is
     * applied on every call. On a fade-in the button is made visible at alpha 0 as the animation
     * starts, so it does not flash at full opacity; on a fade-out it is set to GONE only after the
     * animation ends, so the fade stays visible.
     */
    private void setButtonEnabledVisible(
            final boolean buttonEnabled,
            final boolean buttonVisibility
    ) {
        if (primaryButton != null) {
            if (this.buttonVisibility != buttonVisibility) {
                this.buttonVisibility = buttonVisibility;
                if (buttonVisibility) {
                    primaryButton.animate().alpha(1.0f).setDuration(200L).setListener(
                            new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(final Animator animation) {
                                    super.onAnimationStart(animation);
                                    if (primaryButton != null) {
                                        primaryButton.setVisibility(View.VISIBLE);
                                        primaryButton.setAlpha(0.0f);
                                    }
                                }
                            });
                } else {
                    primaryButton.animate().alpha(0.0f).setDuration(200L).setListener(
                            new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(final Animator animation) {
                                    super.onAnimationEnd(animation);
                                    if (primaryButton != null) {
                                        primaryButton.setVisibility(View.GONE);
                                    }
                                }
                            });
                }
            }
            primaryButton.setEnabled(buttonEnabled);
        }
    }

    /**
     * Does nothing while the fragment has no context, so a late update after detaching is dropped.
     */
    private void setDescription(
            final int stringRes,
            final boolean isError
    ) {
        Context context = getContext();
        if (context != null) {
            setDescription(context.getString(stringRes), isError);
        }
    }

    /**
     * Fades the old text out over 150 ms, swaps text and colour at the end of that fade, then
     * fades back in. The listener is cleared before the fade-in because the same animator is
     * reused; otherwise the end of the fade-in would run the swap again.
     */
    private void setDescription(
            final String text,
            final boolean isError
    ) {

        if (text.equals(currentDescription)) {
            return;
        }

        currentDescription = text;
        if (description != null) {
            description.animate().alpha(0.0f).setDuration(150L).setListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(final Animator animation) {
                            super.onAnimationEnd(animation);
                            if (description != null) {
                                description.setText(text);
                                if (isError) {
                                    description.setTextColor(errorColor);
                                } else {
                                    description.setTextColor(normalColor);
                                }
                                description.animate().setListener(null)
                                        .alpha(1.0f).setDuration(150L);
                            }
                        }
                    });
        }
        // The warning icon switches at once, not after the text fade.
        setWarningEnabled(isError);
    }

    private void setWarningEnabled(boolean enabled) {
        warningView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds one non-cancelable spinner dialog on first use and reuses it for every later show and
     * hide, so the user cannot dismiss it while a request runs.
     */
    @Override
    protected void setButtonProgressing(
            boolean progressing
    ) {
        if (loading == null) {
            loading = new ProgressDialog(getContext());
            loading.setCancelable(false);
            loading.setMessage(getString(R.string.settings_general_please_wait));
            loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        if (progressing) {
            loading.show();
        } else {
            loading.cancel();
            loading.dismiss();
        }
    }

    @Override
    protected void processUserInput() {
        // An empty value ends the submit without showing progress or sending a request.
        if (optionValue != null && !TextUtils.isEmpty(optionValue)) {
            this.setButtonProgressing(true);
            UserRegistrationRto registrationRto = new UserRegistrationRto();
            registrationRto.setEmail(optionValue);
            this.validateEMailAddress(registrationRto);
        }
    }

    @Override
    protected void setError(final String error) {
        if (error != null) {
            setDescription(error, true);
        }
    }

    /**
     * Only the positive button sends the update; the negative button just closes the dialog and
     * leaves the stored address as it was.
     */
    private void showConfirmationDialog(
            final UserRegistrationRto registrationRto
    ) {
        final BaseActivity activity = this.activity();
        if (activity != null) {
            AlertDialog.Builder builder = activity.getDefaultAlertDialogBuilder();
            builder.setTitle(R.string.settings_edit_email_dialog_title)
                    .setMessage(R.string.settings_edit_email_dialog_message);
            builder.setPositiveButton(R.string.yes_please_change,
                    (dialog, which) -> sendUpdateEMailAddress(
                            registrationRto));
            builder.setNegativeButton(R.string.no, null);
            builder.create().show();
        }
    }

    private void sendUpdateEMailAddress(
            final UserRegistrationRto registrationRto
    ) {

        // The progress dialog is closed in onLoadingDone rather than in onSuccess, so it does not
        // depend on which result arrives.
        this.setButtonProgressing(true);
        QeepApi.getApi().updateUserRegistrationData(
                registrationRto).enqueue(new UserInputValidationByHeaderCallback<Void>(
                this) {
            @Override
            public void onSuccess(
                    final int i,
                    final Map<String, String> map,
                    final Void aVoid
            ) {
                // Reloading the user data updates meRto through onMeRtoAvailable, which is where
                // the new pending address reaches this screen.
                if (meViewModel != null) {
                    meViewModel.loadMe();
                }
            }

            @Override
            public void onFiledValidationFailed(
                    final Void data,
                    final List<ValidationResult> validationResults,
                    final String firstErrorMessage
            ) {
                onUserInputValidationFailedWithMessage(firstErrorMessage);
            }

            @Override
            public void onLoadingDone() {
                super.onLoadingDone();
                setButtonProgressing(false);
            }
        });
    }

    public void onResendButtonClicked() {
        this.resendConfirmationWithConfirmation();
    }

    private void resendConfirmationWithConfirmation() {
        final BaseActivity activity = this.activity();
        if (activity != null) {
            AlertDialog.Builder builder = activity.getDefaultAlertDialogBuilder();
            builder.setTitle(R.string.settings_email_send_confirmation_link_title)
                    .setMessage(
                            R.string.settings_email_send_confirmation_link_message);
            builder.setPositiveButton(R.string.yes_please_send_again,
                    (dialog, which) -> resendConfirmation());
            builder.setNegativeButton(R.string.no, null);
            builder.create().show();
        }
    }

    private void resendConfirmation() {
        setButtonProgressing(true);
        // The callback is bound to the activity, not to the fragment.
        QeepApi.getApi().resendConfirmationEMail().enqueue(
                new ApiCallback<Void>(this.activity()) {
                    @Override
                    public void onSuccess(
                            final Call<Void> call,
                            final Response<Void> response,
                            final Map<String, String> headers,
                            final Void result
                    ) {
                        // Writing the timestamp notifies the observer from setup, which re-runs
                        // the pre-validation and shows the locked state.
                        if (timeStampViewModel != null) {
                            timeStampViewModel.getLastTryTimestamp().setValue(
                                    System.currentTimeMillis());
                        }

                        final BaseActivity activity = activity();
                        if (activity != null) {
                            activity.showAlertDialog(getString(
                                    R.string.settings_edit_email_confirmation_sent_message));
                        }
                    }

                    @Override
                    public void onLoadingDone() {
                        super.onLoadingDone();
                        setButtonProgressing(false);
                    }
                });
    }

    /**
     * Otto event handler: when a progress circle elsewhere is hidden, this dialog closes too,
     * keeping both indicators in step.
     */
    @Subscribe
    public void handlenewProgressCircleEvent(
            ProgressCircleEvent event
    ) {
        if (event.visibility == View.GONE) {
            setButtonProgressing(false);
        }
    }

    @Override
    protected int getDrawableRes() {
        return R.drawable.ic_close_grey;
    }

    /**
     * Each edit of the text field re-evaluates the address and updates the description and button.
     */
    @Override
    protected void onUserInputChanged() {
        super.onUserInputChanged();
        preValidateEMailAddress();
    }

    @Override
    public void onDestroyView() {
        // Leaving with the confirmed address entered drops a pending change.
        if(this.meRto!=null && this.editText!=null) {
            String enteredEmail = String.valueOf(this.editText.getText());
            // Sent only when the confirmed current address is entered and a pending change exists;
            // storing the current address again drops the pending one.
            if(enteredEmail.equals(this.meRto.getEmailAddress()) && this.meRto.isEmailConfirmed() && this.meRto.getEmailAddressPending()!=null) {
                UserRegistrationRto registrationRto = new UserRegistrationRto();
                registrationRto.setEmail(enteredEmail);
                // The callback is bound to the activity because this fragment's view is being
                // destroyed; validation failures are ignored.
                QeepApi.getApi().updateUserRegistrationData(registrationRto).enqueue(new UserInputValidationByHeaderCallback<Void>(activity()) {
                    @Override
                    public void onSuccess(int httpStatusCode, Map<String, String> headers, Void dataOrNull) {
                        if(meViewModel!=null) {
                            meViewModel.loadMe();
                        }
                    }

                    @Override
                    public void onFiledValidationFailed(Void dataOrNull, List<ValidationResult> validationResults, String firstErrorMessage) {

                    }
                });
            }
        }
        super.onDestroyView();
    }
}
