/*
 * Gives every screen that extends it a common lifecycle, toolbar and progress overlay, toast and
 * dialog helpers, analytics logging and logout cleanup. onCreate runs a fixed sequence: register
 * on the event bus, check Google Play services, call setup(), inflate layoutRes(), bind the shared
 * views, and then configure the toolbar, action bar and layout hooks that subclasses override. The
 * event bus registration spans onCreate to onDestroy, while the local broadcast receiver spans
 * onStart to onStop. Analytics helpers build a gender Bundle from the cached MeRto, keep only
 * known action values, and send them through one method that cleans up event names.
 */
package com.teltetia.qeep.client.android.activities.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.teltetia.qeep.client.android.App;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.WebSocketApplication;
import com.teltetia.qeep.client.android.domain.rto.dialog.GenericDialogRto;
import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.events.FirebaseLogEvent;
import com.teltetia.qeep.client.android.events.FirebaseNewTokenEvent;
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent;
import com.teltetia.qeep.client.android.events.PermissionEvent;
import com.teltetia.qeep.client.android.events.ToastEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.model.rto.CredentialsRto;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.ApiCallback;
import com.teltetia.qeep.client.android.network.callback.base.ApiDelegate;
import com.teltetia.qeep.client.android.utils.AppDataBase;
import com.teltetia.qeep.client.android.utils.InMemoryDatabase;
import com.teltetia.qeep.client.android.utils.LocalPersistent;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes.RequestCode;
import com.teltetia.qeep.client.android.utils.Storage;
import com.teltetia.qeep.client.android.utils.Strings;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kennyc.bottomsheet.BottomSheet;
import com.kennyc.bottomsheet.BottomSheetListener;
import com.squareup.otto.Subscribe;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Abstract base for the app's activities; it also serves as the ApiDelegate and
 * BottomSheetListener for its own requests and sheets.
 */
@SuppressWarnings({"ConstantConditions", "UnusedReturnValue"})
public abstract class BaseActivity extends AppCompatActivity implements BottomSheetListener, ApiDelegate {

    // The progress overlay fades from fully transparent (0) up to 0.90 alpha, so content under it
    // stays faintly visible.
    private static final float ALPHA_HIDDEN = 0f;
    private static final float MAX_PROGRESS_VIEW_ALPHA = 0.90f;
    // Default timing: wait 1200 ms, then fade in over 700 ms, so the overlay only appears for
    // operations that last longer than about 1.2 s.
    private static final long PROGRESS_FADE_IN_DURATION = 700L;
    private static final long PROGRESS_CIRCLE_DELAY = 1200L;
    // Created by setupBroadcastReceiver() from setup() in onCreate; onStart registers it, so it
    // must exist before onStart runs.
    protected BroadcastReceiver mMessageReceiver;
    // Shared views looked up by id in bindViews(); any of them is null when the layout has no view
    // with that id, and every user checks for this.
    protected Toolbar toolbar;
    AppBarLayout appBarLayout;
    View progressView;
    View progressCircle;
    View fragmentTopSpace;
    // Non-null only while a show animation is pending or running; showProgressCircle uses it as a
    // guard, and hideProgressCircle cancels and resets it.
    private ViewPropertyAnimator showProgressDelayedAnimation;
    // Created lazily on the first custom event logged.
    private FirebaseAnalytics mFirebaseAnalytics;

