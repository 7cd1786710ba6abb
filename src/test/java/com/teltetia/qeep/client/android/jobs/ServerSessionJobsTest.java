/*
 * Drives the signed-in app through the server's outage switch and checks which blocking page each
 * failure leads to: 503 gives the maintenance page, -1 drops the connection, and 426 asks for an
 * update. A further test reads back the session telemetry the server recorded for the user. Each
 * outage is switched on only after the sign-in form is filled, so only the request sent by the tap
 * fails.
 */
package com.teltetia.qeep.client.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltetia.qeep.client.android.activities.WelcomeActivity;
import com.teltetia.qeep.client.android.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The session with the server: blocking errors (maintenance, upgrade, unreachable host) and the telemetry the app sends. */
@RunWith(RobolectricTestRunner.class)
public class ServerSessionJobsTest extends Jobs {

    @After
    public void tearDown() throws Exception {
        // Turns the outage switch off after every test, even one that failed midway, so later
        // tests are not answered with errors.
        Jobs.server("PUT", "outage", "0");
    }

    @Test
    public void inMaintenanceTheServersAnswersGiveWayToTheMaintenancePage() throws Exception {
        Host h = signingIn();
        Jobs.server("PUT", "outage", "503");
        h.command("tap PrimaryButton");
        until(h, "\"Maintenance\"");
    }

    @Test
    public void anUnreachableHostShowsTheNoConnectionPageWhoseRetryStartsOver() throws Exception {
        Host h = signingIn();
        // With -1 the backend closes the connection at start instead of answering, which the app
        // treats as an unreachable host.
        Jobs.server("PUT", "outage", "-1");
        h.command("tap PrimaryButton");
        until(h, "\"No connection\"");
        // The outage goes off before the retry, so the fresh start can reach the server again.
        Jobs.server("PUT", "outage", "0");
        h.command("tap Try again");
        assertTrue(h.activity() instanceof WelcomeActivity);
    }

    @Test
    public void anUpgradeRequiredAsksForTheUpdateFromTheStore() throws Exception {
        Host h = signingIn();
        // The 426 answer carries a store link in open_uri, which the Update button follows.
        Jobs.server("PUT", "outage", "426");
        h.command("tap PrimaryButton");
        until(h, "\"Update needed\"");
        h.command("tap Update");                        // the store opens (outside the app) and the screen closes
        assertTrue(h.activity() instanceof WelcomeActivity);
    }

    @Test
    public void theTimeZoneAndTheUsersActionsReachTheServer() throws Exception {
        java.util.TimeZone was = java.util.TimeZone.getDefault();
        // The half-hour offset of this zone checks that minutes are kept when the offset is
        // formatted, giving "+5:30" rather than a whole hour.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata"));
        // The finally block restores the JVM-wide default zone, so later tests do not run in this
        // one.
        try {
            Host h = Jobs.signedIn(new Host());
            h.command("link qeep-app://system/my-profile");
            String path = "session/" + JsonParser.parseString(Jobs.get("me")).getAsJsonObject().get("uid").getAsLong();
            // Telemetry reaches the server asynchronously, so this polls until the entry for the
            // account screen has arrived before reading the session.
            until(h, () -> Jobs.server("GET", path, null).contains("account"));
            JsonObject session = JsonParser.parseString(Jobs.server("GET", path, null)).getAsJsonObject();
            assertEquals("+5:30", session.get("time_zone").getAsString());
            // The recorded actions keep their order: finishing startup comes first, then entering
            // the account screen that the deep link opened.
            assertEquals("[{\"type\":\"finished\",\"value\":\"startup\"},{\"type\":\"enter\",\"value\":\"profile/account\"}]",
                    session.get("user_actions").toString());
        } finally {
            java.util.TimeZone.setDefault(was);
        }
    }

    /** The sign-in screen of a registered user, filled in. */
    private static Host signingIn() throws Exception {
        // A random eight-character prefix gives each run an address no earlier registration holds.
        String email = "u" + java.util.UUID.randomUUID().toString().substring(0, 8) + "@example.org";
        Jobs.register("Robin", email);
        return signingIn(new Host(), email, "secret1");
    }
}
