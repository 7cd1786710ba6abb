/*
 * Hosts the app's web-content screen and its bottom tab bar. On creation it starts the ad,
 * location, cloud-messaging and Facebook helpers, then reads the launching intent to pick what the
 * content fragment loads. The order of choice is plain registration data, Facebook registration
 * data, a serialized next page, a "url" extra, a "qeep" scheme view link, and otherwise the main
 * page. Later page changes either swap the fragment in place when the url belongs to a bottom tab
 * or start a new activity that carries the page. Pausing asks the shared ConnectionService to
 * disconnect and may remember a chat url, which the next onResume reloads. Tab notification dots
 * live in the static UnconsumedNotificationIndicators array, and each onResume redraws them from
 * it.
 */
package com.teltetia.qeep.client.android;

import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.teltetia.qeep.client.android.facebook.FacebookConnector;
import com.teltetia.qeep.client.android.facebook.FacebookReferralFetcher;
import com.teltetia.qeep.client.android.gaming.Game;
import com.teltetia.qeep.client.android.media.PhotoHandler;
import com.teltetia.qeep.client.android.network.ConnectionService;
import com.teltetia.qeep.client.android.rendering.LayoutType;
import com.teltetia.qeep.client.android.rendering.RenderedData;
import com.teltetia.qeep.client.android.rest.model.UserRegistrationRto;
import com.teltetia.qeep.client.android.ui.DialogFactory;
import com.teltetia.qeep.client.android.ui.KeyboardHelper;
import com.teltetia.qeep.client.android.utils.BackStackHelper;
import com.teltetia.qeep.client.android.utils.IntentActions;
import com.teltetia.qeep.client.android.utils.LocationSender;
import com.teltetia.qeep.client.android.utils.LogTag;
import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Registry;
import com.teltetia.qeep.client.android.utils.Tools;
import com.teltetia.qeep.client.android.utils.UnconsumedNotificationIndicators;
import com.teltetia.qeep.client.android.utils.UserInfoProcessor;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.MobileAds;
import com.inmobi.sdk.InMobiSdk;
import com.millennialmedia.MMSDK;

public class MainActivity extends AbstractActivity {

	/**
	 * Sender id passed to GCMRegistrar.register, which runs only when no registration id is stored
	 * yet.
	 */
	public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";

