/*
 * Moves a NearbyListUserRto in and out of an Android Parcel. The instance method writeToParcel and
 * the CREATOR read path each begin with a new IdentityCollection and delegate to the static write
 * and read methods. Those methods pass the same collection to UserRto$$Parcelable for the nested
 * user. The collection gives each object an integer identity on first write, so a repeated object
 * is stored only as that number and reading it yields the same instance. The order of fields in
 * write and read must match exactly, because the parcel carries no field names.
 */
package com.teltetia.qeep.client.android.model.rto.entities.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltetia.qeep.client.android.domain.rto.profile.ContactStatus;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto$$Parcelable;
import com.teltetia.qeep.client.android.model.rto.ListType;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NearbyListUserRto$$Parcelable implements Parcelable, ParcelWrapper<NearbyListUserRto> {

	/**
	 * Instance being wrapped; writeToParcel flattens it, and getParcel hands it back after
	 * reading.
	 */
	private NearbyListUserRto nearbyListUserRto$$10;

	public NearbyListUserRto$$Parcelable(NearbyListUserRto nearbyListUserRto$$14) {
		nearbyListUserRto$$10 = nearbyListUserRto$$14;
	}

	public void writeToParcel(Parcel parcel$$29, int flags$$18) {
		NearbyListUserRto$$Parcelable.write(nearbyListUserRto$$10, parcel$$29, flags$$18, new IdentityCollection());
	}

	public static void write(NearbyListUserRto nearbyListUserRto$$12, Parcel parcel$$31, int flags$$20, IdentityCollection identityMap$$13) {
		// -1 means the object has not been written in this pass; any other key makes the output a
		// bare back reference with no fields.
		int identity$$31 = identityMap$$13.getKey(nearbyListUserRto$$12);
		if (identity$$31 != -1) {
			parcel$$31.writeInt(identity$$31);
		} else {
			// The new identity comes first so read can register the instance before its fields
			// arrive.
			parcel$$31.writeInt(identityMap$$13.put(nearbyListUserRto$$12));
			ListType listType$$3 = nearbyListUserRto$$12.listType;
			parcel$$31.writeString(listType$$3 == null ? null : listType$$3.name());
			// The int marker tells read whether a long follows. For sortKey 42 the parcel gets 1
			// then 42L; for null it gets -1 and nothing else, and read checks for < 0.
			if (nearbyListUserRto$$12.lastSeen == null) {
				parcel$$31.writeInt(-1);
			} else {
				parcel$$31.writeInt(1);
				parcel$$31.writeLong(nearbyListUserRto$$12.lastSeen.longValue());
			}
			if (nearbyListUserRto$$12.sortKey == null) {
				parcel$$31.writeInt(-1);
			} else {
				parcel$$31.writeInt(1);
				parcel$$31.writeLong(nearbyListUserRto$$12.sortKey.longValue());
			}
			ContactStatus contactStatus$$5 = nearbyListUserRto$$12.contactStatus;
			// A null contactStatus goes out as a null string and comes back as null; any other
			// name must match a ContactStatus constant, or Enum.valueOf throws.
			parcel$$31.writeString(contactStatus$$5 != null ? contactStatus$$5.name() : null);
			parcel$$31.writeInt(nearbyListUserRto$$12.superLike ? 1 : 0);
			parcel$$31.writeInt(nearbyListUserRto$$12.recentlyActive ? 1 : 0);
			parcel$$31.writeInt(nearbyListUserRto$$12.newUser ? 1 : 0);
			// The nested user sits between newUser and visited in the stream, with the same flags
			// and identity map; read takes it at the same position.
			UserRto$$Parcelable.write(nearbyListUserRto$$12.userRto, parcel$$31, flags$$20, identityMap$$13);
			parcel$$31.writeInt(nearbyListUserRto$$12.visited ? 1 : 0);
			parcel$$31.writeInt(nearbyListUserRto$$12.online ? 1 : 0);
			parcel$$31.writeInt(nearbyListUserRto$$12.locked ? 1 : 0);
			parcel$$31.writeString(nearbyListUserRto$$12.primaryKey);
			parcel$$31.writeInt(nearbyListUserRto$$12.photoCount);
		}
	}

	/**
	 * No file descriptors are carried, so no content flags are reported.
	 */
	public int describeContents() {
		return 0;
	}

	public NearbyListUserRto getParcel() {
		return nearbyListUserRto$$10;
	}

	/**
	 * Android requires this static Creator; newArray only allocates an empty wrapper array.
	 */
	public static final Parcelable.Creator<NearbyListUserRto$$Parcelable> CREATOR = new Parcelable.Creator<NearbyListUserRto$$Parcelable>() {
		public NearbyListUserRto$$Parcelable createFromParcel(Parcel parcel$$32) {
			return new NearbyListUserRto$$Parcelable(read(parcel$$32, new IdentityCollection()));
		}
		public NearbyListUserRto$$Parcelable[] newArray(int size) {
			return new NearbyListUserRto$$Parcelable[size];
		}
	};

	public static NearbyListUserRto read(Parcel parcel$$33, IdentityCollection identityMap$$14) {
		int identity$$32 = parcel$$33.readInt();
		// An identity already in the map is either a finished object, which is returned as is, or
		// a reservation still being filled, which cannot be returned and raises
		// ParcelerRuntimeException.
		if (identityMap$$14.containsKey(identity$$32)) {
			if (identityMap$$14.isReserved(identity$$32)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (NearbyListUserRto) identityMap$$14.get(identity$$32);
		}
		// The instance is registered under a reservation before reading, then under the parcel
		// identity at the end.
		int reservation$$14 = identityMap$$14.reserve();
		// The no-argument constructor sets listType to nearby, but the next read overwrites it
		// with whatever was written, null included.
		NearbyListUserRto nearbyListUserRto$$9 = new NearbyListUserRto();
		identityMap$$14.put(reservation$$14, nearbyListUserRto$$9);
		String value$$10 = parcel$$33.readString();
		nearbyListUserRto$$9.listType = value$$10 == null ? null : (ListType) Enum.valueOf(ListType.class, value$$10);
		nearbyListUserRto$$9.lastSeen = parcel$$33.readInt() < 0 ? null : Long.valueOf(parcel$$33.readLong());
		nearbyListUserRto$$9.sortKey = parcel$$33.readInt() < 0 ? null : Long.valueOf(parcel$$33.readLong());
		String string$$5 = parcel$$33.readString();
		nearbyListUserRto$$9.contactStatus = string$$5 != null ? (ContactStatus) Enum.valueOf(ContactStatus.class, string$$5) : null;
		// Only an int equal to 1 reads as true, matching the 1/0 that write produces.
		nearbyListUserRto$$9.superLike = parcel$$33.readInt() == 1;
		nearbyListUserRto$$9.recentlyActive = parcel$$33.readInt() == 1;
		nearbyListUserRto$$9.newUser = parcel$$33.readInt() == 1;
		nearbyListUserRto$$9.userRto = UserRto$$Parcelable.read(parcel$$33, identityMap$$14);
		nearbyListUserRto$$9.visited = parcel$$33.readInt() == 1;
		nearbyListUserRto$$9.online = parcel$$33.readInt() == 1;
		nearbyListUserRto$$9.locked = parcel$$33.readInt() == 1;
		nearbyListUserRto$$9.primaryKey = parcel$$33.readString();
		nearbyListUserRto$$9.photoCount = parcel$$33.readInt();
		identityMap$$14.put(identity$$32, nearbyListUserRto$$9);
		return nearbyListUserRto$$9;
	}

}
