/*
 * Writes a SettingsOverviewOptionProvider into an Android Parcel and reads it back using
 * Parceler's identity scheme. Each object is written once under an identity number, and later
 * references to it write only that number. write and read must handle the same six fields in the
 * same order: delay, payment account, active subtitle, Plus entry, title, inactive subtitle. Any
 * mismatch shifts every value after it. writeToParcel and CREATOR each start with a fresh
 * IdentityCollection.
 */
package com.teltetia.qeep.client.android.fragments.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltetia.qeep.client.android.domain.rto.payment.PaymentAccountRto$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SettingsOverviewOptionProvider$$Parcelable implements Parcelable, ParcelWrapper<com.teltetia.qeep.client.android.fragments.settings.SettingsOverviewOptionProvider> {

	/**
	 * The wrapped provider, returned unchanged by getParcel.
	 */
	private com.teltetia.qeep.client.android.fragments.settings.SettingsOverviewOptionProvider settingsOverviewOptionProvider$$0;

	public SettingsOverviewOptionProvider$$Parcelable(com.teltetia.qeep.client.android.fragments.settings.SettingsOverviewOptionProvider settingsOverviewOptionProvider$$2) {
		settingsOverviewOptionProvider$$0 = settingsOverviewOptionProvider$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		// A new IdentityCollection per call means identities are shared only among objects written
		// in this one pass.
		write(settingsOverviewOptionProvider$$0, parcel$$0, flags, new IdentityCollection());
	}

	public static void write(com.teltetia.qeep.client.android.fragments.settings.SettingsOverviewOptionProvider settingsOverviewOptionProvider$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
		// -1 means this provider has not been written yet in this pass.
		int identity$$0 = identityMap$$0.getKey(settingsOverviewOptionProvider$$1);
		if (identity$$0 != -1) {
			// A repeated reference writes just its identity, for example 0, and read then returns
			// the instance already built for 0.
			parcel$$1.writeInt(identity$$0);
		} else {
			// put registers the provider and returns its new identity, which is written ahead of
			// the fields so read can map it.
			parcel$$1.writeInt(identityMap$$0.put(settingsOverviewOptionProvider$$1));
			parcel$$1.writeLong(settingsOverviewOptionProvider$$1.delay);
			// Nested objects share identityMap, so an account or Option reached twice is written
			// once.
			com.teltetia.qeep.client.android.domain.rto.payment.PaymentAccountRto$$Parcelable.write(settingsOverviewOptionProvider$$1.paymentAccountRto, parcel$$1, flags$$0, identityMap$$0);
			parcel$$1.writeString(settingsOverviewOptionProvider$$1.qeepPlusSubtitlePlus);
			com.teltetia.qeep.client.android.fragments.settings.SettingsOptionsProvider$Option$$Parcelable.write(settingsOverviewOptionProvider$$1.qeepPlusEntry, parcel$$1, flags$$0, identityMap$$0);
			parcel$$1.writeString(settingsOverviewOptionProvider$$1.qeepPlusTitle);
			parcel$$1.writeString(settingsOverviewOptionProvider$$1.qeepPlusSubtitle);
		}
	}

	@Override
	public int describeContents() {
		// 0 because the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public com.teltetia.qeep.client.android.fragments.settings.SettingsOverviewOptionProvider getParcel() {
		return settingsOverviewOptionProvider$$0;
	}

	public static com.teltetia.qeep.client.android.fragments.settings.SettingsOverviewOptionProvider read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
		int identity$$1 = parcel$$2.readInt();
		// A known identity is either fully built and returned as is, or only reserved, meaning its
		// construction is still underway.
		if (identityMap$$1.containsKey(identity$$1)) {
			if (identityMap$$1.isReserved(identity$$1)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.teltetia.qeep.client.android.fragments.settings.SettingsOverviewOptionProvider) identityMap$$1.get(identity$$1);
		}
		// The slot is reserved and filled with the empty instance before any field is read, so
		// nested data pointing back to this provider resolves to the same object.
		int reservation$$0 = identityMap$$1.reserve();
		// Built with the no-arg constructor, so anything not read below comes from that
		// constructor and field initializers.
		com.teltetia.qeep.client.android.fragments.settings.SettingsOverviewOptionProvider settingsOverviewOptionProvider$$4 = new com.teltetia.qeep.client.android.fragments.settings.SettingsOverviewOptionProvider();
		identityMap$$1.put(reservation$$0, settingsOverviewOptionProvider$$4);
		settingsOverviewOptionProvider$$4.delay = parcel$$2.readLong();
		settingsOverviewOptionProvider$$4.paymentAccountRto = com.teltetia.qeep.client.android.domain.rto.payment.PaymentAccountRto$$Parcelable.read(parcel$$2,  identityMap$$1);
		settingsOverviewOptionProvider$$4.qeepPlusSubtitlePlus = parcel$$2.readString();
		settingsOverviewOptionProvider$$4.qeepPlusEntry = com.teltetia.qeep.client.android.fragments.settings.SettingsOptionsProvider$Option$$Parcelable.read(parcel$$2,  identityMap$$1);
		settingsOverviewOptionProvider$$4.qeepPlusTitle = parcel$$2.readString();
		settingsOverviewOptionProvider$$4.qeepPlusSubtitle = parcel$$2.readString();
		// Maps the identity written by write to this instance, so later references in the same
		// parcel resolve to it.
		identityMap$$1.put(identity$$1, settingsOverviewOptionProvider$$4);
		return settingsOverviewOptionProvider$$4;
	}

	public static final Parcelable.Creator<SettingsOverviewOptionProvider$$Parcelable> CREATOR = new Creator<SettingsOverviewOptionProvider$$Parcelable>() {


		@Override
		public SettingsOverviewOptionProvider$$Parcelable createFromParcel(Parcel parcel$$3) {
			// Each unparcel starts with an empty IdentityCollection, matching writeToParcel.
			return new SettingsOverviewOptionProvider$$Parcelable(read(parcel$$3, new IdentityCollection()));
		}

		@Override
		public SettingsOverviewOptionProvider$$Parcelable[] newArray(int size) {
			return new SettingsOverviewOptionProvider$$Parcelable[size];
		}
	};
}
