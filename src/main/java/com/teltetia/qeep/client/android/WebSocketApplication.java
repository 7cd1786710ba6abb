/*
 * Keeps one OkHttp WebSocket to the app's server open while the app is in the foreground, the
 * screen is on and a network is available, and turns server frames into local broadcasts. Screen,
 * connectivity and foreground/background events call initConnection or closeConnection. Abnormal
 * closes and failures schedule delayed reconnects with a growing delay. Each incoming text frame
 * is parsed as a CommandWrapper, its object data is deserialized into a class chosen from the
 * wrapper's object class name, and the result is broadcast through LocalBroadcastManager with the
 * command as the intent action. Outgoing commands are sent at once when a socket exists, or held
 * in a resend queue that onOpen drains. Chat messages go through a separate queue, worked by one
 * background thread that resends the head until the server echoes it back.
 */
package com.teltetia.qeep.client.android;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.teltetia.qeep.client.android.domain.rto.dialog.GenericDialogRto;
import com.teltetia.qeep.client.android.domain.rto.inapp.PopupNotificationRto;
import com.teltetia.qeep.client.android.domain.rto.payment.CampaignRto;
import com.teltetia.qeep.client.android.domain.rto.payment.FeatureLimitRto;
import com.teltetia.qeep.client.android.domain.rto.payment.PaymentAccountRto;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto;
import com.teltetia.qeep.client.android.model.rto.InAppNotificationRto;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.UserActionRto;
import com.teltetia.qeep.client.android.model.rto.entities.ConversationRto;
import com.teltetia.qeep.client.android.model.rto.entities.CounterV2Rto;
import com.teltetia.qeep.client.android.model.rto.entities.MessageRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.BlockedListUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.FavoredYouListUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.FavoritesListUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.LikedYouListUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.MatchesListUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.VisitorsListUserRto;
import com.teltetia.qeep.client.android.model.socket.CommandWrapper;
import com.teltetia.qeep.client.android.network.http.OkHttpClientFactory;
import com.teltetia.qeep.client.android.network.interceptor.HttpHeaderInterceptor;
import com.teltetia.qeep.client.android.network.parser.GsonFactory;
import com.teltetia.qeep.client.android.utils.BackgroundManager;
import com.teltetia.qeep.client.android.utils.Storage;
import com.teltetia.qeep.client.android.utils.Strings;
import com.google.gson.Gson;

import java.nio.charset.Charset;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.parceler.Parcels;

/**
 * Subclasses inherit the connection and both queues; the fields below are touched from the main
 * thread, OkHttp's callback thread, reconnect threads and the sending thread.
 */
public abstract class WebSocketApplication extends Application {

	private final static String TAG = "WebSocketApplication";

	/**
	 * Maximum number of times sendQueue sends one chat message before dropping it.
	 */
	private final static int MAX_RETRIES_DEFAULT = 50;
	/**
	 * Poll interval of the wait loop in sendQueue.
	 */
	private final static int REPEAT_WAIT_IN_MS_DEFAULT = 1000;
	/**
	 * How long sendQueue waits for the server echo before sending the same message again: 30 *
	 * 1000 = 30,000 ms.
	 */
	private final static long SLOW_MODE_IN_MS_DEFAULT = 30 * 1000;
	/**
	 * Prefix for Class.forName in resolveToClass: an object class "X" resolves to model.rto.X, and
	 * ROOM_MODEL_PACKAGE adds the entities subpackage for user list types.
	 */
	static final String RTO_MODEL_PACKAGE = "com.teltetia.qeep.client.android" + ".model.rto.";
	static final String ROOM_MODEL_PACKAGE =
			"com.teltetia.qeep.client.android" + ".model.rto." + "entities" + ".";

	/**
	 * Normal closure status, used in the @{OnClosed} method of a websocket
	 */
	private static final int NORMAL_CLOSURE_STATUS = 1000;

	/**
	 * Intent extra key; processMessage stores the command here as well as using it as the intent
	 * action.
	 */
	public static final String EXTRA_COMMAND = "command";

	/**
	 * Outgoing chat messages in send order; the head is the message in flight, removed when the
	 * server echoes it with the same upload id or after its retries run out.
	 */
	private final Queue<MessageRto> messageQueue = new ConcurrentLinkedQueue<>();

	/**
	 * Stop flag of the sendQueue loop, reset to false at each start.
	 */
	private boolean isTerminated;

