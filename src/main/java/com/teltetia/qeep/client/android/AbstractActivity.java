/*
 * Base activity for the app's screens. In onCreate it sets up the SDKs, in-app billing, a silent
 * Google sign-in and the views. Every link tapped in its WebViews goes through QeepWebViewClient,
 * which opens a native screen, an external app or a dialog, or hands the path to ConnectionService
 * on a worker thread. Pages that come back as RenderedData go through handleIntentRedirect, which
 * uses their layout type to start another activity, swap in a content fragment, or keep the page
 * here. Two WebViews in a ViewFlipper take turns as foreground and background, and subclasses
 * supply the views, layout type, colors and dialogs through the abstract methods.
 */
package com.teltetia.qeep.client.android;

import com.teltetia.qeep.client.android.lib.core.InternalUrlViewActivity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.teltetia.qeep.client.android.ads.SuperSonicManager;
import com.teltetia.qeep.client.android.billing.GoogleInAppUtil;
import com.teltetia.qeep.client.android.billing.PayPalService;
import com.teltetia.qeep.client.android.billing.Security;
import com.teltetia.qeep.client.android.facebook.FacebookConnector;
import com.teltetia.qeep.client.android.gaming.Game;
import com.teltetia.qeep.client.android.gaming.GameActivity;
import com.teltetia.qeep.client.android.media.LocalStorage;
import com.teltetia.qeep.client.android.media.MediaGallery;
import com.teltetia.qeep.client.android.network.ConnectionService;
import com.teltetia.qeep.client.android.network.JsBridge;
import com.teltetia.qeep.client.android.rendering.LayoutType;
import com.teltetia.qeep.client.android.rendering.RenderedData;
import com.teltetia.qeep.client.android.ui.AdvertisingHelper;
import com.teltetia.qeep.client.android.ui.DialogFactory;
import com.teltetia.qeep.client.android.ui.TabControl;
import com.teltetia.qeep.client.android.utils.BackStackHelper;
import com.teltetia.qeep.client.android.utils.BundleKey;
import com.teltetia.qeep.client.android.utils.CallerJavaScriptInterface;
import com.teltetia.qeep.client.android.utils.FeatureConfig;
import com.teltetia.qeep.client.android.utils.IntentActions;
import com.teltetia.qeep.client.android.utils.LogTag;
import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.ProgressCircleHelper;
import com.teltetia.qeep.client.android.utils.Registry;
import com.teltetia.qeep.client.android.utils.Tools;
import com.teltetia.qeep.client.android.utils.UnconsumedNotificationIndicators;
import com.teltetia.qeep.client.android.utils.UrlToNativeTranslationHelper;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.Plus;
import com.sponsorpay.SponsorPay;
import com.sponsorpay.publisher.SponsorPayPublisher;
import com.supersonicads.sdk.SSAFactory;
import com.supersonicads.sdk.SSAPublisher;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements IBillingHandler so the BillingProcessor built in onCreate reports billing setup,
 * purchases and errors back to this activity.
 */
