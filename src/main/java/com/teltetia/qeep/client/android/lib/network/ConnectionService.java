/*
 * Keeps one process-wide connection to the qeep server and drives the web view screens from what
 * it receives. init creates the single instance on first use and afterwards only swaps in the
 * activity now in front; that activity is the target of every UI step, which is posted through
 * runOnUiThread. connect builds a ComHandler (socket first, HTTP as fallback) and sends an OPEN
 * packet of device and registry properties. messageReceived dispatches each incoming packet by
 * type: properties go into the Registry, pages are rendered from WBXML and handed to
 * handleRenderedData, which keeps the history and scroll stacks in step and calls updateGui. Game
 * packets wait in a queue until a Game exists, and a DisconnectTimer thread closes the connection
 * after a grace period once a disconnect was requested.
 */
package com.teltetia.qeep.client.android.lib.network;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.telephony.SmsManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger.LogLevel;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.teltetia.qeep.client.android.lib.core.AbstractQeepActivity;
import com.teltetia.qeep.client.android.lib.core.BadgeStory;
import com.teltetia.qeep.client.android.lib.core.OfflineMessageService;
import com.teltetia.qeep.client.android.lib.core.QeepApplication;
import com.teltetia.qeep.client.android.lib.gaming.Game;
import com.teltetia.qeep.client.android.lib.gaming.GameActivity;
import com.teltetia.qeep.client.android.lib.rendering.JclRenderer;
import com.teltetia.qeep.client.android.lib.rendering.LayoutType;
import com.teltetia.qeep.client.android.lib.rendering.RenderedData;
import com.teltetia.qeep.client.android.lib.utils.Actions;
import com.teltetia.qeep.client.android.lib.utils.DialogFactory;
import com.teltetia.qeep.client.android.lib.utils.LocalStorage;
import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.MediaGallery;
import com.teltetia.qeep.client.android.lib.utils.RegKeys;
import com.teltetia.qeep.client.android.lib.utils.Registry;
import com.teltetia.qeep.client.android.lib.utils.Tools;
import com.teltetia.qeep.client.android.network.ContextData;
import com.teltetia.qeep.client.android.utils.LogTag;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The one connection of the client to the qeep server. It keeps the transport ({@link ComHandler}),
 * receives the server's packets as {@link MessageHandler}, renders pages into the web views of the
 * current activity and keeps the page history for going back.
 */
public class ConnectionService implements MessageHandler {

	static final Logger LOGGER = new Logger(ConnectionService.class);

	/** Game packets carry one of these verbs; they go to the running {@link Game}. */
	private static final String GAME_VERBS = "ftgarb";
	/**
	 * Broadcast actions the two SMS receivers listen for; each receiver sets smsSent from the
	 * broadcast's result code.
	 */
	private static final String SMS_SENT = "SMS_SENT";
	private static final String SMS_DELIVERED = "SMS_DELIVERED";

	/**
	 * Null until the first init; get returns this field as it stands.
	 */
	private static ConnectionService instance;

	/**
	 * The activity in front; each later init replaces it, and every UI update is posted through
	 * it.
	 */
	AbstractQeepActivity context;
	/**
	 * The web view the next page is loaded into; updateGui sets it.
	 */
	WebView currentWebView;
	/**
	 * The timer's run loop keeps going only while this field still points at that timer.
	 */
	DisconnectTimer disconnectTimer;
	/**
	 * Built lazily on the first page view tracked.
	 */
	Tracker gaTracker;
	/** 0 nothing sent, 1 sent, 2 delivered, -1 failed. */
	int smsSent;

	/**
	 * Null while there is no connection; set in connect only after the transport opened, and
	 * cleared on failure and in close. Readers copy it into a local first, since another thread
	 * can clear it.
	 */
	private ComHandler comHandler;
	/**
	 * Starts as a RenderedData built from the activity's default background color and is replaced
	 * by each page shown.
	 */
	private RenderedData currentRenderedData;
	/**
	 * history and scrollHistory grow together in handleRenderedData; goBack pops the page and
	 * updateGui pops the matching scroll position.
	 */
	private final Stack<RenderedData> history = new Stack<RenderedData>();
	private final Stack<Integer> scrollHistory = new Stack<Integer>();
	/**
	 * Web views kept with their form input, so going back can show them again instead of
	 * reloading.
	 */
	private final Stack<WebView> lastSavedFormWebview = new Stack<WebView>();
	private final StaticPageCache staticPageCache = new StaticPageCache();
	/**
	 * Run once and then cleared at the end of each non-empty storeProperties call.
	 */
	private final List<OnPropertyRefreshedCallback> propertyRefreshedCallbacks = new ArrayList<OnPropertyRefreshedCallback>();
	/**
	 * Each entry is {type as Character, path, properties, data}; the list is guarded by
	 * synchronizing on itself.
	 */
	private final List<Object[]> pendingGameMessages = new ArrayList<Object[]>();
	private ContextData contextData = new ContextData();
	/**
	 * The next load without explicit post data takes this object and puts a fresh one in its
	 * place, so post data goes with one request only.
	 */
	private PostData postData = new PostData();
	/**
	 * Target url of uploadPhoto.
	 */
	private String postMedia;
	/**
	 * Url of the request in flight; a second non-forced load of the same url is refused. Cleared
	 * when its page arrives, when sending fails and when the connection ends.
	 */
	private String currentLoadingUrl;
	private Location location;
	/**
	 * Set on going back from scrollHistory and handed out once by consumeScrollY.
	 */
	private int scrollY;
	private boolean lastViewSwiped;
	/**
	 * Decides whether a failed connection shows the connection error dialog.
	 */
	private boolean connectionRequired;
	/**
	 * Set while connected; then popups show as toasts in the app instead of system notifications.
	 */
	private boolean notificationServiceSuspended;
	/**
	 * Set by goBack just before the popped page is handled, so that page is not pushed onto
	 * history again.
	 */
	private boolean goingBack;

