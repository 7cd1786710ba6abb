/*
 * Writes a CounterRto into an Android Parcel and reads it back, wrapping it as a Parcelable. The
 * static write emits an identity int, then count as a long and listType by enum name, and read
 * consumes the same three items in that order. A shared IdentityCollection lets an instance
 * already written in the same parcel be stored as its identity alone and resolved to the same
 * object on read. writeToParcel and the CREATOR each begin with an empty collection.
 */
package com.teltetia.qeep.client.android.model.rto.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltetia.qeep.client.android.view.enums.NewListTypes;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked"})
public class CounterRto$$Parcelable implements Parcelable, ParcelWrapper<com.teltetia.qeep.client.android.model.rto.entities.CounterRto> {

	private com.teltetia.qeep.client.android.model.rto.entities.CounterRto counterRto$$0;

	public CounterRto$$Parcelable(CounterRto counterRto) {
		counterRto$$0 = counterRto;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(counterRto$$0, parcel, flags, new IdentityCollection());
	}

	public static void write(CounterRto rto, Parcel parcel, int flags, IdentityCollection identityMap) {
		int identity = identityMap.getKey(rto);
		// Identity -1 means the instance is new to this parcel; otherwise only its identity is
		// written, and read returns the object it already built.
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			identity = identityMap.put(rto);
			parcel.writeInt(identity);
			parcel.writeLong(rto.count);
			// A null listType is written as a null string and read back as null.
			parcel.writeString(rto.listType == null ? null : rto.listType.name());
		}
	}

	@Override
	public com.teltetia.qeep.client.android.model.rto.entities.CounterRto getParcel() {
		return counterRto$$0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static com.teltetia.qeep.client.android.model.rto.entities.CounterRto read(Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		if (identityMap.containsKey(identity)) {
			// A reserved identity belongs to an object whose fields are still being read, so the
			// code throws rather than hand back a partly built instance.
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.teltetia.qeep.client.android.model.rto.entities.CounterRto) identityMap.get(identity);
		}
		CounterRto rto;
		int reservation = identityMap.reserve();
		rto = new com.teltetia.qeep.client.android.model.rto.entities.CounterRto();
		// Registers the empty object before its fields are read, then stores it again under the
		// parcel identity at the end.
		identityMap.put(reservation, rto);
		rto.count = parcel.readLong();
		String listTypeName = parcel.readString();
		// Any non-null name must match a NewListTypes constant, otherwise Enum.valueOf throws
		// IllegalArgumentException.
		rto.listType = listTypeName == null ? null : (NewListTypes) Enum.valueOf(NewListTypes.class, listTypeName);
		identityMap.put(identity, rto);
		return rto;
	}

	public static final Parcelable.Creator<CounterRto$$Parcelable> CREATOR = new Parcelable.Creator<CounterRto$$Parcelable>() {
		@Override
		public com.teltetia.qeep.client.android.model.rto.entities.CounterRto$$Parcelable createFromParcel(Parcel parcel) {
			return new com.teltetia.qeep.client.android.model.rto.entities.CounterRto$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public com.teltetia.qeep.client.android.model.rto.entities.CounterRto$$Parcelable[] newArray(int size) {
			return new com.teltetia.qeep.client.android.model.rto.entities.CounterRto$$Parcelable[size];
		}
	};
}
