package com.teltetia.qeep.client.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.teltetia.qeep.client.android.QeepMainActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.chat.ChatFragment;
import com.teltetia.qeep.client.android.host.Host;
import com.teltetia.qeep.client.android.host.TestBackend;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.utils.AppDataBase;
import com.teltetia.qeep.client.android.utils.BackgroundManager;
import com.teltetia.qeep.client.android.utils.InMemoryDatabase;
import com.teltetia.qeep.client.android.utils.LocalPersistent;
import com.teltetia.qeep.client.android.utils.Storage;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** What the tests of the jobs share: the backend stand-in, a fresh device a test, users made at the stand-in, signing in, moving about the app. */
public abstract class Jobs {

    // ---- the user and the server, as the tests of these jobs need them ----------------------

    /** A new user registered at the backend stand-in (as the sign-up screens would); its uid. */
    static long register(String name) throws IOException {
        return Long.parseLong(register(name, "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.org"));
    }

    static String register(String name, String email) throws IOException {
        return register(name, email, true);
    }

    /** A new user (password "secret1") who has or has not accepted the terms; its uid. */
    static String register(String name, String email, boolean agb) throws IOException {
        try (Response r = http().newCall(new Request.Builder().url(System.getProperty("qeep.backend") + "/restapi/api/registration")
                .header("Authorization", "Basic dGVzdDp0ZXN0")
                .post(RequestBody.create("{\"provider\":\"Qeep\",\"email\":\"" + email + "\",\"name\":\"" + name + "\",\"birthdate\":\"1990-05-01\","
                        + "\"gender\":\"FEMALE\",\"password\":\"secret1\",\"agb\":" + agb + "}", MediaType.get("application/json"))).build()).execute()) {
            assertEquals(201, r.code());
            return r.header("qeep-userid");
        }
    }

    /** A new user registered through the REST API, as the app does, at that age; password "secret123". */
    static DiscoveryTest.User register(String name, String gender, int age) throws Exception {
        DiscoveryTest.User u = new DiscoveryTest.User();
        u.name = name;
        u.email = name.toLowerCase() + DiscoveryTest.RANDOM.nextInt(1_000_000_000) + "@test.example";
        String birthdate = LocalDate.now().minusYears(age).minusDays(10).toString();
        DiscoveryTest.call(null, "POST", "registration?registration_token=" + u.email, "{\"provider\":\"Qeep\",\"email\":\"" + u.email
                + "\",\"name\":\"" + name + "\",\"birthdate\":\"" + birthdate + "\",\"gender\":\"" + gender
                + "\",\"password\":\"secret123\",\"agb\":true}");
        u.token = token(u.email, "secret123");
        u.uid = DiscoveryTest.call(u, "GET", "me", null).getAsJsonObject().get("uid").getAsLong();
        return u;
    }

