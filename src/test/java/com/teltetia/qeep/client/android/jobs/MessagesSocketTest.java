/*
 * Robolectric tests of the app's chat websocket against a running backend. setUp collects every
 * local CHAT_MESSAGE broadcast into received. until polls a condition while draining the main
 * looper, and data unwraps the first collected broadcast of an action. One test checks that a
 * queued message leaves the send queue only when its ack arrives, and another that a refused
 * connect is retried once a valid token is stored. tearDown closes the connection after each test.
 */
package com.teltetia.qeep.client.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.teltetia.qeep.client.android.WebSocketApplication;
import com.teltetia.qeep.client.android.jobs.DiscoveryTest.User;
import com.teltetia.qeep.client.android.model.OauthToken;
import com.teltetia.qeep.client.android.model.rto.entities.MessageRto;
import com.teltetia.qeep.client.android.utils.Storage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The websocket rules the chat jobs rest on (WebSocketApplication against the backend stand-in):
 * the send queue and its release by upload_id, reconnecting.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesSocketTest extends Jobs {

    /**
     * The Robolectric application cast to WebSocketApplication; the cast fails if the manifest
     * names another application class.
     */
    private WebSocketApplication app;
    /**
     * Filled in arrival order by the receiver, so index 0 is the first CHAT_MESSAGE.
     * LocalBroadcastManager delivers on the main looper, so entries appear only while until idles
     * it.
     */
    private final List<Intent> received = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = (WebSocketApplication) RuntimeEnvironment.getApplication();
        BroadcastReceiver r = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        };
        // Only CHAT_MESSAGE is registered, so every entry in received has that action.
        LocalBroadcastManager.getInstance(app).registerReceiver(r, new IntentFilter("CHAT_MESSAGE"));
    }

    @After
    public void tearDown() {
        // Closes the socket so no connection from one test stays open into the next.
        app.closeConnection();
    }

    private void storeToken(User u) {
        // User.token carries the header form "bearer <token>". The substring drops its first 7
        // characters, so "bearer abc" is stored as "abc".
        Storage.setOAuth2Token(new OauthToken(u.token.substring("bearer ".length())));
    }

    private static void until(BooleanSupplier done, long ms) throws InterruptedException {
        // The condition is checked before each sleep, so a condition that already holds returns at
        // once without idling. On timeout the method returns quietly and the caller's assertions
        // report the failure. With () -> false it simply waits the full time.
        for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            // Runs the queued main-looper work, such as broadcast delivery and posted callbacks,
            // so the condition can change between polls.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Object data(String action) {
        // Returns the first matching intent's object_data, unwrapped by Parceler, or null if none
        // has arrived yet.
        for (Intent i : received) if (action.equals(i.getAction())) return Parcels.unwrap(i.getParcelableExtra("object_data"));
        return null;
    }

    /** A queued message is sent and stays queued until a CHAT_MESSAGE with its upload_id comes back. */
    @Test
    public void queuedMessageIsReleasedOnlyByTheAckWithItsUploadId() throws Exception {
        User me = register("Uma", "FEMALE", 30), other = register("Veit", "MALE", 31);
        ChatJobsTest.match(me, other);
        ChatJobsTest.Partner p = new ChatJobsTest.Partner(other);
        storeToken(me);
        // Receiver uid 999_999 gets no ack, so this message can never be released by one.
        MessageRto lost = new MessageRto(me.uid, 999_999L, "to nobody");   // the server answers nothing
        MessageRto m = new MessageRto(me.uid, other.uid, "queued");
        // Queues m and sends it; the queue size is 1 until the ack comes back.
        app.processChatMessage(m);
        // Waits until the queue is empty and the ack broadcast has arrived; either alone is not
        // enough for the checks below.
        until(() -> app.getSize() == 0 && data("CHAT_MESSAGE") != null, 5000);   // released, and the ack broadcast
        assertEquals(0, app.getSize());
        assertEquals("queued", p.await("CHAT_MESSAGE").getAsJsonObject("object_data").get("message").getAsString());
        MessageRto ack = (MessageRto) data("CHAT_MESSAGE");
        assertEquals(m.getUploadId(), ack.getUploadId());
        // The first collected broadcast is the ack, told apart from an incoming message by
        // message_type.
        assertEquals("ack", received.get(0).getStringExtra("message_type"));

        app.processChatMessage(lost);
        // No condition: the full second passes, giving a reply time to arrive.
        until(() -> false, 1000);
        // Without an ack the message stays queued.
        assertEquals(1, app.getSize());
        // remove takes it out by upload_id, the same key an ack would use.
        app.remove(lost.getUploadId());
        assertEquals(0, app.getSize());
    }

    /** A failed connect (here: a token the server refuses) is tried again 5 s later. */
    @Test
    public void failedConnectionIsRetried() throws Exception {
        User me = register("Yvonne", "FEMALE", 30), other = register("Zeno", "MALE", 31);
        ChatJobsTest.match(me, other);
        ChatJobsTest.Partner p = new ChatJobsTest.Partner(other);
        p.command("CHAT_ENTER", me);                        // the partner has the chat open: my presence goes there
        // me has no socket yet, so the partner is first told that me is offline.
        p.await("USER_OFFLINE");
        // The server refuses this token, so the connect below fails.
        Storage.setOAuth2Token(new OauthToken("refused"));
        app.initConnection();
        // Reads the private retries counter; a value above 0 means a failed attempt was counted
        // and a retry is scheduled.
        until(() -> ReflectionHelpers.<Integer>getField(app, "retries") > 0, 5000);   // refused, a retry is due
        // The valid token must be stored before the retry runs, or the retry is refused as well.
        storeToken(me);
        // Cleared so that only frames sent after the retry count.
        p.frames.clear();
        // 8000 ms covers the 5 s retry delay plus the time to connect.
        until(() -> !p.frames.isEmpty(), 8000);             // the retry comes online: the partner is told
        assertEquals("USER_ONLINE", p.await("USER_ONLINE").get("command").getAsString());
    }
}
