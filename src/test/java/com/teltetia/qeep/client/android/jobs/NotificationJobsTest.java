package com.teltetia.qeep.client.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.teltetia.qeep.client.android.activities.ChatActivity;
import com.teltetia.qeep.client.android.host.Host;
import com.teltetia.qeep.client.android.services.FirebaseNotificationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push notifications through Firebase Messaging's service. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Jobs.startBackend();
        Host.prepareDevice(app);                      // Firebase starts with the app, as on a device
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() {
        Jobs.forget();
    }

    @Test
    public void aPushShowsANotificationWhoseTapOpensItsLink() throws Exception {
        long kim = Jobs.register("Kim");
        Host h = Jobs.signedIn(new Host());
        push("Kim", "Hello there", "qeep-app://system/chat?uid=" + kim);
        h.command("wait 100");

        Notification n = shown("Hello there");
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("qeep-app://system/chat?uid=" + kim, tap.getDataString());
        h.command("link " + tap.getDataString());
        assertTrue(h.activity() instanceof ChatActivity);
    }

    @Test
    public void aMessageOverTheWebsocketShowsAnInAppBannerWhoseTapOpensTheChat() throws Exception {
        Host h = Jobs.signedIn(new Host());
        long me = com.google.gson.JsonParser.parseString(Jobs.get("me")).getAsJsonObject().get("uid").getAsLong();
        String kim = "k" + java.util.UUID.randomUUID().toString().substring(0, 8) + "@example.org";
        Jobs.register("Kim", kim);
        okhttp3.WebSocket ws = Jobs.http().newWebSocket(new okhttp3.Request.Builder()
                .url(System.getProperty("qeep.backend").replace("http", "ws") + "/restapi/ws")
                .header("Authorization", Jobs.token(kim, "secret1")).build(), new okhttp3.WebSocketListener() { });
        ws.send("{\"command\":\"CHAT_MESSAGE\",\"params\":{\"message_type\":\"new_msg\"},\"object_class\":\"MessageRto\","
                + "\"object_data\":{\"upload_id\":\"u1\",\"receiver_uid\":" + me + ",\"message\":\"Coffee later?\"}}");
        for (int i = 0; i < 20 && !h.screen().contains("Coffee later?"); i++) h.command("wait 250");
        ws.close(1000, null);
        assertTrue(h.screen(), h.screen().contains("Coffee later?"));
        h.command("tap Coffee later?");
        assertTrue(h.activity() instanceof ChatActivity);
    }

    @Test
    public void onlySystemLinksWithATextShowANotification() throws Exception {
        push("Kim", "no link", null);
        push(null, null, "qeep-app://system/messages");                // data only: nothing to show
        push("Kim", "high priority", "qeep-app://inapphighpriority/match/new_match");
        push("Kim", "unknown", "qeep-app://elsewhere/messages");
        assertEquals(0, notifications().getActiveNotifications().length);
    }

    private void push(String title, String body, String link) {
        Bundle b = new Bundle();
        if (body != null) {
            b.putString("gcm.n.e", "1");
            b.putString("gcm.n.title", title);
            b.putString("gcm.n.body", body);
        }
        if (link != null) b.putString("deep-link", link);
        Robolectric.setupService(FirebaseNotificationService.class).onMessageReceived(new RemoteMessage(b));
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    }

    private Notification shown(String text) {
        for (android.service.notification.StatusBarNotification s : notifications().getActiveNotifications()) {
            CharSequence t = s.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT);
            if (t != null && text.contentEquals(t)) return s.getNotification();
        }
        throw new AssertionError("no notification \"" + text + "\"");
    }
}
