/*
 * Writes and reads a SettingsOptionsProvider.Option as an Android Parcelable. The fields go in a
 * fixed order: key, title, subtitle, mark type name, then selected as an int. An
 * IdentityCollection makes a repeated reference cost only its id, and reading returns the same
 * instance for it. The other Parceler wrapper calls write and read here to handle the option field
 * of its provider.
 */
package com.teltetia.qeep.client.android.fragments.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltetia.qeep.client.android.fragments.edit.OptionLike;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

// Generated code from Parceler

@SuppressWarnings("unchecked")
public class SettingsOptionsProvider$Option$$Parcelable
        implements Parcelable, ParcelWrapper<com.teltetia.qeep.client.android.fragments.settings.SettingsOptionsProvider.Option> {

    /**
     * Holds the option that writeToParcel serializes and getParcel returns.
     */
    private com.teltetia.qeep.client.android.fragments.settings.SettingsOptionsProvider.Option option$$0;

    public SettingsOptionsProvider$Option$$Parcelable(com.teltetia.qeep.client.android.fragments.settings.SettingsOptionsProvider.Option option$$2) {
        option$$0 = option$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(option$$0, parcel$$2, flags, new IdentityCollection());
    }

    public static void write(com.teltetia.qeep.client.android.fragments.settings.SettingsOptionsProvider.Option option$$1, Parcel parcel$$3, int flags$$1, IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1.getKey(option$$1);
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            parcel$$3.writeInt(identityMap$$1.put(option$$1));
            // These writes fix the field order that read must follow: key, title, subtitle, mark
            // type, selected.
            parcel$$3.writeString(option$$1.key);
            parcel$$3.writeString(option$$1.title);
            parcel$$3.writeString(option$$1.subtitle);
            OptionLike.CheckedMarkType checkedMarkType$$3 = ((com.teltetia.qeep.client.android.fragments.settings.SettingsOptionsProvider.Option) option$$1).checkedMarkType;
            // The enum is written by name, with null kept as null. For example, TOGGLE_BUTTON
            // travels as the string "TOGGLE_BUTTON", so renaming a constant breaks reading older
            // parcels.
            parcel$$3.writeString(checkedMarkType$$3 == null ? null : checkedMarkType$$3.name());
            // The boolean is written as 1 for true and 0 for false.
            parcel$$3.writeInt(((com.teltetia.qeep.client.android.fragments.settings.SettingsOptionsProvider.Option) option$$1).selected ? 1 : 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.teltetia.qeep.client.android.fragments.settings.SettingsOptionsProvider.Option getParcel() {
        return option$$0;
    }

    public static com.teltetia.qeep.client.android.fragments.settings.SettingsOptionsProvider.Option read(Parcel parcel$$4, IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$4.readInt();
        // If the id was already read, the earlier instance is returned, unless it is still under
        // construction, in which case reading stops with an exception.
        if (identityMap$$2.containsKey(identity$$2)) {
            if (identityMap$$2.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.teltetia.qeep.client.android.fragments.settings.SettingsOptionsProvider.Option) identityMap$$2.get(identity$$2);
        }
        int reservation$$1 = identityMap$$2.reserve();
        java.lang.String key$$1 = parcel$$4.readString();
        java.lang.String title$$2 = parcel$$4.readString();
        java.lang.String subtitle$$1 = parcel$$4.readString();
        java.lang.String checkedMarkType$$1 = parcel$$4.readString();
        OptionLike.CheckedMarkType checkedMarkType$$2;
        // Enum.valueOf throws IllegalArgumentException for a name with no matching constant.
        checkedMarkType$$2 = checkedMarkType$$1 == null ? null : Enum.valueOf(OptionLike.CheckedMarkType.class, checkedMarkType$$1);

        // The fields are final, so the four-argument constructor marked @ParcelConstructor builds
        // the object from the strings just read.
        com.teltetia.qeep.client.android.fragments.settings.SettingsOptionsProvider.Option option$$3 = new com.teltetia.qeep.client.android.fragments.settings.SettingsOptionsProvider.Option(
                key$$1, title$$2, subtitle$$1, checkedMarkType$$2
        );
        identityMap$$2.put(reservation$$1, option$$3);
        // selected is not a constructor argument, so it is set after construction. Any value other
        // than 1 reads as false.
        option$$3.selected = parcel$$4.readInt() == 1;
        // Registering the object under the parcel's id lets later references with that id resolve
        // to this instance.
        identityMap$$2.put(identity$$2, option$$3);
        return option$$3;
    }

    public static final Parcelable.Creator<SettingsOptionsProvider$Option$$Parcelable> CREATOR = new Parcelable.Creator<SettingsOptionsProvider$Option$$Parcelable>() {
        @Override
        public SettingsOptionsProvider$Option$$Parcelable createFromParcel(Parcel arg0) {
            // Each top-level read uses a new identity map.
            return new SettingsOptionsProvider$Option$$Parcelable(read(arg0, new IdentityCollection()));
        }

        @Override
        public SettingsOptionsProvider$Option$$Parcelable[] newArray(int length$$1) {
            return new SettingsOptionsProvider$Option$$Parcelable[length$$1];
        }
    };
}