	final BroadcastReceiver smsSentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context c, final Intent i) {
			ConnectionService.LOGGER.debug("sms sent.");
			// A result code not listed leaves smsSent as it was.
			switch (this.getResultCode()) {
			case Activity.RESULT_OK:
				smsSent = 1;
				break;
			case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
				smsSent = -1;
				break;
			case SmsManager.RESULT_ERROR_RADIO_OFF:
				smsSent = -1;
				break;
			case SmsManager.RESULT_ERROR_NULL_PDU:
				smsSent = -1;
				break;
			case SmsManager.RESULT_ERROR_NO_SERVICE:
				smsSent = -1;
				break;

			}
		}
	};

	final BroadcastReceiver smsDeliveredReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context c, final Intent i) {
			ConnectionService.LOGGER.debug("sms received.");
			// OK means delivered (2), canceled means failed (-1); other codes leave the value
			// unchanged.
			switch (this.getResultCode()) {
			case Activity.RESULT_OK:
				smsSent = 2;
				break;
			case Activity.RESULT_CANCELED:
				smsSent = -1;
				break;
			}
		}
	};

	private ConnectionService(final AbstractQeepActivity context) {
		this.context = context;
		this.currentRenderedData = new RenderedData(context.getDefaultBackgroundColor(), false);
		// Receivers are registered on the application context, so they stay registered when the
		// activity that created the service finishes.
		final Context app = context.getApplicationContext();
		// From API 33 the receivers are registered as not exported, so only this app's broadcasts
		// reach them; older levels have no such flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			app.registerReceiver(smsSentReceiver, new IntentFilter(SMS_SENT), Context.RECEIVER_NOT_EXPORTED);
			app.registerReceiver(smsDeliveredReceiver, new IntentFilter(SMS_DELIVERED), Context.RECEIVER_NOT_EXPORTED);
		} else {
			app.registerReceiver(smsSentReceiver, new IntentFilter(SMS_SENT));
			app.registerReceiver(smsDeliveredReceiver, new IntentFilter(SMS_DELIVERED));
		}
		disconnectTimer = new DisconnectTimer(this);
		// The timer runs on its own thread for as long as it is the service's timer.
		new Thread(disconnectTimer, "DisconnectTimer").start();
	}

	/**
	 * Creates the service on first use; later calls hand it the activity now in front.
	 */
	public static synchronized void init(final AbstractQeepActivity activity) {
		if (instance == null) {
			instance = new ConnectionService(activity);
		} else {
			// Only the context changes; receivers, timer and connection stay with the first
			// instance.
			instance.context = activity;
		}
	}

	public static ConnectionService get() {
		return instance;
	}

	public AbstractQeepActivity getContext() {
		return context;
	}

	/*
	 * connection
	 */

	/**
	 * Opens the connection: a socket first, HTTP polling when the socket fails, then the open
	 * packet. A null serverName uses the configured host.
	 *
	 * @return true when the connection is alive
	 */
	public synchronized boolean connect(final String serverName) {
		// A live connection is reused, so repeated calls open nothing new.
		if (isConnectionAlive()) {
			return true;
		}
		final Registry registry = Registry.get();
		// Host order: the argument, then the registry's server name, then config.host, then null.
		final String host = serverName != null ? serverName
				: registry.get(RegKeys.SERVER_NAME, registry.get("config.host", null));
		final ComHandler handler = new ComHandler(this, registry.get("key", null), context, registry.get("userAgent", null));
		try {
			try {
				// Port and timeout come from the registry as strings; a non-numeric value throws
				// NumberFormatException, which is not an IOException and lands in the outer catch,
				// so connect returns false.
				handler.socketConnect(host, Integer.parseInt(registry.get("config.port", ComHandler.DEFAULT_SOCKET_PORT)),
						Integer.parseInt(registry.get(RegKeys.SOCKET_TIMEOUT, "10")));
			} catch (final IOException e) {
				LOGGER.info("socket connection failed, using http: " + e);
				handler.httpConnect(host, Integer.parseInt(registry.get("config.httpPort", ComHandler.DEFAULT_HTTP_PORT)),
						Integer.parseInt(registry.get(RegKeys.HTTP_TIMEOUT, "10")), false);
			}
			final String pingTime = registry.get(RegKeys.PING_TIME_INTERVAL, null);
			if (pingTime != null) {
				handler.setPingTimeInterval(Integer.parseInt(pingTime));
			}
			// Assigned before the open packet goes out, because the OPEN reply handled in
			// messageReceived sets the scramble key on comHandler.
			comHandler = handler;
			handler.sendMessage(MessageType.OPEN, "", createOpenProperties(), null, false);
		} catch (final Exception e) {
			LOGGER.error("cannot connect to " + host + ", " + e, e);
			comHandler = null;
			try {
				handler.closeConnection();
			} catch (final IOException ce) {
				LOGGER.error("error while closing the connection, " + ce, ce);
			}
			return false;
		}
		// From now on popups arriving over this connection are shown in the app.
		notificationServiceSuspended = true;
		// messages written while offline go out now
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (OfflineMessageService.get() != null) {
					OfflineMessageService.get().invokeBackgroundSending();
				}
			}
		}).start();
		return true;
	}

	private Map<String, String> createOpenProperties() {
		final Registry registry = Registry.get();
		final Map<String, String> props = new HashMap<String, String>();
		// Registry values are copied only when set; missing keys are left out rather than sent
		// empty.
		final String[] keys = { "uid", "sessionIdent", "lang", "recruitment", "androidReferrer", RegKeys.CLOUD_MESSAGING,
				"androidLocation", "androidLocationTs", "facebookId" };
		for (final String key : keys) {
			final String value = registry.get(key, null);
			if (value != null) {
				props.put(key, value);
			}
		}
		// Without a stored language the device locale's language is sent.
		if (!props.containsKey("lang")) {
			props.put("lang", Locale.getDefault().getLanguage());
		}
		// A live location overrides the stored one, e.g. latitude 52.5 and longitude 13.4 give
		// "52.5;13.4", with the fix time in ms.
		if (location != null) {
			props.put("androidLocation", location.getLatitude() + ";" + location.getLongitude());
			props.put("androidLocationTs", String.valueOf(location.getTime()));
		}
		props.put("uuid", Tools.getUUID());
		props.put("clientVersion", String.valueOf(Tools.getQeepVersionCode(context)));
		props.put("androidSdk", String.valueOf(Build.VERSION.SDK_INT));
		props.put("screenWidth", String.valueOf(Tools.getScreenWidth(context)));
		props.put("screenDensity", String.valueOf(Tools.getScreenDensity(context)));
		// Cache information is added only when LocalStorage exists.
		if (LocalStorage.get() != null) {
			LocalStorage.get().appendCacheInfo(props);
		}
		return props;
	}

	public boolean isConnectionAlive() {
		final ComHandler handler = comHandler;
		// Alive means a handler exists, it holds no recorded exception and it reports itself
		// alive.
		return handler != null && handler.exception == null && handler.isConnectionAlive();
	}

	/**
	 * Says goodbye to the server and closes the transport.
	 */
	public void close() {
		final ComHandler handler = comHandler;
		// The field is cleared first, so isConnectionAlive turns false and no new packets are
		// queued while closing.
		comHandler = null;
		if (handler != null) {
			try {
				handler.sendClosePacket();
				// The half second pause lets the close packet go out before the transport is
				// closed.
				Tools.sleep(500);
			} catch (final Exception e) {
				LOGGER.error("error while closing the connection, " + e, e);
			}
			try {
				handler.closeConnection();
			} catch (final Exception e) {
				LOGGER.error("error while closing the connection, " + e, e);
			}
		}
		// Loading in the web view is stopped on the UI thread.
		if (currentWebView != null && context != null) {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					currentWebView.stopLoading();
				}
			});
		}
	}

	/**
	 * Drops the transport at once, without a close packet (the network is gone).
	 */
	public void closeConnection() {
		// Unlike close, comHandler stays set; isConnectionAlive then depends on the handler's own
		// state.
		final ComHandler handler = comHandler;
		if (handler != null) {
			try {
				handler.closeConnection();
			} catch (final IOException e) {
				LOGGER.error("error while closing the connection, " + e, e);
			}
		}
	}

	public void requestDisconnect() {
		disconnectTimer.requestDisconnect();
	}

	public void cancelDisconnect() {
		disconnectTimer.cancelDisconnect();
	}

	public void setConnectionRequired(final boolean connectionRequired) {
		this.connectionRequired = connectionRequired;
	}

	public void setNotificationServiceSuspended(final boolean notificationServiceSuspended) {
		this.notificationServiceSuspended = notificationServiceSuspended;
	}

	/**
	 * Queues a packet; false when there is no live connection or the queue refused it.
	 */
	public boolean sendPacket(final char type, final String path, final Map<String, String> properties, final byte[] data,
			final boolean showProgress) {
		// Both the missing-handler case and a send exception end in false, so callers need no try
		// block.
		final ComHandler handler = comHandler;
		if (handler == null || !isConnectionAlive()) {
			return false;
		}
		try {
			handler.sendMessage(type, path, properties, data, showProgress);
			return true;
		} catch (final Exception e) {
			LOGGER.error("cannot send packet " + type + " " + path + ", " + e, e);
			return false;
		}
	}

	public void sendMessage(final char type, final String path, final Map<String, String> properties, final byte[] data,
			final boolean showProgress) {
		if (!sendPacket(type, path, properties, data, showProgress)) {
			LOGGER.info("message " + type + " not sent, no connection");
		}
	}

	/*
	 * page loading
	 */

	public boolean load(final String url, final byte[] resource, final String bgColor, final boolean silent, final boolean force) {
		// The post data is taken and replaced before loading, so it is used up whether or not the
		// request goes out.
		final PostData data = postData;
		postData = new PostData();
		return load(url, resource, bgColor, silent, force, data);
	}

	/**
	 * Requests a page. The post data goes along as properties, the resource as binary data. A
	 * silent load shows no loading circle; a forced one is sent even while the same url loads.
	 *
	 * @return true when the request was queued
	 */
	public boolean load(final String url, final byte[] resource, final String bgColor, final boolean silent, final boolean force,
			final PostData data) {
		if (url == null) {
			return false;
		}
		// E.g. while "/im/chat" is loading, another non-forced load of "/im/chat" returns false; a
		// forced one is sent.
		if (!force && url.equals(currentLoadingUrl)) {
			LOGGER.debug("already loading " + url);
			return false;
		}
		// A connection is opened on demand; when that fails a non-silent load closes its progress,
		// and with connectionRequired the connection error dialog appears.
		if (!isConnectionAlive() && !connect(null)) {
			if (!silent) {
				closeProgress(false, connectionRequired);
			}
			return false;
		}
		if (bgColor != null) {
			currentRenderedData.setBgColor(bgColor);
		}
		// isFinishing is checked again inside, because the activity can start finishing before the
		// runnable runs.
		if (!silent && !context.isFinishing()) {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (!context.isFinishing()) {
						context.showDialog(DialogFactory.Type.LOADING_CIRCLE_DIALOG.ordinal());
					}
				}
			});
		}
		// Set before sending, so a concurrent duplicate is refused, and reset when the send fails.
		currentLoadingUrl = url;
		final Map<String, String> props = data != null && data.hasData() ? data.getProps() : null;
		// Only a non-silent load asks the handler to report progress.
		final boolean sent = sendPacket(MessageType.PAGE, url, props, resource, !silent);
		if (!sent) {
			currentLoadingUrl = null;
		}
		return sent;
	}

	/**
	 * Loads a shortcut (tab, menu, swipe); a page in the static page cache is shown at once.
	 */
	public void loadShortCutUrl(final String url, final boolean useStaticPageCache) {
		// A cached page is handled on the calling thread without a request; otherwise the page is
		// loaded on a new thread.
		if (useStaticPageCache && staticPageCache.hasPage(url)) {
			handleRenderedData(staticPageCache.getPage(url));
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				load(url, null, null, false, false);
			}
		}).start();
	}

	public String getCurrentLoadingUrl() {
		return currentLoadingUrl;
	}

	public PostData getPostData() {
		return postData;
	}

	public void setPostData(final PostData postData) {
		this.postData = postData;
	}

	public void setPostMedia(final String postMedia) {
		this.postMedia = postMedia;
	}

	public ContextData getContextData() {
		return contextData;
	}

	public void setContextData(final ContextData contextData) {
		this.contextData = contextData;
	}

	/*
	 * MessageHandler
	 */

	@Override
	public boolean messageReceived(final char type, final String path, final Map<String, String> properties, final byte[] data) {
		if (type == MessageType.OPEN) {
			storeProperties(properties);
			// The server's key becomes the scramble key of the live handler, and the cookie is
			// then updated on the UI thread.
			final String key = properties.get("key");
			if (key != null && comHandler != null) {
				comHandler.setScrambleKey(key);
			}
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					context.updateCookie();
				}
			});
		} else if (type == MessageType.PAGE) {
			// The loading url is cleared only by the reply with the same path, so an older page
			// arriving late does not unblock a newer request.
			if (path != null && path.equals(currentLoadingUrl)) {
				currentLoadingUrl = null;
			}
			storeProperties(properties);
			// The page's WBXML body is rendered to HTML for the web view.
			final RenderedData page = new JclRenderer(data, path, context.getPackageName()).renderWbxmlToHtml();
			handleRenderedData(page);
		} else if (type == MessageType.ASYNCHRONOUS) {
			handleAsynchronousMessage(properties, data);
		} else if (type == MessageType.SOUND) {
			// Sound packets without data are ignored.
			if (data != null && data.length > 0) {
				Tools.playSound(context, path, data, properties.get("mimeType"));
			}
		} else if (type == MessageType.IMAGE) {
			try {
				// The image is stored under the last path segment, e.g. "/img/a/b.png" becomes
				// "b.png", with the packet's cache date.
				LocalStorage.get().storeResource(path.substring(path.lastIndexOf('/') + 1), new ByteArrayInputStream(data),
						properties.get("cache-date"));
			} catch (final IOException e) {
				LOGGER.error("cannot store image " + path + ", " + e, e);
			}
		} else if (GAME_VERBS.indexOf(type) >= 0) {
			handleGameMessage(type, path, properties, data);
		}
		// Every packet type, known or not, reports true.
		return true;
	}

	@Override
	public void notifyTerminated(final Exception ioException) {
		notifyTerminated(ioException, false);
	}

	/**
	 * A failure while a connection is required shows the maintenance or connection error dialog.
	 */
	@Override
	public void notifyTerminated(final Exception ioException, final boolean disableAutomaticMessages) {
		currentLoadingUrl = null;
		// A null exception is a normal close: no dialog is shown.
		if (ioException == null) {
			LOGGER.info("connection closed.");
			return;
		}
		LOGGER.info("connection terminated: " + ioException);
		// A termination message of exactly "M" selects the maintenance dialog.
		final boolean isMaintenance = "M".equals(ioException.getMessage());
		if (!disableAutomaticMessages && context != null) {
			// The connection error dialog needs a required connection and an active activity; a
			// maintenance message shows its dialog either way.
			closeProgress(isMaintenance, connectionRequired && context.isActive());
		}
	}

	/**
	 * Removes the progress bar, then shows the maintenance dialog, else the connection error
	 * dialog, else removes the loading circle; each step is skipped while the activity finishes.
	 */
	private void closeProgress(final boolean isMaintenance, final boolean displayConnectionError) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!context.isFinishing())
					context.removeDialog(DialogFactory.Type.PROGRESSBAR_DIALOG.ordinal());
				if (isMaintenance && !context.isFinishing())
					context.showDialog(DialogFactory.Type.MAINTENANCE_DIALOG.ordinal());
				else if (displayConnectionError && !context.isFinishing())
					context.showDialog(DialogFactory.Type.CONNECTIONERROR_DIALOG.ordinal());
				else if (!context.isFinishing())
					context.removeDialog(DialogFactory.Type.LOADING_CIRCLE_DIALOG.ordinal());
			}
		});
	}

	@Override
	public void notifyProgress(final Character currentState, final int progress, final int traffic, final int totalSize) {
		// Progress is passed on only while a progress dialog exists and the total size is
		// positive; the dialog is checked again on the UI thread.
		if (context != null && context.getProgressDialog() != null && totalSize > 0) {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (context.getProgressDialog() != null) {
						context.getProgressDialog().setProgress(progress);
					}
				}
			});
		}
	}

	/**
	 * Server notifications: popup, vibration, tab indicator, chat snippet, badge story, busy
	 * indicator and static page expiry.
	 */
	private void handleAsynchronousMessage(final Map<String, String> params, final byte[] binData) {
		// Each notification part is handled on its own, so one message can carry any combination
		// of them.
		final String popupText = params.get("popupText");
		if (popupText != null) {
			final String url = params.get("url");
			// While connected and active the popup is a long toast; otherwise a system
			// notification opens the given url, unless social game notifications are suspended.
			if (notificationServiceSuspended && context.isActive()) {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Tools.popup(context, popupText, Toast.LENGTH_LONG, false);
					}
				});
			} else if (!Tools.isSocialGamesNotificationSuspended(context)) {
				Tools.displayNotification(context, popupText, url);
			}
		}
		// Vibration runs unless the setting is exactly "false"; a missing setting counts as
		// "true".
		if (params.containsKey("vibrate") && !"false".equals(Registry.get().get(RegKeys.VIBRATION_SETTING, "true"))) {
			getVibrator().vibrate(Integer.parseInt(params.get("vibrate")));
		}
		if (params.containsKey("newIndicatorToken") && context.getTabControlInterface() != null) {
			// The token is a server tab id, mapped to the client's tab before the indicator is
			// set.
			final int selectedTab = context.getTabControlInterface().getClientTab(Integer.parseInt(params.get("newIndicatorToken")));
			context.runOnUiThread(new TabUpdater(this, selectedTab));
		}
		// Binary data in a notification is played as its sound.
		if (binData != null && binData.length > 0) {
			Tools.playSound(context, "notification", binData, params.get("mimeType"));
		}
		final String storyTitle = params.get("storyTitle");
		if (storyTitle != null) {
			final BadgeStory story = new BadgeStory(storyTitle, params.get("storyDescription"), params.get("storyImageUrl"),
					params.get("storyLinkingUrl"));
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// A failing badge story dialog is logged and reported, not thrown on the UI
					// thread.
					try {
						DialogFactory.get().createBadgeStoryDialog(context, story).show();
					} catch (Exception e) {
						ConnectionService.LOGGER.error(LogTag.FACEBOOK, "cannot show badge story", e);
						Tools.sendException("cannot show badge story", e, "");
					}
				}
			});
		}
		final String receiverUserName = params.get("receiverUserName");
		// Queued offline messages to that user are removed and the sending views refreshed.
		if (receiverUserName != null && OfflineMessageService.get() != null) {
			OfflineMessageService.get().removeAllPerUsername(receiverUserName);
			context.runOnUiThread(new SendingUIsUpdater(this));
		}
		// A new chat message: the open chat page loads it as a snippet.
		final String snippetUrl = params.get("snippetUrl");
		final String chatRefUrl = params.get("chatRefUrl");
		// The snippet is loaded only when the message belongs to the chat on screen; the load is
		// silent and forced, so it shows no circle and is not refused by a load in flight.
		if (snippetUrl != null && chatRefUrl != null && chatRefUrl.equals(currentRenderedData.getChatRefUrl())) {
			if (params.containsKey("chatVibrate")) {
				getVibrator().vibrate(Integer.parseInt(params.get("chatVibrate")));
			}
			load(snippetUrl, null, null, true, true);
		}
		final String status = params.get("status");
		if (status != null) {
			// A status starting with 'S' removes the loading circle; any other status, empty
			// included, removes the progress bar.
			final Character type = status.length() > 0 ? Character.valueOf(status.charAt(0)) : null;
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (type != null && type.charValue() == 'S')
						context.removeDialog(DialogFactory.Type.LOADING_CIRCLE_DIALOG.ordinal());
					else
						context.removeDialog(DialogFactory.Type.PROGRESSBAR_DIALOG.ordinal());

				}
			});
		}
		// The value is a comma separated url list, e.g. "a,b" expires the pages "a" and "b".
		final String expire = params.get("androidStaticPageCacheExpire");
		if (expire != null) {
			staticPageCache.expirePages(expire.split(","));
		}
	}

	/**
	 * Game packets go to the running game; while no game view exists they wait and the game
	 * activity is started.
	 */
	private void handleGameMessage(final char type, final String path, final Map<String, String> properties, final byte[] data) {
		final Game game = Game.instance;
		// Without a game the packet is queued and the game activity started; the queue is replayed
		// once a game exists.
		if (game == null) {
			synchronized (pendingGameMessages) {
				pendingGameMessages.add(new Object[] { Character.valueOf(type), path, properties, data });
			}
			playGame();
			return;
		}
		try {
			// Queued packets are handed over first, in arrival order, so the game sees every
			// packet in the order it was received.
			synchronized (pendingGameMessages) {
				for (final Object[] m : pendingGameMessages) {
					game.handleMessage(((Character) m[0]).charValue(), (String) m[1], (Map<String, String>) m[2], (byte[]) m[3]);
				}
				pendingGameMessages.clear();
			}
			game.handleMessage(type, path, properties, data);
		} catch (final Exception e) {
			LOGGER.error("cannot handle game message " + type + ", " + e, e);
		}
	}

	/**
	 * Brings the game activity to the front.
	 */
	public void playGame() {
		// && binds tighter than ||: this returns when there is no context, or when the activity
		// finishes and no game exists; a finishing activity with a running game still starts the
		// game activity.
		if (context == null || context.isFinishing() && Game.instance == null) {
			return;
		}
		final Intent intent = new Intent(context, GameActivity.class);
		// REORDER_TO_FRONT brings a running game activity forward instead of starting a second
		// one.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		context.startActivity(intent);
	}

	/**
	 * After the connection was lost the server has no game any more: pending packets are dropped,
	 * and with finishGame the game view is closed as well.
	 */
	public void resetRunningGame(final boolean finishGame) {
		// Pending packets are always dropped; the game itself is finished only when asked, a game
		// runs and the connection is gone.
		synchronized (pendingGameMessages) {
			pendingGameMessages.clear();
		}
		if (finishGame && Game.hasRunningGame() && !isConnectionAlive()) {
			Game.cancelRunningGame();
			Game.finishGameView();
		}
	}

	/**
	 * Page properties go into the registry, where the rest of the client reads them.
	 */
	private void storeProperties(final Map<String, String> properties) {
		// Null or empty properties return here, so queued property callbacks wait for the next
		// non-empty call.
		if (properties == null || properties.isEmpty()) {
			return;
		}
		final Registry registry = Registry.get();
		// The old cache version is read before the loop overwrites it, so a change can be seen.
		final String oldCacheVersion = registry.get(RegKeys.CACHE_VERSION, null);
		for (final Map.Entry<String, String> e : properties.entrySet()) {
			if (e.getKey() != null && e.getValue() != null) {
				registry.set(e.getKey(), e.getValue());
			}
		}
		// A new ping interval takes effect on the live handler at once.
		final String pingTime = properties.get(RegKeys.PING_TIME_INTERVAL);
		if (pingTime != null && comHandler != null) {
			comHandler.setPingTimeInterval(Integer.parseInt(pingTime));
		}
		final String cacheVersion = properties.get(RegKeys.CACHE_VERSION);
		// The cache is cleared only when both versions exist and differ, e.g. "3" then "4"; the
		// first version ever received (old null) clears nothing.
		if (cacheVersion != null && oldCacheVersion != null && !cacheVersion.equals(oldCacheVersion)) {
			try {
				LocalStorage.get().clearCache();
			} catch (final IOException e) {
				LOGGER.error("cannot clear cache, " + e, e);
			}
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					context.getWebView().clearCache(true);
					context.getBackgroundWebView().clearCache(true);
				}
			});
		}
		final String indicatorTokens = properties.get(RegKeys.NEW_CONTENT_INDICATORS);
		// Each comma separated token is passed as a number straight to setNewContentIndicator,
		// without the getClientTab mapping that newIndicatorToken gets.
		if (indicatorTokens != null && indicatorTokens.length() > 0 && context.getTabControlInterface() != null) {
			final String[] tokens = indicatorTokens.split(",");
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					for (int i = 0; i < tokens.length; i++)
						getContext().getTabControlInterface().setNewContentIndicator(Integer.parseInt(tokens[i]));
				}
			});
		}
		// The rating callback is queued only while the app is not marked as rated, and runs in
		// this same call below.
		if (properties.containsKey(RegKeys.RATING_POPUP_TEXT) && !"true".equals(registry.get(RegKeys.APP_RATED, null))) {
			propertyRefreshedCallbacks.add(new OnPropertyRefreshedCallback() {
				@Override
				public void onPropertyRefreshed() {
					rateApp();
				}
			});
		}
		// The list is copied and cleared before running, so a callback that queues another leaves
		// it for the next call and the list is not changed while iterated.
		final List<OnPropertyRefreshedCallback> callbacks = new ArrayList<OnPropertyRefreshedCallback>(propertyRefreshedCallbacks);
		propertyRefreshedCallbacks.clear();
		for (final OnPropertyRefreshedCallback callback : callbacks) {
			callback.onPropertyRefreshed();
		}
	}

	/*
	 * rendering
	 */

	public RenderedData getCurrentRenderedData() {
		return currentRenderedData;
	}

	/**
	 * Shows a rendered page: a snippet goes into the chat page, a page of another layout starts
	 * its activity, every other page replaces the current one.
	 */
	public void handleRenderedData(final RenderedData data) {
		// A redirect page is not shown: its target is loaded, forced past any load in flight.
		if (data.getRedirect() != null) {
			load(data.getRedirect(), null, null, false, true);
			return;
		}
		if (data.getPageSnippet() != null) {
			handleSnippet(data);
			return;
		}
		// Pages with a cache rule and the cache's default static pages are kept by url for
		// loadShortCutUrl.
		if (data.getStaticPageCacheRule() != null || staticPageCache.isDefaultStaticCachePage(data.getUrl())) {
			staticPageCache.addPage(data.getUrl(), data);
		}
		if (data.getStaticPageCacheExpireRule() != null) {
			staticPageCache.expirePages(data.getStaticPageCacheExpireRule().split(","));
		}
		// goingBack is consumed here, so it affects only this one page.
		final boolean isBack = goingBack;
		goingBack = false;
		// A page handed to the activity of its layout arrives a second time, as a copy.
		final boolean samePage = currentRenderedData == data
				|| (data.getUrl() != null && data.getUrl().equals(currentRenderedData.getUrl()));
		// The old page goes onto history unless this is a back step, the same page again or the
		// placeholder; without a web view the scroll position is 0.
		if (!isBack && !samePage && !isPseudoContent(currentRenderedData)) {
			history.push(currentRenderedData);
			scrollHistory.push(Integer.valueOf(context.getWebView() != null ? context.getWebView().getScrollY() : 0));
		}
		// The page becomes current before the UI runnable runs, so code reading
		// currentRenderedData sees it at once.
		currentRenderedData = data;
		// A page of another layout starts that layout's activity, which shows it.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// When the activity takes the page for its layout, rendering and tracking are left
				// to it.
				if (!context.handleIntentRedirect(data)) {
					updateGui(data, isBack, true, true);
					trackPageView(data.getUrl());
				}
			}
		});
	}

	private void handleSnippet(final RenderedData nextPage) {
		// A snippet carrying a token confirms a queued offline message, which is removed.
		final String token = nextPage.getOfflineMessageToken();
		if (token != null && OfflineMessageService.get() != null) {
			OfflineMessageService.get().remove(token);
			context.runOnUiThread(new SendingUIsUpdater(this));
		}
		if (nextPage.isMyOwnChatMessage()) {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					context.updateChatSendButton(true);
				}
			});
		}
		// The overload flag is copied onto the current page, where the runnable below reads it.
		currentRenderedData.setSnippetOverload(nextPage.isSnippetOverload());
		final String text = nextPage.getCurrentPage();
		final boolean isSnippetOverload = nextPage.isSnippetOverload();
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A snippet marked "before" goes in through the pull down script; a null next pull
				// down url means the top is reached.
				boolean isPullDown = "before".equals(nextPage.getPageSnippet());
				if (isPullDown) {
					String newPullDownUrl = nextPage.getPullDownToLoadUrl();
					getCurrentRenderedData().setPullDownToLoadUrl(newPullDownUrl);
					boolean atTop = (newPullDownUrl == null);
					String pullDownSnippetJS = "javascript:loadPullDownSnippet('" + escapeJsString(text) + "', '" + String.valueOf(atTop) + "')";
					loadSnippetJS(context.getWebView(), pullDownSnippetJS, isPullDown);
				} else {
					// An overloaded snippet is not added through the pull up script; the new
					// message hint is shown instead.
					if (!isSnippetOverload) {
						String pullUpSnippetJS = "javascript:loadPullUpSnippet('" + escapeJsString(text) + "');"
								+ (getContext().isWebViewOnBottom() ? "scrollToEnd()" : "");
						loadSnippetJS(context.getWebView(), pullUpSnippetJS, isPullDown);
					}

					// The hint appears for others' messages when the view is not at the bottom or
					// the snippet was an overload.
					if (!nextPage.isMyOwnChatMessage()
							&& (!context.isWebViewOnBottom() || getCurrentRenderedData().isSnippetOverload()))
						context.showNewMessageHint();
				}
				context.removeDialog(DialogFactory.Type.LOADING_CIRCLE_DIALOG.ordinal());
			}
		});
	}

	private static String escapeJsString(final String value) {
		if (value == null)
			return null;
		StringBuilder sb = new StringBuilder(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '\\':
				sb.append("\\\\");
				break;
			case '\'':
				sb.append("\\'");
				break;
			case '"':
				sb.append("\\\"");
				break;
			case '\n':
				sb.append("\\n");
				break;
			case '\r':
				sb.append("\\r");
				break;
			default:
				if (c == 0x2028 || c == 0x2029)
					sb.append(String.format("\\u%04x", (int) c));
				else
					sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Puts the page on the screen; runs on the UI thread.
	 */
	public void updateGui(final RenderedData page, final boolean isBack, final boolean setTab, final boolean fade) {
		if (isBack) {
			// The scroll position is popped here on going back, matching the page gogoBack popped;
			// an empty stack gives 0.
			scrollY = scrollHistory.isEmpty() ? 0 : scrollHistory.pop().intValue();
		}
		// Posted to the UI thread; when already on it, runOnUiThread runs the work at once.
		context.runOnUiThread(new Runnable() {
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				int bgColor;
				// The page color is hex without '#'; layouts other than QEEP_STANDARD use the
				// activity's default color instead.
				bgColor = Color.parseColor("#" + page.getBgColor().toUpperCase());
				if (context.getCurrentLayout() != LayoutType.QEEP_STANDARD)
					bgColor = Color.parseColor("#" + context.getDefaultBackgroundColor());
				// A saved form view is shown on going back only when the page's current key has
				// input and a saved view exists; on going forward a form page's view is saved.
				boolean hasFormKey = page.getCurrentPageKey() != null && page.getKeysWithInput().contains(page.getCurrentPageKey());
				boolean showSavedFormPage = isBack && hasFormKey && canBackToFormPage();
				boolean saveFormPage = !isBack && isLastSubPageAFormPage();
				if (saveFormPage)
					pushToSavedFormStack(context.getWebView());
				setContextData(new ContextData());
				if (!page.isIgnoreTabs() && context.getTabControlInterface() != null) {
					context.getWebView().setBackgroundColor(bgColor);
					if (setTab) {
						// Tabs switch only when their visibility differs from the page's; going
						// forward the view is blanked first unless it was just saved.
						if (context.getTabControlInterface().isTabsVisible() != page.isShowTabs()) {
							if (!isBack)
								cleanWebView(context.getWebView(), saveFormPage);
							context.getTabControlInterface().switchTabs(page.isShowTabs());
							context.getTabControlInterface().setStatusText(
									page.getStatusText() != null ? page.getStatusText() : null, page.isShowLogo());
						}
					}
				}
				if (context.getTabControlInterface() != null && isBack)
					context.getTabControlInterface().showLogoBar(page.isShowLogoBar());
				if (context.getCurrentLayout() == LayoutType.CHAT) {
					// The gift button shows only when the page has a post input url; a system user
					// gets no status line.
					int giftVisibility = (page.getPostInputDataUrl() == null) ? android.view.View.GONE : android.view.View.VISIBLE;
					context.switchChatLayout(android.view.View.VISIBLE, giftVisibility);
					context.getChatNaviControlInterface().setFriendName(page.getTargetUserName());
					if (!page.isSystemUser()) {
						context.getChatNaviControlInterface().setStatus(page.getSubStatus());
						context.getChatNaviControlInterface().setStatusVisibility(android.view.View.VISIBLE);
					} else {
						context.getChatNaviControlInterface().setStatusVisibility(android.view.View.GONE);
					}
					context.getChatNaviControlInterface().setGiftButtonUrl(page.getGiftDonateUrl());
				}
				// Dark backgrounds get the light circle, e.g. "#000000" parses to -16777216, below
				// the limit, while "#FFFFFF" gives -1.
				context.setUseLightLoadingCircle(bgColor < -13000000);
				context.getContentView().setBackgroundColor(bgColor);

				// This page color gets a fixed pair of ad colors; any other uses the page color
				// with black.
				if ("ebffb9".equalsIgnoreCase(page.getBgColor()))
					context.setAdvertisingBackgroundColor(Color.parseColor("#e7ff9d"), Color.parseColor("#c3e62d"));
				else
					context.setAdvertisingBackgroundColor(bgColor, Color.BLACK);

				if (fade) {
					try {

						// Saving or showing a form view recreates the current one so the saved
						// view keeps its content; otherwise the current view is blanked.
						if (saveFormPage || showSavedFormPage) {
							getContext().recreateWebView(currentWebView, bgColor);
						} else {
							cleanWebView(currentWebView, false);
						}

						// Unless a saved form view is shown, a new background web view becomes the
						// current one.
						if (!showSavedFormPage)
							setCurrentWebView(getContext().addNewBackgroundWebView(bgColor));

					} catch (RuntimeException f) {
						// A web view failure is reported with the page url and then thrown again.
						Tools.sendException("(webview-error)", f, page.getUrl());
						throw f;
					}
				} else {
					setCurrentWebView(getContext().getWebView());
				}

				if (setTab && context.getTabControlInterface() != null) {
					// A page without a tab uses server tab 0, mapped to the client's tab.
					int serverTab = page.getCurrentTab() != null ? page.getCurrentTab().intValue() : 0;
					context.getTabControlInterface().setCurrentTab(
							context.getTabControlInterface().getClientTab(serverTab));
				}

				// Rendering is timed only when debug logging is on.
				long startTime = 0;
				if (ConnectionService.LOGGER.isDebugEnabled())
					startTime = System.currentTimeMillis();
				if (!showSavedFormPage) {
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
						currentWebView.setInitialScale(100);
					currentWebView.loadDataWithBaseURL(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 ? "qeep://qeep.mobi/" : "",
							page.getCurrentPage(), "text/html", "UTF-8", null);
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH || (Build.MODEL != null && Build.MODEL.startsWith("Nokia_X")))
						currentWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
				} else {
					getContext().showSavedFormWebview();
					setCurrentWebView(getContext().getWebView());
				}
				if (ConnectionService.LOGGER.isDebugEnabled())
					ConnectionService.LOGGER.debug("rendering took " + (System.currentTimeMillis() - startTime) + "ms");

				// Mediation is read from the registry on every page; a banner is activated once
				// when none exists and an ad layout does.
				boolean adMediationActive = Boolean.parseBoolean(Registry.get().get("androidAdmobMediationActive", "false"));
				if (adMediationActive && context.getCurrentAdView() == null && context.getAdLayout() != null)
					context.activateAdvertising();

				// With mediation the page decides between suppressing and allowing the banner;
				// without it current advertising is removed.
				if (adMediationActive && page.isAdOnPageDeactivated()) {
					context.suppressBannerAd();
				} else if (adMediationActive && !page.isAdOnPageDeactivated()) {
					context.allowBannerAd();
				} else {
					context.removeCurrentAdvertising(false);
				}
			}
		});
	}

	/**
	 * Content that is no page (yet): the placeholder, or a page cleared by the client.
	 */
	public boolean isPseudoContent(final RenderedData data) {
		// Null data, a null page or a null page key all count as pseudo content, which is never
		// pushed onto history.
		return data == null || data.getCurrentPage() == null || data.getCurrentPageKey() == null;
	}

	public void clearCurrentRenderedDataContent() {
		if (currentRenderedData != null) {
			// Clearing page and key makes the current page pseudo content, so the next page does
			// not push it onto history.
			currentRenderedData.setCurrentPage(null, null);
		}
	}

	/**
	 * Checks the same four sources goBack uses, in any order.
	 */
	public boolean canGoBack() {
		return currentRenderedData != null
				&& (currentRenderedData.getForcedBackurl() != null || !currentRenderedData.isEmptyHistory() || !history.isEmpty()
						|| currentRenderedData.getFixedBackUrl() != null);
	}

	/**
	 * Back: a forced back url, the sub page history of the page, the page history, then the fixed
	 * back url.
	 */
	public void goBack() {
		final RenderedData current = currentRenderedData;
		if (current.getForcedBackurl() != null) {
			loadInBackground(current.getForcedBackurl());
		} else if (current.pullCurrentPageFromHistory()) {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					currentWebView.setInitialScale(100);
					// This call uses an empty base URL, unlike the page rendering in updateGui.
					currentWebView.loadDataWithBaseURL("", getCurrentRenderedData().getCurrentPage(), "text/html", "UTF-8", null);
				}
			});
		} else if (!history.isEmpty()) {
			// goingBack keeps handleRenderedData from pushing the popped page again and makes
			// updateGui pop its scroll position.
			goingBack = true;
			handleRenderedData(history.pop());
		} else if (current.getFixedBackUrl() != null) {
			loadInBackground(current.getFixedBackUrl());
		}
	}

	/**
	 * Loads the back URL with the same arguments loadShortCutUrl uses.
	 */
	private void loadInBackground(final String backUrl) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				load(backUrl, null, null, false, false);
			}
		}).start();
	}

	/**
	 * Forgets all pages (exit).
	 */
	public void clearHistory() {
		// Both stacks are cleared together, keeping them in step; static pages are expired and the
		// web view cache is cleared on the UI thread.
		history.clear();
		scrollHistory.clear();
		lastSavedFormWebview.clear();
		staticPageCache.expireAllPages();
		if (context.getWebView() != null) {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					context.getWebView().clearCache(true);
				}
			});
		}
	}

	public int getScrollY() {
		return scrollY;
	}

	/**
	 * @return the scroll position to restore, once
	 */
	public int consumeScrollY() {
		// E.g. after a back step restored 340, the first call returns 340 and the next 0.
		final int y = scrollY;
		scrollY = 0;
		return y;
	}

	boolean isLastSubPageAFormPage() {
		return currentRenderedData != null && currentRenderedData.getCurrentPageKey() != null
				&& currentRenderedData.getKeysWithInput().contains(currentRenderedData.getCurrentPageKey());
	}

	boolean canBackToFormPage() {
		return !lastSavedFormWebview.isEmpty();
	}

	void pushToSavedFormStack(final WebView webView) {
		lastSavedFormWebview.push(webView);
	}

	public Stack<WebView> getLastSavedFormWebview() {
		return lastSavedFormWebview;
	}

	void setCurrentWebView(final WebView webView) {
		currentWebView = webView;
	}

	/**
	 * Empties a web view; a saved form web view keeps its content.
	 */
	void cleanWebView(final WebView webView, final boolean saved) {
		// A saved view keeps its content; any other view stops loading and shows a blank page.
		if (webView != null && !saved) {
			webView.stopLoading();
			webView.loadUrl("about:blank");
		}
	}

	/**
	 * Runs the snippet script; after a pull down the view is nudged until its height changed.
	 */
	void loadSnippetJS(final WebView webView, final String js, final boolean isPullDown) {
		// The height is read before the script runs, so the loop can see when new content changed
		// it.
		final int oldContentHeight = webView.getContentHeight();
		webView.loadUrl(js);
		if (isPullDown) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					int count = 0;
					// The height is shared between the polling thread and the UI runnable, hence
					// the atomic value.
					final AtomicInteger contentHeight = new AtomicInteger(oldContentHeight);
					// Stops after at most 500 tries at 100 ms each, about 50 seconds. getContentHeight is read
					// on the UI thread.
					while ((contentHeight.get() == oldContentHeight) && (count < 500)) {
						getContext().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Scrolling up and back down by 500 px and invalidating makes the view
							// redraw with the new content.
							webView.scrollBy(0, -500);
							webView.invalidate();
							webView.scrollBy(0, 500);
							contentHeight.set(webView.getContentHeight());
						}
					});
						Tools.sleep(100L);
						count++;
					}
					// More than 100 tries, about 10 seconds, are reported.
					if (count > 100)
						Tools.sendException("(chat-page-refresh)", new Exception("page refresh took too long, " + count + " retries!"),
								"/im/chat");
				}
			}).start();
		}
	}

	/**
	 * Sets the text of the element the selector names in the current page.
	 */
	public void applyTextForTag(final String tag, final String text) {
		// The selector has only its single quotes escaped, the text is fully escaped; only the
		// first matching element gets the value, and nothing happens without a match.
		final String js = "javascript:(function() {var e = document.querySelector('" + tag.replace("'", "\\'")
				+ "'); if (e) { e.value = '" + escapeJsString(text) + "'; }})()";
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				context.getWebView().loadUrl(js);
			}
		});
	}

	/*
	 * swipe hint
	 */

	public void setLastViewSwiped(final boolean lastViewSwiped) {
		this.lastViewSwiped = lastViewSwiped;
	}

	/**
	 * Shows the swipe hint once, on the first page that can be swiped.
	 */
	public void showSwipeIfNecessary() {
		final RenderedData data = currentRenderedData;
		// No hint when the last view was swiped, the page hides the arrow, there is no swipe url
		// or the hint was shown before.
		if (data == null || lastViewSwiped || data.isForceHideSwipeArrow()
				|| (data.getSwipeLeftUrl() == null && data.getSwipeRightUrl() == null)
				|| Registry.get().getBoolean("swipeHintShown", false)) {
			return;
		}
		// The flag is stored before the thread starts, so the hint appears once even if called
		// again at once.
		Registry.get().set("swipeHintShown", true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The hint appears after one second and is removed two seconds later; the web view
				// is then redrawn and laid out again.
				Tools.sleep(1000L);
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						context.showDialog(DialogFactory.Type.SWIPE_HINT_DIALOG.ordinal());
					}
				});
				Tools.sleep(2000L);
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						context.removeDialog(DialogFactory.Type.SWIPE_HINT_DIALOG.ordinal());
						currentWebView.invalidate();
						currentWebView.forceLayout();
					}
				});
			}
		}).start();
	}

	/*
	 * rating, dialogs, analytics
	 */

	/**
	 * Asks for a rating two seconds later, unless the app was rated.
	 */
	void rateApp() {
		// Checked when the callback runs, since the app may have been rated after it was queued.
		if ("true".equals(Registry.get().get(RegKeys.APP_RATED, null))) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				Tools.sleep(2000L);
				showDialog(DialogFactory.Type.RATING_DIALOG.ordinal());
			}
		}).start();
	}

	/**
	 * Shows the dialog anew on the UI thread.
	 */
	void showDialog(final int id) {
		context.runOnUiThread(new DialogUpdater(this, id));
	}

	private void trackPageView(final String url) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String host = Registry.get().get("config.host", null);
					// The tracker is built on the first page view; a host starting with "qeep64."
					// uses the property name with the "_TESTENV" suffix and verbose logging.
					if (gaTracker == null) {
						String propertyName = "GOOGLE_ANALYTICS_TRACKER_ID";
						if (host != null && host.startsWith("qeep64.")) {
							GoogleAnalytics.getInstance(context).getLogger().setLogLevel(LogLevel.VERBOSE);
							propertyName += "_TESTENV";
						}
						gaTracker = GoogleAnalytics.getInstance(context).getTracker(
								Tools.getPropertyFromMetaData(context, propertyName));
						gaTracker.set("PlayServicesAvailable", ((QeepApplication) context.getApplication())
								.isPlayServicesAvailable() ? "true" : "false");
						// Hits are dispatched every 15 seconds.
						GAServiceManager.getInstance().setLocalDispatchPeriod(15);
					}

					// "&cd" sets the screen name to the page url before the app view hit is sent.
					gaTracker.set("&cd", url);
					gaTracker.send(MapBuilder.createAppView().build());
					if (host != null && host.startsWith("qeep64."))
						ConnectionService.LOGGER.info("logging resource to Google Analytics: " + url);
				} catch (Exception e) {
					// Analytics errors are logged and reported and never reach the caller.
					ConnectionService.LOGGER.error("exception during google analytics call, " + e, e);
					Tools.sendException("(exception during google analytics call)", e, url);
				}
			}
		}).start();
	}

	/*
	 * device
	 */

	public Vibrator getVibrator() {
		return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public void updateLocation(final Location location) {
		// The location is sent with the next OPEN packet.
		this.location = location;
	}

	/**
	 * Starts the camera; the photo goes to the next gallery file name, which the camera gets as a
	 * content URI of the app's FileProvider with leave to write it.
	 */
	public void shootPhoto() {
		final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The content URI uses the authority package name + ".fileprovider"; the result comes back
		// with the SHOOT_PHOTO ordinal as request code.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
				new File(MediaGallery.get().getNextFilename())));
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivityForResult(intent, Actions.SHOOT_PHOTO.ordinal());
	}

	/**
	 * Posts the photo to the url the page gave with setPostMedia.
	 */
	public void uploadPhoto(final Bitmap bitmap, final ExifInterface exif, final boolean fromCamera) throws IOException {
		// Without a post url from the page nothing is uploaded.
		if (postMedia == null) {
			LOGGER.error("no post url for the photo");
			return;
		}
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				context.showDialog(DialogFactory.Type.PROGRESSBAR_DIALOG.ordinal());
			}
		});
		final PostData data = new PostData();
		data.put("fromCamera", String.valueOf(fromCamera));
		if (exif != null) {
			// The EXIF orientation is sent along, ORIENTATION_NORMAL when the tag is missing.
			data.put("orientation", String.valueOf(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)));
		}
		// A silent forced load: the progress bar shown above is used instead of the loading
		// circle, and a load in flight does not block it; a failed request swaps it for the
		// failure dialog.
		if (!load(postMedia, Tools.bitmapToByteArray(bitmap), null, true, true, data)) {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					context.removeDialog(DialogFactory.Type.PROGRESSBAR_DIALOG.ordinal());
					context.showDialog(DialogFactory.Type.PHOTO_UPLOAD_FAILED.ordinal());
				}
			});
		}
	}

	/**
	 * Callback invoked when a property was refreshed.
	 */
	interface OnPropertyRefreshedCallback {
		void onPropertyRefreshed();
	}

	/**
	 * Removes and shows again the dialog with the given id.
	 */
	static class DialogUpdater implements Runnable {
		private final ConnectionService service;
		private final int id;

		DialogUpdater(ConnectionService service, int id) {
			this.service = service;
			this.id = id;
		}

		public void run() {
			// Removing first drops the cached dialog, so showDialog builds it anew with current
			// content.
			service.context.removeDialog(id);
			service.context.showDialog(id);
		}
	}

	/**
	 * Updates the sending UIs of the context.
	 */
	static class SendingUIsUpdater implements Runnable {
		private final ConnectionService service;

		SendingUIsUpdater(ConnectionService service) {
			this.service = service;
		}

		public void run() {
			// Refreshes the views that show messages still being sent.
			service.context.updateSendingUIs();
		}
	}

	/**
	 * Sets the new content indicator on the given tab.
	 */
	static class TabUpdater implements Runnable {
		private final ConnectionService service;
		private final int selectedTab;

		TabUpdater(ConnectionService service, int selectedTab) {
			this.service = service;
			this.selectedTab = selectedTab;
		}

		public void run() {
			service.context.getTabControlInterface().setNewContentIndicator(selectedTab);
		}
	}

	/**
	 * This object is used as runnable to handle disconnect orders. It will
	 * initiate a disconnection if {@link #disconnectRequest} is true and the
	 * request gives the thread a grace period to react if the disconnect is not
	 * valid.
	 *
	 * @see #requestDisconnect()
	 * @see #cancelDisconnect()
	 */
	static class DisconnectTimer implements Runnable {
		/** Grace period in milliseconds before a requested disconnect is executed. */
		private static final long DISCONNECT_RESOLUTION = 180000L;

		/**
		 * Volatile because other threads set and clear it while the timer thread reads it.
		 */
		private volatile boolean disconnectRequest = false;
		private final ConnectionService service;

		public DisconnectTimer(ConnectionService service) {
			this.service = service;
		}

		/**
		 * After a {@link DisconnectTimer} was requested to disconnect a phone
		 * it has to be canceled if qeep is to be used again.
		 */
		public void requestDisconnect() {
			disconnectRequest = true;
		}

		/**
		 * Cancels a pending disconnect.
		 *
		 * @see #requestDisconnect()
		 */
		public void cancelDisconnect() {
			disconnectRequest = false;
		}

		/*
		 * Runnable interface
		 */

		public void run() {
			// Checks for a request once per second for as long as it is the service's timer.
			while (service.disconnectTimer == this) {
				Tools.sleep(1000);
				if (disconnectRequest) {
					long start = System.currentTimeMillis();
					// Wait for the grace period, a cancel stops the disconnect.
					while (disconnectRequest && start + DISCONNECT_RESOLUTION > System.currentTimeMillis()) {
						Tools.sleep(1000);
					}
					if (disconnectRequest) {
						ConnectionService.LOGGER.info("disconnecting from qeep...");
						service.close();
						disconnectRequest = false;
						// After closing, popups become system notifications again and a lost
						// connection shows no error dialog.
						ConnectionService.get().setNotificationServiceSuspended(false);
						ConnectionService.get().setConnectionRequired(false);
					}
				}
			}
		}
	}
}
