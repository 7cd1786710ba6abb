/*
 * Wraps an AdvancedFilterRto so Android can pass it through a Parcel, flattening it field by field
 * and rebuilding it on the other side. write and read must handle the same fields in the same
 * order, because the parcel holds only bare values with no names. Both methods share an
 * IdentityCollection for one whole parcel, so an object reached twice is written once and later
 * stands only as its key. The nested values are handed to ProfileValueV2Rto$$Parcelable with that
 * same collection, so objects shared between filters and values also keep their identity.
 */
package com.teltetia.qeep.client.android.domain.rto.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto$$PackageHelper;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AdvancedFilterRto$$Parcelable implements Parcelable, ParcelWrapper<AdvancedFilterRto> {

    /**
     * Android calls createFromParcel to rebuild a wrapper; each call starts with a fresh
     * IdentityCollection, so keys from one parcel never leak into another.
     */
    public static final Parcelable.Creator<AdvancedFilterRto$$Parcelable> CREATOR = new Parcelable.Creator<AdvancedFilterRto$$Parcelable>() {

        @Override
        public AdvancedFilterRto$$Parcelable createFromParcel(Parcel parcel) {
            return new AdvancedFilterRto$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AdvancedFilterRto$$Parcelable[] newArray(int size) {
            return new AdvancedFilterRto$$Parcelable[size];
        }
    };
    private AdvancedFilterRto advancedFilterRto;

    public AdvancedFilterRto$$Parcelable(AdvancedFilterRto advancedFilterRto) {
        this.advancedFilterRto = advancedFilterRto;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(advancedFilterRto, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes a key first. For an object already in identityCollection only that key is written.
     * Otherwise a new key is followed by four booleans, fieldKey, the values list, then
     * description, extraTitle, fieldType and fieldText.
     */
    public static void write(AdvancedFilterRto advancedFilterRto, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(advancedFilterRto);
        // getKey gives -1 for an object not yet seen in this parcel; any other value is the key
        // written the first time.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(advancedFilterRto));
            // Booleans go out as ints 1 or 0, in the order fieldCompleted, expanded,
            // fieldRestricted, enabled. expanded and enabled are carried here even though the
            // model marks them @Exclude.
            parcel.writeInt((advancedFilterRto.fieldCompleted) ? 1 : 0);
            parcel.writeInt((advancedFilterRto.expanded) ? 1 : 0);
            parcel.writeInt((advancedFilterRto.fieldRestricted) ? 1 : 0);
            parcel.writeInt((advancedFilterRto.enabled) ? 1 : 0);
            parcel.writeString(ProfileEntryV2Rto$$PackageHelper.accessProfileEntryV2Rto$FG$fieldKey(advancedFilterRto));
            // A size of -1 marks a null list, so the reader can tell it apart from an empty list,
            // whose size is 0.
            if (ProfileEntryV2Rto$$PackageHelper.accessProfileEntryV2Rto$FG$values(advancedFilterRto) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(ProfileEntryV2Rto$$PackageHelper.accessProfileEntryV2Rto$FG$values(advancedFilterRto).size());
                Iterator<ProfileValueV2Rto> iterator = ProfileEntryV2Rto$$PackageHelper.accessProfileEntryV2Rto$FG$values(advancedFilterRto).iterator();
                while (iterator.hasNext()) {
                    ProfileValueV2Rto$$Parcelable.write(iterator.next(), parcel, flags, identityCollection);
                }
            }
            parcel.writeString(ProfileEntryV2Rto$$PackageHelper.accessProfileEntryV2Rto$FG$description(advancedFilterRto));
            parcel.writeString(ProfileEntryV2Rto$$PackageHelper.accessProfileEntryV2Rto$FG$extraTitle(advancedFilterRto));
            parcel.writeString(ProfileEntryV2Rto$$PackageHelper.accessProfileEntryV2Rto$FG$fieldType(advancedFilterRto));
            parcel.writeString(ProfileEntryV2Rto$$PackageHelper.accessProfileEntryV2Rto$FG$fieldText(advancedFilterRto));
        }
    }

    @Override
    public AdvancedFilterRto getParcel() {
        return advancedFilterRto;
    }

    /**
     * Mirrors write: reads the key, returns the object already built for it, or builds a new one
     * and reads its fields in exactly the order write put them.
     */
    public static AdvancedFilterRto read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved key means its object is still being built, so a reference back to it
            // cannot be resolved and reading stops with an exception.
            if (identityCollection.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (AdvancedFilterRto) identityCollection.get(identity);
        }
        // The new instance is registered under a reserved key before its fields are read, so
        // values that point back to it can find it.
        int key = identityCollection.reserve();
        AdvancedFilterRto advancedFilterRto = new AdvancedFilterRto();
        identityCollection.put(key, advancedFilterRto);
        // Any int other than 1 reads as false.
        advancedFilterRto.fieldCompleted = parcel.readInt() == 1;
        advancedFilterRto.expanded = parcel.readInt() == 1;
        advancedFilterRto.fieldRestricted = parcel.readInt() == 1;
        advancedFilterRto.enabled = parcel.readInt() == 1;
        ProfileEntryV2Rto$$PackageHelper.accessProfileEntryV2Rto$FS$fieldKey(advancedFilterRto, parcel.readString());
        int size = parcel.readInt();
        ArrayList<ProfileValueV2Rto> values;
        // A negative size restores null, matching the -1 that write emits for a missing list.
        if (size < 0) {
            values = null;
        } else {
            values = new ArrayList<ProfileValueV2Rto>(size);
            for (int i = 0; i < size; i++) {
                values.add(ProfileValueV2Rto$$Parcelable.read(parcel, identityCollection));
            }
        }
        ProfileEntryV2Rto$$PackageHelper.accessProfileEntryV2Rto$FS$values(advancedFilterRto, values);
        ProfileEntryV2Rto$$PackageHelper.accessProfileEntryV2Rto$FS$description(advancedFilterRto, parcel.readString());
        ProfileEntryV2Rto$$PackageHelper.accessProfileEntryV2Rto$FS$extraTitle(advancedFilterRto, parcel.readString());
        ProfileEntryV2Rto$$PackageHelper.accessProfileEntryV2Rto$FS$fieldType(advancedFilterRto, parcel.readString());
        ProfileEntryV2Rto$$PackageHelper.accessProfileEntryV2Rto$FS$fieldText(advancedFilterRto, parcel.readString());
        // Registers the finished object under the key read from the parcel, so later references to
        // that key in the same parcel resolve to this instance.
        identityCollection.put(identity, advancedFilterRto);
        return advancedFilterRto;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
