/*
 * Keeps a queue of chat messages that could not be sent yet, mirrors it to private shared
 * preferences as a JSON array, and resends it in a polling loop. Every public mutator is
 * synchronized and rewrites storage straight away, so the stored copy follows the queue after each
 * change. Call init once, then loadOfflineMessages, before get() returns a usable instance.
 * invokeBackgroundSending runs on the caller's thread until the connection drops or the queue
 * empties. tryStartSending lets only one such loop run at a time. Messages leave the queue through
 * remove calls or once their retries run out.
 */
package com.teltetia.qeep.client.android.lib.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.teltetia.qeep.client.android.lib.network.ConnectionService;
import com.teltetia.qeep.client.android.lib.network.PostData;
import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Registry;
import com.teltetia.qeep.client.android.lib.utils.Tools;

import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineMessageService {

    private static OfflineMessageService instance;

    private final static Logger LOGGER = new Logger(OfflineMessageService.class);

    /**
     * True while no sending loop runs. It is volatile because the loop thread reads it and other
     * threads may set it.
     */
    private volatile boolean isTerminated;

    /**
     * Uuid of the head message the loop last handled. The slow-mode wait compares the current head
     * against it to notice that the message has been taken out of the queue.
     */
    private String sendingMessageId;

    private Queue<OfflineMessage> messageQueue;

    private final int MAX_RETRIES_DEFAULT = 50;
    private final int REPEAT_WAIT_IN_MS_DEFAULT = 1000;
    private final long SLOW_MODE_IN_MS_DEFAULT = 30000;
    /**
     * These stay null until a Registry read parses. While null, each use falls back to its default
     * constant: 30000 ms slow mode, 1000 ms pause, 50 retries.
     */
    private Long slowModeInMs;
    private Long repeatWaitInMs;
    private Integer maxRetries;

    private SharedPreferences prefs;

    public static void init(Context context) {
        instance = new OfflineMessageService(context);
    }

    public static OfflineMessageService get() {
        return instance;
    }

    /**
     * The flag starts as true so the first invokeBackgroundSending call can claim the loop. The
     * queue stays empty until loadOfflineMessages runs.
     */
    private OfflineMessageService(Context context) {
        this.messageQueue = new ConcurrentLinkedQueue<>();
        this.isTerminated = true;
        this.prefs = context.getSharedPreferences("qeep-offline-message",
                Context.MODE_PRIVATE);
    }

    public int getSize() {
        return messageQueue.size();
    }

    /**
     * Only the first message with a matching uuid is removed, and it is persisted through
     * remove(OfflineMessage). An unknown uuid changes nothing and writes nothing.
     */
    public synchronized void remove(String uuid) {
        for (OfflineMessage msg : messageQueue) {
            if (msg.getUuid().equals(uuid)) {
                remove(msg);
                return;
            }
        }
    }

    /**
     * Storage is rewritten once after the scan, even when no message matched.
     */
    public synchronized void removeAllPerUsername(String targetUser) {
        Iterator<OfflineMessage> iterator = messageQueue.iterator();
        while (iterator.hasNext()) {
            OfflineMessage msg = iterator.next();
            if (msg.getTargetUser().equals(targetUser)) {
                iterator.remove();
            }
        }
        persistOfflineMessages();
    }

    public synchronized void remove(OfflineMessage msg) {
        messageQueue.remove(msg);
        persistOfflineMessages();
    }

    public synchronized void addToQueue(OfflineMessage msg) {
        messageQueue.add(msg);
        persistOfflineMessages();
    }

    /**
     * Returns the head without removing it, or null when the queue is empty. The loop reads the
     * head again and again and never dequeues it itself.
     */
    public synchronized OfflineMessage blockPeek() {
        return messageQueue.peek();
    }

    /**
     * This method persists all of the offline messages to shared preferences.
     */
    private void persistOfflineMessages() {
        // All shown callers are synchronized, so the queue cannot change while it is being
        // serialized.
        SharedPreferences.Editor prefEditor = prefs.edit();

        JSONArray messages = new JSONArray();

        for (OfflineMessage msg : messageQueue) {
            JSONObject msgObject = new JSONObject();
            try {

                msgObject.put("uuid", msg.getUuid());
                msgObject.put("text", msg.getText());
                msgObject.put("postUrl", msg.getPostUrl());
                msgObject.put("count", msg.getSendCount());
                msgObject.put("targetUser", msg.getTargetUser());

                messages.put(msgObject);
            } catch (JSONException e) {
                LOGGER.error("cannot persist offline messages", e);
                Tools.sendException("cannot persist offline messages", e, null);
            }
        }
        prefEditor.putString("offlineMessage", messages.toString());
        // commit writes synchronously, so the calling thread blocks until storage is updated.
        prefEditor.commit();
    }

    public synchronized void loadOfflineMessages() {
        String offlineMsgJSON = prefs.getString("offlineMessage", null);

        // When nothing is stored, the current queue is kept as it is.
        if (offlineMsgJSON != null) {
            // The fresh queue replaces the old one, and any message added before loading is
            // dropped.
            this.messageQueue = new ConcurrentLinkedQueue<OfflineMessage>();

            try {
                JSONArray messages = new JSONArray(offlineMsgJSON);

                for (int i = 0; i < messages.length(); i++) {
                    JSONObject msgObject = messages.optJSONObject(i);
                    OfflineMessage msg = new OfflineMessage(msgObject
                            .getString("uuid"), msgObject.getString("text"),
                            msgObject.getString("postUrl"), msgObject
                            .getString("targetUser"), msgObject
                            .getInt("count"));
                    messageQueue.add(msg);
                }
            } catch (JSONException e) {
                LOGGER.error("cannot load offline messages", e);
                Tools.sendException("cannot load offline messages", e, null);
            }
        }
    }

    /**
     * This method uses a loop in every cycle check the queue for offline msgs
     * and process them -> send them Loop is ended if the queue is empty after
     * iteration
     */
    public void invokeBackgroundSending() {
        // Only the caller that flips the flag runs the loop. Concurrent callers return at once.
        if (tryStartSending()) {
            while (!isTerminated) {
                if (ConnectionService.get().isConnectionAlive()
                        && getSize() > 0) {
                    try {
                        // A missing key gives Integer.valueOf or Long.valueOf a null string, which
                        // throws NumberFormatException. The fields then keep their earlier values,
                        // and the keys after the failing one are not read in that cycle.
                        this.maxRetries = Integer.valueOf(Registry.get().get("androidChatOfflineMaxRetries", null));
                        this.slowModeInMs = Long.valueOf(Registry.get().get("androidChatOfflineSlowModeInMs", null));
                        this.repeatWaitInMs = Long.valueOf(Registry.get().get("androidChatOfflineRepeatWaitInMs", null));
                    } catch (Exception e) {
                        LOGGER.error("cannot parse chat offline settings", e);
                    }

                    OfflineMessage msg = blockPeek();
                    if (msg == null) {
                        isTerminated = true;
                        return;
                    }

                    sendingMessageId = msg.getUuid();

                    int currentSendtCount = msg.getSendCount();

                    // A never-sent message is sent at once with count 1. With the default of 50,
                    // later passes resend at counts 1 through 50, raising the count to 51, and the
                    // pass that sees 51 removes it: 51 sends in all.
                    if (currentSendtCount == 0) {
                        currentSendtCount++;
                        msg.setSendCount(currentSendtCount);
                        sendOfflineMessage(msg);
                    } else if (currentSendtCount <= (maxRetries != null ? maxRetries.intValue()
                            : MAX_RETRIES_DEFAULT)) {
                        long lastTry = System.currentTimeMillis();
                        long slowMode = (slowModeInMs != null ? slowModeInMs.longValue() : SLOW_MODE_IN_MS_DEFAULT);
                        // cycle the first msg in queue every n seconds for n
                        // seconds. if this msg is acknowledged the first next
                        // loop we will send the next one
                        while (lastTry + slowMode > System.currentTimeMillis()
                                && ConnectionService.get().isConnectionAlive()) {
                            OfflineMessage peek = blockPeek();
                            if (peek != null && peek.getUuid().equals(sendingMessageId)) {
                                Tools.sleep(1000);
                            } else {
                                break;
                            }
                        }

                        // Resends whatever is now at the head. That is the same message if it is
                        // still queued, or the next one, whose count goes from 0 to 1.
                        if (ConnectionService.get().isConnectionAlive()) {
                            OfflineMessage nextMsg = blockPeek();
                            if (nextMsg != null) {
                                int sendCount = nextMsg.getSendCount();
                                sendCount++;
                                nextMsg.setSendCount(sendCount);
                                sendOfflineMessage(nextMsg);
                            }
                        }
                    } else {
                        // The retry budget is spent, so the message is dropped from the queue and
                        // from storage.
                        remove(msg);
                    }
                    Tools.sleep((repeatWaitInMs != null ? repeatWaitInMs.longValue() : REPEAT_WAIT_IN_MS_DEFAULT));
                } else {
                    // A dead connection or an empty queue ends the loop and frees it for the next
                    // invokeBackgroundSending call.
                    isTerminated = true;
                }
            }
            return;
        }
    }

    /**
     * Check and set happen under the object lock, so two callers cannot both see true and start
     * two loops.
     */
    private synchronized boolean tryStartSending() {
        if (!isTerminated) {
            return false;
        }
        isTerminated = false;
        return true;
    }

    /**
     * Sends messages stored into the offline-message-queue
     *
     * @param offlineMessage
     */
    private void sendOfflineMessage(OfflineMessage offlineMessage) {
        PostData postData = new PostData();
        postData.put("offlineMessageToken", offlineMessage.getUuid());
        postData.put("text", offlineMessage.getText());
        postData.put("selected", "submit");
        postData.put("submit", offlineMessage.getPostUrl());
        // The return value of load only decides whether the debug line is logged. The message
        // stays queued either way.
        if (ConnectionService.get().load(offlineMessage.getPostUrl(), null,
                null, true, true, postData)) {
            LOGGER.debug("connection alive, send: " + offlineMessage.getText()
                    + " times: " + offlineMessage.getSendCount() + " uuid: "
                    + offlineMessage.getUuid());
        }
    }
}