    // Builds the receiver without registering it; intents delivered as null are dropped before
    // they reach the onBroadcastReceived hook.
    protected void setupBroadcastReceiver() {
        mMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    onBroadcastReceived(intent);
                }
            }
        };
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering first lets subscriber methods receive events that arrive while the rest of
        // onCreate runs.
        registerEventBus();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        isGooglePlayServicesAvailable();
        // setup() must run before onStart registers the receiver; a subclass override that skips
        // super leaves mMessageReceiver null.
        setup();
        setContentView(layoutRes());
        // Views can only be found after setContentView has inflated layoutRes().
        bindViews();
        setupToolbar();
        // Runs after setupToolbar, so getSupportActionBar returns the toolbar-backed bar, or null
        // when the layout has no toolbar.
        setupActionBar(getSupportActionBar());
        setupLayout();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregisterBroadcasts in onStop, so broadcasts reach the activity only while
        // it is started.
        registerBroadcasts(LocalBroadcastManager.getInstance(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.activityResumed();
        // Checked again on each resume, so the Play services error dialog can reappear after the
        // user comes back without resolving it.
        isGooglePlayServicesAvailable();

    }

    public void setup() {
        setupBroadcastReceiver();
    }

    protected void bindViews() {
        fragmentTopSpace = findViewById(R.id.FragmentTopContentSpace);
        progressCircle = findViewById(R.id.ProgressCircle);
        appBarLayout = findViewById(R.id.AppBarLayout);
        progressView = findViewById(R.id.ProgressView);
        toolbar = findViewById(R.id.Toolbar);
    }

    public abstract int layoutRes();

    public void setupLayout() {
    }

    private void setupToolbar() {
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
    }

    // Changes the alpha of the background drawable directly: 0 for transparent, 255 for opaque.
    protected void setToolbarTranslucent(final boolean translucent) {
        if (toolbar != null) {
            toolbar.getBackground().setAlpha(translucent ? 0 : 255);
        }
    }

    protected void setupActionBar(ActionBar actionBar) {
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @SuppressWarnings("unused")
    public void setToolBarTitle(final int resId) {
        setToolBarTitle(getString(resId));
    }

    // A null or empty title is ignored and the old title stays; use clearToolBarTitle to blank it.
    public void setToolBarTitle(final String title) {
        Log.d(getLogTag(), "setToolBarTitle(" + title + ")");
        if (!TextUtils.isEmpty(title)) {
            if (toolbar != null) {
                toolbar.setTitle(title);
                setToolBarTitleOnClickAction(null);
            }
        }
    }

    @SuppressWarnings("unused")
    public void clearToolBarTitle() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setToolBarTitleOnClickAction(null);
        }
    }

    @SuppressWarnings("SameParameterValue")
    public void setToolBarTitleOnClickAction(final View.OnClickListener onClickListener) {
        // View.findViewById also matches the view it is called on, so this lookup returns the
        // toolbar itself when its id is Toolbar.
        if (toolbar != null && toolbar.findViewById(R.id.Toolbar) != null) {
            toolbar.findViewById(R.id.Toolbar).setOnClickListener(onClickListener);
        }
    }

    // Returns true only on ConnectionResult.SUCCESS. A resolvable error shows Google's dialog, but
    // not after state is saved or while finishing, because showing it then can fail.
    public boolean isGooglePlayServicesAvailable() {
        try {
            GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
            int result = googleAPI.isGooglePlayServicesAvailable(this);
            if (result != ConnectionResult.SUCCESS) {
                if (googleAPI.isUserResolvableError(result)) {
                    if (!getSupportFragmentManager().isStateSaved() && !isFinishing()) {
                        try {
                            // The request code ties this dialog to onActivityResult, where a
                            // cancelled result finishes the activity.
                            googleAPI.getErrorDialog(this, result, RequestCode.REQUEST_CODE_GOOGLE_PLAY_SERVICE_AVAILABLE).show();
                        } catch (Exception e) {
                            Log.d(getLogTag(), e.getMessage(), e);
                        }
                    }
                }
                return false;
            } else {
                return true;
            }
        } catch (ClassCastException e) {
            Log.e(getLogTag(), e.getMessage(), e);
        }
        return false;
    }

    // Example: with a 1080 px wide display the widths 1080, 540, 360 and 180 are stored as the
    // sizes "1080", "720", "360" and "180".
    protected void initDisplayMetrics() {
        Log.d(getLogTag(), "initDisplayMetrics()");
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        int widthFull = displayMetrics.widthPixels;
        int widthMedium = widthFull / 2;
        int widthSmall = widthFull / 3;
        int widthThumb = widthFull / 6;

        String fixedPhotoSizeFull = getFixedPhotoSize(widthFull);
        String fixedPhotoSizeMedium = getFixedPhotoSize(widthMedium);
        String fixedPhotoSizeSmall = getFixedPhotoSize(widthSmall);
        String fixedPhotoSizeThumb = getFixedPhotoSize(widthThumb);
        Log.d(getLogTag(), "initDisplayMetrics() fixedPhotoSize: " + fixedPhotoSizeFull);
        Log.d(getLogTag(), "initDisplayMetrics() fixedPhotoSize1: " + fixedPhotoSizeMedium);
        Log.d(getLogTag(), "initDisplayMetrics() fixedPhotoSize2: " + fixedPhotoSizeSmall);
        Log.d(getLogTag(), "initDisplayMetrics() fixedPhotoSize3: " + fixedPhotoSizeThumb);

        Storage.setValue("KEY_PHOTO_SIZE_FULL", fixedPhotoSizeFull);
        Storage.setValue("KEY_PHOTO_SIZE_MEDIUM", fixedPhotoSizeMedium);
        Storage.setValue("KEY_PHOTO_SIZE_SMALL", fixedPhotoSizeSmall);
        Storage.setValue("KEY_PHOTO_SIZE_THUMB", fixedPhotoSizeThumb);
    }

    // Rounds the width up to the next step in 128, 180, 256, 360, 512, 720, 1080. For example, 240
    // gives "256" and 0 gives "128". Any width over 720, including 1440, gives "1080".
    private String getFixedPhotoSize(int widthPixels) {
        Log.d(getLogTag(), "getFixedPhotoSize(" + widthPixels + ")");
        if (widthPixels <= 128) {
            return String.valueOf(128);
        } else if (widthPixels <= 180) {
            return String.valueOf(180);
        } else if (widthPixels <= 256) {
            return String.valueOf(256);
        } else if (widthPixels <= 360) {
            return String.valueOf(360);
        } else if (widthPixels <= 512) {
            return String.valueOf(512);
        } else if (widthPixels <= 720) {
            return String.valueOf(720);
        } else {
            return String.valueOf(1080);
        }
    }

    public void showAlertDialog(String message) {
        AlertDialog.Builder builder = getDefaultAlertDialogBuilder();
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        builder.create().show();
    }

    public void showAlertDialog(int title, int message) {
        AlertDialog.Builder builder = getDefaultAlertDialogBuilder();
        builder.setTitle(title).setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        builder.create().show();
    }

    public AlertDialog.Builder getDefaultAlertDialogBuilder() {
        return new AlertDialog.Builder(this);
    }

    protected Parcelable getParcelableExtra(final String key) {
        return extras().getParcelable(key);
    }

    // Never returns null: a missing intent is replaced by an empty one.
    protected Intent intent() {
        if (getIntent() == null) {
            return new Intent();
        }
        return getIntent();
    }

    // Never returns null: a missing extras Bundle is replaced by an empty one, so
    // getParcelableExtra returns null for an absent key.
    protected Bundle extras() {
        if (intent().getExtras() == null) {
            return new Bundle();
        }
        return intent().getExtras();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes the screen when the Play services resolution started from
        // isGooglePlayServicesAvailable comes back cancelled.
        if (requestCode == RequestCode.REQUEST_CODE_GOOGLE_PLAY_SERVICE_AVAILABLE && resultCode == Activity.RESULT_CANCELED) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String tag() {
        return getClass().getSimpleName();
    }

    @Override
    public boolean isAvailable() {
        return Strings.NOT(isFinishing());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Adds a fixed entry before the superclass saves its state, so the saved Bundle always has
        // at least one key.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        App.activityPaused();
    }

    @Override
    protected void onStop() {
        // Unregisters before super.onStop, which mirrors the registration done after
        // super.onStart.
        unregisterBroadcasts(LocalBroadcastManager.getInstance(this));
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        unregisterEventBus();
        super.onDestroy();
    }

    protected void registerBroadcasts(LocalBroadcastManager localBroadcastManager) {
        // Listens only for local broadcasts with the UPDATE_PHOTO action; subclasses can override
        // this and the matching unregisterBroadcasts to add filters.
        localBroadcastManager.registerReceiver(mMessageReceiver, new IntentFilter("UPDATE_PHOTO"));
    }

    protected void unregisterBroadcasts(LocalBroadcastManager localBroadcastManager) {
        localBroadcastManager.unregisterReceiver(mMessageReceiver);
    }

    /**
     * Slow 700 ms (700L) fade in with a 1200 ms (1200L) delay at start
     */
    public void showProgressCircle() {
        showProgressCircle(false);
    }

    /**
     * Normal 700 ms (700L) fade in with a 1200 ms (1200L) delay at start, or without fade in and without delay as you wish.
     *
     * @param forceNoDelay true to show the progress view almost immediately
     */
    public void showProgressCircle(final boolean forceNoDelay) {
        // Does nothing while a show is already pending, so repeated calls do not restart the
        // delay. Call hideProgressCircle to allow the next show.
        if (progressView != null && showProgressDelayedAnimation == null) {
            progressView.setVisibility(View.VISIBLE);
            progressView.setAlpha(ALPHA_HIDDEN);
            // With forceNoDelay both the duration and the start delay are 1 ms. Otherwise the
            // overlay stays invisible for 1200 ms and then fades to 0.90 over 700 ms.
            showProgressDelayedAnimation = progressView.animate().alpha(MAX_PROGRESS_VIEW_ALPHA).setDuration(forceNoDelay ? 1 : PROGRESS_FADE_IN_DURATION).setStartDelay(!forceNoDelay ? PROGRESS_CIRCLE_DELAY : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(final Animator animation) {
                    // Cancelling (from hideProgressCircle) puts the overlay back to gone and
                    // transparent, so the next show starts from a clean state.
                    progressView.setVisibility(View.GONE);
                    progressView.setAlpha(ALPHA_HIDDEN);
                }
            });
            showProgressDelayedAnimation.start();
            if (progressCircle instanceof CircularProgressView) {
                ((CircularProgressView) progressCircle).startAnimation();
            }
        }
    }

    public void hideProgressCircle() {
        // Cancelling before the 1200 ms delay ends means the overlay is never seen. Resetting the
        // field to null lets showProgressCircle start again.
        if (showProgressDelayedAnimation != null) {
            showProgressDelayedAnimation.cancel();
            showProgressDelayedAnimation = null;
        }
        if (progressView == null) {
            return;
        }
        if (progressCircle instanceof CircularProgressView) {
            ((CircularProgressView) progressCircle).stopAnimation();
        }
        progressView.setVisibility(View.GONE);
    }

    // Keeps tags within Android's 23-character log tag limit. A 30-character class name becomes
    // its first 22 characters, while a 23-character name is kept unchanged.
    protected String getLogTag() {
        String tag = getClass().getSimpleName();
        if (tag.length() > 23) {
            tag = tag.substring(0, 22);
        }
        return tag;
    }

    public void logAnalyticsLoginEvent(String provider) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SIGN_UP_METHOD, provider);
        logAnalyticsCustomEvent(FirebaseAnalytics.Event.LOGIN, params);
    }

    protected String getScreenHistory() {
        return LocalPersistent.getInstance().getScreenHistory(3, false);
    }

    public void logAnalyticsCustomEvent(final String event) {
        logAnalyticsCustomEvent(event, null);
    }

    // A null Bundle is sent as an empty Bundle through the single-argument overload.
    public void logAnalyticsCustomEvent(final String event, Bundle params) {
        if (params == null) {
            logCustomFirebaseEvent(event);
        } else {
            logCustomFirebaseEvent(event, params);
        }
    }

    protected void logCustomFirebaseEvent(final String event) {
        logCustomFirebaseEvent(event, new Bundle());
    }

    public void logCustomFirebaseEvent(final String event, final Bundle params) {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
        // Keeps only ASCII letters, digits and underscores, and cuts longer names to 39
        // characters. For example, "chat-request!" is logged as "chatrequest".
        String modifiedEventName = event.replaceAll("[^A-Za-z0-9_]", "");
        if (modifiedEventName.length() > 40) {
            modifiedEventName = modifiedEventName.substring(0, 39);
        }
        mFirebaseAnalytics.logEvent(modifiedEventName, params);
        Log.d(getLogTag(), "Firebase Event sent: " + modifiedEventName);
    }

    public AdRequest getPreparedAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        return prepareRequest(builder).build();
    }

    protected AdRequest.Builder prepareRequest(AdRequest.Builder builder) {
        return builder;
    }

    public void onFireBaseTokenChanged(FirebaseNewTokenEvent event) {
        sendFirebaseTokenUpdate(event.getToken());
    }

    // Sends the push token only when it is non-empty and a stored OAuth2 token exists, so nothing
    // is sent before login.
    protected void sendFirebaseTokenUpdate(final String newToken) {
        if (!TextUtils.isEmpty(newToken) && !TextUtils.isEmpty(Storage.getOAuth2Token())) {
            CredentialsRto credentialsRto = new CredentialsRto(newToken, CredentialsRto.CredentialsType.FIREBASE_PUSH_TOKEN);
            QeepApi.getApi().updateCredentails(credentialsRto).enqueue(new ApiCallback<Void>(this) {

                @Override
                public void onSuccess(final Call<Void> call, final Response<Void> response, final Map<String, String> header, final Void body) {
                }

                @Override
                public void onLoadingDone() {
                    // The response body is ignored. Listeners are told through PermissionEvent,
                    // which is posted from onLoadingDone rather than from onSuccess.
                    EventBus.post(new PermissionEvent());
                }

            });
        }
    }

    // Logs nothing when no MeRto is cached or when the action is not in the list below. A null
    // action throws NullPointerException, because a switch on a String dereferences it.
    public void logProfileEvent(final String action) {
        Bundle params = getGenderParameterBundle();
        if (params == null) {
            return;
        }
        switch (action) {
            case "like":
            case "report":
            case "block":
            case "unblock":
            case "favorite":
            case "remove_favorite":
            case "unmatch":
            case "chat_request":
                params.putString("action", action);
                logCustomFirebaseEvent("profile", params);
                break;
        }
    }

    public void logChatEvent(final String action) {
        Bundle params = getGenderParameterBundle();
        if (params == null) {
            return;
        }
        switch (action) {
            case "accept":
            case "decline":
                params.putString("action", action);
                logCustomFirebaseEvent("chat_request", params);
                break;
        }
    }

    @SuppressWarnings("unused")
    protected void logLocationEvent(final String action) {
        Bundle params = getGenderParameterBundle();
        if (params == null) {
            return;
        }
        switch (action) {
            case "allow":
            case "deny":
                params.putString("action", action);
                logCustomFirebaseEvent("location", params);
                break;
        }
    }

    // Logs only when both the action and the list type are among the allowed values. For example,
    // ("view", "liked_you") is logged, but ("view", "other") is dropped.
    public void logActivityAreaEvent(final String action, String listType) {
        Bundle params = getGenderParameterBundle();
        if (params == null) {
            return;
        }
        switch (action) {
            case "view":
            case "unlock":
                params.putString("action", action);
                switch (listType) {
                    case "liked_you":
                    case "visited_you":
                    case "favored_you":
                        params.putString("list_type", listType);
                        logCustomFirebaseEvent("activity_area", params);
                        break;
                }
                break;
        }
    }

    // Returns null when no MeRto is cached. The log helpers use that null as their signal to skip
    // logging.
    protected Bundle getGenderParameterBundle() {
        MeRto meRto = LocalPersistent.getInstance().getMeRto();
        if (meRto == null) {
            return null;
        }
        Bundle params = new Bundle();
        params.putString("gender", meRto.getUserRto().getGender().name());
        return params;
    }

    // Empty or null names are not added to the screen history.
    public void setCurrentAndPreviousScreenClass(String currentScreenClass) {
        if (!TextUtils.isEmpty(currentScreenClass)) {
            LocalPersistent.getInstance().addScreenToHistory(currentScreenClass);
        }
    }

    protected void onBroadcastReceived(Intent intent) {
    }

    // Empty hooks marked @CallSuper; subclasses that override them still have to call super.
    @CallSuper
    @Override
    public void onSheetDismissed(final BottomSheet bottomSheet, final int dismissEvent) {
    }

    @CallSuper
    @Override
    public void onSheetShown(final BottomSheet bottomSheet) {
    }

    @CallSuper
    @Override
    public void onSheetItemSelected(final BottomSheet bottomSheet, final MenuItem menuItem) {
    }

    public void logout() {
        doPostLogoutCleanUp();
    }

    // Closes the WebSocket first and clears the OAuth2 token last, after Storage.clear(), by
    // setting it explicitly to null.
    public void doPostLogoutCleanUp() {
        closeWebSocketConnection();
        cancelAllNotifications();
        clearApplicationDatabase();
        clearCaches();
        clearStorage();
        clearOAuthToken();
    }

    protected void closeWebSocketConnection() {
        Application application = getApplication();
        // Only closes a connection when the Application object is a WebSocketApplication;
        // otherwise it does nothing.
        if (application instanceof WebSocketApplication) {
            ((WebSocketApplication) application).closeConnection();
        }
    }

    protected void clearApplicationDatabase() {
        AppDataBase.cleanDatabase();
        InMemoryDatabase.cleanDatabase();
    }

    protected void cancelAllNotifications() {
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);//cancel all notifications
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    public void clearCaches() {
        LocalPersistent.getInstance().clear();
        QeepApi.getInstance().clearCache();
    }

    protected void clearOAuthToken() {
        Storage.setOAuth2Token(null);
    }

    // Storage.clear() wipes every key, so the last known provider is read before the clear and
    // written back after it.
    protected void clearStorage() {
        String lastKnownProvider = Storage.getValue("KEY_LAST_KNOWN_PROVIDER");
        Storage.clear();
        Storage.setValue("KEY_LAST_KNOWN_PROVIDER", lastKnownProvider);
    }

    public void showToast(int messageRes) {
        showToast(messageRes, Toast.LENGTH_SHORT);
    }

    @SuppressWarnings("SameParameterValue")
    protected void showToast(final String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    // Any duration other than LENGTH_LONG becomes LENGTH_SHORT. For example, 5000 gives a short
    // toast. Posting to the UI thread lets callers on other threads, such as event bus handlers,
    // use this method.
    public void showToast(int messageRes, int duration) {
        duration = duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        final int finalDuration = duration;
        runOnUiThread(() -> Toast.makeText(BaseActivity.this, messageRes, finalDuration).show());
    }

    @SuppressWarnings("SameParameterValue")
    protected void showToast(final String message, int duration) {
        duration = duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        final int finalDuration = duration;
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(message)) {
            runOnUiThread(() -> Toast.makeText(BaseActivity.this, message, finalDuration).show());
        }
    }

    // Returns the same fixed string constant on every call.
    public String getBase65EncodedPublicKey() {
        //noinspection SpellCheckingInspection
        return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAog7WiD8VwnoSvzX4rgngkGe6bD/TfC5q1MwQjp0tN2C+gfn4dokh+StN1hHdDdnObXb8lzbQ/zwVYozOLCMrvhPon1kE018PTTzlw/6m3FEN/htVpdHO7KhqFtVhvj1mUHauHuWuOGdfL/kSHhfdPGUBQzfOTh51H3RBKkfDSC4lq2bpNIuKrUsXrwyioid5NDgHQrtCIoR2Z5FBPyRUWAWoqurfSrZz9X54uKx/xz1x4WXV+NbUvZrQGQaWS7/bfNfnb1jH/vgvqjWG5/iDHGUYHiLsfpwSZPrD08i5J0esJ3PZ081TDZ7FmBXhRxE2KGFRK7FAEVS2Ba7S/O/kGwIDAQAB";
    }

    protected void registerEventBus() {
        EventBus.register(this);
    }

    protected void unregisterEventBus() {
        EventBus.unregister(this);
    }

    // Toasts sent over the event bus are shown by whichever subclass instance is registered at
    // that moment.
    @Subscribe
    public void handleToastEvent(final ToastEvent toastEvent) {
        showToast(toastEvent.getMessage(), toastEvent.getDuration());
    }

    @Subscribe
    public void logAnalyticsSelectContentEvent(FirebaseSelectContentEvent selectContent) {
        // Only events that report content are logged, as the standard SELECT_CONTENT event.
        if (selectContent.hasContent()) {
            Bundle bundle = selectContent.getBundle();
            logAnalyticsCustomEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }
    }

    @Subscribe
    public void logFirebaseLogEvent(final FirebaseLogEvent firebaseLogEvent) {
        logCustomFirebaseEvent(firebaseLogEvent.getLogName(), firebaseLogEvent.getParams());
    }

    @Subscribe
    public void onGenericDialogReceived(GenericDialogRto genericDialogRto) {
        Log.d(getLogTag(), "onGenericDialogReceived:" + genericDialogRto.getTitle());
    }

    @Override
    public BaseActivity activity() {
        return this;
    }

    @SuppressWarnings("unused")
    public void showToastIfDebug(final String text) {
    }

}
