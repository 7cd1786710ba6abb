/*
 * Routes deep links from launch intents, new intents, local broadcasts and event-bus events to
 * handlers that show dialogs, show snackbars or record screen history. Intents are first
 * pre-processed so that a "deep-link" extra replaces the data URI. Links with the qeep-app scheme
 * are then parsed into a QeepLink and dispatched by type, while https links under one fixed host
 * are resolved as in-app messages. onQeepLinkReceived is the central type dispatcher used by
 * resolved intents, broadcasts, error URIs and DeepLinkEvents. The view model created in setup
 * supplies the current user to the new-match dialog, and subclasses override the protected hooks.
 */
package com.teltetia.qeep.client.android.activities.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.dialog.GenericDialogRto;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.events.DeepLinkEvent;
import com.teltetia.qeep.client.android.events.InAppHighPriorityDeepLinkEvent;
import com.teltetia.qeep.client.android.events.ReloadProfilePhotoEvent;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.fragments.MyPhotoGalleryFragment;
import com.teltetia.qeep.client.android.fragments.dialog.GenericErrorDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.ProfilePhotoRejectedDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.ProfilePhotoRequiredDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.ProfilePhotoSizeDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseBottomSheetDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.bottom.BoomDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.bottom.SuperBoomDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.payment.PaymentV2DialogFragment;
import com.teltetia.qeep.client.android.model.MatchType;
import com.teltetia.qeep.client.android.model.PhotoSize;
import com.teltetia.qeep.client.android.model.rto.InAppNotificationRto;
import com.teltetia.qeep.client.android.model.viewmodel.CurrentUserRtoViewModel;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.ApiCallback;
import com.teltetia.qeep.client.android.utils.LocalPersistent;
import com.teltetia.qeep.client.android.utils.PhotoUtils;
import com.teltetia.qeep.client.android.utils.QeepLink;
import com.teltetia.qeep.client.android.utils.QeepLinkResolver;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes.RequestCode;
import com.teltetia.qeep.client.android.utils.Storage;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.otto.Subscribe;

import java.util.Map;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Response;

/**
 * This class contains all necessary code to handle all QeepApp DeepLinks.
 */
public abstract class BaseDeepLinkActivity extends FragmentManagerActivity implements BaseBottomSheetDialogFragment.DialogItemClickListener {

    private static final String TAG = "BaseDeepLinkActivity";
    /**
     * Assigned in setup and read only by the new-match branch of
     * onInAppHighPriorityQeepLinkReceived; it stays null until setup has run.
     */
    private CurrentUserRtoViewModel currentUserRtoViewModel;

    @Override
    public void setup() {
        super.setup();
        // ViewModelProvider scoped to this activity returns the same instance for the activity's
        // lifetime, including across configuration changes.
        currentUserRtoViewModel = new ViewModelProvider(this).get(CurrentUserRtoViewModel.class);
    }

