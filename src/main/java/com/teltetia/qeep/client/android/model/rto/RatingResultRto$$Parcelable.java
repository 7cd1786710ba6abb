/*
 * Lets a RatingResultRto travel through an Android Parcel by writing its result string and nested
 * user, then reading them back in the same order. The static write and read share an
 * IdentityCollection that gives each instance an integer key. The first time an object is met, its
 * key and fields are written; after that, only the key is written, so a shared reference comes
 * back as one instance. writeToParcel and CREATOR each start a fresh collection, while other
 * wrappers call write and read directly to pass their own collection through.
 */
package com.teltetia.qeep.client.android.model.rto;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltetia.qeep.client.android.domain.rto.user.UserRto$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RatingResultRto$$Parcelable implements Parcelable, ParcelWrapper<RatingResultRto> {

    private RatingResultRto ratingResultRto;

    public RatingResultRto$$Parcelable(RatingResultRto ratingResultRto) {
        this.ratingResultRto = ratingResultRto;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(ratingResultRto, parcel, flags, new IdentityCollection());
    }

    public static void write(RatingResultRto ratingResultRto, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey returns -1 for an instance not yet written in this collection; any other value
        // means the fields are already in the parcel, so only the key is emitted.
        int identity = identityCollection.getKey(ratingResultRto);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityCollection.put(ratingResultRto);
            parcel.writeInt(identity);
            // The field order here must match read exactly, because a Parcel is positional: result
            // first, then the user through its own wrapper with the same collection.
            parcel.writeString(ratingResultRto.result);
            UserRto$$Parcelable.write(ratingResultRto.userRto, parcel, flags, identityCollection);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public RatingResultRto getParcel() {
        return ratingResultRto;
    }

    public static final Parcelable.Creator<RatingResultRto$$Parcelable> CREATOR = new Parcelable.Creator<RatingResultRto$$Parcelable>() {
        @Override
        public RatingResultRto$$Parcelable createFromParcel(Parcel parcel) {
            return new RatingResultRto$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public RatingResultRto$$Parcelable[] newArray(int size) {
            return new RatingResultRto$$Parcelable[size];
        }
    };

    public static RatingResultRto read(Parcel parcel, IdentityCollection identityCollection) {
        RatingResultRto ratingResultRto;
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A key that is present but still reserved belongs to an object whose fields are still
            // being read, so reaching it again means a reference cycle that cannot be resolved.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RatingResultRto) identityCollection.get(identity);
        } else {
            // The empty object is registered under a reserved slot before its fields are read, so
            // the nested user read can see that construction is in progress.
            int reservation = identityCollection.reserve();
            ratingResultRto = new RatingResultRto();
            identityCollection.put(reservation, ratingResultRto);
            ratingResultRto.result = parcel.readString();
            ratingResultRto.userRto = UserRto$$Parcelable.read(parcel, identityCollection);
            // The object is also stored under the key read from the parcel, so later occurrences
            // of that key return this same instance.
            identityCollection.put(identity, ratingResultRto);
            return ratingResultRto;
        }
    }
}
