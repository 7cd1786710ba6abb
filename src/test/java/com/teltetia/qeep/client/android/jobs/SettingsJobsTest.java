/*
 * Checks settings screens of a signed-in user against what the server stores, not only what the
 * app shows. Each test opens the hub, taps its way to one setting, changes it, and then reads the
 * matching settings resource back from the server. The remaining tests check what a screen shows:
 * the hub's rows, a live password hint, the terms page URL and the stored date in the birthday
 * picker.
 */
package com.teltetia.qeep.client.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltetia.qeep.client.android.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings: the hub, the account fields, notifications, privacy and the legal pages, kept on the server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends Jobs {

    @Test
    public void theHubShowsItsSectionsAndThePlusRowFromThePaymentAccount() throws Exception {
        Host h = Jobs.signedIn(new Host());
        Jobs.openSettings(h);
        // The hub fills in asynchronously, so this waits until all four rows are present; "Not
        // active" is the value of the plus row.
        until(h, () -> h.screen().contains("\"Not active\"") && h.screen().contains("\"Notifications\"") && h.screen().contains("\"Privacy\"")
                && h.screen().contains("\"Terms of Service\""));
    }

    @Test
    public void aNewNameIsSavedAtTheServerAndATakenEmailIsRefusedByIt() throws Exception {
        // A second account registers this address first, so the signed-in user's later attempt to
        // take it must be refused.
        String taken = "t" + java.util.UUID.randomUUID().toString().substring(0, 8) + "@example.org";
        Jobs.register("Kim", taken);
        Host h = Jobs.signedIn(new Host());
        Jobs.openSettings(h);
        h.command("tap General");
        until(h, "\"First name\"");
        h.command("tap Robin");                             // the First name row's value
        h.command("type settings_edit_detail_edit_text Robina");
        h.command("tap Save");
        // An optional prompt may follow the save; dismissing it keeps the next steps on the
        // settings screen.
        if (h.screen().contains("\"Later\"")) h.command("tap Later");
        // Reads the name back from the server to show the save reached it, not just the screen.
        assertEquals("Robina", registration().get("name").getAsString());

        Jobs.click(h, "Email");
        h.command("type settings_edit_detail_edit_text " + taken);
        h.command("tap Send link");
        assertTrue(h.screen(), h.screen().contains("This e-mail address is already registered."));
        // The refused address must not be stored as the account's e-mail.
        assertTrue(!registration().get("email").getAsString().equals(taken));
    }

    @Test
    public void thePasswordMismatchHintGoesOnceTheRepeatMatches() throws Exception {
        Host h = Jobs.signedIn(new Host());
        Jobs.openSettings(h);
        h.command("tap General");
        Jobs.click(h, "Change password");
        h.command("type settings_edit_detail_edit_text_top secret99");
        h.command("type settings_edit_detail_edit_text secrex");
        assertTrue(h.screen(), h.screen().contains("The passwords do not match."));
        // The hint is checked while typing, with no Save, so it must disappear as soon as both
        // fields hold the same text.
        h.command("type settings_edit_detail_edit_text secret99");
        assertFalse(h.screen(), h.screen().contains("The passwords do not match."));
    }

    @Test
    public void switchingPushOffForNewMessagesIsKeptOnTheServer() throws Exception {
        Host h = Jobs.signedIn(new Host());
        Jobs.openSettings(h);
        Jobs.click(h, "Notifications");
        Jobs.click(h, "New message");
        h.command("tap SwitchNotifyPush");
        h.command("back");                                  // sent when the screen is left
        assertTrue(h.screen(), h.screen().contains("\"In the app\""));
        // The first event is the new-message entry, as the next assertion confirms.
        JsonObject newMessage = JsonParser.parseString(Jobs.get("settings/notifications")).getAsJsonObject()
                .getAsJsonArray("events").get(0).getAsJsonObject();
        assertEquals("new_message", newMessage.get("event").getAsString());
        // With push off, only the in-app action is left selected.
        assertEquals("[\"inapp\"]", newMessage.get("actions_selected").toString());
    }

    @Test
    public void hidingTheActivityStatusIsKeptOnTheServer() throws Exception {
        Host h = Jobs.signedIn(new Host());
        Jobs.openSettings(h);
        Jobs.click(h, "Privacy");
        Jobs.click(h, "Activity status");
        h.command("tap switch_options_item_selected");
        JsonObject privacy = JsonParser.parseString(Jobs.get("settings/privacy")).getAsJsonObject();
        assertEquals(false, privacy.get("show_online_status").getAsBoolean());
        assertEquals(true, privacy.get("show_distance").getAsBoolean());    // the other fields go back as fetched
    }

    @Test
    public void theTermsPageShowsTheServersStaticContent() throws Exception {
        Host h = Jobs.signedIn(new Host());
        Jobs.openSettings(h);
        Jobs.click(h, "Terms of Service");
        // The terms page is shown in a WebView, which is found by searching the window's view
        // tree.
        WebView page = find(h.activity().getWindow().getDecorView(), WebView.class);
        assertNotNull(h.screen(), page);
        String terms = JsonParser.parseString(Jobs.get("registration/static_content")).getAsJsonObject().get("terms").getAsString();
        // The shadow records the URL the WebView was told to load, which must be the terms URL the
        // server hands out.
        assertEquals(terms, shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Fetches the settings from the server on each call, so every assertion sees the server's
     * state at that moment.
     */
    private static JsonObject registration() throws Exception {
        return JsonParser.parseString(Jobs.get("settings/registration")).getAsJsonObject();
    }

    /** The birthday editor opens on the stored date; a new year alone keeps day and month. */
    @Test
    public void aNewBirthYearKeepsDayAndMonth() throws Exception {
        Host h = Jobs.signedIn(new Host());                 // born 1990-05-01
        Jobs.openSettings(h);
        h.command("tap General");
        h.command("tap Birthday");
        h.command("tap Continue");
        android.widget.DatePicker picker = find(h.activity().getWindow().getDecorView(), android.widget.DatePicker.class);
        // DatePicker months count from zero, so May comes back as 4 and is printed as 05.
        assertEquals("1990-05-01", java.time.LocalDate.of(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()).toString());
        h.command("drag year 40% 60%");                     // one year back
        h.command("tap Save");
        // Only the year moved: 1990-05-01 becomes 1989-05-01.
        assertEquals("1989-05-01", registration().get("birthdate").getAsString());
    }
}
