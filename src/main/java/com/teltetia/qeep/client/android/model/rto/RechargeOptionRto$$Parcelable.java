/*
 * Writes every field of a RechargeOptionRto into an Android Parcel and reads the fields back in
 * the same fixed order to rebuild it. The static write and read share an IdentityCollection that
 * maps each instance to an integer key. An object written a second time is written only as its
 * key, and on reading, that key returns the instance already built. writeToParcel and CREATOR each
 * begin a new collection.
 */
package com.teltetia.qeep.client.android.model.rto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RechargeOptionRto$$Parcelable implements Parcelable, ParcelWrapper<RechargeOptionRto> {

    private RechargeOptionRto rechargeOptionRto;

    public RechargeOptionRto$$Parcelable(RechargeOptionRto rechargeOptionRto) {
        this.rechargeOptionRto = rechargeOptionRto;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(rechargeOptionRto, parcel, flags, new IdentityCollection());
    }

    public static void write(RechargeOptionRto rechargeOptionRto, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // A result of -1 means this instance has not been written with this collection yet.
        int identity = identityCollection.getKey(rechargeOptionRto);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the new key, which is written ahead of the fields so read can register
            // the object under the same number.
            identity = identityCollection.put(rechargeOptionRto);
            parcel.writeInt(identity);
            // The sequence is amount, product id, formatted price, discount, basic-price text,
            // provider, type, currency, trial period, price, basic price, best value, popular;
            // read must consume the values in exactly this order and with the same types, or every
            // later value shifts.
            parcel.writeInt(rechargeOptionRto.amount);
            parcel.writeString(rechargeOptionRto.productId);
            parcel.writeString(rechargeOptionRto.priceFormatted);
            parcel.writeInt(rechargeOptionRto.discount);
            parcel.writeString(rechargeOptionRto.basicPriceFormated);
            parcel.writeString(rechargeOptionRto.providerStr);
            parcel.writeString(rechargeOptionRto.typeStr);
            parcel.writeString(rechargeOptionRto.priceCurrency);
            parcel.writeString(rechargeOptionRto.trialPeriod);
            parcel.writeDouble(rechargeOptionRto.price);
            parcel.writeDouble(rechargeOptionRto.basicPrice);
            // Booleans travel as ints, 1 for true and 0 for false.
            parcel.writeInt(rechargeOptionRto.bestValue ? 1 : 0);
            parcel.writeInt(rechargeOptionRto.popular ? 1 : 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public RechargeOptionRto getParcel() {
        return rechargeOptionRto;
    }

    public static final Parcelable.Creator<RechargeOptionRto$$Parcelable> CREATOR = new Parcelable.Creator<RechargeOptionRto$$Parcelable>() {
        @Override
        public RechargeOptionRto$$Parcelable createFromParcel(Parcel parcel) {
            return new RechargeOptionRto$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public RechargeOptionRto$$Parcelable[] newArray(int size) {
            return new RechargeOptionRto$$Parcelable[size];
        }
    };

    public static RechargeOptionRto read(Parcel parcel, IdentityCollection identityCollection) {
        RechargeOptionRto rechargeOptionRto;
        int identity = parcel.readInt();
        // A known key means the object was already rebuilt earlier in this parcel, so the cached
        // instance is returned instead of reading fields.
        if (identityCollection.containsKey(identity)) {
            // A reserved key points to an object still being filled in, which signals a reference
            // loop.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RechargeOptionRto) identityCollection.get(identity);
        } else {
            // The blank instance is registered under a reserved slot before its fields are read.
            int reservation = identityCollection.reserve();
            rechargeOptionRto = new RechargeOptionRto();
            identityCollection.put(reservation, rechargeOptionRto);
            rechargeOptionRto.amount = parcel.readInt();
            rechargeOptionRto.productId = parcel.readString();
            rechargeOptionRto.priceFormatted = parcel.readString();
            rechargeOptionRto.discount = parcel.readInt();
            rechargeOptionRto.basicPriceFormated = parcel.readString();
            rechargeOptionRto.providerStr = parcel.readString();
            rechargeOptionRto.typeStr = parcel.readString();
            rechargeOptionRto.priceCurrency = parcel.readString();
            rechargeOptionRto.trialPeriod = parcel.readString();
            rechargeOptionRto.price = parcel.readDouble();
            rechargeOptionRto.basicPrice = parcel.readDouble();
            // Only the value 1 is read as true, which mirrors the 1/0 encoding used in write.
            rechargeOptionRto.bestValue = parcel.readInt() == 1;
            rechargeOptionRto.popular = parcel.readInt() == 1;
            // The finished object is stored under the key taken from the parcel, so later
            // references to that key resolve to it.
            identityCollection.put(identity, rechargeOptionRto);
            return rechargeOptionRto;
        }
    }
}
