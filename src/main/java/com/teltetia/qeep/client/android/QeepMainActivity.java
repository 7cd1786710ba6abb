/*
 * The main bottom-navigation screen, which turns links, dialog results, bus events, broadcasts and
 * activity results into fragments, dialogs and other activities. setup() starts the web-socket
 * connection when the application supports it, registers the picker, crop and permission
 * launchers, starts the ad consent flow and sends the device time zone. A successful consent check
 * then sets up and loads ads. Links that arrive in-app, from the system or as errors are routed by
 * path, mostly through runOnUiThread. Bus subscriptions are registered in onResume and removed in
 * onStop, and picked photos flow from the picker to the cropper and then to back-stack fragments
 * that listen for them.
 */
package com.teltetia.qeep.client.android;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.teltetia.qeep.client.android.activities.ChatActivity;
import com.teltetia.qeep.client.android.activities.WelcomeActivity;
import com.teltetia.qeep.client.android.activities.base.BaseBottomNavigationBarActivity;
import com.teltetia.qeep.client.android.activities.base.BottomBarItem;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.domain.rto.dialog.GenericDialogRto;
import com.teltetia.qeep.client.android.domain.rto.payment.PaymentAccountRto;
import com.teltetia.qeep.client.android.domain.rto.profile.ContactStatus;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileRto;
import com.teltetia.qeep.client.android.domain.rto.register.UserRegistrationRto;
import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.events.ApiCallFailureEvent;
import com.teltetia.qeep.client.android.events.DeepLinkEvent;
import com.teltetia.qeep.client.android.events.DialogFragmentEvent;
import com.teltetia.qeep.client.android.events.FirebaseLogEvent;
import com.teltetia.qeep.client.android.events.FirebaseNewTokenEvent;
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent;
import com.teltetia.qeep.client.android.events.InAppHighPriorityDeepLinkEvent;
import com.teltetia.qeep.client.android.events.LocationUpdateEvent;
import com.teltetia.qeep.client.android.events.LogoutEvent;
import com.teltetia.qeep.client.android.events.PermissionEvent;
import com.teltetia.qeep.client.android.events.ProgressCircleEvent;
import com.teltetia.qeep.client.android.events.ToastEvent;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.events.base.SetContentEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.fragments.BalanceFragment;
import com.teltetia.qeep.client.android.fragments.BlockingErrorFragment;
import com.teltetia.qeep.client.android.fragments.CodeRequiredFragment;
import com.teltetia.qeep.client.android.fragments.GeneralSettingsEditBirthdayFragment;
import com.teltetia.qeep.client.android.fragments.GeneralSettingsEditEMailFragment;
import com.teltetia.qeep.client.android.fragments.GeneralSettingsEditGenderFragment;
import com.teltetia.qeep.client.android.fragments.GeneralSettingsEditNameFragment;
import com.teltetia.qeep.client.android.fragments.GeneralSettingsEditPasswordFragment;
import com.teltetia.qeep.client.android.fragments.GoogleMapsFragment;
import com.teltetia.qeep.client.android.fragments.MissingAgbFragment;
import com.teltetia.qeep.client.android.fragments.PickerOverviewFragment;
import com.teltetia.qeep.client.android.fragments.auth.SignUpActivity;
import com.teltetia.qeep.client.android.fragments.base.BaseFragment;
import com.teltetia.qeep.client.android.fragments.dialog.LikesWaitDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.bottom.DeclinedRequestDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.bottom.VerifyEmailDialogFragment;
import com.teltetia.qeep.client.android.fragments.payment.QeepPlusPage;
import com.teltetia.qeep.client.android.fragments.settings.PrivacySettingsFragment;
import com.teltetia.qeep.client.android.fragments.settings.VerificationsSetupFragment;
import com.teltetia.qeep.client.android.interfaces.ClientUpgradeRequiredListener;
import com.teltetia.qeep.client.android.interfaces.OpenChatListener;
import com.teltetia.qeep.client.android.interfaces.PhotoPickedForUploadListener;
import com.teltetia.qeep.client.android.interfaces.QeepPlusStatusChangedListener;
import com.teltetia.qeep.client.android.model.ValidationResult;
import com.teltetia.qeep.client.android.model.rto.CaptchaRto;
import com.teltetia.qeep.client.android.model.rto.InAppNotificationRto;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.StatusRto;
import com.teltetia.qeep.client.android.model.rto.TimezoneRto;
import com.teltetia.qeep.client.android.model.rto.UserActionRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto;
import com.teltetia.qeep.client.android.model.viewmodel.CodeRequiredViewModel;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.ApiCallback;
import com.teltetia.qeep.client.android.utils.AppDataBase;
import com.teltetia.qeep.client.android.utils.BackgroundManager;
import com.teltetia.qeep.client.android.utils.LocalPersistent;
import com.teltetia.qeep.client.android.utils.QeepLink;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes;
import com.teltetia.qeep.client.android.utils.Storage;
import com.teltetia.qeep.client.android.utils.Strings;
import com.teltetia.qeep.client.android.view.widget.TouchInterceptingCoordinatorLayout;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.stetho.server.http.RegexpPathMatcher;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as its own photo-picked listener so crop results can be fanned out to fragments, and
 * answers client-upgrade requests by forwarding the upgrade Uri to forceClientUpgrade.
 */
public class QeepMainActivity extends BaseBottomNavigationBarActivity implements BackgroundManager.Notifier, ClientUpgradeRequiredListener, PhotoPickedForUploadListener {

    /**
     * Window in milliseconds for the double back press on the root screen: a second press within
     * 3000 ms of the one that showed the hint closes the app.
     */
    public static final long MAX_CLOSING_BACKPRESS_DELAY_MILLIS = 3000L;
    private static final String TAG = "QeepMainActivity";
    int colorBlack;
    int colorMango;
    TouchInterceptingCoordinatorLayout coordinatorLayout;
    FrameLayout refillCreditsFrame;
    /**
     * Time of the last back press that showed the close hint. It starts at 0, so the first press
     * always just shows the toast, because the current time minus 0 is far above 3000.
     */
    private long lastClosingBackPressTime = 0L;
    /**
     * Created lazily the first time a verification-code captcha link arrives, from a
     * ViewModelProvider scoped to this activity, so later lookups return the same instance.
     */
    private CodeRequiredViewModel codeRequiredViewModel;
    /**
     * Last value seen for the unverified-email flag, used to show the verify dialog only when the
     * flag changes from false to true.
     */
    private boolean isEmailUnverified;
    /**
     * Kept in a field so the anonymous observer in onBroadcastReceived can remove itself from the
     * LiveData after its first non-null profile.
     */
    private Observer<ProfileRto> profileRtoObserver;

