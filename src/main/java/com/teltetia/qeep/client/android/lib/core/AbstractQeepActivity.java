/*
 * Hosts two WebViews in a ViewFlipper, one shown and one loading in the background, and steers
 * every URL a page opens through QeepWebViewClient. Each URL becomes a ConnectionService load on a
 * worker thread, an external intent, an SDK offer wall or a local action. When a background page
 * reaches 40% progress or finishes, activateWebView calls switchViews, which swaps the two
 * references, flips the flipper forward and updates the tab control from the current RenderedData.
 * The activity also drives the Facebook UiLifecycleHelper, the session cookies and one banner ad
 * provider (AdMob, Millennial Media or MoPub), chosen by Play services availability and a registry
 * fallback key. It also starts layout-specific activities when the rendered data asks for another
 * layout. Subclasses supply the views and the UI hooks through the abstract methods and
 * getAdLayout.
 */
package com.teltetia.qeep.client.android.lib.core;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MenuItem.OnMenuItemClickListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.IQzone.postitial.Postitial;
import com.IQzone.postitial.smaato.PostitialSmaatoUserSettings;
import com.teltetia.qeep.client.android.lib.R;
import com.teltetia.qeep.client.android.lib.ads.AdViewFactory;
import com.teltetia.qeep.client.android.lib.ads.AdmobBannerAdListener;
import com.teltetia.qeep.client.android.lib.ads.AppiaAdBanner;
import com.teltetia.qeep.client.android.lib.ads.BuzzcityAdBanner;
import com.teltetia.qeep.client.android.lib.ads.MadvertiseAdBanner;
import com.teltetia.qeep.client.android.lib.ads.MillennialMediaBannerAdListener;
import com.teltetia.qeep.client.android.lib.ads.MillennialRefreshHandler;
import com.teltetia.qeep.client.android.lib.ads.MoPubBannerAdListener;
import com.teltetia.qeep.client.android.lib.ads.TorrozaAdBannerAPILevel8;
import com.teltetia.qeep.client.android.lib.ads.SmaatoAdBanner;
import com.teltetia.qeep.client.android.lib.ads.WebmoblinkAdbanner;
import com.teltetia.qeep.client.android.lib.ads.YocAdBanner;
import com.teltetia.qeep.client.android.lib.network.ConnectionService;
import com.teltetia.qeep.client.android.lib.network.JsBridge;
import com.teltetia.qeep.client.android.lib.rendering.LayoutType;
import com.teltetia.qeep.client.android.lib.rendering.RenderedData;
import com.teltetia.qeep.client.android.lib.tracker.GoogleTagEventHandler;
import com.teltetia.qeep.client.android.lib.tracker.GoogleTagEventHandler.EventType;
import com.teltetia.qeep.client.android.lib.utils.Actions;
import com.teltetia.qeep.client.android.lib.utils.CallerJavaScriptInterface;
import com.teltetia.qeep.client.android.lib.utils.Config;
import com.teltetia.qeep.client.android.lib.utils.DialogFactory;
import com.teltetia.qeep.client.android.lib.utils.LocalStorage;
import com.teltetia.qeep.client.android.utils.LogTag;
import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Md5Sum;
import com.teltetia.qeep.client.android.lib.utils.MediaGallery;
import com.teltetia.qeep.client.android.lib.utils.Registry;
import com.teltetia.qeep.client.android.lib.utils.SwipeDetectorAdapter;
import com.teltetia.qeep.client.android.lib.utils.Tools;
import com.teltetia.qeep.client.android.lib.utils.ViewUtilities;
import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.FacebookDialog.PendingCall;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdRequest.Builder;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.AccountPicker;
import com.inmobi.commons.InMobi;
import com.inmobi.commons.internal.IMCommonUtil;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;
import com.mopub.mobileads.MoPubView;
import com.smaato.soma.internal.requests.settings.UserSettings;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.tapjoy.TapjoyConnect;
import com.vungle.sdk.VunglePub;

import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * switchViews, the swipe handlers and the flipper helpers use getFlipper() and
 * getTabControlInterface() without null checks, so a subclass must set the flipper and both
 * WebViews before any page callback arrives.
 */
public abstract class AbstractQeepActivity extends Activity {
	/**
	 * Static and package-private, so the inner QeepWebViewClient and the anonymous listeners all
	 * log through the same instance.
	 */
	final static Logger LOGGER = new Logger(AbstractQeepActivity.class);

	private View contentView;
	/**
	 * While true, setAdVisible only acts on requests to hide the ad; suppressBannerAd() sets it
	 * and allowBannerAd() clears it.
	 */
	private boolean suppressBannerAd;
	/**
	 * The three provider views are checked in the order AdMob, Millennial, MoPub by initAdView and
	 * setAdVisible, so the first non-null one decides which branch runs.
	 */
	private MoPubView moPubView;
	private AdView admobAdView;
	private MMAdView mmAdView;
	/**
	 * Recreated on each Millennial initAdView call; setAdVisible reads its isAdActive() to decide
	 * whether the ad layout may be shown.
	 */
	private MillennialMediaBannerAdListener mmBannerAdListener;
	/**
	 * Exists only after the Millennial branch of activateAdvertising and is paused and resumed
	 * together with the activity.
	 */
	private MillennialRefreshHandler handler;
	private String datePickerData;
	/**
	 * Last position passed to onLocationChanged; initAdView adds it as targeting to the next ad
	 * request of whichever provider is active.
	 */
	private Location currentLocation;

	/**
	 * Refreshed from QeepApplication on each onResume; activateAdvertising picks AdMob only while
	 * this is true.
	 */
	private boolean playServicesAvailable;

	// flipper animation
	private ViewFlipper flipper;
	/**
	 * The displayed page, package-private; switchViews, the right-to-left swipe,
	 * showSavedFormWebview and recreateWebView exchange it with backgroundWebView.
	 */
	WebView webView;
	/**
	 * The other flipper child, into which the next page is loaded before activateWebView brings it
	 * forward.
	 */
	private WebView backgroundWebView;
	private View currentAdView; // instance of the currently active add view
	private CountDownTimer countdownTimer;

	// Facebook
	private UiLifecycleHelper uiHelper;

	/** Contains the navigation header. */
	private LinearLayout statusbarLayout;

	/** The text view which displays the left text. */
	private TextView textView;

	/** The logo view which displays the qeep logo. */
	private ImageView logoView;

	/**
	 * Only one listener is held, since the setter replaces it; onDestroy notifies it.
	 */
	private ActivityEventListener activityEventListener;

	/**
	 * Lazily captures the query between "/im/?" and the first "#"; for "/im/?a=1#top" group 1 is
	 * "a=1".
	 */
	public static final Pattern KITKAT_PARAMS_PATTERN = Pattern.compile("/im/\\?(.*?)#");

	/**
	 * WebViewClient which routes the links of the loaded pages either to the ConnectionService or to external intents.
	 */
	public class QeepWebViewClient extends WebViewClient {
		/**
		 * Receiver of all navigation side effects; initWebView passes the hosting activity in.
		 */
		final AbstractQeepActivity activity;

		public QeepWebViewClient(final AbstractQeepActivity activity) {
			this.activity = activity;
		}

		// Handle the "links"
		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, String url) {
			// These schemes are consumed by returning true with no further action, so the WebView
			// neither loads them nor hands them to another app.
			if (url.startsWith("mailto:") || url.startsWith("geo:0,0?q=") || url.startsWith("tel:")) {
				return true;
			}

			// strip the app scheme and host prefix
			if (url.startsWith("chatapp://chatapp.example")) {
				// Leaves only the path, so an app-scheme link and a plain "/im/..." link reach the
				// same branches below.
				url = url.substring("chatapp://chatapp.example".length());
			}

			// Only on KitKat and later the captured query is cut out: "/im/?a=1#top" becomes
			// "/im/#top". String.replace removes every occurrence of "?a=1", not only the first.
			final Matcher matcher = KITKAT_PARAMS_PATTERN.matcher(url);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && matcher.find()) {
				url = url.replace("?" + matcher.group(1), "");
			}

