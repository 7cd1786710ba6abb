/*
 * Holds a credits product taken from a deep link's key-value pairs, parcelable through the
 * Parceler-generated wrapper, which reads and writes the four public fields directly.
 */
package com.teltetia.qeep.client.android.model;

import com.teltetia.qeep.client.android.model.rto.CreditProductRto;
import com.teltetia.qeep.client.android.utils.QeepLink;

import org.parceler.Parcel;

@Parcel
public class DeepLinkCreditsProduct {

    public String uid;

    public String price;

    public String listType;

    public CreditProductRto.ProductType productType;

    /**
     * Needed by the wrapper's read, which creates an empty instance and fills its fields.
     */
    public DeepLinkCreditsProduct() {
        super();
    }


    public DeepLinkCreditsProduct(QeepLink qeepLink) {
        this.listType = qeepLink.getValueFor("list_type");

        String productTypeString = qeepLink.getValueFor("product_type");
        // The raw product_type text goes through ProductType.fromString; the other three values
        // are stored as given.
        this.productType = CreditProductRto.ProductType.fromString(productTypeString);

        this.uid = qeepLink.getValueFor("uid");
        this.price = qeepLink.getValueFor("price");
    }

    public String getPrice() {
        return price;
    }

    public String getListType() {
        return listType;
    }

    public CreditProductRto.ProductType getProductType() {
        return productType;
    }

    public String getUid() {
        return uid;
    }
}
