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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Deep links: qeep-app:// links and the app's https prefix, opened on the device. */
@RunWith(RobolectricTestRunner.class)
public class LinksJobsTest {

    @Before
    public void setUp() throws Exception {
        Jobs.startBackend();
    }

    @After
    public void tearDown() {
        Jobs.forget();
    }

    @Test
    public void aSystemChatLinkOpensTheChatWithThatUserAndTakesUserIdForUid() throws Exception {
        long other = Jobs.register("Kim");
        Host h = Jobs.signedIn(new Host());
        h.command("link qeep-app://system/chat?userId=" + other);
        assertTrue(h.activity() instanceof ChatActivity);
        assertTrue(h.screen(), h.screen().contains("Kim"));
    }

    @Test
    public void aLinkWithoutASignedInUserLeadsToTheWelcomeScreen() throws Exception {
        Host h = new Host();
        h.launch();
        h.command("link qeep-app://system/chat?uid=1");
        assertTrue(h.activity() + "\n" + h.screen(), h.activity() instanceof WelcomeActivity);
    }

    @Test
    public void theTypeComesFromTheAuthorityPrefixAndHttpsLinksResolveByPath() {
        assertEquals(QeepLink.Type.InAppHighPriority, new QeepLink("qeep-app://inapphighpriority/match/new_match").getType());
        assertEquals(QeepLink.Type.InApp, new QeepLink("qeep-app://InApp.x/chat?uid=3").getType());
        assertEquals(QeepLink.Type.InAppMessage, new QeepLink("qeep-app://in-app-messaging/activity").getType());
        assertEquals(QeepLink.Type.System, new QeepLink("qeep-app://system-2/messages").getType());
        assertEquals(QeepLink.Type.Config, new QeepLink("qeep-app://config/x").getType());
        assertNull(new QeepLink("qeep-app://error/qeep-plus").getType());   // Error links come only from the server's errors

        String https = "https://api.dating-app.example";
        assertEquals(QeepLink.Type.Error, resolve(https + "/qeep-plus?page=2").getType());
        assertEquals(QeepLink.Type.InApp, resolve(https + "/activity?tab=liked_you").getType());
        assertEquals(QeepLink.Type.InAppHighPriority, resolve(https + "/payment/special_offer").getType());
        QeepLink other = new QeepLink(https + "/qeep-plus/", QeepLink.Type.InAppMessage);
        assertSame(other, QeepLinkResolver.getQeepLinkFor(other));
        assertEquals("7", new QeepLink("qeep-app://system/chat?userId=7").getValueFor("uid"));
    }

    private static QeepLink resolve(String url) {
        return QeepLinkResolver.getQeepLinkFor(new QeepLink(url, QeepLink.Type.InAppMessage));
    }
}
