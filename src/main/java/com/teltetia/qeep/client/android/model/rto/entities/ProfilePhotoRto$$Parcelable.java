/*
 * Moves a ProfilePhotoRto through an Android Parcel by writing an identity int, the id, the
 * placeholder and locked flags as ints, and the url string, then reading them back in that order.
 * The identity collection passed to write and read lets a photo already written in the same parcel
 * be stored only as its identity and restored as the same object. writeToParcel and the CREATOR
 * each start with a new collection.
 */
package com.teltetia.qeep.client.android.model.rto.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked"})
public class ProfilePhotoRto$$Parcelable implements Parcelable, ParcelWrapper<com.teltetia.qeep.client.android.model.rto.entities.ProfilePhotoRto> {

	public static final Parcelable.Creator<ProfilePhotoRto$$Parcelable> CREATOR = new Parcelable.Creator<ProfilePhotoRto$$Parcelable>() {
		@Override
		public com.teltetia.qeep.client.android.model.rto.entities.ProfilePhotoRto$$Parcelable createFromParcel(Parcel parcel) {
			return new com.teltetia.qeep.client.android.model.rto.entities.ProfilePhotoRto$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public com.teltetia.qeep.client.android.model.rto.entities.ProfilePhotoRto$$Parcelable[] newArray(int size) {
			return new com.teltetia.qeep.client.android.model.rto.entities.ProfilePhotoRto$$Parcelable[size];
		}
	};
	private com.teltetia.qeep.client.android.model.rto.entities.ProfilePhotoRto profilePhotoRto$$0;

	public ProfilePhotoRto$$Parcelable(ProfilePhotoRto profilePhotoRto) {
		profilePhotoRto$$0 = profilePhotoRto;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(profilePhotoRto$$0, parcel, flags, new IdentityCollection());
	}

	public static void write(ProfilePhotoRto rto, Parcel parcel, int flags, IdentityCollection identityMap) {
		int identity = identityMap.getKey(rto);
		// getKey yields -1 for a photo not yet written; a known photo gets only its identity int,
		// with no fields after it.
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			identity = identityMap.put(rto);
			parcel.writeInt(identity);
			parcel.writeInt(rto.id);
			// Booleans go out as 1 or 0, and read treats only 1 as true.
			parcel.writeInt(rto.placeholder ? 1 : 0);
			parcel.writeInt(rto.locked ? 1 : 0);
			parcel.writeString(rto.url);
		}
	}

	@Override
	public com.teltetia.qeep.client.android.model.rto.entities.ProfilePhotoRto getParcel() {
		return profilePhotoRto$$0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static com.teltetia.qeep.client.android.model.rto.entities.ProfilePhotoRto read(Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		if (identityMap.containsKey(identity)) {
			// Reserved means this photo is still being filled in, so returning it would give a
			// partly read object; the code throws instead.
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.teltetia.qeep.client.android.model.rto.entities.ProfilePhotoRto) identityMap.get(identity);
		}
		ProfilePhotoRto rto;
		int reservation = identityMap.reserve();
		rto = new com.teltetia.qeep.client.android.model.rto.entities.ProfilePhotoRto();
		// The new photo is registered before its fields are read, then stored again under the
		// identity read from the parcel.
		identityMap.put(reservation, rto);
		rto.id = parcel.readInt();
		rto.placeholder = parcel.readInt() == 1;
		rto.locked = parcel.readInt() == 1;
		rto.url = parcel.readString();
		identityMap.put(identity, rto);
		return rto;
	}
}
