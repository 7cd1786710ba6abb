/*
 * Robolectric tests of buying, spending and ads. Purchases go through the Play test helper and the
 * app's purchase flow, and each result is checked by polling the server's account and the screen.
 * Admob and Ump are Robolectric shadows that replace the interstitial and consent libraries; their
 * static fields hold the state the tests read and drive, and setUp resets it. book records a
 * purchase on the server and then reports it as the app would, so credits or Plus can exist before
 * a test starts. Both shadows deliver their callbacks through Play.later, not inside the caller's
 * call.
 */
package com.teltetia.qeep.client.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.teltetia.qeep.client.android.QeepMainActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.host.Host;
import com.teltetia.qeep.client.android.host.Play;
import com.teltetia.qeep.client.android.utils.Storage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Money and ads: Qeep Plus and credits bought through Google Play, credits spent, the balance, interstitials and consent. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaymentJobsTest.Admob.class)   // AdMob for these tests, below (Play: the device's, stubs/device: Play)
public class PaymentJobsTest extends Jobs {

    @Before
    public void setUp() {
        // The fields below are static and would otherwise carry over from an earlier test.
        Play.next = null;
        Play.owned.clear();
        Admob.shown = 0;
        // 0 means unset: the next getConsentInformation turns it into REQUIRED.
        Ump.status = 0;
        Ump.dismissed = null;
    }

    @Test
    public void plusIsBoughtFromTheProfileTabAndTheServerBooksIt() throws Exception {
        Host h = Jobs.signedIn(new Host());
        profileTab(h);
        // At most five swipes until the offer is visible. If it never appears, the tap below is
        // what fails.
        for (int i = 0; i < 5 && !h.screen().contains("Discover Plus"); i++) h.command("swipe up");
        h.command("tap Discover Plus");
        for (int i = 0; i < 5 && !h.screen().contains("\"Continue\""); i++) h.command("swipe up");
        // Play is set up with the Plus product before the tap that starts the purchase.
        Play.pay("com.qeep.plus");
        h.command("tap Continue");                           // the offer preselected in the middle
        // The server's subscription type changes from qeep_free only once the app has reported the
        // purchase.
        until(h, () -> "qeep_plus".equals(subscription(h)));
        until(h, () -> !h.screen().contains("Discover Plus"));   // the account's update reached the app
    }

    @Test
    public void creditsAreBoughtFromTheBalanceRowAndBookedAndConsumed() throws Exception {
        Host h = Jobs.signedIn(new Host());
        profileTab(h);
        h.command("tap 0 credits");
        Play.pay("com.qeep.credits.300");                    // the second pack is preselected
        h.command("tap Continue");
        until(h, () -> Jobs.account(h).get("credits").getAsInt() == 300);
        // An empty Play.owned means the app consumed the purchase after the server booked it.
        until(h, () -> h.screen().contains("300 credits") && Play.owned.isEmpty());   // balance shown, purchase consumed
    }

    @Test
    public void restoreBooksAPlusSubscriptionThatPlayHoldsForTheUser() throws Exception {
        Host h = Jobs.signedIn(new Host());
        // Waits until the startup pass over old purchases is done. Otherwise that pass could book
        // the purchase added below before Restore is tapped.
        until(h, () -> h.activity() instanceof QeepMainActivity && ReflectionHelpers.<Boolean>getField(h.activity(), "hasProcessedOldPurchases"));
        Play.owned.add(Play.purchase("com.qeep.plus"));      // then bought on another device of this Play account
        Jobs.openSettings(h);
        // The server still has the free plan, so the later change to Plus comes from Restore.
        assertEquals("qeep_free", subscription(h));
        Jobs.click(h, "Restore purchases");
        until(h, () -> h.screen().contains("Purchase restored"));
        assertEquals("qeep_plus", subscription(h));
    }

