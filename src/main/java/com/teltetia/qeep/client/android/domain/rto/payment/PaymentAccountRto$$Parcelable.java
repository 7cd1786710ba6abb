/*
 * Flattens a PaymentAccountRto into an Android Parcel and rebuilds it. Parceler's
 * IdentityCollection ensures an instance met twice in one parcel is written once and read back as
 * the same object. write and read walk the fields in one fixed order: credits, paymentUid,
 * membership, then the advertising map. The membership is handed to Membership$$Parcelable with
 * the same collection, so identity tracking spans both. A change to the field order on one side
 * must be made on the other.
 */
package com.teltetia.qeep.client.android.domain.rto.payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentAccountRto$$Parcelable implements Parcelable, ParcelWrapper<PaymentAccountRto> {
    private PaymentAccountRto paymentAccountRto;

    public PaymentAccountRto$$Parcelable(PaymentAccountRto paymentAccountRto) {
        this.paymentAccountRto = paymentAccountRto;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(this.paymentAccountRto, parcel, i, new IdentityCollection());
    }

    public static void write(PaymentAccountRto paymentAccountRto, Parcel parcel, int i, IdentityCollection identityCollection) {
        int i2 = identityCollection.getKey(paymentAccountRto);
        if (i2 != -1) {
            parcel.writeInt(i2);
            return;
        }
        parcel.writeInt(identityCollection.put(paymentAccountRto));
        parcel.writeInt(paymentAccountRto.credits);
        parcel.writeString(paymentAccountRto.paymentUid);
        // The parcel flags and the shared collection are passed on, so the membership joins the
        // same identity tracking.
        Membership$$Parcelable.write(paymentAccountRto.membership, parcel, i, identityCollection);
        // A null map is written as count -1. Otherwise the count is followed by alternating key
        // and value strings; two entries, for example, give 2 and then four strings. The map is
        // the last field, so the early return skips nothing.
        if (paymentAccountRto.advertising == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(paymentAccountRto.advertising.size());
        for (Map.Entry<String, String> entry : paymentAccountRto.advertising.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeString(entry.getValue());
        }
    }

    public PaymentAccountRto getParcel() {
        return this.paymentAccountRto;
    }

    /**
     * Mirrors write. A known key returns the finished instance, and a key that is still only
     * reserved throws. Otherwise a new object is registered before its fields are read, so nested
     * references can resolve to it.
     */
    public static PaymentAccountRto read(Parcel parcel, IdentityCollection identityCollection) {
        int readInt = parcel.readInt();
        if (identityCollection.containsKey(readInt)) {
            if (!identityCollection.isReserved(readInt)) {
                return (PaymentAccountRto) identityCollection.get(readInt);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        int reserve = identityCollection.reserve();
        PaymentAccountRto paymentAccountRto = new PaymentAccountRto();
        identityCollection.put(reserve, paymentAccountRto);
        paymentAccountRto.credits = parcel.readInt();
        paymentAccountRto.paymentUid = parcel.readString();
        paymentAccountRto.membership = Membership$$Parcelable.read(parcel, identityCollection);
        int readInt2 = parcel.readInt();
        HashMap<String, String> map;
        // Any negative count restores null. A count of 0 yields an empty map, which
        // isAdvertisingEnabled treats as enabled.
        if (readInt2 < 0) {
            map = null;
        } else {
            map = new HashMap<>(MapsUtil.initialHashMapCapacity(readInt2));
            for (int i = 0; i < readInt2; i++) {
                map.put(parcel.readString(), parcel.readString());
            }
        }
        paymentAccountRto.advertising = map;
        identityCollection.put(readInt, paymentAccountRto);
        return paymentAccountRto;
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PaymentAccountRto$$Parcelable> CREATOR = new Parcelable.Creator<PaymentAccountRto$$Parcelable>() {
        public PaymentAccountRto$$Parcelable createFromParcel(Parcel parcel) {
            return new PaymentAccountRto$$Parcelable(PaymentAccountRto$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public PaymentAccountRto$$Parcelable[] newArray(int i) {
            return new PaymentAccountRto$$Parcelable[i];
        }
    };
}
