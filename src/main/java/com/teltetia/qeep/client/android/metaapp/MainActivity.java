/*
 * Main screen of the client: it renders server pages in two web views held by a flipper and wires
 * up the tab bar, the options menu and the ad area. Lifecycle callbacks route incoming share
 * intents, "qeep" scheme links and activity results (camera, gallery, contact picker, account
 * picker) to ConnectionService, usually on a background thread. onCreate also registers for push
 * messaging, with Nokia push as a fallback to GCM, and silently refreshes a stored Facebook
 * session. Most state is shared through the ConnectionService and Registry singletons, and onPause
 * asks the connection to disconnect whenever the screen leaves the foreground.
 */
package com.teltetia.qeep.client.android.metaapp;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.IQzone.postitial.Postitial;
import com.teltetia.qeep.client.android.lib.core.ChatNaviControlInterface;
import com.teltetia.qeep.client.android.lib.core.TabControlInterface;
import com.teltetia.qeep.client.android.lib.core.UserInfoProcessor;
import com.teltetia.qeep.client.android.lib.gaming.Game;
import com.teltetia.qeep.client.android.lib.network.ConnectionService;
import com.teltetia.qeep.client.android.lib.rendering.LayoutType;
import com.teltetia.qeep.client.android.lib.utils.Actions;
import com.teltetia.qeep.client.android.lib.utils.DialogFactory;
import com.teltetia.qeep.client.android.lib.utils.LocationSender;
import com.teltetia.qeep.client.android.utils.LogTag;
import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.MediaGallery;
import com.teltetia.qeep.client.android.lib.utils.PhotoHandler;
import com.teltetia.qeep.client.android.lib.utils.Registry;
import com.teltetia.qeep.client.android.lib.utils.Tools;
import com.teltetia.qeep.client.android.lib.utils.ViewUtilities;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.Settings;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.common.api.GoogleApiClient;
import com.nokia.push.PushRegistrar;
import com.tapjoy.TapjoyConnect;

import java.io.File;

import org.acra.ACRA;

/**
 * Supplies the concrete views, tab control and menu for the behaviour inherited from
 * AbstractMetaActivity, and routes the platform callbacks listed below.
 */
public class MainActivity extends AbstractMetaActivity {

	public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
	
	static final Logger LOGGER = new Logger(MainActivity.class);

	private GoogleApiClient googleApiClient;

	/**
	 * Only set through setProgressDialog and handed out by getProgressDialog; this class never
	 * creates or dismisses it itself.
	 */
	private ProgressDialog progressDialog;
	private boolean useLightLoadingCircle;
	/**
	 * Created in initializeView, so it is null until then; onResume, onDestroy and
	 * onConfigurationChanged check for that.
	 */
	private TabControl tabControl;
	private MenuBase menuBase;

	/**
	 * Looked up in initializeView and returned by getAdLayout as the container the ads are placed
	 * in.
	 */
	private ViewGroup adLayout;

	/**
	 * Called when the activity is first created.
	 *
	 * @param savedInstanceState
	 *          Zustand zum Wiederherstellen bei definiertem Neustart
	 */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		LOGGER.debug(LogTag.LIFECYCLE, "onCreate");

		super.onCreate(savedInstanceState);

		new LocationSender(this).start();

		// The uid from the registry, which may be null, is attached to every crash report so
		// reports can be matched to a user.
		ACRA.getErrorReporter().putCustomData("uid", Registry.get().get("uid", null));

		// A failing Tapjoy connect is only logged, so the rest of onCreate still runs.
		try {
			TapjoyConnect.getTapjoyConnectInstance(getApplicationContext());
		} catch (Exception e) {
			LOGGER.error("error during tapjoy connect, " + e, e);
		}

		ViewUtilities.addAutoHideListenerAdsSoftKeyboard(this, findViewById(R.id.content), false);
		
		registerCloudMessaging();
		