public abstract class AbstractActivity extends AppCompatActivity
		implements BillingProcessor.IBillingHandler {

	private static final Logger LOGGER = new Logger(AbstractActivity.class);

	/**
	 * Captures the query text between "/im/?" and the first "#". On API 19 and later,
	 * shouldOverrideUrlLoading removes that query from the link. For example, "/im/?a=1#top" gives
	 * group "a=1", and replacing "?a=1" leaves "/im/#top".
	 */
	public static final Pattern KITKAT_PARAMS_PATTERN = Pattern.compile("/im/\\?(.*?)#");

	private boolean noRequestDisconnectOnNextPause;

	/**
	 * The WebView in front. switchViews, showSavedFormWebview and recreateWebView reassign it
	 * together with backgroundWebView, so the two always name different flipper children.
	 */
	private WebView webView;

	/**
	 * The flipper child that is not displayed. It becomes the foreground when switchViews swaps
	 * the pair.
	 */
	private WebView backgroundWebView;

	private View contentView;

	private ContentWebViewFragment contentWebViewFragment;

	private TabControl tabControl;

	private ViewFlipper flipper;

	/**
	 * Set in onDestroy and ORed into isFinishing, so worker threads that check isFinishing stop
	 * touching the UI after destruction even if the platform flag is still false.
	 */
	private boolean finishing;

	/**
	 * Set from a link carrying androidFinishesOnExit; fireIntentForClass then finishes this
	 * activity after starting the next one.
	 */
	private boolean finishesOnExit;

	/**
	 * When true, fireIntentForClass uses the fade animations for the next activity's transition.
	 */
	private boolean exitWithFade;

	private String datePickerData;

	private View currentAdView;

	private Location currentLocation;

	private CountDownTimer countdownTimer;

	private SSAPublisher mSSAPublisher;

	private CallbackManager facebookCallbackManager;

	/**
	 * True from onResume until onStop; isActive exposes it.
	 */
	private boolean active;

	private UrlToNativeTranslationHelper urlToNativeTranslationHelper;

	private BillingProcessor billingProcessor;

	/**
	 * The urlRef of the purchase most recently started through in-app billing. onProductPurchased
	 * appends the result code to it and loads it.
	 */
	private String billingUrlRefCurrent;

	private GestureDetector gestureDetector;

	private boolean sponsorPayInit;

	private boolean suppressBannerAd;

	protected AHBottomNavigation bottomNavigation;

	/**
	 * Bottom navigation tab index, 0 to 4 in the order the items are added in createNavigation. It
	 * is read by setTabTitle and createNavigation, and a value outside that range leaves the title
	 * unset and the tab bar without a matching item.
	 */
	protected int position;

	/**
	 * Set in onCreate; handleResumeAction runs the first-start logic only while it is true.
	 */
	protected boolean newCreated;

	private boolean openNavigationWithClearTask;

	/**
	 * Delegates to the current content fragment; it is null before any fragment has been set.
	 */
	public RenderedData getCurrentRenderedData() {
		return getContentWebViewFragment() != null ? getContentWebViewFragment().getCurrentRenderedData() : null;
	}

	public void setCurrentRenderedData(RenderedData currentRenderedData) {
		// Without a content fragment the data is dropped rather than stored here.
		if(getContentWebViewFragment() != null) {
			getContentWebViewFragment().setCurrentRenderedData(currentRenderedData);
		}
	}

	/**
	 * When true, handleIntentRedirect keeps the next STANDARD or DARK page in this activity
	 * instead of opening a fragment or a new activity. That branch then clears the flag, so it
	 * covers a single page.
	 */
	private boolean forceThisActivity;

	public boolean isForceThisActivity() {
		return forceThisActivity;
	}

	public void setForceThisActivity(boolean forceThisActivity) {
		this.forceThisActivity = forceThisActivity;
	}

	public boolean isOpenNavigationWithClearTask() {
		return openNavigationWithClearTask;
	}

	public void setOpenNavigationWithClearTask(boolean openNavigationWithClearTask) {
		this.openNavigationWithClearTask = openNavigationWithClearTask;
	}

	public boolean isFinishesOnExit() {
		return finishesOnExit;
	}

	public void setFinishesOnExit(boolean finishesOnExit) {
		this.finishesOnExit = finishesOnExit;
	}

	public boolean isExitWithFade() {
		return exitWithFade;
	}

	public void setExitWithFade(boolean exitWithFade) {
		this.exitWithFade = exitWithFade;
	}

	public boolean isNoRequestDisconnectOnNextPause() {
		return noRequestDisconnectOnNextPause;
	}

	public void setNoRequestDisconnectOnNextPause(boolean noRequestDisconnectOnNextPause) {
		this.noRequestDisconnectOnNextPause = noRequestDisconnectOnNextPause;
	}

	/**
	 * Swaps the foreground and background WebView and shows the next flipper child.
	 */
	public void switchViews() {

		// A temporary holds the background view so the old foreground becomes the background for
		// the next page load.
		WebView tempView = getBackgroundWebView();

		this.setBackgroundWebView(this.webView);
		this.webView = tempView;

		// showNext moves the flipper to its next child, which has to be the view now held in
		// webView for display and fields to stay in step.
		this.getFlipper().showNext();
		if (getTabControl() != null) {
			// Refreshes the header's status text, logo and logo bar from the page
			// ConnectionService holds as current, so the header matches the view just brought
			// forward.
			RenderedData page = ConnectionService.get().getCurrentRenderedData();
			getTabControl().setStatusText(page.getStatusText() != null ? page.getStatusText() : null,
					page.isShowLogo());
			getTabControl().showLogoBar(page.isShowLogoBar());
			getTabControl().setClickableLogoBar(page.isClickableLogoBar());
		}
	}

	public WebView getWebView() {
		return webView;
	}

	public void setWebView(WebView webView) {
		this.webView = webView;
	}

	public WebView getBackgroundWebView() {
		return backgroundWebView;
	}

	public void setBackgroundWebView(WebView backgroundWebView) {
		this.backgroundWebView = backgroundWebView;
	}

	public View getContentView() {
		return contentView;
	}

	public TabControl getTabControl() {
		return tabControl;
	}

	public void setTabControl(TabControl tabControl) {
		this.tabControl = tabControl;
	}

	public void setContentViewRef(View contentView) {
		this.contentView = contentView;
	}

	/**
	 * Setup runs in a fixed order: window feature, orientation, Facebook activation event, sign-in
	 * check, registry and storage, subclass views, backend, billing, PayPal, Facebook callbacks,
	 * progress helper and URL translator.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must be called before super.onCreate and before any content is
		// added, or the platform throws, so it runs first.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		super.onCreate(savedInstanceState);

		// Locks the screen to portrait for every subclass.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// trigger facebook event
		if (!FacebookSdk.isInitialized()) {
			FacebookSdk.sdkInitialize(getApplicationContext());
		}
		QeepApplication qeepApplication = (QeepApplication) getApplication();
		// The activate-app event is sent once per application session. The flag is stored in the
		// application's state after the first send, so later activities read "true" and skip it.
		String isTriggered = qeepApplication.getState(QeepApplication.SessionKeys.FB_EVENT_APP_ACTIVED.name());
		if (!"true".equals(isTriggered)) {
			FacebookConnector connector = new FacebookConnector();
			connector.triggerAppEventAsync(this, "fb_mobile_activate_app");
			qeepApplication.putState(QeepApplication.SessionKeys.FB_EVENT_APP_ACTIVED.name(), "true");
		}

		// Hardware acceleration is requested for this window only when FeatureConfig enables it.
		if (FeatureConfig.isHardwareAccelerationEnable()) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}

		this.validateGoogleSignin();

		Registry.init(this);
		LocalStorage.init(this);

		this.initializeView();

		initializeBackend();

		// onActivityResult calls billingProcessor without a null check, so it must exist before
		// any activity result can arrive; creating it in onCreate ensures that.
		this.billingProcessor =
				new BillingProcessor(this, Security.constructPublicKey(), this);

		// Logs the stored billing state, which onBillingInitialized and onBillingError set to
		// "true" or "false"; "false" is shown when nothing is stored.
		LOGGER.error("inappbilling=" + Registry.get().get("androidInAppBillingV2", "false"));

		PayPalService.init(this);

		// Tells handleResumeAction that this instance was just created.
		newCreated = true;

		facebookCallbackManager = CallbackManager.Factory.create();

		// The helper is built only when the subclass layout contains progressbar_layout. Otherwise
		// showProgressCircle, hideProgressCircle and bringProgressCircleToFront do nothing.
		View view = findViewById(R.id.progressbar_layout);
		if (view != null) progressCircleHelper = new ProgressCircleHelper(this, view);

		// shouldOverrideUrlLoading uses this helper without a null check, so links are only
		// handled correctly once onCreate has reached this line.
		urlToNativeTranslationHelper = new UrlToNativeTranslationHelper(this);
	}

	private GoogleApiClient googleApiClient;

	/**
	 * Tries a silent Google sign-in if neither a google id nor an oauth token is stored yet.
	 */
	private void validateGoogleSignin() {
		// The attempt runs only when neither a Google id nor an OAuth token is stored. A failed
		// connection stores "false" as the Google id, which is non-null, so later activities skip
		// the attempt.
		if ((Registry.get().get("googleId", null) == null) && (Registry.get().get(Registry.Key.oauthToken, null) == null)) {
			GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
					.requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
					.requestScopes(new Scope(Scopes.PLUS_LOGIN))
					.requestScopes(new Scope(Scopes.PROFILE))
					.requestProfile()
					.requestEmail()
					.build();

			googleApiClient = new GoogleApiClient.Builder(this)
					.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
						@Override
						public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
							LOGGER.error("couldn't login with google: " + connectionResult.getErrorMessage());
							Registry.get().set("googleId", "false");
						}
					})
					.addApi(Auth.GOOGLE_SIGN_IN_API, gso)
					.addApi(Plus.API)
					.build();
			// The client starts connecting before silentSignIn is requested on it.
			googleApiClient.connect();

			// silentSignIn can complete at once from cached credentials or later. Both paths end
			// in handleGPlusSignInResult.
			OptionalPendingResult<GoogleSignInResult> pendingResult = Auth.GoogleSignInApi.silentSignIn(googleApiClient);
			if (pendingResult.isDone()) {
				// There's immediate result available.
				handleGPlusSignInResult(pendingResult.get());
			} else {
				// There's no immediate result ready, wait for the async callback.
				pendingResult.setResultCallback(new ResultCallback<GoogleSignInResult>() {
					@Override
					public void onResult(@NonNull GoogleSignInResult result) {
						handleGPlusSignInResult(result);
					}
				});
			}
		}
	}

	/**
	 * Stores the account id and id token only on success with a non-null id. A failed result
	 * changes nothing, so the next onCreate tries again.
	 */
	private void handleGPlusSignInResult(GoogleSignInResult result) {
		LOGGER.info("handleGPlusSignInResult:" + result.isSuccess());
		if (result.isSuccess()) {
			// Signed in successfully, store the account data.
			GoogleSignInAccount acct = result.getSignInAccount();
			final String idToken = acct.getIdToken();
			final String id = acct.getId();
			if (id != null) {
				Registry.get().set("googleId", id);
				Registry.get().set("googleIdToken", idToken);
			}
			LOGGER.info("storing google data: " + id);
		}
	}

	/**
	 * Needs a layout with toolbar and bottom_navigation. setTabTitle runs after
	 * setSupportActionBar because it reads the support action bar.
	 */
	protected void createNavigation() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		this.bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
		setTabTitle();

		// The up arrow appears only when the launching intent set canGoBack, as fireIntent and
		// fireIntentForClass do.
		getSupportActionBar().setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("canGoBack", false));

		// The order in which the five items are added fixes the indices 0 to 4 that onTabSelected
		// and setTabTitle use.
		AHBottomNavigationItem item1 = new AHBottomNavigationItem(R.string.bottom_navigation_home, R.drawable.mat_ic_home, R.color.qeep_green_dark);
		AHBottomNavigationItem item2 = new AHBottomNavigationItem(R.string.bottom_navigation_chats, R.drawable.mat_ic_chat, R.color.qeep_green_dark);
		AHBottomNavigationItem item3 = new AHBottomNavigationItem(R.string.bottom_navigation_photos, R.drawable.mat_ic_photo_camera, R.color.qeep_green_dark);
		AHBottomNavigationItem item4 = new AHBottomNavigationItem(R.string.bottom_navigation_games, R.drawable.mat_ic_videogame_asset, R.color.qeep_green_dark);
		AHBottomNavigationItem item5 = new AHBottomNavigationItem(R.string.bottom_navigation_friends, R.drawable.mat_ic_group, R.color.qeep_green_dark);

		this.bottomNavigation.addItem(item1);
		this.bottomNavigation.addItem(item2);
		this.bottomNavigation.addItem(item3);
		this.bottomNavigation.addItem(item4);
		this.bottomNavigation.addItem(item5);

		// Set background color
		this.bottomNavigation.setDefaultBackgroundColor(getResources().getColor(R.color.qeep_green_dark));

		// Enable the translation on scroll
		this.bottomNavigation.setBehaviorTranslationEnabled(true);

		// Set colors and current item
		this.bottomNavigation.setAccentColor(getResources().getColor(R.color.qeep_purple));
		// The library draws unselected tabs in this color and the selected tab in the accent
		// color.
		this.bottomNavigation.setInactiveColor(Color.parseColor("#5a6c1a"));
		this.bottomNavigation.setForceTint(true);
		// Runs before the tab listener is attached, so marking the initial tab does not trigger
		// navigation.
		this.bottomNavigation.setCurrentItem(position, false);

		this.bottomNavigation.setNotificationBackground(getResources().getDrawable(R.drawable.ic_dot));
		this.bottomNavigation.setNotificationTextColor(getResources().getColor(R.color.qeep_purple));

		this.bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {

			// Replaces the content container without adding to the back stack, unlike addFragment.
			// commit throws IllegalStateException once state is saved; the exception is caught and
			// logged, and the tap is dropped.
			private void addFragmentForUrl(String url) {
				ContentWebViewFragment contentWebViewFragment = ContentWebViewFragment.newInstance(url);
				try {
					AbstractActivity.this.getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.content, contentWebViewFragment, null)
							.commit();
					AbstractActivity.this.setContentWebViewFragment(contentWebViewFragment);
					AbstractActivity.this.bringProgressCircleToFront();
				} catch (IllegalStateException ex){
					LOGGER.warn("exception during fragment add: " + ex.getMessage(), ex);
				}
			}

			// Decision table: with clearTask set and no canGoBack, the fragment is swapped in
			// place. With clearTask and canGoBack, a fresh MainActivity starts in a cleared task,
			// with no animation, and this activity finishes. Without clearTask, MainActivity is
			// stacked on top with canGoBack=true and this activity stays.
			private void fireIntent(String url, int position) {
				if (AbstractActivity.this.isOpenNavigationWithClearTask() && !getIntent().getBooleanExtra("canGoBack", false)) {
					addFragmentForUrl(url);
				} else {
					Intent mainIntent = new Intent(AbstractActivity.this, MainActivity.class);
					mainIntent.putExtra("url", url);
					mainIntent.putExtra("position", position);

					if(AbstractActivity.this.isOpenNavigationWithClearTask()) {
						if (getIntent().getBooleanExtra("canGoBack", false)) {
							mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						}
					} else {
						mainIntent.putExtra("canGoBack", true);
					}

					startActivity(mainIntent);
					if(AbstractActivity.this.isOpenNavigationWithClearTask()) {
						// disable the transition
						AbstractActivity.this.overridePendingTransition(0, 0);
						AbstractActivity.this.finish();
					}
				}
			}

			@Override
			public boolean onTabSelected(int position, boolean wasSelected) {
				// Clears the unconsumed flag for the tapped tab and sets its badge count to 0
				// before navigating.
				UnconsumedNotificationIndicators.onTabs[position] = false;
				AbstractActivity.this.bottomNavigation.setNotification(0, position);

				if (position == 0) {
					fireIntent("/im/qeepMain", 0);
				} else if (position == 1) {
					fireIntent("/im/chatMain", 1);
				} else if (position == 2) {
					fireIntent("/im/blogMain", 2);
				} else if (position == 3) {
					fireIntent("/im/gameMain", 3);
				} else if (position == 4) {
					// The friends tab URL ends with the uid stored in the registry.
					fireIntent("/im/contactList/" + Registry.get().get("uid", null), 4);
				}
				// Returning true accepts the selection, so the bar marks the tapped tab.
				return true;
			}
		});
	}



	/**
	 * Expands the app bar and slides the bottom bar back in. setVisible is false, so a bar set to
	 * GONE by hideBottomNavigation stays gone.
	 */
	public void restoreNavigation() {
		final AppBarLayout appBar = (AppBarLayout) findViewById(R.id.appbar);
		if (appBar != null) appBar.setExpanded(true);
		restoreBottomNavigation(true, false);
	}

	public void bringProgressCircleToFront() {
		if(this.progressCircleHelper != null) this.progressCircleHelper.bringToFront();
	}

	/**
	 * Tab 0 shows the home logo with an empty title, and only on a root screen without canGoBack.
	 * The other tabs get a fixed string title.
	 */
	protected void setTabTitle() {
		if (this.position == 0) {
			if (!getIntent().getBooleanExtra("canGoBack", false)) {
				getSupportActionBar().setLogo(R.drawable.home);
			}
			getSupportActionBar().setTitle("");
		} else if (this.position == 1) {
			getSupportActionBar().setTitle(R.string.bottom_tab_title_qms);
		} else if (this.position == 2) {
			getSupportActionBar().setTitle(R.string.bottom_tab_title_photoblog);
		} else if (this.position == 3) {
			getSupportActionBar().setTitle(R.string.bottom_tab_title_games);
		} else if (this.position == 4) {
			getSupportActionBar().setTitle(R.string.bottom_tab_title_myfriends);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		LOGGER.info(LogTag.LIFECYCLE, "onNewIntent");
		super.onNewIntent(intent);
		setIntent(intent);
	}

	@Override
	protected void onResume() {
		LOGGER.debug("lifecycle: resuming main activity");
		super.onResume();
		this.active = true;
		if (getCurrentRenderedData() != null && !getCurrentRenderedData().isAdOnPageDeactivated() && AdvertisingHelper.get().isAdvertisingEnabled() && getAdLayout() != null) {
			getAdLayout().setVisibility(View.VISIBLE);
			activateAdvertising();
		}
		AdvertisingHelper.get().onResume();

		// Each resume re-initialises ConnectionService with this activity, cancels any pending
		// disconnect and marks the connection as needed.
		ConnectionService.init(this);
		ConnectionService.get().cancelDisconnect();
		ConnectionService.get().setConnectionRequired(true);

		if (mSSAPublisher != null) {
			try {
				mSSAPublisher.onResume(this);
			} catch (Exception ex) {
				Tools.sendException("(supersonic-resume)", ex, null, this);
			}
		}
	}

	@Override
	protected void onPause() {
		LOGGER.debug("lifecycle: pausing main activity");
		super.onPause();

		// Stops the repeating vibration started in onPageFinished when the screen leaves the
		// foreground. Each link of the call chain is checked for null first.
		if (ConnectionService.get() != null && ConnectionService.get().getCurrentRenderedData() != null && ConnectionService.get().getCurrentRenderedData().isDarkVilleFightVibration()) {
			ConnectionService.get().getVibrator().cancel();
		}

		AdvertisingHelper.get().onPause();

		if (mSSAPublisher != null) {
			try {
				mSSAPublisher.onPause(this);
			} catch (Exception ex) {
				Tools.sendException("(supersonic-pause)", ex, null, this);
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		this.active = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (this.activityEventListener != null) {
			this.activityEventListener.onDestroy();
		}

		if (mSSAPublisher != null) {
			try {
				mSSAPublisher.release(this);
				mSSAPublisher = null;
			} catch (Exception ex) {
				Tools.sendException("(supersonic-destroy)", ex, null, this);
			}
		}

		this.finishing = true;
		if (billingProcessor != null)
			billingProcessor.release();
	}

	/**
	 * Lets another object be told when this activity is destroyed; setActivityEventListener holds
	 * a single listener.
	 */
	public interface ActivityEventListener {
		void onDestroy();
	}


	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		String data = ConnectionService.get().getContextData().getData();
		if (data != null) {
			String[] dataArray = data.split(",");
			menu.setHeaderTitle(dataArray[0]);
			for (int i = 1; i < dataArray.length; i++) {
				final String[] labelAndUrl = dataArray[i].split("_");
				if (labelAndUrl.length == 2) {
					MenuItem menuItem = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, labelAndUrl[0]);
					menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
						@Override
						public boolean onMenuItemClick(MenuItem menuItem) {
							ConnectionService.get().load(labelAndUrl[1], null, null, false, false);
							return true;
						}
					});
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the billing processor first
		if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
		this.facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens the Google account picker only when no account name is stored. Its result returns with
	 * the GET_USER_INFO ordinal as request code, and any exception is logged instead of thrown.
	 */
	public void requestUserInfo() {
		try {
			if (Registry.get().get("androidGoogleAccountName", null) == null) {
				Intent intent = AccountPicker.newChooseAccountIntent(null, null,
						new String[]{GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE}, false, null, null, null, null);
				startActivityForResult(intent, IntentActions.GET_USER_INFO.ordinal());
			}
		} catch (Exception ex) {
			LOGGER.error("couldn't query user info: " + ex, ex);
		}
	}

	/**
	 * @return true if the option menu should be shown
	 */
	protected boolean showOptionMenu() {
		// True only below API 14, and then only if the page asks for an option menu; on API 14 and
		// later it returns false.
		RenderedData renderedData = ConnectionService.get().getCurrentRenderedData();
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH && renderedData.isShowOptionMenu();
	}

	/**
	 * connects and loads the given url, or the start path if none is given
	 *
	 * @param startUrl            url which should be loaded
	 * @param showLoadingCircle   defines loading circle is visibility or not
	 */
	protected void connectQeep(String startUrl, boolean showLoadingCircle) {
		// Clears the held page content before connecting, so the old page is not reused. A null
		// startUrl falls back to the registry start path.
		ConnectionService.get().clearCurrentRenderedDataContent();
		connect(startUrl == null ? Registry.get().getStartpath() : startUrl, null, showLoadingCircle);
	}

	/**
	 * hide bottom navigation, optionally setting it to gone
	 */
	public void hideBottomNavigation(boolean animated, boolean setInvisible) {
		// With setInvisible the bar also becomes GONE and stops taking layout space;
		// restoreBottomNavigation makes it visible again only when asked to.
		if (this.bottomNavigation != null) {
			this.bottomNavigation.hideBottomNavigation(animated);
			if(setInvisible) this.bottomNavigation.setVisibility(View.GONE);
		}
	}

	/**
	 * restore bottom navigation
	 */
	public void restoreBottomNavigation(boolean animated, boolean setVisible) {
		if (this.bottomNavigation != null) {
			if(this.bottomNavigation.getVisibility() == View.GONE && setVisible) this.bottomNavigation.setVisibility(View.VISIBLE);
			this.bottomNavigation.restoreBottomNavigation(animated);
		}
	}

	/**
	 * initialize webView
	 *
	 * @param webView  the webview, which should initialized
	 */
	public void initWebView(WebView webView, int bgColor) {
		// A bgColor of 0 leaves the WebView's own background untouched, so 0 cannot be used to
		// request a transparent background.
		if (bgColor != 0) {
			webView.setBackgroundColor(bgColor);
		}

		// Every link in the page goes to QeepWebViewClient, which returns true, so the WebView
		// never navigates by itself.
		webView.setWebViewClient(new QeepWebViewClient());
		webView.getSettings().setSupportZoom(false); // disable zoom capabilities
		webView.getSettings().setBuiltInZoomControls(false); // disable zoom capabilities
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(false);
		// LOAD_CACHE_ELSE_NETWORK serves a cached copy, even a stale one, before going to the
		// network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setDatabaseEnabled(false);
		webView.getSettings().setSaveFormData(false);
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setDomStorageEnabled(false);
		webView.getSettings().setAppCacheEnabled(false);
		webView.getSettings().setUseWideViewPort(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setScrollbarFadingEnabled(true);
		// Lets a long press on the page open the menu built in onCreateContextMenu.
		registerForContextMenu(webView);

		// Page scripts reach these objects under the names "jsbridge" and "caller".
		webView.addJavascriptInterface(new JsBridge(), "jsbridge");
		webView.addJavascriptInterface(new CallerJavaScriptInterface(this), "caller");

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				LOGGER.debug("webview-progress: " + progress);
				// With a current page, the circle hides once progress exceeds that page's
				// progressDisplay; without one, it hides above 40, and it shows below 40. With
				// progressDisplay 80 and progress 60, neither branch runs, so the circle keeps its
				// state; at 30 it shows.
				if ((getCurrentRenderedData() != null && progress > getCurrentRenderedData().getProgressDisplay()) || (getCurrentRenderedData() == null && progress > 40)) {
					hideProgressCircle();
				} else if (progress < 40) {
					showProgressCircle();
				}
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				LOGGER.error("js: " + message);
				// The message is logged, and returning false lets the WebView handle the alert
				// itself.
				return false;
			}
		});
	}

	/**
	 * connects if needed and loads the given url in a background thread
	 *
	 * @param startUrl            url which should be loaded
	 * @param register            data sent with the request
	 * @param showLoadingCircle   defines loading circle is visibility or not
	 */
	public void connect(final String startUrl, final byte[] register, boolean showLoadingCircle) {
		// The circle is shown on the calling thread, and the rest runs on a worker thread after a
		// one-second pause. If the connection is down, a new connect fails and the activity is not
		// finishing, the error dialog is posted to the UI thread. If the connection is alive, the
		// URL loads. When connect succeeds but the connection still does not report alive, nothing
		// loads.
		if (!isFinishing() && showLoadingCircle) {
			showProgressCircle();
		}
		LOGGER.debug("lifecycle: connection is not alive");

		Runnable connectionRunner = new Runnable() {
			public void run() {
				Tools.sleep(1000);
				ConnectionService connectionService = ConnectionService.get();
				if (!connectionService.isConnectionAlive() && !connectionService.connect(null) && !isFinishing()) {
					runOnUiThread(new Runnable() {
						public void run() {
							try {
								if (!isFinishing()) {
									// Checked again on the UI thread, because the activity may
									// have started finishing since the worker's check.
									showDialog(DialogFactory.Type.CONNECTIONERROR_DIALOG.ordinal());
								}
							} catch (Exception ex) {
								LOGGER.warn("couldn't display connection error dialog, ignoring.", ex);
							}
						}
					});
				} else if (connectionService.isConnectionAlive() && !isFinishing()) {
					connectionService.load(startUrl, register, getDefaultBackgroundColor(), false, false);
				}
			};
		};
		Thread connectionTesterThread = new Thread(connectionRunner, "ConnectionTesterThread");
		connectionTesterThread.start();
	}

	/**
	 * Same one-second delay as connect, but it shows no circle or error dialog and loads no page.
	 */
	public void silentConnect() {
		LOGGER.debug("lifecycle: connection is not alive");

		new Thread(new Runnable() {
			public void run() {
				Tools.sleep(1000);
				if (!ConnectionService.get().isConnectionAlive()) {
					ConnectionService.get().connect(null);
				}
			}
		}, "SilentConnectionThread").start();
	}

	@Override
	public Dialog onCreateDialog(int id) {
		if (!isFinishing()) {
			return DialogFactory.get().create(DialogFactory.Type.values()[id], this);
		}
		return super.onCreateDialog(id);
	}

	@Override
	public void onBillingInitialized() {
		Registry.get().set("androidInAppBillingV2", "true");
	}

	@Override
	public void onProductPurchased(final String productId, final TransactionDetails details) {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Product purchased: " + productId + ", url=" + this.billingUrlRefCurrent + ",date=" + details.purchaseTime);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ConnectionService.get().load(AbstractActivity.this.billingUrlRefCurrent + "&returnCode=RESULT_OK", null, null, false, false);

				AbstractActivity.this.billingProcessor.consumePurchase(productId);
				GoogleInAppUtil.purchaseResponse(
						productId,
						details.orderId,
						details.purchaseTime.getTime(),
						details.purchaseInfo.signature,
						details.purchaseToken,
						AbstractActivity.this);


			}
		}).start();
	}

	@Override
	public void onPurchaseHistoryRestored() {
		// not yet used
	}

	@Override
	public void onBillingError(int errorCode, Throwable error) {
		Registry.get().set("androidInAppBillingV2", "false");
	}

	public boolean isActive() {
		return this.active;
	}

	@Override
	public boolean isFinishing() {
		return this.finishing || super.isFinishing();
	}

	/**
	 * keeps the screen on and starts a purchase via in-app billing or PayPal
	 * @param key   the distribution or item Id
	 * @param urlRef   defines url after an processed payment
	 */
	public void requestPurchase(final String key, final String urlRef) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				getContentView().setKeepScreenOn(true);
			}
		});
		if (urlRef.contains("inAppBilling")) {
			this.billingProcessor.purchase(this, key);
			this.billingUrlRefCurrent = urlRef;
		} else {
			try {
				PayPalService.get().requestPurchase(key, urlRef);
			} catch (Exception ex) {
				Tools.sendException("(paypal-mpl)", ex, null, this);
				LOGGER.error(ex.getMessage(), ex);
			}
		}
	}

	/**
	 * initiate and start a CountdownTimer. On finish a reactivation notification is shown
	 */
	private void initiateCountdownTimer() {
		// Runs for 20 × 60 × 1000 = 1,200,000 ms, which is 20 minutes, ticking each minute only to
		// log. When it ends, a worker thread shows a rich notification opening the start path. Its
		// text comes from the registry, or from a bundled string when that is empty.
		LOGGER.info("CountdownTimer initiate");
		CountDownTimer countDownTimer = new CountDownTimer(20 * 60 * 1000, 60 * 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				LOGGER.debug("CountdownTimer tick");
			}

			@Override
			public void onFinish() {
				new Thread(new Runnable() {
					@Override
					public void run() {
						String text = Registry.get().get("androidLocalReactivationMsg", null);
						if (text == null || text.trim().isEmpty()) {
							text = getString(R.string.login_welcome_nextButton);
						}
						Bundle bundle = new Bundle();
						bundle.putString(BundleKey.popup.name(), text);
						bundle.putString(BundleKey.url.name(), Registry.get().getStartpath());
						Tools.displayRichNotification(AbstractActivity.this, bundle, false);
						LOGGER.info("CountdownTimer finish");
					}
				}).start();

			}
		};
		countDownTimer.start();
		// Stored so other code can reach and cancel the running timer through getCountdownTimer.
		this.setCountdownTimer(countDownTimer);
	}

	public ViewFlipper getFlipper() {
		return this.flipper;
	}

	public void setFlipper(ViewFlipper flipper) {
		this.flipper = flipper;
	}

	public String getDatePickerData() {
		return this.datePickerData;
	}

	public void setDatePickerData(String datePickerData) {
		this.datePickerData = datePickerData;
	}

	public View getCurrentAdView() {
		return this.currentAdView;
	}

	public Location getCurrentLocation() {
		return this.currentLocation;
	}

	public void setCurrentLocation(Location currentLocation) {
		this.currentLocation = currentLocation;
	}

	public CountDownTimer getCountdownTimer() {
		return this.countdownTimer;
	}

	public void setCountdownTimer(CountDownTimer countdownTimer) {
		this.countdownTimer = countdownTimer;
	}

	private ProgressCircleHelper progressCircleHelper;

	public void showProgressCircle() {
		if (this.progressCircleHelper != null) {
			this.progressCircleHelper.requestProgressCircle();
		}
	}

	public void hideProgressCircle() {
		if (this.progressCircleHelper != null) {
			this.progressCircleHelper.hideProgressCircle();
		}
	}

	/**
	 * Empty hook that subclasses may override.
	 */
	public void postAddNewFragment() {}

	/**
	 * shows the new message hint
	 */
	public abstract void showNewMessageHint();

	/**
	 *
	 * @param position int defines position to switch tab
	 */
	public void showNotificationIndicator(int position) {}

	public abstract void hideNewMessageHint();

	public abstract ProgressDialog getProgressDialog();

	public abstract void switchChatLayout(int topNaviVisibility, int chatMaskVisibility);

	public abstract void showSettingsDialog();

	public abstract void installDesktopShortcut();

	public abstract LayoutType getCurrentLayout();

	/**
	 * Brings the given WebView to the front if it is not the current one.
	 */
	private boolean activateWebView(WebView webView) {
		// Locks on the finished WebView itself. Returns true only when it was not the foreground
		// and a swap took place; onPageFinished uses that to decide on the swipe hint.
		boolean switchedViews = false;
		synchronized (webView) {
			if (getWebView() != webView) {
				switchViews();
				switchedViews = true;
				hideProgressCircle();
				webView.requestFocus();
			}
		}
		return switchedViews;
	}

	/**
	 * Routes every link in the WebViews; each branch below handles one URL form, and the first
	 * match wins.
	 */
	public class QeepWebViewClient extends WebViewClient {

		/**
		 * mailto:, geo:0,0?q= and tel: links skip every branch and still return true, so nothing
		 * opens for them.
		 */
		public boolean shouldOverrideUrlLoading(final WebView view, String urlParam) {

			LOGGER.debug("handling url " + urlParam);
			if (!urlParam.startsWith("mailto:") && !urlParam.startsWith("geo:0,0?q=") && !urlParam.startsWith("tel:")) {
				String cutUrl;
				if (urlParam.startsWith("qeep://qeep.mobi")) {
					// Removes the 16-character scheme-and-host prefix tested above, so that prefix
					// followed by "/im/x" becomes "/im/x".
					cutUrl = urlParam.substring(16);
				} else {
					cutUrl = urlParam;
				}
				String url;
				Matcher matcher = KITKAT_PARAMS_PATTERN.matcher(cutUrl);
				// The query is removed only on API 19 and later.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && matcher.find()) {
					url = cutUrl.replace("?" + matcher.group(1), "");
				} else {
					url = cutUrl;
				}

				// urls with a native counterpart open the native screen or dialog
				Intent intent = urlToNativeTranslationHelper.getActivityIntentForUrl(url);
				if (intent != null) {
					AbstractActivity.this.startActivity(intent);
				} else if (urlToNativeTranslationHelper.openDialogFragmentForUrl(url)) {
					// do nothing
				} else if (url.startsWith("http://") || url.startsWith("exit://")) {
					Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.replace("exit://", "http://")));
					AbstractActivity.this.startActivity(myIntent);
				} else if (url.startsWith("int-http://")) {
					AbstractActivity.this.displayUrlInInternalView(url.substring(4));
				} else if ("/".equals(url)) { // load the start page
					Runnable loadRunner = new Runnable() {
						public void run() {
							ConnectionService.get().load(Registry.get().getStartpath(), null, AbstractActivity.this.getDefaultBackgroundColor(), false, false);
						}
					};
					Thread loadThread = new Thread(loadRunner);
					loadThread.start();
				} else if (url.contains("/im/goBack")) {
					if (AbstractActivity.this.getCurrentLayout() == LayoutType.STANDARD
							|| AbstractActivity.this.getCurrentLayout() == LayoutType.CHAT
							|| AbstractActivity.this.getCurrentLayout() == LayoutType.DARK) {
						AbstractActivity.this.finish();
					} else if (ConnectionService.get().canGoBack()) {
						ConnectionService.get().goBack();
					}
				} else if (url.startsWith("/im/postdata")) {
					// hide keyboard
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// The keyboard is hidden before a post is sent; a load happens only when post
					// data is waiting.
					imm.hideSoftInputFromWindow(getContentView().getWindowToken(), 0);
					if (ConnectionService.get().getPostData().hasData()) {
						new Thread(new Runnable() {
							public void run() {
								ConnectionService.get().load(url, null, AbstractActivity.this.getDefaultBackgroundColor(), false, false);
							}
						}).start();
					}
				} else if (url.contains("/im") || url.contains("/file") || url.contains("/navigation") || (!url.contains("/") && !url.endsWith(".jcl"))) {
					// server urls are loaded through the connection service

					if ("/im/postdata".equals(url) && !ConnectionService.get().getPostData().hasData()) {
						// nothing to post
					} else {
						try {
							// The decoded form is only searched for the exit flags; the raw URL is
							// what gets loaded. If both flags appear, the first branch wins and
							// the fade is not set.
							String decodedUrl = URLDecoder.decode(url, "UTF-8");
							if (decodedUrl.contains("androidFinishesOnExit=true")) {
								setFinishesOnExit(true);
							} else if (decodedUrl.contains("androidFinishesOnExitWithFade=true")) {
								setFinishesOnExit(true);
								setExitWithFade(true);
							}
						} catch (UnsupportedEncodingException ueex) {
							LOGGER.error("couldn't decode url: " + url, ueex);
						}

						Runnable loadRunner = new Runnable() {
							public void run() {
								if (url.contains("/")) {
									ConnectionService.get().load(url, null, AbstractActivity.this.getDefaultBackgroundColor(), false, false);
								} else {
									ConnectionService.get().load("/im/" + url, null, AbstractActivity.this.getDefaultBackgroundColor(), false, false);
								}
							}
						};
						Thread loadThread = new Thread(loadRunner);
						loadThread.start();
					}
				} else if (url.equals("/client/exit")) {
					// Reached for "/client/exit", which matches none of the earlier server-path
					// tests. It finishes all tracked activities and moves the task to the back.
					BackStackHelper.get().finishAllActivities();
					AbstractActivity.this.moveTaskToBack(true);
				} else if (url.endsWith(".jcl")) {
					String tempUrl;
					if (url.startsWith("/")) {
						tempUrl = url.substring(1);
					} else {
						tempUrl = url;
					}

					// A .jcl link resolves against the current page's folder: with current URL
					// "/im/games/list" and link "/x.jcl", the prefix is "/im/games/" and
					// "/im/games/x.jcl" loads.
					String baseUrl = getCurrentRenderedData().getUrl();
					final String prefix = baseUrl.substring(0, baseUrl.lastIndexOf("/") + 1);
					final String finalUrl = tempUrl;
					new Thread(new Runnable() {
						@Override
						public void run() {
							ConnectionService.get().load(prefix + finalUrl, null, null, false, false);
						}
					}).start();
				} else if (url.startsWith("sponsorpay://")) {
					try {
						if (!sponsorPayInit) {
							SponsorPay.start(String.valueOf(Tools.getPropertyFromMetaDataAsInt(
									AbstractActivity.this, "SPONSORPAY_ID")),
									url.substring(13),
									Tools.getPropertyFromMetaData(
											AbstractActivity.this,
											"SPONSORPAY_SECRET_KEY"),
									AbstractActivity.this);
							sponsorPayInit = true;
						}

						startActivity(SponsorPayPublisher.getIntentForOfferWallActivity(
								getApplicationContext(), true));
					} catch (RuntimeException ex) {
						LOGGER.error("SponsorPay SDK Exception: " + ex, ex);
					}
				} else if (url.startsWith("supersonic://")) {
					// The publisher is created on first use and kept, because onResume, onPause
					// and onDestroy forward lifecycle calls to it.
					if (mSSAPublisher == null) {
						try {
							mSSAPublisher = SSAFactory.getPublisherInstance(AbstractActivity.this);
						} catch (Exception e) {
							Tools.sendException("cannot open supersonic offerwall", e, "", AbstractActivity.this);
							LOGGER.error("cannot open supersonic offerwall", e);
						}
					}
					if (mSSAPublisher != null) {
						String userId = url.substring("supersonic://".length());
						SuperSonicManager sonicManager = new SuperSonicManager();
						sonicManager.showSuperSonicWall(mSSAPublisher, AbstractActivity.this, userId);
					}
				} else if (url.startsWith("market://")) {
					Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					AbstractActivity.this.startActivity(myIntent);
				} else if (url.startsWith("settings://")) {
					showSettingsDialog();
				}
			}
			// Returning true for every URL keeps the WebView from loading anything itself.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			hideProgressCircle();

			// Pages whose URL starts with "/clearPage" are not brought to front. For others, the
			// swipe hint is checked only when a swap actually took place.
			if (url==null || !url.startsWith("/clearPage")) {
				if (activateWebView(view)) {
					ConnectionService.get().showSwipeIfNecessary(AbstractActivity.this.getCurrentRenderedData());
				}
			}
			final RenderedData page = ConnectionService.get().getCurrentRenderedData();
			if (page.isDarkVilleFightVibration()) {
				final Vibrator vibrator = ConnectionService.get().getVibrator();
				// In Vibrator.vibrate the values alternate wait and buzz times: 800 ms off, 100
				// on, 400 off, 100 on. Repeat index 0 loops from the start until onPause cancels
				// it.
				final long[] pattern = new long[]{800, 100, 400, 100};
				// vibration pattern, repeated from the start
				new Thread(new Runnable() {
					@Override
					public void run() {
						vibrator.vibrate(pattern, 0);
					}
				}).start();
			}
			// The swiped flag is reset after each page finishes.
			ConnectionService.get().setLastViewSwiped(false);
		}
	}

	/**
	 * Empty hook; subclasses with a title bar override it.
	 */
	public void setCurrentTitle(String title,String subtitle) {
	}

	/**
	 * The base has no ad container, which turns off the ad branch in onResume; subclasses return
	 * their layout to enable ads.
	 */
	public RelativeLayout getAdLayout() {
		return null;
	}

	/**
	 *  hook for subclasses to update the UI depending on the sending status
	 */
	public void updateSendingUIs(){}

	public void setCurrentTab(int tabPosition) {
		if (tabControl != null) {
			tabControl.setCurrentTab(tabPosition);
		}
	}

	public CallbackManager getFacebookCallbackManager() {
		return facebookCallbackManager;
	}

	public void updateChatSendButton(boolean sendingEnable) {
	}

	/**
	 * called from onCreate to set up the views
	 */
	protected abstract void initializeView();

	/**
	 * initializes local storage, connection service and media gallery
	 */
	protected void initializeBackend() {
		// Called from onCreate after initializeView. LocalStorage.init also ran earlier in
		// onCreate, and ConnectionService.init runs again on every resume.
		LocalStorage.init(this);
		ConnectionService.init(this);
		MediaGallery.init(this);
	}

	public abstract String getDefaultBackgroundColor();

	/**
	 * getDefaultBackgroundColor must return hex digits without "#": "ffffff" becomes "#ffffff" for
	 * the viewer.
	 */
	public void displayUrlInInternalView(String url) {
		Intent urlIntent = new Intent().setClass(this, InternalUrlViewActivity.class);
		urlIntent.putExtra("url", url);
		urlIntent.putExtra("backgroundColor", "#" + getDefaultBackgroundColor());
		startActivity(urlIntent);
		// transition of activity
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * @param activity class to find the activity to start
	 * @param appNameId int id for an app name string
	 * @param appIconId int id for an app icon
	 */
	public void installDesktopShortcut(Class activity, int appNameId, int appIconId) {
		// NEW_TASK with CLEAR_TOP makes the icon open the activity in a task of its own, clearing
		// activities above it. The broadcast asks the launcher to add the icon, which needs the
		// INSTALL_SHORTCUT permission.
		Intent shortcutIntent = new Intent().setClassName(
				this, activity.getName() // to identify the activity that needs to be started upon clicking the icon
		);
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // to ensure the app start with a new activity stack
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		Intent intent = new Intent();
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getText(appNameId));
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, appIconId));
		intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		this.sendBroadcast(intent);
	}

	public void activateAdvertising() {
		AdvertisingHelper advertisingHelper = AdvertisingHelper.get();
		// The last argument is true only when this screen is a ChatActivity.
		advertisingHelper.attachAdView(this, getAdLayout(), this instanceof ChatActivity);
	}

	/**
	 * The location is stored locally even when ConnectionService is not yet initialised; it is
	 * forwarded only when the service exists.
	 */
	public void onLocationChanged(Location location) {
		setCurrentLocation(location);
		ConnectionService service = ConnectionService.get();
		if (service != null) {
			service.updateLocation(location);
		}
	}


	/**
	 * Removes the background view, then puts the most recently saved form WebView in front, adding
	 * it to the flipper first if needed. If the flipper held the foreground at index 0, the saved
	 * view is added at 1 and shown, and child 0 becomes the background.
	 */
	public void showSavedFormWebview() {
		getFlipper().removeView(getBackgroundWebView());
		WebView webView = ConnectionService.get().getLastSavedFormWebview().pop();
		webView.setPadding(0, 0, 0, 0);

		// add the webview to the flipper if it is not there yet
		int webviewIndex = indexOfWebviewInFlipper(webView, getFlipper());
		if (webviewIndex == -1) {
			getFlipper().addView(webView);
			webviewIndex = indexOfWebviewInFlipper(webView, getFlipper());
		}
		getFlipper().setDisplayedChild(webviewIndex);
		setWebView(webView);
		// Assumes two children: the background is whichever of index 0 or 1 is not displayed.
		setBackgroundWebView((WebView) getFlipper().getChildAt((webviewIndex == 0 ? 1 : 0)));

		if (getTabControl() != null) {
			RenderedData page = ConnectionService.get().getCurrentRenderedData();
			getTabControl().setStatusText(page.getStatusText() != null ? page.getStatusText() : null,
					page.isShowLogo());
		}
	}

	/**
	 * Works only when oldWebView is in the flipper; otherwise nothing changes. The fresh view is
	 * set up through initWebView, where color 0 keeps the default background, and is appended at
	 * the end.
	 */
	public void recreateWebView(WebView oldWebView, RenderedData renderedData, int color) {
		ViewFlipper viewFlipper = getFlipper();
		int webviewIndex = indexOfWebviewInFlipper(oldWebView, viewFlipper);

		if (webviewIndex != -1) {
			viewFlipper.removeView(oldWebView);

			WebView webView = new WebView(this);
			webView.setPadding(0, 0, 0, 0);
			initWebView(webView, color);

			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			viewFlipper.addView(webView, layoutParams);
			webviewIndex = indexOfWebviewInFlipper(webView, viewFlipper);
			viewFlipper.setDisplayedChild(webviewIndex);
			setWebView(webView);
			setBackgroundWebView((WebView) viewFlipper.getChildAt((webviewIndex == 0 ? 1 : 0)));
		}
	}

	/**
	 * Compares with equals and returns -1 when the view is not a child.
	 */
	private int indexOfWebviewInFlipper(WebView webView, ViewFlipper viewFlipper) {
		int webviewIndex = -1;
		for (int i = 0; i < viewFlipper.getChildCount(); i++) {
			if (viewFlipper.getChildAt(i).equals(webView)) {
				webviewIndex = i;
				break;
			}
		}
		return webviewIndex;
	}


	public boolean isWebViewNearBottom(double distance) {
		// getContentHeight is in CSS pixels, so it is scaled to screen pixels. With content 1000,
		// scale 2, height 800 and distance 100, the API 19+ threshold is 2000 − 5 − 800 − 100 =
		// 1095, so scrollY 1100 returns true.
		int contentHeightPx = (int) (getWebView().getContentHeight() * getWebView().getScale());
		int scrollY = getWebView().getScrollY();
		int height = getWebView().getHeight();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			return (scrollY >= contentHeightPx - 5 - height - distance);
		} else {
			return (scrollY >= contentHeightPx - height - distance);
		}
	}

	/**
	 * Posted to the UI thread. nextPage travels as a serializable extra, which handleResumeAction
	 * reads back, and canGoBack enables the up arrow there. overridePendingTransition comes right
	 * after startActivity and finish, as the platform requires.
	 */
	protected void fireIntentForClass(final String className, final RenderedData nextPage) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent mainIntent = new Intent().setClassName(AbstractActivity.this, className);

				mainIntent.putExtra("nextPage", nextPage);
				mainIntent.putExtra("canGoBack", true);

				AbstractActivity.this.startActivity(mainIntent);
				if ((getCurrentRenderedData() != null && getCurrentRenderedData().isFinishesOnFireNewIntent()) || isFinishesOnExit()) {
					AbstractActivity.this.finish();
				}
				if (isExitWithFade()) {
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				}
			}
		});
	}

	/**
	 * Unlike addFragmentForUrl, it adds to the back stack so back returns to the previous page,
	 * and commitAllowingStateLoss avoids the exception after state is saved.
	 */
	protected void addFragment(final RenderedData nextPage) {
		if(!isFinishing()) {
			ContentWebViewFragment contentWebViewFragment = ContentWebViewFragment.newInstance(nextPage);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content, contentWebViewFragment, null)
					.addToBackStack(null)
					.commitAllowingStateLoss();
			setContentWebViewFragment(contentWebViewFragment);
		}
	}

	/**
	 * Returns true when the page was handed to another activity or the internal viewer and must
	 * not be shown here. It returns false when the page stays, including after addFragment. Game
	 * layouts open their activity only when not already in it, and CHAT does so only for whole
	 * pages while a page is current.
	 */
	public boolean handleIntentRedirect(RenderedData nextPage) {
		if (nextPage.getLayoutType() == LayoutType.DARKVILLE) {
			if (getCurrentLayout() != LayoutType.DARKVILLE) {
				fireIntentForClass("com.teltetia.qeep.client.android.DarkVilleActivity", nextPage);
				hideProgressCircle();
				return true;
			}
		} else if (nextPage.getLayoutType() == LayoutType.AREAEIGHT) {
			if (getCurrentLayout() != LayoutType.AREAEIGHT) {
				fireIntentForClass("com.teltetia.qeep.client.android.AreaEightActivity", nextPage);
				hideProgressCircle();
				return true;
			}
		} else if (nextPage.getLayoutType() == LayoutType.DRAGONTALE) {
			if (getCurrentLayout() != LayoutType.DRAGONTALE) {
				fireIntentForClass("com.teltetia.qeep.client.android.DragonTaleActivity", nextPage);
				hideProgressCircle();
				return true;
			}
		} else if (nextPage.getLayoutType() == LayoutType.CHAT) {
			if (nextPage.getPageSnippet() == null && getCurrentRenderedData() != null) {
				fireIntentForClass("com.teltetia.qeep.client.android.ChatActivity", nextPage);
				return true;
			}
		} else if (nextPage.getLayoutType() == LayoutType.STANDARD) {
			// STANDARD and DARK follow the same rule. For example, with no current page, a whole
			// STANDARD page arriving in a STANDARD activity stays here as the first page. With the
			// force flag set, the page stays and the flag is cleared.
			if (nextPage.isOpenAsFragment() && !isForceThisActivity()) {
				addFragment(nextPage);
			} else if (nextPage.getPageSnippet() == null && !isForceThisActivity() && (getCurrentLayout() != LayoutType.STANDARD || getCurrentRenderedData() != null)) {
				fireIntentForClass("com.teltetia.qeep.client.android.MainActivity", nextPage);
				return true;
			}
			setForceThisActivity(false);
		} else if (nextPage.getLayoutType() == LayoutType.DARK) {
			if (nextPage.isOpenAsFragment() && !isForceThisActivity()) {
				addFragment(nextPage);
			} else if (nextPage.getPageSnippet() == null && !isForceThisActivity() && (getCurrentLayout() != LayoutType.DARK || getCurrentRenderedData() != null)) {
				fireIntentForClass("com.teltetia.qeep.client.android.DarkActivity", nextPage);
				return true;
			}
			setForceThisActivity(false);
		} else if (nextPage.getLayoutType() == LayoutType.OPENSOCIAL) {
			displayUrlInInternalView(nextPage.getOpenSocialUrl());
			return true;
		}
		return false;
	}

	protected void handleResumeAction() {
		// The extra is removed once read, so a later resume does not handle the same page again.
		// Only game layouts are passed to ConnectionService here.
		if (getIntent().getSerializableExtra("nextPage") != null) {
			RenderedData nextPage = (RenderedData) getIntent().getSerializableExtra("nextPage");
			getIntent().removeExtra("nextPage");

			if (nextPage.getLayoutType() == LayoutType.AREAEIGHT
					|| nextPage.getLayoutType() == LayoutType.DARKVILLE
					|| nextPage.getLayoutType() == LayoutType.DRAGONTALE) {
				showProgressCircle();
				ConnectionService.get().handleRenderedData(nextPage, null);
			}
		} else {
			NotificationFactory.clearPendingNotifications();

			String incomingUrl = getIntent().getStringExtra("url");
			// new url? > load it, or ask to exit if a game is running
			boolean isNewIntentUrl = incomingUrl != null;

			// A running game takes priority: its exit dialog is shown, and the url extra is kept
			// for later. Otherwise the URL is loaded, after connecting when needed, and the extra
			// is removed.
			if (isNewIntentUrl ) {
				if (Game.hasRunningGame()) {
					GameActivity gameActivity = (GameActivity) Game.instance.getContext();
					gameActivity.showDialog(DialogFactory.Type.NOTIF_EXIT_GAME_DIALOG.ordinal());
				} else {
					if (!ConnectionService.get().isConnectionAlive()) {
						connectQeep(incomingUrl, false);
					} else {
						ConnectionService.get().loadShortCutUrl(incomingUrl);
					}
					getIntent().removeExtra("url");
				}
			} else if (newCreated) {
				// On a new instance with the install-start flag set (true when unset), a silent
				// connect and the 20-minute timer start; otherwise a running game resumes.
				if (Registry.get().getBoolean("qeepInstallStartBoolean", true)) {
					silentConnect();
					initiateCountdownTimer();
				} else if (Game.hasRunningGame()) {
					ConnectionService.get().playGame();
				}
			}
		}
	}

	public ContentWebViewFragment getContentWebViewFragment() {
		return this.contentWebViewFragment;
	}

	public void setContentWebViewFragment(ContentWebViewFragment contentWebViewFragment) {
		this.contentWebViewFragment = contentWebViewFragment;
	}

	private TextView textView;

	public TextView getTextView() {
		return textView;
	}
	protected void setTextView(TextView textView) {
		this.textView = textView;
	}


	private LinearLayout statusbarLayout;

	public LinearLayout getStatusbarLayout() {
		return this.statusbarLayout;
	}

	protected void setStatusbarLayout(LinearLayout statusbarLayout) {
		this.statusbarLayout = statusbarLayout;
	}

	private ImageView logoView;

	public void scrollContentToEnd() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (AbstractActivity.this.getWebView() != null) {
					// Posted to the UI thread; it does nothing while no WebView is set.
					AbstractActivity.this.getWebView().scrollTo(0, AbstractActivity.this.getWebView().getContentHeight());
				}
			}
		});
	}

	/**
	 * Its View parameter matches the signature that an android:onClick layout attribute requires.
	 */
	public void qeepIconOnclick(View v) {
		finish();
	}

	public ImageView getLogoView() {
		return this.logoView;
	}

	protected void setLogoView(ImageView logoView) {
		this.logoView = logoView;
	}

	protected void handleUrl(String url) {
		// Loads the URL through ConnectionService's shortcut path, the same one handleResumeAction
		// uses for a live connection.
		ConnectionService.get().loadShortCutUrl(url);
	}

	private ActivityEventListener activityEventListener;

	/**
	 * Replaces any earlier listener; onDestroy calls it when one is set.
	 */
	public void setActivityEventListener(ActivityEventListener activityEventListener) {
		this.activityEventListener = activityEventListener;
	}

}
