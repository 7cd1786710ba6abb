/*
 * Drives the app through account and session flows the way a person would, then checks screen
 * text, the current activity class, the stored OAuth token or JSON fetched through Jobs.get. Each
 * test starts as a fresh install: start() resets the Storage singleton, initializes it again and
 * launches a new Host, and tests that simulate a reinstall clear preferences and call start()
 * again. Mails from the backend are caught by putting Inbox in front of System.out; tests take the
 * newest mail to a random address and open its link over HTTP. System properties a step needs are
 * set just around that step and cleared in finally, so they never leak into later steps or tests.
 */
package com.teltetia.qeep.client.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;




import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.QeepMainActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.activities.WelcomeActivity;
import com.teltetia.qeep.client.android.fragments.auth.SignUpActivity;
import com.teltetia.qeep.client.android.host.Host;
import com.teltetia.qeep.client.android.host.SignInAccounts;
import com.teltetia.qeep.client.android.model.viewmodel.CodeRequiredViewModel;
import com.teltetia.qeep.client.android.utils.Storage;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.PrintStream;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Account and session jobs from the start, as a new user would do them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountSessionTest extends Jobs {

    /**
     * Replaced by every start(), so a test that calls start() mid-way goes on with the new
     * instance.
     */
    private Host h;

    @Before
    public void start() throws Exception {
        // Calling start() again leaves an installed Inbox in place instead of wrapping it a second
        // time.
        if (!System.out.getClass().getName().equals(Inbox.class.getName())) System.setOut(new Inbox(System.out));
        // each test is a new install: Storage is a static singleton that outlives Robolectric's app
        ReflectionHelpers.setStaticField(Storage.class, "INSTANCE", null);
        // Must follow the reset above, since the field was set to null to force a fresh Storage
        // for this application.
        Storage.init(RuntimeEnvironment.getApplication());
        h = new Host();
        h.launch();
    }

    /** The backend stand-in "mails" by printing each mail; the person reads it in their inbox. */
    static final class Inbox extends PrintStream {
        /**
         * Static and never cleared, so mails from earlier tests stay; lookups stay correct because
         * every test mails new random addresses and last() takes the newest match.
         */
        static final StringBuffer mails = new StringBuffer();

        Inbox(PrintStream out) {
            // Autoflush on, so each printed line still reaches the console at once.
            super(out, true);
        }

        @Override
        public void println(String line) {
            // Only mail lines are kept, each followed by a newline so last() can split them again;
            // every line, mail or not, still goes to the wrapped stream.
            if (line != null && line.startsWith("[backend mail] to ")) mails.append(line).append('\n');
            super.println(line);
        }

        /** The last mail to that address with that subject. */
        static String last(String to, String subject) {
            String found = null;
            // A mail line has the form "[backend mail] to ADDRESS | SUBJECT | BODY"; the loop
            // keeps overwriting found, so the newest match wins.
            for (String m : mails.toString().split("\n")) if (m.startsWith("[backend mail] to " + to + " | " + subject + " | ")) found = m;
            // On failure the message lists every captured mail.
            assertTrue("no mail \"" + subject + "\" to " + to + " in\n" + mails, found != null);
            return found.substring(found.lastIndexOf(" | ") + 3);
        }

        /** The page that the mail's link opens in a browser. */
        static String open(String mail) throws Exception {
            String url = mail.replaceAll(".*?(http\\S+).*", "$1");
            // The page body is returned whatever the status code; try-with-resources closes the
            // response.
            try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                return r.body().string();
            }
        }
    }

    static String newEmail() {
        return "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
    }

    /** The person picks their Google account (see stubs/device: SignInAccounts). */
    private void googleAccountPicked(String email, String givenName) throws Exception {
        SignInAccounts.googleAccountPicked(h.activity(), email, givenName);
        h.command("wait 100");
    }

    /** The person logs in with the Facebook app and allows the app (see stubs/device: SignInAccounts). */
    private void facebookLoggedIn(String email, String firstName) throws Exception {
        SignInAccounts.facebookLoggedIn(h.activity(), email, firstName);
        h.command("wait 100");
    }

    /** The settings overview (what the Profile tab's settings entry opens), scrolled to its row. */
    private void settingsRow(String row) throws Exception {
        ((FragmentManagerActivity) h.activity()).showDetailFragment(9, FragmentManagerActivity.AnimationDirection.NONE);
        h.command("wait 100");
        // The settings list is found inside the fragment container, so its rows can be scrolled
        // into view.
        RecyclerView list = find(h.activity().findViewById(R.id.FragmentContainer), RecyclerView.class);
        // Scrolls one position at a time, at most once per adapter item, until the label shows up
        // in the screen dump in double quotes; the quotes keep a longer label that merely contains
        // the text from stopping the scroll.
        for (int i = 0; i < list.getAdapter().getItemCount() && !h.screen().contains("\"" + row + "\""); i++) {
            list.scrollToPosition(i);
            h.command("wait 50");
        }
        // Taps the row even when the loop ran out without finding it.
        h.command("tap " + row);
    }

    /**
     * Opens the sign-in form from the welcome screen first; signInAgain is for when the form is
     * already showing.
     */
    private void signIn(String email, String password) throws Exception {
        h.command("tap Sign in");
        signInAgain(email, password);
    }

    private void signInAgain(String email, String password) throws Exception {
        // Fills the email and password fields by view id and submits, leaving the screen to be
        // checked by the caller.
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
    public void theWelcomeScreensDividerDrawsItsTitleInCapitals() throws Exception {
        android.widget.TextView label = h.activity().findViewById(R.id.DividerLabel);
        assertTrue(h.screen(), label.isAllCaps());   // no allCapsEnabled in the layout: the default, on
    }

    @Test
    public void signUpPagesShowTheServersMessageAndStay() throws Exception {
        String taken = newEmail();
        // Registered beforehand, so the address typed below is already taken.
        register("Bea", taken);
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
        // Thirty-one characters, one above the limit the expected message names.
        h.command("type input_edit_text " + "x".repeat(31));
        h.command("tap Next");
        assertTrue(h.screen(), h.screen().contains("The name may have at most 30 characters."));
        // Still on SignUpActivity: a refused page keeps the person on sign-up.
        assertEquals(SignUpActivity.class, h.activity().getClass());
    }

    @Test
    public void signInWithWrongPasswordShowsBadCredentialsAndTheRightOneOpensMain() throws Exception {
        String email = newEmail();
        register("Bea", email);
        signIn(email, "wrong-password");
        assertTrue(h.screen(), h.screen().contains("Email or password is wrong."));

        h.command("tap OK");
        // Only the password is retyped; the test relies on the email field still holding the
        // address after OK closes the error dialog.
        h.command("type input_edit_text secret1");
        h.command("tap PrimaryButton");
        assertEquals(QeepMainActivity.class, h.activity().getClass());
    }

    @Test
    public void facebookSignUpOpensMainAndTheSameFacebookAccountSignsInAgainOnANewDevice() throws Exception {
        String email = newEmail();
        h.command("tap Create account");
        h.command("tap Facebook");
        facebookLoggedIn(email, "Fiona");
        assertTrue(h.screen(), h.screen().contains("Please accept our Terms of Service and Privacy Policy."));
        h.command("tap Accept");                     // Facebook's data carries no terms
        assertEquals(QeepMainActivity.class, h.activity().getClass());

        // Clearing the app's preferences and Facebook's token stands for a reinstall, while the
        // backend still knows the account from the first sign-up.
        RuntimeEnvironment.getApplication().getSharedPreferences("qeep", android.content.Context.MODE_PRIVATE).edit().clear().commit();
        com.facebook.AccessToken.setCurrentAccessToken(null);
        start();                                     // a new install: the account is known, the token is new
        h.command("tap Create account");
        h.command("tap Facebook");
        facebookLoggedIn(email, "Fiona");
        assertEquals(QeepMainActivity.class, h.activity().getClass());
        assertFalse(h.screen(), h.screen().contains("New terms"));
    }

    @Test
    public void forgottenPasswordIsResetThroughTheMailedLinkAndTheNewOneSignsIn() throws Exception {
        String email = newEmail();
        register("Bea", email);
        h.command("tap Sign in");
        h.command("tap Forgot password?");
        // The "nobody-" prefix makes an address no account has.
        h.command("type settings_edit_detail_edit_text nobody-" + email);
        h.command("tap PrimaryButton");
        assertTrue(h.screen(), h.screen().contains("No account with this e-mail address."));
        h.command("tap OK");
        // The dialog carries one wording and the form another, so both texts are checked.
        assertTrue(h.screen(), h.screen().contains("No account with this email."));

        h.command("type settings_edit_detail_edit_text " + email);
        h.command("tap PrimaryButton");
        assertTrue(h.screen(), h.screen().contains("Check your email for a link."));
        h.command("tap OK");
        String page = Inbox.open(Inbox.last(email, "Reset your password"));
        // (?s) lets . cross lines, and the group takes everything up to the next '<': "<p>Your new
        // password: k7Q2x</p>" yields "k7Q2x".
        signInAgain(email, page.replaceAll("(?s).*Your new password: ([^<]+)<.*", "$1"));
        assertEquals(QeepMainActivity.class, h.activity().getClass());
    }

    @Test
    public void aCodeTheServerAsksForIsMailedSentAgainAndEntered() throws Exception {
        String email = newEmail();
        // Set only while register runs, so just this account's registration sees it.
        System.setProperty("backend.codeRequired", "Qeep");
        try {
            register("Bea", email);
        } finally {
            System.clearProperty("backend.codeRequired");
        }
        signIn(email, "secret1");
        h.command("tap Later");
        assertTrue(h.screen(), h.screen().contains("We sent a code to " + email));

        // two minutes later (for the app and the server) the page offers to send the code again
        new androidx.lifecycle.ViewModelProvider((QeepMainActivity) h.activity()).get(CodeRequiredViewModel.class)
                .setCountdownEndTimestamp(System.currentTimeMillis());
        // Lets the app's clock pass the countdown end that was just set to now.
        h.command("wait 1100");
        // Set only around the resend tap and cleared even when the tap throws.
        System.setProperty("backend.codeResendWait", "0");
        try {
            h.command("tap Send the code again");
        } finally {
            System.clearProperty("backend.codeResendWait");
        }
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts
        // occurrences: "a Your verification code b Your verification code" splits into three
        // pieces, giving 2, the first code and the resent one.
        assertEquals(2, Inbox.mails.toString().split(email + " \\| Your verification code", -1).length - 1);
        // Types the newest code, the one from the resend.
        h.command("type code_edit_text " + Inbox.last(email, "Your verification code"));
        assertEquals("Email confirmed", ShadowToast.getTextOfLatestToast());
        assertFalse(h.screen(), h.screen().contains("Enter code"));
    }

    @Test
    public void theCodePageChangesTheAddressAndTheCodeGoesThere() throws Exception {
        String email = newEmail(), changed = newEmail();
        System.setProperty("backend.codeRequired", "Qeep");
        try {
            register("Bea", email);
        } finally {
            System.clearProperty("backend.codeRequired");
        }
        signIn(email, "secret1");
        h.command("tap Later");
        h.command("tap Change your email address.");
        h.command("type input_edit_text " + changed);
        h.command("tap PrimaryButton");
        assertTrue(h.screen(), h.screen().contains("We sent a code to " + changed));
        h.command("type code_edit_text " + Inbox.last(changed, "Your verification code"));
        assertEquals("Email confirmed", ShadowToast.getTextOfLatestToast());
        String me = Jobs.get("me");
        // Both the new address and its confirmed flag must show in the account JSON.
        assertTrue(me, me.contains("\"email_address\":\"" + changed + "\"") && me.contains("\"email_confirmed\":true"));
    }

    @Test
    public void aGoogleSignUpAsksForTheMissingBirthdayOnItsPageAndLaterSignsInFromTheSignInScreen() throws Exception {
        String email = newEmail();
        h.command("tap Create account");
        h.command("tap Google");
        googleAccountPicked(email, "Gina");
        h.command("tap Accept");
        assertEquals(SignUpActivity.class, h.activity().getClass());
        assertTrue(h.screen(), h.screen().contains("When is your birthday?"));
        h.command("tap Next");                       // the picker's default, 18 years ago today
        assertTrue(h.screen(), h.screen().contains("What is your gender?"));   // the server asks for it next
        h.command("tap Female");
        h.command("tap Next");
        assertEquals(QeepMainActivity.class, h.activity().getClass());
        String me = Jobs.get("settings/registration");
        // The expected birthdate is left without a closing quote, so only the date's start is
        // compared.
        assertTrue(me, me.contains("\"gender\":\"FEMALE\"") && me.contains("\"birthdate\":\"" + java.time.LocalDate.now().minusYears(18)));

        RuntimeEnvironment.getApplication().getSharedPreferences("qeep", android.content.Context.MODE_PRIVATE).edit().clear().commit();
        start();                                     // a new install: the account is known, the token is new
        h.command("tap Sign in");
        h.command("tap Google");
        googleAccountPicked(email, "Gina");
        assertEquals(QeepMainActivity.class, h.activity().getClass());
    }

    @Test
    public void theEmailAddressIsConfirmedAfterAResendAndAChangeOfAddress() throws Exception {
        String email = newEmail(), changed = newEmail();
        register("Bea", email);
        // Kept, so the resend can be shown to produce a new, different mail.
        String firstLink = Inbox.last(email, "Confirm your e-mail address");
        signIn(email, "secret1");
        h.command("tap Confirm");                    // the reminder: confirm your e-mail address
        assertTrue(h.screen(), h.screen().contains("Your email is not confirmed yet."));
        h.command("tap Send link");
        h.command("tap Yes, send again");
        assertTrue(h.screen(), h.screen().contains("We sent you a confirmation link."));
        assertFalse(firstLink.equals(Inbox.last(email, "Confirm your e-mail address")));
        h.command("tap OK");

        h.command("type settings_edit_detail_edit_text " + changed);
        h.command("tap Send link");
        h.command("tap Yes, change it");
        // Opening the link mailed to the new address confirms it without the app's help.
        assertTrue(Inbox.open(Inbox.last(changed, "Confirm your e-mail address")).contains("is confirmed"));
        String me = Jobs.get("me");
        assertTrue(me, me.contains("\"email_address\":\"" + changed + "\"") && me.contains("\"email_confirmed\":true"));
    }

    @Test
    public void theVerifyDialogIsNotShownAgainOnceTheEmailIsConfirmed() throws Exception {
        String email = newEmail();
        register("Bea", email);
        signIn(email, "secret1");
        h.command("tap Later");                      // the e-mail is not confirmed yet: the verify dialog
        assertTrue(Inbox.open(Inbox.last(email, "Confirm your e-mail address")).contains("is confirmed"));
        ((QeepMainActivity) h.activity()).loadMeRto();   // the profile reloads, as after a change of registration data
        h.command("wait 100");
        assertFalse(h.screen(), h.screen().contains("Please confirm your email address."));
    }

    @Test
    public void tooManyWrongPasswordsLockTheSignInOut() throws Exception {
        String email = newEmail();
        register("Bea", email);
        h.command("tap Sign in");
        // Five wrong attempts, each dismissed with OK, before the right password is tried.
        for (int i = 0; i < 5; i++) {
            signInAgain(email, "wrong-password");
            h.command("tap OK");
        }
        signInAgain(email, "secret1");
        // Even the right password is now refused with the wait message.
        assertTrue(h.screen(), h.screen().contains("Please wait a while and try again."));
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLogsOut() throws Exception {
        String email = newEmail();
        register("Bea", email);
        signIn(email, "secret1");
        h.command("tap Confirm");                    // the reminder: confirm your e-mail address
        // Deletes the account straight on the backend with the app's stored token, bypassing the
        // app, so its next request uses a token the server no longer knows.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("qeep.backend") + "/restapi/api/settings/registration")
                .header("Authorization", Storage.getOAuth2Token()).delete().build()).execute()) {
            assertEquals(200, r.code());           // the account was deleted from another device
        }
        h.command("tap Send link");
        h.command("tap Yes, send again");
        // The request that meets the unknown token leads back to the welcome screen.
        until(h, () -> h.activity() instanceof WelcomeActivity);
        // Signing out leaves the stored token null or empty.
        assertTrue(Storage.getOAuth2Token() == null || Storage.getOAuth2Token().isEmpty());
    }

    @Test
    public void logoutShowsWelcomeAndAFreshStartNeedsSigningInAgain() throws Exception {
        String email = newEmail();
        register("Bea", email);
        signIn(email, "secret1");
        h.command("tap Later");                      // the e-mail is not confirmed yet: the verify dialog
        // The settings list opens as a detail fragment inside the main screen, so the verify
        // dialog must be dismissed first.
        settingsRow("Log out");
        h.command("tap PrimaryButton");
        assertEquals(WelcomeActivity.class, h.activity().getClass());
        assertTrue(Storage.getOAuth2Token() == null || Storage.getOAuth2Token().isEmpty());
    }

    @Test
    public void deletedAccountCanNoLongerSignIn() throws Exception {
        String email = newEmail();
        register("Bea", email);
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
        // Registered with false as the third argument; the test then expects the terms prompt
        // after sign-in.
        register("Bea", email, false);
        signIn(email, "secret1");
        h.command("tap Later");
        assertTrue(h.screen(), h.screen().contains("Please accept our Terms of Service and Privacy Policy."));

        h.command("tap Accept");
        // After accepting, no second prompt for new terms follows and the main screen stays open.
        assertFalse(h.screen(), h.screen().contains("New terms"));
        assertEquals(QeepMainActivity.class, h.activity().getClass());
    }
}
