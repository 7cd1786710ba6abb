/*
 * Keeps a queue of unsent chat messages and mirrors it as a JSON array in private
 * SharedPreferences after every change. While the connection is alive, a loop resends the queued
 * messages. init must be called before get, and loadOfflineMessages restores the stored queue.
 * invokeBackgroundSending blocks the calling thread, and the isTerminated flag, claimed under the
 * lock in tryStartSending, lets only one caller run the loop at a time. Messages leave the queue
 * through the remove methods or once their send count exceeds the retry limit.
 */
package com.teltetia.qeep.client.android.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.teltetia.qeep.client.android.network.ConnectionService;
import com.teltetia.qeep.client.android.network.PostData;
import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Registry;
import com.teltetia.qeep.client.android.utils.Tools;

import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineMessageService {

	private final static Logger LOGGER = new Logger(OfflineMessageService.class);

	private static OfflineMessageService instance;

	/**
	 * Concurrent queue, so getSize and the unlocked sending loop can read it while other threads
	 * change it; loadOfflineMessages replaces the instance.
	 */
	private Queue<OfflineMessage> messageQueue = new ConcurrentLinkedQueue<OfflineMessage>();
	
	/**
	 * Read from the Registry on each loop pass; null means the matching default below applies.
	 */
	private Integer maxRetries;
	
	private Long repeatWaitInMs;
	
	private Long slowModeInMs;
	
	private String sendingMessageId;
	
	/**
	 * Starts true so the first invokeBackgroundSending call can claim the loop; volatile so a
	 * change made on one thread is seen by the others.
	 */
	private volatile boolean isTerminated = true;
	
	private final int MAX_RETRIES_DEFAULT = 50;
	private final int REPEAT_WAIT_IN_MS_DEFAULT = 1000;
	private final long SLOW_MODE_IN_MS_DEFAULT = 30000;

	private SharedPreferences prefs;

	private Context context;

	private OfflineMessageService(Context context) {
		this.prefs = context.getSharedPreferences("qeep-offline-message", Context.MODE_PRIVATE);
		this.context = context;
	}

	public static void init(Context context) {
		instance = new OfflineMessageService(context);
	}

	public static OfflineMessageService get() {
		return instance;
	}

	public int getSize() {
		return messageQueue.size();
	}

	/**
	 * Stops at the first uuid match, so only one message is removed even if uuids repeat; the
	 * overload it calls persists the queue.
	 */
	public synchronized void remove(String uuidRemove) {
		Iterator<OfflineMessage> iterator = messageQueue.iterator();
		while (iterator.hasNext()) {
			OfflineMessage om = iterator.next();
			if (om.getUuid().equals(uuidRemove)) {
				remove(om);
				break;
			}
		}
	}

	/**
	 * Uses the iterator's own remove and persists once after the whole pass, rather than once per
	 * removed message.
	 */
	public synchronized void removeAllPerUsername(String userName) {
		Iterator<OfflineMessage> iterator = messageQueue.iterator();
		while (iterator.hasNext()) {
			OfflineMessage om = iterator.next();
			if (om.getTargetUser().equals(userName)) {
				iterator.remove();
			}
		}
		persistOfflineMessages();
	}

	public synchronized void remove(OfflineMessage om) {
		messageQueue.remove(om);
		persistOfflineMessages();
	}

	public synchronized void addToQueue(OfflineMessage message) {
		messageQueue.add(message);
		persistOfflineMessages();
	}

	/**
	 * Returns the head without removing it, or null when the queue is empty; the sender keeps a
	 * message at the head until something removes it.
	 */
	public synchronized OfflineMessage blockPeek() {
		return messageQueue.peek();
	}

	/**
	 * Rewrites the whole queue, in queue order, under the preferences key offlineMessage on every
	 * call. A message that fails to serialize is reported and left out, while the rest are still
	 * written. commit writes synchronously.
	 */
	private void persistOfflineMessages() {
		SharedPreferences.Editor editor = prefs.edit();

		JSONArray array = new JSONArray();
		for (OfflineMessage offlineMessage : messageQueue) {
			JSONObject object = new JSONObject();
			try {
				object.put("uuid", offlineMessage.getUuid());
				object.put("text", offlineMessage.getText());
				object.put("postUrl", offlineMessage.getPostUrl());
				object.put("count", offlineMessage.getSendCount());
				object.put("targetUser", offlineMessage.getTargetUser());

				array.put(object);
			} catch (JSONException e) {
				LOGGER.error("cannot persist offline messages", e);
				Tools.sendException("cannot persist offline messages", e, null, context);
			}
		}

		editor.putString("offlineMessage", array.toString());

		editor.commit();
	}

	/**
	 * Does nothing if nothing was saved. Otherwise it replaces the in-memory queue; if parsing
	 * fails partway, the messages already read stay in the new queue.
	 */
	public synchronized void loadOfflineMessages() {
		String json = prefs.getString("offlineMessage", null);
		if (json != null) {
			messageQueue = new ConcurrentLinkedQueue<OfflineMessage>();
			JSONArray array;
			try {
				array = new JSONArray(json);

				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.optJSONObject(i);

					OfflineMessage message = new OfflineMessage(object.getString("uuid"), object.getString("text"),
							object.getString("postUrl"), object.getString("targetUser"), object.getInt("count"));

					messageQueue.add(message);
				}
			} catch (JSONException e) {
				LOGGER.error("cannot load offline messages", e);
				Tools.sendException("cannot load offline messages", e, null, context);
			}
		}
	}

	/**
	 * Example with defaults: a new message with count 0 is sent and its count set to 1. On the
	 * next pass, count 1 is within 50, so the loop waits up to 30000 ms, polling every second. If
	 * the head is still that message and the connection is alive, it is resent with count 2. Once
	 * the count reaches 51, the message is removed. The loop ends when the connection drops or the
	 * queue is empty.
	 */
	public void invokeBackgroundSending() {
		if (tryStartSending()) {
			while (!isTerminated) {
				if (ConnectionService.get().isConnectionAlive() && getSize() > 0) {
					// get user defined settings
					try {
						// A null or non-numeric setting throws here, which keeps the value from
						// the previous pass (or null, so the default applies). The three parses
						// share one try, so a failure also skips the ones after it.
						maxRetries = Integer.valueOf(Registry.get().get("androidChatOfflineMaxRetries", null));
						slowModeInMs = Long.valueOf(Registry.get().get("androidChatOfflineSlowModeInMs", null));
						repeatWaitInMs = Long.valueOf(Registry.get().get("androidChatOfflineRepeatWaitInMs", null));
					} catch (Exception ex) {
						LOGGER.error("cannot parse chat offline settings", ex);
					}
					// sending & tracking logic
					OfflineMessage om = blockPeek();
					if (om == null) {
						this.isTerminated = true;
						return;
					}
					// Remembered so the wait below can tell whether the head changed, for example
					// because remove took this message off the queue.
					sendingMessageId = om.getUuid();
					int sendCount = om.getSendCount();
					if (sendCount == 0) {
						sendCount++;
						om.setSendCount(sendCount);
						sendOfflineMessage(om);
					} else if (sendCount <= (maxRetries != null ? maxRetries: MAX_RETRIES_DEFAULT)) {
						// wait
						long timestamp = System.currentTimeMillis();
						long waitingTime = (slowModeInMs != null ? slowModeInMs: SLOW_MODE_IN_MS_DEFAULT);
						// Exits early when the head is no longer this message, the queue is empty,
						// or the connection drops.
						while ((timestamp + waitingTime) > System.currentTimeMillis()
								&& ConnectionService.get().isConnectionAlive()) {
							OfflineMessage repick = blockPeek();
							if (repick != null && repick.getUuid().equals(sendingMessageId)) {
								Tools.sleep(1000);
							} else {
								break;
							}
						}
						// resend if still connected
						if (ConnectionService.get().isConnectionAlive()) {
							// Re-reads the head, so if the awaited message was removed, the next
							// message is sent instead, with its own count raised by one.
							OfflineMessage repick = blockPeek();
							if (repick != null) {
								repick.setSendCount(repick.getSendCount() + 1);
								sendOfflineMessage(repick);
							}
						}
					} else {
						// the message was sent more often than the retry limit allows,
						// so it is dropped from the queue
						remove(om);
					}                 
					// Take a nap
					Tools.sleep(repeatWaitInMs != null ? repeatWaitInMs: REPEAT_WAIT_IN_MS_DEFAULT);
				} else {
					// Kill self
					isTerminated = true;
				}
			}
		}
	}

	/**
	 * Synchronized test-and-set: of two concurrent callers only one gets true and runs the loop,
	 * and the other returns at once.
	 */
	private synchronized boolean tryStartSending() {
		if (isTerminated) {
			isTerminated = false;
			return true;
		}
		return false;
	}

	/**
	 * Posts the uuid as offlineMessageToken, together with the text, to the message's own post
	 * URL. The result only controls logging, and the message stays queued either way.
	 */
	private void sendOfflineMessage(final OfflineMessage message) {
		PostData postData = new PostData();
		postData.put("offlineMessageToken", message.getUuid());
		postData.put("text", message.getText());
		postData.put("selected", "submit");
		postData.put("submit", message.getPostUrl());

		boolean ok = ConnectionService.get().load(message.getPostUrl(), null, null, true, true, postData, false);
		if (ok) {
			LOGGER.debug("connection alive, send: " + message.getText() + " times: " + message.getSendCount()
					+ " uuid: " + message.getUuid());
		}
	}
}
