/*
 * Serialises a VisitorsListUserRto into an Android Parcel and restores it. writeToParcel and the
 * CREATOR each create an IdentityCollection and pass it to the static write and read methods.
 * Those methods stream the list fields and hand the nested user to UserRto$$Parcelable with the
 * same collection. Each object gets an integer identity the first time it is written. A later
 * occurrence in the same pass is only that number, which read turns back into the already built
 * instance. Because the stream is positional, write and read must list fields in identical order.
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

public class VisitorsListUserRto$$Parcelable implements Parcelable, ParcelWrapper<VisitorsListUserRto> {

	/**
	 * Held instance; written by writeToParcel and returned by getParcel.
	 */
	private VisitorsListUserRto visitorsListUserRto$$10;

	public VisitorsListUserRto$$Parcelable(VisitorsListUserRto visitorsListUserRto$$14) {
		visitorsListUserRto$$10 = visitorsListUserRto$$14;
	}

	public void writeToParcel(Parcel parcel$$29, int flags$$18) {
		// A new collection per top-level call keeps identity numbers local to this one write.
		VisitorsListUserRto$$Parcelable.write(visitorsListUserRto$$10, parcel$$29, flags$$18, new IdentityCollection());
	}

	public static void write(VisitorsListUserRto visitorsListUserRto$$12, Parcel parcel$$31, int flags$$20, IdentityCollection identityMap$$13) {
		// A result other than -1 means this instance was already written in the pass, so only its
		// identity is output.
		int identity$$31 = identityMap$$13.getKey(visitorsListUserRto$$12);
		if (identity$$31 != -1) {
			parcel$$31.writeInt(identity$$31);
		} else {
			parcel$$31.writeInt(identityMap$$13.put(visitorsListUserRto$$12));
			ListType listType$$3 = visitorsListUserRto$$12.listType;
			// The enum goes out as its name(), or as a null string when unset; read restores it
			// with Enum.valueOf.
			parcel$$31.writeString(listType$$3 == null ? null : listType$$3.name());
			// Example: lastSeen null writes -1 alone, and lastSeen 500 writes 1 and then 500L;
			// read uses the sign of the marker to choose between null and reading a long.
			if (visitorsListUserRto$$12.lastSeen == null) {
				parcel$$31.writeInt(-1);
			} else {
				parcel$$31.writeInt(1);
				parcel$$31.writeLong(visitorsListUserRto$$12.lastSeen.longValue());
			}
			if (visitorsListUserRto$$12.sortKey == null) {
				parcel$$31.writeInt(-1);
			} else {
				parcel$$31.writeInt(1);
				parcel$$31.writeLong(visitorsListUserRto$$12.sortKey.longValue());
			}
			ContactStatus contactStatus$$5 = visitorsListUserRto$$12.contactStatus;
			parcel$$31.writeString(contactStatus$$5 != null ? contactStatus$$5.name() : null);
			// These flags use 1 for true and 0 for false, and read compares each with 1.
			parcel$$31.writeInt(visitorsListUserRto$$12.superLike ? 1 : 0);
			parcel$$31.writeInt(visitorsListUserRto$$12.recentlyActive ? 1 : 0);
			parcel$$31.writeInt(visitorsListUserRto$$12.newUser ? 1 : 0);
			// The nested user shares flags and identity map with this write, and read expects it
			// right after newUser.
			UserRto$$Parcelable.write(visitorsListUserRto$$12.userRto, parcel$$31, flags$$20, identityMap$$13);
			parcel$$31.writeInt(visitorsListUserRto$$12.visited ? 1 : 0);
			parcel$$31.writeInt(visitorsListUserRto$$12.online ? 1 : 0);
			parcel$$31.writeInt(visitorsListUserRto$$12.locked ? 1 : 0);
			parcel$$31.writeString(visitorsListUserRto$$12.primaryKey);
			// photoCount is a plain int with no null marker, unlike lastSeen and sortKey.
			parcel$$31.writeInt(visitorsListUserRto$$12.photoCount);
		}
	}

	public int describeContents() {
		return 0;
	}

	public VisitorsListUserRto getParcel() {
		return visitorsListUserRto$$10;
	}

	public static final Parcelable.Creator<VisitorsListUserRto$$Parcelable> CREATOR = new Parcelable.Creator<VisitorsListUserRto$$Parcelable>() {
		public VisitorsListUserRto$$Parcelable createFromParcel(Parcel parcel$$32) {
			// Each rebuild starts with an empty collection, mirroring writeToParcel.
			return new VisitorsListUserRto$$Parcelable(read(parcel$$32, new IdentityCollection()));
		}
		public VisitorsListUserRto$$Parcelable[] newArray(int size) {
			return new VisitorsListUserRto$$Parcelable[size];
		}
	};

	public static VisitorsListUserRto read(Parcel parcel$$33, IdentityCollection identityMap$$14) {
		int identity$$32 = parcel$$33.readInt();
		// A known identity returns the shared instance, unless it is only reserved: that object is
		// still being built, so reading aborts with ParcelerRuntimeException.
		if (identityMap$$14.containsKey(identity$$32)) {
			if (identityMap$$14.isReserved(identity$$32)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (VisitorsListUserRto) identityMap$$14.get(identity$$32);
		}
		// The empty instance is registered under a new reservation before any field is read, and
		// again under the parcel identity once all fields are filled.
		int reservation$$14 = identityMap$$14.reserve();
		// The constructor's visited_you list type is replaced by the stored listType on the next
		// line, even when that value is null.
		VisitorsListUserRto visitorsListUserRto$$9 = new VisitorsListUserRto();
		identityMap$$14.put(reservation$$14, visitorsListUserRto$$9);
		String value$$10 = parcel$$33.readString();
		visitorsListUserRto$$9.listType = value$$10 == null ? null : (ListType) Enum.valueOf(ListType.class, value$$10);
		visitorsListUserRto$$9.lastSeen = parcel$$33.readInt() < 0 ? null : Long.valueOf(parcel$$33.readLong());
		visitorsListUserRto$$9.sortKey = parcel$$33.readInt() < 0 ? null : Long.valueOf(parcel$$33.readLong());
		String string$$5 = parcel$$33.readString();
		visitorsListUserRto$$9.contactStatus = string$$5 != null ? (ContactStatus) Enum.valueOf(ContactStatus.class, string$$5) : null;
		visitorsListUserRto$$9.superLike = parcel$$33.readInt() == 1;
		visitorsListUserRto$$9.recentlyActive = parcel$$33.readInt() == 1;
		visitorsListUserRto$$9.newUser = parcel$$33.readInt() == 1;
		visitorsListUserRto$$9.userRto = UserRto$$Parcelable.read(parcel$$33, identityMap$$14);
		visitorsListUserRto$$9.visited = parcel$$33.readInt() == 1;
		visitorsListUserRto$$9.online = parcel$$33.readInt() == 1;
		visitorsListUserRto$$9.locked = parcel$$33.readInt() == 1;
		visitorsListUserRto$$9.primaryKey = parcel$$33.readString();
		visitorsListUserRto$$9.photoCount = parcel$$33.readInt();
		identityMap$$14.put(identity$$32, visitorsListUserRto$$9);
		return visitorsListUserRto$$9;
	}

}