	private Gson gson;

	private OkHttpClient client;

	private WebSocket webSocket;

	private Request request;

	private WebSocketListener webSocketListener;

	private Thread backgroundSendingThread;

	/**
	 * True from the moment a socket is requested until it closes, fails or closeConnection runs;
	 * gates initConnection, sendCommand and the sending loop.
	 */
	private boolean isConnected;

	/**
	 * Seconds to wait before the next reconnect attempt, and attempts made since the last
	 * successful open; see resetWebSocketReconnectParams and reconnectWebSocket.
	 */
	private int reconnectDelay;
	private int retries;
	private int MAX_WEBSOCKET_RECONNECT_RETRIES = 10;

	/**
	 * Commands that could not be sent because no socket was open; created lazily in sendCommand
	 * and drained in order by onOpen.
	 */
	private ConcurrentLinkedQueue<CommandWrapper> resendQueue;


	@Override
	public void onCreate() {
		super.onCreate();
		// Registers the triggers that open and close the socket, then sets the reconnect delay to
		// 5 s and the retry count to 0 before any connection attempt.
		BackgroundManager.get(this).registerListener(appActivityListener);
		initScreenStateListener();
		resetWebSocketReconnectParams();
	}

	@Override
	public void onTerminate() {
		releaseScreenStateListener();
		super.onTerminate();
	}

