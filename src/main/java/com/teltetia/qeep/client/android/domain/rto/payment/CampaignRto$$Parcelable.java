/*
 * Converts a CampaignRto to and from an Android Parcel, including its two lists of
 * SubscriptionOptionV2Rto. writeToParcel and the CREATOR each open a new IdentityCollection, and
 * the static write and read then walk the fields in one fixed order that both must share exactly,
 * or every later value is read from the wrong position. Nested options go through
 * SubscriptionOptionV2Rto$$Parcelable with the same collection passed along.
 */
package com.teltetia.qeep.client.android.domain.rto.payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CampaignRto$$Parcelable
    implements Parcelable, ParcelWrapper<CampaignRto>
{

    private CampaignRto campaignRto$$0;

    public final static Creator<CampaignRto$$Parcelable> CREATOR = new Creator<CampaignRto$$Parcelable>() {


        @Override
        public CampaignRto$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new CampaignRto$$Parcelable(CampaignRto$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public CampaignRto$$Parcelable[] newArray(int size) {
            return new CampaignRto$$Parcelable[size] ;
        }

    }
    ;

    public CampaignRto$$Parcelable(CampaignRto campaignRto$$2) {
        campaignRto$$0 = campaignRto$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$4, int flags) {
        CampaignRto$$Parcelable.write(campaignRto$$0, parcel$$4, flags, new IdentityCollection());
    }

    /**
     * The identity id comes first; an instance already in the collection costs only that int,
     * while a new one gets an id from put followed by its fields in the order read expects.
     */
    public static void write(CampaignRto campaignRto$$1, Parcel parcel$$5, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(campaignRto$$1);
        if (identity$$0 != -1) {
            parcel$$5 .writeInt(identity$$0);
        } else {
            parcel$$5 .writeInt(identityMap$$0 .put(campaignRto$$1));
            // Booleans travel as ints, 1 for true and 0 for false; read treats only 1 as true.
            parcel$$5 .writeInt(campaignRto$$1 .isProductsListComplete ? 1 : 0);
            parcel$$5 .writeString(campaignRto$$1 .campaignType);
            parcel$$5 .writeString(campaignRto$$1 .campaignId);
            parcel$$5 .writeInt(campaignRto$$1 .isCampaignProductsListComplete ? 1 : 0);
            // Lists are written as a length prefix, -1 for null, then each element; an empty list
            // writes 0 and no elements, so it reads back as an empty list rather than null.
            if (campaignRto$$1 .products == null) {
                parcel$$5 .writeInt(-1);
            } else {
                parcel$$5 .writeInt(campaignRto$$1 .products .size());
                for (SubscriptionOptionV2Rto subscriptionOptionV2Rto$$0 : campaignRto$$1 .products) {
                    SubscriptionOptionV2Rto$$Parcelable.write(subscriptionOptionV2Rto$$0, parcel$$5, flags$$0, identityMap$$0);
                }
            }
            // Nullable numbers use a presence flag: -1 for null, otherwise 1 and the value, so
            // userCount 42 writes 1 then 42.
            if (campaignRto$$1 .userCount == null) {
                parcel$$5 .writeInt(-1);
            } else {
                parcel$$5 .writeInt(1);
                parcel$$5 .writeInt(campaignRto$$1 .userCount);
            }
            // expireTimestamp is a primitive long, so it is written with no flag.
            parcel$$5 .writeLong(campaignRto$$1 .expireTimestamp);
            parcel$$5 .writeString(campaignRto$$1 .imageURL);
            // Same flag scheme as userCount, but the value goes out through writeLong.
            if (campaignRto$$1 .campaignExpire == null) {
                parcel$$5 .writeInt(-1);
            } else {
                parcel$$5 .writeInt(1);
                parcel$$5 .writeLong(campaignRto$$1 .campaignExpire);
            }
            parcel$$5 .writeInt(campaignRto$$1 .showExpireCampaign ? 1 : 0);
            parcel$$5 .writeString(campaignRto$$1 .text);
            parcel$$5 .writeInt(campaignRto$$1 .showExpire ? 1 : 0);
            if (campaignRto$$1 .productsCampaign == null) {
                parcel$$5 .writeInt(-1);
            } else {
                parcel$$5 .writeInt(campaignRto$$1 .productsCampaign .size());
                for (SubscriptionOptionV2Rto subscriptionOptionV2Rto$$1 : campaignRto$$1 .productsCampaign) {
                    SubscriptionOptionV2Rto$$Parcelable.write(subscriptionOptionV2Rto$$1, parcel$$5, flags$$0, identityMap$$0);
                }
            }
        }
    }

    @Override
    public CampaignRto getParcel() {
        return campaignRto$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the id; a known, fully built id returns the cached CampaignRto, while a reserved id
     * means a reference reached an object still being built, so it throws.
     */
    public static CampaignRto read(Parcel parcel$$6, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$6 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((CampaignRto) identityMap$$1 .get(identity$$1));
        } else {
            CampaignRto campaignRto$$3;
            // The new object is stored under a reservation before any field is read, so nested
            // option reads sharing this collection find its slot taken.
            int reservation$$0 = identityMap$$1 .reserve();
            campaignRto$$3 = new CampaignRto();
            identityMap$$1 .put(reservation$$0, campaignRto$$3);
            campaignRto$$3 .isProductsListComplete = (parcel$$6 .readInt() == 1);
            campaignRto$$3 .campaignType = parcel$$6 .readString();
            campaignRto$$3 .campaignId = parcel$$6 .readString();
            campaignRto$$3 .isCampaignProductsListComplete = (parcel$$6 .readInt() == 1);
            // A negative count gives null; otherwise exactly that many options are read in order.
            int int$$0 = parcel$$6 .readInt();
            List<SubscriptionOptionV2Rto> list$$0;
            if (int$$0 < 0) {
                list$$0 = null;
            } else {
                list$$0 = new ArrayList<SubscriptionOptionV2Rto>(int$$0);
                for (int iterator$$0 = 0;(iterator$$0)<(int$$0); iterator$$0++) {
                    list$$0 .add(SubscriptionOptionV2Rto$$Parcelable.read(parcel$$6, identityMap$$1));
                }
            }
            campaignRto$$3 .products = list$$0;
            // The flag is consumed first and the value only when the flag is non-negative, keeping
            // the stream aligned with write.
            campaignRto$$3 .userCount = ((parcel$$6 .readInt() < 0)
                ? null
                : parcel$$6 .readInt());
            campaignRto$$3 .expireTimestamp = parcel$$6 .readLong();
            campaignRto$$3 .imageURL = parcel$$6 .readString();
            campaignRto$$3 .campaignExpire = ((parcel$$6 .readInt() < 0)
                ? null
                : parcel$$6 .readLong());
            campaignRto$$3 .showExpireCampaign = (parcel$$6 .readInt() == 1);
            campaignRto$$3 .text = parcel$$6 .readString();
            campaignRto$$3 .showExpire = (parcel$$6 .readInt() == 1);
            int int$$1 = parcel$$6 .readInt();
            List<SubscriptionOptionV2Rto> list$$1;
            if (int$$1 < 0) {
                list$$1 = null;
            } else {
                list$$1 = new ArrayList<SubscriptionOptionV2Rto>(int$$1);
                for (int iterator$$1 = 0;(iterator$$1)<(int$$1); iterator$$1++) {
                    list$$1 .add(SubscriptionOptionV2Rto$$Parcelable.read(parcel$$6, identityMap$$1));
                }
            }
            campaignRto$$3 .productsCampaign = list$$1;
            // Maps the parcel's own id to the finished object so later references to that id
            // resolve here.
            identityMap$$1 .put(identity$$1, campaignRto$$3);
            return campaignRto$$3;
        }
    }

}
