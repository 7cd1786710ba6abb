package com.teltetia.qeep.client.android.jobs;

import static com.teltetia.qeep.client.android.jobs.DiscoveryTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.FragmentActivity;

import com.giphy.sdk.core.models.Image;
import com.giphy.sdk.core.models.Images;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.core.models.enums.MediaType;
import com.giphy.sdk.ui.GPHContentType;
import com.giphy.sdk.ui.views.GPHMediaView;
import com.giphy.sdk.ui.views.GiphyDialogFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.host.Host;
import com.teltetia.qeep.client.android.jobs.DiscoveryTest.User;
import com.teltetia.qeep.client.android.utils.AppDataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Messaging: conversations and matches, the chat, chat requests, unmatch. The user under
 * test signs in through the app; the partner is driven from here through REST and a websocket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")   // the device of the start command (Host)
public class ChatJobsTest extends Jobs {

    /** The partner's websocket: frames received, and sending as the app would. */
    static final class Partner extends WebSocketListener {
        final User user;
        final BlockingQueue<JsonObject> frames = new LinkedBlockingQueue<>();
        final WebSocket ws;

        /** Ready once the server has the socket (it shows the partner online): a frame for the partner sent before would be lost. */
        Partner(User user) throws Exception {
            this.user = user;
            String url = System.getProperty("qeep.backend").replace("http", "ws") + "/restapi/ws";
            ws = DiscoveryTest.HTTP.newWebSocket(new Request.Builder().url(url).header("Authorization", user.token).build(), this);
            for (int i = 0; !call(user, "GET", "profile/" + user.uid, null).getAsJsonObject().get("online").getAsBoolean(); i++) {
                if (i == 100) throw new AssertionError("the server has no websocket of " + user.name);
                Thread.sleep(100);
            }
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            frames.add(JsonParser.parseString(text).getAsJsonObject());
        }

        /** The next frame with that command (others are skipped), within 10 s. */
        JsonObject await(String command) throws InterruptedException {
            for (JsonObject f; (f = frames.poll(10, TimeUnit.SECONDS)) != null; ) {
                if (command.equals(f.get("command").getAsString())) return f;
            }
            throw new AssertionError("no " + command);
        }

        void say(User to, String text) {
            ws.send("{\"command\":\"CHAT_MESSAGE\",\"params\":{\"message_type\":\"new_msg\"},\"object_class\":\"MessageRto\","
                    + "\"object_data\":{\"sender_uid\":" + user.uid + ",\"receiver_uid\":" + to.uid + ",\"message\":\"" + text
                    + "\",\"upload_id\":\"" + UUID.randomUUID() + "\",\"read\":true}}");
        }

        void command(String command, User about) {
            ws.send("{\"command\":\"" + command + "\",\"params\":{\"uid\":\"" + about.uid + "\"}}");
        }
    }

    /** A bottom tab; a device draws the pager's page slide, Robolectric draws no frames: the slide is ended here. */
    static void tab(Host h, int position) throws Exception {
        DiscoveryTest.tab(h, position);
        ViewPager pager = h.activity().findViewById(R.id.BaseViewPager);
        for (int i = 0; i < 50; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            pager.computeScroll();
        }
        h.command("wait 300");
    }

