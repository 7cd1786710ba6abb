/*
 * Copies a MembershipLimitRto into and out of an Android Parcel using Parceler's identity
 * tracking. Writing and reading each begin with an int key. The first time an instance is seen,
 * its four fields follow the key. A repeat of the same instance writes only the key, so the reader
 * returns the object it already built. The CREATOR gives each top-level parcel a fresh
 * IdentityCollection, so shared instances are only detected within one parcel.
 */
package com.teltetia.qeep.client.android.domain.rto.payment;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MembershipLimitRto$$Parcelable
    implements Parcelable, ParcelWrapper<MembershipLimitRto>
{

    private MembershipLimitRto membershipLimitRto;

    public MembershipLimitRto$$Parcelable(MembershipLimitRto membershipLimitRto) {
        this.membershipLimitRto = membershipLimitRto;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(membershipLimitRto, parcel, i, new IdentityCollection());
    }

    /**
     * Field order here must match read exactly: consumed, left, unlimited, quota. The boolean
     * travels as an int, 1 for true and 0 for false.
     */
    public static void write(MembershipLimitRto membershipLimitRto, Parcel parcel, int i, IdentityCollection identityCollection) {
        int i2 = identityCollection.getKey(membershipLimitRto );
        if (i2 != -1) {
            parcel.writeInt(i2);
        } else {
            parcel.writeInt(identityCollection.put(membershipLimitRto));
            parcel.writeInt(membershipLimitRto.consumed);
            parcel.writeInt(membershipLimitRto.left);
            parcel.writeInt(membershipLimitRto.unlimited ? 1 : 0);
            parcel.writeInt(membershipLimitRto.quota);
        }
    }

    @Override
    public MembershipLimitRto getParcel() {
        return membershipLimitRto;
    }

    /**
     * A key that already holds a finished instance returns that instance without reading anything.
     * A key that is still only reserved means the instance is needed while it is being built, so
     * reading stops with an exception. A new object is registered under a reserved key before its
     * fields are read, then stored under the parcel's key.
     */
    public static MembershipLimitRto read(Parcel parcel, IdentityCollection identityCollection) {
        int i = parcel.readInt();
        if (identityCollection.containsKey(i)) {
            if (identityCollection.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MembershipLimitRto) identityCollection.get(i);
        }
        int i2 = identityCollection.reserve();
        MembershipLimitRto membershipLimitRto = new MembershipLimitRto();
        identityCollection.put(i2, membershipLimitRto);
        membershipLimitRto.consumed = parcel.readInt();
        membershipLimitRto.left = parcel.readInt();
        // Only 1 reads as true; any other int gives false.
        membershipLimitRto.unlimited = parcel.readInt() == 1;
        membershipLimitRto.quota = parcel.readInt();
        identityCollection.put(i, membershipLimitRto);
        return membershipLimitRto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MembershipLimitRto$$Parcelable> CREATOR = new Parcelable.Creator<MembershipLimitRto$$Parcelable>(){


        @Override
        public MembershipLimitRto$$Parcelable createFromParcel(Parcel parcel) {
            return new MembershipLimitRto$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public MembershipLimitRto$$Parcelable[] newArray(int size) {
            return new MembershipLimitRto$$Parcelable[size];
        }
    };
}