    /**
     * Crop launcher for photos chosen in the system picker; results carry the gallery request
     * code.
     */
    private ActivityResultLauncher<CropImageContractOptions> cropImage;
    /**
     * Second crop launcher, started by prepareImageCropActivity; results carry the Facebook
     * request code, so listeners can tell the two sources apart.
     */
    private ActivityResultLauncher<CropImageContractOptions> cropImageFB;
    /**
     * System photo picker launcher; a chosen image is passed on to cropImage.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickPhoto;
    /**
     * Asks for a single runtime permission; the result is only logged.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher;

    /**
     * Registers all four launchers. AndroidX requires registerForActivityResult to run before the
     * activity is started, which is why setup() calls this before anything can launch them.
     */
    private void initActivityResultListener() {
        requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (isGranted) {
                Log.d(getLogTag(), "notification permission granted");
            } else {
                Log.d(getLogTag(), "notification permission rejected");
            }
        });
        cropImage = registerForActivityResult(new CropImageContract(), result -> {
            // A successful crop forwards the cropped content Uri with the gallery request code to
            // onPhotoPickedForUpload; a failed or cancelled crop is only logged.
            if (result.isSuccessful()) {
                Uri uri = result.getUriContent();
                Log.d(getLogTag(), "crop_img_success " + uri);
                onPhotoPickedForUpload(uri, QeepRequestCodes.RequestCode.CROP_IMAGE_ACTIVITY_REQUEST_CODE_GALLERY);
            } else {
                Log.e(getLogTag(), "crop_img_failed");
            }
        });
        cropImageFB = registerForActivityResult(new CropImageContract(), result -> {
            // Same handling as the gallery cropper, but tagged with the Facebook request code.
            if (result.isSuccessful()) {
                Uri uri = result.getUriContent();
                Log.d(getLogTag(), "crop_img_success " + uri);
                onPhotoPickedForUpload(uri, QeepRequestCodes.RequestCode.CROP_IMAGE_ACTIVITY_REQUEST_CODE_FACEBOOK);
            } else {
                Log.e(getLogTag(), "crop_img_failed");
            }
        });
        pickPhoto = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            // The picker returns null when the user backs out without choosing; a chosen Uri goes
            // straight into the gallery cropper, so picking and cropping form one chain.
            if (uri != null) {
                Log.d(getLogTag(), "picker: selected_uri: " + uri);
                cropImage.launch(getCropOptions(uri));
            } else {
                Log.d(getLogTag(), "picker: No media selected");
            }
        });
    }

    /**
     * Builds cropper options for a fixed-aspect-ratio JPEG at quality 75. With a requested size of
     * 1080 by 1080 and RESIZE_INSIDE, a larger crop such as 2160 by 2160 is scaled down to fit
     * 1080 by 1080.
     */
    private CropImageContractOptions getCropOptions(Uri uri) {
        CropImageOptions options = new CropImageOptions();

        options.allowFlipping = true;
        options.outputCompressFormat = Bitmap.CompressFormat.JPEG;
        options.outputCompressQuality = 75;
        options.outputRequestHeight = 1080;
        options.outputRequestWidth = 1080;
        options.autoZoomEnabled = true;
        options.fixAspectRatio = true;

        // Border, guidelines and corner handles all use the same orange color.
        options.borderLineColor = getResources().getColor(R.color.orange);
        options.guidelinesColor = getResources().getColor(R.color.orange);
        options.borderCornerColor = getResources().getColor(R.color.orange);
        options.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
        // The crop screen background uses the dark material background color from the appcompat
        // resources.
        options.activityBackgroundColor = getResources().getColor(androidx.appcompat.R.color.background_material_dark);

        return new CropImageContractOptions(uri, options);
    }

    /**
     * Starts the images-only system picker; the result then runs through pickPhoto, cropImage and
     * finally onPhotoPickedForUpload.
     */
    public void openGalleryPicturePicker() {
        pickPhoto.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build());
    }

    @Override
    public void setup() {
        // Base setup runs first so inherited state such as meRtoViewModel is ready before this
        // method uses it.
        super.setup();
        Application application = getApplication();
        // Only a WebSocketApplication gets its connection started here; other application classes
        // skip this step.
        if (application instanceof WebSocketApplication) {
            ((WebSocketApplication) application).initConnection();
        }
        // Launchers are registered before anything in this activity can launch them.
        initActivityResultListener();
        // The consent fetch is asynchronous; until it completes, consentRequired() falls back to
        // the base class answer.
        initConsentSDK();

        // Sends the time zone on each setup; success is only logged.
        sendTimezone();
        initDisplayMetrics();
        // Removes cropped images left in the cache by earlier runs.
        clearCroppedImagesFromCache();
        // The observer is bound to this activity's lifecycle; null values are ignored so the
        // stored flag only changes on a real boolean.
        meRtoViewModel.isEmailUnverified().observe(this, aBoolean -> {
            if (aBoolean != null) {
                onUserEmailUnverified(aBoolean);
            }
        });

        // Builds a Uri from the plain cache path of the ".tmp/" folder; DeleteTempImageAsyncTask
        // turns it back into a File and deletes it off the main thread. File.delete removes a
        // directory only when it is empty.
        Uri uri = Uri.parse(getCacheDir().getAbsolutePath() + "/.tmp/");

        DeleteTempImageAsyncTask deleteTempImageAsyncTask = new DeleteTempImageAsyncTask();
        deleteTempImageAsyncTask.execute(uri);
    }

    @Override
    protected void bindViews() {
        // Base views are bound first; the two colors are then resolved once from resources and the
        // coordinator is looked up.
        super.bindViews();
        colorBlack = ContextCompat.getColor(
                this,
                R.color.black);

        colorMango = ContextCompat.getColor(
                this,
                R.color.mango);

        coordinatorLayout = findViewById(R.id.coordinator);
    }

    @Override
    public boolean consentRequired() {
        // Once the consent information exists, the answer comes from its current status; before
        // initConsentSDK has run, the base class decides.
        if (consentInformation != null) {
            // consent info has already been retrieved, no need to further delay
            return !isConsentObtainedOrNotRequired(consentInformation.getConsentStatus());
        } else {
            return super.consentRequired();
        }
    }

    /**
     * The dialog appears only when the flag turns from false to true.
     * The field starts false, so a first true shows it, while a repeated true or a first false
     * does not.
     */
    protected void onUserEmailUnverified(boolean isEmailUnverified) {

        // The dialog uses no target fragment; the request code set here is the one onDialogResult
        // matches to open the email settings when the dialog returns RESULT_OK.
        if (isEmailUnverified && !this.isEmailUnverified) {
            final VerifyEmailDialogFragment verifyEmailDialogFragment = VerifyEmailDialogFragment.newInstance();
            verifyEmailDialogFragment.setTargetFragment(null, QeepRequestCodes.RequestCode.REQUEST_CODE_VERIFY_EMAIL_DIALOG);
            showDialogFragment(verifyEmailDialogFragment);
        }

        // Stored after the check so the next call compares against this value, e.g. true, true
        // shows the dialog once, and true, false, true shows it twice.
        this.isEmailUnverified = isEmailUnverified;
    }

    private void initConsentSDK() {
        // The consent request marks the user as not under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        // The field is assigned before the request is made, so consentRequired() and
        // prepareRequest() read the status from here on.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // A failed update does nothing: no form is loaded and ads are not set up from this path.
        consentInformation.requestConsentInfoUpdate(this, params, this::onConsentInformationUpdatedSuccessfully, formError -> {
        });
    }

    /**
     * Loads the consent form and hands it on without forcing it to show; a load error is ignored.
     */
    private void loadConsentForm() {
        // Loads a consent form.
        UserMessagingPlatform.loadConsentForm(
                this,
                consentForm -> onConsentFormLoadedSuccessfully(consentForm, false),
                formError -> {
                }
        );
    }

    private void onConsentInformationUpdatedSuccessfully() {
        // When no form is available this path stops here, so onConsentObtained is not called from
        // it.
        if (consentInformation.isConsentFormAvailable()) {
            loadConsentForm();
        }
    }

    private void onConsentFormLoadedSuccessfully(ConsentForm consentForm, boolean forceShow) {
        // Stored so the SETTINGS_ACCOUNT_AD_CONSENT detail type can show the same form again
        // later.
        this.consentForm = consentForm;
        int consentStatus = consentInformation.getConsentStatus();

        // The form shows when forced from settings or when the status is REQUIRED. Its dismissal
        // callback reloads the form, which shows again if the status is still REQUIRED and
        // otherwise goes on to the ads; statuses that are neither required nor obtained do
        // nothing.
        if (forceShow || consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
            consentForm.show(
                    this,
                    formError -> {
                        // Handle dismissal by reloading form.
                        loadConsentForm();
                    }
            );
        } else if (isConsentObtainedOrNotRequired(consentStatus)) {
            onConsentObtained();
        }
    }

    /**
     * Ads are set up and the banner loaded only after consent is obtained or not required.
     */
    private void onConsentObtained() {
        setupAdmob();
        loadAdBanner();
    }

    @Override
    protected AdRequest.Builder prepareRequest(AdRequest.Builder builder) {
        // When the status is obtained or not required, a bundle with key "npa" set to "1" is
        // attached to the AdMob adapter extras before the base class builds the request.
        if (consentInformation != null && isConsentObtainedOrNotRequired(consentInformation.getConsentStatus())) {
            // Consent has been gathered.
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }

        return super.prepareRequest(builder);
    }

    @Override
    public void setupLayout() {
        // After the base layout is set up, the persisted user is pushed into the view model.
        super.setupLayout();
        Log.d(TAG, "setupLayout");
        setupLoginUserMe();
    }

    @Override
    protected void showInAppNotification(InAppNotificationRto notificationRto) {
        // Parses the notification link as an in-app link to decide, by path, whether the
        // notification is shown at all.
        QeepLink link = new QeepLink(notificationRto.getLink(), QeepLink.Type.InApp);
        String value;
        final String path = link.getPath();

        if (path != null) {
            switch (path) {
                case "/messages":
                case "/chat":
                    // Boolean.parseBoolean returns false for a missing value, so a "/chat" link
                    // without "request" is suppressed while the Messages tab is selected; a link
                    // with request=true is always shown.
                    boolean isRequest = Boolean.parseBoolean(link.getValueFor("request"));
                    if (!isRequest && baseViewPager.getCurrentItem() == BottomBarItem.Messages.ordinal()) {
                        return;
                    }
                    break;
                case "/app/rating":
                    // A missing or non-numeric value makes Integer.parseInt throw
                    // NumberFormatException before the notification is shown.
                    value = link.getValueFor("store_redirect_min_stars");
                    int minStars = Integer.parseInt(value);
                    // The rating dialog opens and the notification is still passed on to the base
                    // class below.
                    showRatingDialog(minStars);
                    break;
                case "/match/new_match":
                    // New-match notifications are suppressed while the Messages tab is selected.
                    if (baseViewPager.getCurrentItem() == BottomBarItem.Messages.ordinal()) {
                        return;
                    }
                    break;
                default:
                    break;
            }
        }

        // Every path that did not return early, including unknown paths and a null path, reaches
        // the base class.
        super.showInAppNotification(notificationRto);
    }

    /**
     * Deletes cropped images left in the application cache.
     */
    private void clearCroppedImagesFromCache() {
        // Without a cache directory there is nothing to clean.
        final File appCache = this.getCacheDir();

        if (appCache == null) {
            return;
        }

        // Matches file names such as cropped-42.jpg or cropped42.jpg, checked against the name
        // only, not the full path.
        final RegexpPathMatcher croppedImagesMatcher = new RegexpPathMatcher(Pattern.compile("cropped-?\\d+\\.jpg"));

        // listFiles returns null when the path is not a directory or cannot be read.
        final File[] cachedFiles = appCache.listFiles();

        if (cachedFiles == null) {
            return;
        }

        for (File cachedFile : cachedFiles) {
            if (croppedImagesMatcher.match(cachedFile.getName())) {
                if (!cachedFile.delete()) {
                    // stop at the first file that can't be deleted
                    return;
                }
            }
        }
    }

    private void setupLoginUserMe() {
        // The persisted user is used only when present; null leaves the view model unchanged.
        MeRto me = LocalPersistent.getInstance().getMeRto();
        if (me != null) {
            meRtoViewModel.setMe(me);
        }
    }

    @Override
    public void onDialogResult(final int requestCode, final int resultCode, final Bundle dialogData) {
        // The base class handles the result first; this switch then adds four request codes of its
        // own, and other codes are left to the base class.
        super.onDialogResult(requestCode, resultCode, dialogData);
        switch (requestCode) {
            case QeepRequestCodes.RequestCode.REQUEST_CODE_MATCH_POPUP_DIALOG:
                // Bundle.getLong returns 0 when the key is absent, so the chat is then opened for
                // uid 0.
                long uid = dialogData.getLong("dialog-data-uid");
                openChat(uid, null);
                break;
            case QeepRequestCodes.RequestCode.REQUEST_CODE_WAIT_LIKES_DIALOG:
                // Opens the subscription dialog on the unlimited-likes page.
                showQeepPlusDialog(QeepPlusPage.unlimited_likes.toString(), null);
                break;
            case QeepRequestCodes.RequestCode.REQUEST_CODE_VERIFY_EMAIL_DIALOG:
                if (resultCode == RESULT_OK) {
                    // "auto-option" set to "email" is passed as an argument to the email settings
                    // screen opened from bottom to top.
                    Bundle emailSettingsBundle = new Bundle();
                    emailSettingsBundle.putString("auto-option", "email");
                    showDetailFragment(IFragmentContentTypes.SETTINGS_GENERAL_EDIT_EMAIL, FragmentManagerActivity.AnimationDirection.BOTTOM_TO_TOP, emailSettingsBundle);
                }
                break;
            case QeepRequestCodes.RequestCode.REQUEST_CODE_QEEP_PLUS_DIALOG:
                // Any close of the subscription dialog without "payment-successful" set to true
                // sends an "abort" action for "purchases/subscriptions" over the socket
                // connection, if the application is a WebSocketApplication.
                if (!dialogData.getBoolean("payment-successful", false)) {
                    UserActionRto userActionRto = new UserActionRto("abort", "purchases/subscriptions");
                    Application application = getApplication();
                    if (application instanceof WebSocketApplication) {
                        ((WebSocketApplication) application).sendCommand(userActionRto);
                    }
                }
                break;
        }
    }

    @Override
    @Subscribe
    public void progressCircleEvent(final ProgressCircleEvent event) {
        // VISIBLE shows the circle, honoring the event's force flag; any other visibility hides
        // it.
        if (event.visibility == View.VISIBLE) {
            showProgressCircle(event.isForceVisible());
        } else {
            hideProgressCircle();
        }
    }

    @Override
    protected void onInAppQeepLinkReceived(final QeepLink qeepLink) {
        // Base handling runs first, then the routing shared with system links.
        super.onInAppQeepLinkReceived(qeepLink);
        onInAppOrSystemQeepLinkReceived(qeepLink);
    }

    @Override
    protected void onSystemQeepLinkReceived(QeepLink qeepLink) {
        // System links share the same routing as in-app links after base handling.
        super.onSystemQeepLinkReceived(qeepLink);
        onInAppOrSystemQeepLinkReceived(qeepLink);
    }

    /**
     * Routes by path. "/profile" and "/chat" open a screen only for a numeric uid; "/photos" opens
     * the photos screen and then, with a numeric uid, a profile on top of it. Unknown and null
     * paths do nothing here.
     */
    protected void onInAppOrSystemQeepLinkReceived(final QeepLink qeepLink) {
        String path = qeepLink.getPath();

        if (path != null) {
            switch (path) {
                case "/profile":
                    runOnUiThread(() -> {
                        String uid = qeepLink.getValueFor("uid");
                        String listType = qeepLink.getValueFor("list_type");
                        if (Strings.isNumber(uid)) {
                            // The list type is passed through as given and may be null.
                            openProfile(Long.valueOf(uid), listType, null);
                        }
                    });
                    break;
                case "/chat":
                    String chatUid = qeepLink.getValueFor("uid");
                    // An empty or missing uid skips the chat; the chat is opened with an empty
                    // origin string.
                    if (!TextUtils.isEmpty(chatUid)) {
                        runOnUiThread(() -> {
                            if (Strings.isNumber(chatUid)) {
                                openChat(Long.valueOf(chatUid), "");
                            }
                        });
                    }
                    break;
                case "/photos":
                    // The photos screen is shown on the calling thread; only the profile step is
                    // posted to the UI thread.
                    showDetailFragment(IFragmentContentTypes.MY_PHOTOS);
                    runOnUiThread(() -> {
                        String uid = qeepLink.getValueFor("uid");
                        String list = qeepLink.getValueFor("list_type");
                        if (Strings.isNumber(uid)) {
                            openProfile(Long.valueOf(uid), list, null);
                        }
                    });

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onErrorQeepLinkReceived(final QeepLink qeepLink) {
        // Error links are routed by path after base handling: missing profile data, captchas,
        // dialogs and subscription offers.
        super.onErrorQeepLinkReceived(qeepLink);
        String path = qeepLink.getPath();

        if (path != null) {
            switch (path) {
                case "/profile-update":
                    // Both values come from the link and either may be null.
                    String missingField = qeepLink.getValueFor("field");
                    String gender = qeepLink.getValueFor("gender");
                    // onProfileUpdateMessageReceived switches on the field, so it is only called
                    // with a non-null field.
                    if (missingField != null) {
                        runOnUiThread(() -> {
                            onProfileUpdateMessageReceived(missingField, gender);
                        });
                    }
                    if (!"verification_code".equals(missingField)) {
                        break;
                    }
                    // a missing verification code continues with the captcha check
                case "/captcha":
                    // Only the verification-code captcha type sets the view model flag; other
                    // captcha types do nothing here.
                    String captchaType = qeepLink.getValueFor("captcha_type");
                    if (CaptchaRto.VERIFICATION_CODE.equals(captchaType)) {
                        if (codeRequiredViewModel == null) {
                            codeRequiredViewModel = new ViewModelProvider(this).get(CodeRequiredViewModel.class);
                        }
                        codeRequiredViewModel.setCaptchaRequired(true);
                    }
                    break;
                case "/dialog":
                    // Only the "likes_wait" view is handled; other names are ignored.
                    final String viewName = qeepLink.getViewName();

                    if (!TextUtils.isEmpty(viewName)) {
                        if ("likes_wait".equals(viewName)) {
                            // A missing or non-numeric "time" makes Long.parseLong throw
                            // NumberFormatException before the dialog is built.
                            String time = qeepLink.getValueFor("time");
                            showDialogFragment(LikesWaitDialogFragment.newInstance(
                                    Long.valueOf(Long.parseLong(time))
                            ));
                        }
                    }
                    break;
                case "/qeep-plus":
                    // Both values may be null and are passed on as they are, posted to the UI
                    // thread.
                    String uid = qeepLink.getValueFor("uid");
                    String page = qeepLink.getValueFor("page");
                    runOnUiThread(() -> {
                        showQeepPlusDialog(page, uid);
                    });
                    break;
                default:
                    break;
            }
        }
    }

    private void onProfileUpdateMessageReceived(final String missingField, final String gender) {
        // Shown as a toast only in debug builds, per the helper's name.
        String msg = "missingField: " + missingField;
        showToastIfDebug(msg);
        // Popping the back stack after the state is saved throws IllegalStateException, so the pop
        // is skipped in that case and the new screen is added on top.
        if (!supportFragmentManager.isStateSaved()) {
            getSupportFragmentManager().popBackStack();
        }
        // "verification_code" and "agb" get dedicated blocking screens; any other field opens the
        // sign-up activity with one ValidationResult naming that field, and its result returns to
        // onActivityResult under REQUEST_CODE_SIGN_UP_ACTIVITY.
        switch (missingField) {
            case "verification_code":
                setContentFragment(CodeRequiredFragment.newInstance());
                break;
            case "agb":
                MissingAgbFragment missingAgbFragment = MissingAgbFragment.newInstance(gender);
                setContentFragment(missingAgbFragment);
                break;
            default:
                Intent intent = new Intent(this, SignUpActivity.class);
                intent.setAction("update_registration_data");
                ValidationResult validationResult = new ValidationResult();
                validationResult.setFieldName(missingField);
                List<ValidationResult> validationResultList = new ArrayList<>();
                validationResultList.add(validationResult);
                intent.putExtra("validation_data", Parcels.wrap(validationResultList));
                startActivityForResult(intent, QeepRequestCodes.RequestCode.REQUEST_CODE_SIGN_UP_ACTIVITY);
        }
    }

    @Override
    public void showDetailFragment(final int fragmentType, final FragmentManagerActivity.AnimationDirection animationDirection) {
        // The base class sees the type first; these cases then add this activity's own screens or
        // dialogs.
        super.showDetailFragment(fragmentType, animationDirection);
        switch (fragmentType) {
            case IFragmentContentTypes.REFILL_CREDITS_BALANCE:
                BalanceFragment balanceFragment = BalanceFragment.newInstance();

                setContentFragment(balanceFragment, animationDirection);
                break;
            case IFragmentContentTypes.SETTINGS_ACCOUNT_PRIVACY:
                PrivacySettingsFragment privacySettingsFragment = PrivacySettingsFragment.newInstance();
                setContentFragment(privacySettingsFragment, animationDirection);
                break;
            case IFragmentContentTypes.SETTINGS_MEMBERSHIP_QEEP_PLUS:
                showQeepPlusDialog(null, null);
                break;
            case IFragmentContentTypes.SETTINGS_MEMBERSHIP_CREDITS:
                showRefillCreditsDialog();
                break;
            case IFragmentContentTypes.OPEN_GOOGLE_MAPS:
                // The maps location request starts only when Google Play services are available.
                if (isGooglePlayServicesAvailable()) {
                    requestMapsLocation();
                }
                break;
            case IFragmentContentTypes.SETTINGS_ACCOUNT_AD_CONSENT:
                // Shows the stored consent form again with forceShow set; before any form has
                // loaded this does nothing.
                if (consentForm != null) {
                    onConsentFormLoadedSuccessfully(consentForm, true);
                }
                break;
        }
    }

    @Override
    @Subscribe
    public void onLocationUpdate(LocationUpdateEvent event) {
        super.onLocationUpdate(event);
    }

    @Override
    @Subscribe
    public void showDetailFragment(final SetContentEvent event) {
        // Bus version of the detail request; the listed types are handled here and any other type
        // goes to the base class.
        switch (event.getFragmentType()) {
            case IFragmentContentTypes.SETTINGS_GENERAL_EDIT_BIRTHDAY:
                GeneralSettingsEditBirthdayFragment editBirthdayFragment = GeneralSettingsEditBirthdayFragment.newInstance(event.getBundle());
                setContentFragment(editBirthdayFragment, FragmentManagerActivity.AnimationDirection.RIGHT_TO_LEFT);
                break;
            case IFragmentContentTypes.SETTINGS_GENERAL_EDIT_GENDER:
                GeneralSettingsEditGenderFragment editGenderFragment = GeneralSettingsEditGenderFragment.newInstance(event.getBundle());
                setContentFragment(editGenderFragment, FragmentManagerActivity.AnimationDirection.RIGHT_TO_LEFT);
                break;
            case IFragmentContentTypes.OPEN_GOOGLE_MAPS_FOR_LOCATION:
                // The maps fragment receives the event's arguments together with the fixed value
                // "last".
                GoogleMapsFragment googleMapsFragment = GoogleMapsFragment.newInstance(event.getArguments(),
                        "last");
                setContentFragment(googleMapsFragment, FragmentManagerActivity.AnimationDirection.RIGHT_TO_LEFT);
                break;
            case IFragmentContentTypes.SETTINGS_MEMBERSHIP_QEEP_PLUS:
                // Redirects through the int-based overload so the subscription dialog opens the
                // same way as from settings.
                showDetailFragment(IFragmentContentTypes.SETTINGS_MEMBERSHIP_QEEP_PLUS);
                break;
            case IFragmentContentTypes.SETTINGS_ACCOUNT_VERIFICATIONS:
                VerificationsSetupFragment verificationsSetupFragment = VerificationsSetupFragment.newInstance();
                setContentFragment(verificationsSetupFragment, event.getAnimationDirection());
                break;
            default:
                super.showDetailFragment(event);
        }
    }

    @Override
    public void showDetailFragment(final int fragmentType, final FragmentManagerActivity.AnimationDirection animationDirection, final Bundle args, int delayInMillis) {
        // The base class handles the request first; these three edit screens are then built from
        // the given arguments with the given animation direction.
        super.showDetailFragment(fragmentType, animationDirection, args, delayInMillis);
        BaseFragment fragment;
        switch (fragmentType) {
            case IFragmentContentTypes.SETTINGS_GENERAL_EDIT_PASSWORD:
                fragment = GeneralSettingsEditPasswordFragment.newInstance(args);
                setContentFragment(fragment, animationDirection);
                break;
            case IFragmentContentTypes.SETTINGS_GENERAL_EDIT_EMAIL:
                fragment = GeneralSettingsEditEMailFragment.newInstance(args);
                setContentFragment(fragment, animationDirection);
                break;
            case IFragmentContentTypes.SETTINGS_GENERAL_EDIT_NAME:
                fragment = GeneralSettingsEditNameFragment.newInstance(args);
                setContentFragment(fragment, animationDirection);
                break;
        }
    }

    @Override
    @Subscribe
    public void showDialogFragmentEvent(final DialogFragmentEvent event) {
        super.showDialogFragmentEvent(event);
    }

    private void setStatusBarBackgroundColor(int color) {
        // The window is null-checked before its status bar color is changed.
        if (getWindow() != null) {
            getWindow().setStatusBarColor(color);
        }
    }

    @Override
    @Subscribe
    public void handleDeepLinkEvent(final DeepLinkEvent event) {
        super.handleDeepLinkEvent(event);
    }

    @Override
    @Subscribe
    public void handleInAppHighPriorityDeepLinkEvent(InAppHighPriorityDeepLinkEvent event) {
        super.handleInAppHighPriorityDeepLinkEvent(event);
    }

    @Override
    @Subscribe
    public void apiCallFailureEvent(final ApiCallFailureEvent event) {
        super.apiCallFailureEvent(event);
    }

    @Override
    @Subscribe
    public void onGenericDialogReceived(GenericDialogRto dialog) {
        super.onGenericDialogReceived(dialog);
    }

    @Override
    protected void onConnectionEstablished() {
        super.onConnectionEstablished();

        // When a blocking error screen is showing, the progress circle is hidden and the error
        // screen popped, unless the state is already saved.
        if (getContentFragment() instanceof BlockingErrorFragment) {
            EventBus.post(new ProgressCircleEvent(View.GONE));
            if (!supportFragmentManager.isStateSaved()) {
                supportFragmentManager.popBackStack();
            }
        }

        // The user data is reloaded on every established connection.
        loadMeRto();
    }

    public void openChat(final Long uid, String openChatFrom) {
        // Opens a chat without a listener.
        openChat(uid, openChatFrom, null);
    }

    public void openChat(final Long uid, String openChatFrom, final OpenChatListener openChatListener) {
        // The circle stays visible until a non-null response body arrives.
        showProgressCircle();

        // Null and empty origins are both normalized to an empty string before the request and the
        // listener call.
        if (TextUtils.isEmpty(openChatFrom)) {
            openChatFrom = "";
        }

        final String finalOpenChatFrom = openChatFrom;
        QeepApi.getApi().getConversationHeader(openChatFrom, uid).enqueue(new ApiCallback<ChatRequestListUserRto>(this) {
            @Override
            public void onSuccess(final Call<ChatRequestListUserRto> call, final Response<ChatRequestListUserRto> response, final Map<String, String> headers, final ChatRequestListUserRto chatRequestListUserRto) {
                final ChatRequestListUserRto body = response.body();

                if (body != null) {
                    hideProgressCircle();
                    // A DECLINED contact with no positive paging total shows the declined dialog
                    // instead of the chat, e.g. "qeep-paging-total" of "0" or a missing header
                    // shows the dialog, while "3" opens the chat.
                    if (body.contactStatus == ContactStatus.DECLINED
                            && (!headers.containsKey("qeep-paging-total") || Integer.parseInt(headers.get("qeep-paging-total")) <= 0)) {
                        if (body.contactStatus != null) {
                            if (body.contactStatus.name().toUpperCase().equals(ContactStatus.DECLINED.toString())) {
                                UserRto userRto = body.userRto;

                                // The dialog appears only when the user and its gender are known;
                                // otherwise nothing is opened.
                                if (userRto != null && userRto.gender != null) {
                                    final Bundle args = new Bundle();
                                    args.putString("Gender", userRto.gender.name());
                                    final DeclinedRequestDialogFragment declinedRequestDialogFragment = DeclinedRequestDialogFragment.newInstance(userRto);
                                    showDialogFragment(declinedRequestDialogFragment);
                                }
                            }
                        }
                    } else {
                        final Intent chatActivityIntent = new Intent(QeepMainActivity.this.getContext(), ChatActivity.class);
                        // The accepted message types come from a response header and are null when
                        // that header is absent.
                        chatActivityIntent.putExtra("accepted-mime-types", headers.get("qeep-accept-messagetype"));
                        chatActivityIntent.putExtra("extra_generic_user_rto", Parcels.wrap(body));
                        startActivityForResult(chatActivityIntent, QeepRequestCodes.RequestCode.REQUEST_CODE_CHAT);
                    }

                    // The listener is called in both branches, including when the declined dialog
                    // is shown.
                    if (openChatListener != null) {
                        openChatListener.onChatOpenedSuccessfully(uid, finalOpenChatFrom);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Results handled here do not reach the base class; only the default branch calls super.
        switch (requestCode) {
            case QeepRequestCodes.RequestCode.REQUEST_CODE_PHOTO:
                Log.d(getLogTag(), "unexpected launch with REQUEST_CODE_PHOTO");
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            // A picked image goes into the gallery cropper, the same as the system
                            // picker path.
                            cropImage.launch(getCropOptions(selectedImage));
                        }
                    }
                }

                break;
            case QeepRequestCodes.RequestCode.CROP_IMAGE_ACTIVITY_REQUEST_CODE_GALLERY:
            case QeepRequestCodes.RequestCode.CROP_IMAGE_ACTIVITY_REQUEST_CODE_FACEBOOK:
                // Crop results already arrive through the registered launchers; these codes are
                // only logged.
                Log.d(getLogTag(), "request_code: " + requestCode + ", result_code:" + resultCode);

                break;
            case QeepRequestCodes.RequestCode.REQUEST_CODE_SIGN_UP_ACTIVITY:
                // A result of RESULT_OK with action "SIGN_IN" sends the registration data to the
                // backend; any other outcome, including a cancel, finishes this activity.
                if (resultCode == RESULT_OK && "SIGN_IN".equals(data.getAction())) {
                    Object object = Parcels.unwrap(data.getParcelableExtra("registration_data"));
                    if (object instanceof UserRegistrationRto) {
                        updateUserRegistration((UserRegistrationRto) object);
                    }
                } else {
                    finish();
                }
                break;
            case QeepRequestCodes.RequestCode.REQUEST_CODE_CHAT:
                if (resultCode == RESULT_OK) {
                    if (data != null && data.hasExtra("extra_generic_user_rto")) {
                        // -1 is the default for a missing value; only a positive uid triggers the
                        // removal.
                        final long uid = data.getLongExtra("extra_generic_user_rto", -1L);
                        if (uid > 0L) {
                            // Removes the user from the matches list, and only on success tells
                            // the activity that the profile was disliked.
                            QeepApi.getApi().deleteGenericUser(uid, ListType.matches).enqueue(new ApiCallback<StatusRto>(this) {
                                @Override
                                public void onSuccess(final Call<StatusRto> call, final Response<StatusRto> response, final Map<String, String> headers, final StatusRto statusRto) {
                                    QeepMainActivity.this.onUserProfileDisliked(uid);
                                }
                            });
                        }
                    }
                }
                break;
            default:
                // Facebook request codes are forwarded to the picker overview fragment only when
                // it is the current content; the base class handles the result in every default
                // case.
                if (FacebookSdk.isFacebookRequestCode(requestCode)) {
                    BaseFragment baseFragment = getContentFragment();
                    if (baseFragment instanceof PickerOverviewFragment) {
                        baseFragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void prepareImageCropActivity(final Uri imageUri) {
        if (!supportFragmentManager.isStateSaved()) {
            // Pops the picker overview entry and everything above it before the Facebook crop
            // starts; when the state is saved, neither the pop nor the crop happens.
            supportFragmentManager.popBackStack("PickerOverviewFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            cropImageFB.launch(getCropOptions(imageUri));
        }
    }

    private void updateUserRegistration(UserRegistrationRto userRegistrationRto) {
        // Sends the corrected registration data and reloads the user once the call succeeds.
        QeepApi.getApi()
                .updateUserRegistrationData(userRegistrationRto)
                .enqueue(new ApiCallback<Void>(this) {
                    @Override
                    public void onSuccess(Call<Void> call, Response<Void> response, Map<String, String> headers, Void v) {
                        loadMeRto();
                    }
                });
    }

    @Override
    @Subscribe
    public void onFireBaseTokenChanged(final FirebaseNewTokenEvent event) {
        super.onFireBaseTokenChanged(event);
    }

    @Override
    @Subscribe
    public void handleToastEvent(ToastEvent event) {
        super.handleToastEvent(event);
    }

    @Subscribe
    public void handleLogoutEvent(final LogoutEvent logoutEvent) {
        // A logout event follows the same path as a direct logout call.
        logout();
    }

    /**
     * If an OAuth2 token exists, the Firebase push token is deleted in the backend first and
     * {@code super.logout()} is called once that request is done.
     */
    @Override
    public void logout() {
        if (Storage.hasOAuth2Token()) {
            QeepApi.getApi().deleteFirebasePushToken()
                    .enqueue(new ApiCallback<Void>(this) {
                        @Override
                        public void onLoadingDone() {
                            super.onLoadingDone();
                            QeepMainActivity.super.logout();
                        }

                        @Override
                        public void onSuccess(Call<Void> call, Response<Void> response, Map<String, String> headers, Void v) {
                        }
                    });
        } else {
            super.logout();
        }
    }

    @Override
    public void doPostLogoutCleanUp() {
        // After the base clean-up, the Firebase auth user and the Facebook login are signed out
        // before the welcome screen is opened.
        super.doPostLogoutCleanUp();
        // logout firebase auth user
        FirebaseAuth.getInstance().signOut();
        LoginManager.getInstance().logOut();

        startWelcomeActivity();
    }

    private void startWelcomeActivity() {
        final Intent welcomeActivityIntent = new Intent(this, WelcomeActivity.class);
        // CLEAR_TOP with NEW_TASK starts the welcome screen, and finish() closes this activity.
        welcomeActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        welcomeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(welcomeActivityIntent);
        finish();
    }

    @Override
    @Subscribe
    public void logAnalyticsSelectContentEvent(FirebaseSelectContentEvent event) {
        super.logAnalyticsSelectContentEvent(event);
    }

    @Override
    protected void onStop() {
        // Unregistered before the base onStop, which pairs with the registration in onResume.
        EventBus.unregister(this);
        super.onStop();
    }

    @Override
    protected void onResume() {
        // Registered before the base onResume, so subscriber methods receive events from the start
        // of the resumed state.
        EventBus.register(this);
        super.onResume();
    }

    public void handleRegistrationUpdateDone() {
        // Closes the top screen, unless the state is saved, and reloads the user.
        if (!supportFragmentManager.isStateSaved()) {
            supportFragmentManager.popBackStack();
        }
        loadMeRto();
    }

    @Override
    public void onBackPressed() {
        // On the root screen with an empty back stack, e.g. a press at 10000 ms stores 10000 and
        // shows the hint; a press at 12000 ms closes the app because 2000 is below 3000, while one
        // at 14000 ms shows the hint again and stores 14000.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && isTaskRoot()) {
            long now = System.currentTimeMillis();
            if (now - lastClosingBackPressTime < MAX_CLOSING_BACKPRESS_DELAY_MILLIS) {
                super.onBackPressed();
            } else {
                lastClosingBackPressTime = now;
                EventBus.post(new ToastEvent(QeepMainActivity.this.getString(R.string.press_back_to_close_app), Toast.LENGTH_SHORT));
            }
        } else {
            // With entries on the back stack, back is swallowed on the blocking screens and
            // otherwise handled by the base class.
            final BaseFragment currentFragment = getContentFragment();

            // The missing-AGB and verification-code screens can't be left with back.
            if ((currentFragment instanceof MissingAgbFragment) || (currentFragment instanceof CodeRequiredFragment)) {
                return;
            }
            super.onBackPressed();
        }
    }

    @Override
    public void hideSplashScreen() {
        super.hideSplashScreen();
        Log.d(TAG, "hideSplashScreen");
    }

    @Override
    protected boolean fragmentInterceptedForInterstitial(int fragmentType) {
        // An interstitial intercepts a fragment only when the base class allows it and the startup
        // interstitial check also passes.
        return super.fragmentInterceptedForInterstitial(fragmentType) && checkForStartupInterstitial();
    }

    private void sendTimezone() {
        // Sends the device's default time zone; success is only logged.
        QeepApi.getApi().updateTimezone(new TimezoneRto(TimeZone.getDefault())).enqueue(new ApiCallback<Void>(this) {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response, Map<String, String> headers, Void voidParam) {
                Log.d(TAG, "Timezone updated!");
            }
        });
    }

    @Override
    @Subscribe
    public void logFirebaseLogEvent(FirebaseLogEvent event) {
        super.logFirebaseLogEvent(event);
    }

    private void showRefillCreditsDialog() {
        // The credits dialog opens through the detail fragment routing.
        showDetailFragment(IFragmentContentTypes.REFILL_CREDITS_DIALOG_FRAGMENT);
    }

    @Override
    public void onPaymentAccountUpdated(PaymentAccountRto paymentAccountRto) {
        // Compared against paymentAccount as it stands before the base class handles the update;
        // with no previous account no change is reported.
        boolean qeepPlusChanged = paymentAccount != null && paymentAccount.isQeepPlus() != paymentAccountRto.isQeepPlus();

        super.onPaymentAccountUpdated(paymentAccountRto);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Only fragments of the support fragment manager that implement the listener are told, and
        // only when the subscription status actually flipped.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (qeepPlusChanged && fragment instanceof QeepPlusStatusChangedListener) {
                ((QeepPlusStatusChangedListener) fragment).onQeepPlusStatusChanged(paymentAccountRto.isQeepPlus());
            }
        }
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        super.onBroadcastReceived(intent);
        final String action = intent.getAction();

        if (action != null) {
            switch (action) {
                // An "UPDATE_PHOTO" broadcast replaces the first photo of the user's own profile,
                // e.g. photos [A, B, C] become [new, B, C] and an empty list becomes [new]; the
                // updated profile is stored again through the view model.
                case "UPDATE_PHOTO":
                    Object object = Parcels.unwrap(intent.getParcelableExtra("object_data"));
                    if (object instanceof ProfilePhotoRto) {
                        MeRto meRto = LocalPersistent.getInstance().getMeRto();
                        // Nothing changes without a persisted user or a view model.
                        if (meRto != null && viewModel != null) {
                            LiveData<ProfileRto> profileRtoLiveData = viewModel.getProfile(meRto.getUserRto().uid);
                            ProfileRto profileRtoValue = profileRtoLiveData.getValue();
                            if (profileRtoValue != null) {
                                List<ProfilePhotoRto> profilePhotoRtoList = profileRtoValue.getPhotos();
                                if (profilePhotoRtoList != null) {
                                    if (!profilePhotoRtoList.isEmpty()) {
                                        profilePhotoRtoList.remove(0);
                                    }
                                    profilePhotoRtoList.add(0, (ProfilePhotoRto) object);
                                    viewModel.insert(profileRtoValue);
                                }
                            } else {
                                // When the profile is not loaded yet, an observer waits for the
                                // first non-null profile and applies the same replacement there.
                                profileRtoObserver = new Observer<ProfileRto>() {
                                    @Override
                                    public void onChanged(@Nullable ProfileRto profileRto) {
                                        if (profileRto != null) {
                                            List<ProfilePhotoRto> profilePhotoRtoList = profileRto.getPhotos();
                                            if (profilePhotoRtoList != null) {
                                                if (!profilePhotoRtoList.isEmpty()) {
                                                    profilePhotoRtoList.remove(0);
                                                }
                                                profilePhotoRtoList.add(0, (ProfilePhotoRto) object);
                                                viewModel.insert(profileRto);
                                            }
                                            // The observer removes itself only after a non-null
                                            // profile, so null updates keep it waiting.
                                            profileRtoLiveData.removeObserver(profileRtoObserver);
                                        }
                                    }
                                };
                                profileRtoLiveData.observe(QeepMainActivity.this, profileRtoObserver);
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClientUpgradeRequired(String upgradeUri) {
        forceClientUpgrade(upgradeUri);
    }

    /**
     * Called by both crop launchers and passed on to back-stack fragments that listen for picked
     * photos.
     */
    @Override
    public void onPhotoPickedForUpload(Uri selectedImageUri, final int requestCode) {
        Log.d(getLogTag(), "onPhotoPickedForUpload()");
        FragmentManager fragmentManager = supportFragmentManager;

        int fragmentCount = fragmentManager.getBackStackEntryCount();
        String fragmentTag;
        Fragment fragment;

        // Each back-stack entry's name is used as a fragment tag, so only fragments added with a
        // tag equal to their entry name are reached, and every such listener gets the same Uri and
        // request code.
        for (int i = 0; i < fragmentCount; i++) {
            fragmentTag = fragmentManager.getBackStackEntryAt(i).getName();
            fragment = fragmentManager.findFragmentByTag(fragmentTag);

            if (fragment instanceof PhotoPickedForUploadListener) {
                ((PhotoPickedForUploadListener) fragment).onPhotoPickedForUpload(selectedImageUri, requestCode);
            }
        }
    }

    @Override
    public void clearCaches() {
        // The table clearing runs on a background thread and may finish after the base clearCaches
        // has returned.
        final AppDataBase appDataBase = AppDataBase.getDatabase(getApplication());
        final ClearCacheAsyncTask clearCacheAsyncTask = new ClearCacheAsyncTask(appDataBase);
        clearCacheAsyncTask.execute();
        super.clearCaches();
    }

    /**
     * listens for PermissionEvent and asks the user for permission to show notifications on newer android versions
     */
    @Subscribe
    public void askForNotificationPermission(PermissionEvent event) {
        // Notification permission is only requested on Android 13 and later, and only when it is
        // not already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    /**
     * Clears all database tables off the main thread, where Room does not allow clearAllTables to
     * run.
     */
    static class ClearCacheAsyncTask extends AsyncTask<Void, Void, Void> {

        private final AppDataBase asyncDatabase;

        ClearCacheAsyncTask(final AppDataBase appDataBase) {
            asyncDatabase = appDataBase;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            asyncDatabase.clearAllTables();
            return null;
        }
    }

    /**
     * Deletes each given path on a background thread; the delete results are ignored and a null
     * array is skipped.
     */
    private static class DeleteTempImageAsyncTask extends AsyncTask<Uri, Void, Void> {

        DeleteTempImageAsyncTask() {
        }

        @Override
        protected Void doInBackground(Uri... uris) {
            if (uris != null) {
                for (Uri uri : uris) {
                    // The Uri was parsed from a plain path without a scheme, so toString returns
                    // that path for the File.
                    File file = new File(uri.toString());
                    file.delete();
                }
            }
            return null;
        }
    }
}
