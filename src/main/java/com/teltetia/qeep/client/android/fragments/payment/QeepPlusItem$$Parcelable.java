/*
 * Wraps a QeepPlusItem so it can travel through an Android Parcel, with Parceler's
 * IdentityCollection tracking instances. write stores a key and then five fields in a fixed order,
 * and read takes them back in the same order to call the five-argument constructor. An instance
 * already seen in the same collection is written or returned by key only.
 */
package com.teltetia.qeep.client.android.fragments.payment;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class QeepPlusItem$$Parcelable implements Parcelable, ParcelWrapper<com.teltetia.qeep.client.android.fragments.payment.QeepPlusItem> {

    private com.teltetia.qeep.client.android.fragments.payment.QeepPlusItem qeepPlusItem$$0;


    public QeepPlusItem$$Parcelable(com.teltetia.qeep.client.android.fragments.payment.QeepPlusItem qeepPlusItem$$2) {
        qeepPlusItem$$0 = qeepPlusItem$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(qeepPlusItem$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * A known instance writes just its key. A new one writes a fresh key, then drawableRes,
     * titleRes, descriptionRes, remainingTime and imageUrl; read must match this order and these
     * types.
     */
    public static void write(com.teltetia.qeep.client.android.fragments.payment.QeepPlusItem qeepPlusItem$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity = identityMap$$0.getKey(qeepPlusItem$$1);
        if (identity != -1) {
            parcel$$1.writeInt(identity);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(qeepPlusItem$$1));
            parcel$$1.writeInt(qeepPlusItem$$1.drawableRes);
            parcel$$1.writeInt(qeepPlusItem$$1.titleRes);
            parcel$$1.writeInt(qeepPlusItem$$1.descriptionRes);
            parcel$$1.writeLong(qeepPlusItem$$1.remainingTime);
            parcel$$1.writeString(qeepPlusItem$$1.imageUrl);
        }
    }

    @Override
    public com.teltetia.qeep.client.android.fragments.payment.QeepPlusItem getParcel() {
        return qeepPlusItem$$0;
    }

    /**
     * A key that is already built returns the stored item. A key that is only reserved is still
     * being built, so the read throws. Otherwise the fields are read, and the new item is stored
     * under both the reserved slot and the parcel key.
     */
    public static com.teltetia.qeep.client.android.fragments.payment.QeepPlusItem read(Parcel parcel$$4, IdentityCollection identityMap$$4) {
        int identity$$1 = parcel$$4.readInt();
        if (identityMap$$4.containsKey(identity$$1)) {
            if (identityMap$$4.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.teltetia.qeep.client.android.fragments.payment.QeepPlusItem) identityMap$$4.get(identity$$1);
        }
        int key$$1 = identityMap$$4.reserve();
        int drawableRes$$0 = parcel$$4.readInt();
        int titleRes$$0 = parcel$$4.readInt();
        int descriptionRes$$0 = parcel$$4.readInt();
        long remainingTime$$0 = parcel$$4.readLong();
        String imageUrl$$0 = parcel$$4.readString();
        com.teltetia.qeep.client.android.fragments.payment.QeepPlusItem qeepPlusItem$$3 = new com.teltetia.qeep.client.android.fragments.payment.QeepPlusItem(drawableRes$$0, titleRes$$0, descriptionRes$$0, remainingTime$$0, imageUrl$$0);
        identityMap$$4.put(key$$1, qeepPlusItem$$3);
        identityMap$$4.put(identity$$1, qeepPlusItem$$3);
        return qeepPlusItem$$3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each rebuild starts a new IdentityCollection, so keys resolve only within one parcel read.
     */
    public static final Parcelable.Creator<QeepPlusItem$$Parcelable> CREATOR = new Parcelable.Creator<QeepPlusItem$$Parcelable>() {
        @Override
        public QeepPlusItem$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new QeepPlusItem$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public QeepPlusItem$$Parcelable[] newArray(int size) {
            return new QeepPlusItem$$Parcelable[size];
        }
    };
}
