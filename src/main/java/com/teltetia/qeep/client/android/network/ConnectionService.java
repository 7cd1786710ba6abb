package com.teltetia.qeep.client.android.network;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.facebook.appevents.AppEventsConstants;
import com.teltetia.qeep.client.android.AbstractActivity;
import com.teltetia.qeep.client.android.BuildConfig;
import com.teltetia.qeep.client.android.ContentWebViewFragment;
import com.teltetia.qeep.client.android.actions.IncomingTask;
import com.teltetia.qeep.client.android.actions.InviteFriendTask;
import com.teltetia.qeep.client.android.actions.NotificationTask;
import com.teltetia.qeep.client.android.actions.NotifyUpdatedDataTask;
import com.teltetia.qeep.client.android.actions.ParamKeys;
import com.teltetia.qeep.client.android.actions.RemoveOfflineTask;
import com.teltetia.qeep.client.android.ads.AdmobInterstitialHandler;
import com.teltetia.qeep.client.android.ads.InterstitialHandler;
import com.teltetia.qeep.client.android.lib.core.BadgeStory;
import com.teltetia.qeep.client.android.chat.ChatSnippetTask;
import com.teltetia.qeep.client.android.chat.OfflineMessageService;
import com.teltetia.qeep.client.android.facebook.FacebookConnector;
import com.teltetia.qeep.client.android.friendzoo.FriendZooActivity;
import com.teltetia.qeep.client.android.gaming.Game;
import com.teltetia.qeep.client.android.gaming.GameActivity;
import com.teltetia.qeep.client.android.media.LocalStorage;
import com.teltetia.qeep.client.android.media.MediaGallery;
import com.teltetia.qeep.client.android.rendering.JclRenderer;
import com.teltetia.qeep.client.android.rendering.LayoutType;
import com.teltetia.qeep.client.android.rendering.RenderedData;
import com.teltetia.qeep.client.android.ui.DialogFactory;
import com.teltetia.qeep.client.android.ui.TabControl;
import com.teltetia.qeep.client.android.utils.IntentActions;
import com.teltetia.qeep.client.android.utils.LogTag;
import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.RegKeys;
import com.teltetia.qeep.client.android.utils.Registry;
import com.teltetia.qeep.client.android.utils.Tools;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

/**
 * The one connection of the web view screens to the qeep server. It keeps the transport
 * ({@link ComHandler}), receives the server's packets as {@link MessageHandler}, shows rendered
 * pages in the current activity, runs the server's commands and keeps the page history for going
 * back.
 */
public class ConnectionService implements MessageHandler {

	private static final Logger LOGGER = new Logger(ConnectionService.class);

	/** Game packets carry one of these verbs; they go to the running {@link Game}. */
	private static final String GAME_VERBS = "ftgarb";

	/** The form the page script posts a plain login to. */
	private static final String LOGIN_URL = "/navigation/login";

	/** Grace period in milliseconds before a requested disconnect is executed. */
	private static final long DISCONNECT_RESOLUTION = 180000L;

	private static ConnectionService instance;

	private AbstractActivity context;
	private ComHandler comHandler;
	private RenderedData currentRenderedData;
	private final Stack<RenderedData> history = new Stack<RenderedData>();
	private final Stack<WebView> lastSavedFormWebview = new Stack<WebView>();
	private final StaticPageCache staticPageCache;
	private final List<Object[]> pendingGameMessages = new ArrayList<Object[]>();
	private ContextData contextData = new ContextData();
	private PostData postData = new PostData();
	private String postMedia;
	private String currentLoadingUrl;
	private Location location;
	private boolean lastViewSwiped;
	private boolean connectionRequired;
	private boolean goingBack;
	private volatile boolean disconnectRequest;
	private FriendZooActivity friendZooActivity;
	private InterstitialHandler interstitialHandler;

