/*
 * Wraps a SubscriptionOptionV2Rto for an Android Parcel in Parceler's identity-aware format.
 * writeToParcel and the CREATOR each open a new IdentityCollection and pass it to the static write
 * and read. Those two methods walk the same thirteen fields in the same order. The enums go as
 * their names, and the nested SubscriptionPeriod is handed to its own wrapper with the same
 * identity map. Shared instances are therefore written once and restored as one object.
 */
package com.teltetia.qeep.client.android.model.rto;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltetia.qeep.client.android.model.rto.payment.Provider;
import com.teltetia.qeep.client.android.utils.SubscriptionPeriod;
import com.teltetia.qeep.client.android.utils.SubscriptionPeriod$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubscriptionOptionV2Rto$$Parcelable
    implements Parcelable, ParcelWrapper<SubscriptionOptionV2Rto>
{

    private SubscriptionOptionV2Rto subscriptionOptionV2Rto$$0;

    /**
     * Android locates this static CREATOR by name to rebuild the wrapper from a Parcel.
     */
    public static final Parcelable.Creator<SubscriptionOptionV2Rto$$Parcelable> CREATOR = new Creator<SubscriptionOptionV2Rto$$Parcelable>() {


        @SuppressWarnings(value = {
            "unchecked"
        })
        public SubscriptionOptionV2Rto$$Parcelable createFromParcel(Parcel parcel$$273) {
            return new SubscriptionOptionV2Rto$$Parcelable(read(parcel$$273, new IdentityCollection()));
        }

        public SubscriptionOptionV2Rto$$Parcelable[] newArray(int size) {
            return new SubscriptionOptionV2Rto$$Parcelable[size] ;
        }

    }
    ;

    public SubscriptionOptionV2Rto$$Parcelable(SubscriptionOptionV2Rto subscriptionOptionV2Rto$$2) {
        subscriptionOptionV2Rto$$0 = subscriptionOptionV2Rto$$2;
    }

    public int describeContents() {
        return  0 ;
    }

    public void writeToParcel(Parcel parcel$$269, int flags) {
        write(subscriptionOptionV2Rto$$0, parcel$$269, flags, new IdentityCollection());
    }

    public static void write(SubscriptionOptionV2Rto object, Parcel parcel$$270, int flags, IdentityCollection identityMap$$573) {
        // A key other than -1 means this option was already written in this pass, so only the
        // back-reference key is emitted.
        int key$$922 = identityMap$$573 .getKey(object);
        if (key$$922 != -1) {
                parcel$$270 .writeInt(key$$922);
        } else {
                parcel$$270 .writeInt(identityMap$$573 .put(object));
                // Enums are written by name(), with null kept as a null string; read restores them
                // with valueOf, which throws IllegalArgumentException if the name matches no
                // constant.
                parcel$$270 .writeString(object.membershipType == null ?  null : object.membershipType.name());
                parcel$$270 .writeString(object.productId);
                parcel$$270 .writeString(object.priceFormatted);
                parcel$$270 .writeInt(object.discount);
                parcel$$270 .writeString(object.priceCurrency);
                // The period goes through its own wrapper with the shared identity map, so a
                // period shared by several options is written once.
                SubscriptionPeriod$$Parcelable.write(object.subscriptionPeriod, parcel$$270, flags, identityMap$$573);
                parcel$$270 .writeString(object.provider == null ?  null : object.provider.name());
                parcel$$270 .writeString(object.trialPeriod);
                // price and basicPrice are raw doubles, while their formatted strings travel
                // separately and are not recomputed on read.
                parcel$$270 .writeDouble(object.price);
                parcel$$270 .writeDouble(object.basicPrice);
                parcel$$270 .writeString(object.basicPriceFormatted);
                // bestValue and popular become 1 or 0; read accepts only 1 as true.
                parcel$$270 .writeInt(object.bestValue ?  1 :  0);
                parcel$$270 .writeInt(object.popular ?  1 :  0);
        }
    }

    public SubscriptionOptionV2Rto getParcel() {
        return subscriptionOptionV2Rto$$0;
    }

    public static SubscriptionOptionV2Rto read(Parcel parcel$$271, IdentityCollection identityMap$$574) {
        int id$$574 = parcel$$271 .readInt();
        if (identityMap$$574 .containsKey(id$$574)) {
            // A reserved id means the object is still being built higher up this same read, which
            // would close a reference loop.
            if (identityMap$$574 .isReserved(id$$574)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
            }
            return ((SubscriptionOptionV2Rto) identityMap$$574 .get(id$$574));
        }
        // The key is reserved and the empty object stored before any field is read, so the nested
        // period read can see the slot as in progress.
        int key$$923 = identityMap$$574 .reserve();
        SubscriptionOptionV2Rto subscriptionOptionV2Rto$$1 = new SubscriptionOptionV2Rto();
        identityMap$$574 .put(key$$923, subscriptionOptionV2Rto$$1);
        String membershipTypeName = parcel$$271 .readString();
        // A null name string restores a null field rather than calling valueOf.
        subscriptionOptionV2Rto$$1 .membershipType = membershipTypeName == null ?  null : MembershipType.valueOf(membershipTypeName);
        subscriptionOptionV2Rto$$1 .productId = ((String) parcel$$271 .readString());
        subscriptionOptionV2Rto$$1 .priceFormatted = ((String) parcel$$271 .readString());
        subscriptionOptionV2Rto$$1 .discount = parcel$$271 .readInt();
        subscriptionOptionV2Rto$$1 .priceCurrency = ((String) parcel$$271 .readString());
        // This must sit between priceCurrency and provider, the same point where write placed the
        // period, or every later field would shift.
        SubscriptionPeriod subscriptionPeriod = SubscriptionPeriod$$Parcelable.read(parcel$$271, identityMap$$574);
        subscriptionOptionV2Rto$$1 .subscriptionPeriod = subscriptionPeriod;
        String providerName = parcel$$271 .readString();
        subscriptionOptionV2Rto$$1 .provider = providerName == null ?  null : Provider.valueOf(providerName);
        subscriptionOptionV2Rto$$1 .trialPeriod = ((String) parcel$$271 .readString());
        subscriptionOptionV2Rto$$1 .price = parcel$$271 .readDouble();
        subscriptionOptionV2Rto$$1 .basicPrice = parcel$$271 .readDouble();
        subscriptionOptionV2Rto$$1 .basicPriceFormatted = ((String) parcel$$271 .readString());
        subscriptionOptionV2Rto$$1 .bestValue = parcel$$271 .readInt() ==  1;
        subscriptionOptionV2Rto$$1 .popular = parcel$$271 .readInt() ==  1;
        // Registering under the id read from the stream lets later back-references with that id
        // resolve to this object.
        identityMap$$574 .put(id$$574, subscriptionOptionV2Rto$$1);
        return subscriptionOptionV2Rto$$1;
    }

}