    @Test
    public void thePlusStoreSpendsCreditsUpToTheServersBalance() throws Exception {
        Host h = Jobs.signedIn(new Host());
        // Books product com.qeep.credits.100, giving a balance of 100.
        credit(100);
        profileTab(h);
        h.command("tap Plus store");
        h.command("tap Super Likes");
        h.command("tap 30 credits");                         // 1 Super Like
        // One Super Like costs 30 credits: 100 - 30 = 70.
        until(h, () -> h.screen().contains("70 credits"));
        assertEquals(70, Jobs.account(h).get("credits").getAsInt());
        // 240 is more than the 70 left, so nothing may be spent.
        h.command("tap 240 credits");                        // 10 Super Likes: more than the balance
        until(h, () -> h.screen().contains("\"Your credits\""));   // the insufficient-credits dialog, not a purchase
        assertEquals(70, Jobs.account(h).get("credits").getAsInt());
    }

    @Test
    public void theBalanceShowsTheServersTransactions() throws Exception {
        Host h = Jobs.signedIn(new Host());
        credit(300);
        // Spends one Super Like straight through the API, using the signed-in user's token. 300 -
        // 30 leaves 270.
        Jobs.http().newCall(new Request.Builder().url(System.getProperty("qeep.backend") + "/restapi/api/payment/super_likes.1")
                .header("Authorization", Storage.getOAuth2Token()).post(RequestBody.create(new byte[0])).build()).execute().close();
        Jobs.openSettings(h);
        Jobs.click(h, "Credits");
        String screen = h.screen();
        assertTrue(screen, screen.contains("\"270 credits\"") && screen.contains("\"1 Super Like\"") && screen.contains("\"300 credits bought\""));
    }

    @Test
    public void aFreeAccountSeesTheStartupInterstitialThenAtMostOneInterstitialInTwoMinutes() throws Exception {
        Host h = Jobs.signedIn(new Host());
        // Waits until the app has loaded the payment account, so it knows the account is free.
        until(h, () -> h.activity() instanceof QeepMainActivity && ReflectionHelpers.getField(h.activity(), "paymentAccount") != null);
        h.command("link qeep-app://system/messages");       // no ad loaded yet: the first tab change asks for one
        assertEquals(0, Admob.shown);
        // The ad loaded after the first tab change is now shown, and the tab switch waits for it.
        h.command("link qeep-app://system/nearby");         // the next one waits for the startup interstitial
        assertEquals(1, Admob.shown);
        // The tab is still 2, the messages tab, while the ad is on screen.
        assertEquals(2, tab(h));
        // Dismissing the ad lets the deferred switch to tab 1 go ahead.
        Admob.close();                                       // the user closes the ad: the tab comes
        h.command("wait 50");
        assertEquals(1, tab(h));
        h.command("link qeep-app://system/messages");
        // The first ad after the startup one has no two-minute wait before it.
        assertEquals(2, Admob.shown);
        Admob.close();
        h.command("link qeep-app://system/nearby");
        // This change comes within two minutes of the last ad, so no ad is shown.
        assertEquals(2, Admob.shown);                        // not again within two minutes
        long last = ReflectionHelpers.getField(h.activity(), "interstitialTimestamp");   // the app reads the wall clock:
        // 121 000 ms is one second more than two minutes, so the next check finds the interval
        // over.
        ReflectionHelpers.setField(h.activity(), "interstitialTimestamp", last - 121_000L);  // that ad was 2 minutes ago
        h.command("link qeep-app://system/messages");
        assertEquals(3, Admob.shown);
    }

    @Test
    @Config(shadows = {Admob.class, Ump.class})
    public void noInterstitialIsShownBeforeTheUserConsents() throws Exception {
        Host h = Jobs.signedIn(new Host());
        // dismissed is set once the app has shown the consent form.
        until(h, () -> Ump.dismissed != null);               // the consent form comes first
        h.command("link qeep-app://system/messages");
        h.command("link qeep-app://system/nearby");
        // Both tab changes happen without an ad because consent is still REQUIRED.
        assertEquals(0, Admob.shown);                        // no startup interstitial without consent
        // Sets OBTAINED and closes the form, which lets the app request ads.
        Ump.consent();
        h.command("link qeep-app://system/messages");
        h.command("link qeep-app://system/nearby");
        assertEquals(1, Admob.shown);                        // now the startup interstitial
    }