	private ConnectionService(final AbstractActivity context) {
		this.context = context;
		this.currentRenderedData = new RenderedData(context.getDefaultBackgroundColor(), false);
		this.staticPageCache = new StaticPageCache(context.getApplicationContext());
		new Thread(new Runnable() {
			@Override
			public void run() {
				runDisconnectTimer();
			}
		}, "DisconnectTimer").start();
	}

	/**
	 * Creates the service on first use; later calls hand it the activity now in front.
	 */
	public static synchronized void init(final AbstractActivity activity) {
		if (instance == null) {
			instance = new ConnectionService(activity);
		} else {
			instance.context = activity;
			if (instance.interstitialHandler != null) {
				instance.interstitialHandler.setContext(activity);
			}
		}
	}

	public static ConnectionService get() {
		return instance;
	}

	public AbstractActivity getContext() {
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
		if (isConnectionAlive()) {
			return true;
		}
		final Registry registry = Registry.get();
		final String host = serverName != null ? serverName : registry.get(RegKeys.SERVER_NAME, getDefaultHost());
		final ComHandler handler = new ComHandler(this, null, context.getApplicationContext(), System.getProperty("http.agent"));
		try {
			try {
				handler.socketConnect(host, Integer.parseInt(registry.get(RegKeys.SOCKET_PORT, ComHandler.DEFAULT_SOCKET_PORT)),
						Integer.parseInt(registry.get(RegKeys.SOCKET_TIMEOUT, "10")));
			} catch (final IOException e) {
				LOGGER.info("socket connection failed, using http: " + e);
				handler.httpConnect(host, Integer.parseInt(registry.get(RegKeys.HTTP_PORT, ComHandler.DEFAULT_HTTP_PORT)),
						Integer.parseInt(registry.get(RegKeys.HTTP_TIMEOUT, "10")), false);
			}
			final String pingTime = registry.get(RegKeys.PING_TIME_INTERVAL, null);
			if (pingTime != null) {
				handler.setPingTimeInterval(Integer.parseInt(pingTime));
			}
			comHandler = handler;
			handler.sendMessage(MessageType.OPEN, "", createOpenProperties(), null, false);
		} catch (final Exception e) {
			LOGGER.error("cannot connect to " + host + ", " + e, e);
			comHandler = null;
			try {
				handler.closeConnection();
			} catch (final Exception ce) {
				LOGGER.error("error while closing the connection, " + ce, ce);
			}
			return false;
		}
		return true;
	}

	/**
	 * The server of this app, as given by the build.
	 */
	private static String getDefaultHost() {
		return URI.create(BuildConfig.API_BASE_URL).getHost();
	}

	private Map<String, String> createOpenProperties() {
		final Registry registry = Registry.get();
		final Map<String, String> props = new HashMap<String, String>();
		final String[] keys = { "uid", RegKeys.SESSION_IDENT, "lang", "recruitment", RegKeys.CLOUD_MESSAGING,
				"androidLocation", "androidLocationTs", "facebookId", "googleId" };
		for (final String key : keys) {
			final String value = registry.get(key, null);
			if (value != null) {
				props.put(key, value);
			}
		}
		if (!props.containsKey("lang")) {
			props.put("lang", Locale.getDefault().getLanguage());
		}
		if (location != null) {
			props.put("androidLocation", location.getLatitude() + ";" + location.getLongitude());
			props.put("androidLocationTs", String.valueOf(location.getTime()));
		}
		props.put("uuid", Tools.getUUID());
		props.put("clientVersion", String.valueOf(Tools.getVersionCode(context, context.getPackageName())));
		props.put("androidSdk", String.valueOf(Build.VERSION.SDK_INT));
		props.put("screenWidth", String.valueOf(Tools.getScreenWidth(context)));
		props.put("screenDensity", String.valueOf(Tools.getScreenDensity(context)));
		if (LocalStorage.get() != null) {
			LocalStorage.get().appendCacheInfo(props);
		}
		return props;
	}

	public boolean isConnectionAlive() {
		final ComHandler handler = comHandler;
		return handler != null && handler.exception == null && handler.isConnectionAlive();
	}