    @Override
    protected void registerBroadcasts(final LocalBroadcastManager localBroadcastManager) {
        super.registerBroadcasts(localBroadcastManager);
        // One receiver is registered under three actions, but the onBroadcastReceived override
        // below only has cases for DIALOG and INAPP_NOTIFICATION. DIALOG_SUBSCRIPTION therefore
        // reaches only the superclass handler.
        localBroadcastManager.registerReceiver(mMessageReceiver, new IntentFilter("DIALOG_SUBSCRIPTION"));
        localBroadcastManager.registerReceiver(mMessageReceiver, new IntentFilter("INAPP_NOTIFICATION"));
        localBroadcastManager.registerReceiver(mMessageReceiver, new IntentFilter("DIALOG"));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "calling handleDeepLinkIfNeed from on onCreate");
        // Handles the intent that started the activity, for example a tapped notification carrying
        // a link.
        handleDeepLinkIfNeed(getIntent());
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "calling handleDeepLinkIfNeed from on onNewIntent");
        // A reused activity gets the new intent here; it is handled directly and not stored with
        // setIntent, so getIntent() keeps returning the launching intent.
        handleDeepLinkIfNeed(intent);
    }

    private void handleDeepLinkIfNeed(final Intent oldIntent) {
        //region === Logging ===
        Log.d(TAG, "handleDeepLinkIfNeed");
        //endregion
        if (TextUtils.isEmpty(Storage.getOAuth2Token())) {
            // The method does not return after logging out; dispatch is stopped only by the second
            // token check inside the data branch below.
            logout();
        }
        // A "deep-link" string extra overrides the intent data, so a payload that carries the link
        // as an extra is treated like a URI intent.
        final Intent intent = preProcessIntent(oldIntent);
        if (intent != null && intent.getData() != null && intent.getScheme() != null) {
            if (TextUtils.isEmpty(Storage.getOAuth2Token())) return;
            // Runs only when the intent has a URI and a scheme and a token is present, so an
            // intent without a link leaves the notification history intact.
            Storage.clearNotificationHistory();
            if (("qeep-app").equals(intent.getScheme())) {//handle qeep-app scheme
                final QeepLink qeepLink = new QeepLink(intent.getData());
                // Links of unknown type are only logged to Crashlytics and are never dispatched.
                if (qeepLink.isUnknownType()) {
                    FirebaseCrashlytics.getInstance().log("W/BaseDeepLinkActivity: Notification Type is empty and not handled use System, InApp or Config.");
                } else {
                    final QeepLink.Type type = qeepLink.getType();
                    if (type != null) {
                        switch (type) {
                            // Records the fixed "SystemNotification" entry before the handler,
                            // which may add a second history entry from the c_id parameter.
                            case System: {
                                Log.d(TAG, "handleDeepLinkIfNeed - SYSTEM -> DeepLink (" + qeepLink.toUri().toString() + ")");
                                LocalPersistent.getInstance().addScreenToHistory("SystemNotification");
                                onSystemQeepLinkReceived(qeepLink);
                                break;
                            }
                            case InAppMessage: {
                                LocalPersistent.getInstance().addScreenToHistory("InAppMessage");
                                // onQeepLinkReceived has no InAppMessage case, so the link must
                                // first go through QeepLinkResolver; the type of the resolved link
                                // decides which handler runs.
                                onQeepLinkReceived(QeepLinkResolver.getQeepLinkFor(qeepLink));
                                break;
                            }
                            // InApp, InAppHighPriority, Config and Error links arriving directly
                            // by intent are ignored here.
                            default:
                                break;
                        }
                    }
                }
            } else if (intent.getScheme().equals("https")) {
                final Uri uri = intent.getData();
                // A plain prefix match; https links outside this host are dropped, and matching
                // ones are wrapped as InAppMessage links so they follow the same resolver path as
                // the qeep-app case.
                if (uri.toString().startsWith("https://api.dating-app.example")) {
                    onQeepLinkReceived(QeepLinkResolver.getQeepLinkFor(new QeepLink(uri.toString(), QeepLink.Type.InAppMessage)));
                }
            }
        }
    }

    @Override
    protected void onBroadcastReceived(final Intent intent) {
        super.onBroadcastReceived(intent);
        final String action = intent.getAction();
        final Object dataObject = Parcels.unwrap(intent.getParcelableExtra("object_data"));
        if (action != null) {
            switch (action) {
                case "DIALOG":
                    // The instanceof checks reject both a missing payload and a payload of the
                    // wrong type.
                    if (dataObject instanceof GenericDialogRto)
                        onGenericDialogReceived((GenericDialogRto) dataObject);
                    break;
                case "INAPP_NOTIFICATION":
                    if (dataObject instanceof InAppNotificationRto)
                        onInAppNotificationReceived((InAppNotificationRto) dataObject);
                    break;
            }
        }
    }

    protected void onInAppNotificationReceived(final InAppNotificationRto inAppNotificationRto) {
        if (inAppNotificationRto != null) {
            // on_click only shows the notification on the window for the user to act on, while
            // auto_open dispatches the link at once as InAppHighPriority; any other action is
            // ignored.
            switch (inAppNotificationRto.getAction()) {
                case "on_click":
                    showInAppNotification(inAppNotificationRto);
                    break;
                case "auto_open":
                    onQeepLinkReceived(new QeepLink(inAppNotificationRto.getLink(), QeepLink.Type.InAppHighPriority));
                    break;
            }
        }
    }

    @Override
    protected void onErrorOpenUriReceived(final String uri) {
        // Play Store links force a client upgrade and skip the superclass handling. Every other
        // URI is handled by the superclass and then re-dispatched as an Error link.
        if (uri.startsWith("https://play.google.com/store/apps/details")) {
            forceClientUpgrade(uri);
        } else {
            super.onErrorOpenUriReceived(uri);
            onQeepLinkReceived(new QeepLink(uri, QeepLink.Type.Error));
        }
    }

    public void onQeepLinkReceived(final QeepLink qeepLink) {
        // A null link or null type is ignored; InAppMessage and any other type fall into the empty
        // default branch.
        if (qeepLink != null) {
            final QeepLink.Type type = qeepLink.getType();
            if (type != null) {
                switch (type) {
                    case System:
                        onSystemQeepLinkReceived(qeepLink);
                        break;
                    case InApp:
                        onInAppQeepLinkReceived(qeepLink);
                        break;
                    case InAppHighPriority:
                        onInAppHighPriorityQeepLinkReceived(qeepLink);
                        break;
                    case Config:
                        onConfigQeepLinkReceived(qeepLink);
                        break;
                    case Error:
                        onErrorQeepLinkReceived(qeepLink);
                        break;
                    default:
                        break;
                }
            }
        }
    }


    //region === ErrorDeepLink ===

    @SuppressWarnings("SameParameterValue")
    protected void onErrorQeepLinkReceived(final QeepLink qeepLink) {
        // A null path or an unlisted path shows nothing.
        final String path = qeepLink.getPath();
        if (path != null) {
            switch (path) { //NOSONAR
                case "/dialog":
                    final String dialogName = qeepLink.getViewName();
                    if (dialogName != null) {
                        switch (dialogName) {//NOSONAR
                            case "basic_error_dialog": {
                                // String.format renders a missing errorCode or details value as
                                // the text "null".
                                showDialogFragment(GenericErrorDialogFragment.newInstance(getString(R.string.unknown_error_message) + String.format("\nError code: %s\nDetails: %s", qeepLink.getValueFor("errorCode"), qeepLink.getValueFor("details"))));
                                break;
                            }
                            case "profile_photo_size": {
                                final String minSize = qeepLink.getValueFor("min_size");
                                // Falls back to 1080 when min_size is absent; a non-numeric value
                                // throws NumberFormatException.
                                showDialogFragment(ProfilePhotoSizeDialogFragment.newInstance(minSize != null ? Integer.parseInt(minSize) : 1080));
                                break;
                            }
                            case "profile_photo_required": {
                                final String uid = qeepLink.getValueFor("uid");
                                // The user is fetched asynchronously and the dialog is built in
                                // onSuccess with the fetched UserRto. Without a uid, no request is
                                // made and no dialog appears; the dialog's result comes back
                                // through onDialogResult with REQUEST_CODE_PROFILE_PHOTO_REQUIRED.
                                if (uid != null)
                                    QeepApi.getApi().getUserFor(Long.parseLong(uid)).enqueue(new ApiCallback<UserRto>(this) {
                                        @Override
                                        public void onSuccess(final Call<UserRto> call, final Response<UserRto> response, final Map<String, String> responseHeaders, final UserRto data) {
                                            ProfilePhotoRequiredDialogFragment dialog = ProfilePhotoRequiredDialogFragment.newInstance(RequestCode.REQUEST_CODE_PROFILE_PHOTO_REQUIRED, data);
                                            BaseDeepLinkActivity.this.showDialogFragment(dialog);
                                        }
                                    });
                                break;
                            }
                        }
                    }
                    break;
                case "/app/permission/location":
                    Log.d(getLogTag(), "");
                    // No-op in this class; subclasses decide how to lock the UI when location
                    // permission is missing.
                    onLockForMissingLocation();


                    break;
                case "/payment/products/unlock_user":
                case "/payment/products/chat_request":
                case "/payment/products/undo_dislike":
                case "/payment/products/read_receipt":
                case "/payment/products/super_likes":
                    // The feature is the last path segment, e.g. "/payment/products/super_likes"
                    // gives "super_likes".
                    final String feature = path.substring(path.lastIndexOf('/') + 1);
                    final String uid = qeepLink.getValueFor("uid");
                    final String time = qeepLink.getValueFor("time");
                    showPremiumFeatureRefillDialogFragment(feature, uid, qeepLink.getValueFor("locked"), time);
                    break;
            }
        }
    }

    /**
     * Each optional argument becomes a bundle entry only when it is non-null, so the payment
     * dialog sees an absent key rather than a default. uid and time must be numeric, because
     * Long.parseLong throws otherwise. locked becomes true only for "true", ignoring case.
     */
    protected void showPremiumFeatureRefillDialogFragment(final String paramFeature, final String paramUid, final String paramLocked, final String paramTime) {
        Bundle data = new Bundle();
        data.putString("payment-dialog-bundle-key-premium-feature", paramFeature);
        if (paramUid != null)
            data.putLong("payment-dialog-bundle-key-uid", Long.parseLong(paramUid));
        if (paramLocked != null)
            data.putBoolean("payment-dialog-bundle-key-locked", Boolean.parseBoolean(paramLocked));
        if (paramTime != null)
            data.putLong("payment-dialog-bundle-key-remaining-time", Long.parseLong(paramTime));
        showDialogFragment(PaymentV2DialogFragment.newInstance(data));
    }

    // Hook for subclasses.
    protected void onLockForMissingLocation() {
    }

    //endregion

    //region === SystemDeepLink ===
    protected void onSystemQeepLinkReceived(final QeepLink qeepLink) {
        // A non-empty c_id is appended to the screen history; null or empty values are skipped.
        final String c_id = qeepLink.getValueFor("c_id");
        if (!TextUtils.isEmpty(c_id)) {
            LocalPersistent.getInstance().addScreenToHistory(c_id);
        }
    }
    //endregion

    /**
     * Handle configDeepLink.
     *
     * @param qeepLink The configDeepLink
     */
    protected void onConfigQeepLinkReceived(final QeepLink qeepLink) {
    }

    //region === InAppDeepLink ===
    protected void onInAppQeepLinkReceived(final QeepLink qeepLink) {
        // Same c_id handling as system links; subclasses can override this to navigate and should
        // call super to keep the history entry.
        final String c_id = qeepLink.getValueFor("c_id");
        if (!TextUtils.isEmpty(c_id)) {
            LocalPersistent.getInstance().addScreenToHistory(c_id);
        }
    }
    //endregion

    //region === InAppHighPriorityDeepLink ===

    protected void onInAppHighPriorityQeepLinkReceived(final QeepLink qeepLink) {
        final String path = qeepLink.getPath();
        if (path != null) {
            // Each case reads its own query values; unknown paths do nothing.
            switch (path) {
                case "/match/new_match": {
                    final String typeName = qeepLink.getValueFor("match_type");
                    final String uid = qeepLink.getValueFor("uid");
                    // Both match_type and uid are required; if either is missing, no dialog is
                    // shown.
                    if (typeName != null && uid != null) {
                        final MatchType type = MatchType.valueByName(typeName);
                        Bundle data = new Bundle();
                        data.putLong("dialog-data-uid", Long.parseLong(uid));
                        data.putString("dialog-data-type", typeName);
                        UserRto current = currentUserRtoViewModel.getCurrentUser().getValue();
                        String current_user_thumbnail = null;
                        // The image URL is added only when the link's uid equals the current
                        // user's uid, e.g. link uid 42 with current uid 42. Otherwise the dialog
                        // gets no image key and the thumbnail stays null.
                        if (current != null && current.uid == Long.parseLong(uid)) {
                            current_user_thumbnail = current.imageURL;
                            data.putString("dialog-data-image-url", current.imageURL);
                        }
                        BoomDialogFragment boomFragment;
                        // SUPER_MATCH and SUPER_LIKED_YOU get the super variant; every other match
                        // type gets the plain BoomDialogFragment.
                        switch (type) {
                            case SUPER_MATCH:
                            case SUPER_LIKED_YOU:
                                boomFragment = SuperBoomDialogFragment.newInstance(data);
                                break;
                            default:
                                boomFragment = BoomDialogFragment.newInstance(data);
                        }
                        if (!TextUtils.isEmpty(current_user_thumbnail)) {
                            // The full-size thumbnail is loaded into the bitmap cache first, and
                            // the dialog is shown in the callback whatever state it reports. This
                            // way the image can be drawn as soon as the dialog opens.
                            PhotoUtils.prefetchImageToBitmapCache(PhotoUtils.getImageURL(current_user_thumbnail, PhotoSize.Size.FULL, false), (state) -> showDialogFragment(boomFragment));
                        } else {
                            showDialogFragment(boomFragment);
                        }
                    }
                    break;
                }
                case "/payment/bonus/daily_login": {
                    final String credits = qeepLink.getValueFor("credits");
                    if (credits != null) {
                        // Posted with runOnUiThread so the snackbar is created on the main thread,
                        // because this handler can also be reached from the event-bus subscriber
                        // below.
                        runOnUiThread(() -> showSnackBar(getString(R.string.daily_login_message, credits)));
                    }
                    break;
                }
                case "/app/rating": {
                    final String minStars = qeepLink.getValueFor("store_redirect_min_stars");
                    // store_redirect_min_stars must be present and numeric, since Integer.parseInt
                    // throws NumberFormatException on null or other text.
                    showRatingDialog(Integer.parseInt(minStars));
                    break;
                }
                case "/photos/rejected": {
                    // Observers of the event reload the profile photo before the rejection dialog
                    // is shown; the dialog's buttons are handled in onDialogResult.
                    EventBus.post(new ReloadProfilePhotoEvent());
                    showDialogFragment(ProfilePhotoRejectedDialogFragment.newInstance());
                    break;
                }
            }
        }
    }

    @Override
    public void showDetailFragment(int fragmentId, AnimationDirection animationDirection) {
        super.showDetailFragment(fragmentId, animationDirection);
        // 8 is the photo gallery
        if (fragmentId == IFragmentContentTypes.MY_PHOTOS) {
            // Runs after the superclass has handled the id, and replaces the content with a new
            // gallery fragment.
            setContentFragment(MyPhotoGalleryFragment.newInstance(), animationDirection);
        }
    }

    //endregion


    protected void showInAppNotification(final InAppNotificationRto inAppNotificationRto) {
        final QeepLink qeepLink = inAppNotificationRto.getQeepLink(QeepLink.Type.InApp);
        final QeepLink.Type type = qeepLink.getType();
        // The notification is shown only when the link from getQeepLink has type InApp; any other
        // type is silently dropped.
        if (QeepLink.Type.InApp == type) {
            showInAppNotificationOnWindow(inAppNotificationRto);
        }
    }

    @Override
    public void onDialogResult(final int requestCode, final int resultCode, final Bundle data) {
        super.onDialogResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The positive button of the profile-photo-required dialog opens the user's photo
            // gallery.
            case RequestCode.REQUEST_CODE_PROFILE_PHOTO_REQUIRED: // profile photo required
                if (resultCode == DialogInterface.BUTTON_POSITIVE) {
                    showDetailFragment(IFragmentContentTypes.MY_PHOTOS);
                }
                break;
            case RequestCode.REQUEST_CODE_PROFILE_PHOTO_REJECTED_DIALOG: // events after upload
                switch (resultCode) {
                    case DialogInterface.BUTTON_NEUTRAL: {
                        // Neutral opens the legal guidelines screen so the user can see why the
                        // photo was rejected.
                        showDetailFragment(IFragmentContentTypes.SETTINGS_LEGAL_GUIDELINES);
                        break;
                    }
                    case DialogInterface.BUTTON_POSITIVE: {
                        // Skips navigation when the gallery is already the content fragment, so no
                        // second gallery is pushed.
                        if (!(getContentFragment() instanceof MyPhotoGalleryFragment)) {
                            showDetailFragment(IFragmentContentTypes.MY_PHOTOS);
                        }
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void onDialogItemClick(final int requestCode, final int itemId, final Bundle data) {
        // empty
    }

    /**
     * Modifies the given intent in place and returns that same object; a null intent is returned
     * unchanged.
     */
    private Intent preProcessIntent(final Intent intent) {
        // preProcess special Intent with parsible deep-link Extra
        if (intent != null) {
            final Bundle extras = intent.getExtras();
            final String deepLink = extras != null ? extras.getString("deep-link", null) : null;
            if (deepLink != null) {
                // The extra takes precedence over any data URI already on the intent.
                intent.setData(Uri.parse(deepLink));
            }
        }
        return intent;
    }

    @Subscribe
    public void handleInAppHighPriorityDeepLinkEvent(final InAppHighPriorityDeepLinkEvent event) {
        // Null events are ignored. The link is marked as coming from FCM and then goes straight to
        // the high-priority handler, bypassing the type switch in onQeepLinkReceived.
        if (event == null) return;
        final QeepLink qeepLink = event.getQeepLink();
        qeepLink.setFromFCM(true);
        onInAppHighPriorityQeepLinkReceived(qeepLink);
    }

    private void showSnackBar(final String text) {
        // Without a coordinator layout, nothing is shown; the OK action has an empty listener, so
        // tapping it only dismisses the snackbar.
        if (coordinatorLayout != null) {
            final Snackbar snackbar = Snackbar.make(coordinatorLayout, text, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.ok, v -> {
                // nothing
            });
            snackbar.show();
        }
    }

    /**
     * Respond to the event for intent.
     *
     * @param event The event
     */
    public void handleDeepLinkEvent(final DeepLinkEvent event) {
        // High-priority events are left to handleInAppHighPriorityDeepLinkEvent, so they are not
        // processed twice; all other events go through the central dispatcher.
        if(event instanceof InAppHighPriorityDeepLinkEvent) return;
        final QeepLink qeepLink = event.getQeepLink();
        onQeepLinkReceived(qeepLink);
        final String path = qeepLink.getPath();
        // The path is read only after dispatch, for the log line and the debug toast.
        Log.d(TAG, "handleDeepLinkEvent(" + path + ")");

        showToastIfDebug("Qeep: " + path);
    }
}
