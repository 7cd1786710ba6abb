package com.teltetia.qeep.client.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.teltetia.qeep.client.android.QeepMainActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.host.Host;
import com.teltetia.qeep.client.android.host.TestBackend;
import com.teltetia.qeep.client.android.utils.AppDataBase;
import com.teltetia.qeep.client.android.utils.InMemoryDatabase;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.utils.BackgroundManager;
import com.teltetia.qeep.client.android.utils.LocalPersistent;
import com.teltetia.qeep.client.android.utils.Storage;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Money and ads: Qeep Plus and credits bought through Google Play, credits spent, the balance, interstitials and consent. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PaymentJobsTest.PlayBuilder.class, PaymentJobsTest.Admob.class})   // Play and AdMob for these tests, below
public class PaymentJobsTest extends Jobs {

    @Before
    public void setUp() {
        Play.next = null;
        Play.owned.clear();
        Admob.shown = 0;
        Ump.status = 0;
        Ump.dismissed = null;
    }

    @Test
    public void plusIsBoughtFromTheProfileTabAndTheServerBooksIt() throws Exception {
        Host h = Jobs.signedIn(new Host());
        profileTab(h);
        for (int i = 0; i < 5 && !h.screen().contains("Discover Plus"); i++) h.command("swipe up");
        h.command("tap Discover Plus");
        for (int i = 0; i < 5 && !h.screen().contains("\"Continue\""); i++) h.command("swipe up");
        Play.pay("com.qeep.plus");
        h.command("tap Continue");                           // the offer preselected in the middle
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
        until(h, () -> h.screen().contains("300 credits") && Play.owned.isEmpty());   // balance shown, purchase consumed
    }

    @Test
    public void restoreBooksAPlusSubscriptionThatPlayHoldsForTheUser() throws Exception {
        Host h = Jobs.signedIn(new Host());
        until(h, () -> h.activity() instanceof QeepMainActivity && ReflectionHelpers.<Boolean>getField(h.activity(), "hasProcessedOldPurchases"));
        Play.owned.add(Play.purchase("com.qeep.plus"));      // then bought on another device of this Play account
        Jobs.openSettings(h);
        assertEquals("qeep_free", subscription(h));
        Jobs.click(h, "Restore purchases");
        until(h, () -> h.screen().contains("Purchase restored"));
        assertEquals("qeep_plus", subscription(h));
    }

    @Test
    public void thePlusStoreSpendsCreditsUpToTheServersBalance() throws Exception {
        Host h = Jobs.signedIn(new Host());
        credit(100);
        profileTab(h);
        h.command("tap Plus store");
        h.command("tap Super Likes");
        h.command("tap 30 credits");                         // 1 Super Like
        until(h, () -> h.screen().contains("70 credits"));
        assertEquals(70, Jobs.account(h).get("credits").getAsInt());
        h.command("tap 240 credits");                        // 10 Super Likes: more than the balance
        until(h, () -> h.screen().contains("\"Your credits\""));   // the insufficient-credits dialog, not a purchase
        assertEquals(70, Jobs.account(h).get("credits").getAsInt());
    }

    @Test
    public void theBalanceShowsTheServersTransactions() throws Exception {
        Host h = Jobs.signedIn(new Host());
        credit(300);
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
        until(h, () -> h.activity() instanceof QeepMainActivity && ReflectionHelpers.getField(h.activity(), "paymentAccount") != null);
        h.command("link qeep-app://system/messages");       // no ad loaded yet: the first tab change asks for one
        assertEquals(0, Admob.shown);
        h.command("link qeep-app://system/nearby");         // the next one waits for the startup interstitial
        assertEquals(1, Admob.shown);
        assertEquals(2, tab(h));
        Admob.close();                                       // the user closes the ad: the tab comes
        h.command("wait 50");
        assertEquals(1, tab(h));
        h.command("link qeep-app://system/messages");
        assertEquals(2, Admob.shown);
        Admob.close();
        h.command("link qeep-app://system/nearby");
        assertEquals(2, Admob.shown);                        // not again within two minutes
        long last = ReflectionHelpers.getField(h.activity(), "interstitialTimestamp");   // the app reads the wall clock:
        ReflectionHelpers.setField(h.activity(), "interstitialTimestamp", last - 121_000L);  // that ad was 2 minutes ago
        h.command("link qeep-app://system/messages");
        assertEquals(3, Admob.shown);
    }

