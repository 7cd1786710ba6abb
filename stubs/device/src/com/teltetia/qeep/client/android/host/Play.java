/*
 * Stand-in for Google Play Billing on the device (the Play Store and its billing service, which the
 * billing library binds to), for the start command and the tests.
 */
package com.teltetia.qeep.client.android.host;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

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

import org.json.JSONException;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The device's Google Play billing (under Robolectric the library finds no Play Store; the app's
 * BillingClient.newBuilder(...).build() gives this one, see ShadowBillingClientBuilder). It knows
 * the store's products of the app (credit packs, the Plus plans) and sells only what a test has set
 * with pay(): any other billing flow, and every one from the start command, ends as cancelled by
 * the user. Results come back on the main thread, as the library delivers them.
 */
public class Play extends BillingClient {
    public static Purchase next;
    public static final List<Purchase> owned = new ArrayList<>();
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    Play(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** The next billing flow buys this product (the test's own call; nothing else sets a purchase). */
    public static void pay(String productId) throws JSONException, IOException {
        next = purchase(productId);
    }

    /** A purchase of that product as Play reports it. */
    public static Purchase purchase(String productId) throws JSONException, IOException {
        String token = UUID.randomUUID().toString();
        try (okhttp3.Response bought = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()   // bought on Play: the backend's test hook
                .url(System.getProperty("qeep.backend") + "/test/purchase").post(okhttp3.RequestBody.create("{\"product_id\":\"" + productId
                        + "\",\"purchase_token\":\"" + token + "\"}", okhttp3.MediaType.get("application/json"))).build()).execute()) {
            if (!bought.isSuccessful()) throw new IOException("test/purchase: " + bought.code());
        }
        return new Purchase("{\"orderId\":\"GPA." + token.substring(0, 8) + "\",\"packageName\":\"" + RuntimeEnvironment.getApplication().getPackageName()
                + "\",\"productId\":\"" + productId + "\",\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseState\":0,\"purchaseToken\":\""
                + token + "\",\"acknowledged\":false,\"autoRenewing\":" + productId.equals("com.qeep.plus") + "}", "sig-" + token);
    }

    static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public static void later(Runnable r) {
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
        // Connects at once and always reports OK without binding to any Play service, so setup can
        // never fail here as it can with the library.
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
        // Every feature is reported as supported, whether connected or not; the library answers
        // according to the feature.
        return result(BillingResponseCode.OK);
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> found = new ArrayList<>();
        // Product data is fixed here and built locally by details(); the library fetches it from
        // the Play Store.
        for (Object o : params.zza()) {
            QueryProductDetailsParams.Product p = (QueryProductDetailsParams.Product) o;
            ProductDetails d = details(p.zza(), p.zzb());
            if (d != null) found.add(d);
        }
        later(() -> l.onProductDetailsResponse(result(BillingResponseCode.OK), found));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The activity and the requested product in params are ignored: whatever pay() set is
        // bought, and no purchase screen is shown, unlike the library, which sells the product
        // named in params.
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
        // History is always empty here, whatever was bought, unlike the library.
        later(() -> l.onPurchaseHistoryResponse(result(BillingResponseCode.OK), new ArrayList<>()));
    }

    @Override
    public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) {
        later(() -> l.onPurchaseHistoryResponse(result(BillingResponseCode.OK), new ArrayList<>()));
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        // Answers OK even for a token that no owned purchase holds.
        owned.removeIf(p -> p.getPurchaseToken().equals(params.getPurchaseToken()));
        later(() -> l.onConsumeResponse(result(BillingResponseCode.OK), params.getPurchaseToken()));
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        // Nothing is marked acknowledged here, so purchases in owned still report acknowledged
        // false on later queries, while the library's would report them acknowledged.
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
        // These throw here, whereas the library answers through the listener.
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
