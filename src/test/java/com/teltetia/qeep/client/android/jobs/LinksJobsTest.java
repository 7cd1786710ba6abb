package com.teltetia.qeep.client.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.teltetia.qeep.client.android.activities.ChatActivity;
import com.teltetia.qeep.client.android.activities.WelcomeActivity;
import com.teltetia.qeep.client.android.host.Host;
import com.teltetia.qeep.client.android.utils.QeepLink;
import com.teltetia.qeep.client.android.utils.QeepLinkResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Deep links: qeep-app:// links and the app's https prefix, opened on the device. */
@RunWith(RobolectricTestRunner.class)
public class LinksJobsTest extends Jobs {

    @Test
    public void aSystemChatLinkOpensTheChatWithThatUserAndTakesUserIdForUid() throws Exception {
        long other = Jobs.register("Kim");
        Host h = Jobs.signedIn(new Host());
        // The link names the user with userId, not uid, yet the chat with Kim must still open.
        h.command("link qeep-app://system/chat?userId=" + other);
        assertTrue(h.activity() instanceof ChatActivity);
        assertTrue(h.screen(), h.screen().contains("Kim"));
    }

    @Test
    public void aLinkWithoutASignedInUserLeadsToTheWelcomeScreen() throws Exception {
        Host h = new Host();
        h.launch();
        // The app is launched but nobody signs in, so the link finds no user; the failure message
        // prints the activity and the screen the app went to instead.
        h.command("link qeep-app://system/chat?uid=1");
        assertTrue(h.activity() + "\n" + h.screen(), h.activity() instanceof WelcomeActivity);
    }

    /** The server refuses a locked profile with an open_uri link; the app opens what it names: the offer to unlock. */
    @Test
    public void aServersOpenUriOnAnErrorOpensTheScreenItNames() throws Exception {
        // Kim gets her own e-mail so that a token can be fetched for her with the password
        // "secret1" that register(name, email) sets.
        String kim = "k" + java.util.UUID.randomUUID().toString().substring(0, 8) + "@example.org";
        long kimUid = Long.parseLong(Jobs.register("Kim", kim));
        Host h = Jobs.signedIn(new Host());
        // signedIn returns only the Host, so the signed-in user's uid is asked with the token the
        // app stored.
        long me = com.google.gson.JsonParser.parseString(Jobs.get("me")).getAsJsonObject().get("uid").getAsLong();
        // Kim likes the signed-in user at the REST API, which puts Kim in that user's liked-you
        // list for the link below.
        try (okhttp3.Response r = Jobs.http().newCall(new okhttp3.Request.Builder()
                .url(System.getProperty("qeep.backend") + "/restapi/api/profile/" + me + "/match_rating").header("Authorization", Jobs.token(kim, "secret1"))
                .put(okhttp3.RequestBody.create("{\"rating\":\"LIKE\"}", okhttp3.MediaType.get("application/json"))).build()).execute()) {
            assertTrue(r.isSuccessful());
        }
        h.command("link qeep-app://system/profile?uid=" + kimUid + "&list_type=liked_you");
        until(h, () -> h.screen().contains("\"Unlock profiles\"") && h.screen().contains("\"profile unlocks\""));
    }

    @Test
    public void theTypeComesFromTheAuthorityPrefixAndHttpsLinksResolveByPath() {
        // The start of the authority decides the type, so endings such as ".x" or "-2" still give
        // InApp and System.
        assertEquals(QeepLink.Type.InAppHighPriority, new QeepLink("qeep-app://inapphighpriority/match/new_match").getType());
        assertEquals(QeepLink.Type.InApp, new QeepLink("qeep-app://InApp.x/chat?uid=3").getType());
        assertEquals(QeepLink.Type.InAppMessage, new QeepLink("qeep-app://in-app-messaging/activity").getType());
        assertEquals(QeepLink.Type.System, new QeepLink("qeep-app://system-2/messages").getType());
        assertEquals(QeepLink.Type.Config, new QeepLink("qeep-app://config/x").getType());
        assertNull(new QeepLink("qeep-app://error/qeep-plus").getType());   // Error links come only from the server's errors

        String https = "https://api.dating-app.example";
        // Behind the https base, the path alone picks the type, and the InAppMessage type passed
        // in is replaced.
        assertEquals(QeepLink.Type.Error, resolve(https + "/qeep-plus?page=2").getType());
        assertEquals(QeepLink.Type.InApp, resolve(https + "/activity?tab=liked_you").getType());
        assertEquals(QeepLink.Type.InAppHighPriority, resolve(https + "/payment/special_offer").getType());
        // A path the resolver does not map gives back the same object with the type it was given.
        QeepLink other = new QeepLink(https + "/qeep-plus/", QeepLink.Type.InAppMessage);
        assertSame(other, QeepLinkResolver.getQeepLinkFor(other));
    }

    private static QeepLink resolve(String url) {
        return QeepLinkResolver.getQeepLinkFor(new QeepLink(url, QeepLink.Type.InAppMessage));
    }
}