    @Test
    @Config(shadows = {PlayBuilder.class, Admob.class, Ump.class})
    public void noInterstitialIsShownBeforeTheUserConsents() throws Exception {
        Host h = Jobs.signedIn(new Host());
        until(h, () -> Ump.dismissed != null);               // the consent form comes first
        h.command("link qeep-app://system/messages");
        h.command("link qeep-app://system/nearby");
        assertEquals(0, Admob.shown);                        // no startup interstitial without consent
        Ump.consent();
        h.command("link qeep-app://system/messages");
        h.command("link qeep-app://system/nearby");
        assertEquals(1, Admob.shown);                        // now the startup interstitial
    }

    @Test
    public void aPlusAccountSeesNoInterstitial() throws Exception {
        Host h = Jobs.signedIn(new Host());
        book("com.qeep.plus.p1m");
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
        until(h, () -> h.activity() instanceof QeepMainActivity && Jobs.server("GET", "session/" + me, null).contains("startup"));
        Jobs.server("POST", "push/" + me, "{\"command\":\"DIALOG_SUBSCRIPTION\",\"object_class\":\"CampaignRto\",\"object_data\":{\"campaign_id\":\"c1\","
                + "\"campaign_type\":\"big_img_nearby_count\",\"campaign_expire\":3600,\"user_count\":40,\"text\":\"40 people nearby\","
                + "\"products\":[{\"product_id\":\"com.qeep.plus.p1m\"}],\"products_campaign\":[{\"product_id\":\"com.qeep.plus.p3m\"}]}}");
        until(h, () -> h.screen().contains("40 people nearby") && h.screen().contains("\"24.99 €\""));   // the offer with Play's price
    }

    // ---- moving about the app ------------------------------------------------------------------

    /** Credits for the signed-in user, booked by the server as a Play purchase the app reported. */
    private static void credit(int n) throws IOException {
        book("com.qeep.credits." + n);
    }

    private static void book(String product) throws IOException {
        String token = UUID.randomUUID().toString();
        try (Response r = Jobs.http().newCall(new Request.Builder().url(System.getProperty("qeep.backend") + "/restapi/api/payment/GOOGLE_INAPP")
                .header("Authorization", Storage.getOAuth2Token()).post(RequestBody.create("{\"product_id\":\"" + product
                        + "\",\"purchase_token\":\"" + token + "\",\"sig\":\"s\"}", MediaType.get("application/json"))).build()).execute()) {
            assertEquals(204, r.code());
        }
    }

    private static int tab(Host h) {
        return ((ViewPager) h.activity().findViewById(R.id.BaseViewPager)).getCurrentItem();
    }

    private static String subscription(Host h) throws IOException {
        return Jobs.account(h).getAsJsonObject("subscription").get("type").getAsString();
    }

    // ---- AdMob for these tests ------------------------------------------------------------------

    /** AdMob with an interstitial to fill every request (the stand-in of stubs/src has none); counts the ads shown. */
    @Implements(className = "com.google.android.gms.ads.interstitial.InterstitialAd", isInAndroidSdk = false)
    public static class Admob {
        static int shown;
        static com.google.android.gms.ads.FullScreenContentCallback open;

        /** The user closes the ad on screen. */
        static void close() {
            open.onAdDismissedFullScreenContent();
        }

        @Implementation
        protected static void load(android.content.Context context, String adUnitId, com.google.android.gms.ads.AdRequest request,
                com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback callback) {
            Play.later(() -> callback.onAdLoaded(new com.google.android.gms.ads.interstitial.InterstitialAd() {
                private com.google.android.gms.ads.FullScreenContentCallback callback;

                @Override
                public void setFullScreenContentCallback(com.google.android.gms.ads.FullScreenContentCallback c) {
                    callback = c;
                }

                @Override
                public void show(Activity activity) {
                    shown++;
                    open = callback;
                    if (callback != null) Play.later(callback::onAdShowedFullScreenContent);
                }
            }));
        }
    }