	/**
	 * Says goodbye to the server and closes the transport.
	 */
	private void close() {
		final ComHandler handler = comHandler;
		comHandler = null;
		if (handler != null) {
			try {
				handler.sendClosePacket();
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
	}

	/**
	 * Drops the transport at once, without a close packet (the network is gone).
	 */
	public void closeConnection() {
		final ComHandler handler = comHandler;
		comHandler = null;
		if (handler != null) {
			try {
				handler.closeConnection();
			} catch (final IOException e) {
				LOGGER.error("error while closing the connection, " + e, e);
			}
		}
	}

	/**
	 * The connection is closed after a grace period unless it is cancelled before.
	 */
	public void requestDisconnect() {
		disconnectRequest = true;
	}

	public void cancelDisconnect() {
		disconnectRequest = false;
	}

	private void runDisconnectTimer() {
		while (true) {
			Tools.sleep(1000);
			if (disconnectRequest) {
				final long start = System.currentTimeMillis();
				// Wait for the grace period, a cancel stops the disconnect.
				while (disconnectRequest && start + DISCONNECT_RESOLUTION > System.currentTimeMillis()) {
					Tools.sleep(1000);
				}
				if (disconnectRequest) {
					LOGGER.info("disconnecting from qeep...");
					close();
					disconnectRequest = false;
					setConnectionRequired(false);
				}
			}
		}
	}

	public void setConnectionRequired(final boolean connectionRequired) {
		this.connectionRequired = connectionRequired;
	}

	/**
	 * Queues a packet; false when there is no live connection or the queue refused it.
	 */
	public boolean sendPacket(final char type, final String path, final Map<String, String> properties, final byte[] data,
			final boolean showProgress) {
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

	/**
	 * Requests a page with the post data collected so far.
	 */
	public boolean load(final String url, final byte[] resource, final String bgColor, final boolean silent, final boolean force) {
		final PostData data = postData;
		postData = new PostData();
		return load(url, resource, bgColor, silent, force, data, true);
	}

	/**
	 * Requests a page. The post data goes along as properties, the resource as binary data. A
	 * silent load shows no loading circle; a forced one is sent even while the same url loads. A
	 * load that tracks its url is what getCurrentLoadingUrl reports until the page arrives.
	 *
	 * @return true when the request was queued
	 */
	public boolean load(final String url, final byte[] resource, final String bgColor, final boolean silent, final boolean force,
			final PostData data, final boolean trackLoadingUrl) {
		if (url == null) {
			return false;
		}
		if (!force && url.equals(currentLoadingUrl)) {
			LOGGER.debug("already loading " + url);
			return false;
		}
		if (!isConnectionAlive() && !connect(null)) {
			if (!silent) {
				closeProgress(false, connectionRequired);
			}
			return false;
		}
		if (bgColor != null) {
			currentRenderedData.setBgColor(bgColor);
		}
		if (!silent) {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					context.showProgressCircle();
				}
			});
		}
		if (trackLoadingUrl) {
			currentLoadingUrl = url;
		}
		final Map<String, String> props = data != null && data.hasData() ? data.getProps() : null;
		final boolean sent = sendPacket(MessageType.PAGE, url, props, resource, !silent);
		if (!sent && trackLoadingUrl) {
			currentLoadingUrl = null;
		}
		return sent;
	}

