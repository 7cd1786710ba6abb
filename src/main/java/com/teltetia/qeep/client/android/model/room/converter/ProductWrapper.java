/*
 * Pairs a QeepPremiumFeature with its StoreBundleRto list so ProductWrapperConverter can store
 * both as one JSON text column. Gson reads and writes these two fields directly, so renaming them
 * changes the stored JSON.
 */
package com.teltetia.qeep.client.android.model.room.converter;

import com.teltetia.qeep.client.android.domain.rto.payment.QeepPremiumFeature;
import com.teltetia.qeep.client.android.domain.rto.payment.StoreBundleRto;

import java.util.List;

public class ProductWrapper {

    final QeepPremiumFeature feature;

    final List<StoreBundleRto> products;

    public ProductWrapper(final QeepPremiumFeature feature, final List<StoreBundleRto> products) {
        this.feature = feature;
        this.products = products;
    }

    public QeepPremiumFeature getFeature() {
        return feature;
    }

    public List<StoreBundleRto> getProducts() {
        return products;
    }
}
