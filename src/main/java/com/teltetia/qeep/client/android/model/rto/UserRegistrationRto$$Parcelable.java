/*
 * Flattens a UserRegistrationRto into an Android Parcel and rebuilds it, wrapping the object so it
 * can be passed wherever a Parcelable is expected. writeToParcel and the CREATOR each start a
 * fresh IdentityCollection and delegate to the static write and read. Those two must agree on one
 * order: an identity int, seven strings with gender and provider stored by enum name, the agb
 * marker ints, then email and verificationCode. The identity map lets an instance already written
 * be stored as its identity alone and resolved to the same object on read.
 */
package com.teltetia.qeep.client.android.model.rto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked"})
public class UserRegistrationRto$$Parcelable implements Parcelable, ParcelWrapper<com.teltetia.qeep.client.android.model.rto.UserRegistrationRto> {

	private com.teltetia.qeep.client.android.model.rto.UserRegistrationRto userRegistrationRto$$0;

	public UserRegistrationRto$$Parcelable(UserRegistrationRto userRegistrationRto) {
		userRegistrationRto$$0 = userRegistrationRto;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(userRegistrationRto$$0, parcel, flags, new IdentityCollection());
	}

	public static void write(UserRegistrationRto rto, Parcel parcel, int flags, IdentityCollection identityMap) {
		// getKey gives -1 for an instance not yet in this parcel; an instance already recorded is
		// written as its identity int with no fields after it.
		int identity = identityMap.getKey(rto);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			identity = identityMap.put(rto);
			parcel.writeInt(identity);
			parcel.writeString(rto.password);
			parcel.writeString(rto.socialAccessToken);
			parcel.writeString(rto.birthdate);
			// Enum values are stored by name(), so read needs the same constant names; a renamed
			// constant makes Enum.valueOf throw IllegalArgumentException.
			parcel.writeString(rto.gender == null ? null : rto.gender.name());
			parcel.writeString(rto.socialProfileImageUrl);
			parcel.writeString(rto.provider != null ? rto.provider.name() : null);
			parcel.writeString(rto.displayName);
			// -1 marks a null Boolean, otherwise a flag is followed by the value
			if (rto.agb == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(rto.agb ? 1 : 0);
			}
			parcel.writeString(rto.email);
			parcel.writeString(rto.verificationCode);
		}
	}

	@Override
	public com.teltetia.qeep.client.android.model.rto.UserRegistrationRto getParcel() {
		return userRegistrationRto$$0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static com.teltetia.qeep.client.android.model.rto.UserRegistrationRto read(Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		// A known identity means the instance was already read from this parcel. If it is still
		// reserved, its fields are mid-read, so the code throws rather than return a half-built
		// object.
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.teltetia.qeep.client.android.model.rto.UserRegistrationRto) identityMap.get(identity);
		}
		UserRegistrationRto rto;
		// The empty object is registered under the reserved slot before any field is read.
		int reservation = identityMap.reserve();
		rto = new com.teltetia.qeep.client.android.model.rto.UserRegistrationRto();
		identityMap.put(reservation, rto);
		rto.password = parcel.readString();
		rto.socialAccessToken = parcel.readString();
		rto.birthdate = parcel.readString();
		String genderName = parcel.readString();
		rto.gender = genderName == null ? null : (Gender) Enum.valueOf(Gender.class, genderName);
		rto.socialProfileImageUrl = parcel.readString();
		String providerName = parcel.readString();
		rto.provider = providerName == null ? null : (UserRegistrationRto.Provider) Enum.valueOf(UserRegistrationRto.Provider.class, providerName);
		rto.displayName = parcel.readString();
		Boolean agb;
		// Mirrors write: a negative marker leaves agb null; otherwise a second int follows and
		// only 1 reads as true, so markers 1 then 0 give false.
		if (parcel.readInt() < 0) {
			agb = null;
		} else {
			agb = parcel.readInt() == 1;
		}
		rto.agb = agb;
		rto.email = parcel.readString();
		rto.verificationCode = parcel.readString();
		identityMap.put(identity, rto);
		return rto;
	}

	public static final Parcelable.Creator<UserRegistrationRto$$Parcelable> CREATOR = new Parcelable.Creator<UserRegistrationRto$$Parcelable>() {
		@Override
		public com.teltetia.qeep.client.android.model.rto.UserRegistrationRto$$Parcelable createFromParcel(Parcel parcel) {
			return new com.teltetia.qeep.client.android.model.rto.UserRegistrationRto$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public com.teltetia.qeep.client.android.model.rto.UserRegistrationRto$$Parcelable[] newArray(int size) {
			return new com.teltetia.qeep.client.android.model.rto.UserRegistrationRto$$Parcelable[size];
		}
	};
}