			LOGGER.debug("handling url " + url);

			if (url.startsWith("http://") || url.startsWith("exit://")) {
				final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url.replace("exit://", "http://")));
				activity.startActivity(intent);
			} else if (url.startsWith("int-http://")) {
				activity.displayUrlInInternalView(url.substring("int-".length()));
			} else if ("/".equals(url)) {
				final Runnable loader = new Runnable() {
					@Override
					public void run() {
						ConnectionService.get().load(Registry.get().getStartpath(), null, activity.getDefaultBackgroundColor(), false,
								false);
					}
				};
				new Thread(loader).start();

			} else if (url.contains("/im/goBack")) {
				// A goBack link anywhere in the URL is silently ignored when ConnectionService has
				// no history.
				if (ConnectionService.get().canGoBack()) {
					ConnectionService.get().goBack();
				}
			} else if (url.startsWith("/im/postdata")) {
				// The soft keyboard is hidden first, using the window token of the view set
				// through setContentViewRef. A post is sent only when ConnectionService holds form
				// data.
				final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(activity.getContentView().getWindowToken(), 0);
				if (ConnectionService.get().getPostData().hasData()) {
					final String postPath = url;
					new Thread(new Runnable() {
						@Override
						public void run() {
							ConnectionService.get().load(postPath, null, null, false, false);
						}
					}).start();
				}
			} else if (!url.contains("/im") && !url.contains("/file") && !url.contains("/navigation")
					&& (url.contains("/") || url.endsWith(".jcl"))) {
				// Reached for URLs outside /im, /file and /navigation that contain a slash or end
				// in ".jcl". Only the cases tested below do anything; any other URL in this branch
				// is dropped.
				if (url.equals("/client/exit")) {
					// Kills the whole process; the finish() call after it only matters if the kill
					// does not take effect at once.
					android.os.Process.killProcess(android.os.Process.myPid());
					activity.finish();
				} else if (!url.startsWith("/") && url.endsWith(".jcl")) {
					final String currentUrl = ConnectionService.get().getCurrentRenderedData().getUrl();
					final String prefix = currentUrl.substring(0, currentUrl.lastIndexOf("/") + 1);
					final String jclPath = url;
					new Thread(new Runnable() {
						@Override
						public void run() {
							ConnectionService.get().load(prefix + jclPath, null, null, false, false);
						}
					}).start();
				} else if (url.startsWith("tapjoy://")) {
					TapjoyConnect.getTapjoyConnectInstance(ConnectionService.get().getContext())
							.showOffers(ConnectionService.get().getContext(), url.substring("tapjoy://".length()));
				} else if (url.startsWith("sponsorpay://")) {
					try {
						// The offer wall ID comes from manifest meta-data read as an int and
						// turned into a String. A RuntimeException from the SDK is only logged, so
						// the click does not crash the WebView callback.
						final String sponsorId = String.valueOf(Tools.getPropertyFromMetaDataAsInt(activity.getApplication(),
								"SPONSORPAY_ID"));
						final Intent intent = SponsorPayPublisher.getIntentForOfferWallActivity(activity.getApplicationContext(),
								url.substring("sponsorpay://".length()), true, sponsorId);
						activity.startActivity(intent);
					} catch (final RuntimeException e) {
						LOGGER.error("SponsorPay SDK Exception: " + e, e);
					}
				} else if (url.startsWith("market://")) {
					// market links are handed unchanged to any app that handles ACTION_VIEW for
					// them.
					final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
					activity.startActivity(intent);
				} else if (url.startsWith("settings://")) {
					// The settings dialog belongs to the subclass through the abstract
					// showSettingsDialog.
					activity.showSettingsDialog();
				}
			} else if ("/im/postdata".equals(url) && !ConnectionService.get().getPostData().hasData()) {
				// no post data, lets not run this
			} else {
				// Reached by the remaining /im, /file and /navigation paths and by names without a
				// slash. A name with no slash gets "/im/" in front, so "inbox" loads "/im/inbox".
				final String path = url;
				final Runnable loader = new Runnable() {
					@Override
					public void run() {
						if (path.contains("/")) {
							ConnectionService.get().load(path, null, null, false, false);
						} else {
							ConnectionService.get().load("/im/" + path, null, null, false, false);
						}
					}
				};
				new Thread(loader).start();
			}
			// Always true: the WebView never navigates by itself, and every page arrives through
			// ConnectionService.
			return true;
		}

		@Override
		public void onPageFinished(final WebView view, final String url) {
			// Pages whose URL starts with "/clearPage" skip activation, scroll restore and dialog
			// removal; a null URL is treated as a normal page.
			super.onPageFinished(view, url);
			if (url == null || !url.startsWith("/clearPage")) {

				// activateWebView returns true only when it actually swapped the views, so the
				// swipe hint and the reset of the swiped flag happen once per page even though
				// onProgressChanged may activate it first.
				if (activity.activateWebView(view)) {
					ConnectionService.get().showSwipeIfNecessary();
					ConnectionService.get().setLastViewSwiped(false);
				}

				// A saved scroll offset is only restored when the new page sits at the top. The
				// 500 ms wait runs on a worker thread, and the scroll itself is posted back to the
				// UI thread, using the value from consumeScrollY.
				if (view.getScrollY() == 0 && ConnectionService.get().getScrollY() > 0) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							Tools.sleep(500);

							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									view.scrollTo(0, ConnectionService.get().consumeScrollY());
								}
							});
						}
					}).start();
				}

				// remove circle when loading is finished
				activity.removeDialog(DialogFactory.Type.LOADING_CIRCLE_DIALOG.ordinal());
			}

			// DarkVille fight vibration
			if (ConnectionService.get().getCurrentRenderedData().isDarkVilleFightVibration()) {
				// This runs for every finished page, "/clearPage" included, whenever the current
				// data asks for fight vibration.
				final Vibrator vibrator = ConnectionService.get().getVibrator();
				// Vibrator patterns alternate off and on times in milliseconds: wait 800, buzz
				// 100, wait 400, buzz 100.
				final long[] pattern = { 800, 100, 400, 100 };

				new Thread(new Runnable() {
					@Override
					public void run() {
						// Repeat index 0 loops the pattern from the start until cancel(), which
						// onPause calls.
						vibrator.vibrate(pattern, 0);
					};
				}).start();
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// On KitKat and later the navigation is repainted after every finished page.
				activity.getTabControlInterface().repaintNavigation();
			}
		}
	}

	/**
	 * Expects two flipper children: after the references are swapped, showNext() displays the
	 * other child, which is now webView. The status text, logo, logo bar and its clickability are
	 * then taken from the current rendered data.
	 */
	public void switchViews() {
		final WebView tmpWebView = getBackgroundWebView();
		setBackgroundWebView(webView);
		webView = tmpWebView;
		getFlipper().showNext();

		final RenderedData currentData = ConnectionService.get().getCurrentRenderedData();
		getTabControlInterface().setStatusText((currentData.getStatusText() != null) ? currentData.getStatusText() : null,
				currentData.isShowLogo());
		getTabControlInterface().showLogoBar(currentData.isShowLogoBar());
		getTabControlInterface().setClickableLogoBar(currentData.isClickableLogoBar());
	}

	public WebView getWebView() {
		return webView;
	}

	public void setWebView(final WebView webView) {
		this.webView = webView;
	}

	public WebView getBackgroundWebView() {
		return backgroundWebView;
	}

	public void setBackgroundWebView(final WebView backgroundWebView) {
		this.backgroundWebView = backgroundWebView;
	}

	public View getContentView() {
		return contentView;
	}

	/**
	 * The stored view supplies the window token that the postdata branch uses to hide the
	 * keyboard.
	 */
	public void setContentViewRef(final View contentView) {
		this.contentView = contentView;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The session callback only logs errors and state names; it does not change any activity
		// state.
		uiHelper = new UiLifecycleHelper(this, new StatusCallback() {
			@Override
			public void call(final Session session, final SessionState state, final Exception exception) {
				if (exception != null) {
					LOGGER.error(LogTag.FACEBOOK, "uiHelper facebook session exception", exception);
				}
				LOGGER.debug(LogTag.FACEBOOK, "uiHelper facebook session state " + state.name());
			}
		});

		// Any Throwable from the Facebook helper is swallowed, so a failing SDK does not stop the
		// activity from being created.
		try {
			uiHelper.onCreate(savedInstanceState);
		} catch (final Throwable t) {
			// ignored
		}

		// Postitial setup uses the same Gingerbread guard as its onResume hook.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			initSmaatoPostitial();
		}

		// The window flag is the only place hardware acceleration is enabled, and only when
		// FeatureConfig allows it.
		if (FeatureConfig.isHardwareAccelerationEnable()) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}

		// The WebView database is set up by hand only before Gingerbread.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			Tools.initializeWebViewDatabase(this);
		}
		// Registry and LocalStorage are initialised here so that later lifecycle steps such as
		// onResume can read the registry.
		Registry.init(this);
		LocalStorage.init(this);

		// The install event is sent from a new thread so the tag handler's work does not run
		// inside onCreate.
		new Thread(new Runnable() {
			@Override
			public void run() {
				GoogleTagEventHandler.get().notifyEvent(AbstractQeepActivity.this, EventType.APP_INSTALL);
			}
		}).start();
	}

	@Override
	public void onNewIntent(final Intent intent) {
		LOGGER.info(LogTag.LIFECYCLE, "onNewIntent");
		super.onNewIntent(intent);
		// Replaces the stored intent, so later getIntent() calls see the newest one instead of the
		// one that created the activity.
		setIntent(intent);
	};

	@Override
	protected void onResume() {
		LOGGER.debug("lifecycle: resuming main activity");
		super.onResume();

		// Must follow a successful onCreate: uiHelper is created there, and a null helper would
		// throw here.
		uiHelper.onResume();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			try {
				// Both flags must be set, and they are tested differently: the first must equal
				// "true" exactly, while parseBoolean accepts any case. "TRUE" passes the second
				// test but fails the first.
				if (Registry.get() != null && "true".equals(Registry.get().get("androidShowPostitials", "false"))
						&& Boolean.parseBoolean(Registry.get().get("androidAdmobMediationActive", "false"))) { // only when display of Postitial via AdMob Mediation is activated
					final Postitial postitial = Postitial.initialize(this);
					if (postitial != null) {
						postitial.getMonitor().onResumed(this);
					}
				}
			} catch (final Exception e) {
				LOGGER.error("error during smaato postitials onResume: " + e, e);
				Tools.sendException("(smaato-postitials-onresume)", e, null);
			}
		}

		playServicesAvailable = ((QeepApplication) getApplication()).isPlayServicesAvailable();
		// If Play services became available while a Millennial or MoPub view exists, every ad view
		// and reference is dropped, so the next activateAdvertising can create an AdMob view.
		if (playServicesAvailable && ((admobAdView == null) && (mmAdView != null || moPubView != null))) {
			// Play services are available but another ad provider is active --> remove old ad instance:
			removeCurrentAdvertising(true);
		}

		// A resumed AdMob view also requests a fresh ad through initAdView, with the current
		// targeting.
		if (getCurrentAdView() != null && getCurrentAdView() instanceof AdView) {
			LOGGER.info("lifecycle: resume ad");
			((AdView) getCurrentAdView()).resume();
			initAdView();
		}
		if (handler != null) {
			handler.onResume();
		}
		// Resume connection
		ConnectionService.init(this);
		ConnectionService.get().cancelDisconnect();
		ConnectionService.get().setConnectionRequired(true);
		// Vungle failures are reported through Tools.sendException instead of aborting onResume.
		try {
			VunglePub.onResume();
		} catch (final Exception e) {
			Tools.sendException("(vungle-pub-resume)", e, null);
		}
	}

	@Override
	protected void onPause() {
		LOGGER.debug("lifecycle: pausing main activity");
		super.onPause();

		uiHelper.onPause();

		// Stop vibration
		if (ConnectionService.get() != null && ConnectionService.get().getCurrentRenderedData() != null
				&& ConnectionService.get().getCurrentRenderedData().isDarkVilleFightVibration()) {
			ConnectionService.get().getVibrator().cancel();
		}

		// AdMob views need an explicit pause; the Millennial refresh handler is paused next.
		if (getCurrentAdView() != null && getCurrentAdView() instanceof AdView) {
			LOGGER.info("lifecycle: pause ad");
			((AdView) getCurrentAdView()).pause();
		}
		if (handler != null) {
			handler.onPause();
		}
		try {
			VunglePub.onPause();
		} catch (final Exception e) {
			Tools.sendException("(vungle-pub-pause)", e, null);
		}
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);

		// Facebook state saving is best effort; any Throwable is ignored.
		try {
			uiHelper.onSaveInstanceState(outState);
		} catch (final Throwable t) {
			// ignored
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		uiHelper.onDestroy();

		// The registered listener is notified before the ad views are destroyed.
		if (activityEventListener != null) {
			activityEventListener.onDestroy();
		}
		if (getCurrentAdView() != null && getCurrentAdView() instanceof AdView) {
			LOGGER.info("lifecycle: destroy ad");
			((AdView) getCurrentAdView()).destroy();
		}
		// MoPub is destroyed whenever its view exists, while AdMob is destroyed only when it is
		// the current ad view.
		if (moPubView != null) {
			moPubView.destroy();
		}
	}

	@Override
	public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		// The context data has the form "title,label_url,label_url..."; for example
		// "Options,Open_/im/a,Del_/im/d" gives the header "Options" and two items.
		final String data = ConnectionService.get().getContextData().getData();
		if (data != null) {
			final String[] values = data.split(",");
			menu.setHeaderTitle(values[0]);
			for (int i = 1; i < values.length; i++) {
				// An entry is kept only when splitting on "_" gives exactly two parts, so a label
				// or URL that contains an underscore is skipped.
				final String[] labelAndUrl = values[i].split("_");
				if (labelAndUrl.length == 2) {
					// All items share id 0; each listener keeps its own URL and loads it when
					// clicked.
					menu.add(0, 0, 0, labelAndUrl[0]).setOnMenuItemClickListener(new OnMenuItemClickListener() {
						@Override
						public boolean onMenuItemClick(final MenuItem item) {
							ConnectionService.get().load(labelAndUrl[1], null, null, false, false);
							return true;
						}
					});
				}
			}
		}

	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Activity results are forwarded to the Facebook helper; its error callback only logs the
		// error and completion only logs success.
		uiHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialog.Callback() {
			@Override
			public void onError(final PendingCall pendingCall, final Exception error, final Bundle data) {
				if (error != null) {
					LOGGER.error(LogTag.FACEBOOK, error.toString());
				}
			}

			@Override
			public void onComplete(final PendingCall pendingCall, final Bundle data) {
				LOGGER.debug(LogTag.FACEBOOK, "Success!");
			}
		});
	}

	public void requestUserInfo() {
		try {
			// use the account picker for the user to select her google account
			final String googleAccountName = Registry.get().get("androidGoogleAccountName", null);
			// The picker opens only when no Google account name is stored. It is limited to
			// "com.google" accounts, and its request code is the ordinal of Actions.GET_USER_INFO.
			if (googleAccountName == null) {
				final Intent intent = AccountPicker.newChooseAccountIntent(null, null, new String[] { "com.google" }, false, null, null,
						null, null);
				startActivityForResult(intent, Actions.GET_USER_INFO.ordinal());
			}
		} catch (final Exception e) {
			LOGGER.error("couldn't query user info: " + e, e);
		}
	}

	protected boolean showOptionMenu() {
		// Reads the flag from the current rendered data, so that data must already exist when this
		// is called.
		return ConnectionService.get().getCurrentRenderedData().isShowOptionMenu();
	}

	public abstract TabControlInterface getTabControlInterface();

	public void connectQeep(final String userStartPath, final boolean showLoadingDialog) {
		// The old rendered content is cleared first. A null start path falls back to the registry
		// start path before connect() runs.
		ConnectionService.get().clearCurrentRenderedDataContent();
		final String startpath = (userStartPath == null) ? Registry.get().getStartpath() : userStartPath;
		connect(startpath, null, showLoadingDialog);
	}

	public void initWebView(final WebView webView, final int bgColor) {
		// Pages run with JavaScript on and file access off. Pages come from cache first and the
		// network second. Database, DOM and app-cache storage are off, and forms and passwords are
		// not saved.
		webView.setBackgroundColor(bgColor);
		webView.setWebViewClient(new QeepWebViewClient(this));
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(false);
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setDatabaseEnabled(false);
		webView.getSettings().setSaveFormData(false);
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setRenderPriority(RenderPriority.HIGH);
		webView.getSettings().setDomStorageEnabled(false);
		webView.getSettings().setAppCacheEnabled(false);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.setScrollbarFadingEnabled(true);
		// A fixed 100% initial scale is set only before KitKat.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			webView.setInitialScale(100);
		}

		registerForContextMenu(webView);
		// Page scripts can call these two Java objects under the names "jsbridge" and "caller".
		webView.addJavascriptInterface(new JsBridge(), "jsbridge");
		webView.addJavascriptInterface(new CallerJavaScriptInterface(this), "caller");

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(final WebView view, final int newProgress) {
				// Once progress passes 40, the page is activated before onPageFinished. The later
				// call in onPageFinished then finds it already in front and switches nothing.
				if (newProgress > 40) {
					if (activateWebView(view)) {
						ConnectionService.get().showSwipeIfNecessary();
						ConnectionService.get().setLastViewSwiped(false);
					}
				}
			}

			// The alert text is logged as an error; returning false leaves the dialog to the
			// default WebView handling.
			public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
				LOGGER.error("js: " + message);
				return false;
			}
		});

		// 50 density-independent pixels in screen pixels; at density 2.0 this is 100 px.
		final double indicatorHeight = 50 * Tools.getScreenDensity(this);
		final SimpleOnGestureListener listener = new SimpleOnGestureListener() {
			long lastScrollCheck = 0;
			private final static long SCROLL_TRESHOLD = 500;

			@Override
			public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
				// e1 is the down event, so its time stays the same for a whole gesture. Only the
				// first onScroll of a gesture that starts more than 500 ms after the last checked
				// one starts a checker. For a check at t=10000, a later down at t=10400 is
				// ignored, because 10500 < 10400 is false.
				final long currentTime = e1.getEventTime();
				if (lastScrollCheck + SCROLL_TRESHOLD < currentTime) {
					lastScrollCheck = currentTime;
					new Thread(new Runnable() {
						@Override
						public void run() {
							int sleeped;
							// Here webView is the initWebView parameter, not the field. The loop
							// waits up to 20 × 100 ms = 2 s for the page to scroll back within
							// indicatorHeight of the top.
							for (sleeped = 0; webView.getScrollY() > indicatorHeight && sleeped < 20; sleeped++) {
								// wait for 2 seconds...
								Tools.sleep(100);
							}
							final int scrollY = webView.getScrollY();
							LOGGER.debug("onScroll current Y: " + scrollY + ", waited: " + (sleeped * 100) + "ms");

							if (scrollY <= indicatorHeight) {
								// The lock on the activity makes concurrent checker threads
								// compare the URLs and start the load one at a time.
								synchronized (AbstractQeepActivity.this) {
									final String pullDownToLoadUrl = ConnectionService.get().getCurrentRenderedData().getPullDownToLoadUrl();

									// The pull-down URL is loaded only if the page defines one and
									// it is not the URL already being loaded; the fourth load
									// argument is true for this case only.
									if (pullDownToLoadUrl != null && !pullDownToLoadUrl.equals(ConnectionService.get().getCurrentLoadingUrl())) {
										LOGGER.debug("onScroll down and url is " + pullDownToLoadUrl);
										ConnectionService.get().load(pullDownToLoadUrl, null, null, true, false);
									}
								}
							}
						}
					}).start();
				}
				return true;
			}
		};

		final GestureDetector detector = new GestureDetector(this, listener);

		webView.setOnTouchListener(new SwipeDetectorAdapter() {

			@Override
			public boolean onTouch(final View v, final MotionEvent event) {
				// Every event goes to the gesture detector first, then to the focus and hint
				// handling, then to SwipeDetectorAdapter through super.onTouch for swipe
				// detection.
				detector.onTouchEvent(event);
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_UP:
						// Touching the view gives it focus if it has none, which form fields in
						// the page need for input.
						if (!v.hasFocus()) {
							v.requestFocus();
							v.invalidate();
						}
						break;
					case MotionEvent.ACTION_MOVE:
						// Moving while scrolled to the bottom hides the new-message hint.
						if (isWebViewOnBottom()) {
							hideNewMessageHint();
						}
						break;
					default:
						break;
				}
				return super.onTouch(v, event);
			};

			@Override
			public boolean onLeftToRightSwipe() {
				super.onLeftToRightSwipe();
				// A left-to-right swipe uses the page's swipe-right URL. A goBack URL only acts
				// when history exists; any other URL is loaded as a shortcut. Both mark the view
				// as swiped.
				final String swipeRightUrl = ConnectionService.get().getCurrentRenderedData().getSwipeRightUrl();
				if (swipeRightUrl != null && swipeRightUrl.contains("/im/goBack")) {
					if (ConnectionService.get().canGoBack()) {
						ConnectionService.get().setLastViewSwiped(true);
						ConnectionService.get().goBack();
					}
				} else if (swipeRightUrl != null) {
					ConnectionService.get().setLastViewSwiped(true);
					ConnectionService.get().loadShortCutUrl(swipeRightUrl, true);
				}
				return false;
			}

			@Override
			public boolean onRightToLeftSwipe() {
				super.onRightToLeftSwipe();
				// A right-to-left swipe that leads back behaves like the other direction, without
				// animation.
				final String swipeLeftUrl = ConnectionService.get().getCurrentRenderedData().getSwipeLeftUrl();
				if (swipeLeftUrl != null && swipeLeftUrl.contains("/im/goBack")) {
					if (ConnectionService.get().canGoBack()) {
						ConnectionService.get().setLastViewSwiped(true);
						ConnectionService.get().goBack();
					}
				} else if (swipeLeftUrl != null) {
					// For a forward URL the views are swapped and the new front view is cleared
					// right away, so the slide-out animation shows an empty page while the URL
					// loads.
					final WebView tmpWebView = getBackgroundWebView();
					setBackgroundWebView(AbstractQeepActivity.this.webView);
					AbstractQeepActivity.this.webView = tmpWebView;
					AbstractQeepActivity.this.webView.clearView();
					getFlipper().setOutAnimation(AnimationUtils.loadAnimation(AbstractQeepActivity.this, R.anim.slide_out_left));
					getFlipper().showNext();
					new Thread(new Runnable() {

						@Override
						public void run() {
							// After 500 ms the URL is loaded on this worker thread, and the
							// out-animation is set back to fade_out on the UI thread for later
							// flips.
							Tools.sleep(500);
							ConnectionService.get().setLastViewSwiped(true);
							ConnectionService.get().load(swipeLeftUrl, null, null, false, false);

							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									getFlipper().setOutAnimation(AnimationUtils.loadAnimation(AbstractQeepActivity.this, R.anim.fade_out));
								}
							});
						}
					}).start();
				}
				return false;
			}
		});
		registerForContextMenu(webView);

		// The session cookies are refreshed for each initialised WebView.
		updateCookie();
	}

	public void updateCookie() {
		CookieSyncManager.createInstance(this);
		final CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);

		// The s cookie holds the MD5 of key followed by sessionIdent. It stays empty when either
		// value is missing or MD5 is unavailable.
		final String key = Registry.get().get("key", null);
		final String sid = Registry.get().get("sessionIdent", null);
		String s = "";
		try {
			if ((key != null) && (sid != null)) {
				s = Md5Sum.computeSum(key + sid);
			}
		} catch (final NoSuchAlgorithmException e) {
			/* do nothing */
		}

		final String cookieDomain = getCookieDomain();

		cookieManager.setCookie(cookieDomain, "sid=" + sid + "; Domain=.chatapp.example");
		cookieManager.setCookie(cookieDomain, "s=" + s + "; Domain=.chatapp.example");
		// sync() pushes the cookies to storage so the WebViews send them on their next requests.
		CookieSyncManager.getInstance().sync();
	}

	public String getCookieDomain() {
		return "http://" + Registry.get().get("config.host", "") + ":" + Registry.get().get("config.port", "") + "/";
	}

	public void connect(final String startUrl, final byte[] resource, final boolean showLoadingDialog) {
		// The loading circle is posted to the UI thread because connect may be called from any
		// thread, and it is skipped while the activity is finishing.
		if (!isFinishing() && showLoadingDialog) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						showDialog(DialogFactory.Type.LOADING_CIRCLE_DIALOG.ordinal());
					} catch (final Exception e) {
						LOGGER.warn(e.getMessage(), e);
					}
				}
			});
		}

		CookieSyncManager.createInstance(this);
		final CookieManager cookieManager = CookieManager.getInstance();
		final String cookieDomain = getCookieDomain();
		// Both session cookies are emptied with an expiry in the past before a new connection, so
		// no old session is sent.
		cookieManager.setCookie(cookieDomain, "sid=;expires=Mon, 17 Oct 2011 10:47:11 UTC;");
		cookieManager.setCookie(cookieDomain, "s=;expires=Mon, 17 Oct 2011 10:47:11 UTC;");
		CookieSyncManager.getInstance().sync();

		LOGGER.debug("lifecycle: connection is not alive");
		// After one second the tester connects only if the connection is not alive. On failure it
		// shows the connection error dialog, unless the activity is finishing, and stops.
		// Otherwise it loads startUrl with the optional resource bytes and the default background.
		final Runnable tester = new Runnable() {
			@Override
			public void run() {
				Tools.sleep(1000);
				final ConnectionService connectionService = ConnectionService.get();
				if (!connectionService.isConnectionAlive()) {
					if (!connectionService.connect(null)) {
						if (!isFinishing()) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									try {
										if (!isFinishing()) {
											showDialog(DialogFactory.Type.CONNECTIONERROR_DIALOG.ordinal());
										}
									} catch (final Exception e) {
										LOGGER.warn("couldn't display connection error dialog, ignoring.", e);
									}
								}
							});
						}
						return; // quit if not connected
					}
				}

				if (connectionService.isConnectionAlive() && !isFinishing()) {
					connectionService.load(startUrl, resource, getDefaultBackgroundColor(), false, false);
				}
			}
		};
		// The thread name makes this tester easy to spot in thread dumps.
		new Thread(tester, "ConnectionTesterThread").start();
	}

	@Override
	public Dialog onCreateDialog(final int id) {
		if (!isFinishing()) {
			// Dialog ids are DialogFactory.Type ordinals, so an id outside that enum's range
			// throws here. While finishing, the Activity default is returned, which is null.
			return DialogFactory.get().create(DialogFactory.Type.values()[id], this);
		} else {
			return super.onCreateDialog(id);
		}
	}

	public ViewFlipper getFlipper() {
		return flipper;
	}

	public void setFlipper(final ViewFlipper flipper) {
		this.flipper = flipper;
	}

	public String getDatePickerData() {
		return datePickerData;
	}

	public void setDatePickerData(final String datePickerData) {
		this.datePickerData = datePickerData;
	}

	public View getCurrentAdView() {
		return currentAdView;
	}

	public void setCurrentAdView(final View currentAdview) {
		LOGGER.info("lifecycle: set adview");
		currentAdView = currentAdview;
	}

	public Location getCurrentLocation() {
		return currentLocation;
	}

	public void setCurrentLocation(final Location currentLocation) {
		this.currentLocation = currentLocation;
	}

	public CountDownTimer getCountdownTimer() {
		return countdownTimer;
	}

	public void setCountdownTimer(final CountDownTimer countdownTimer) {
		this.countdownTimer = countdownTimer;
	}

	private void initSmaatoPostitial() {
		try {
			// Age and gender come from the registry. A non-numeric age throws
			// NumberFormatException, which the catch below logs and reports.
			final String age = Registry.get().get("age", null);
			final String gender = Registry.get().get("gender", null);

			Postitial.initialize(this);
			final UserSettings settings = PostitialSmaatoUserSettings.getSettings();
			if (age != null) {
				settings.setAge(Integer.valueOf(age));
			}
			if (gender != null) {
				// "female" in any case maps to FEMALE; any other gender value maps to MALE.
				settings.setUserGender("female".equalsIgnoreCase(gender) ? UserSettings.Gender.FEMALE : UserSettings.Gender.MALE);
			}
			PostitialSmaatoUserSettings.setLocationUpdateEnabled(true);
		} catch (final Exception e) {
			LOGGER.error("error during smaato postitials init: " + e, e);
			Tools.sendException("(smaato-postitials-init)", e, null);
		}
	}

	/**
	 * Make a webview visible and hide the loading dialog. This method should be called on the first paint of a webview.
	 *
	 * @param openedWebView
	 */
	final boolean activateWebView(final WebView openedWebView) {
		// Locking on the view keeps the progress callback and the finish callback of the same page
		// from both swapping it.
		synchronized (openedWebView) {
			boolean viewSwitched = false;
			// Swaps only when the given view is not already in front, then drops the loading
			// circle and focuses the page. The return value tells callers whether the swap
			// happened.
			if (getWebView() != openedWebView) {
				switchViews();
				viewSwitched = true;
				removeDialog(DialogFactory.Type.LOADING_CIRCLE_DIALOG.ordinal());

				openedWebView.requestFocus();
			}
			return viewSwitched;
		}
	}

	public abstract void installDesktopShortcut();

	/**
	 * Notify the user about a new chat message.
	 */
	public abstract void showNewMessageHint();

	/**
	 * Hide the new message hint.
	 */
	public abstract void hideNewMessageHint();

	public abstract String getDefaultBackgroundColor();

	/**
	 * Whether the activity matching the current layout is in the foreground.
	 *
	 * @return True if the activity is in the foreground.
	 */
	public abstract boolean isActive();

	public abstract void requestPurchase(String productId, String developerPayload);

	/**
	 * Get the layout type for the current activity.
	 *
	 * @return The current layout
	 */
	public abstract LayoutType getCurrentLayout();

	public abstract boolean isUseLightLoadingCircle();

	public abstract void setUseLightLoadingCircle(boolean useLightLoadingCircle);

	/**
	 * Protected method, which is called by the activity to initialize the backend services like ConnectionService,
	 * LocalStorage and MediaGallery.
	 */
	protected void initializeBackend() {
		// Applying config
		Config.apply(this);

		if (CookieSyncManager.getInstance() == null) {
			CookieSyncManager.createInstance(this);
		}

		// Creating / initializing some backend stuff
		LocalStorage.init(this);
		ConnectionService.init(this);
		MediaGallery.init(this);
	}

	protected void storeUserAgentInRegistry(final WebView webView) {
		// The user agent is stored only once; later calls keep the first value recorded.
		if (webView.getSettings() != null && Registry.get().get("userAgent", null) == null) {
			Registry.get().set("userAgent", webView.getSettings().getUserAgentString());
		}
	}

	public void displayUrlInInternalView(final String url) {
		// The background colour is passed with a leading "#", because getDefaultBackgroundColor
		// supplies the hex digits without one, as the Color.parseColor calls here also show.
		final Intent intent = new Intent().setClass(this, InternalUrlViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("backgroundColor", "#" + getDefaultBackgroundColor());
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * Empty hook; subclasses override it to refresh their sending controls.
	 */
	public void updateSendingUIs() {
	}

	/**
	 * Installs a shortcut to start the application.
	 */
	public void installDesktopShortcut(final Class activityClass, final int nameResourceId, final int iconResourceId) {
		// The launch intent clears activities above the target and runs in a new task, so the
		// shortcut always opens a single fresh instance.
		final Intent intent = new Intent().setClassName(this, activityClass.getName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		final Intent shortcutIntent = new Intent();
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getText(nameResourceId));
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(this, iconResourceId));
		// The launcher picks up this broadcast and adds the icon with the given name and icon
		// resource.
		shortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

		sendBroadcast(shortcutIntent);
	}

	public void activateAdvertising() {
		try {
			// InMobi logging is raised only when this logger is at debug level.
			if (LOGGER.isDebugEnabled()) { // set logging of InMobi when in debug mode in log level debug
				IMCommonUtil.setLogLevel(InMobi.LOG_LEVEL.DEBUG);
			}

			// "mopub" is used when no fallback is configured; "mmedia" selects Millennial Media,
			// and any other value selects no fallback.
			final String fallback = Registry.get().get("androidAdmobAdFallback", "mopub");
			LOGGER.debug("fallback config for ad requests is: " + fallback);

			// AdMob is chosen only with Play services and no ad view present. Otherwise the
			// fallback branches create their own view only if none of their kind and no AdMob view
			// exists.
			if (playServicesAvailable && (admobAdView == null) && (mmAdView == null) && (moPubView == null)) {
				LOGGER.info("using admob for ad requests.");
				final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

				// initialize the mediation SDKs before the admob view is created
				BuzzcityAdBanner.initStaticContext(this);
				// The mediation adapters get their static context before the AdMob view that may
				// call them is created.
				WebmoblinkAdbanner.initStaticContext(this);
				TorrozaAdBannerAPILevel8.initStaticContext(this);
				SmaatoAdBanner.initStaticContext(this);
				YocAdBanner.initStaticContext(this);
				MadvertiseAdBanner.initStaticContext(this);
				AppiaAdBanner.initStaticContext(this);

				// Child 0 of the ad layout is taken to be a Button. After the ad view is added,
				// the button's position is randomised and it is brought back to the front.
				final Button button = (Button) getAdLayout().getChildAt(0);

				// Now get an ad view from Google, set listeners and call the load ad method.
				admobAdView = new AdView(this);
				admobAdView.setAdSize(AdSize.BANNER);
				admobAdView.setAdUnitId(getString(R.string.abmob_mediation_id));
				admobAdView.setAdListener(new AdmobBannerAdListener(this, admobAdView));

				// The ad background follows the page background, except that "ebffb9" is replaced
				// by "e7ff9d"; the other two branches repeat this rule.
				int color = Color.parseColor("#" + getDefaultBackgroundColor());
				if (getDefaultBackgroundColor().equalsIgnoreCase("ebffb9")) {
					// use #e7ff9d for the ad background when the background color is #ebffb9
					color = Color.parseColor("#e7ff9d");
				}
				admobAdView.setBackgroundColor(color);
				getAdLayout().addView(admobAdView, layoutParams);
				getAdLayout().setBackgroundColor(color);
				setCurrentAdView(admobAdView);
				initAdView();
				ViewUtilities.ramdomiseButtonPositionLeftRight(button, getResources().getDisplayMetrics().density);
				button.bringToFront();

			} else if ("mmedia".equals(fallback) && (mmAdView == null) && (admobAdView == null)) {
				LOGGER.info("using millennial media for ad requests.");
				final Button button = (Button) getAdLayout().getChildAt(0);

				// Initialize Millennial Media
				MMSDK.initialize(this);

				final AdViewFactory factory = new AdViewFactory(this);

				int color = Color.parseColor("#" + getDefaultBackgroundColor());
				if (getDefaultBackgroundColor().equalsIgnoreCase("ebffb9")) {
					// use #e7ff9d for the ad background when the background color is #ebffb9
					color = Color.parseColor("#e7ff9d");
				}
				mmAdView = factory.createMillennialMediaAdView();
				mmAdView.setBackgroundColor(color);
				getAdLayout().addView(mmAdView);
				getAdLayout().setBackgroundColor(color);
				setCurrentAdView(mmAdView);
				initAdView();
				// The interval comes from the registry, defaulting to "30000"; a non-numeric value
				// throws and is caught below.
				int refreshInterval = Integer.parseInt(Registry.get().get("androidAdRefreshInterval", "30000"));
				handler = new MillennialRefreshHandler(mmAdView, refreshInterval);
				// The handler is resumed at once so refreshing starts without waiting for the next
				// onResume.
				handler.onResume();
				ViewUtilities.ramdomiseButtonPositionLeftRight(button, getResources().getDisplayMetrics().density);
				button.bringToFront();

			} else if ("mopub".equals(fallback) && (moPubView == null) && (admobAdView == null)) {
				LOGGER.info("using mopub for ad requests.");

				final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				final Button button = (Button) getAdLayout().getChildAt(0);
				int color = Color.parseColor("#" + getDefaultBackgroundColor());
				if (getDefaultBackgroundColor().equalsIgnoreCase("ebffb9")) {
					// use #e7ff9d for the ad background when the background color is #ebffb9
					color = Color.parseColor("#e7ff9d");
				}
				final AdViewFactory factory = new AdViewFactory(this);
				moPubView = factory.createMoPubAdView();
				moPubView.setBackgroundColor(color);
				getAdLayout().addView(moPubView, layoutParams);
				getAdLayout().setBackgroundColor(color);
				setCurrentAdView(moPubView);
				initAdView();
				ViewUtilities.ramdomiseButtonPositionLeftRight(button, getResources().getDisplayMetrics().density);
				button.bringToFront();
			}

		} catch (final Exception e) {
			// Any failure while building an ad view is logged and reported, and
			// activateAdvertising returns without rethrowing.
			LOGGER.error(e.toString(), e);
			Tools.sendException("(error initializing advertising)", e, null);
		}
	}

	private void initAdView() {
		// Sets targeting for whichever provider view exists; AdMob is tried first, then
		// Millennial, then MoPub.
		if (admobAdView != null) {
			// initialize the ad request with targeting parameters before requesting the ad:
			final Builder builder = new AdRequest.Builder();
			final String gender = Registry.get().get("gender", null);
			if (gender != null) {
				// only add gender to request if available in registry
				builder.setGender("M".equals(gender) ? AdRequest.GENDER_MALE : AdRequest.GENDER_FEMALE);
			}
			final String age = Registry.get().get("age", null);
			if (age != null) {
				// only add age to request if available in registry
				final Calendar cal = Calendar.getInstance();
				// Age is turned into a birth date by subtracting years from today: an age of "25"
				// gives the current date 25 years ago. A non-numeric age throws
				// NumberFormatException out of this method.
				cal.add(Calendar.YEAR, Integer.valueOf(age) * -1);
				final Date birthDate = cal.getTime();
				builder.setBirthday(birthDate);
			}
			if (getCurrentLocation() != null) {
				builder.setLocation(getCurrentLocation());
			}
			admobAdView.loadAd(builder.build());

		} else if (mmAdView != null) {
			final MMRequest request = new MMRequest();
			// Apply the listener to the ad view
			mmBannerAdListener = new MillennialMediaBannerAdListener(this);

			final String gender = Registry.get().get("gender", null);
			if (gender != null) {
				// only add gender to request if available in registry
				request.setGender("M".equals(gender) ? "male" : "female");
			}
			final String age = Registry.get().get("age", null);
			if (age != null) {
				// only add age to request if available in registry
				request.setAge(age);
			}
			if (getCurrentLocation() != null) {
				MMRequest.setUserLocation(getCurrentLocation());
			}

			mmAdView.setMMRequest(request);
			mmAdView.setId(MMSDK.getDefaultAdId());
			mmAdView.getAd(mmBannerAdListener);

		} else if (moPubView != null) {
			String keywords = null;
			final String age = Registry.get().get("age", null);
			if (age != null) {
				// do not add age to request if not available on registry
				keywords = "m_age:" + Integer.valueOf(age) + ",";
			}
			final String gender = Registry.get().get("gender", null);
			if (gender != null) {
				// do not add gender to request if not available on registry
				keywords = (keywords != null ? keywords : "") + "m_gender:" + gender.toLowerCase();
			}
			if (keywords != null) {
				moPubView.setKeywords(keywords);
			}
			if (getCurrentLocation() != null) {
				moPubView.setLocation(getCurrentLocation());
			}
			// The listener is set before loadAd so that setAdVisible can read isAdActive from it.
			moPubView.setBannerAdListener(new MoPubBannerAdListener(this));
			moPubView.loadAd();
		}
	}

	public boolean isAdVisible() {
		// Relies on a subclass returning a real layout from getAdLayout.
		return getAdLayout().getVisibility() == View.VISIBLE;
	}

	public void setAdVisible(final boolean visible) {
		// While suppressed, only hide requests pass. The layout is shown only when asked and the
		// active provider's listener reports a loaded ad; otherwise it becomes GONE.
		if (!suppressBannerAd || !visible) {
			if (admobAdView != null) {
				// The listener cast relies on activateAdvertising having set an
				// AdmobBannerAdListener on the current AdView.
				final boolean adAvailable = (getCurrentAdView() != null) && ((AdmobBannerAdListener) ((AdView) getCurrentAdView()).getAdListener())
						.isAdActive();

				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("ads: setVisible: " + visible + ", adAvailable: " + adAvailable);
				}

				getAdLayout().setVisibility(visible && adAvailable ? View.VISIBLE : View.GONE);
			} else if (mmAdView != null) {
				getAdLayout().setVisibility(visible && (mmBannerAdListener.isAdActive()) ? View.VISIBLE : View.GONE);
			} else if (moPubView != null) {
				final boolean adAvailable = ((MoPubBannerAdListener) moPubView.getBannerAdListener()).isAdActive();

				getAdLayout().setVisibility(visible && adAvailable ? View.VISIBLE : View.GONE);
			}
		}
	}

	public void setAdvertisingBackgroundColor(final int adColor, final int backgroundColor) {
		// Nothing happens until both an ad view and an ad layout exist.
		if (getCurrentAdView() != null && getAdLayout() != null) {
			getCurrentAdView().setBackgroundColor(adColor);
			getAdLayout().setBackgroundColor(backgroundColor);
		}
	}

	public void suppressBannerAd() {
		suppressBannerAd = true;
		setAdVisible(false);
	}

	public void allowBannerAd() {
		suppressBannerAd = false;
		setAdVisible(true);

		// After the ad is allowed again, AdMob requests a new ad if its layout or view is still
		// hidden.
		refreshAdDisplayIfNeeded();
	}

	public void refreshAdDisplayIfNeeded() {
		// Only AdMob is reloaded here; the Millennial and MoPub views are left as they are.
		if (admobAdView != null && (getAdLayout().getVisibility() != View.VISIBLE || admobAdView.getVisibility() != View.VISIBLE)) {
			initAdView();
		}
	}

	public ViewGroup getAdLayout() {
		// Base version returns null. removeCurrentAdvertising and setAdvertisingBackgroundColor
		// check for null, while the other ad methods use the result directly.
		return null;
	}

	public void onLocationChanged(final Location location) {
		// The location is kept for the next ad request and forwarded to ConnectionService when the
		// service exists.
		setCurrentLocation(location);
		final ConnectionService connectionService = ConnectionService.get();
		if (connectionService != null) {
			connectionService.updateLocation(location);
		}
	}

	public WebView addNewBackgroundWebView(final int bgColor) {
		// The old background page is removed before a fresh, fully initialised WebView that fills
		// the flipper takes its place and is returned for loading.
		getFlipper().removeView(getBackgroundWebView());

		final WebView webView = new WebView(this);
		initWebView(webView, bgColor);

		final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, Gravity.FILL);
		webView.setLayoutParams(layoutParams);
		setBackgroundWebView(webView);
		getFlipper().addView(webView, layoutParams);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// On KitKat and later the navigation is repainted after the flipper changes.
			getTabControlInterface().repaintNavigation();
		}
		return webView;
	}

	public void showSavedFormWebview() {
		getFlipper().removeView(getBackgroundWebView());
		// Pops the last saved form page. It is reused in place if it is still a flipper child, and
		// appended otherwise.
		final WebView wv = ConnectionService.get().getLastSavedFormWebview().pop();
		wv.setPadding(0, 0, 0, 0);
		int nextPage = indexOfWebviewInFlipper(wv, getFlipper());
		if (nextPage == -1) {
			getFlipper().addView(wv);
			nextPage = indexOfWebviewInFlipper(wv, getFlipper());
		}

		getFlipper().setDisplayedChild(nextPage);
		setWebView(wv);
		// With two children, the one not shown becomes the background. After removing background B
		// from [A, B], adding saved W gives [A, W]: W is at index 1, so A becomes the background.
		setBackgroundWebView((WebView) getFlipper().getChildAt((nextPage == 0) ? 1 : 0));

		final RenderedData currentData = ConnectionService.get().getCurrentRenderedData();
		getTabControlInterface().setStatusText((currentData.getStatusText() != null) ? currentData.getStatusText() : null,
				currentData.isShowLogo());
	}

	public void recreateWebView(final WebView currentWebView, final int bgColor) {
		final ViewFlipper flipper = getFlipper();
		final int nextPage = indexOfWebviewInFlipper(currentWebView, flipper);
		// Does nothing when the given view is not in the flipper. Otherwise the view is replaced
		// by a freshly initialised one appended at the end: [A, B] with current B becomes [A, N],
		// shows N and makes A the background.
		if (nextPage != -1) {
			flipper.removeView(currentWebView);

			final WebView newWebView = new WebView(this);
			newWebView.setPadding(0, 0, 0, 0);
			initWebView(newWebView, bgColor);
			flipper.addView(newWebView,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

			final int nextDisplayedPage = indexOfWebviewInFlipper(newWebView, flipper);
			flipper.setDisplayedChild(nextDisplayedPage);
			setWebView(newWebView);
			setBackgroundWebView((WebView) flipper.getChildAt((nextDisplayedPage == 0) ? 1 : 0));
		}
	}

	private int indexOfWebviewInFlipper(final WebView currentWebView, final ViewFlipper flipper) {
		// Matches with equals against each child in turn and returns -1 when the view is not a
		// child.
		for (int k = 0; k < flipper.getChildCount(); k++) {
			final View viewToCheck = flipper.getChildAt(k);
			if (viewToCheck.equals(currentWebView)) {
				return k;
			}
		}
		return -1;
	}

	public void removeCurrentAdvertising(final boolean removeReferences) {
		if (getCurrentAdView() != null && getAdLayout() != null) {
			getAdLayout().removeView(getCurrentAdView());
			// With true, every provider reference is cleared so activateAdvertising can choose a
			// provider again. With false, the view leaves the layout but its reference stays, so
			// activateAdvertising will not create another ad view of that kind.
			if (removeReferences) { // set all our ad references to null when all advertising is removed
				setCurrentAdView(null);
				admobAdView = null;
				moPubView = null;
				mmAdView = null;
			}
		}
	}

	public abstract void switchChatLayout(int topNaviVisibility, int chatMaskVisibility);

	public abstract ChatNaviControlInterface getChatNaviControlInterface();

	public void updateChatSendButton(final boolean enable) {
	}

	public boolean isWebViewOnBottom() {
		// True once the visible window reaches the end of the content: with a content height of
		// 2000 and a view height of 800, this holds for scrollY of 1200 or more.
		return getWebView().getScrollY() >= getWebView().getContentHeight() - getWebView().getHeight();
	}

	private void fireIntentForClass(final String className, final RenderedData newData) {
		// Posted to the UI thread so that callers on worker threads can start the activity; the
		// rendered data travels as the "nextPage" extra.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final Intent intent = new Intent().setClassName(AbstractQeepActivity.this, className);
				intent.putExtra("nextPage", newData);
				startActivity(intent);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
	}

	public void closeAd(final View v) {
		// Takes a View so it can be used directly as a click handler; it opens the ad blocker
		// dialog.
		showDialog(DialogFactory.Type.AD_BLOCKER.ordinal());
	}

	public abstract ProgressDialog getProgressDialog();

	public abstract void showSettingsDialog();

	public boolean handleIntentRedirect(final RenderedData currentData) {
		// Starts the activity that matches the data's layout only when it differs from this
		// activity's layout, drops the loading circle and returns true. The same layout, or a type
		// not listed here, returns false so the caller renders in place.
		if (currentData.getLayoutType() == LayoutType.DARKVILLE) {
			if (getCurrentLayout() != LayoutType.DARKVILLE) {
				fireIntentForClass("com.teltetia.qeep.client.android.metaapp.DarkVilleActivity", currentData);
				removeDialog(DialogFactory.Type.LOADING_CIRCLE_DIALOG.ordinal());
				return true;
			}
		} else if (currentData.getLayoutType() == LayoutType.AREAEIGHT) {
			if (getCurrentLayout() != LayoutType.AREAEIGHT) {
				fireIntentForClass("com.teltetia.qeep.client.android.metaapp.AreaEightActivity", currentData);
				removeDialog(DialogFactory.Type.LOADING_CIRCLE_DIALOG.ordinal());
				return true;
			}
		} else if (currentData.getLayoutType() == LayoutType.DRAGONTALE) {
			if (getCurrentLayout() != LayoutType.DRAGONTALE) {
				fireIntentForClass("com.teltetia.qeep.client.android.metaapp.DragonTaleActivity", currentData);
				removeDialog(DialogFactory.Type.LOADING_CIRCLE_DIALOG.ordinal());
				return true;
			}
		} else if (currentData.getLayoutType() == LayoutType.CHAT) {
			if (getCurrentLayout() != LayoutType.CHAT) {
				fireIntentForClass("com.teltetia.qeep.client.android.metaapp.ChatActivity", currentData);
				removeDialog(DialogFactory.Type.LOADING_CIRCLE_DIALOG.ordinal());
				return true;
			}
		} else if (currentData.getLayoutType() == LayoutType.QEEP_STANDARD) {
			if (getCurrentLayout() != LayoutType.QEEP_STANDARD) {
				// The standard layout's class name comes from Tools, while the other layouts use
				// fixed class names.
				fireIntentForClass(Tools.getMainActivityClassName(this), currentData);
				removeDialog(DialogFactory.Type.LOADING_CIRCLE_DIALOG.ordinal());
				return true;
			}
		} else if (currentData.getLayoutType() == LayoutType.QEEP_GAME) {
			if (getCurrentLayout() != LayoutType.QEEP_GAME) {
				fireIntentForClass("com.teltetia.qeep.client.android.metaapp.QeepGameActivity", currentData);
				removeDialog(DialogFactory.Type.LOADING_CIRCLE_DIALOG.ordinal());
				return true;
			}
		}

		return false;
	}

	public TextView getTextView() {
		return textView;
	}

	protected void setTextView(final TextView textView) {
		this.textView = textView;
	}

	public LinearLayout getStatusbarLayout() {
		return statusbarLayout;
	}

	protected void setStatusbarLayout(final LinearLayout statusbarLayout) {
		this.statusbarLayout = statusbarLayout;
	}

	public void qeepIconOnclick(final View v) {
		// The leave-social-games dialog appears only while the registry flag
		// "leaveSocialGamesOnce" is false and Tools reports the social games app; otherwise the
		// game main page loads at once.
		if (!Registry.get().getBoolean("leaveSocialGamesOnce", false) && Tools.isSocialGames(AbstractQeepActivity.this)) {
			showDialog(DialogFactory.Type.LEAVE_SOCIAL_GAMES_DIALOG.ordinal());
		} else {
			loadGameMain();
		}
	}

	public void loadGameMain() {
		// Opens the main activity on "/im/gameMain" with the intro animation flag as the string
		// "false", then finishes this activity so it is not left behind.
		final Intent intent = new Intent().setClassName(this, Tools.getMainActivityClassName(this));
		intent.putExtra("url", "/im/gameMain");
		intent.putExtra("introAnimation", "false");
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		finish();
	}

	public ImageView getLogoView() {
		return logoView;
	}

	protected void setLogoView(final ImageView logoView) {
		this.logoView = logoView;
	}

	protected void handleUrl(final String data) {
		// The true flag matches the one the left-to-right swipe passes to loadShortCutUrl.
		ConnectionService.get().loadShortCutUrl(data, true);
	}

	public void setActivityEventListener(final ActivityEventListener activityEventListener) {
		this.activityEventListener = activityEventListener;
	}

	/**
	 * Callback for activity lifecycle events; onDestroy notifies it before the ad views are torn
	 * down.
	 */
	public interface ActivityEventListener {
		/**
		 * Lifecycle event onDestroy().
		 */
		void onDestroy();
	}
}
