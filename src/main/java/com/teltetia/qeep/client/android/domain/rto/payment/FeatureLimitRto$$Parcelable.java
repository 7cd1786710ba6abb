/*
 * Moves a FeatureLimitRto through an Android Parcel by writing its current limit, its feature enum
 * and its qeepPlus limit, in that order, and reading them back in the same order. Both
 * MembershipLimitRto fields are handed to MembershipLimitRto$$Parcelable with the same
 * IdentityCollection passed along.
 */
package com.teltetia.qeep.client.android.domain.rto.payment;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FeatureLimitRto$$Parcelable
    implements Parcelable, ParcelWrapper<FeatureLimitRto>
{

    private FeatureLimitRto featureLimitRto$$0;

    public final static Creator<FeatureLimitRto$$Parcelable> CREATOR = new Creator<FeatureLimitRto$$Parcelable>() {


        @Override
        public FeatureLimitRto$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new FeatureLimitRto$$Parcelable(FeatureLimitRto$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public FeatureLimitRto$$Parcelable[] newArray(int size) {
            return new FeatureLimitRto$$Parcelable[size] ;
        }

    }
    ;

    public FeatureLimitRto$$Parcelable(FeatureLimitRto featureLimitRto$$2) {
        featureLimitRto$$0 = featureLimitRto$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$4, int flags) {
        FeatureLimitRto$$Parcelable.write(featureLimitRto$$0, parcel$$4, flags, new IdentityCollection());
    }

    /**
     * An object already in the collection is written as its id alone; otherwise a new id precedes
     * the three fields.
     */
    public static void write(FeatureLimitRto featureLimitRto$$1, Parcel parcel$$5, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(featureLimitRto$$1);
        if (identity$$0 != -1) {
            parcel$$5 .writeInt(identity$$0);
        } else {
            parcel$$5 .writeInt(identityMap$$0 .put(featureLimitRto$$1));
            MembershipLimitRto$$Parcelable.write(featureLimitRto$$1 .current, parcel$$5, flags$$0, identityMap$$0);
            QeepPremiumFeature qeepPremiumFeature$$0 = featureLimitRto$$1 .feature;
            // The enum goes out as its constant name, or as a null string when the field is null.
            parcel$$5 .writeString(qeepPremiumFeature$$0 == null ? null : qeepPremiumFeature$$0 .name());
            MembershipLimitRto$$Parcelable.write(featureLimitRto$$1 .qeepPlus, parcel$$5, flags$$0, identityMap$$0);
        }
    }

    @Override
    public FeatureLimitRto getParcel() {
        return featureLimitRto$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the id first: a completed id returns the cached instance, while a reserved one signals
     * a construction loop and throws ParcelerRuntimeException.
     */
    public static FeatureLimitRto read(Parcel parcel$$6, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$6 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((FeatureLimitRto) identityMap$$1 .get(identity$$1));
        } else {
            FeatureLimitRto featureLimitRto$$3;
            int reservation$$0 = identityMap$$1 .reserve();
            featureLimitRto$$3 = new FeatureLimitRto();
            identityMap$$1 .put(reservation$$0, featureLimitRto$$3);
            // This nested read consumes its own data before the enum string is read.
            featureLimitRto$$3 .current = MembershipLimitRto$$Parcelable.read(parcel$$6, identityMap$$1);
            String string$$0 = parcel$$6 .readString();
            // A null string restores a null feature; any other string must match a
            // QeepPremiumFeature constant name exactly, or Enum.valueOf throws
            // IllegalArgumentException.
            featureLimitRto$$3 .feature = ((string$$0 == null)
                ? null
                : (QeepPremiumFeature) Enum.valueOf(QeepPremiumFeature.class, string$$0));
            featureLimitRto$$3 .qeepPlus = MembershipLimitRto$$Parcelable.read(parcel$$6, identityMap$$1);
            // Registers the built object under the parcel's id so later references to it resolve.
            identityMap$$1 .put(identity$$1, featureLimitRto$$3);
            return featureLimitRto$$3;
        }
    }

}
