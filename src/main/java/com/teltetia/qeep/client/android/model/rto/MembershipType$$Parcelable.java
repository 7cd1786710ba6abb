/*
 * Lets a MembershipType value travel in an Android Parcel by writing its constant name. It uses
 * the same IdentityCollection key scheme as the other parcel wrappers, so a value already written
 * is sent again as its key alone.
 */
package com.teltetia.qeep.client.android.model.rto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MembershipType$$Parcelable implements android.os.Parcelable, ParcelWrapper<MembershipType> {

    public static final Parcelable.Creator<MembershipType$$Parcelable> CREATOR = new Parcelable.Creator<MembershipType$$Parcelable>() {
        public MembershipType$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new MembershipType$$Parcelable(MembershipType$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public MembershipType$$Parcelable[] newArray(int size) {
            return new MembershipType$$Parcelable[size];
        }
    };
    private MembershipType membershipType$$0;

    public MembershipType$$Parcelable(MembershipType membershipType$$2) {
        membershipType$$0 = membershipType$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(membershipType$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(MembershipType membershipType$$1, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this value has not yet been written to this parcel.
        int identity = identityMap.getKey(membershipType$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(membershipType$$1));
            // A null value is written as a null string, and read turns that back into null.
            parcel.writeString(membershipType$$1 == null ? null : membershipType$$1.name());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public MembershipType getParcel() {
        return membershipType$$0;
    }

    public static MembershipType read(android.os.Parcel parcel, IdentityCollection identityMap) {
        // No key is reserved before reading, since an enum value has no fields that could refer
        // back to it.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MembershipType) identityMap.get(identity);
        }

        String name = parcel.readString();
        // Enum.valueOf throws IllegalArgumentException when the name matches no constant, such as
        // qeep_free, qeep_plus or qeep_trial.
        MembershipType membershipType$$3 = name == null ? null : (MembershipType) Enum.valueOf(MembershipType.class, name);
        // Records the value under its key so later references to it in the same parcel return it.
        identityMap.put(identity, membershipType$$3);
        return membershipType$$3;
    }

}