    /** The consent platform of a user in a region where consent is required: its form is shown until the user consents. */
    @Implements(className = "com.google.android.ump.UserMessagingPlatform", isInAndroidSdk = false)
    public static class Ump {
        static int status;
        static com.google.android.ump.ConsentForm.OnConsentFormDismissedListener dismissed;

        /** The user consents on the form on screen. */
        static void consent() {
            status = com.google.android.ump.ConsentInformation.ConsentStatus.OBTAINED;
            dismissed.onConsentFormDismissed(null);
        }

        @Implementation
        protected static com.google.android.ump.ConsentInformation getConsentInformation(android.content.Context context) {
            if (status == 0) status = com.google.android.ump.ConsentInformation.ConsentStatus.REQUIRED;
            return new com.google.android.ump.ConsentInformation() {
                @Override
                public void requestConsentInfoUpdate(Activity a, com.google.android.ump.ConsentRequestParameters p, OnConsentInfoUpdateSuccessListener ok,
                        OnConsentInfoUpdateFailureListener failed) {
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
            Play.later(() -> ok.onConsentFormLoadSuccess((activity, listener) -> dismissed = listener));
        }
    }

    // ---- Google Play for these tests ---------------------------------------------------------

    /** The app's BillingClient.newBuilder(...).build() gives these tests' Play instead of the library's client. */
    @Implements(className = "com.android.billingclient.api.BillingClient$Builder", isInAndroidSdk = false)
    public static class PlayBuilder {
        @RealObject
        private Object builder;

        @Implementation
        protected BillingClient build() throws IllegalAccessException {
            for (Field f : builder.getClass().getDeclaredFields()) {
                if (f.getType() == PurchasesUpdatedListener.class) {
                    f.setAccessible(true);
                    return new Play((PurchasesUpdatedListener) f.get(builder));
                }
            }
            throw new IllegalStateException("no PurchasesUpdatedListener");
        }
    }

    /**
     * Google Play's billing client for these tests only (under Robolectric the library finds no
     * Play Store). It knows the store's products of the app (credit packs, the Plus plans) and
     * sells only what a test has set with pay(): any other billing flow ends as cancelled by the
     * user. Results come back on the main thread, as the library delivers them.
     */
    static class Play extends BillingClient {
        static Purchase next;
        static final List<Purchase> owned = new ArrayList<>();
        private final PurchasesUpdatedListener listener;
        private boolean ready;

        Play(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        /** The next billing flow buys this product (the test's own call; nothing else sets a purchase). */
        static void pay(String productId) throws JSONException {
            next = purchase(productId);
        }

        /** A purchase of that product as Play reports it. */
        static Purchase purchase(String productId) throws JSONException {
            String token = UUID.randomUUID().toString();
            return new Purchase("{\"orderId\":\"GPA." + token.substring(0, 8) + "\",\"packageName\":\"" + RuntimeEnvironment.getApplication().getPackageName()
                    + "\",\"productId\":\"" + productId + "\",\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseState\":0,\"purchaseToken\":\""
                    + token + "\",\"acknowledged\":false,\"autoRenewing\":" + productId.equals("com.qeep.plus") + "}", "sig-" + token);
        }

        static BillingResult result(int code) {
            return BillingResult.newBuilder().setResponseCode(code).build();
        }

        static void later(Runnable r) {
            new Handler(Looper.getMainLooper()).post(r);
        }

        static ProductDetails details(String id, String type) {
            String json;
            if (id.matches("com\\.qeep\\.credits\\.(100|300|1000)") && type.equals(ProductType.INAPP)) {
                long n = Long.parseLong(id.substring(id.lastIndexOf('.') + 1)), micros = n * 10_000L;
                json = "{\"productId\":\"" + id + "\",\"type\":\"inapp\",\"title\":\"" + n + " credits\",\"name\":\"" + n + " credits\",\"description\":\"\","
                        + "\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":" + micros + ",\"priceCurrencyCode\":\"EUR\",\"formattedPrice\":\"€"
                        + (micros / 1_000_000.0) + "\"},\"skuDetailsToken\":\"t\"}";
            } else if (id.equals("com.qeep.plus") && type.equals(ProductType.SUBS)) {
                StringBuilder offers = new StringBuilder();
                String[][] plans = {{"p1m", "P1M", "9990000"}, {"p3m", "P3M", "24990000"}, {"p1y", "P1Y", "59990000"}};
                for (String[] p : plans) {
                    offers.append(offers.length() == 0 ? "" : ",").append("{\"basePlanId\":\"").append(p[0]).append("\",\"offerIdToken\":\"offer-").append(p[0])
                            .append("\",\"offerTags\":[],\"pricingPhases\":[{\"priceAmountMicros\":").append(p[2]).append(",\"priceCurrencyCode\":\"EUR\",")
                            .append("\"formattedPrice\":\"€").append(Long.parseLong(p[2]) / 1_000_000.0).append("\",\"billingPeriod\":\"").append(p[1])
                            .append("\",\"recurrenceMode\":1}]}");
                }
                json = "{\"productId\":\"com.qeep.plus\",\"type\":\"subs\",\"title\":\"Qeep Plus\",\"name\":\"Qeep Plus\",\"description\":\"\","
                        + "\"subscriptionOfferDetails\":[" + offers + "],\"skuDetailsToken\":\"t\"}";
            } else {
                return null;
            }
            try {
                Constructor<ProductDetails> c = ProductDetails.class.getDeclaredConstructor(String.class);
                c.setAccessible(true);
                return c.newInstance(json);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void startConnection(BillingClientStateListener l) {
            ready = true;
            later(() -> l.onBillingSetupFinished(result(BillingResponseCode.OK)));
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public int getConnectionState() {
            return ready ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
        }

        @Override
        public void endConnection() {
            ready = false;
        }

        @Override
        public BillingResult isFeatureSupported(String feature) {
            return result(BillingResponseCode.OK);
        }

        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
            List<ProductDetails> found = new ArrayList<>();
            for (Object o : params.zza()) {
                QueryProductDetailsParams.Product p = (QueryProductDetailsParams.Product) o;
                ProductDetails d = details(p.zza(), p.zzb());
                if (d != null) found.add(d);
            }
            later(() -> l.onProductDetailsResponse(result(BillingResponseCode.OK), found));
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            Purchase bought = next;
            next = null;
            if (bought != null) owned.add(bought);
            later(() -> listener.onPurchasesUpdated(result(bought == null ? BillingResponseCode.USER_CANCELED : BillingResponseCode.OK),
                    bought == null ? null : Collections.singletonList(bought)));
            return result(BillingResponseCode.OK);
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
            queryPurchasesAsync(params.zza(), l);
        }

        @Override
        public void queryPurchasesAsync(String type, PurchasesResponseListener l) {
            List<Purchase> list = new ArrayList<>();
            for (Purchase p : owned) if (p.getProducts().get(0).equals("com.qeep.plus") == ProductType.SUBS.equals(type)) list.add(p);
            later(() -> l.onQueryPurchasesResponse(result(BillingResponseCode.OK), list));
        }

        @Override
        public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener l) {
            later(() -> l.onPurchaseHistoryResponse(result(BillingResponseCode.OK), new ArrayList<>()));
        }

        @Override
        public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) {
            later(() -> l.onPurchaseHistoryResponse(result(BillingResponseCode.OK), new ArrayList<>()));
        }

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
            owned.removeIf(p -> p.getPurchaseToken().equals(params.getPurchaseToken()));
            later(() -> l.onConsumeResponse(result(BillingResponseCode.OK), params.getPurchaseToken()));
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
            later(() -> l.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
        }

        // what the app never calls: Play answers that it does not offer it
        @Override
        public BillingResult showAlternativeBillingOnlyInformationDialog(Activity a, AlternativeBillingOnlyInformationDialogListener l) {
            return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
        }

        @Override
        public BillingResult showExternalOfferInformationDialog(Activity a, ExternalOfferInformationDialogListener l) {
            return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
        }

        @Override
        public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) {
            return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
        }

        @Override
        public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void getBillingConfigAsync(GetBillingConfigParams p, BillingConfigResponseListener l) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) {
            throw new UnsupportedOperationException();
        }
    }
}
