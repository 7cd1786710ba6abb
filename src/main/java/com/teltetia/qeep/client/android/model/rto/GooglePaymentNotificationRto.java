/*
 * Turns a Play Billing purchase, or a purchase history record, into a JSON payload carrying the
 * product, order id, purchase time, token and signature.
 */
package com.teltetia.qeep.client.android.model.rto;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.google.gson.annotations.SerializedName;

public class GooglePaymentNotificationRto {

    @SerializedName("order_id")
    String orderId;

    @SerializedName("product_id")
    String productId;

    @SerializedName("sig")
    String sig;

    @SerializedName("purchase_time")
    String purchaseTime;

    @SerializedName("purchase_token")
    String purchaseToken;

    public GooglePaymentNotificationRto(Purchase purchase){
        // Only the first product id of the purchase is sent.
        this.productId = purchase.getProducts().get(0);
        this.orderId = purchase.getOrderId();
        // The purchase time, in milliseconds since the epoch, is sent as a decimal string.
        this.purchaseTime = String.valueOf(purchase.getPurchaseTime());
        this.purchaseToken = purchase.getPurchaseToken();
        this.sig = purchase.getSignature();
    }

    /**
     * This constructor does not set orderId, so it stays null in the payload.
     */
    public GooglePaymentNotificationRto(PurchaseHistoryRecord purchase){
        this.productId = purchase.getProducts().get(0);
        this.purchaseTime = String.valueOf(purchase.getPurchaseTime());
        this.purchaseToken = purchase.getPurchaseToken();
        this.sig = purchase.getSignature();
    }
}