	private static final Logger LOGGER = new Logger(MainActivity.class);
	private RelativeLayout adLayout;
	private KeyboardHelper keyboardHelper;
	private MenuBase menuBase;
	private ProgressDialog progressDialog;
	/**
	 * Set in onPause when a chat view was loading from the chat main page; read once and cleared
	 * in the next onResume.
	 */
	private String resumeUrl;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle icicle) {
		LOGGER.debug(LogTag.LIFECYCLE, "onCreate");
		super.onCreate(icicle);

		// add this instance to the activity manager
		BackStackHelper.get().add(this);

		setOpenNavigationWithClearTask(true);

		String recruitmentId = "none";
		if (recruitmentId != null && !recruitmentId.equals("none")) {
			Registry.get().set("recruitment", recruitmentId);
		}

		MobileAds.initialize(this);

		InMobiSdk.init(this, getResources().getString(R.string.inmobi_account_id));

		// The isInitialized guard means a recreated activity does not initialize the SDK a second
		// time.
		if (!MMSDK.isInitialized()) {
			MMSDK.initialize(this);
		}

		new LocationSender(this).start();

		registerCloudMessaging();

		FacebookConnector.facebookSilentRequest(icicle, this);

		// A failing referral fetch is reported through Tools.sendException and does not stop the
		// rest of onCreate.
		try {
			new FacebookReferralFetcher().fetchOnce(this);
		} catch (Exception ex) {
			Tools.sendException("(error-during-facebook-referral-fetch)", ex, null, this);
		}

		// The inherited tab index is applied to the bottom navigation in onResume, not here.
		if (getIntent().hasExtra("position")) {
			position = getIntent().getIntExtra("position", 0);
		}

		// registration data may be passed in the intent
		UserRegistrationRto facebookRegistrationRto = (UserRegistrationRto) getIntent()
				.getSerializableExtra("facebookRegistrationData");
		UserRegistrationRto normalRegistrationRto = (UserRegistrationRto) getIntent()
				.getSerializableExtra("plainRegistrationData");

		boolean qeepMobiLinkIntent = false;

		if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && getIntent().getData() != null
				&& getIntent().getData().getPath() != null && "qeep".equals(getIntent().getData().getScheme())) {
			qeepMobiLinkIntent = true;
		}

		// Must run before the branches below, because they hide bottomNavigation and the keyboard
		// listener reads it.
		createNavigation();

		// performs plain registration of not on facebook
		if (normalRegistrationRto != null) {
			// Both registration branches hide the tabs while the registration page is shown; the
			// keyboard listener leaves them hidden because it only re-shows tabs it hid itself.
			bottomNavigation.setVisibility(View.GONE);

			ContentWebViewFragment contentWebViewFragment = ContentWebViewFragment.newInstance(
					normalRegistrationRto);

			getSupportFragmentManager().beginTransaction()
					.add(R.id.content, contentWebViewFragment, null)
					.commit();

			setContentWebViewFragment(contentWebViewFragment);

			showProgressCircle();

			// After this, later reads of getIntent() in this instance no longer see the
			// registration data.
			getIntent().removeExtra("plainRegistrationData");
			// performs fb registration of not on facebook
		} else if (facebookRegistrationRto != null) {
			bottomNavigation.setVisibility(View.GONE);

			ContentWebViewFragment contentWebViewFragment = ContentWebViewFragment.newInstance(
					facebookRegistrationRto);

			getSupportFragmentManager().beginTransaction()
					.add(R.id.content, contentWebViewFragment, null)
					.commit();

			setContentWebViewFragment(contentWebViewFragment);

			showProgressCircle();

			getIntent().removeExtra("facebookRegistrationData");

		} else if (getIntent().getSerializableExtra("nextPage") != null) {
			RenderedData nextPage = (RenderedData) getIntent().getSerializableExtra("nextPage");
			ContentWebViewFragment contentWebViewFragment = ContentWebViewFragment.newInstance(nextPage);

			getSupportFragmentManager().beginTransaction()
					.add(R.id.content, contentWebViewFragment, null)
					.commit();

			setContentWebViewFragment(contentWebViewFragment);
			// Sets the page as current rendered data before it loads, so the keyboard scroll and
			// the options menu can already use its values.
			setCurrentRenderedData((RenderedData) getIntent().getSerializableExtra("nextPage"));
			showProgressCircle();

			ConnectionService.get().checkUrlActions(nextPage.getUrl());
		} else if (getIntent().hasExtra("url")) {
			String url = getIntent().getStringExtra("url");
			ContentWebViewFragment contentWebViewFragment = ContentWebViewFragment.newInstance(url);

			getSupportFragmentManager().beginTransaction()
					.add(R.id.content, contentWebViewFragment, null)
					.commit();

			setContentWebViewFragment(contentWebViewFragment);
			showProgressCircle();
			ConnectionService.get().checkUrlActions(url);
		} else if (qeepMobiLinkIntent) {
			String qeepMobiLink = getUrlFromQeepMobiLinkIntent(getIntent().getData());

			ContentWebViewFragment contentWebViewFragment = ContentWebViewFragment.newInstance(qeepMobiLink);

			getSupportFragmentManager().beginTransaction()
					.add(R.id.content, contentWebViewFragment, null)
					.commit();

			setContentWebViewFragment(contentWebViewFragment);
			showProgressCircle();
		} else {
			// Default start page when the intent carries none of the extras or links checked
			// above.
			ContentWebViewFragment contentWebViewFragment = ContentWebViewFragment.newInstance("/im/qeepMain");

			getSupportFragmentManager().beginTransaction()
					.add(R.id.content, contentWebViewFragment, null)
					.commit();

			setContentWebViewFragment(contentWebViewFragment);
			showProgressCircle();
		}

		// initialize keyboard visibility status listener
		keyboardHelper = new KeyboardHelper(this);

		// register keyboard visibility status listener to listen to keyboard visibility events
		keyboardHelper.registerKeyboardVisibilityStatusChangeListener(new
				KeyboardHelper.VisibilityStatusChangeListener() {

					// True only when the keyboard hid tabs that were visible, so onKeyboardHidden
					// re-shows exactly what it hid.
					boolean needsBottomNavigationUnhide;

					@Override
					public void onKeyboardShown(int heightDiff) {

						if (bottomNavigation.getVisibility() == View.VISIBLE) {
							needsBottomNavigationUnhide = true;
							bottomNavigation.setVisibility(View.GONE);
						}

						if (getWebView() != null) {
							if (getCurrentRenderedData() != null
									&& getCurrentRenderedData().getForceScrollOnKeyboardOpenDp() > 0) {

								// Converts the page's dp value to pixels; for example 40 dp at
								// density 2.0 scrolls 80 px, and the int cast drops any fraction.
								int scrollPx = (int) (getCurrentRenderedData().getForceScrollOnKeyboardOpenDp()
										*
										Tools.getScreenDensity(MainActivity.this));

								getWebView().scrollBy(0, scrollPx);
							}

							// Focus goes back to the web view whether or not a scroll was applied.
							getWebView().requestFocus();
						}
					}

					@Override
					public void onKeyboardHidden() {

						if (needsBottomNavigationUnhide) {
							needsBottomNavigationUnhide = false;
							bottomNavigation.setVisibility(View.VISIBLE);
						}

					}

				}
		);

		NotificationFactory.clearPendingNotifications();
	}

	/**
	 * Prefix matches, so query strings still count; for example
	 * "/im/chatMain?showInterstitial=true" is a tab url. The contact list counts only for the uid
	 * stored in the Registry.
	 */
	private boolean isBottomTabUrl(String url) {
		return url.startsWith("/im/qeepMain") ||
				url.startsWith("/im/chatMain") ||
				url.startsWith("/im/inboxQMS") ||
				url.startsWith("/im/firstStart") ||
				url.startsWith("/im/blogMain") ||
				url.startsWith("/im/gameMain") ||
				url.startsWith("/im/contactList/" + Registry.get().get("uid", null));
	}

	@Override
	protected void fireIntentForClass(String className, final RenderedData nextPage) {
		// Does nothing once the activity is finishing; otherwise the fragment swap or activity
		// start is posted to the UI thread.
		if (!isFinishing()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					String url = nextPage.getUrl();
					if (url != null && isBottomTabUrl(url)) {
						ContentWebViewFragment contentWebViewFragment = ContentWebViewFragment.newInstance(url);

						try {
							// Replace with commitAllowingStateLoss so the swap can still run after
							// state was saved; an IllegalStateException is only logged, and the
							// page is not shown.
							getSupportFragmentManager().beginTransaction()
									.replace(R.id.content, contentWebViewFragment, null)
									.commitAllowingStateLoss();

							setContentWebViewFragment(contentWebViewFragment);
							restoreNavigation();
							bringProgressCircleToFront();

						} catch (IllegalStateException ex) {
							LOGGER.warn("error while adding fragment for url: " + url + ", message: " + ex.getMessage());
						}
					} else {
						// Pages outside the tabs open in a new activity of the given class; the
						// "canGoBack" extra is what onOptionsItemSelected later checks before
						// finishing that activity.
						Intent mainIntent = new Intent().setClassName(MainActivity.this, className);
						mainIntent.putExtra("nextPage", nextPage);
						mainIntent.putExtra("canGoBack", true);
						startActivity(mainIntent);
						// This instance finishes only if the current page asks for it on a new
						// intent, or the activity is set to finish on exit.
						if ((getCurrentRenderedData() != null
								&& getCurrentRenderedData().isFinishesOnFireNewIntent())
								|| isFinishesOnExit()) {
							finish();
						}
						if (isExitWithFade()) {
							overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
						}
					}
				}
			});
		}
	}

	@Override
	protected void initializeView() {
		setContentView(R.layout.standard);

		adLayout = (RelativeLayout) findViewById(R.id.ads_layout);

		setContentViewRef(findViewById(R.id.content));

		menuBase = new MenuBase();
	}

	/**
	 * The web view lives in the content fragment, so only the rendered data is recorded here; the
	 * view and colour arguments are not used.
	 */
	@Override
	public void recreateWebView(WebView currentWebView, RenderedData currentRenderedData,
			int bgColor) {
		setCurrentRenderedData(currentRenderedData);
	}

	@Override
	public WebView getWebView() {
		return getContentWebViewFragment().getContentWebView();
	}

	@Override
	public void showSavedFormWebview() {
	}

	@Override
	public void switchViews() {
	}

	/**
	 * Brings the tabs to the front after a fragment is added, so the new content does not cover
	 * them.
	 */
	@Override
	public void postAddNewFragment() {
		super.postAddNewFragment();

		// Move up the navigation tabs into foreground
		if (bottomNavigation != null) {
			bottomNavigation.bringToFront();
			bottomNavigation.requestLayout();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean result;

		// With a content fragment, the superclass still sees every event first, but the fragment's
		// return value is what gets reported.
		if (getContentWebViewFragment() != null) {
			//First dispatch to container, it will watch double tap in a correct place and stop future events dispatch.
			super.dispatchTouchEvent(ev);

			//Dispatch then to a webview.
			result = getContentWebViewFragment().dispatchTouchEvent(ev);
		} else {
			result = super.dispatchTouchEvent(ev);
		}

		return result;
	}

	@Override
	public void onResume() {
		LOGGER.debug(LogTag.LIFECYCLE, "onResume");
		super.onResume();

		// return to a previewed chat after reentering the app
		if (resumeUrl != null) {
			setForceThisActivity(true);
			showProgressCircle();
			ConnectionService.get().loadShortCutUrl(resumeUrl);
			resumeUrl = null;
		}

		hideProgressCircle();

		// Photos shared into the app are handled on a background thread; clearing the action
		// afterwards stops a later onResume from handling the same share again.
		boolean postPhotoIntent = Intent.ACTION_SEND.equals(getIntent().getAction());
		if (postPhotoIntent) {
			ConnectionService.get().clearCurrentRenderedDataContent();

			new Thread(new Runnable() {
				public void run() {
					PhotoHandler photoHandler = new PhotoHandler();
					photoHandler.handlePhotoIntent(MainActivity.this, getIntent(), false);
				}
			}).start();

			getIntent().setAction(null);
		}

		if (Game.hasRunningGame()) {
			ConnectionService.get().playGame();
		}

		getContentView().setKeepScreenOn(false);

		AppEventsLogger.activateApp(getApplication(), getResources().getString(R.string.facebook_app_id));

		newCreated = false;

		// Restores the saved tab without animation, then redraws all dots from the shared
		// indicator array.
		bottomNavigation.setCurrentItem(position, false);
		updateIndicatorsOnBottomNavigation();

		@SuppressWarnings("unused")
		CoordinatorLayout coLayout = (CoordinatorLayout) findViewById(R.id.content);

	}

	/**
	 * Each index of the shared array is a tab: true draws a dot (1) and false clears it (0).
	 */
	private void updateIndicatorsOnBottomNavigation() {
		for (int i = 0; i < UnconsumedNotificationIndicators.onTabs.length; i++) {
			if (UnconsumedNotificationIndicators.onTabs[i]) {
				bottomNavigation.setNotification(1, i);
			} else {
				bottomNavigation.setNotification(0, i);
			}
		}
	}

	@Override
	public void onStop() {
		LOGGER.debug(LogTag.LIFECYCLE, "onStop");
		super.onStop();
	}

	@Override
	public void onPause() {
		LOGGER.debug(LogTag.LIFECYCLE, "onPause");
		super.onPause();

		hideProgressCircle();
		// Asks the shared ConnectionService to disconnect each time the activity pauses.
		ConnectionService.get().requestDisconnect();

		// remember the current chatview url in order to return to the chat
		// after reentering the app
		if (ConnectionService.get().getCurrentLoadingUrl() != null && ConnectionService.get()
				.getCurrentLoadingUrl().startsWith("/im/chatView?otherUser") && getCurrentRenderedData() != null &&
				getCurrentRenderedData().getUrl() != null &&
				getCurrentRenderedData().getUrl().startsWith("/im/chatMain")) {
			resumeUrl = "/im/chatMain?showInterstitial=true";
		}
	}

	@Override
	public void onDestroy() {
		LOGGER.debug(LogTag.LIFECYCLE, "onDestroy");
		super.onDestroy();

		// Progress dialogs are keyed by the DialogFactory type's ordinal, so this matches the id
		// used when the dialog was created.
		removeDialog(DialogFactory.Type.PROGRESSBAR_DIALOG.ordinal());

		// remove this instance from the current activity manager
		BackStackHelper.get().remove(this);
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Forwards the trim level so the back-stack helper can react to memory pressure across its
		// activities.
		BackStackHelper.get().onTrimLowMemory(level);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LOGGER.debug(LogTag.LIFECYCLE, "on configuration changed (e.g. " + "orientation). ");
	}

	/**
	 * Back first pops fragment back-stack entries. At the task root on a tab other than the first
	 * it goes to tab 0 instead of leaving, and otherwise it does the default back handling.
	 */
	@Override
	public void onBackPressed() {
		hideProgressCircle();
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			getSupportFragmentManager().popBackStack();
			setForceThisActivity(true);
		} else if (isTaskRoot()) {
			if (bottomNavigation.getCurrentItem() > 0) {
				bottomNavigation.setCurrentItem(0, true);
			} else {
				super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}
	}

	private String getUrlFromQeepMobiLinkIntent(Uri data) {
		String queryString = data.getQuery();
		String queryStringFinal;
		if (queryString != null) {
			queryStringFinal = "?" + queryString + "&externalLink=true";
		} else {
			queryStringFinal = "?externalLink=true";
		}

		boolean isExitOpenSocial = false;
		String value = data.getQueryParameter("isExitOpenSocial");
		// Boolean.valueOf is true only for "true" in any case, so values such as "yes" or "1" keep
		// the normal path.
		if (!TextUtils.isEmpty(value)) {
			try {
				isExitOpenSocial = Boolean.valueOf(value);
			} catch (Exception ex) {
				LOGGER.error("cannot parse isExitOpenSocial value", ex);
				Tools.sendException("cannot parse isExitOpenSocial value", ex, "", this);
			}
		}

		// When isExitOpenSocial is true, the link's path and query are ignored entirely.
		return isExitOpenSocial ? "/im/openSocialWelcomeBack" : data.getPath() +
				queryStringFinal;
	}

	/**
	 * Checks the device and manifest, then registers only when the stored registration id is the
	 * empty string; any exception is logged and startup goes on.
	 */
	private void registerCloudMessaging() {
		try {
			GCMRegistrar.checkDevice(this);
			GCMRegistrar.checkManifest(this);
			final String regId = GCMRegistrar.getRegistrationId(this);
			if (regId.equals("")) {
				// Automatically registers application on startup.
				LOGGER.info("registering for google cloud messaging...");
				GCMRegistrar.register(this, GCM_SENDER_ID);
			}
		} catch (Exception ex) {
			LOGGER.error("couldn't register for google cloud messaging, ex: " +
					ex, ex);
		}
	}

	@Override
	public RelativeLayout getAdLayout() {
		return adLayout;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final
	Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		LOGGER.debug("requestCode: " + requestCode + ", resultCode= " + resultCode);

		// The photo result is handled off the UI thread; the third argument is true here and false
		// for PICK_PHOTO.
		if (requestCode == IntentActions.SHOOT_PHOTO.ordinal() && resultCode == RESULT_OK) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					PhotoHandler photoHandler = new PhotoHandler();
					photoHandler.handlePhotoIntent(MainActivity.this, data, true);
				}
			}).start();
		} else if (requestCode == IntentActions.GET_TELEPHONE_NUMBER.ordinal()) {
			// Starts empty, so "#phonenumber" is still applied, with an empty string, when the
			// pick is cancelled or the contact has no row.
			String telephoneNumber = "";
			if (resultCode == RESULT_OK) {
				Uri contactUri = data.getData();
				Cursor curAddress = getContentResolver().query(contactUri,
						new String[] {
								ContactsContract.CommonDataKinds.Phone.NUMBER },
						null, null, null);
				// Reads only the first row of the picked contact's phone data; the cursor is
				// closed whether or not a row was found.
				if (curAddress != null && curAddress.moveToFirst()) {
					telephoneNumber =
							curAddress.getString(curAddress.getColumnIndex(
									ContactsContract.CommonDataKinds.Phone.NUMBER));
					telephoneNumber = filterTelephoneNumber(telephoneNumber);
					LOGGER.debug("telephonenumber is " + telephoneNumber);
				}

				if (curAddress != null) {
					curAddress.close();
				}
			}

			ConnectionService.get().applyTextForTag("#phonenumber", telephoneNumber);
		} else if (requestCode == IntentActions.PICK_PHOTO.ordinal() &&
				resultCode == RESULT_OK) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					PhotoHandler photoHandler = new PhotoHandler();
					photoHandler.handlePhotoIntent(MainActivity.this, data, false);
				}
			}).start();
		} else if (requestCode == IntentActions.GET_USER_INFO.ordinal() && resultCode == RESULT_OK) {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("getUsersAddress with " + resultCode + ", " +
						data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
			}

			UserInfoProcessor uip = new UserInfoProcessor(this, data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
			uip.process();

		} else if (requestCode == IntentActions.GET_USER_INFO.ordinal() && resultCode == RESULT_CANCELED) {
			// A cancelled account pick still sets the registry flag "androidGoogleAccountNameSend"
			// to true.
			Registry.get().set("androidGoogleAccountNameSend", true);
		}

		// Runs after every result, including unmatched request codes, to return focus to the web
		// view.
		if (getWebView() != null) {
			getWebView().requestFocus(View.FOCUS_DOWN);
		}
	}

	/**
	 * Example: " +49 (30) 123-45 " is trimmed, the leading '+' becomes "00", and non-digits are
	 * dropped, giving "00493012345". A null input returns null.
	 */
	private String filterTelephoneNumber(final String telephoneNumber) {
		String result = null;

		if (telephoneNumber != null) {
			result = telephoneNumber.trim();

			// replace leading +
			if (result.length() > 0 && result.charAt(0) == '+') {
				result = result.substring(1);
				result = "00" + result;
			}

			// remove not digits
			final char[] chars = result.toCharArray();
			result = "";
			final StringBuilder sb = new StringBuilder();
			for (final char c : chars) {
				if (Character.isDigit(c)) {
					sb.append(c);
				}
			}
			result = sb.toString();
		}

		return result;
	}

	/**
	 * Clears the stored dot for the chosen tab before switching. The index must be within the
	 * onTabs array, or the array access throws.
	 */
	@Override
	public void setCurrentTab(int numTabToShow) {
		position = numTabToShow;
		UnconsumedNotificationIndicators.onTabs[numTabToShow] = false;
		bottomNavigation.setNotification(0, numTabToShow);
		bottomNavigation.setCurrentItem(numTabToShow, false);
	}

	/**
	 * Sets the shared flag so the dot is redrawn after a resume, and shows it now.
	 */
	@Override
	public void showNotificationIndicator(int num) {
		UnconsumedNotificationIndicators.onTabs[num] = true;
		bottomNavigation.setNotification(1, num);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		boolean result = false;

		// Only View.INVISIBLE or a missing tab bar leads to an empty menu; the chat main page gets
		// its own menu set.
		if (bottomNavigation == null || bottomNavigation.getVisibility() == View.INVISIBLE) {
			menu.clear();
		} else {
			if (getCurrentRenderedData() != null && "chatMain".equals(getCurrentRenderedData().getPageName())) {
				menu.clear();
				result = menuBase.onCreateChatMainViewOptionsMenu(menu);
			} else {
				menu.clear();
				result = menuBase.onCreateOptionsMenu(menu);
			}
		}

		return result;
	}

	/**
	 * Always reports the item as handled. When MenuBase did not handle it and this activity was
	 * opened with "canGoBack", the activity finishes.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		result = menuBase.onOptionsItemSelected(this, item);
		if (!result && getIntent().getBooleanExtra("canGoBack", false)) {
			// if home button was clicked but we have an entry on the back stack
			// do
			// finish to go to the parent activity e.g. initial activity
			// going to the home screen would be confusing to the user
			if (getIntent().getBooleanExtra("canGoBack", false)) {
				finish();
			}
		}
		return true;
	}

	@Override
	public ProgressDialog getProgressDialog() {
		return progressDialog;
	}

	public void setProgressDialog(ProgressDialog progressDialog) {
		this.progressDialog = progressDialog;
	}

	@Override
	public String getDefaultBackgroundColor() {
		// Hex colour without a leading '#'.
		return "F2F5F1";
	}

	@Override
	public void showSettingsDialog() {
	}

	@Override
	public void installDesktopShortcut() {
		installDesktopShortcut(MainActivity.class, R.string.app_name, R.mipmap.ic_launcher);
	}

	@Override
	public void switchChatLayout(int topNaviVisibility, int chatMaskVisibility) {
	}

	@Override
	public void showNewMessageHint() {
	}

	@Override
	public void hideNewMessageHint() {
	}

	@Override
	public LayoutType getCurrentLayout() {
		return LayoutType.STANDARD;
	}

	@Override
	public void setCurrentTitle(String currentTitle, String subtitle) {
		// A non-empty title replaces the logo. The subtitle is set only when non-null, so an
		// earlier subtitle otherwise stays. An empty title shows the home logo with a blank title.
		if (currentTitle != null && !currentTitle.isEmpty()) {
			getSupportActionBar().setLogo(0);
			getSupportActionBar().setTitle(currentTitle);
			if (subtitle != null) {
				getSupportActionBar().setSubtitle(subtitle);
			}
		} else {
			getSupportActionBar().setLogo(R.drawable.home);
			getSupportActionBar().setTitle("");
		}
	}
}
