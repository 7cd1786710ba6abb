/*
 * Parceler wrapper that writes a DeepLinkCreditsProduct into an Android Parcel and rebuilds it.
 * write and read share an IdentityCollection, so each instance is written once and later
 * occurrences become a back-reference key. read must consume values in exactly the order write
 * emits them: key, uid, price, listType, then the product type name.
 */
package com.teltetia.qeep.client.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltetia.qeep.client.android.model.rto.CreditProductRto;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DeepLinkCreditsProduct$$Parcelable implements Parcelable, ParcelWrapper<com.teltetia.qeep.client.android.model.DeepLinkCreditsProduct> {

    private com.teltetia.qeep.client.android.model.DeepLinkCreditsProduct deepLinkCreditsProduct$$22;

    /**
     * Each top-level unparcel starts a fresh IdentityCollection, so back-references never cross
     * separate parcels.
     */
    public static final Parcelable.Creator<com.teltetia.qeep.client.android.model.DeepLinkCreditsProduct$$Parcelable> CREATOR = new Creator<com.teltetia.qeep.client.android.model.DeepLinkCreditsProduct$$Parcelable>() {
        @Override
        public com.teltetia.qeep.client.android.model.DeepLinkCreditsProduct$$Parcelable createFromParcel(Parcel parcel$$23) {
            return new com.teltetia.qeep.client.android.model.DeepLinkCreditsProduct$$Parcelable(com.teltetia.qeep.client.android.model.DeepLinkCreditsProduct$$Parcelable.read(parcel$$23, new org.parceler.IdentityCollection()));
        }

        @Override
        public com.teltetia.qeep.client.android.model.DeepLinkCreditsProduct$$Parcelable[] newArray(int size$$23) {
            return new com.teltetia.qeep.client.android.model.DeepLinkCreditsProduct$$Parcelable[size$$23];
        }
    };

    public DeepLinkCreditsProduct$$Parcelable(com.teltetia.qeep.client.android.model.DeepLinkCreditsProduct deepLinkCreditsProduct$$22) {
        this.deepLinkCreditsProduct$$22 = deepLinkCreditsProduct$$22;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$23, int flags$$6) {
        write(deepLinkCreditsProduct$$22, parcel$$23, flags$$6, new IdentityCollection());
    }

    public static void write(com.teltetia.qeep.client.android.model.DeepLinkCreditsProduct deepLinkCreditsProduct$$23, Parcel parcel$$24, int flags$$7, IdentityCollection identityMap$$9) {
        int identity$$20 = identityMap$$9.getKey(deepLinkCreditsProduct$$23);
        // Seen before in this write, so only its key goes out; the same product written twice
        // yields key plus four fields, then the key alone.
        if (identity$$20 != -1) {
            parcel$$24.writeInt(identity$$20);
        } else {
            // put records the instance and returns its new key, which precedes the fields so read
            // can register the object under it.
            parcel$$24.writeInt(identityMap$$9.put(deepLinkCreditsProduct$$23));

            parcel$$24.writeString(deepLinkCreditsProduct$$23.uid);
            parcel$$24.writeString(deepLinkCreditsProduct$$23.price);
            parcel$$24.writeString(deepLinkCreditsProduct$$23.listType);
            // The enum is stored by constant name, with null written for a missing type.
            parcel$$24.writeString(deepLinkCreditsProduct$$23.productType == null ? null : deepLinkCreditsProduct$$23.productType.name());

        }
    }

    @Override
    public com.teltetia.qeep.client.android.model.DeepLinkCreditsProduct getParcel() {
        return deepLinkCreditsProduct$$22;
    }

    public static com.teltetia.qeep.client.android.model.DeepLinkCreditsProduct read(Parcel parcel$$25, IdentityCollection identityMap$$10) {
        com.teltetia.qeep.client.android.model.DeepLinkCreditsProduct deepLinkCreditsProduct$$24;
        int identity$$21 = parcel$$25.readInt();
        // A known key means a back-reference to an instance already read.
        if (identityMap$$10.containsKey(identity$$21)) {
            // A reserved key marks an instance still under construction, which signals a reference
            // loop.
            if (identityMap$$10.isReserved(identity$$21)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.teltetia.qeep.client.android.model.DeepLinkCreditsProduct) identityMap$$10.get(identity$$21);
        }
        // The slot is reserved and filled with the empty instance before its fields are read.
        int reservation$$10 = identityMap$$10.reserve();
        com.teltetia.qeep.client.android.model.DeepLinkCreditsProduct deepLinkCreditsProduct$$25 = new com.teltetia.qeep.client.android.model.DeepLinkCreditsProduct();
        identityMap$$10.put(reservation$$10,deepLinkCreditsProduct$$25);
        deepLinkCreditsProduct$$25.uid = parcel$$25.readString();
        deepLinkCreditsProduct$$25.price = parcel$$25.readString();
        deepLinkCreditsProduct$$25.listType = parcel$$25.readString();
        String enum$$1 = parcel$$25.readString();
        // Enum.valueOf throws if the stored name no longer matches a ProductType constant.
        deepLinkCreditsProduct$$25.productType = enum$$1 == null ? null : (CreditProductRto.ProductType) Enum.valueOf(CreditProductRto.ProductType.class, enum$$1);
        deepLinkCreditsProduct$$24 = deepLinkCreditsProduct$$25;
        // Registered under the key read from the parcel so later back-references to it resolve to
        // this same object.
        identityMap$$10.put(identity$$21, deepLinkCreditsProduct$$24);
        return deepLinkCreditsProduct$$24;
    }

}