    /** Taps the row with that text in that list (Host's "tap TEXT" may find the same text on a pager page off screen). */
    static void tap(Host h, int list, String text) throws Exception {
        View v = Host.findByText(h.activity().findViewById(list), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        h.command("wait 300");
    }

    static void match(User a, User b) throws Exception {
        call(a, "PUT", "profile/" + b.uid + "/match_rating", "{\"rating\":\"LIKE\"}");
        call(b, "PUT", "profile/" + a.uid + "/match_rating", "{\"rating\":\"LIKE\"}");
    }

    /** A conversation with its unread count and a new match without messages on the Messages tab. */
    @Test
    public void messagesTabShowsConversationWithUnreadCountAndNewMatch() throws Exception {
        User me = register("Mia", "FEMALE", 30), ben = register("Ben", "MALE", 31), carl = register("Carl", "MALE", 32);
        match(me, ben);
        match(me, carl);
        call(register("Dirk", "MALE", 33), "PUT", "profile/" + me.uid + "/match_rating", "{\"rating\":\"LIKE\"}");   // the row's "Liked you" element
        Partner p = new Partner(ben);
        p.say(me, "Hello from Ben");
        p.await("CHAT_MESSAGE");

        Host h = signIn(me);
        tab(h, 2);
        until(h, () -> h.screen().contains("Hello from Ben") && h.screen().contains("#badge \"1\"") && h.screen().contains("Carl") && h.screen().contains("Liked you"));
        long start = System.currentTimeMillis();
        h.command("wait 100");
        assertTrue("the app settles: the lists do not write each other on", System.currentTimeMillis() - start < 10_000);
    }

    /** Text goes over the websocket, the ack replaces the pending row; the partner's presence, typing and message show live; leaving marks read and keeps a draft. */
    @Test
    public void chatSendsTextAndShowsThePartnerLive() throws Exception {
        User me = register("Mona", "FEMALE", 30), ben = register("Bodo", "MALE", 31);
        match(me, ben);
        Partner p = new Partner(ben);
        Host h = signIn(me);
        tab(h, 2);
        until(h, () -> h.screen().contains("Bodo"));
        tap(h, R.id.chat_overview_recycler_view_matches, "Bodo");
        until(h, () -> h.screen().contains("Got it"));
        h.command("tap Got it");                   // the safety tips, once
        h.command("type chat_input_mask_input_text Hi Bodo");
        h.command("tap chat_input_mask_send");
        assertEquals("Hi Bodo", p.await("CHAT_MESSAGE").getAsJsonObject("object_data").get("message").getAsString());
        until(h, () -> h.screen().contains("\"Online\""));
        p.command("CHAT_TYPING", me);
        until(h, () -> h.screen().contains("typing"));
        p.say(me, "Hi Mona");
        until(h, () -> h.screen().contains("Hi Mona") && !h.screen().contains("typing"));
        assertEquals(h.screen(), 1, h.screen().split("\"Hi Bodo\"", -1).length - 1);     // the ack replaced the pending row

        h.command("type chat_input_mask_input_text a draft");
        h.command("back");                          // leaving the chat marks it read and keeps the draft
        until(h, () -> call(me, "GET", "conversations/" + ben.uid, null).getAsJsonArray().get(0).getAsJsonObject().get("read").getAsBoolean());
        tap(h, R.id.chat_overview_recycler_view_messages, "Bodo");
        until(h, () -> h.screen().contains("\"a draft\""));
    }

    /** A restored draft puts the cursor at its end, so what is typed next follows the draft. */
    @Test
    public void aRestoredDraftPutsTheCursorAtItsEnd() throws Exception {
        User me = register("Edda", "FEMALE", 30), ben = register("Emil", "MALE", 31);
        match(me, ben);
        Host h = signIn(me);
        h.command("link qeep-app://system/chat?uid=" + ben.uid);
        until(h, () -> h.screen().contains("Got it") || h.screen().contains("Write a message"));
        if (h.screen().contains("Got it")) h.command("tap Got it");   // the safety tips, once
        h.command("type chat_input_mask_input_text a draft");
        h.command("back");
        h.command("link qeep-app://system/chat?uid=" + ben.uid);
        until(h, () -> h.screen().contains("\"a draft\""));
        assertEquals(7, ((EditText) h.activity().findViewById(R.id.chat_input_mask_input_text)).getSelectionStart());
    }

    /** A GIF picked in the Giphy picker (the UI SDK is a stand-in here: the test picks) goes to the partner and shows as a GIF. */
    @Test
    public void gifPickedInThePickerGoesToThePartner() throws Exception {
        User me = register("Lea", "FEMALE", 30), ben = register("Lars", "MALE", 31);
        match(me, ben);
        Partner p = new Partner(ben);
        Host h = signIn(me);
        h.command("link qeep-app://system/chat?uid=" + ben.uid);
        until(h, () -> h.screen().contains("Got it") || h.screen().contains("Write a message"));
        if (h.screen().contains("Got it")) h.command("tap Got it");   // the safety tips, once
        h.command("tap chat_input_mask_gif");
        GiphyDialogFragment picker = (GiphyDialogFragment) ((FragmentActivity) h.activity()).getSupportFragmentManager().findFragmentByTag("GiphyFragment");
        assertTrue(picker.isAdded());
        Media gif = new Media();
        Images images = new Images();
        Image original = new Image();
        ReflectionHelpers.setField(original, "gifUrl", "https://media.giphy.com/media/xT9IgG50Fb7Mi0prBC/giphy.gif");
        ReflectionHelpers.setField(images, "original", original);
        ReflectionHelpers.setField(gif, "images", images);
        ReflectionHelpers.setField(gif, "id", "xT9IgG50Fb7Mi0prBC");
        ReflectionHelpers.setField(gif, "type", MediaType.gif);
        picker.dismiss();                           // the picker closes on a pick and tells its listener
        ((GiphyDialogFragment.GifSelectionListener) ReflectionHelpers.getField(picker, "gifSelectionListener")).onGifSelected(gif, "hello", GPHContentType.gif);
        h.command("wait 100");
        JsonObject m = p.await("CHAT_MESSAGE").getAsJsonObject("object_data");
        assertEquals("https://media.giphy.com/media/xT9IgG50Fb7Mi0prBC/giphy.gif image/gif xT9IgG50Fb7Mi0prBC giphy", m.get("content_uri").getAsString()
                + " " + m.get("content_type").getAsString() + " " + m.get("content_id").getAsString() + " " + m.get("content_provider").getAsString());
        until(h, () -> h.activity().findViewById(R.id.chat_message_item_image) instanceof GPHMediaView
                && h.activity().findViewById(R.id.chat_message_item_image).isShown());
    }

    /** A first message to a non-match is a request; the other side sees it and accepts it. */
    @Test
    public void firstMessageToANonMatchIsARequestThatTheOtherAccepts() throws Exception {
        User me = register("Nina", "FEMALE", 30), other = register("Otto", "MALE", 31);
        Partner p = new Partner(other);
        Host h = signIn(me);
        h.command("link qeep-app://system/chat?uid=" + other.uid);   // a tapped notification
        assertEquals("ChatActivity", h.activity().getClass().getSimpleName());
        h.command("type chat_input_mask_input_text Hello Otto");
        h.command("tap chat_input_mask_send");
        assertEquals("Hello Otto", p.await("CHAT_MESSAGE").getAsJsonObject("object_data").get("message").getAsString());
        assertTrue(call(other, "GET", "users/chat_requests", null).toString().contains("\"uid\":" + me.uid));
        until(h, () -> h.screen().contains("Waiting for Otto"));
        call(other, "PUT", "users/chat_requests/" + me.uid + "/accept", null);
        until(h, () -> h.screen().contains("Got it"));
        h.command("tap Got it");                    // a match now: the safety tips come first
        until(h, () -> !h.screen().contains("Waiting for Otto") && h.screen().contains("Write a message"));
    }

    /** A request to me shows accept/decline; declining closes the chat and the server drops the request. */
    @Test
    public void aReceivedRequestIsDeclined() throws Exception {
        User me = register("Olga", "FEMALE", 30), other = register("Paul", "MALE", 31);
        Partner p = new Partner(other);
        p.say(me, "May I?");
        p.await("CHAT_MESSAGE");
        Host h = signIn(me);
        tab(h, 2);
        until(h, () -> h.screen().contains("Paul"));
        tap(h, R.id.chat_overview_recycler_view_messages, "Paul");
        until(h, () -> h.screen().contains("May I?") && h.screen().contains("Accept"));
        h.command("tap btn_chat_request_decline");
        assertEquals("QeepMainActivity", h.activity().getClass().getSimpleName());
        until(h, () -> call(me, "GET", "users/chat_requests", null).toString().equals("[]"));
    }

    /** The other side deletes the request it sent me: the app drops it from its Messages tab. */
    @Test
    public void aRequestDeletedByTheOtherSideLeavesTheMessagesTab() throws Exception {
        User me = register("Ute", "FEMALE", 30), other = register("Udo", "MALE", 31);
        Partner p = new Partner(other);
        p.say(me, "Coffee?");
        p.await("CHAT_MESSAGE");
        Host h = signIn(me);
        tab(h, 2);
        until(h, () -> h.screen().contains("Coffee?") && call(me, "GET", "profile/" + me.uid, null).getAsJsonObject().get("online").getAsBoolean());
        call(other, "DELETE", "conversations/" + me.uid, null);
        until(h, () -> !h.screen().contains("Udo"));

        assertEquals("[]", call(me, "GET", "users/chat_requests", null).toString());
    }

    /** Unmatch from the chat menu: confirmed in the dialog, the server drops the match. */
    @Test
    public void unmatchFromTheChat() throws Exception {
        User me = register("Pia", "FEMALE", 30), other = register("Rolf", "MALE", 31);
        match(me, other);
        Host h = signIn(me);
        tab(h, 2);
        until(h, () -> h.screen().contains("Rolf"));
        tap(h, R.id.chat_overview_recycler_view_matches, "Rolf");
        until(h, () -> h.screen().contains("Got it"));
        h.command("tap Got it");
        shadowOf(h.activity()).clickMenuItem(R.id.action_chat_unmatch);
        until(h, () -> h.screen().contains("Remove match?"));
        h.command("tap Unmatch");
        assertEquals("QeepMainActivity", h.activity().getClass().getSimpleName());
        until(h, () -> call(me, "GET", "users/matches", null).toString().equals("[]"));
        until(h, () -> !h.screen().contains("Rolf"));   // the Messages tab lists the match no more
    }

    /** A new match pops up the match dialog; its first message goes to the partner. */
    @Test
    public void newMatchDialogSendsTheFirstMessage() throws Exception {
        User me = register("Rita", "FEMALE", 30), other = register("Sven", "MALE", 31);
        Partner p = new Partner(other);
        Host h = signIn(me);
        call(other, "PUT", "profile/" + me.uid + "/match_rating", "{\"rating\":\"LIKE\"}");
        call(me, "PUT", "profile/" + other.uid + "/match_rating", "{\"rating\":\"LIKE\"}");
        until(h, () -> h.screen().contains("#edit_text"));
        h.command("type edit_text Hi Sven");
        h.command("tap send_button");
        assertEquals("Hi Sven", p.await("CHAT_MESSAGE").getAsJsonObject("object_data").get("message").getAsString());
    }

    /** Visitors, likes and favourites on the Activity tab; the badges are reset when seen. */
    @Test
    public void activityTabShowsVisitorsLikesAndFavouritesAndResetsTheBadges() throws Exception {
        User me = register("Sara", "FEMALE", 30), fan = register("Timo", "MALE", 31);
        Request visit = new Request.Builder().url(DiscoveryTest.API + "profile/" + me.uid).header("Authorization", fan.token)
                .header("qeep-update-visitors", "true").build();
        DiscoveryTest.HTTP.newCall(visit).execute().close();
        call(fan, "PUT", "profile/" + me.uid + "/match_rating", "{\"rating\":\"LIKE\"}");
        call(fan, "PUT", "profile/" + me.uid + "/favorite", null);
        Host h = signIn(me);
        tab(h, 3);
        until(h, () -> h.screen().contains("Timo"));
        assertEquals(1, counter(me, "visited_you"));
        android.view.View list = h.activity().getWindow().getDecorView();   // under the "visited your profile" banner
        for (String name : new String[] {"Ulla", "Vito"}) {                 // more visitors while the app is open
            DiscoveryTest.HTTP.newCall(visit.newBuilder().header("Authorization", register(name, "MALE", 33).token).build()).execute().close();
            until(h, () -> Host.findByText(list, name) != null && Host.findByText(list, "Timo") != null);
        }
        ((TabLayout) h.activity().findViewById(R.id.tab_view_tab_layout)).getTabAt(2).view.performClick();
        until(h, () -> h.screen().contains("Timo") && counter(me, "visited_you") == 0);
    }

    /** A like the server locks for a free account shows no name, and a Q+ button offers the rest. */
    @Test
    public void likesAreLockedForAFreeAccount() throws Exception {
        User me = register("Vera", "FEMALE", 30), fan = register("Willi", "MALE", 31);
        call(fan, "PUT", "profile/" + me.uid + "/match_rating", "{\"rating\":\"LIKE\"}");
        Host h = likes(me);
        until(h, () -> h.screen().contains("See 1 more likes with Plus"));
        assertTrue(h.screen(), !h.screen().contains("Willi"));
    }

    /** An account the server gives Qeep Plus (a booked Play purchase) sees who liked it, with no Q+ button. */
    @Test
    public void likesAreOpenWithQeepPlus() throws Exception {
        User me = register("Wanda", "FEMALE", 30), fan = register("Wim", "MALE", 31);
        call(fan, "PUT", "profile/" + me.uid + "/match_rating", "{\"rating\":\"LIKE\"}");
        String purchase = "\"product_id\":\"com.qeep.plus.p1m\",\"purchase_token\":\"" + UUID.randomUUID() + "\"";
        Jobs.server("POST", "purchase", "{" + purchase + "}");   // bought on Play
        call(me, "POST", "payment/GOOGLE_INAPP", "{" + purchase + ",\"sig\":\"s\"}");
        Host h = likes(me);
        until(h, () -> h.screen().contains("Wim"));
        assertTrue(h.screen(), !h.screen().contains("with Plus"));
    }

    /** The user's likes page of the Activity tab. */
    static Host likes(User u) throws Exception {
        Host h = signIn(u);
        h.command("link qeep-app://system/activity?tab=liked_you");
        return h;
    }

    static int counter(User u, String list) throws Exception {
        for (com.google.gson.JsonElement c : call(u, "GET", "profile/counter", null).getAsJsonArray()) {
            if (list.equals(c.getAsJsonObject().get("list_name").getAsString())) return c.getAsJsonObject().get("total_new").getAsInt();
        }
        return -1;
    }

    /** Unmatch from the other side: the partner unmatches while the chat is open; the chat changes at once, and after a new match it starts empty. */
    @Test
    public void thePartnerUnmatchesWhileTheChatIsOpen() throws Exception {
        User me = register("Vera", "FEMALE", 30), other = register("Walt", "MALE", 31);
        match(me, other);
        Partner p = new Partner(other);
        p.say(me, "Saturday at 10");
        p.await("CHAT_MESSAGE");
        Host h = signIn(me);
        tab(h, 2);
        until(h, () -> h.screen().contains("Walt"));
        tap(h, R.id.chat_overview_recycler_view_messages, "Walt");
        until(h, () -> h.screen().contains("Got it"));
        h.command("tap Got it");
        until(h, "Saturday at 10");
        call(other, "DELETE", "users/matches/" + me.uid, null);
        until(h, () -> !h.screen().contains("Saturday at 10"));    // the header of the open chat: a new request now
        h.command("back");
        call(me, "PUT", "profile/" + other.uid + "/match_rating", "{\"rating\":\"LIKE\"}");   // Walt's like stands: a new match
        until(h, "Later");
        h.command("tap Later");
        tap(h, R.id.chat_overview_recycler_view_matches, "Walt");
        until(h, () -> h.screen().contains("You matched with Walt"));
        assertTrue(h.screen(), !h.screen().contains("Saturday at 10"));   // closing the chat kept no read mark of the removed one
    }
}
