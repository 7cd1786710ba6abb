/*
 * Runs the welcome screen's sign-up and sign-in. When an OAuth2 token is already stored, setup
 * forwards straight to the main activity and finishes; otherwise it loads the registration options
 * and shows the welcome fragment. Choosing Facebook, Google or email creates a fresh registration
 * token and starts that flow. The provider callbacks and SignUpActivity's result all feed
 * signUpUser, which registers the user and then calls signInUser to fetch a token, store it and
 * re-enter startMainActivity. setProcessingEnabled wraps each request, showing the splash and
 * locking the content fragment, and setupLayout relies on the skipSetup flag that setup sets.
 */
package com.teltetia.qeep.client.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProvider;

import com.teltetia.qeep.client.android.QeepMainActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.BaseFirebaseAuthActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.domain.rto.register.FacebookUserData;
import com.teltetia.qeep.client.android.domain.rto.register.GoogleUserData;
import com.teltetia.qeep.client.android.domain.rto.register.UserRegistrationRto;
import com.teltetia.qeep.client.android.events.ApiCallFailureEvent;
import com.teltetia.qeep.client.android.events.FirebaseNewTokenEvent;
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent;
import com.teltetia.qeep.client.android.events.ToastEvent;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.events.base.SetContentEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.fragments.WelcomeScreenFragment;
import com.teltetia.qeep.client.android.fragments.auth.SignUpActivity;
import com.teltetia.qeep.client.android.fragments.base.BaseFragment;
import com.teltetia.qeep.client.android.fragments.dialog.TitledMessageDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseBottomSheetDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.bottom.WelcomeOptionsBottomSheetDialogFragment;
import com.teltetia.qeep.client.android.interfaces.LockableUi;
import com.teltetia.qeep.client.android.model.OauthToken;
import com.teltetia.qeep.client.android.model.ValidationResult;
import com.teltetia.qeep.client.android.model.rto.RegistrationOptionRto;
import com.teltetia.qeep.client.android.model.viewmodel.RegistrationOptionsViewModel;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.UserInputValidationByHeaderCallback;
import com.teltetia.qeep.client.android.network.callback.base.ApiCallback;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes.RequestCode;
import com.teltetia.qeep.client.android.utils.Storage;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.kennyc.bottomsheet.BottomSheet;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MultipartBody;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseWelcomeActivity extends BaseFirebaseAuthActivity implements BaseBottomSheetDialogFragment.DialogItemClickListener {

    /**
     * Intent action that a SignUpActivity result must carry before onActivityResult registers the
     * returned user.
     */
    public static final String SIGN_IN = "SIGN_IN";
    /**
     * Extra key under which server field validation results are handed back to SignUpActivity for
     * correction.
     */
    public static final String VALIDATION_DATA = "validation_data";
    public static final String REGISTRATION_DATA = "registration_data";

    /**
     * Extra key for the wrapped registration option list, both when opening SignUpActivity and
     * when reading its result.
     */
    public static final String OPTION_DATA = "option_data";

    /**
     * Created in setup only when no stored token forwarded the user; it stays null otherwise,
     * which is why onActivityResult checks it.
     */
    private RegistrationOptionsViewModel optionsViewModel;

    /**
     * Time in milliseconds of the last back press that showed the close hint; 0 means none yet, so
     * the first press falls outside the 3000 ms window.
     */
    protected long lastClosingBackPressTime = 0;

    /**
     * True when setup already started the main activity and finished this one; setupLayout then
     * adds no welcome fragment.
     */
    private boolean skipSetup;

    /**
     * UUID sent with each register call; it is renewed on every sign-up choice and after a
     * validation failure, so each attempt carries its own token.
     */
    private String registrationToken;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setup() {
        // Returns early when a stored token already sent the user on, so neither the base setup
        // nor the view model runs.
        skipSetup = startMainActivity();
        if (skipSetup) {
            return;
        }

        super.setup();

        // ViewModelProvider(this) scopes the model to this activity; loadData fills the list that
        // the email and validation-failure paths read, which may still be null before loading
        // ends.
        optionsViewModel = new ViewModelProvider(this).get(RegistrationOptionsViewModel.class);
        optionsViewModel.loadData();
    }

    public void unlockUi() {
        // Only fragments implementing LockableUi are unlocked; other content fragments are left as
        // they are.
        BaseFragment fragment = getContentFragment();
        if (fragment instanceof LockableUi) {
            ((LockableUi)fragment).unlockUi();
        }
    }

    @Override
    public void onDialogItemClick(int dialogId, int itemId, Bundle data) {
        // Each sign-up branch first makes a new registrationToken, while the legal-text branches
        // keep the current one. Unknown ids throw, so a new sheet option needs its own branch
        // here.
        if (itemId == R.id.fake_facebook_login_button) {
            registrationToken = UUID.randomUUID().toString();
            signInWithFacebook();
        } else if (itemId == R.id.welcome_option_google) {
            registrationToken = UUID.randomUUID().toString();
            signInWithGoogle();
        } else if (itemId == IFragmentContentTypes.SETTINGS_LEGAL_TERMS_AND_CONDITIONS) {
            // Legal pages open as bottom-to-top detail fragments only when the host is a
            // FragmentManagerActivity; otherwise only the analytics post below happens.
            BaseActivity activity = activity();
            if (activity instanceof FragmentManagerActivity) {
                ((FragmentManagerActivity) activity).showDetailFragment(IFragmentContentTypes.SETTINGS_LEGAL_TERMS_AND_CONDITIONS, FragmentManagerActivity.AnimationDirection.BOTTOM_TO_TOP);
            }
        } else if (itemId == IFragmentContentTypes.SETTINGS_LEGAL_PRIVACY_POLICY) {
            BaseActivity activity = activity();
            if (activity instanceof FragmentManagerActivity) {
                ((FragmentManagerActivity) activity).showDetailFragment(IFragmentContentTypes.SETTINGS_LEGAL_PRIVACY_POLICY, FragmentManagerActivity.AnimationDirection.BOTTOM_TO_TOP);
            }
        } else if (itemId == R.id.welcome_option_mail) {
            registrationToken = UUID.randomUUID().toString();
            // If the options have not loaded yet, SignUpActivity is opened without OPTION_DATA.
            List<RegistrationOptionRto> registrationOptions = optionsViewModel.getData().getValue();
            Intent registrationIntent = new Intent(this, SignUpActivity.class);
            if (registrationOptions != null) {
                registrationIntent.putExtra(OPTION_DATA, Parcels.wrap(registrationOptions));
            }
            startActivityForResult(registrationIntent, RequestCode.REQUEST_CODE_SIGN_UP_ACTIVITY);
        } else {
            throw new IllegalArgumentException("WelcomeActivity unknown other options");
        }

        // After any handled item, posts a content-selection analytics event for the current
        // fragment; nothing is posted when no content fragment is set.
        BaseFragment fragment = getContentFragment();
        if (fragment != null) {
            EventBus.post(new FirebaseSelectContentEvent(fragment.getFirebaseContent()));
        }
    }

    @Override
    public int layoutRes() {
        return R.layout.activity_welcome_layout;
    }

    @Override
    public void setupLayout() {
        super.setupLayout();
        if (!skipSetup) {
            // Builds the welcome fragment from the provider name that signInUser saves after a
            // successful login; the value may be absent before the first sign-in.
            setContentFragment(WelcomeScreenFragment.newInstance(Storage.getValue("KEY_LAST_KNOWN_PROVIDER")));
        }
    }

    @Override
    protected void setupActionBar(ActionBar actionBar) {
        super.setupActionBar(actionBar);
        // The support action bar is fetched again rather than using the parameter; the null check
        // covers layouts without one.
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up is treated as a back press, so it goes through the double-press exit rule, and
            // the item still falls through to super.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Serves both as the startup check in setup and as the final step after a token is stored.
     * With a token present it re-sends any stored push token and copies this intent's extras to
     * the main activity so launch data is not lost; with none it does nothing and returns false.
     */
    public boolean startMainActivity() {
        if (!TextUtils.isEmpty(Storage.getOAuth2Token())) {
            String firebaseToken = Storage.getFireBasePushToken();

            if (!TextUtils.isEmpty(firebaseToken)) {
                sendFirebaseTokenUpdate(firebaseToken);
            }

            Intent intent = new Intent(this, QeepMainActivity.class);

            if (this.getIntent() != null && this.getIntent().getExtras() != null) {
                intent.putExtras(this.getIntent().getExtras());
            }

            startActivity(intent);
            finish();
            return true;
        } else {
            return false;
        }
    }

    public void showBottomSheetMenu() {
        WelcomeOptionsBottomSheetDialogFragment dialogFragment = WelcomeOptionsBottomSheetDialogFragment.newInstance();
        dialogFragment.setTargetFragment(null, RequestCode.REQUEST_CODE_WELCOME_BOTTOM_SHEET);
        showDialogFragment(dialogFragment);
    }


    @Override
    protected void onFacebookUserAvailable(final FacebookUserData facebookUserData) {
        // Social account data goes straight to registration; signUpUser continues to sign-in on
        // success.
        signUpUser(new UserRegistrationRto(facebookUserData));
    }

    @Override
    public void onGoogleUserAvailable(final GoogleUserData googleUserData) {
        signUpUser(new UserRegistrationRto(googleUserData));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Email path: only RESULT_OK with the SIGN_IN action registers. Returned options replace
        // the view model's list; without them the list is reloaded from the source.
        if (requestCode == RequestCode.REQUEST_CODE_SIGN_UP_ACTIVITY) { // EMAIL REGISTRATION
            if (resultCode == RESULT_OK && SIGN_IN.equals(data.getAction())) {
                Parcelable rawRegistrationData = data.getParcelableExtra(REGISTRATION_DATA);
                Object unwrappedRegData = Parcels.unwrap(rawRegistrationData);
                // instanceof also rejects a null unwrap, so a missing payload skips registration
                // but the options are still refreshed.
                if (unwrappedRegData instanceof UserRegistrationRto) {
                    signUpUser((UserRegistrationRto)unwrappedRegData);
                }
                Parcelable rawOptionData = data.getParcelableExtra(OPTION_DATA);
                Object unwrappedRegistrationOptionsData = Parcels.unwrap(rawOptionData);
                if (optionsViewModel != null) {
                    if (unwrappedRegistrationOptionsData != null) {
                        optionsViewModel.insert((List<RegistrationOptionRto>) unwrappedRegistrationOptionsData);
                    } else {
                        optionsViewModel.loadData();
                    }
                }
            }
        } else if (requestCode == RequestCode.REQUEST_CODE_SIGN_IN_ACTIVITY && resultCode == RESULT_OK) {

            // The action is the provider name set by SignInActivity.onSignInFinished. For Qeep the
            // token is already stored there, so startMainActivity forwards; Facebook and Google
            // rerun the welcome-sheet click, which makes a new token and restarts that provider's
            // login.
            String action = data.getAction();
            if (action != null) {
                if (UserRegistrationRto.Provider.Qeep.name().equals(action)) {
                    this.startMainActivity();
                } else if (UserRegistrationRto.Provider.Facebook.name().equals(action)) {
                    this.onDialogItemClick(0, R.id.fake_facebook_login_button, null);
                } else if (UserRegistrationRto.Provider.Google.name().equals(action)) {
                    this.onDialogItemClick(0, R.id.welcome_option_google, null);
                }
            }
        }

        // super runs for every request code, so codes not matched above, such as
        // REQUEST_CODE_GOOGLE_SIGN_IN, reach the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void signUpUser(final UserRegistrationRto registrationData) {
        // Shows the splash and locks the fragment until a callback turns it off; on success the
        // locked state carries on into signInUser.
        setProcessingEnabled(true);

        // A token is made here only when no sign-up choice has set one in this instance.
        if (registrationToken == null) {
            registrationToken = UUID.randomUUID().toString();
        }

        Log.d(getLogTag(), String.format("Sign up user by %s", registrationData.getProvider()));
        QeepApi.getApi().register(registrationData, registrationToken).enqueue(
                new UserInputValidationByHeaderCallback<UserRegistrationRto>(this) {
                    @Override
                    public void onSuccess(final int statusCode, final Map<String, String> header, final UserRegistrationRto resultData) {

                        // Only a 201 Created response logs the sign-up analytics event; other
                        // success codes skip it but still record completion and sign in.
                        if (statusCode == HttpURLConnection.HTTP_CREATED) {
                            String userInfoAsJson = header.get("qeep-userid");
                            String userAdvertisingId = header.get("qeep-advertisingid");
                            logAnalyticsSignUpEvent(registrationData);
                        }

                        // Marks registration as finished and seeds both visit counters at 3 before
                        // signing in.
                        Storage.setValue("KEY_REGISTRATION_FINISHED_SUCCESSFULLY", "registration finished");

                        Storage.setValue("KEY_MIN_ADVANCED_FILTER_SETTINGS_VISITS", 3);
                        Storage.setValue("KEY_MIN_OWN_PROFILE_VISITS", 3);

                        // Signs in with the same data; its provider decides whether a social token
                        // or email and password are exchanged.
                        signInUser(registrationData);
                    }

                    @Override
                    public void onFiledValidationFailed(final UserRegistrationRto dataOrVoid, final List<ValidationResult> validationResults, final String firstErrorMessage) {
                        Log.d(getLogTag(), String.format("onFiledValidationFailed: data %s validationResult %s ", dataOrVoid, validationResults));
                        // Field errors reopen SignUpActivity with the errors, the submitted data
                        // and the known options; its result returns through the sign-up request
                        // branch, and the new token makes the retry a separate registration.
                        setProcessingEnabled(false);
                        Intent resultIntent = new Intent(BaseWelcomeActivity.this, SignUpActivity.class);
                        resultIntent.putExtra(VALIDATION_DATA, Parcels.wrap(validationResults));
                        resultIntent.putExtra(REGISTRATION_DATA, Parcels.wrap(registrationData));
                        List<RegistrationOptionRto> registrationOptions = optionsViewModel.getData().getValue();
                        if (registrationOptions != null) {
                            resultIntent.putExtra(OPTION_DATA, Parcels.wrap(registrationOptions));
                        }
                        registrationToken = UUID.randomUUID().toString();
                        startActivityForResult(resultIntent, RequestCode.REQUEST_CODE_SIGN_UP_ACTIVITY);

                    }

                    @Override
                    public void onAuthorizedFailed(int statusCode, final UserRegistrationRto dataOrVoid, final List<ValidationResult> validationResults, final String firstErrorMessage) {
                        setProcessingEnabled(false);
                        // 401 shows a non-cancelable alert with the banned title and message;
                        // other failures only pass the first message to showToastIfDebug. Both
                        // cases end in logout.
                        if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            onLoginFailed(getString(R.string.sign_in_error_permanently_banned), getString(R.string.sign_in_error_permanently_banned_message));
                        } else if (!TextUtils.isEmpty(firstErrorMessage)) {
                            BaseWelcomeActivity.this.showToastIfDebug(firstErrorMessage);
                        }
                        logout();
                    }

                    @Override
                    public void onFailure(final Call<UserRegistrationRto> call, final Throwable t) {
                        // Transport failures only unlock the UI; no message is shown here.
                        setProcessingEnabled(false);
                    }
                }
        );
    }

    /**
     * Logs the standard SIGN_UP event with method and gender, then a custom event for FEMALE or
     * MALE; other gender values get only the standard event. getGender() must not be null because
     * name() is called on it.
     */
    private void logAnalyticsSignUpEvent(UserRegistrationRto registrationData) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SIGN_UP_METHOD, registrationData.getProvider());

        bundle.putString("gender", registrationData.getGender().name());
        logCustomFirebaseEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);

        switch (registrationData.getGender()) {
            case FEMALE:
                logAnalyticsCustomEvent("sign_up_female", bundle);
                break;

            case MALE:
                logAnalyticsCustomEvent("sign_up_male", bundle);
                break;
        }
    }

    private void onLoginFailed(String title, String message) {
        // An empty title falls back to a plain alert with the message only.
        if (TextUtils.isEmpty(title)) {
            showAlertDialog(message);
        } else {
            getDefaultAlertDialogBuilder().setCancelable(false)
                    .setTitle(title)
                    .setMessage(message).setPositiveButton(R.string.ok, null).show();
        }
    }

    protected void setProcessingEnabled(boolean flag) {
        // true shows the splash and then locks a LockableUi fragment; false hides the splash and
        // unlocks through unlockUi.
        if (flag) {
            showSplashScreen();
            BaseFragment fragment = getContentFragment();
            if (fragment instanceof LockableUi) {
                ((LockableUi)fragment).lockUi();
            }
        } else {
            hideSplashScreen();
            unlockUi();
        }
    }

    @Override
    protected long getSplashScreenDelay() {
        // No delay, so the splash used as a busy overlay by setProcessingEnabled appears at once.
        return 0;
    }

    public void signInUser(final UserRegistrationRto registrationRto) {
        setProcessingEnabled(true);

        // The provider string must match a Provider constant or valueOf throws. Google and
        // Facebook exchange the social access token under different grant names; Qeep posts
        // username and password as a multipart form.
        final UserRegistrationRto.Provider provider = UserRegistrationRto.Provider.valueOf(registrationRto.getProvider());

        Call<OauthToken> call = null;
        switch (provider) {
            case Google:
                call = QeepApi.getApi().fetchOauth2TokenFromSocialProvider("google_access_token", registrationRto.getSocialAccessToken());
                break;
            case Facebook:
                call = QeepApi.getApi().fetchOauth2TokenFromSocialProvider("facebook_access_token", registrationRto.getSocialAccessToken());
                break;
            case Qeep:
                String username = registrationRto.getEmail();
                String password = registrationRto.getPassword();
                if (username != null && password != null) {
                    MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("username", username)
                            .addFormDataPart("password", password).build();
                    call = QeepApi.getApi().fetchOauth2TokenForQeepUser(body);
                }
                break;
        }

        clearOAuthToken();

        // With missing email or password the call stays null, and only the UI is unlocked.
        if (call != null) {
            call.enqueue(new ApiCallback<OauthToken>(this) {
                @Override
                public void onSuccess(final Call<OauthToken> call, final Response<OauthToken> response, final Map<String, String> header, final OauthToken resultData) {
                    // Saves the token from the body and the provider for the next welcome screen,
                    // then startMainActivity finds the token and forwards.
                    Storage.setOAuth2Token(response.body());
                    Storage.setValue("KEY_LAST_KNOWN_PROVIDER", provider.name());

                    logAnalyticsLoginEvent(registrationRto.getProvider());

                    BaseWelcomeActivity.this.startMainActivity();
                }

                @Override
                public void onFailure(final int httpStatusCode, final Response<OauthToken> response, final Map<String, String> header) {
                    // The base handling runs first; Facebook and Google then show their own error
                    // dialog, Qeep shows none, and the UI is unlocked last.
                    super.onFailure(httpStatusCode, response, header);
                    if (provider == UserRegistrationRto.Provider.Facebook) {
                        TitledMessageDialogFragment errorDialog = TitledMessageDialogFragment.newInstance(R.string.dialog_facebook_error_title, R.string
                                .dialog_facebook_error_message);
                        showDialogFragment(errorDialog);
                    } else if (provider == UserRegistrationRto.Provider.Google) {
                        TitledMessageDialogFragment errorDialog = TitledMessageDialogFragment.newInstance(R.string.dialog_google_error_title, R.string
                                .dialog_google_error_message);
                        showDialogFragment(errorDialog);
                    }
                    setProcessingEnabled(false);
                }
            });
        } else {
            setProcessingEnabled(false);
        }
    }

    //--------------------------------------------------------------------------------------------------------------------------------------------------
    // GOOGLE LOGIN
    //--------------------------------------------------------------------------------------------------------------------------------------------------

    public void signInWithGoogle() {
        // The result comes back with REQUEST_CODE_GOOGLE_SIGN_IN, which onActivityResult passes on
        // to super.
        startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(getGoogleApiClient()), RequestCode.REQUEST_CODE_GOOGLE_SIGN_IN);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
        // Only logs the display name of a signed-in user; a null user is ignored.
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            Log.d(getLogTag(), "onAuthStateChanged: new user : " + firebaseUser.getDisplayName());
        }
    }

    @Override
    public void onSheetItemSelected(final BottomSheet bottomSheet, final MenuItem item) {
        // not needed
    }

    @Override
    public void onSheetDismissed(final BottomSheet sheet, final int dismissEvent) {
        super.onSheetDismissed(sheet, dismissEvent);
        // Dismissing the sheet unlocks the content fragment, so backing out of the options does
        // not leave it locked.
        unlockUi();
    }

    @Override
    public void onBackPressed() {
        // Unlocks first so the UI is usable whichever branch runs.
        unlockUi();

        // Double-press exit applies only with one back stack entry on the task root. Example:
        // presses at 10000 and 12500 ms give diff 2500 < 3000 and finish; at 10000 and 13500 ms
        // diff is 3500, so the hint shows again and the time resets.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1 && this.isTaskRoot()) {
            long currentTime = System.currentTimeMillis();
            long diff = currentTime - lastClosingBackPressTime;

            if (diff < 3000) {
                finish();
            } else {
                lastClosingBackPressTime = currentTime;
                handleToastEvent(new ToastEvent(getString(R.string.press_back_to_close_app), Toast.LENGTH_SHORT));
            }
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe
    @Override
    public void showDetailFragment(SetContentEvent event) {
        super.showDetailFragment(event);
    }

    @Subscribe
    @Override
    public void apiCallFailureEvent(final ApiCallFailureEvent event) {
        // CLIENT_ERROR failures are dropped here; every other reason goes to the base handling.
        switch (event.reason) {
            case CLIENT_ERROR:
                break;
            default:
                super.apiCallFailureEvent(event);
        }
    }

    @Subscribe
    @Override
    public void onFireBaseTokenChanged(final FirebaseNewTokenEvent event) {
        super.onFireBaseTokenChanged(event);
    }

    public void startSignIn() {
        // The result arrives as REQUEST_CODE_SIGN_IN_ACTIVITY with the provider name as action;
        // SignInActivity.finish plays the reverse slide.
        this.startActivityForResult(new Intent(this, SignInActivity.class), RequestCode.REQUEST_CODE_SIGN_IN_ACTIVITY);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

}