    @Test
    public void aPlusAccountSeesNoInterstitial() throws Exception {
        Host h = Jobs.signedIn(new Host());
        // Books a monthly Plus subscription on the server before the app reads the account.
        book("com.qeep.plus.p1m");
        // Waits until the app's payment account reports Plus, so the tab changes below are judged
        // with it.
        until(h, () -> h.activity() instanceof QeepMainActivity && ReflectionHelpers.getField(h.activity(), "paymentAccount") != null
                && ReflectionHelpers.<com.teltetia.qeep.client.android.domain.rto.payment.PaymentAccountRto>getField(h.activity(), "paymentAccount").isQeepPlus());
        h.command("link qeep-app://system/nearby");
        h.command("link qeep-app://system/messages");
        assertEquals(0, Admob.shown);
    }

    @Test
    public void aCampaignPushedOverTheWebsocketShowsItsOffer() throws Exception {
        Host h = Jobs.signedIn(new Host());
        long me = com.google.gson.JsonParser.parseString(Jobs.get("me")).getAsJsonObject().get("uid").getAsLong();
        // The startup frame in the session shows the socket is open before the push is sent.
        until(h, () -> h.activity() instanceof QeepMainActivity && Jobs.server("GET", "session/" + me, null).contains("startup"));
        Jobs.server("POST", "push/" + me, "{\"command\":\"DIALOG_SUBSCRIPTION\",\"object_class\":\"CampaignRto\",\"object_data\":{\"campaign_id\":\"c1\","
                + "\"campaign_type\":\"big_img_nearby_count\",\"campaign_expire\":3600,\"user_count\":40,\"text\":\"40 people nearby\","
                + "\"products\":[{\"product_id\":\"com.qeep.plus.p1m\"}],\"products_campaign\":[{\"product_id\":\"com.qeep.plus.p3m\"}]}}");
        // The price text comes from Play's product details, not from the campaign frame.
        until(h, () -> h.screen().contains("40 people nearby") && h.screen().contains("\"24.99 €\""));   // the offer with Play's price
    }

    // ---- moving about the app ------------------------------------------------------------------

    /** Credits for the signed-in user, booked by the server as a Play purchase the app reported. */
    private static void credit(int n) throws IOException {
        // For example, credit(300) books product com.qeep.credits.300.
        book("com.qeep.credits." + n);
    }

    private static void book(String product) throws IOException {
        // A new token on each call, shared by the server's record of the purchase and the app's
        // report below.
        String token = UUID.randomUUID().toString();
        // Records the purchase as Play would hold it.
        Jobs.server("POST", "purchase", "{\"product_id\":\"" + product + "\",\"purchase_token\":\"" + token + "\"}");   // bought on Play
        // Reports the same product and token to the payment API as the app does, signed in with
        // the stored token.
        try (Response r = Jobs.http().newCall(new Request.Builder().url(System.getProperty("qeep.backend") + "/restapi/api/payment/GOOGLE_INAPP")
                .header("Authorization", Storage.getOAuth2Token()).post(RequestBody.create("{\"product_id\":\"" + product
                        + "\",\"purchase_token\":\"" + token + "\",\"sig\":\"s\"}", MediaType.get("application/json"))).build()).execute()) {
            // 204 means the server booked the purchase; try-with-resources closes the response.
            assertEquals(204, r.code());
        }
    }

    private static int tab(Host h) {
        // Index of the tab the main ViewPager shows.
        return ((ViewPager) h.activity().findViewById(R.id.BaseViewPager)).getCurrentItem();
    }

