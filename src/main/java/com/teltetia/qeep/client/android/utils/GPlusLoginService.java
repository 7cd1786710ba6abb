/*
 * Signs a user in through Google Play services and turns the profile into a registration request,
 * falling back to the normal registration form when sign-in cannot proceed. login builds a fresh
 * client and connects. The connection callbacks and the activity's forwarded onActivityResult then
 * move a small state value between default, sign-in and in-progress. Success posts the profile
 * fields to the Google+ account form, and unresolvable failures end in loadFallbackRegistration.
 * Both outcomes call release, which disconnects the client and clears the singleton so the next
 * getInstance starts over.
 */
package com.teltetia.qeep.client.android.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.teltetia.qeep.client.android.AbstractActivity;
import com.teltetia.qeep.client.android.network.ConnectionService;
import com.teltetia.qeep.client.android.network.PostData;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

/**
 * simple singleton helper service for error tolerant GPlus Login
 *
 */
public class GPlusLoginService implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public static String GPLUS_TAG = "GPlus";
    private static final Logger LOGGER = new Logger(GPlusLoginService.class);
    /**
     * STATE_SIGN_IN means a connection failure should be resolved by launching its resolution
     * intent, and STATE_IN_PROGRESS means that intent is already out, so a further failure falls
     * back. STATE_DEFAULT, set after connecting or when the user cancels, also falls back on
     * failure.
     */
    private static final int STATE_DEFAULT = 0;
    private static final int STATE_SIGN_IN = 1;
    private static final int STATE_IN_PROGRESS = 2;


    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile GPlusLoginService instance;


    private GoogleApiClient mGoogleApiClient;

    /**
     * Resolution from the latest failed connection, used by resolveSignInError.
     */
    private PendingIntent mSignInIntent;

    private int mSignInProgress;

    private AbstractActivity activity;

    private GPlusLoginService(AbstractActivity activity) {
        this.activity = activity;
    }

    /**
     * The activity is used only when the instance is first created; later calls return the same
     * object, bound to that first activity, until release clears it.
     */
    public static GPlusLoginService getInstance(AbstractActivity activity) {
        if (instance == null) {
            synchronized (GPlusLoginService.class) {
                if (instance == null) {
                    instance = new GPlusLoginService(activity);
                }
            }
        }
        return instance;
    }

    private GoogleApiClient buildGoogleApiClient(Context context) {
        return new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API, Plus.PlusOptions.builder().build())
                .addScope(Plus.SCOPE_PLUS_PROFILE)
                .build();
    }


    @Override
    public void onConnected(Bundle connectionHint) {
        LOGGER.info(GPLUS_TAG + " onConnected");
        mSignInProgress = STATE_DEFAULT;

        // Profile reading runs on a new thread; any exception there, including from a null person
        // or image, goes to handleUnexpectedException.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Person currentUser = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);
                    String id = currentUser.getId();
                    int gender = currentUser.getGender();
                    String birthday = currentUser.getBirthday();
                    String picUrl = currentUser.getImage().getUrl();
                    String displayName = currentUser.getDisplayName();

                    PostData postData = new PostData();
                    // The selected entry holds the name postUrl, whose value is the form path that
                    // is then loaded with this data.
                    postData.put("selected", "postUrl");
                    postData.put("postUrl", "/navigation/newAccountFormGooglePlus");

                    // Id and display name are required; gender is sent as its integer in text, the
                    // avatar URL as read, and birthday only when present.
                    if (id != null && displayName != null) {
                        postData.put("googlePlusId", id);
                        postData.put("googleDisplayName", displayName);
                        postData.put("googleGender", String.valueOf(gender));
                        postData.put("googleAvatarUrl", picUrl);

                        if (birthday != null) {
                            postData.put("googleBirthday", birthday);
                        }

                        ConnectionService.get().setPostData(postData);
                        ConnectionService.get().load("/navigation/newAccountFormGooglePlus", null, null, false, false);
                        // Releasing after the load detaches the callbacks so no later event from
                        // this client reaches the cleared object.
                        release();
                    } else {
                        LOGGER.error(GPLUS_TAG + " cannot retrieve obligatory data (id, displayname), " +
                                " fallback to qeep normal registration");
                        loadFallbackRegistration();
                    }
                } catch (Exception ex) {
                    handleUnexpectedException(ex);
                }
            }
        }).start();


    }

    @Override
    public void onConnectionSuspended(int cause) {
        try {
            LOGGER.info(GPLUS_TAG + " onConnectionSuspended");
            // Reconnects the same client rather than building a new one, keeping the current
            // sign-in state.
            mGoogleApiClient.connect();
        } catch (Exception ex) {
            handleUnexpectedException(ex);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        try {
            LOGGER.error(GPLUS_TAG + " onConnectionFailed: ConnectionResult.getErrorCode() = "
                    + connectionResult.getErrorCode());

            // Example: a first failure after login arrives in STATE_SIGN_IN, stores the resolution
            // and launches it; if the user then cancels, onActivityResult sets STATE_DEFAULT and
            // the next failure lands on the fallback branch below.
            if (mSignInProgress != STATE_IN_PROGRESS) {

                mSignInIntent = connectionResult.getResolution();

                if (mSignInProgress == STATE_SIGN_IN) {
                    // STATE_SIGN_IN indicates the error occurred during the initial sign in
                    // attempt. In this case, we should attempt to resolve the error and
                    // start the intent to launch the sign-in.
                    resolveSignInError();
                } else {
                    loadFallbackRegistration();
                }
            } else {
                loadFallbackRegistration();
            }

        } catch (Exception ex) {
            handleUnexpectedException(ex);
        }


    }

    public void login() {
        try {

            LOGGER.info(GPLUS_TAG + " login");
            // Each login call disconnects any previous client, then builds a new one in its place.
            if (mGoogleApiClient != null) {
                // Callbacks are removed before disconnecting so the old client cannot call back
                // into this object.
                mGoogleApiClient.unregisterConnectionCallbacks(this);
                mGoogleApiClient.unregisterConnectionFailedListener(this);
                mGoogleApiClient.disconnect();
            }
            mGoogleApiClient = buildGoogleApiClient(activity);
            // A client just built is not yet connecting, so this connects with STATE_SIGN_IN set,
            // letting a first failure be resolved rather than falling back.
            if (!mGoogleApiClient.isConnecting()) {
                mSignInProgress = STATE_SIGN_IN;
                LOGGER.info(GPLUS_TAG + " connect");
                mGoogleApiClient.connect();
            }
        } catch (Exception ex) {
            handleUnexpectedException(ex);
        }
    }

    /**
     * Logs, reports and falls back, which also releases, so any unexpected error ends this sign-in
     * attempt.
     */
    private void handleUnexpectedException(Exception ex) {
        LOGGER.error(GPLUS_TAG + " error: ", ex);
        Tools.sendException("Unexpected Gplus exception", ex, "", activity);
        loadFallbackRegistration();
    }

    private void resolveSignInError() {
        LOGGER.info(GPLUS_TAG + " resolveSignInError");
        if (mSignInIntent != null) {
            // We have an intent which will allow our user to sign in or
            // resolve an error.  For example if the user needs to
            // select an account to sign in with, or if they need to consent
            // to the permissions your app is requesting.
            try {
                // Send the pending intent that we stored on the most recent
                // OnConnectionFailed callback.  This will allow the user to
                // resolve the error currently preventing our connection to
                // Google Play services.
                mSignInProgress = STATE_IN_PROGRESS;
                LOGGER.info(GPLUS_TAG + " startIntentSenderForResult");
                // The request code is the ordinal of GPLUS_SIGNIN, which onActivityResult compares
                // against; the activity must forward its result there.
                activity.startIntentSenderForResult(mSignInIntent.getIntentSender(),
                        IntentActions.GPLUS_SIGNIN.ordinal(), null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                LOGGER.error(GPLUS_TAG + " Sign in intent could not be sent: "
                        + e.getLocalizedMessage(), e);
                mSignInProgress = STATE_SIGN_IN;
                // The intent was canceled before it was sent.  Attempt to connect to
                // get an updated ConnectionResult.
                mGoogleApiClient.connect();
            }
        } else {
            loadFallbackRegistration();
        }
    }

    /**
     * Results with other request codes are ignored. RESULT_OK sets STATE_SIGN_IN so another
     * failure can be resolved again; any other result sets STATE_DEFAULT so a failure falls back.
     */
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        LOGGER.info(GPLUS_TAG + " onActivityResult, requestCode: " + requestCode + " resultCode " + responseCode);
        try {
            if (requestCode == IntentActions.GPLUS_SIGNIN.ordinal()) {
                if (responseCode == Activity.RESULT_OK) {
                    mSignInProgress = STATE_SIGN_IN;
                } else {
                    mSignInProgress = STATE_DEFAULT;
                }
                // With no client, login builds one and resets the state to STATE_SIGN_IN whatever
                // the result was; otherwise an idle client is reconnected.
                if (mGoogleApiClient == null) {
                    login();
                } else if (!mGoogleApiClient.isConnecting()) {
                    mGoogleApiClient.connect();
                }
            }
        } catch (Exception ex) {
            handleUnexpectedException(ex);
        }
    }

    /**
     * Clearing instance makes the next getInstance build a new object; clearing activity drops
     * this object's hold on the activity.
     */
    private void release() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.unregisterConnectionCallbacks(this);
            mGoogleApiClient.unregisterConnectionFailedListener(this);
            mGoogleApiClient.disconnect();
        }
        activity = null;
        instance = null;
    }

    private void loadFallbackRegistration() {
        // Loads the plain new-account form, then releases just as the success path does.
        ConnectionService.get().loadShortCutUrl("/navigation/newAccountForm");
        release();
    }

}