    /** The Authorization value a user gets from the password grant. */
    static String token(String email, String password) throws IOException {
        try (Response r = http().newCall(new Request.Builder().url(System.getProperty("qeep.backend") + "/restapi/api/oauth/token?grant_type=password&scope=trust")
                .header("Authorization", "Basic dGVzdDp0ZXN0")
                .post(new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM).addFormDataPart("username", email)
                        .addFormDataPart("password", password).build()).build()).execute()) {
            com.google.gson.JsonObject t = com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject();
            return t.get("token_type").getAsString() + " " + t.get("access_token").getAsString();
        }
    }

    /** A new user, signed in through the app's own screens from the launcher. */
    static Host signedIn(Host h) throws Exception {
        String email = "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.org";
        register("Robin", email);
        return signIn(h, email, "secret1");
    }

    /** That user (password "secret123") signed in through the app. */
    static Host signIn(DiscoveryTest.User u) throws Exception {
        return signIn(new Host(), u.email, "secret123");
    }

    /** Starts the app and signs the user in through the sign-in screen; the main screen follows (a first start in a JVM may take long). */
    static Host signIn(Host h, String email, String password) throws Exception {
        signingIn(h, email, password);
        h.command("tap PrimaryButton");
        until(h, () -> h.activity() instanceof QeepMainActivity);
        h.command("wait 500");
        if (h.screen().contains("\"Later\"")) h.command("tap Later");   // the e-mail confirmation reminder
        return h;
    }

    /** The sign-in screen from the launcher, filled in. */
    static Host signingIn(Host h, String email, String password) throws Exception {
        h.launch();
        h.command("tap Sign in");
        h.command("type LoginEmailText " + email);
        h.command("type input_edit_text " + password);
        return h;
    }

    /** Waits (up to 40 x 250 ms) until the app shows what the test expects. */
    static void until(Host h, Callable<Boolean> shown) throws Exception {
        for (int i = 0; i < 40 && !shown.call(); i++) h.command("wait 250");
        assertTrue(h.activity() + "\n" + h.screen(), shown.call());
    }

    /** Waits until the screen shows that text. */
    static void until(Host h, String text) throws Exception {
        until(h, () -> h.screen().contains(text));
    }

    /** Profile tab (through its link), then its Settings row. */
    static void openSettings(Host h) throws Exception {
        profileTab(h);
        click(h, "Settings");
    }

    /** The Profile tab, through its link. */
    static void profileTab(Host h) throws Exception {
        h.command("link qeep-app://system/my-profile");
        if (h.screen().contains("\"Cancel\"")) h.command("tap Cancel");   // the complete-your-profile hint
        ViewPager pager = h.activity().findViewById(R.id.BaseViewPager);
        for (int i = 0; i < 50; i++) {                       // Robolectric draws no frames: the page slide is ended here
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            pager.computeScroll();
        }
    }

    /** A tap on the row showing that text; the user swipes lists up until it shows (rows reach below a small screen). */
    static void click(Host h, String text) throws Exception {
        android.view.View root = h.activity().getWindow().getDecorView(), v = Host.findByText(root, text);
        for (int i = 0; v == null && i < 12; i++) {
            swipeUp(root);
            h.command("wait 50");
            v = Host.findByText(root, text);
        }
        if (v == null) throw new AssertionError("no row \"" + text + "\" in\n" + h.screen());
        while (!v.hasOnClickListeners()) v = (android.view.View) v.getParent();
        v.performClick();
        h.command("wait 300");
    }

    private static void swipeUp(android.view.View v) {
        if (!v.isShown()) return;
        if (v instanceof androidx.recyclerview.widget.RecyclerView || v instanceof androidx.core.widget.NestedScrollView) v.scrollBy(0, v.getHeight() / 2);
        if (v instanceof com.google.android.material.appbar.AppBarLayout) ((com.google.android.material.appbar.AppBarLayout) v).setExpanded(false, false);   // a swipe up first collapses the header
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) swipeUp(((android.view.ViewGroup) v).getChildAt(i));
        }
    }

    /** The first shown view of that type in the tree below v. */
    static <T extends android.view.View> T find(android.view.View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) return type.cast(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The user scrolls until that view is on screen (Host taps at a view's place on the screen). */
    static void scrollTo(String idName) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<android.view.View> roots = org.robolectric.util.ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            android.view.View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) {
                v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
                org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no shown view #" + idName);
    }

    @Before
    public void startBackend() throws IOException {
        TestBackend.start();
    }

    /** The next test a fresh device: the app's singletons would keep this test's app, token and database. */
    @After
    public void forget() {
        for (Class<?> c : new Class<?>[] {Storage.class, AppDataBase.class, InMemoryDatabase.class, LocalPersistent.class,
                BackgroundManager.class, QeepApi.class}) {
            ReflectionHelpers.setStaticField(c, "INSTANCE", null);
        }
        ReflectionHelpers.setStaticField(ChatFragment.class, "dialogFragment", null);   // the safety tips stay added to this test's chat
    }

    static OkHttpClient http() {
        return new OkHttpClient();
    }

    /** The payment account as the server holds it, asked with the token the app stored. */
    static com.google.gson.JsonObject account(Host h) throws IOException {
        return com.google.gson.JsonParser.parseString(get("payment/account")).getAsJsonObject();
    }

    /** A test's own call to the backend stand-in's test paths (see backend.Backend#test): an outage, a websocket push, the session's telemetry. */
    static String server(String method, String path, String body) throws IOException {
        try (Response r = http().newCall(new Request.Builder().url(System.getProperty("qeep.backend") + "/test/" + path)
                .method(method, body == null ? null : RequestBody.create(body, MediaType.get("application/json"))).build()).execute()) {
            assertTrue(path + ": " + r.code(), r.isSuccessful());
            return r.body().string();
        }
    }

    static String get(String path) throws IOException {
        String token = Storage.getOAuth2Token();
        try (Response r = http().newCall(new Request.Builder().url(System.getProperty("qeep.backend") + "/restapi/api/" + path)
                .header("Authorization", token).build()).execute()) {
            assertTrue(path + ": " + r.code(), r.isSuccessful());
            return r.body().string();
        }
    }
}