    private static String subscription(Host h) throws IOException {
        // Reads subscription.type from the server's account, for example qeep_free or qeep_plus.
        return Jobs.account(h).getAsJsonObject("subscription").get("type").getAsString();
    }

    // ---- AdMob for these tests ------------------------------------------------------------------

    /** AdMob with an interstitial to fill every request (the stand-in of stubs/src has none); counts the ads shown. */
    @Implements(className = "com.google.android.gms.ads.interstitial.InterstitialAd", isInAndroidSdk = false)
    public static class Admob {
        /**
         * Number of show calls since setUp.
         */
        static int shown;
        /**
         * Callback of the most recently shown ad. close on it is only valid after an ad has been
         * shown; before that it is null.
         */
        static com.google.android.gms.ads.FullScreenContentCallback open;

        /** The user closes the ad on screen. */
        static void close() {
            open.onAdDismissedFullScreenContent();
        }

        @Implementation
        protected static void load(android.content.Context context, String adUnitId, com.google.android.gms.ads.AdRequest request,
                com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback callback) {
            // Every load request gets an ad, delivered later through Play.later, just as a real
            // load completes asynchronously.
            Play.later(() -> callback.onAdLoaded(new com.google.android.gms.ads.interstitial.InterstitialAd() {
                private com.google.android.gms.ads.FullScreenContentCallback callback;

                @Override
                public void setFullScreenContentCallback(com.google.android.gms.ads.FullScreenContentCallback c) {
                    // Keeps the callback the app sets before show, so show can hand it to close.
                    callback = c;
                }

                @Override
                public void show(Activity activity) {
                    // Counts the ad and keeps its callback open. The ad stays on screen until the
                    // test calls close.
                    shown++;
                    open = callback;
                    // The shown callback is posted only if the app set a callback.
                    if (callback != null) Play.later(callback::onAdShowedFullScreenContent);
                }
            }));
        }
    }

    /** The consent platform of a user in a region where consent is required: its form is shown until the user consents. */
    @Implements(className = "com.google.android.ump.UserMessagingPlatform", isInAndroidSdk = false)
    public static class Ump {
        /**
         * 0 until the first getConsentInformation; REQUIRED after it, and OBTAINED after consent.
         */
        static int status;
        /**
         * Listener the app passes when it shows the form; null until then.
         */
        static com.google.android.ump.ConsentForm.OnConsentFormDismissedListener dismissed;

        /** The user consents on the form on screen. */
        static void consent() {
            // Set before the listener runs, so a status check the app makes from it sees OBTAINED.
            // The null argument means the form closed without error.
            status = com.google.android.ump.ConsentInformation.ConsentStatus.OBTAINED;
            dismissed.onConsentFormDismissed(null);
        }

        @Implementation
        protected static com.google.android.ump.ConsentInformation getConsentInformation(android.content.Context context) {
            // Only the first call sets REQUIRED, so an OBTAINED status survives later calls.
            if (status == 0) status = com.google.android.ump.ConsentInformation.ConsentStatus.REQUIRED;
            // Every call returns a new object, but all of them read the same static status.
            return new com.google.android.ump.ConsentInformation() {
                @Override
                public void requestConsentInfoUpdate(Activity a, com.google.android.ump.ConsentRequestParameters p, OnConsentInfoUpdateSuccessListener ok,
                        OnConsentInfoUpdateFailureListener failed) {
                    // The update always succeeds, later; the failure listener is never called.
                    Play.later(ok::onConsentInfoUpdateSuccess);
                }

                @Override
                public boolean isConsentFormAvailable() {
                    return true;
                }

                @Override
                public int getConsentStatus() {
                    return status;
                }
            };
        }

        @Implementation
        protected static void loadConsentForm(android.content.Context context, com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadSuccessListener ok,
                com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener failed) {
            // The loaded form's show only stores the listener, so the form counts as open until
            // consent calls it.
            Play.later(() -> ok.onConsentFormLoadSuccess((activity, listener) -> dismissed = listener));
        }
    }
}
