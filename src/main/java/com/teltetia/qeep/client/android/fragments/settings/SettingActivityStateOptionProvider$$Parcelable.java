/*
 * Wraps a SettingActivityStateOptionProvider as an Android Parcelable. It writes and reads only
 * two fields, in a fixed order: privacyPrefRto, then option. An IdentityCollection tracks the
 * objects already handled. An object seen before is written as its id alone and read back as the
 * same instance. The listener, delegate and options list are not carried, so a restored provider
 * starts with an empty options list.
 */
package com.teltetia.qeep.client.android.fragments.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltetia.qeep.client.android.model.rto.PrivacyPrefRto$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

// Generated code from Parceler

@SuppressWarnings("unchecked")
public class SettingActivityStateOptionProvider$$Parcelable
        implements Parcelable, ParcelWrapper<com.teltetia.qeep.client.android.fragments.settings.SettingActivityStateOptionProvider> {

    /**
     * Holds the provider that writeToParcel serializes and getParcel returns.
     */
    private com.teltetia.qeep.client.android.fragments.settings.SettingActivityStateOptionProvider settingActivityStateOptionProvider$$0;

    public SettingActivityStateOptionProvider$$Parcelable(com.teltetia.qeep.client.android.fragments.settings.SettingActivityStateOptionProvider settingActivityStateOptionProvider$$2) {
        settingActivityStateOptionProvider$$0 = settingActivityStateOptionProvider$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(settingActivityStateOptionProvider$$0, parcel$$2, flags, new IdentityCollection());
    }

    public static void write(com.teltetia.qeep.client.android.fragments.settings.SettingActivityStateOptionProvider settingActivityStateOptionProvider$$1, Parcel parcel$$3, int flags$$1, IdentityCollection identityMap$$1) {
        // getKey returns -1 for an object not yet written in this parcel.
        int identity$$1 = identityMap$$1.getKey(settingActivityStateOptionProvider$$1);
        if (identity$$1 != -1) {
            // If the object was already written, only its id is written, and the reader returns
            // the instance it built earlier.
            parcel$$3.writeInt(identity$$1);
        } else {
            // On first sight, put assigns an id, which is written ahead of the fields so the
            // reader can register the object.
            parcel$$3.writeInt(identityMap$$1.put(settingActivityStateOptionProvider$$1));
            // The nested writers share the same identity map. Fields must follow the same order as
            // in read.
            PrivacyPrefRto$$Parcelable.write(
                    settingActivityStateOptionProvider$$1.privacyPrefRto, parcel$$3, flags$$1, identityMap$$1);
            SettingsOptionsProvider$Option$$Parcelable.write(
                    settingActivityStateOptionProvider$$1.option, parcel$$3, flags$$1, identityMap$$1);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.teltetia.qeep.client.android.fragments.settings.SettingActivityStateOptionProvider getParcel() {
        return settingActivityStateOptionProvider$$0;
    }

    public static com.teltetia.qeep.client.android.fragments.settings.SettingActivityStateOptionProvider read(Parcel parcel$$4, IdentityCollection identityMap$$2) {
        // The first int is always the identity id written by write.
        int identity$$2 = parcel$$4.readInt();
        if (identityMap$$2.containsKey(identity$$2)) {
            // A reserved id means that object is still being built. A reference back to it cannot
            // be resolved, so reading stops with an exception.
            if (identityMap$$2.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.teltetia.qeep.client.android.fragments.settings.SettingActivityStateOptionProvider) identityMap$$2.get(identity$$2);
        }
        // A slot is reserved and the new instance registered there before the nested reads.
        int reservation$$1 = identityMap$$2.reserve();
        // The no-argument constructor leaves option and privacyPrefRto null and the options list
        // empty. Only the two fields read below are filled in.
        com.teltetia.qeep.client.android.fragments.settings.SettingActivityStateOptionProvider settingActivityStateOptionProvider$$3 = new com.teltetia.qeep.client.android.fragments.settings.SettingActivityStateOptionProvider();
        identityMap$$2.put(reservation$$1, settingActivityStateOptionProvider$$3);
        settingActivityStateOptionProvider$$3.privacyPrefRto = PrivacyPrefRto$$Parcelable.read(parcel$$4, identityMap$$2);
        com.teltetia.qeep.client.android.fragments.settings.SettingsOptionsProvider.Option option$$1;
        option$$1 = SettingsOptionsProvider$Option$$Parcelable.read(parcel$$4, identityMap$$2);

        settingActivityStateOptionProvider$$3.option = option$$1;
        // Registering the object under the parcel's id makes any later reference with that id
        // resolve to this same object.
        identityMap$$2.put(identity$$2, settingActivityStateOptionProvider$$3);
        return settingActivityStateOptionProvider$$3;
    }

    public static final Parcelable.Creator<SettingActivityStateOptionProvider$$Parcelable> CREATOR = new Parcelable.Creator<SettingActivityStateOptionProvider$$Parcelable>() {
        @Override
        public SettingActivityStateOptionProvider$$Parcelable createFromParcel(Parcel arg0) {
            // Each top-level read starts a new identity map, so ids never carry over from one
            // parcel to another.
            return new SettingActivityStateOptionProvider$$Parcelable(read(arg0, new IdentityCollection()));
        }

        @Override
        public SettingActivityStateOptionProvider$$Parcelable[] newArray(int length$$1) {
            return new SettingActivityStateOptionProvider$$Parcelable[length$$1];
        }
    };
}
