/*
 * Lets a CounterV2Rto cross Android parcel boundaries through Parceler's wrapper format. The
 * static write emits an identity key and, for a first-seen instance, total, listName and totalNew;
 * the static read mirrors that order to rebuild the object. writeToParcel and CREATOR both begin
 * with a fresh IdentityCollection, so repeated references are collapsed only within one parcel.
 */
package com.teltetia.qeep.client.android.model.rto.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CounterV2Rto$$Parcelable
    implements Parcelable, ParcelWrapper<com.teltetia.qeep.client.android.model.rto.entities.CounterV2Rto>
{

    /**
     * The wrapped counter, supplied by the constructor and returned by getParcel.
     */
    private com.teltetia.qeep.client.android.model.rto.entities.CounterV2Rto counterV2Rto$$0;

    public final static Parcelable.Creator<CounterV2Rto$$Parcelable> CREATOR = new Parcelable.Creator<CounterV2Rto$$Parcelable>() {


        public CounterV2Rto$$Parcelable createFromParcel(android.os.Parcel parcel$$7) {
            return new CounterV2Rto$$Parcelable(read(parcel$$7, new IdentityCollection()));
        }

        public CounterV2Rto$$Parcelable[] newArray(int size) {
            return new CounterV2Rto$$Parcelable[size] ;
        }

    }
    ;

    public CounterV2Rto$$Parcelable(com.teltetia.qeep.client.android.model.rto.entities.CounterV2Rto counterV2Rto$$2) {
        counterV2Rto$$0 = counterV2Rto$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$9, int flags) {
        write(counterV2Rto$$0, parcel$$9, flags, new IdentityCollection());
    }

    public static void write(com.teltetia.qeep.client.android.model.rto.entities.CounterV2Rto counterV2Rto$$3, android.os.Parcel parcel$$0, int flags$$0, IdentityCollection identityMap$$1) {
        // A result of -1 from getKey means this instance is new to the collection; any other key
        // means it was written earlier, so only the key is emitted.
        int identity$$0 = identityMap$$1 .getKey(counterV2Rto$$3);
        if (identity$$0 != (-1)) {
            parcel$$0 .writeInt(identity$$0);
        } else {
            identity$$0 = identityMap$$1 .put(counterV2Rto$$3);
            parcel$$0 .writeInt(identity$$0);
            // The three fields carry no null markers: the ints are always present, and listName
            // relies on Parcel's string encoding, which round-trips null itself. Read must take
            // them back in this order: total, listName, totalNew.
            parcel$$0 .writeInt(counterV2Rto$$3 .total);
            parcel$$0 .writeString(counterV2Rto$$3 .listName);
            parcel$$0 .writeInt(counterV2Rto$$3 .totalNew);
        }
    }

    public com.teltetia.qeep.client.android.model.rto.entities.CounterV2Rto getParcel() {
        return counterV2Rto$$0;
    }

    public static com.teltetia.qeep.client.android.model.rto.entities.CounterV2Rto read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$4) {
        int identity$$1 = parcel$$3 .readInt();
        // A repeated key returns the shared instance; a key that is still reserved signals a
        // reference to an object still being built and aborts with ParcelerRuntimeException.
        if (identityMap$$4 .containsKey(identity$$1)) {
            if (identityMap$$4 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.teltetia.qeep.client.android.model.rto.entities.CounterV2Rto) identityMap$$4 .get(identity$$1));
        } else {
            // The bare instance is registered under a reserved key before its fields are read. It
            // is then re-bound under the key from the parcel so later back-references resolve to
            // it.
            int identity$$2 = identityMap$$4 .reserve();
            com.teltetia.qeep.client.android.model.rto.entities.CounterV2Rto counterV2Rto$$6 = new com.teltetia.qeep.client.android.model.rto.entities.CounterV2Rto();
            identityMap$$4 .put(identity$$2, counterV2Rto$$6);
            counterV2Rto$$6 .total = parcel$$3 .readInt();
            counterV2Rto$$6 .listName = parcel$$3 .readString();
            counterV2Rto$$6 .totalNew = parcel$$3 .readInt();
            identityMap$$4 .put(identity$$1, counterV2Rto$$6);
            return counterV2Rto$$6;
        }
    }

    public int describeContents() {
        return 0;
    }
}