		facebookSilentRequest(savedInstanceState);
	}

	@Override
	protected void initializeView() {
		// The theme has to be set before setContentView, or the inflated views would not pick it
		// up.
		setTheme(R.style.Theme_QeepTheme);
		setContentView(R.layout.main);

		adLayout = (ViewGroup) findViewById(R.id.ads_layout);

		// Lets the system rotate freely; rotations arrive in onConfigurationChanged, which
		// rebuilds the tabs.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		setTextView((TextView) findViewById(R.id.textview));
		setFlipper((ViewFlipper) findViewById(R.id.viewflipper));
		setLogoView((ImageView) findViewById(R.id.logoview));
		setStatusbarLayout((LinearLayout) findViewById(R.id.statusbarlayout));
		setContentViewRef(findViewById(R.id.content));

		// the displayed child of the flipper is the foreground webview,
		// the other child is used as background webview
		int idx = getFlipper().getDisplayedChild();
		setWebView((WebView) getFlipper().getChildAt(idx));
		// Works for a flipper with two children: if child 1 is displayed, child 1 becomes the
		// foreground view and child 0 the background view, and the other way round.
		setBackgroundWebView((WebView) getFlipper().getChildAt(idx == 0 ? 1 : 0));

		// getDefaultBackgroundColor gives a hex string without the '#', so it is prefixed before
		// parsing; both web views get the same colour.
		int background = Color.parseColor("#" + getDefaultBackgroundColor());
		initWebView(getWebView(), background);
		initWebView(getBackgroundWebView(), background);

		// Init QEEP-STANDARD layout by default
		tabControl = new TabControl(this);
		tabControl.initTabs(LayoutType.QEEP_STANDARD);

		menuBase = new MenuBase();
	}

	@Override
	public void onResume() {
		LOGGER.debug(LogTag.LIFECYCLE, "onResume");

		super.onResume();

		// remove loading circle
		removeDialog(DialogFactory.Type.LOADING_CIRCLE_DIALOG.ordinal());

		if (tabControl != null) {
			tabControl.refreshTabNavigation();
		}

		boolean isSendAction = Intent.ACTION_SEND.equals(getIntent()
				.getAction());
		boolean isQeepViewAction = Intent.ACTION_VIEW.equals(getIntent()
				.getAction())
				&& getIntent().getData() != null == true
				&& getIntent().getData().getPath() != null
				&& "qeep".equals(getIntent().getData().getScheme());

		// Shared content is handled off the UI thread after the current rendered content has been
		// cleared; false marks it as not coming from the camera.
		if (isSendAction) {
			ConnectionService.get().clearCurrentRenderedDataContent();
			new Thread(new Runnable() {
				public void run() {
					new PhotoHandler().handlePhotoIntent(MainActivity.this,
							getIntent(), false);
				}
			}).start();
			// Clearing the action stops the same share intent from being handled again on the next
			// onResume of this activity.
			getIntent().setAction(null);
		} else if (isQeepViewAction) {
			handleQeepMobiLinkIntent(getIntent().getData());
			getIntent().setAction(null);
		} else {
			// Neither a share nor a qeep link: the base class decides what to load on resume.
			handleResumeAction();
		}

		// check wether a game is running
		if (Game.hasRunningGame()) {
			// A game that was running before the pause is restarted through the connection
			// service.
			ConnectionService.get().playGame();
		}

		getContentView().setKeepScreenOn(false);

		Settings.publishInstallAsync(this,
				getResources().getString(R.string.facebook_app_id));
		
		// Inherited flag, cleared once the first resume has been handled.
		newCreated = false;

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

		// Asks for a disconnect on every pause, including rotations that are not handled through
		// onConfigurationChanged.
		ConnectionService.get().requestDisconnect();

		// Postitials run only on Gingerbread or later and only when both registry flags are set;
		// the first must be exactly "true", while parseBoolean ignores case, so "TRUE" passes only
		// the second check.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
			try {
				if (Registry.get() != null
						&& "true".equals(Registry.get().get(
								"androidShowPostitials", "false"))
						&& Boolean.parseBoolean(Registry.get().get(
								"androidAdmobMediationActive", "false"))) {
					Postitial p = Postitial.initialize(this);
					if (p != null) {
						p.getMonitor().onPaused(this);
					}
				}
			} catch (Exception e) {
				// Any failure is logged and also reported through Tools.sendException, so onPause
				// still completes.
				LOGGER.error("error during smaato postitials onPause: " + e, e);
				Tools.sendException("(smaato-postitials-onpause)", e, null);
			}
		}
	}

	@Override
	public void onDestroy() {
		LOGGER.debug(LogTag.LIFECYCLE, "onDestroy");

		super.onDestroy();

		removeDialog(DialogFactory.Type.LOADING_CIRCLE_DIALOG.ordinal());
		removeDialog(DialogFactory.Type.PROGRESSBAR_DIALOG.ordinal());

		if (tabControl != null) {
			// Releases the tab drawable built by TabControl before the activity goes away.
			tabControl.getTabDrawable().destroy();
		}

		TapjoyConnect.getTapjoyConnectInstance(getApplicationContext())
				.finalize();

		// Removes the current advertising, passing true to removeCurrentAdvertising.
		removeCurrentAdvertising(true);
	}

	/* this is called when orientation changes from portrait to landscape or vice versa
	 * it's important to declare the correspondending lines "android:configChanges" in Manifest
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		LOGGER.debug(LogTag.LIFECYCLE, "on configuration changed (e.g. orientation). tabControl is " + tabControl);
		
		if (tabControl != null) {
			// The selected tab is saved, the tabs are rebuilt for the new configuration and the
			// selection restored, so tab 2 stays selected after a rotation.
			int currentTab = tabControl.getCurrentTab();
			LOGGER.debug("currentTab = " + currentTab);
			tabControl.initTabs(LayoutType.QEEP_STANDARD);
			tabControl.setCurrentTab(currentTab);
		}
		    
	}

	private void handleQeepMobiLinkIntent(final Uri uri) {
		String query = uri.getQuery();
		final String queryString = query != null ? "?" + query + "&externalLink=true" : "?externalLink=true";

		// Clearing and loading go through the connection service on a worker thread, not on the UI
		// thread.
		new Thread(new Runnable() {
			public void run() {
				ConnectionService.get().clearCurrentRenderedDataContent();
				ConnectionService.get().load(uri.getPath() + queryString, null, null, false, false);
			}
		}).start();
	}

	/**
	 * Tries GCM first; any exception there, such as a device without Google services, drops into
	 * the Nokia push fallback.
	 */
	private void registerCloudMessaging() {
		try {
			// Make sure the device has the proper dependencies.
			GCMRegistrar.checkDevice(this);

			// Make sure the manifest was properly set
			GCMRegistrar.checkManifest(this);

			// Get GCM registration id
			final String regId = GCMRegistrar.getRegistrationId(this);

			// Check if regid already presents
			if (regId.equals("")) {
				// Register with GCM
				LOGGER.info("registering for google cloud messaging...");
				GCMRegistrar.register(this, GCM_SENDER_ID);
			}
        } catch (Exception e) {
        	// maybe installed on nokia x 
        	// lets have a look at Nokia Cloud Messaging
        	LOGGER.error("couldn't register for google cloud messaging, maybe Nokia X, fall back to NCM", e);
            
            // The Nokia fallback checks the manifest before the device, the reverse of the GCM
            // order above.
            try {
                PushRegistrar.checkManifest(this);
                PushRegistrar.checkDevice(this);

                /* Check if registration id already exists */
                String regId = PushRegistrar.getRegistrationId(this);
                // With no stored id (null or empty), any old registration is removed first, then a
                // new one is made with the sender id from Tools.
                if (TextUtils.isEmpty(regId)) {
                	PushRegistrar.unregister(this);
                    LOGGER.info(LogTag.NOKIA, "registering for nokia cloud messaging...");
                    String senderId = Tools.getNokiaSenderId(this);
                    LOGGER.debug(LogTag.NOKIA, "senderId: " + senderId);
                    PushRegistrar.register(this, senderId);
                }
            } catch (Exception e2) {
            	// If both services fail, the error is only logged and the app runs without push
            	// messages.
            	LOGGER.error("couldn't register for nokia cloud messaging", e2);
            }
        } 

	}

	@Override
	public ViewGroup getAdLayout() {
		return adLayout;
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
		// Request codes are Actions ordinals, and each branch below handles one of them;
		// GET_USER_INFO with RESULT_CANCELED sets the androidGoogleAccountNameSend registry flag.
		super.onActivityResult(requestCode, resultCode, intent);

		LOGGER.debug("requestCode: " + requestCode + ", resultCode= " + resultCode);

		// A camera shot is processed on a worker thread with true as the last argument; a gallery
		// pick below uses the same handler with false.
		if (requestCode == Actions.SHOOT_PHOTO.ordinal()
				&& resultCode == RESULT_OK) {
			// camera (request_image_capture)
			new Thread(new Runnable() {
				public void run() {
					new PhotoHandler().handlePhotoIntent(MainActivity.this,
							intent, true);
				}
			}).start();
		} else if (requestCode == Actions.GET_TELEPHONE_NUMBER.ordinal()) {
			// Starts as an empty string so the frontend gets a #phonenumber reply even when the
			// picker was cancelled or returned no row.
			String telephonenumber = "";
			if (resultCode == RESULT_OK) {
				Uri contactData = intent.getData();
				// Only the NUMBER column is requested, and only the first row is read.
				Cursor cursor = getContentResolver().query(contactData,
						new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER },
						null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					telephonenumber = filterTelephoneNumber(cursor.getString(
							cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
					LOGGER.debug("telephonenumber is " + telephonenumber);
				}
				if (cursor != null) {
					// The cursor is closed whether or not a row was read.
					cursor.close();
				}
			}
			// jetzt die Antwort ans Frontend schicken
			ConnectionService.get().applyTextForTag("#phonenumber", telephonenumber);
		} else if (requestCode == Actions.PICK_PHOTO.ordinal()
				&& resultCode == RESULT_OK) {
			// pick picture
			new Thread(new Runnable() {
				public void run() {
					new PhotoHandler().handlePhotoIntent(MainActivity.this,
							intent, false);
				}
			}).start();
		} else if (requestCode == Actions.GET_USER_INFO.ordinal() && resultCode == RESULT_OK) {
			// returned email info for auto-login from Qeep app upon first start
			if(LOGGER.isDebugEnabled()) {
				LOGGER.debug("getUsersAddress with " + resultCode + ", " + intent.getStringExtra("authAccount"));
			}
			// The picked account name from the "authAccount" extra goes to UserInfoProcessor for
			// the auto-login on first start.
			new UserInfoProcessor(this, intent.getStringExtra("authAccount")).process();

		} else if (requestCode == Actions.GET_USER_INFO.ordinal() && resultCode == RESULT_CANCELED) {
			// returned email info for auto-login from Qeep app upon first start. BUT: User Cancelled
			Registry.get().set("androidGoogleAccountNameSend", true);
		}

		// After any result, focus goes back to the foreground web view.
		getWebView().requestFocus(View.FOCUS_DOWN);
	}

	/**
	 * Returns null for null input; otherwise trims, turns a leading '+' into "00" and keeps only
	 * the digits, so "+49 (171) 123-45" becomes "004917112345".
	 */
	private String filterTelephoneNumber(String phone) {
		String n = null;
		if (phone != null)  {
			char[] tempArray = phone.trim().toCharArray();
			// ersetzt das + am Anfang durch 00.
			if (tempArray.length > 0 && '+' == tempArray[0]) {
				tempArray = ("00" + new String(tempArray).substring(1)).toCharArray();
			}
			final StringBuilder stringBuilder = new StringBuilder();
			for (int i = 0; i < tempArray.length; i++) {
				final char t = tempArray[i];
				// Character.isDigit also accepts digits from other Unicode scripts, not only 0-9.
				if (Character.isDigit(t)) {
					stringBuilder.append(t);
				}
			}
			n = stringBuilder.toString();
		}
		return n;
	}

	
	private void postPhotoShootingCleanUp(final File file) {
		final Cursor images = MediaGallery.get().getLastImage();

		if (images != null) {
            final int imageCountBeforeShooting = Integer.valueOf(Registry
                    .get().get("imageCountBeforeShooting", "-2"));
            final int imageCountAfterShooting = images.getCount();
            final Runnable r = new Runnable() {
                public void run() {
                    try {
                        final boolean goOn = imageCountBeforeShooting >= 0
                                && imageCountAfterShooting >= 0;

                        if (goOn) {
                            if (imageCountAfterShooting > imageCountBeforeShooting) {
                                final int pathColumn = images
                                        .getColumnIndexOrThrow("_data");
                                final int mediaIdColumn = images
                                        .getColumnIndexOrThrow("_id");
                                final int lengthColumn = images
                                        .getColumnIndex("_size");
                                String imagePath = images.getString(pathColumn);

                                // remove the gallery duplicate of the explicitly stored photo
                                if ((!file.getAbsolutePath().equalsIgnoreCase(
                                        imagePath))
                                        && (file.length() == images
                                        .getLong(lengthColumn))) {
                                    final ContentResolver resolver = getContentResolver();
                                    resolver.delete(
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            "_id="
                                                    + images.getString(mediaIdColumn),
                                            null);
                                }
                            }
                        }
                    } catch (Exception e) {
                        LOGGER.error("ERROR: cannot clean up file after shooting photo "
                                + e, e);
                    }
                }
            };

            new Thread(r, "postPhotoShootingCleanUp").start();
		}
	}

    /**
     * A facebook token is stored.
     * This Method is usually called from public void onCreate(Bundle savedInstanceState)
     * @param savedInstanceState just for creating a facebook session
     */
    private void facebookSilentRequest(Bundle savedInstanceState) {
    	// If there is no stored facebookId, we doesn't do anything
    	if (Registry.get().get("facebookId", null) != null) {
            // A session that is already active is reused as is; otherwise one is restored from the
            // saved state or newly created, then made active.
            Session session = Session.getActiveSession();
            if (session == null) {
                if (savedInstanceState != null) {
                    session = Session.restoreSession(this, null, null, savedInstanceState);
                }
                if (session == null) {
                    session = new Session(this);
                }
                Session.setActiveSession(session);
                // The session is opened only when a token was loaded from the cache, so no login
                // UI is shown.
                if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
                    session.openForRead(new Session.OpenRequest(this).setCallback(null));
                }
            }
            // For an open session, a "me" request is sent in the background; no callback is set,
            // so nothing reads the response here.
            if (session.isOpened()) {
                Request request = new Request(session, "me");
                RequestAsyncTask task = new RequestAsyncTask(request);
                task.execute();
            }
    	}
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Whether the rendered pages have a history to go back through decides what the back key
		// does below.
		boolean currentRenderedDataCanGoBack = ConnectionService.get().canGoBack();

		if (keyCode == KeyEvent.KEYCODE_BACK && currentRenderedDataCanGoBack) {
			// Back with page history navigates within the rendered pages and consumes the key.
			ConnectionService.get().goBack();
		} else if (keyCode == KeyEvent.KEYCODE_BACK && !currentRenderedDataCanGoBack) {
			// Back with no history closes the connection on a worker thread, clears the current
			// page and leaves the key to the default handling.
			new Thread(new Runnable() {
				public void run() {
					ConnectionService.get().close();
				}
			}).start();
			ConnectionService.get().getCurrentRenderedData().setCurrentPage(null, null);
			result = super.onKeyDown(keyCode, event);
		} else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			// The search key opens the search form as a shortcut and is consumed.
			ConnectionService.get().loadShortCutUrl("/im/mainSearchForm", true);
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Stays false, so no menu is shown, unless showOptionMenu allows one.
		boolean result = false;
		if (showOptionMenu()) {
            // The chatMain page gets its own menu; the menu is cleared first so items do not pile
            // up, as this runs before every display.
            if ("chatMain".equals(ConnectionService.get().getCurrentRenderedData().getPageName())) {
                menu.clear();
                result = menuBase.onCreateChatMainViewOptionsMenu(menu);
            } else {
                // With the tabs hidden but the status bar shown, the menu key only hides the soft
                // keyboard, and false keeps the menu closed.
                if (!tabControl.isTabsVisible() && tabControl.isStatusVisible()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getContentView().getWindowToken(), 0);
                } else {
                    menu.clear();
                    result = menuBase.onCreateOptionsMenu(menu);
                }
            }
		}
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		// Item handling goes to the same MenuBase that built the menu.
		return menuBase.onOptionsItemSelected(this, item);
	}

	// GETTER and SETTER
	@Override
	public ProgressDialog getProgressDialog() {
		return progressDialog;
	}

	public void setProgressDialog(ProgressDialog progressDialog) {
		this.progressDialog = progressDialog;
	}

	@Override
	public boolean isUseLightLoadingCircle() {
		return useLightLoadingCircle;
	}

	@Override
	public void setUseLightLoadingCircle(boolean useLightLoadingCircle) {
		this.useLightLoadingCircle = useLightLoadingCircle;
	}

	@Override
	public TabControlInterface getTabControlInterface() {
		return tabControl;
	}

    @Override
    public String getDefaultBackgroundColor() {
        // Hex colour without a leading '#'; initializeView adds it before parsing.
        return "EBFFB9";
    }

	@Override
	public void showSettingsDialog() {
	}

    @Override
    public void installDesktopShortcut() {

    }

	@Override
	public ChatNaviControlInterface getChatNaviControlInterface() {
		return null;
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
		// Always the standard layout, the same type initTabs is called with in initializeView and
		// onConfigurationChanged.
		return LayoutType.QEEP_STANDARD;
	}

}
