package com.teltetia.qeep.client.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.host.Host;
import com.teltetia.qeep.client.android.interfaces.OnDiscoverySettingsChangedListener;
import com.teltetia.qeep.client.android.model.viewmodel.MatchStackViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Random;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Discovery (match stack, nearby, discovery settings, location) through the app against the backend
 * stand-in. Other users are registered through the backend's REST API; the user under test signs
 * in through the app's sign-in screen. Each test's users get their own age so that users of other
 * tests in the same backend stay out of the stack and nearby.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest extends Jobs {

    static final String API = System.getProperty("qeep.backend") + "/restapi/api/";
    static final OkHttpClient HTTP = new OkHttpClient();
    static final Random RANDOM = new Random();

    /** A registered user: e-mail (password "secret123"), name, uid and bearer token. */
    static final class User {
        String email, name, token;
        long uid;
    }

    /** One REST call as that user (null: the app's client credential); the JSON answer or null. */
    static JsonElement call(User u, String method, String path, String json) throws Exception {
        RequestBody body = json == null ? (method.equals("GET") || method.equals("DELETE") ? null : RequestBody.create(new byte[0]))
                : RequestBody.create(json, MediaType.get("application/json"));
        Request q = new Request.Builder().url(API + path).method(method, body)
                .header("Authorization", u == null ? Credentials.basic("client", "secret") : u.token).build();
        try (Response r = HTTP.newCall(q).execute()) {
            String text = r.body().string();
            assertTrue(method + " " + path + ": " + r.code() + " " + text, r.isSuccessful());
            return text.isEmpty() ? null : JsonParser.parseString(text);
        }
    }

    static void locate(User u, double lat, double lng) throws Exception {
        call(u, "PUT", "location/last", "{\"latitude\":" + lat + ",\"longitude\":" + lng + "}");
    }

    /** Only users of exactly that age, any gender, within 100 km: the test's own users. */
    static void onlyAge(User u, int age) throws Exception {
        call(u, "PUT", "settings/discovery", "{\"age\":{\"min\":" + age + ",\"max\":" + age + "},\"gender\":\"BOTH\",\"max_distance\":100}");
    }

    private static int nextAge = 40;

    /** An age no other test's users have, so that a stack filtered to it holds only this test's users. */
    static int age() {
        return nextAge++;
    }

    /** Taps a bottom tab (icons only, so by position: 0 Match, 1 Nearby, 2 Messages, 3 Activity, 4 Profile). */
    static void tab(Host h, int position) throws Exception {
        TabLayout bar = h.activity().findViewById(R.id.BottomNavigation);
        bar.getTabAt(position).view.performClick();
        h.command("wait 700");
        ViewPager pager = h.activity().findViewById(R.id.BaseViewPager);
        pager.computeScroll();                      // the frames a device draws finish the page scroll
        pager.computeScroll();
    }

    static View topCard(Host h) {
        ViewGroup stack = h.activity().findViewById(R.id.card_stack_view);
        return stack.getChildAt(stack.getChildCount() - 1);    // the top card is drawn last
    }

    /** Two users register, see each other nearby and in the stack, and like each other into a match. */
    @Test
    public void twoUsersSeeEachOtherNearbyAndInTheStackAndMatch() throws Exception {
        int age = age();
        User other = register("Bertha", "FEMALE", age);
        locate(other, 48.137, 11.575);
        onlyAge(other, age);
        User me = register("Anton", "MALE", age);
        onlyAge(me, age);

        Host h = signIn(me);
        tab(h, 1);                                  // Nearby asks for the location
        h.command("location 48.140 11.580");
        h.command("wait 500");
        assertTrue(h.screen(), h.screen().contains("Bertha"));
        JsonObject last = call(me, "GET", "location/last", null).getAsJsonObject();
        assertEquals(48.140, last.get("latitude").getAsDouble(), 1e-6);
        assertTrue(call(other, "GET", "users/nearby", null).toString().contains("\"uid\":" + me.uid));

        tab(h, 0);
        h.command("tap Got it");                    // the swipe hint of a first visit, over the stack
        assertTrue(h.screen(), h.screen().contains("Bertha"));
        call(other, "PUT", "profile/" + me.uid + "/match_rating", "{\"rating\":\"LIKE\"}");
        h.command("swipe right");                   // like
        assertTrue(call(me, "GET", "users/matches", null).toString().contains("\"uid\":" + other.uid));
        assertTrue(h.screen(), h.screen().contains("You like each other."));
        assertTrue(call(other, "GET", "users/matches", null).toString().contains("\"uid\":" + me.uid));
    }

    /** Nearby before any location: the server's link locks it into the missing-location panel; the list that the location brings ends it. */
    @Test
    public void nearbyShowsTheMissingLocationPanelUntilTheLocationBringsTheList() throws Exception {
        int age = age();
        User other = register("Greta", "FEMALE", age);
        locate(other, 52.515, 13.39);
        User me = register("Fritz", "MALE", age);
        onlyAge(me, age);

        Host h = signIn(me);
        tab(h, 1);
        until(h, "\"Location needed\"");
        h.command("tap Turn on location");
        h.command("location 52.52 13.40");
        until(h, () -> h.screen().contains("Greta") && !h.screen().contains("Location needed"));
    }

    /** Advanced filters: narrowing a stored height range sends its two new ends alone. */
    @Test
    public void narrowingTheHeightFilterSendsItsTwoNewEnds() throws Exception {
        User me = register("Lena", "FEMALE", age());
        call(me, "PUT", "profile", "{\"details\":[{\"field_key\":\"HEIGHT\",\"value_key\":[\"175\"]}]}");
        call(me, "PUT", "settings/discovery", "{\"advanced_filters\":{\"HEIGHT\":[\"160\",\"190\"]}}");
        Host h = signIn(me);
        tab(h, 0);
        h.command("tap action_match_stack_filter");
        h.command("tap advanced_settings_item");
        h.command("drag range_slider_view 0% 30%");    // the least height up from 160 cm
        h.command("back");                             // leaving the filters sends them
        until(h, () -> !call(me, "GET", "settings/discovery", null).toString().contains("\"value_key\":\"160\""));
        assertEquals(2, call(me, "GET", "settings/discovery", null).toString().split("\"selected\":true", -1).length - 1);
    }

    static String stack(User u) throws Exception {
        return call(u, "GET", "users/match_stack", null).toString();
    }

    static String topName(Host h) {
        return ((android.widget.TextView) topCard(h).findViewById(R.id.match_stack_item_name)).getText().toString();
    }

    /** Dislike (left), undo it, super-like the card that came back, and open the next card's profile. */
    @Test
    public void dislikeUndoAndOpenACard() throws Exception {
        int age = age();
        User cora = register("Cora", "FEMALE", age);
        onlyAge(cora, age);
        User dora = register("Dora", "FEMALE", age);
        User me = register("Emil", "MALE", age);
        onlyAge(me, age);

        Host h = signIn(me);
        until(h, () -> h.screen().contains("Got it"));
        h.command("tap Got it");
        assertEquals("Cora", topName(h));
        h.command("swipe left");                    // dislike
        until(h, () -> "Dora".equals(topName(h)) && !stack(me).contains("\"uid\":" + cora.uid));
        h.command("tap match_stack_item_button_revert");
        until(h, () -> "Cora".equals(topName(h)) && stack(me).contains("\"uid\":" + cora.uid));
        h.command("tap match_stack_item_button_super_like");
        until(h, () -> "Dora".equals(topName(h)) && call(cora, "GET", "users/liked_you", null).toString().contains("\"uid\":" + me.uid));
        assertTrue(call(cora, "GET", "users/liked_you", null).toString().contains("\"super_like\":true"));
        h.command("tap match_stack_item_name");     // the card itself
        until(h, () -> call(dora, "GET", "users/visited_you", null).toString().contains("\"uid\":" + me.uid));
    }

    /** From the match stack's filter: women only, at most 50 km away; the stack and nearby follow. */
    @Test
    public void discoverySettingsFilterTheStackAndNearby() throws Exception {
        int age = age();                            // the age slider ends at 80
        User hanna = register("Hanna", "FEMALE", age);
        locate(hanna, 48.14, 11.58);
        User ivo = register("Ivo", "MALE", age);
        locate(ivo, 48.15, 11.57);
        User jana = register("Jana", "FEMALE", age);
        locate(jana, 48.77, 11.42);                 // about 70 km north
        User me = register("Kurt", "MALE", age);
        onlyAge(me, age);

        Host h = signIn(me);
        h.command("location 48.137 11.575");
        tab(h, 1);                                  // the stack shows its top card alone
        until(h, () -> h.screen().contains("Ivo") && h.screen().contains("Jana"));
        tab(h, 0);
        h.command("tap action_match_stack_filter");
        h.command("tap Female");
        h.command("drag slider_view 50% 0%");       // the distance to its least
        h.command("back");                          // leaving the settings sends them
        until(h, () -> call(me, "GET", "settings/discovery", null).toString().contains("\"gender\":\"FEMALE\",\"max_distance\":50"));
        h.command("tap Got it");                    // the swipe hint of a first visit, over the stack
        until(h, () -> h.screen().contains("Hanna") && !h.screen().contains("Ivo") && !h.screen().contains("Jana"));

        tab(h, 1);
        until(h, () -> h.screen().contains("Hanna") && !h.screen().contains("Ivo") && !h.screen().contains("Jana"));
    }

    /** Home town: the profile editor's row opens the map, its my-location button moves it to the device, and Save sends the place. */
    @Test
    public void homeTownIsSetOnAMap() throws Exception {
        User me = register("Lena", "FEMALE", age());
        Host h = signIn(me);
        profileTab(h);
        h.command("tap edit_profile");
        for (int i = 0; i < 6 && !h.screen().contains("\"Home town\""); i++) h.command("swipe up");   // down the list
        h.command("tap Home town");
        h.command("location 48.137 11.575 Munich");  // allowed; the device's geocoder knows the town
        h.command("tap My Location");
        until(h, () -> h.screen().contains("Munich"));
        h.command("tap AddressView");
        until(h, () -> call(me, "GET", "location/home", null).toString().contains("\"city\":\"Munich\""));
        assertEquals(48.137, call(me, "GET", "location/home", null).getAsJsonObject().get("latitude").getAsDouble(), 1e-6);
    }

    /** Rating errors: a super-like beyond the day's one brings the card back; a like of a user who has left keeps the card gone. */
    @Test
    public void ratingErrorsBringTheCardBackOrKeepItGone() throws Exception {
        int age = age();
        register("Mia", "FEMALE", age);
        User nora = register("Nora", "FEMALE", age);
        register("Olga", "FEMALE", age);
        User me = register("Paul", "MALE", age);
        onlyAge(me, age);

        Host h = signIn(me);
        until(h, () -> h.screen().contains("Got it"));
        h.command("tap Got it");
        h.command("swipe up");                      // the day's one super-like
        until(h, () -> "Nora".equals(topName(h)));
        h.command("swipe up");                      // none left: 403, and the server's page for more
        until(h, () -> "Nora".equals(topName(h)) && h.screen().contains("Super Likes"));
        assertTrue(stack(me).contains("\"uid\":" + nora.uid));
        h.command("back");

        call(nora, "DELETE", "settings/registration", null);
        h.command("swipe right");                   // 404: she has left
        until(h, () -> "Olga".equals(topName(h)));
        h.command("wait 500");
        assertEquals("Olga", topName(h));
    }

    /** Paging: the server sends the stack 30 cards at a time; the next page comes as the first runs low. */
    @Test
    public void theStackLoadsItsNextPageAsItRunsLow() throws Exception {
        int age = age();
        for (int i = 0; i < 32; i++) {
            register("Card" + i, "FEMALE", age);
        }
        User me = register("Rudi", "MALE", age);
        onlyAge(me, age);

        Host h = signIn(me);
        until(h, () -> h.screen().contains("Got it"));
        h.command("tap Got it");
        for (int i = 0; i < 40 && !"Card31".equals(topName(h)); i++) {
            h.command("swipe left");
        }
        assertEquals("Card31", topName(h));
    }

    /** A filter saved while the next page loads: the stack reloads with the new filter, and the page on its way is dropped. */
    @Test
    public void aFilterSavedWhileAPageLoadsReloadsTheStack() throws Exception {
        int age = age(), newAge = age();
        for (int i = 0; i < 31; i++) {
            register("Card" + i, "FEMALE", age);
        }
        register("Zoe", "FEMALE", newAge);
        User me = register("Rolf", "MALE", age);
        onlyAge(me, age);

        Host h = signIn(me);
        until(h, () -> h.screen().contains("Got it"));
        h.command("tap Got it");
        onlyAge(me, newAge);
        FragmentActivity activity = (FragmentActivity) h.activity();
        new ViewModelProvider(activity).get(MatchStackViewModel.class).loadData();    // the next page, as a stack running low asks
        ((OnDiscoverySettingsChangedListener) activity).onDiscoverySettingsChanged(); // the filter screen's save, meanwhile
        until(h, () -> "Zoe".equals(topName(h)));
    }

    /** Declining the location permission is counted by the server. */
    @Test
    public void declinedLocationPermissionIsCounted() throws Exception {
        User me = register("Ida", "FEMALE", age());
        Host h = signIn(me);
        tab(h, 1);
        until(h, "\"Location needed\"");             // the panel's button asks for it
        h.command("tap Turn on location");
        ShadowActivity.PermissionsRequest asked = shadowOf(h.activity()).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        for (String p : asked.requestedPermissions) {   // as on a device after a first "deny"
            shadowOf(h.activity().getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        }
        h.activity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);   // the system dialog: deny
        h.command("wait 300");
        JsonObject session = JsonParser.parseString(server("GET", "session/" + me.uid, null)).getAsJsonObject();
        assertEquals(1, session.get("location_declines").getAsInt());
    }
}
