/*
 * Sign-up step where the user enters a six-digit verification code sent to their email. setup
 * attaches to an activity-scoped CodeRequiredViewModel; when its registration data brings an email
 * not yet recorded in Storage, a code email is requested, and success or a 403 locks the resend
 * link behind a 120-second countdown whose end time lives in the view model. A LoopingHandler
 * re-runs updateTime every second to switch between the locked text and the resend link; it is
 * stopped in onStop and restarted in onResume. Typing six characters calls onNext, which either
 * runs a SafetyNet reCAPTCHA first when the view model asks for it, or sends the code straight
 * away.
 */
package com.teltetia.qeep.client.android.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.teltetia.qeep.client.android.QeepMainActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.domain.rto.register.UserRegistrationRto;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.NoBottomNavigation;
import com.teltetia.qeep.client.android.interfaces.SignUpStep;
import com.teltetia.qeep.client.android.model.ValidationResult;
import com.teltetia.qeep.client.android.model.rto.CaptchaRto;
import com.teltetia.qeep.client.android.model.rto.ErrorRto;
import com.teltetia.qeep.client.android.model.viewmodel.CodeRequiredViewModel;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.UserInputValidationByHeaderCallback;
import com.teltetia.qeep.client.android.network.callback.base.ApiCallback;
import com.teltetia.qeep.client.android.utils.LoopingHandler;
import com.teltetia.qeep.client.android.utils.StaticMethods;
import com.teltetia.qeep.client.android.utils.Storage;
import com.teltetia.qeep.client.android.view.widget.CodeEditText;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class CodeRequiredFragment extends BaseDescriptionButtonFragment implements NoBottomNavigation, BackStackEntry, SignUpStep {
    protected CodeEditText codeEditText;
    protected TextView emailTextView;
    protected ProgressBar progressBar;
    protected TextView subtextResend;
    protected TextView subtextResendLocked;
    private CodeRequiredViewModel viewModel;
    private LoopingHandler handler;
    /**
     * Seconds left on the resend lock, recomputed from the view model's end timestamp and shown in
     * the locked text; zero until a countdown exists.
     */
    private long remaining;
    private View editEmailLink;
    int color;

    private Task<SafetyNetApi.RecaptchaTokenResponse> recaptchaTokenResponseTask;
    private SafetyNetClient safetyNetClient;

    public static CodeRequiredFragment newInstance() {
        Bundle args = new Bundle();

        CodeRequiredFragment fragment = new CodeRequiredFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_code_required;
    }

    @Override
    protected void setup() {
        super.setup();
        // Reset before observing so the locked text formats 0 seconds until updateTime or
        // setupCountdown sets a real value.
        remaining = 0;

        BaseActivity activity = activity();
        if (activity != null) {
            // Scoped to the activity rather than this fragment, so the email, captcha flag and
            // countdown end time outlive this fragment's view and are shared with anything else
            // using this view model in the same activity.
            viewModel = new ViewModelProvider(activity).get(CodeRequiredViewModel.class);
            viewModel.getData().observe(getViewLifecycleOwner(), userRegistrationRto -> {
                String email = userRegistrationRto.getEmail();
                if (email != null) {
                    if (emailTextView != null) {
                        emailTextView.setText(email);
                    }
                    if (subtextResendLocked != null) {
                        subtextResendLocked.setText(
                                getString(R.string.code_required_resend_locked_text_email_time, email, remaining));
                    }
                    // Storage remembers the last address a code was sent to, so observing the same
                    // email again sends no new mail, while a changed email does.
                    if (!email.equals(Storage.getValue("KEY_VERIFICATION_CODE_EMAIL_TRIGGERED"))) {
                        triggerVerificationCodeEmail(email);
                    }
                }
            });
        }
    }

    @Override
    protected void bindViews(View root) {
        super.bindViews(root);

        codeEditText = root.findViewById(R.id.code_edit_text);
        emailTextView = root.findViewById(R.id.description_email);
        progressBar = root.findViewById(R.id.progress_bar);
        subtextResend = root.findViewById(R.id.resend_text);
        subtextResendLocked = root.findViewById(R.id.resend_locked_text);
        editEmailLink = root.findViewById(R.id.edit);
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();

        setToolbarTitle(getFragmentTitle());

        codeEditText.requestFocus();
        codeEditText.showKeyboard(activity(), 500);
        codeEditText.setTextChangeListener(s -> {
            // a complete code is submitted right away
            if (s.length() == 6) {
                onNext();
            }
        });

        if (subtextResend != null) {
            subtextResend.setOnClickListener(v -> resendVerificationCodeEmail());
        }

        editEmailLink.setOnClickListener(v -> editEmail());
    }

    /**
     * Derives remaining seconds from the stored end timestamp by integer division (an end 45,500
     * ms away gives 45) and toggles the two resend views; at zero or below the link is enabled and
     * the handler stops itself. With no timestamp the previous remaining value is kept.
     */
    private void updateTime() {
        if (viewModel != null && viewModel.getCountdownEndTimestamp() != null &&
                viewModel.getCountdownEndTimestamp().getValue() != null) {
            remaining = (viewModel.getCountdownEndTimestamp().getValue() - System.currentTimeMillis()) / 1000;
        }

        if (remaining <= 0) {
            if (subtextResendLocked != null) {
                subtextResendLocked.setVisibility(View.GONE);
            }
            if (subtextResend != null) {
                subtextResend.setVisibility(View.VISIBLE);
                setResendButtonEnabled(true);
            }
            if (handler != null && handler.isRunning()) {
                handler.stop();
            }
        } else {
            if (subtextResend != null) {
                subtextResend.setVisibility(View.GONE);
                setResendButtonEnabled(false);
            }
            // The locked text is only shown once an email is known, since its string needs both
            // the address and the seconds.
            if (viewModel != null && subtextResendLocked != null) {
                if (viewModel.getData().getValue() != null) {
                    String email = viewModel.getData().getValue().getEmail();
                    if (email != null) {
                        if (subtextResendLocked != null) {
                            subtextResendLocked.setVisibility(View.VISIBLE);
                            subtextResendLocked.setText(
                                    getString(R.string.code_required_resend_locked_text_email_time, email, remaining));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        setToolbarTitle(getFragmentTitle());
        if (viewModel != null) {
            if (null != viewModel.getCountdownEndTimestamp()) {

                Long end = viewModel.getCountdownEndTimestamp().getValue();

                // Only restarts the ticker while at least one whole second of the lock remains;
                // onStop stopped it, and the end time survived in the view model.
                if (end != null && (end - System.currentTimeMillis()) / 1000 > 0) {
                    updateTime();
                    if (handler == null) {
                        // Created lazily and reused; the isRunning check avoids starting an
                        // already running handler a second time.
                        handler = new LoopingHandler(this::updateTime);
                    }
                    if (!handler.isRunning()) {
                        handler.start(1000);
                    }
                }
            }
        }
    }

    /**
     * duration is in seconds: 120 stores now + 120,000 ms as the end timestamp, refreshes the
     * views at once and then ticks every 1000 ms. Non-positive durations do nothing; viewModel
     * must already be set.
     */
    private void setupCountdown(final long duration) {
        if (duration > 0) {
            this.remaining = duration;
            final long endTimestamp;
            endTimestamp = System.currentTimeMillis() + (duration * 1000);
            viewModel.setCountdownEndTimestamp(endTimestamp);

            updateTime();
            if (handler == null) {
                handler = new LoopingHandler(this::updateTime);
            }
            if (!handler.isRunning()) {
                handler.start(1000);
            }
        }
    }

    private void triggerVerificationCodeEmail(String email) {
        // The email argument isn't part of the request; it is only written to Storage on success
        // to suppress repeat mails to that address.
        QeepApi.getApi().requestVerificationCallEmail().enqueue(new UserInputValidationByHeaderCallback<Void>(this) {
            @Override
            public void onSuccess(int statusCode, Map<String, String> qeepHeaders, Void resultData) {
                Storage.setValue("KEY_VERIFICATION_CODE_EMAIL_TRIGGERED", email);
                lockResendButton();
            }

            @Override
            public void onAuthorizedFailed(final int statusCode, final Void dataOrNull, final List<ValidationResult> validationResults,
                                           final String firstErrorMessage) {
                // A 403 locks the resend link like success does, but Storage isn't updated, so the
                // same email triggers another request the next time it is observed.
                if (statusCode == 403) {
                    // disable button
                    lockResendButton();
                } else {
                    super.onAuthorizedFailed(statusCode, dataOrNull, validationResults, firstErrorMessage);

                }
            }

            @Override
            public void onFiledValidationFailed(final Void dataOrNull, final List<ValidationResult> validationResults, final String firstErrorMessage) {
                // ignore for this call
            }
        });
    }

    /**
     * Hides the resend link and starts the 120-second lock; the countdown only starts when the
     * locked-text view exists.
     */
    private void lockResendButton() {
        if (subtextResend != null) {
            subtextResend.setVisibility(View.GONE);
            setResendButtonEnabled(false);
        }

        if (subtextResendLocked != null) {
            subtextResendLocked.setVisibility(View.VISIBLE);
            setupCountdown(120L);
        }
    }

    @Override
    protected void onNext() {
        // Progress is shown first; every path below either clears it directly or hands off to a
        // request whose onLoadingDone clears it.
        setProcessing(true);
        String code = codeEditText.getText();
        // Anything other than exactly six characters is dropped silently, only clearing the
        // progress.
        if (code != null && code.length() == 6) {
            // A null flag counts as not required.
            Boolean captchaRequired = viewModel.getReCaptchaRequired().getValue();
            if (captchaRequired != null && captchaRequired) {
                reCapture(code);
                // Progress is cleared while the reCAPTCHA dialog is up; the success listener turns
                // it back on before verifying the token.
                setProcessing(false);
            } else {
                verifyCode(code);
            }
        } else {
            setProcessing(false);
        }
    }

    private void reCapture(String code) {
        BaseActivity activity = activity();
        if (activity != null) {
            if (safetyNetClient == null) {
                // Created once per fragment instance and reused for later attempts.
                safetyNetClient = SafetyNet.getClient(activity);
            }
            recaptchaTokenResponseTask = safetyNetClient.verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY");
            recaptchaTokenResponseTask
                    .addOnSuccessListener(response -> {
                        String userResponseToken = response.getTokenResult();
                        // An empty token ends the flow here without a message, so the code is not
                        // sent.
                        if (!userResponseToken.isEmpty()) {
                            Log.d(getLogTag(), "VALIDATION STEP NEEDED");
                            setProcessing(true);
                            verifyReCapture(userResponseToken, code);
                        }
                    })
                    .addOnFailureListener(e -> {
                        // Failures are only logged; progress was already cleared in onNext, so the
                        // screen stays as it was.
                        if (e instanceof ApiException) {
                            // An error occurred when communicating with the
                            // reCAPTCHA service. Refer to the status code to
                            // handle the error appropriately.
                            ApiException apiException = (ApiException) e;
                            int statusCode = apiException.getStatusCode();
                            Log.d(getLogTag(), "Error: " + CommonStatusCodes
                                    .getStatusCodeString(statusCode));
                        } else {
                            // A different, unknown type of error occurred.
                            Log.d(getLogTag(), "Error: " + e.getMessage());
                        }
                    });
        }
    }

    private void verifyReCapture(String userResponseToken, String code) {
        QeepApi.getApi().verifyReCaptcha(new CaptchaRto(CaptchaRto.VERIFICATION_CODE, userResponseToken))
                .enqueue(new ApiCallback<Void>(this) {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response, Map<String, String> qeepHeaders, Void resultData) {
                if (viewModel != null) {
                    // Clears the flag so the next onNext skips the reCAPTCHA and sends the code
                    // directly.
                    viewModel.setCaptchaRequired(false);
                }
                setProcessing(true);
                verifyCode(code);
            }

            @Override
            public void onLoadingDone() {
                super.onLoadingDone();
                // Runs before the outcome, so progress ends here; onSuccess shows it again for
                // the code check.
                setProcessing(false);
            }
        });
    }

    private void verifyCode(String code) {
        // The registration update carries only the verification code set here.
        UserRegistrationRto rto = new UserRegistrationRto();
        rto.setVerificationCode(code);
        QeepApi.getApi().updateUserRegistrationData(rto).enqueue(new UserInputValidationByHeaderCallback<Void>(this) {
            @Override
            public void onFiledValidationFailed(final Void dataOrNull, final List<ValidationResult> validationResults, final String firstErrorMessage) {
                if (firstErrorMessage != null) {
                    showValidationFailedDialog(firstErrorMessage);
                }
            }

            @Override
            public void onSuccess(int statusCode, Map<String, String> qeepHeaders, Void resultData) {
                BaseActivity activity = CodeRequiredFragment.this.activity();
                // Success only moves on when hosted by QeepMainActivity; in any other activity
                // nothing further happens.
                if (activity instanceof QeepMainActivity) {
                    QeepMainActivity mainActivity = (QeepMainActivity) activity;
                    mainActivity.handleRegistrationUpdateDone();
                    activity.showToast(R.string.email_confirmed);
                }
            }

            @Override
            protected void errorHandling(Map<String, String> qeepHeaders, int statusCode, ErrorRto errorOrNull) {
                // A 429 with an error body shows the server's display message first; the base
                // handling below still runs for every status.
                if (statusCode == 429 && errorOrNull != null) {
                    String message = errorOrNull.getDisplayMessage();
                    if (message != null) {
                        showValidationFailedDialog(message);
                    }
                }
                super.errorHandling(qeepHeaders, statusCode, errorOrNull);
            }

            @Override
            public void onLoadingDone() {
                super.onLoadingDone();
                // Ends progress and, through updateTime, brings back the resend link or the locked
                // text.
                setProcessing(false);
            }
        });
    }

    public void resendVerificationCodeEmail() {
        // Disabled up front so repeated taps don't queue more requests; it is re-enabled here only
        // when there is no email to send to, otherwise updateTime enables it once no lock remains.
        setResendButtonEnabled(false);
        if (viewModel != null) {
            UserRegistrationRto rto = viewModel.getData().getValue();
            if (rto != null) {
                String email = rto.getEmail();
                if (email != null) {
                    triggerVerificationCodeEmail(email);
                    return;
                }
            }
        }
        setResendButtonEnabled(true);
    }

    protected void setResendButtonEnabled(final boolean isEnabled) {
        if (subtextResend != null) {
            subtextResend.setEnabled(isEnabled);
        }
    }

    public void editEmail() {
        BaseActivity activity = activity();
        if (activity instanceof FragmentManagerActivity) {
            // The current email goes under "field-value" for the edit screen; the bundle stays
            // empty when no email is known.
            Bundle bundle = new Bundle();

            if (viewModel != null) {
                UserRegistrationRto rto = viewModel.getData().getValue();
                if (rto != null) {
                    String email = rto.getEmail();
                    if (email != null) {
                        bundle.putString("field-value", email);
                    }
                }
            }

            ((FragmentManagerActivity) activity).showDetailFragment(IFragmentContentTypes.EDIT_EMAIL_FRAGMENT, FragmentManagerActivity.AnimationDirection.RIGHT_TO_LEFT, bundle);
        }
    }

    private void showValidationFailedDialog(final String message) {
        BaseActivity activity = activity();
        if (activity != null) {
            activity.getDefaultAlertDialogBuilder()
                    .setTitle(R.string.code_required_verification_failed)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, null)
                    .create()
                    .show();
        }
    }

    @Override
    public int getFragmentTitle() {
        return R.string.fragment_title_code_required;
    }

    @Override
    public void onStop() {
        // Stopping the ticker here pairs with the restart in onResume; the countdown end time
        // stays in the view model.
        if (handler != null) {
            handler.stop();
        }
        StaticMethods.hideSoftKeyboard(activity());
        super.onStop();
    }

    /**
     * While processing, both resend views are hidden; when done, updateTime chooses which one to
     * show from the countdown state.
     */
    private void setProcessing(boolean processing) {
        if (progressBar != null) {
            progressBar.setVisibility(processing ? View.VISIBLE : View.GONE);
        }

        if (processing) {
            if (subtextResend != null) {
                subtextResend.setVisibility(View.GONE);
            }
            if (subtextResendLocked != null) {
                subtextResendLocked.setVisibility(View.GONE);
            }
        } else {
            // initialize visibilities of resend stuff
            updateTime();
        }

    }

    @Override
    public void reloadData() {
        // no op
    }

}