	/**
	 * Loads a shortcut (tab, menu, link); a page in the static page cache is shown at once.
	 */
	public void loadShortCutUrl(final String url) {
		if (staticPageCache.hasPage(url)) {
			handleRenderedData(staticPageCache.getPage(url), null);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				load(url, null, null, false, false);
			}
		}).start();
	}

	/**
	 * Logs in with the given credentials through the server's login form.
	 */
	public void login(final String username, final String password) {
		final PostData data = new PostData();
		data.put("selected", "postUrl");
		data.put("postUrl", LOGIN_URL);
		data.put("username", username);
		data.put("password", password);
		new Thread(new Runnable() {
			@Override
			public void run() {
				load(LOGIN_URL, null, null, false, true, data, true);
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

	public StaticPageCache getStaticPageCache() {
		return staticPageCache;
	}

	public FriendZooActivity getFriendZooActivity() {
		return friendZooActivity;
	}

	public void setFriendZooActivity(final FriendZooActivity friendZooActivity) {
		this.friendZooActivity = friendZooActivity;
	}

	/**
	 * Runs the actions a page url asks for when it is opened.
	 */
	public void checkUrlActions(final String url) {
		if (url != null && url.contains("showInterstitial=true")) {
			showInterstitial(url);
		}
	}

	private void showInterstitial(final String url) {
		if (interstitialHandler == null) {
			interstitialHandler = new AdmobInterstitialHandler(context);
		}
		interstitialHandler.displayAdIfAvailable(url);
	}

	/*
	 * MessageHandler
	 */

	@Override
	public boolean messageReceived(final char type, final String path, final Map<String, String> properties, final byte[] data) {
		if (type == MessageType.OPEN) {
			storeProperties(properties);
			final String key = properties.get("key");
			if (key != null && comHandler != null) {
				comHandler.setScrambleKey(key);
			}
			onOpened();
		} else if (type == MessageType.PAGE) {
			if (path != null && path.equals(currentLoadingUrl)) {
				currentLoadingUrl = null;
			}
			storeProperties(properties);
			final RenderedData page = new JclRenderer(data, path, context.getPackageName()).renderWbxmlToHtml();
			handleRenderedData(page, null);
		} else if (type == MessageType.ASYNCHRONOUS) {
			handleAsynchronousMessage(properties, data);
		} else if (type == MessageType.SOUND) {
			if (data != null && data.length > 0) {
				Tools.playSound(context, path, data, properties.get("mimeType"));
			}
		} else if (type == MessageType.IMAGE) {
			try {
				LocalStorage.get().storeResource(path.substring(path.lastIndexOf('/') + 1), new ByteArrayInputStream(data),
						properties.get("cache-date"));
			} catch (final IOException e) {
				LOGGER.error("cannot store image " + path + ", " + e, e);
			}
		} else if (GAME_VERBS.indexOf(type) >= 0) {
			handleGameMessage(type, path, properties, data);
		}
		return true;
	}

	/**
	 * The session is open: messages written while offline go out, and the data that needs a
	 * session is fetched.
	 */
	private void onOpened() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (OfflineMessageService.get() != null) {
					OfflineMessageService.get().invokeBackgroundSending();
				}
				try {
					new FacebookConnector().checkAndRetrieveOauth2Token();
				} catch (final RuntimeException e) {
					LOGGER.error(LogTag.FACEBOOK, "cannot retrieve the oauth token, " + e);
				}
			}
		}).start();
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Registry.get().loadSystemSettings();
				if ("true".equals(Registry.get().get(RegKeys.USER_INFO_REQUEST, null))
						&& !Registry.get().getBoolean(RegKeys.USER_INFO_SEND, false)) {
					context.requestUserInfo();
				}
			}
		});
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
		if (ioException == null) {
			LOGGER.info("connection closed.");
			return;
		}
		LOGGER.info("connection terminated: " + ioException);
		final boolean isMaintenance = "M".equals(ioException.getMessage());
		if (!disableAutomaticMessages && context != null) {
			closeProgress(isMaintenance, connectionRequired && context.isActive());
		}
	}

	/**
	 * Closes the progress indicators, then shows at most one follow-up dialog.
	 */
	private void closeProgress(final boolean isMaintenance, final boolean displayConnectionError) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				context.hideProgressCircle();
				if (context.isFinishing()) {
					return;
				}
				context.removeDialog(DialogFactory.Type.PROGRESSBAR_DIALOG.ordinal());
				// Maintenance takes precedence over a connection error.
				if (isMaintenance) {
					context.showDialog(DialogFactory.Type.MAINTENANCE_DIALOG.ordinal());
				} else if (displayConnectionError) {
					context.showDialog(DialogFactory.Type.CONNECTIONERROR_DIALOG.ordinal());
				}
			}
		});
	}

	@Override
	public void notifyProgress(final Character currentState, final int progress, final int traffic, final int totalSize) {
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
	 * Server commands. Each one is a task that turns the parameters into actions; a badge story,
	 * a status and a purchase event may come along with any of them.
	 */
	private void handleAsynchronousMessage(final Map<String, String> params, final byte[] binData) {
		final IncomingTask task;
		if (params.containsKey(ParamKeys.notifyUpdatedData.name())) {
			task = new NotifyUpdatedDataTask(context, params);
		} else if (params.containsKey(ParamKeys.snippetUrl.name()) && isCurrentChat(params.get(ParamKeys.chatRefUrl.name()))) {
			task = new ChatSnippetTask(context, params);
		} else if (params.containsKey(ParamKeys.receiverUserName.name())
				|| params.containsKey(ParamKeys.removeOfflineMessage.name())) {
			task = new RemoveOfflineTask(context, params);
		} else if (params.containsKey("friend-invite-apptype")) {
			task = new InviteFriendTask(context, params);
		} else if (params.containsKey(ParamKeys.popupText.name())) {
			task = new NotificationTask(context, params, binData);
		} else {
			task = null;
		}
		if (task != null) {
			try {
				task.execute();
			} catch (final Exception e) {
				LOGGER.error("cannot run server command " + params + ", " + e, e);
				Tools.sendException("(server-command)", e, null, context);
			}
		}

		final String storyTitle = params.get(ParamKeys.storyTitle.name());
		if (storyTitle != null) {
			final BadgeStory story = new BadgeStory(storyTitle, params.get("storyDescription"), params.get("storyImageUrl"),
					params.get("storyLinkingUrl"));
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Any failure is logged under the FACEBOOK tag and reported, never rethrown, so a
					// dialog error cannot escape run().
					try {
						DialogFactory.get().createBadgeStoryDialog(context, story, context.getFacebookCallbackManager()).show();
					} catch (final Exception e) {
						LOGGER.error(LogTag.FACEBOOK, "cannot show badge story", e);
						Tools.sendException("cannot show badge story", e, "", context);
					}
				}
			});
		}

		if (params.containsKey(ParamKeys.status.name()) || params.containsKey(ParamKeys.removeLoadingCircle.name())) {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					context.hideProgressCircle();
				}
			});
		}

		if (params.containsKey(ParamKeys.eventFundAdded.name()) && params.get(ParamKeys.fundAmount.name()) != null) {
			final Bundle eventParams = new Bundle();
			eventParams.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, params.get(ParamKeys.currency.name()));
			new FacebookConnector().triggerAppEventAsync(context, AppEventsConstants.EVENT_NAME_PURCHASED,
					Double.parseDouble(params.get(ParamKeys.fundAmount.name())), eventParams);
		}
	}

	private boolean isCurrentChat(final String chatRefUrl) {
		final RenderedData page = getCurrentRenderedData();
		return chatRefUrl != null && context.getCurrentLayout() == LayoutType.CHAT && page != null
				&& (chatRefUrl.equals(page.getChatRefUrl()) || chatRefUrl.equals(page.getUrl()));
	}

	/**
	 * Game packets go to the running game; while no game view exists they wait and the game
	 * activity is started.
	 */
	@SuppressWarnings("unchecked")
	private void handleGameMessage(final char type, final String path, final Map<String, String> properties, final byte[] data) {
		final Game game = Game.instance;
		if (game == null) {
			synchronized (pendingGameMessages) {
				pendingGameMessages.add(new Object[] { Character.valueOf(type), path, properties, data });
			}
			playGame();
			return;
		}
		try {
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
		if (context == null) {
			return;
		}
		final Intent intent = new Intent(context, GameActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		context.startActivity(intent);
	}

	/**
	 * After the connection was lost the server has no game any more: pending packets are dropped,
	 * and with finishGame the game view is closed as well.
	 */
	public void resetRunningGame(final boolean finishGame) {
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
		if (properties == null || properties.isEmpty()) {
			return;
		}
		final Registry registry = Registry.get();
		final String oldCacheVersion = registry.get(RegKeys.CACHE_VERSION, null);
		for (final Map.Entry<String, String> e : properties.entrySet()) {
			if (e.getKey() != null && e.getValue() != null) {
				registry.set(e.getKey(), e.getValue());
			}
		}
		final String pingTime = properties.get(RegKeys.PING_TIME_INTERVAL);
		if (pingTime != null && comHandler != null) {
			comHandler.setPingTimeInterval(Integer.parseInt(pingTime));
		}
		final String cacheVersion = properties.get(RegKeys.CACHE_VERSION);
		if (cacheVersion != null && oldCacheVersion != null && !cacheVersion.equals(oldCacheVersion)) {
			try {
				LocalStorage.get().clearCache();
			} catch (final IOException e) {
				LOGGER.error("cannot clear cache, " + e, e);
			}
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (context.getWebView() != null) {
						context.getWebView().clearCache(true);
					}
				}
			});
		}
		final String indicatorTokens = properties.get(RegKeys.NEW_CONTENT_INDICATORS);
		if (indicatorTokens != null && indicatorTokens.length() > 0) {
			final String[] tokens = indicatorTokens.split(",");
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					for (final String token : tokens) {
						context.showNotificationIndicator(TabControl.getClientTab(Integer.parseInt(token.trim())));
					}
				}
			});
		}
		if (properties.containsKey(RegKeys.RATING_POPUP_TEXT) && !"true".equals(registry.get(RegKeys.APP_RATED, null))) {
			rateApp();
		}
	}

	/**
	 * Asks for a rating two seconds later.
	 */
	private void rateApp() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Tools.sleep(2000L);
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!context.isFinishing()) {
							context.removeDialog(DialogFactory.Type.RATING_DIALOG.ordinal());
							context.showDialog(DialogFactory.Type.RATING_DIALOG.ordinal());
						}
					}
				});
			}
		}).start();
	}

	/*
	 * rendering
	 */

	public RenderedData getCurrentRenderedData() {
		return currentRenderedData;
	}

	public void clearCurrentRenderedDataContent() {
		if (currentRenderedData != null) {
			currentRenderedData.clearPageData();
		}
	}

	/**
	 * Shows a rendered page. A redirect is loaded, a snippet goes into the open page, a page for
	 * another screen starts that screen, every other page replaces the current one. With a
	 * fragment the page is shown in that fragment's web view.
	 */
	public void handleRenderedData(final RenderedData page, final ContentWebViewFragment fragment) {
		if (page.getRedirect() != null) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					load(page.getRedirect(), null, null, false, true);
				}
			}).start();
			return;
		}
		if (page.getPageSnippet() != null) {
			handleSnippet(page);
			return;
		}
		if (page.getStaticPageCacheRule() != null || staticPageCache.isDefaultStaticCachePage(page.getUrl())) {
			staticPageCache.addPage(page.getUrl(), page);
		}
		if (page.getStaticPageCacheExpireRule() != null) {
			staticPageCache.expirePages(page.getStaticPageCacheExpireRule().split(","));
		}
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showPage(page, fragment);
			}
		});
	}

	private void showPage(final RenderedData page, final ContentWebViewFragment fragment) {
		final boolean isBack = goingBack;
		goingBack = false;
		if (fragment == null && context.handleIntentRedirect(page)) {
			return;
		}
		final ContentWebViewFragment target = fragment != null ? fragment : context.getContentWebViewFragment();
		if (target != null && target.getContentWebView() == null) {
			// a new fragment takes the page and shows it once its view exists
			return;
		}
		if (!isBack && currentRenderedData != page && currentRenderedData.getCurrentPage() != null) {
			history.push(currentRenderedData);
		}
		final boolean saveFormPage = !isBack && isCurrentPageAFormPage();
		currentRenderedData = page;
		setContextData(new ContextData());
		if (page.isShowInterstitial()) {
			showInterstitial(page.getUrl());
		}

		final int bgColor = Color.parseColor("#" + (context.getCurrentLayout() == LayoutType.STANDARD
				? page.getBgColor() : context.getDefaultBackgroundColor()));

		if (page.getLayoutType() == LayoutType.CHAT) {
			context.setCurrentTitle(page.getTargetUserName(), page.isSystemUser() ? null : page.getSubStatus());
			context.switchChatLayout(View.VISIBLE, page.getPostInputDataUrl() == null ? View.GONE : View.VISIBLE);
		} else {
			context.setCurrentTitle(page.getStatusText(), null);
		}
		if (page.isHideBottomNavigation()) {
			context.hideBottomNavigation(false, true);
		}
		if (context.getTabControl() != null) {
			final int clientTab = page.getCurrentTab() != null ? page.getCurrentTab().intValue() : 0;
			context.setCurrentTab(TabControl.getClientTab(clientTab));
			if (context.getTabControl().isTabsVisible() != page.isShowTabs() && !page.isIgnoreTabs()) {
				context.getTabControl().switchTabs(page.isShowTabs());
			}
		}
		if (context.getAdLayout() != null) {
			context.getAdLayout().setVisibility(page.isAdOnPageDeactivated() ? View.GONE : View.VISIBLE);
		}

		final WebView webView;
		if (target != null) {
			target.setCurrentRenderedData(page);
			webView = target.getContentWebView();
			if (saveFormPage) {
				lastSavedFormWebview.push(webView);
				context.recreateWebView(webView, page, bgColor);
			}
		} else if (isBack && !lastSavedFormWebview.isEmpty() && isCurrentPageAFormPage()) {
			// the form page comes back as the user left it
			context.showSavedFormWebview();
			return;
		} else {
			if (saveFormPage) {
				lastSavedFormWebview.push(context.getWebView());
				context.recreateWebView(context.getBackgroundWebView(), page, bgColor);
			}
			// the page is rendered in the background and brought to the front once it finished
			webView = context.getBackgroundWebView() != null ? context.getBackgroundWebView() : context.getWebView();
		}
		if (webView == null) {
			return;
		}
		webView.setBackgroundColor(bgColor);
		webView.loadDataWithBaseURL("qeep://qeep.mobi/", page.getCurrentPage(), "text/html", "UTF-8", null);
	}

	private boolean isCurrentPageAFormPage() {
		return currentRenderedData != null && currentRenderedData.getCurrentPageKey() != null
				&& currentRenderedData.getKeysWithInput().contains(currentRenderedData.getCurrentPageKey());
	}

	/**
	 * A snippet is added to the chat page shown: older messages on top after pulling down, new
	 * ones at the bottom.
	 */
	private void handleSnippet(final RenderedData nextPage) {
		final String token = nextPage.getOfflineMessageToken();
		if (token != null && OfflineMessageService.get() != null) {
			OfflineMessageService.get().remove(token);
		}
		currentRenderedData.setSnippetOverload(nextPage.isSnippetOverload());
		final String text = nextPage.getCurrentPage();
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				context.updateSendingUIs();
				if (nextPage.isMyOwnChatMessage()) {
					context.updateChatSendButton(true);
				}
				final WebView webView = context.getWebView();
				if (webView == null) {
					return;
				}
				// A page snippet of "before" marks content loaded by pulling down.
				if ("before".equals(nextPage.getPageSnippet())) {
					final String newPullDownUrl = nextPage.getPullDownToLoadUrl();
					getCurrentRenderedData().setPullDownToLoadUrl(newPullDownUrl);
					// No further pull-down URL means the oldest content is reached.
					webView.loadUrl("javascript:loadPullDownSnippet('" + escapeJsString(text) + "', '"
							+ String.valueOf(newPullDownUrl == null) + "')");
				} else {
					final boolean atBottom = context.isWebViewNearBottom(0);
					if (!nextPage.isSnippetOverload()) {
						getCurrentRenderedData().setPullUpToLoadUrl(nextPage.getPullUpToLoadUrl());
						webView.loadUrl("javascript:loadPullUpSnippet('" + escapeJsString(text) + "');"
								+ (atBottom ? "scrollToEnd()" : ""));
					}
					// The hint appears only for messages from others the user does not see yet.
					if (!nextPage.isMyOwnChatMessage() && (!atBottom || nextPage.isSnippetOverload())) {
						context.showNewMessageHint();
					}
				}
				context.hideProgressCircle();
			}
		});
	}

	/**
	 * Escapes text for use inside a single-quoted JavaScript literal in a javascript: URL. Null
	 * input returns null.
	 */
	private static String escapeJsString(final String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\")
				.replace("'", "\\'")
				.replace("\"", "\\\"")
				.replace("\n", "\\n")
				.replace("\r", "\\r")
				.replace("\u2028", "\\u2028")
				.replace("\u2029", "\\u2029");
	}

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
					context.getWebView().loadDataWithBaseURL("qeep://qeep.mobi/", current.getCurrentPage(), "text/html",
							"UTF-8", null);
				}
			});
		} else if (!history.isEmpty()) {
			goingBack = true;
			handleRenderedData(history.pop(), null);
		} else if (current.getFixedBackUrl() != null) {
			loadInBackground(current.getFixedBackUrl());
		}
	}

	private void loadInBackground(final String backUrl) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				load(backUrl, null, null, false, false);
			}
		}).start();
	}

	/**
	 * Forgets the pages shown so far.
	 */
	public void clearHistory() {
		history.clear();
		lastSavedFormWebview.clear();
	}

	public Stack<WebView> getLastSavedFormWebview() {
		return lastSavedFormWebview;
	}

	/**
	 * Sets the value of the element the selector names in the current page.
	 */
	public void applyTextForTag(final String tag, final String text) {
		final String js = "javascript:(function() {var e = document.querySelector('" + escapeJsString(tag)
				+ "'); if (e) { e.value = '" + escapeJsString(text) + "'; }})()";
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (context.getWebView() != null) {
					context.getWebView().loadUrl(js);
				}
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
	public void showSwipeIfNecessary(final RenderedData data) {
		if (data == null || lastViewSwiped || data.isForceHideSwipeArrow()
				|| (data.getSwipeLeftUrl() == null && data.getSwipeRightUrl() == null)
				|| Registry.get().getBoolean("swipeHintShown", false)) {
			return;
		}
		Registry.get().set("swipeHintShown", true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				Tools.sleep(1000L);
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!context.isFinishing()) {
							context.showDialog(DialogFactory.Type.SWIPE_HINT_DIALOG.ordinal());
						}
					}
				});
				Tools.sleep(2000L);
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						context.removeDialog(DialogFactory.Type.SWIPE_HINT_DIALOG.ordinal());
					}
				});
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
		this.location = location;
	}

	/**
	 * Starts the camera; the photo goes to the next gallery file name, which the camera gets as a
	 * content URI of the app's FileProvider with leave to write it.
	 */
	public void shootPhoto() {
		final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
				new File(MediaGallery.get().getNextFilename())));
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivityForResult(intent, IntentActions.SHOOT_PHOTO.ordinal());
	}

	/**
	 * Posts the photo to the url the page gave with setPostMedia.
	 */
	public void uploadPhoto(final Bitmap bitmap, final ExifInterface exif, final boolean fromCamera) throws IOException {
		if (postMedia == null) {
			LOGGER.error("no post url for the photo");
			return;
		}
		final PostData data = new PostData();
		data.put("fromCamera", String.valueOf(fromCamera));
		if (exif != null) {
			data.put("orientation", String.valueOf(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)));
		}
		if (!load(postMedia, Tools.bitmapToByteArray(bitmap), null, false, true, data, true)) {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					context.showDialog(DialogFactory.Type.PHOTO_UPLOAD_FAILED.ordinal());
				}
			});
		}
	}
}
