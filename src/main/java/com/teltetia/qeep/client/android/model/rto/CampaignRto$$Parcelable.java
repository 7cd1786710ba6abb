/*
 * Lets a CampaignRto cross an Android Parcel as a wrapper: writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and call the static write or
 * read. Both walk the fields in one fixed order: isProductsListComplete, campaignType, campaignId,
 * isCampaignProductsListComplete, products, userCount, expireTimestamp, imageURL, campaignExpire,
 * showExpireCampaign, text, showExpire, productsCampaign. Changing one side without the other
 * shifts every later read. Both subscription lists go through SubscriptionOptionV2Rto$$Parcelable
 * with the same identity collection as the campaign.
 */
package com.teltetia.qeep.client.android.model.rto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CampaignRto$$Parcelable implements Parcelable, ParcelWrapper<com.teltetia.qeep.client.android.model.rto.CampaignRto> {

    private com.teltetia.qeep.client.android.model.rto.CampaignRto campaignRto$$0;

    public CampaignRto$$Parcelable(com.teltetia.qeep.client.android.model.rto.CampaignRto campaignRto$$2) {
        campaignRto$$0 = campaignRto$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(campaignRto$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.teltetia.qeep.client.android.model.rto.CampaignRto campaignRto$$2, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // A key of -1 means this campaign is not yet in the collection; otherwise only its
        // existing id is written and none of its fields.
        int identity$$0 = identityMap$$0.getKey(campaignRto$$2);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(campaignRto$$2));
            // Booleans are written as the int 1 or 0; read treats only 1 as true.
            parcel$$1.writeInt(campaignRto$$2.isProductsListComplete ? 1 : 0);
            parcel$$1.writeString(campaignRto$$2.campaignType);
            parcel$$1.writeString(campaignRto$$2.campaignId);
            parcel$$1.writeInt(campaignRto$$2.isCampaignProductsListComplete ? 1 : 0);
            // A null list is written as size -1 and read back as null, keeping null distinct from
            // an empty list.
            if (campaignRto$$2.products == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(campaignRto$$2.products.size());
                for (com.teltetia.qeep.client.android.model.rto.SubscriptionOptionV2Rto subscriptionOptionV2Rto$$1 : campaignRto$$2.products) {
                    com.teltetia.qeep.client.android.model.rto.SubscriptionOptionV2Rto$$Parcelable.write(subscriptionOptionV2Rto$$1, parcel$$1, flags, identityMap$$0);
                }
            }
            // Boxed values use a presence marker: null is written as -1, a value as 1 followed by
            // the value, so a userCount of 5 becomes the ints 1 and 5.
            if (campaignRto$$2.userCount == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(campaignRto$$2.userCount);
            }
            // expireTimestamp is a primitive long, so it is written directly without a marker.
            parcel$$1.writeLong(campaignRto$$2.expireTimestamp);
            parcel$$1.writeString(campaignRto$$2.imageURL);
            // campaignExpire uses the same marker scheme, with its value written as a long.
            if (campaignRto$$2.campaignExpire == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(campaignRto$$2.campaignExpire);
            }
            parcel$$1.writeInt(campaignRto$$2.showExpireCampaign ? 1 : 0);
            parcel$$1.writeString(campaignRto$$2.text);
            parcel$$1.writeInt(campaignRto$$2.showExpire ? 1 : 0);
            if (campaignRto$$2.productsCampaign == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(campaignRto$$2.productsCampaign.size());
                for (com.teltetia.qeep.client.android.model.rto.SubscriptionOptionV2Rto subscriptionOptionV2Rto$$2 : campaignRto$$2.productsCampaign) {
                    com.teltetia.qeep.client.android.model.rto.SubscriptionOptionV2Rto$$Parcelable.write(subscriptionOptionV2Rto$$2, parcel$$1, flags, identityMap$$0);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public com.teltetia.qeep.client.android.model.rto.CampaignRto getParcel() {
        return campaignRto$$0;
    }

    public static final Parcelable.Creator<com.teltetia.qeep.client.android.model.rto.CampaignRto$$Parcelable> CREATOR = new Parcelable.Creator<com.teltetia.qeep.client.android.model.rto.CampaignRto$$Parcelable>() {

        @Override
        public com.teltetia.qeep.client.android.model.rto.CampaignRto$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each top-level read starts with an empty identity collection, so ids only refer to
            // objects from the same parcel.
            return new com.teltetia.qeep.client.android.model.rto.CampaignRto$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public com.teltetia.qeep.client.android.model.rto.CampaignRto$$Parcelable[] newArray(int size) {
            return new com.teltetia.qeep.client.android.model.rto.CampaignRto$$Parcelable[size];
        }
    };

    public static com.teltetia.qeep.client.android.model.rto.CampaignRto read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        com.teltetia.qeep.client.android.model.rto.CampaignRto campaignRto$$1;
        int identity$$1 = parcel$$4.readInt();
        // A known id returns the campaign already built; a reserved id means that object is still
        // being built, so the loop throws instead of returning a half-filled object.
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.teltetia.qeep.client.android.model.rto.CampaignRto) identityMap$$1.get(identity$$1);
        }
        // The instance is registered under a reserved key before its fields and lists are read.
        int key$$0 = identityMap$$1.reserve();
        campaignRto$$1 = new com.teltetia.qeep.client.android.model.rto.CampaignRto();
        identityMap$$1.put(key$$0, campaignRto$$1);
        campaignRto$$1.isProductsListComplete = parcel$$4.readInt() == 1;
        campaignRto$$1.campaignType = parcel$$4.readString();
        campaignRto$$1.campaignId = parcel$$4.readString();
        campaignRto$$1.isCampaignProductsListComplete = parcel$$4.readInt() == 1;
        // A negative size gives a null list; otherwise the ArrayList is sized up front and filled
        // with exactly that many options.
        int int$$0 = parcel$$4.readInt();
        java.util.ArrayList<com.teltetia.qeep.client.android.model.rto.SubscriptionOptionV2Rto> list$$0;
        if (int$$0 < 0) {
            list$$0 = null;
        } else {
            list$$0 = new java.util.ArrayList<com.teltetia.qeep.client.android.model.rto.SubscriptionOptionV2Rto>(int$$0);
            for (int i$$1 = 0; i$$1 < int$$0; i$$1++) {
                com.teltetia.qeep.client.android.model.rto.SubscriptionOptionV2Rto subscriptionOptionV2Rto$$0;
                subscriptionOptionV2Rto$$0 = com.teltetia.qeep.client.android.model.rto.SubscriptionOptionV2Rto$$Parcelable.read(parcel$$4, identityMap$$1);
                list$$0.add(subscriptionOptionV2Rto$$0);
            }
        }
        campaignRto$$1.products = list$$0;
        // The first readInt is the marker; only when it is not negative is a second readInt
        // consumed as the value, matching the 1-then-value pair from write.
        campaignRto$$1.userCount = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt();
        campaignRto$$1.expireTimestamp = parcel$$4.readLong();
        campaignRto$$1.imageURL = parcel$$4.readString();
        // Same marker check, but the value is read as a long to match writeLong.
        campaignRto$$1.campaignExpire = parcel$$4.readInt() < 0 ? null : parcel$$4.readLong();
        campaignRto$$1.showExpireCampaign = parcel$$4.readInt() == 1;
        campaignRto$$1.text = parcel$$4.readString();
        campaignRto$$1.showExpire = parcel$$4.readInt() == 1;
        int int$$1 = parcel$$4.readInt();
        java.util.ArrayList<com.teltetia.qeep.client.android.model.rto.SubscriptionOptionV2Rto> list$$1;
        if (int$$1 < 0) {
            list$$1 = null;
        } else {
            list$$1 = new java.util.ArrayList<com.teltetia.qeep.client.android.model.rto.SubscriptionOptionV2Rto>(int$$1);
            for (int i$$2 = 0; i$$2 < int$$1; i$$2++) {
                com.teltetia.qeep.client.android.model.rto.SubscriptionOptionV2Rto subscriptionOptionV2Rto$$1;
                subscriptionOptionV2Rto$$1 = com.teltetia.qeep.client.android.model.rto.SubscriptionOptionV2Rto$$Parcelable.read(parcel$$4, identityMap$$1);
                list$$1.add(subscriptionOptionV2Rto$$1);
            }
        }
        campaignRto$$1.productsCampaign = list$$1;
        // Re-stores the finished campaign under the parcel's id so later references to that id
        // resolve to this instance.
        identityMap$$1.put(identity$$1, campaignRto$$1);
        return campaignRto$$1;
    }
}
