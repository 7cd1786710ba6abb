/*
 * Handles sign-in through Google and Facebook by turning each provider's token into a Firebase
 * credential and handing the resulting user data to subclasses through abstract callbacks. setup
 * creates the Firebase instance, the Google client and the Facebook callback manager in that
 * order, calls a hook, then builds a Facebook login button bound to this activity. Google results
 * arrive in onActivityResult under the Google sign-in request code, and every other result is
 * forwarded to the Facebook callback manager, which then drives onSuccess, onCancel or onError.
 * Failure and cancel paths unlock the content fragment when it is a LockableUi. Logout first
 * deletes the push token on the server when an OAuth2 token is stored.
 */
package com.teltetia.qeep.client.android.activities.base;

import android.content.Intent;
import android.util.Log;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.register.FacebookUserData;
import com.teltetia.qeep.client.android.domain.rto.register.GoogleUserData;
import com.teltetia.qeep.client.android.facebook.FacebookApi;
import com.teltetia.qeep.client.android.facebook.FacebookApiCallback;
import com.teltetia.qeep.client.android.fragments.base.BaseFragment;
import com.teltetia.qeep.client.android.fragments.dialog.TitledMessageDialogFragment;
import com.teltetia.qeep.client.android.interfaces.LockableUi;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.interfaces.QeepApiInterface;
import com.teltetia.qeep.client.android.network.callback.base.ApiCallback;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes.RequestCode;
import com.teltetia.qeep.client.android.utils.Storage;
import com.teltetia.qeep.client.android.utils.converter.GoogleUserDataConverter;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseFirebaseAuthActivity extends FragmentManagerActivity implements
        GoogleApiClient.OnConnectionFailedListener,
        FirebaseAuth.AuthStateListener,
        FacebookCallback<LoginResult>,
        FacebookApiCallback {

    private static final String TAG = "FirebaseAuthActivity";
    /**
     * Null until setupFacebookLoginButton runs at the end of setup; signInWithFacebook clicks it
     * to start the Facebook flow.
     */
    protected LoginButton loginButton;

    @Override
    public void setup() {
        super.setup();
        setupFireBaseAuth();
        setupGoogleSignIn();
        setupCallbackManager();
        // Runs after the Firebase, Google and Facebook clients exist but before the login button
        // is built, so an override can use getGoogleApiClient and getCallbackManager while
        // loginButton is still null.
        onApiClientsSetupDone();
        setupFacebookLoginButton();
    }

    /**
     * Receives forwarded activity results so the Facebook SDK can finish its login; created in
     * setup, or lazily by getCallbackManager if that is called first.
     */
    private CallbackManager callbackManager;
    /**
     * Auto-managed by this activity through enableAutoManage, which also names this activity as
     * the listener for connection failures.
     */
    private GoogleApiClient googleApiClient;
    private FirebaseAuth firebaseAuth;

    protected void onApiClientsSetupDone() {
        // do nothing here yet
    }

    private void setupGoogleSignIn() {
        // The ID token is required because firebaseAuthWithGoogle builds the Firebase credential
        // from acct.getIdToken(); the web client id tells Google which backend that token is
        // issued for.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

    }

    private void setupFireBaseAuth() {
        firebaseAuth = FirebaseAuth.getInstance();
    }

    private void setupCallbackManager() {
        callbackManager = CallbackManager.Factory.create();
    }

    /**
     * Creates the manager on demand, with the null check and the creation inside one lock on this,
     * so two callers cannot create two managers; this lets a login button register before setup
     * has run.
     */
    public CallbackManager getCallbackManager() {
        synchronized (this) {
            if (callbackManager == null) {
                setupCallbackManager();
            }
        }
        return callbackManager;
    }

    public com.google.android.gms.common.api.GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    @Override
    public void onStart() {
        super.onStart();
        // firebaseAuth is assigned only in setup, so this check keeps onStart from failing if
        // setup has not run yet; the listener is registered here and removed in onStop.
        if (firebaseAuth != null) {
            firebaseAuth.addAuthStateListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (firebaseAuth != null) {
            try {
                firebaseAuth.removeAuthStateListener(this);
            } catch (SecurityException se) {
                // The exception is recorded in Crashlytics and not rethrown, so onStop still
                // completes.
                FirebaseCrashlytics.getInstance().recordException(se);
            }
        }

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1003: request code of the Google sign in flow
        if (requestCode == RequestCode.REQUEST_CODE_GOOGLE_SIGN_IN) {
            handleFireBaseGoogleLogin(data);
        } else {
            // Every request code other than the Google one, including codes unrelated to Facebook,
            // goes to the Facebook callback manager.
            passActivityResultBackToFacebookSDK(requestCode, resultCode, data);
        }
    }

    /**
     * Has three outcomes: a successful result with an account goes on to Firebase authentication;
     * a cancelled status only unlocks the UI, with no dialog; anything else, such as null data,
     * success without an account or another status code, shows the Google error dialog and
     * unlocks.
     */
    private void handleFireBaseGoogleLogin(final Intent data) {

        if (data != null) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

            if (result.isSuccess()) {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = result.getSignInAccount();
                if (account != null) {  // nil check
                    // google sign in data available, use it for firebase auth
                    firebaseAuthWithGoogle(account);
                    return;
                }
            } else {
                if (result.getStatus().getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    // cancelled by user, hide progress ui and return to application
                    BaseFragment fragment = getContentFragment();
                    if (fragment instanceof LockableUi) {
                        ((LockableUi) fragment).unlockUi();
                    }
                    return;
                }
            }
        }

        // error in google auth, show dialog instead
        showDialogFragment(TitledMessageDialogFragment.newInstance(R.string.dialog_google_error_title, R.string.dialog_google_error_message));

        BaseFragment fragment = getContentFragment();
        if (fragment instanceof LockableUi) {
            ((LockableUi) fragment).unlockUi();
        }
    }

    /**
     * Protected so subclasses can change how non-Google results are routed; it reads the field
     * directly rather than through getCallbackManager.
     */
    protected void passActivityResultBackToFacebookSDK(final int requestCode, final int resultCode, final Intent data) {
        // pass the activity result to the facebook sdk, in order to finish the authorization loop successfully
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    // ########## Facebook Authentication ##########

    @Override
    public void onSuccess(final LoginResult loginResult) {
        Log.d(TAG, "onSuccess: FB Login " + loginResult);
        loginFacebookUser(loginResult.getAccessToken());
    }

    /**
     * Exchanges the Facebook access token for a Firebase credential and, once the sign-in task
     * completes, starts a Graph request with the same token to fetch the user's fields.
     */
    private void loginFacebookUser(final AccessToken token) {

        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());

        // The listener is bound to this activity, so the Tasks API drops it when the activity
        // stops.
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {

                        // BaseFirebaseAuthActivity.this is needed because a plain this here would
                        // be the anonymous listener.
                        FacebookApi fbApi = new FacebookApi(BaseFirebaseAuthActivity.this);
                        fbApi.graphRequest(token);
                    }
                });
    }

    /**
     * Receives only non-null user data from onFacebookUserFieldsCompleted; the UI is not unlocked
     * on that path, so the implementation decides what happens next.
     */
    protected abstract void onFacebookUserAvailable(final FacebookUserData rto);

    @Override
    public void onFacebookUserFieldsCompleted(final FacebookUserData rto, final FacebookRequestError fbError) {

        // When no user data arrives, the UI is unlocked; a dialog appears only if Facebook
        // reported an error, otherwise the case is just logged to Crashlytics. When data is
        // present, any error is ignored and the data goes to the subclass.
        if (rto == null) {
            BaseFragment fragment = getContentFragment();
            if (fragment instanceof LockableUi) {
                ((LockableUi) fragment).unlockUi();
            }
            if (fbError != null) {
                // error in facebook auth, show dialog instead
                showDialogFragment(TitledMessageDialogFragment.newInstance(R.string.dialog_facebook_error_title, R.string.dialog_facebook_error_message));
            } else {
                FirebaseCrashlytics.getInstance().log("W/FirebaseAuthActivityFacebook user data empty or null");
            }
        } else {
            onFacebookUserAvailable(rto);
        }
    }

    // ########### Google Authentication ##########

    private void firebaseAuthWithGoogle(final GoogleSignInAccount acct) {
        // The second argument is the access token, which is not used; the ID token is present
        // because setupGoogleSignIn requested it.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        // needed to remove previous sign in data (or else things get weird)
        try {
            getGoogleApiClient().clearDefaultAccountAndReconnect();
            getGoogleApiClient().disconnect();
        } catch (Exception e) {
            // failures while resetting the client are ignored
        }

        // Runs whatever the reset did, since the credential was already built from acct before the
        // client was touched.
        loginGoogleUser(acct, credential);
    }

    /**
     * Called with data converted from the Firebase user, the Google account and the auth result;
     * only reached after a successful Firebase sign-in.
     */
    protected abstract void onGoogleUserAvailable(final GoogleUserData account);

    public void loginGoogleUser(final GoogleSignInAccount acct, final AuthCredential credential) {

        // On a successful task with a non-null result the user data goes to onGoogleUserAvailable
        // and the method returns; a failed task or a null result falls through to the error dialog
        // and unlock.
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {

                        // Sign in success, update UI with the signed-in user's information
                        if (task.isSuccessful()) {

                            AuthResult result = task.getResult();
                            if (result != null) {
                                GoogleUserData rto = GoogleUserDataConverter.toGoogleUserData(result.getUser(), acct, result);
                                onGoogleUserAvailable(rto);
                                return;
                            }
                        }

                        // If sign in failed, display a message to the user.
                        TitledMessageDialogFragment dialog = TitledMessageDialogFragment.newInstance(R.string.dialog_google_error_title, R.string.dialog_google_error_message);
                        showDialogFragment(dialog);

                        BaseFragment fragment = getContentFragment();
                        if (fragment instanceof LockableUi) {
                            ((LockableUi) fragment).unlockUi();
                        }
                    }
                });
    }

    /**
     * Uses getCallbackManager rather than the field, so registration works even before setup has
     * created the manager.
     */
    public void registerLoginCallbackForFcLoginButton(final LoginButton fbLoginButton) {
        fbLoginButton.registerCallback(getCallbackManager(), this);
    }

    @Override
    public void onCancel() {
        // A user cancel only unlocks the UI and shows no dialog, unlike onError.
        Log.d(TAG, "onCancel: FB Login ");
        BaseFragment fragment = getContentFragment();
        if (fragment instanceof LockableUi) {
            ((LockableUi) fragment).unlockUi();
        }
    }

    @Override
    public void onError(final FacebookException error) {
        BaseFragment fragment = getContentFragment();
        if (fragment instanceof LockableUi) {
            ((LockableUi) fragment).unlockUi();
        }

        Log.d(TAG, "onError: FB Login ", error);

        TitledMessageDialogFragment dialog = TitledMessageDialogFragment.newInstance(R.string.dialog_facebook_error_title, R.string.dialog_facebook_error_message);
        showDialogFragment(dialog);
    }

    /**
     * Does nothing before setup has built the button; otherwise the click starts the Facebook flow
     * with the permissions set in setupFacebookLoginButton.
     */
    public void signInWithFacebook() {
        if (loginButton != null) {
            loginButton.performClick();
        }
    }

    private void setupFacebookLoginButton() {
        // The button is not added to any layout in this class; it is only used as a trigger.
        loginButton = new LoginButton(getContext());
        BaseActivity activity = activity();
        // Permissions and the login callback are set only when activity() returns a
        // BaseFirebaseAuthActivity; otherwise the button has neither.
        if (activity instanceof BaseFirebaseAuthActivity) {
            loginButton.setPermissions(FacebookApi.FACEBOOK_GRAPH_PERMISSIONS);

            BaseFirebaseAuthActivity firebaseAuthActivity = (BaseFirebaseAuthActivity) activity;
            firebaseAuthActivity.registerLoginCallbackForFcLoginButton(loginButton);
        }
    }

    @Override
    public void logout() {
        // With a stored OAuth2 token, the server-side push token is deleted first and the base
        // logout runs from onLoadingDone; without a token, the base logout runs at once.
        if (Storage.hasOAuth2Token()) {
            QeepApiInterface api = QeepApi.getApi();
            Call<Void> call = api.deleteFirebasePushToken();
            call.enqueue(new ApiCallback<Void>(this) {
                @Override
                public void onLoadingDone() {
                    super.onLoadingDone();
                    // BaseFirebaseAuthActivity.super calls the superclass logout and skips this
                    // override, which would otherwise send the delete request again.
                    BaseFirebaseAuthActivity.super.logout();
                }

                @Override
                public void onSuccess(final Call<Void> call, final Response<Void> response, final Map<String, String> headers, final Void responseBody) {
                    // ignore response
                }
            });
        } else {
            super.logout();
        }
    }

    @Override
    public void doPostLogoutCleanUp() {
        super.doPostLogoutCleanUp();
        // Signs out of Firebase and Facebook after the base cleanup, then unlocks the UI so a new
        // sign-in can start.
        FirebaseAuth.getInstance().signOut();
        LoginManager.getInstance().logOut();
        BaseFragment fragment = getContentFragment();
        if (fragment instanceof LockableUi) {
            ((LockableUi) fragment).unlockUi();
        }
    }
}
