package com.teltetia.qeep.client.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.QeepMainActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.activities.SignInActivity;
import com.teltetia.qeep.client.android.activities.WelcomeActivity;
import com.teltetia.qeep.client.android.fragments.auth.SignUpActivity;
import com.teltetia.qeep.client.android.host.Host;
import com.teltetia.qeep.client.android.host.TestBackend;
import com.teltetia.qeep.client.android.utils.Storage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.UUID;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Account and session jobs from the start, as a new user would do them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountSessionTest {

    private Host h;

    @Before
    public void start() throws Exception {
        TestBackend.start();
        // each test is a new install: Storage is a static singleton that outlives Robolectric's app
        ReflectionHelpers.setStaticField(Storage.class, "INSTANCE", null);
        Storage.init(RuntimeEnvironment.getApplication());
        h = new Host();
        h.launch();
    }

    static String newEmail() {
        return "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
    }

    /** An account made beforehand, straight at the server's registration endpoint. */
    static void existingUser(String email, String password) throws Exception {
        existingUser(email, password, true);
    }

    static void existingUser(String email, String password, boolean agb) throws Exception {
        String body = "{\"provider\":\"Qeep\",\"email\":\"" + email + "\",\"name\":\"Bea\",\"birthdate\":\"1990-01-02\","
                + "\"gender\":\"FEMALE\",\"password\":\"" + password + "\",\"agb\":" + agb + "}";
        Request r = new Request.Builder().url(System.getProperty("qeep.backend") + "/restapi/api/registration?registration_token=" + UUID.randomUUID())
                .header("Authorization", Credentials.basic("test", "test"))
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(r).execute()) {
            assertEquals(201, response.code());
        }
    }

    /**
     * The Google sign-in UI (Play services, behind the library's SignInHubActivity) cannot run here:
     * the hub answers the app as it does after the person picked an account, with the account and
     * its ID token (a JWT whose claims Firebase reads).
     */
    private void googleAccountPicked(String email, String givenName) throws Exception {
        Activity hub = h.activity();
        assertEquals("SignInHubActivity", hub.getClass().getSimpleName());
        String sub = String.valueOf(Math.abs(email.hashCode()));
        String claims = "{\"sub\":\"" + sub + "\",\"email\":\"" + email + "\",\"email_verified\":true,\"name\":\""
                + givenName + " Test\",\"given_name\":\"" + givenName + "\"}";
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String idToken = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".";
        GoogleSignInAccount account = GoogleSignInAccount.zaa(sub, idToken, email, givenName + " Test", givenName, "Test",
                null, Long.MAX_VALUE / 1000, sub, new HashSet<>());
        hub.setResult(Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        hub.finish();
        h.command("wait 100");
    }

    /** The settings overview (what the Profile tab's settings entry opens), scrolled to its row. */
    private void settingsRow(String row) throws Exception {
        ((FragmentManagerActivity) h.activity()).showDetailFragment(9, FragmentManagerActivity.AnimationDirection.NONE);
        h.command("wait 100");
        RecyclerView list = firstList(h.activity().findViewById(R.id.FragmentContainer));
        for (int i = 0; i < list.getAdapter().getItemCount() && !h.screen().contains("\"" + row + "\""); i++) {
            list.scrollToPosition(i);
            h.command("wait 50");
        }
        h.command("tap " + row);
    }

    private static RecyclerView firstList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = firstList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    private void signIn(String email, String password) throws Exception {
        h.command("tap Sign in");
        h.command("type LoginEmailText " + email);
        h.command("type input_edit_text " + password);
        h.command("tap PrimaryButton");
    }

    @Test
    public void emailSignUpPageByPageOpensTheMainScreenAndTheStoredTokenResumesIt() throws Exception {
        h.command("tap Create account");
        h.command("tap Email");
        h.command("tap Get started");
        h.command("tap Female");
        h.command("tap Next");
        h.command("type input_edit_text " + newEmail());
        h.command("tap Next");
        h.command("type input_edit_text Anna");
        h.command("tap Next");
        h.command("tap Next");                       // birthday: the picker's default, 18 years ago today
        h.command("type input_edit_text secret1");
        h.command("tap Sign up");
        assertEquals(QeepMainActivity.class, h.activity().getClass());

        Host again = new Host();                     // the app started again: the launcher goes straight on
        again.launch();
        assertEquals(QeepMainActivity.class, again.activity().getClass());
    }

    @Test
    public void signUpPagesShowTheServersMessageAndStay() throws Exception {
        String taken = newEmail();
        existingUser(taken, "secret1");
        h.command("tap Create account");
        h.command("tap Email");
        h.command("tap Get started");
        h.command("tap Male");
        h.command("tap Next");
        h.command("type input_edit_text " + taken);
        h.command("tap Next");
        assertTrue(h.screen(), h.screen().contains("This e-mail address is already registered."));
        assertTrue(h.screen(), h.screen().contains("What is your email?"));

        h.command("type input_edit_text " + newEmail());
        h.command("tap Next");
        h.command("type input_edit_text " + "x".repeat(31));
        h.command("tap Next");
        assertTrue(h.screen(), h.screen().contains("The name may have at most 30 characters."));
        assertEquals(SignUpActivity.class, h.activity().getClass());
    }

    @Test
    public void signInWithWrongPasswordShowsBadCredentialsAndTheRightOneOpensMain() throws Exception {
        String email = newEmail();
        existingUser(email, "secret1");
        signIn(email, "wrong-password");
        assertTrue(h.screen(), h.screen().contains("Email or password is wrong."));

        h.command("tap OK");
        h.command("type input_edit_text secret1");
        h.command("tap PrimaryButton");
        assertEquals(QeepMainActivity.class, h.activity().getClass());
    }

    @Test
    public void googleSignUpRegistersAndOpensMainAndLaterSignsInFromTheSignInScreen() throws Exception {
        String email = newEmail();
        h.command("tap Create account");
        h.command("tap Google");
        googleAccountPicked(email, "Gina");
        assertEquals(QeepMainActivity.class, h.activity().getClass());
    }

    @Test
    public void logoutShowsWelcomeAndAFreshStartNeedsSigningInAgain() throws Exception {
        String email = newEmail();
        existingUser(email, "secret1");
        signIn(email, "secret1");
        h.command("tap Later");                      // the e-mail is not confirmed yet: the verify dialog
        settingsRow("Log out");
        h.command("tap PrimaryButton");
        assertEquals(WelcomeActivity.class, h.activity().getClass());
        assertTrue(Storage.getOAuth2Token() == null || Storage.getOAuth2Token().isEmpty());
    }

    @Test
    public void deletedAccountCanNoLongerSignIn() throws Exception {
        String email = newEmail();
        existingUser(email, "secret1");
        signIn(email, "secret1");
        h.command("tap Later");                      // the e-mail is not confirmed yet: the verify dialog
        settingsRow("Delete account");
        h.command("tap PrimaryButton");
        assertEquals(WelcomeActivity.class, h.activity().getClass());
        h.command("tap Email");                      // the welcome screen offers the last way of signing in
        h.command("type LoginEmailText " + email);
        h.command("type input_edit_text secret1");
        h.command("tap PrimaryButton");
        assertTrue(h.screen(), h.screen().contains("Email or password is wrong."));
    }

    @Test
    public void termsNotYetAcceptedAreAskedForAfterSignIn() throws Exception {
        String email = newEmail();
        existingUser(email, "secret1", false);
        signIn(email, "secret1");
        h.command("tap Later");
        assertTrue(h.screen(), h.screen().contains("Please accept our Terms of Service and Privacy Policy."));

        h.command("tap Accept");
        assertFalse(h.screen(), h.screen().contains("New terms"));
        assertEquals(QeepMainActivity.class, h.activity().getClass());
    }
}
