/*
 * Builds and normalizes subscription SKU strings. getCombinedId joins product, base plan and offer
 * id, and convertOldSku rewrites SKUs that lack a "p<number><unit>" period segment into the
 * "<product>.p<period>" form.
 */
package com.teltetia.qeep.client.android.utils.converter;

import com.android.billingclient.api.ProductDetails;

public class SubscriptionUtil {
    /**
     * For example, product "com.qeep.plus", base plan "p1m" and offer "freetrial" give
     * "com.qeep.plus.p1m.freetrial". Without an offer id the result ends at the base plan.
     */
    public static String getCombinedId(String product, ProductDetails.SubscriptionOfferDetails od) {
        return product + "."
                + od.getBasePlanId()
                + (od.getOfferId() != null ? ("." + od.getOfferId()) : "");
    }

    /**
     * The SKU counts as new style when its last or second-to-last dot-separated segment looks like
     * "p3m" or "p1y". The SKU needs at least two segments, since fewer make the split[length - 2]
     * lookup throw ArrayIndexOutOfBoundsException.
     */
    public static boolean isOldStyleSku(String sku) {
        String[] split = sku.split("\\.");
        String lastPart = split[split.length - 1];
        String lastButOne = split[split.length - 2];
        return !(lastPart.matches("p[0-9]+[ymwd]") || lastButOne.matches("p[0-9]+[ymwd]"));
    }

    /**
     * For example, with product "com.qeep.plus", the SKU "plus.12m" becomes "com.qeep.plus.p1y",
     * and "plus.free.3m" becomes "com.qeep.plus.p3m.freetrial", because "free" anywhere in the SKU
     * adds the trial suffix. New-style SKUs are returned unchanged.
     */
    public static String convertOldSku(String product, String sku) {
        if (!isOldStyleSku(sku)) {
            return sku;
        }

        String[] split = sku.split("\\.");

        String lastPart = split[split.length - 1];
        if (!sku.contains("free")) {
            return product + "." + convertPeriod(lastPart);
        } else {
            return product + "." + convertPeriod(lastPart) + ".freetrial";
        }
    }

    private static String convertPeriod(String periodStr) {
        // 12m -> 1y
        if (periodStr.equals("12m")) {
            return "p1y";
        }

        // Months, weeks and days only get the "p" prefix ("3m" becomes "p3m"). A year suffix such
        // as "1y" reaches the throw below.
        if (periodStr.endsWith("m") || periodStr.endsWith("w") || periodStr.endsWith("d")) {
            return "p" + periodStr;
        }

        throw new IllegalArgumentException("unparsable period: " + periodStr);
    }
}