	/**
	 * Register sleep mode listeners and so on ...
	 */
	private void initScreenStateListener() {
		// The same receiver is registered once per action; one unregisterReceiver call in
		// releaseScreenStateListener removes all three registrations.
		registerReceiver(broadcastReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
		registerReceiver(broadcastReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
		registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/**
	 * Unregister sleep mode listeners and so on ....
	 */
	private void releaseScreenStateListener() {
		try {
			unregisterReceiver(broadcastReceiver);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}


	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction() == null) {
				return;
			}

			switch (intent.getAction()) {
				case Intent.ACTION_SCREEN_ON:
					Log.d(TAG, "Screen ON");
					initConnection();
					break;
				case Intent.ACTION_SCREEN_OFF:
					closeConnection();
					break;
				case ConnectivityManager.CONNECTIVITY_ACTION:
					Log.d(TAG, "Connectivity changed");
					// A lost network closes the socket with the normal code 1000, so onClosed
					// starts no reconnect; the next available-network broadcast reopens it.
					if (isNetworkAvailable()) {
						initConnection();
					} else {
						closeConnection();
					}
					break;
			}
		}
	};

	private BackgroundManager.Listener appActivityListener = new BackgroundManager.Listener() {

		@Override
		public void onBecameForeground() {
			initConnection();
			Log.d(TAG, "Became Foreground");
		}

		@Override
		public void onBecameBackground() {
			closeConnection();
			Log.d(TAG, "Became Background");
		}
	};

	public boolean isConnected() {
		return isConnected;
	}

	public void closeConnection() {
		// The flag is cleared at once rather than in onClosed, so an initConnection right after
		// this opens a new socket instead of treating the closing one as live.
		if (webSocket != null) {
			webSocket.close(NORMAL_CLOSURE_STATUS, null);
		}
		isConnected = false;
	}

	public void initConnection() {
		// Opens a socket only when none exists or the last one is flagged as not connected;
		// otherwise the call does nothing.
		if ((webSocket == null) || !isConnected()) {
			Log.d(TAG, "Initiating WebSocket Connection!");
			setupWebSocket();
		}
	}

	private void setupWebSocket() {
		// Without an OAuth2 token or a network nothing is opened and isConnected stays false.
		// Listener, request and client are each built once and reused for every later socket.
		if (Storage.hasOAuth2Token() && isNetworkAvailable()) {
			setupWebSocketListener();
			setupRequest();
			setupOkhttpClient();
			webSocket = client.newWebSocket(request, webSocketListener);
			// isConnected is set to true before the handshake finishes, so repeated initConnection
			// calls do not open a second socket while one is still pending. onOpen sets it again,
			// and onClosed and onFailure clear it.
			isConnected = true;
		}
	}

	private void setupRequest() {
		if (request == null) {
			// The device's default HTTP agent is sent as User-Agent when that system property is
			// set; otherwise the header is left to the client.
			String userAgent = System.getProperty("http.agent");

			Request.Builder requestBuilder = new Request.Builder().url(BuildConfig.WEBSOCKET_URL);
			if (userAgent != null) {
				requestBuilder = requestBuilder.header("User-Agent", userAgent);
			}

			request = requestBuilder.build();
		}
	}

	protected void setupWebSocketListener() {
		// One listener object serves every socket, so callbacks compare the socket they receive
		// with the current field before touching isConnected.
		if (webSocketListener != null) {
			return;
		}

		webSocketListener = new WebSocketListener() {
			@Override
			public void onOpen(WebSocket webSocket, Response response) {
				super.onOpen(webSocket, response);
				isConnected = true;
				Log.d(TAG, "Connection established!");
				// Starts chat sending and flushes commands queued while offline, then resets the
				// backoff so the next outage starts again at 5 s.
				invokeBackgroundSending();
				processQueuedCommandWrapper();
				resetWebSocketReconnectParams();
			}

			@Override
			public void onMessage(WebSocket webSocket, String text) {
				super.onMessage(webSocket, text);
				Log.d(TAG, "Message received: " + text);
				// Any parse or class lookup failure, such as ClassNotFoundException from
				// resolveToClass, drops the frame without a broadcast.
				try {
					if (!TextUtils.isEmpty(text)) {
						processMessage(text);
					}
				} catch (Exception e) {
					// ignore
				}
			}

			@Override
			public void onMessage(WebSocket webSocket, ByteString bytes) {
				super.onMessage(webSocket, bytes);
				// Binary frames are only logged, never dispatched.
				Log.d(TAG, "Message (byte[]) received: " + new String(bytes.toByteArray(),
						Charset.defaultCharset()));
			}

			@Override
			public void onClosing(WebSocket webSocket, int code, String reason) {
				super.onClosing(webSocket, code, reason);
				Log.d(TAG, "Connection closing (code:" + code + ")");
				// Answers the server's close with the same code so the close handshake completes
				// and onClosed follows.
				webSocket.close(code, reason);
			}

			@Override
			public void onClosed(WebSocket webSocket, int code, String reason) {
				super.onClosed(webSocket, code, reason);
				// A late callback from an older socket must not clear the flag of a newer one
				// opened in the meantime.
				if (webSocket == WebSocketApplication.this.webSocket) {
					isConnected = false;
				}
				Log.d(TAG, "Connection closed! (code:" + code + ")");
				// Code 1000 is what closeConnection sends, so closes started by the app do not
				// reconnect; any other code does.
				if (code != NORMAL_CLOSURE_STATUS) {
					reconnectWebSocket();
				}
			}

			@Override
			public void onFailure(WebSocket webSocket, Throwable t, Response response) {
				super.onFailure(webSocket, t, response);
				if (webSocket == WebSocketApplication.this.webSocket) {
					isConnected = false;
				}
				// Without a network no reconnect is scheduled; the connectivity broadcast reopens
				// the socket once a network returns.
				if (!isNetworkAvailable()) {
					Log.d(TAG, "Failure: No Network Available!");
					return;
				}

				String status = "Unknown";
				if (response != null) {
					status = String.valueOf(response.code());
					Log.d(TAG, "Failure: " + response.message());
				}
				Log.d(TAG, "Failure: " + status);
				reconnectWebSocket();

			}
		};
	}

	protected void processQueuedCommandWrapper() {
		// Sends with force set so each queued command goes to the socket rather than back into the
		// queue; polling until empty also picks up commands added meanwhile.
		while (resendQueue != null && !resendQueue.isEmpty()) {
			CommandWrapper commandWrapper = resendQueue.poll();
			sendCommand(commandWrapper, true);
		}
	}

	private void resetWebSocketReconnectParams() {
		reconnectDelay = 5;
		retries = 0;
	}

	private void reconnectWebSocket() {
		// Each call before the tenth schedules one attempt on a new thread after reconnectDelay
		// seconds, then raises the delay by 5 up to 30. Delays run 5, 10, 15, 20, 25, 30, 30, 30,
		// 30, 30 s. After ten attempts nothing more is scheduled until onOpen resets the counters.
		if (retries < MAX_WEBSOCKET_RECONNECT_RETRIES) {
			retries++;
			// Copied into a local so the sleeping thread uses this attempt's delay, not the value
			// raised below.
			final int reconnectDelay = this.reconnectDelay;

			Log.d(TAG, "Reconnecting webSocket in " + reconnectDelay + "s ...");
			new Thread(() -> {
				try {
					Thread.sleep(reconnectDelay * 1000);
					// initConnection does nothing if another path already opened a socket during
					// the wait.
					WebSocketApplication.this.initConnection();
				} catch (InterruptedException e) {
					Log.d(TAG, "Could not run delayed connection reinitialisation.", e);
				}

			}).start();

			if (this.reconnectDelay < 30) {
				this.reconnectDelay += 5;
			}
		}
	}

	/**
	 * This method deserializes the JSON object
	 *
	 * @param payload payload as a JSON string
	 * @throws ClassNotFoundException throws an exception in case if a given package or class cannot be resolved by
	 *                                the @{Class.forName} method
	 */
	private void processMessage(String payload) throws ClassNotFoundException {
		if (gson == null) {
			initGson();
		}

		Intent intent;
		Object data;
		// Each frame is a CommandWrapper JSON; the command string becomes the intent action, so
		// receivers register for command names.
		CommandWrapper commandWrapper = gson.fromJson(payload, CommandWrapper.class);
		intent = new Intent(commandWrapper.getCommand());
		intent.putExtra(EXTRA_COMMAND, commandWrapper.getCommand());

		// Without an object class no object_data extra is added and data stays null.
		if (!TextUtils.isEmpty(commandWrapper.getObjectClass())) {
			Class<?> clazz = resolveToClass(commandWrapper);

			data = gson.fromJson(commandWrapper.getObjectData(), clazz);
			// Wrapped with Parceler so the deserialized object can travel as a Parcelable extra.
			intent.putExtra("object_data", Parcels.wrap(data));
		} else {
			data = null;
		}

		switch (commandWrapper.getCommand()) {
			case "CHAT_MESSAGE":
				// The server's copy of a sent chat message removes the queued message with the
				// same upload id, which ends sendQueue's wait for it.
				if (data instanceof MessageRto) {
					MessageRto message = (MessageRto) data;
					remove(message.getUploadId());
				}

				intent.putExtra("message_type", commandWrapper.getParam("message_type"));
				break;

			case "CHAT_TYPING":
				String uidTyping = commandWrapper.getParam("uid");
				// uid is added as a long only when Strings.isNumber accepts the text, so
				// Long.valueOf is never reached with other input.
				if (Strings.isNumber(uidTyping)) {
					intent.putExtra("uid", Long.valueOf(uidTyping));
				}

				break;

			case "USER_OFFLINE":
				intent.putExtra("last_seen", commandWrapper.getParam("last_seen"));
			// USER_OFFLINE arrives here without a break, so it carries both last_seen and uid.
			case "USER_ONLINE":
				String uid = commandWrapper.getParam("uid");
				if (Strings.isNumber(uid)) {
					intent.putExtra("uid", Long.valueOf(uid));
				}

				break;

			case "REMOVE_USER":
			case "REMOVE_CONV":
				String uidToRemove = commandWrapper.getParam("uid");
				intent.putExtra("list_type", commandWrapper.getParam("list_type"));
				if (Strings.isNumber(uidToRemove)) {
					intent.putExtra("uid", Long.valueOf(uidToRemove));
				}

			// REMOVE_USER and REMOVE_CONV reach here without a break, so they also get
			// last_modified, and list_type is put again with the same value.
			case "UPDATE_USER":
				intent.putExtra("list_type", commandWrapper.getParam("list_type"));
				intent.putExtra("last_modified", commandWrapper.getParam("last_modified"));
				break;
		}

		// Every parsed command is broadcast, whether or not it matched a case above.
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		Log.d(TAG, commandWrapper.getCommand());
	}

	/**
	 * Known simple names map directly to classes. GenericUserRto is narrowed by the list_type
	 * param to a list-specific user class. Any other name is loaded by reflection from the
	 * model.rto package, throwing ClassNotFoundException when absent.
	 */
	private Class<?> resolveToClass(final CommandWrapper commandWrapper) throws ClassNotFoundException {
		Class<?> clazz;
		String objectClass = commandWrapper.getObjectClass();

		switch (objectClass) {
			case "FeatureLimitRto":
				return FeatureLimitRto.class;
			case "ProfilePhotoRto":
				return ProfilePhotoRto.class;
			case "PaymentAccountRto":
				return PaymentAccountRto.class;
			case "CounterV2Rto":
				return CounterV2Rto.class;
			case "ConversationRto":
				return ConversationRto.class;
			case "UserActionRto":
				return UserActionRto.class;
			case "MessageRto":
				return MessageRto.class;
			case "InAppNotificationRto":
				return InAppNotificationRto.class;
			case "PopupNotificationRto":
				return PopupNotificationRto.class;
			case "GenericDialogRto":
				return GenericDialogRto.class;
			case "CampaignRto":
				return CampaignRto.class;
			case "GenericUserRto":
				String listTypeStr = commandWrapper.getParam("list_type");

				if (!TextUtils.isEmpty(listTypeStr)) {
					// ListType.valueOf throws IllegalArgumentException for a name outside the
					// enum; onMessage swallows it and the frame is dropped.
					ListType listType = ListType.valueOf(listTypeStr);
					switch (listType) {
						case favored_you:
							return FavoredYouListUserRto.class;
						case liked_you:
							return LikedYouListUserRto.class;
						case my_favorites:
							return FavoritesListUserRto.class;
						case visited_you:
							return VisitorsListUserRto.class;
						case matches:
							return MatchesListUserRto.class;
						case blocked:
							return BlockedListUserRto.class;
						case chat_requests:
							return ChatRequestListUserRto.class;
						default:
							// Other list types load the entities class named by objectClass, e.g.
							// ROOM_MODEL_PACKAGE + "GenericUserRto".
							return Class.forName(ROOM_MODEL_PACKAGE + objectClass);
					}
				} else {
					// With no list_type only UPDATE_CONV_HEADER gets a fixed class; any other
					// command falls through to the default lookup in model.rto.
					if (commandWrapper.getCommand().equals("UPDATE_CONV_HEADER")) {
						return ChatRequestListUserRto.class;
					}
				}
			default:
				clazz = Class.forName(RTO_MODEL_PACKAGE + objectClass);
				break;
		}
		return clazz;
	}

	/**
	 * Ensures a @{Gson} instance
	 */
	private void initGson() {
		gson = GsonFactory.createGsonInstance();
	}

	/**
	 * Checks whether a network connection is available
	 *
	 * @return connection status as a boolean value
	 */
	private boolean isNetworkAvailable() {
		// A network that is still connecting counts as available, so setupWebSocket may start a
		// handshake before the link is fully up.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		}
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return (activeNetworkInfo != null) && activeNetworkInfo.isConnectedOrConnecting();
	}

	private void setupOkhttpClient() {
		if (client != null) {
			return;
		}

		OkHttpClient.Builder httpClientBuilder = OkHttpClientFactory
				.createHttpClientBuilder(new HttpHeaderInterceptor("28"),
						getApplicationContext());
		// OkHttp sends a ping every 24 s; a missing pong fails the socket, which leads to
		// onFailure and a reconnect.
		httpClientBuilder.pingInterval(24, TimeUnit.SECONDS);
		client = httpClientBuilder.build();

	}


	public void sendCommand(final CommandWrapper command, boolean force) {

		if (command == null) {
			return;
		}

		if (gson == null) {
			initGson();
		}

		final String jsonMessage = gson.toJson(command);
		if (jsonMessage != null) {
			// With no socket, or not connected and not forced, the command is queued and a
			// connection attempt starts, and onOpen resends it. With a socket present and force
			// set, it is sent even while the flag is false.
			if (webSocket == null || (!isConnected() && !force)) {
				if (resendQueue == null) {
					resendQueue = new ConcurrentLinkedQueue<>();
				}
				resendQueue.add(command);
				initConnection();
			} else {
				webSocket.send(jsonMessage);
			}
		}

	}

	@SuppressWarnings("UnusedDeclaration")
	public void processChatMessage(final MessageRto message) {
		// Queue first, then make sure one worker thread is running to send it.
		addToQueue(message);
		invokeBackgroundSending();
	}


	private void sendQueue() {
		// Sending needs the flag set; when setupWebSocket cannot open (no token or network) the
		// loop below never runs and messages stay queued until the next onOpen.
		if (!isConnected()) {
			initConnection();
		}

		isTerminated = false;

		while (!isTerminated && getSize() > 0 && isConnected()) {
			final MessageRto message = blockPeek();
			if (message == null) {
				isTerminated = true;
				break;
			}

			final String uploadId = message.getUploadId();
			final int count = message.getSendCount();
			// A message is sent at most 50 times; with no echo each send waits up to 30 s, so it
			// is dropped after about 25 minutes of connected time.
			if (count >= MAX_RETRIES_DEFAULT) {
				removeFromQueue(message);
			} else {
				message.setSendCount(count + 1);
				sendChatMessage(message);
				long start = System.currentTimeMillis();

				// Checks once a second until the head no longer has this upload id (the echo
				// removed it), 30 s pass, or the connection drops; on timeout the outer loop sends
				// the same head again.
				while (sameMessageIdAs(uploadId)) {
					// react upon retries and connectivity
					if (timeOut(start) || !isConnected()) {
						break;
					}

					try {
						Thread.sleep(REPEAT_WAIT_IN_MS_DEFAULT);
					} catch (InterruptedException e) {
						Log.d(TAG, e.getMessage());
					}
				}
			}
		}
		Log.d(TAG, "Background sending done.");
		// Cleared under the same lock as invokeBackgroundSending; the check below restarts the
		// worker for messages added after the loop ended, while invokeBackgroundSending still saw
		// this thread alive.
		synchronized (this) {
			backgroundSendingThread = null;
		}
		if (getSize() > 0 && isConnected()) {
			invokeBackgroundSending();
		}

	}


	/**
	 * Synchronized so at most one sending thread runs at a time; a finished thread is replaced.
	 */
	public synchronized void invokeBackgroundSending() {
		if (backgroundSendingThread == null || !backgroundSendingThread.isAlive()) {
			backgroundSendingThread = new Thread(this::sendQueue);
			backgroundSendingThread.start();
		}
	}

	private void sendChatMessage(MessageRto message) {
		if (gson == null) {
			initGson();
		}
		CommandWrapper commandWrapper = new CommandWrapper();
		commandWrapper.setCommand("CHAT_MESSAGE");
		commandWrapper.setObjectClass(message.getClass().getSimpleName());
		commandWrapper.setObjectData(gson.toJsonTree(message));
		commandWrapper.setParam("message_type", "new_msg");
		// Sent unforced, so if the connection dropped just before, the message also lands in
		// resendQueue while staying at the head of messageQueue.
		sendCommand(commandWrapper, false);
	}


	public int getSize() {
		return messageQueue.size();
	}

	public synchronized void remove(String uuidRemove) {
		for (MessageRto messageQueueMessage : messageQueue) {
			// Only the first message with this upload id is removed.
			if (messageQueueMessage.getUploadId().equals(uuidRemove)) {
				removeFromQueue(messageQueueMessage);
				break;
			}
		}

	}

	public synchronized void addToQueue(final MessageRto message) {
		messageQueue.add(message);
	}

	public synchronized void removeFromQueue(final MessageRto message) {
		messageQueue.remove(message);
	}

	/**
	 * Returns the head without removing it, or null when the queue is empty; it does not block.
	 */
	public synchronized MessageRto blockPeek() {
		return messageQueue.peek();
	}

	/**
	 * Tells whether time out or not
	 *
	 * @param startTime start time
	 * @return true or false
	 */
	private boolean timeOut(long startTime) {
		// True once 30,000 ms have passed: for a start of 1,000 it turns true at 31,000.
		return (startTime + SLOW_MODE_IN_MS_DEFAULT) <= System.currentTimeMillis();
	}

	private boolean sameMessageIdAs(String sendingMessageId) {
		MessageRto nextMessage = blockPeek();
		// True while the head of the queue still carries the upload id that was just sent.
		return (nextMessage != null) && nextMessage.getUploadId().equals(sendingMessageId);
	}

	public void sendCommand(final UserActionRto userActionRto) {
		if (userActionRto == null) {
			return;
		}

		if (gson == null) {
			initGson();
		}

		CommandWrapper commandWrapper = new CommandWrapper();
		commandWrapper.setObjectClass(userActionRto.getClass().getSimpleName());
		commandWrapper.setObjectData(gson.toJsonTree(userActionRto));
		commandWrapper.setCommand("USER_ACTION");
		// Goes through the unforced sendCommand, so when offline it is queued and a connection is
		// started.
		sendCommand(commandWrapper, false);

	}

	public void sendCommand(String cmd, final Long uid) {

		CommandWrapper commandWrapper = new CommandWrapper();
		// String.valueOf on a null Long yields the text "null" for the uid param.
		commandWrapper.setParam("uid", String.valueOf(uid));
		commandWrapper.setCommand(cmd);
		sendCommand(commandWrapper, false);

	}


}
