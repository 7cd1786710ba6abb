/*
 * Robolectric tests of what the app shows for server-driven events. Firebase pushes become system
 * notifications, and frames the server pushes over the app's websocket become banners, dialogs,
 * popups or local broadcasts of typed objects. setUp starts Firebase through Host and grants the
 * notification permission. pushFrame sends a frame through the server only after online has seen
 * the app's startup frame in the server's session, so the socket is open when the frame goes out.
 * shown looks up an active notification by its text.
 */
package com.teltetia.qeep.client.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Application;
import android.content.Intent;

import com.teltetia.qeep.client.android.activities.ChatActivity;
import com.teltetia.qeep.client.android.host.Host;
import com.teltetia.qeep.client.android.host.Push;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push notifications through Firebase Messaging's service. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest extends Jobs {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Host.prepareDevice(app);                      // Firebase starts with the app, as on a device
        // Robolectric treats runtime permissions as denied until they are granted; without this
        // grant no notification would be posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @Test
    public void aPushShowsANotificationWhoseTapOpensItsLink() throws Exception {
        long kim = Jobs.register("Kim");
        Host h = Jobs.signedIn(new Host());
        // The deep link carries Kim's uid, so the tap below must open that chat.
        h.command("push title=Kim body=Hello there deep-link=qeep-app://system/chat?uid=" + kim);

        Notification n = shown("Hello there");
        assertEquals("Kim", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // The PendingIntent's saved Intent is what a tap would fire; its data string is the deep
        // link.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("qeep-app://system/chat?uid=" + kim, tap.getDataString());
        // The link is replayed through the app instead of firing the PendingIntent.
        h.command("link " + tap.getDataString());
        assertTrue(h.activity() instanceof ChatActivity);
    }

    @Test
    public void aMessageOverTheWebsocketShowsAnInAppBannerWhoseTapOpensTheChat() throws Exception {
        Host h = Jobs.signedIn(new Host());
        long me = online(h);
        String kim = "k" + java.util.UUID.randomUUID().toString().substring(0, 8) + "@example.org";
        Jobs.register("Kim", kim);
        // Kim's own socket, opened directly with OkHttp. Replacing "http" with "ws" also turns
        // https into wss.
        okhttp3.WebSocket ws = Jobs.http().newWebSocket(new okhttp3.Request.Builder()
                .url(System.getProperty("qeep.backend").replace("http", "ws") + "/restapi/ws")
                .header("Authorization", Jobs.token(kim, "secret1")).build(), new okhttp3.WebSocketListener() { });
        // A new message from Kim to me; the server forwards it to me's open socket.
        ws.send("{\"command\":\"CHAT_MESSAGE\",\"params\":{\"message_type\":\"new_msg\"},\"object_class\":\"MessageRto\","
                + "\"object_data\":{\"upload_id\":\"u1\",\"receiver_uid\":" + me + ",\"message\":\"Coffee later?\"}}");
        // watched as it comes: the banner hides after 3 s, and Robolectric's frames move the clock on by themselves
        // (another view's animation could take those 3 s in one idle), so frames come with the watch's own time here
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // Up to 200 rounds of 50 ms real time, each moving the clock by 15 ms. That is at most
        // 3000 ms of app time, so the 3 s banner cannot hide between two checks.
        for (int i = 0; i < 200 && !h.screen().contains("Coffee later?"); i++) {
            Thread.sleep(50);
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(15));
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // Frames are resumed so the taps below run with normal rendering.
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        ws.close(1000, null);
        assertTrue(h.screen(), h.screen().contains("Coffee later?"));
        h.command("tap Coffee later?");
        assertTrue(h.activity() instanceof ChatActivity);
    }

    @Test
    public void onlySystemLinksWithATextShowANotification() throws Exception {
        // Four pushes, each missing something: no link, no text, a link host other than system,
        // and an unknown host.
        Push.message(app, "title=Kim body=no link");
        Push.message(app, "deep-link=qeep-app://system/messages");      // data only: nothing to show
        Push.message(app, "title=Kim body=high priority deep-link=qeep-app://inapphighpriority/match/new_match");
        Push.message(app, "title=Kim body=unknown deep-link=qeep-app://elsewhere/messages");
        // None of the four may leave an active notification.
        assertEquals(0, notifications().getActiveNotifications().length);
    }

    @Test
    public void aServerDialogOverTheWebsocketShowsItsLinesAndItsButtonOpensItsLink() throws Exception {
        Host h = Jobs.signedIn(new Host());
        // A dialog of type qeep with one body line and one primary button linking to the messages
        // screen.
        pushFrame(h, "{\"command\":\"DIALOG\",\"object_class\":\"GenericDialogRto\",\"object_data\":{\"type\":\"qeep\",\"title\":\"Welcome back\","
                + "\"body\":[\"Two people wrote to you.\"],\"navigation\":[{\"type\":\"btn_primary\",\"text\":\"See messages\",\"deep_link\":\"qeep-app://inapp/messages\"}]}}");
        until(h, () -> h.screen().contains("\"Welcome back\"") && h.screen().contains("\"Two people wrote to you.\""));
        h.command("tap See messages");
        // The messages link lands on tab 2 of the main ViewPager.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) h.activity().findViewById(com.teltetia.qeep.client.android.R.id.BaseViewPager)).getCurrentItem());
        // The button also closes the dialog.
        assertTrue(h.screen(), !h.screen().contains("Welcome back"));
    }

    @Test
    public void aPopupAndAnAlertOverTheWebsocketShowTheirTexts() throws Exception {
        Host h = Jobs.signedIn(new Host());
        // The numeric icon_badge 5 must be shown as the text "5".
        pushFrame(h, "{\"command\":\"POPUP_NOTIFICATION\",\"object_class\":\"PopupNotificationRto\",\"object_data\":"
                + "{\"title\":\"Bonus\",\"icon_badge\":5,\"body\":\"You got 5 credits\"}}");
        until(h, () -> h.screen().contains("\"Bonus\"") && h.screen().contains("\"5\""));
        pushFrame(h, "{\"command\":\"DIALOG\",\"object_class\":\"GenericDialogRto\",\"object_data\":{\"type\":\"alert\",\"title\":\"Heads up\","
                + "\"body\":[\"Only the first line\",\"not this one\"],\"navigation\":[{\"type\":\"btn_primary\",\"text\":\"Okay\"}]}}");
        // An alert shows only the first of its body lines.
        until(h, () -> h.screen().contains("\"Only the first line\"") && !h.screen().contains("not this one"));
    }

    /** Live updates: a frame's object becomes the class its object_class (and list_type) names; an unknown class drops the frame. */
    @Test
    public void liveUpdatesReachTheAppAsTheClassesTheirFramesName() throws Exception {
        Host h = Jobs.signedIn(new Host());
        // Filled on the main looper, which until keeps idling.
        java.util.List<Intent> got = new java.util.ArrayList<>();
        android.content.BroadcastReceiver r = new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context c, Intent i) {
                got.add(i);
            }
        };
        for (String a : new String[] {"UPDATE_USER", "UPDATE_CONV_HEADER", "UPDATE_COUNTER"}) {
            // The same receiver is registered for all three actions, so got keeps their arrival
            // order.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app).registerReceiver(r, new android.content.IntentFilter(a));
        }
        String user = "{\"user\":{\"uid\":7,\"name\":\"Kim\",\"age\":30,\"gender\":\"FEMALE\"},\"contact_status\":\"MATCH\"}";
        pushFrame(h, "{\"command\":\"UPDATE_USER\",\"params\":{\"list_type\":\"liked_you\"},\"object_class\":\"GenericUserRto\",\"object_data\":" + user + "}");
        pushFrame(h, "{\"command\":\"UPDATE_CONV_HEADER\",\"object_class\":\"GenericUserRto\",\"object_data\":" + user + "}");
        // An unknown object_class: this frame is dropped, so four frames give three broadcasts.
        pushFrame(h, "{\"command\":\"UPDATE_USER\",\"params\":{\"list_type\":\"liked_you\"},\"object_class\":\"NoSuchRto\",\"object_data\":" + user + "}");
        pushFrame(h, "{\"command\":\"UPDATE_COUNTER\",\"object_class\":\"CounterV2Rto\",\"object_data\":{\"list_name\":\"liked_you\",\"total\":3,\"total_new\":1}}");
        until(h, () -> got.size() >= 3);
        // Waits another 250 ms so a late fourth broadcast would still fail the size check.
        h.command("wait 250");
        assertEquals(3, got.size());
        // The same GenericUserRto becomes LikedYouListUserRto under list_type liked_you, and
        // ChatRequestListUserRto as a conversation header.
        assertEquals("LikedYouListUserRto", unwrapped(got.get(0)));
        assertEquals("liked_you", got.get(0).getStringExtra("list_type"));
        assertEquals("ChatRequestListUserRto", unwrapped(got.get(1)));
        assertEquals("CounterV2Rto", unwrapped(got.get(2)));
    }

    private static String unwrapped(Intent i) {
        // The simple name of the object Parceler unwraps from object_data.
        return org.parceler.Parcels.unwrap(i.getParcelableExtra("object_data")).getClass().getSimpleName();
    }

    /** The server pushes that frame to the signed-in user over the websocket. */
    private static void pushFrame(Host h, String frame) throws Exception {
        // online also makes sure the socket is open before the server pushes the frame.
        Jobs.server("POST", "push/" + online(h), frame);
    }

    /** The signed-in user's uid, once the app's websocket is open (its first frame, finished/startup, has reached the server). */
    private static long online(Host h) throws Exception {
        long me = com.google.gson.JsonParser.parseString(Jobs.get("me")).getAsJsonObject().get("uid").getAsLong();
        // Polls the server's session record of this user until it shows the app's startup frame.
        until(h, () -> Jobs.server("GET", "session/" + me, null).contains("startup"));
        return me;
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    }

    private Notification shown(String text) {
        for (android.service.notification.StatusBarNotification s : notifications().getActiveNotifications()) {
            CharSequence t = s.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT);
            // contentEquals compares with any CharSequence, styled text included. The first match
            // wins.
            if (t != null && text.contentEquals(t)) return s.getNotification();
        }
        // Fails with the text searched for instead of returning null.
        throw new AssertionError("no notification \"" + text + "\"");
    }
}
