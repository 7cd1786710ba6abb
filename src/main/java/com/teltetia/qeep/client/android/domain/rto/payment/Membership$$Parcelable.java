/*
 * Carries a Membership across an Android Parcel as an identity id followed by its expire string
 * and type enum name. writeToParcel and the CREATOR each create a fresh IdentityCollection and
 * delegate to the static write and read, which must keep the same field order, expire before type.
 */
package com.teltetia.qeep.client.android.domain.rto.payment;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Membership$$Parcelable
    implements Parcelable, ParcelWrapper<Membership>
{

    private Membership membership$$0;

    public final static Creator<Membership$$Parcelable> CREATOR = new Creator<Membership$$Parcelable>() {


        @Override
        public Membership$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Membership$$Parcelable(Membership$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public Membership$$Parcelable[] newArray(int size) {
            return new Membership$$Parcelable[size] ;
        }

    }
    ;

    public Membership$$Parcelable(Membership membership$$2) {
        membership$$0 = membership$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$4, int flags) {
        Membership$$Parcelable.write(membership$$0, parcel$$4, flags, new IdentityCollection());
    }

    /**
     * A Membership already recorded in the collection is written as its id only; a new one gets an
     * id from put, then its two fields.
     */
    public static void write(Membership membership$$1, Parcel parcel$$5, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(membership$$1);
        if (identity$$0 != -1) {
            parcel$$5 .writeInt(identity$$0);
        } else {
            parcel$$5 .writeInt(identityMap$$0 .put(membership$$1));
            parcel$$5 .writeString(membership$$1 .expire);
            MembershipType membershipType$$0 = membership$$1 .type;
            // The type is stored by name, and null stays a null string.
            parcel$$5 .writeString(membershipType$$0 == null ? null : membershipType$$0 .name());
        }
    }

    @Override
    public Membership getParcel() {
        return membership$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Known ids return the stored instance; a reserved id means the object is still being built,
     * and reading stops with ParcelerRuntimeException.
     */
    public static Membership read(Parcel parcel$$6, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$6 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Membership) identityMap$$1 .get(identity$$1));
        } else {
            Membership membership$$3;
            int reservation$$0 = identityMap$$1 .reserve();
            membership$$3 = new Membership();
            identityMap$$1 .put(reservation$$0, membership$$3);
            membership$$3 .expire = parcel$$6 .readString();
            String string$$0 = parcel$$6 .readString();
            // Enum.valueOf rebuilds the type from its name; a name with no matching MembershipType
            // constant throws IllegalArgumentException.
            membership$$3 .type = ((string$$0 == null)
                ? null
                : (MembershipType) Enum.valueOf(MembershipType.class, string$$0));
            // Stores the object under the parcel's id, so repeated ids in the same stream resolve
            // to this instance.
            identityMap$$1 .put(identity$$1, membership$$3);
            return membership$$3;
        }
    }

}
