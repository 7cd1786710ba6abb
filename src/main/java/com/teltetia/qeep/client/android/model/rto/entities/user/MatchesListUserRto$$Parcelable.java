/*
 * Wraps a MatchesListUserRto so Android can flatten it into a Parcel and rebuild it. writeToParcel
 * and CREATOR each start an empty IdentityCollection and pass it to the static write and read
 * methods. Those methods stream the fields in one fixed order and hand the nested user to
 * UserRto$$Parcelable with the same collection. An object met again in the same pass is written
 * only as its integer identity, and reading that identity returns the instance already built.
 * Write and read must change together: adding, removing or reordering a field in one breaks the
 * other.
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

public class MatchesListUserRto$$Parcelable implements Parcelable, ParcelWrapper<MatchesListUserRto> {

	private MatchesListUserRto matchesListUserRto$$8;

	public MatchesListUserRto$$Parcelable(MatchesListUserRto matchesListUserRto$$12) {
		matchesListUserRto$$8 = matchesListUserRto$$12;
	}

	public void writeToParcel(Parcel parcel$$23, int flags$$13) {
		// Each top-level write uses a new collection, so identities only link objects within this
		// one pass.
		MatchesListUserRto$$Parcelable.write(matchesListUserRto$$8, parcel$$23, flags$$13, new IdentityCollection());
	}

	public static void write(MatchesListUserRto matchesListUserRto$$10, Parcel parcel$$25, int flags$$15, IdentityCollection identityMap$$10) {
		// getKey returns -1 for an object not yet recorded; any other value means it was already
		// written in this pass, so only its identity is emitted.
		int identity$$25 = identityMap$$10.getKey(matchesListUserRto$$10);
		if (identity$$25 != -1) {
			parcel$$25.writeInt(identity$$25);
		} else {
			// put records the object and returns its new identity, which read uses to tell a first
			// occurrence from a back reference.
			parcel$$25.writeInt(identityMap$$10.put(matchesListUserRto$$10));
			ListType listType$$2 = matchesListUserRto$$10.listType;
			// An enum is written as its constant name and null as a null string; on reading,
			// Enum.valueOf throws IllegalArgumentException if no constant has that name.
			parcel$$25.writeString(listType$$2 == null ? null : listType$$2.name());
			// A nullable Long is written as a marker int and then the value: lastSeen 1000 writes
			// 1 then 1000L, while null writes only -1. read tests the marker with < 0 to decide
			// whether a long follows.
			if (matchesListUserRto$$10.lastSeen == null) {
				parcel$$25.writeInt(-1);
			} else {
				parcel$$25.writeInt(1);
				parcel$$25.writeLong(matchesListUserRto$$10.lastSeen.longValue());
			}
			if (matchesListUserRto$$10.sortKey == null) {
				parcel$$25.writeInt(-1);
			} else {
				// The total-count element from MatchesListUserRto's two-argument constructor has
				// sortKey Long.MAX_VALUE, so for it this branch writes 1 and then that long.
				parcel$$25.writeInt(1);
				parcel$$25.writeLong(matchesListUserRto$$10.sortKey.longValue());
			}
			ContactStatus contactStatus$$4 = matchesListUserRto$$10.contactStatus;
			parcel$$25.writeString(contactStatus$$4 != null ? contactStatus$$4.name() : null);
			// Booleans are written as 1 or 0; read treats only 1 as true.
			parcel$$25.writeInt(matchesListUserRto$$10.superLike ? 1 : 0);
			parcel$$25.writeInt(matchesListUserRto$$10.recentlyActive ? 1 : 0);
			parcel$$25.writeInt(matchesListUserRto$$10.newUser ? 1 : 0);
			UserRto$$Parcelable.write(matchesListUserRto$$10.userRto, parcel$$25, flags$$15, identityMap$$10);
			parcel$$25.writeInt(matchesListUserRto$$10.visited ? 1 : 0);
			parcel$$25.writeInt(matchesListUserRto$$10.online ? 1 : 0);
			parcel$$25.writeInt(matchesListUserRto$$10.locked ? 1 : 0);
			parcel$$25.writeString(matchesListUserRto$$10.primaryKey);
			parcel$$25.writeInt(matchesListUserRto$$10.photoCount);
		}
	}

	public int describeContents() {
		return 0;
	}

	public MatchesListUserRto getParcel() {
		return matchesListUserRto$$8;
	}

	/**
	 * Android looks up this static CREATOR to rebuild the wrapper, and each read starts from an
	 * empty collection, as writeToParcel does.
	 */
	public static final Parcelable.Creator<MatchesListUserRto$$Parcelable> CREATOR = new Parcelable.Creator<MatchesListUserRto$$Parcelable>() {
		public MatchesListUserRto$$Parcelable createFromParcel(Parcel parcel$$26) {
			return new MatchesListUserRto$$Parcelable(read(parcel$$26, new IdentityCollection()));
		}
		public MatchesListUserRto$$Parcelable[] newArray(int size) {
			return new MatchesListUserRto$$Parcelable[size];
		}
	};

	public static MatchesListUserRto read(Parcel parcel$$27, IdentityCollection identityMap$$11) {
		int identity$$26 = parcel$$27.readInt();
		// A known identity is either finished, and the shared instance is returned, or only
		// reserved, meaning it is still being built; in that case reading stops with an exception.
		if (identityMap$$11.containsKey(identity$$26)) {
			if (identityMap$$11.isReserved(identity$$26)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (MatchesListUserRto) identityMap$$11.get(identity$$26);
		}
		// The empty instance is registered under a fresh reservation before any field is read;
		// once all fields are set it is registered again under the identity read from the parcel.
		int reservation$$12 = identityMap$$11.reserve();
		// The constructor sets listType to matches, but the next read replaces it with the stored
		// value, null included.
		MatchesListUserRto matchesListUserRto$$7 = new MatchesListUserRto();
		identityMap$$11.put(reservation$$12, matchesListUserRto$$7);
		String value$$6 = parcel$$27.readString();
		matchesListUserRto$$7.listType = value$$6 == null ? null : (ListType) Enum.valueOf(ListType.class, value$$6);
		matchesListUserRto$$7.lastSeen = parcel$$27.readInt() < 0 ? null : Long.valueOf(parcel$$27.readLong());
		matchesListUserRto$$7.sortKey = parcel$$27.readInt() < 0 ? null : Long.valueOf(parcel$$27.readLong());
		String string$$3 = parcel$$27.readString();
		matchesListUserRto$$7.contactStatus = string$$3 != null ? (ContactStatus) Enum.valueOf(ContactStatus.class, string$$3) : null;
		matchesListUserRto$$7.superLike = parcel$$27.readInt() == 1;
		matchesListUserRto$$7.recentlyActive = parcel$$27.readInt() == 1;
		matchesListUserRto$$7.newUser = parcel$$27.readInt() == 1;
		matchesListUserRto$$7.userRto = UserRto$$Parcelable.read(parcel$$27, identityMap$$11);
		matchesListUserRto$$7.visited = parcel$$27.readInt() == 1;
		matchesListUserRto$$7.online = parcel$$27.readInt() == 1;
		matchesListUserRto$$7.locked = parcel$$27.readInt() == 1;
		matchesListUserRto$$7.primaryKey = parcel$$27.readString();
		matchesListUserRto$$7.photoCount = parcel$$27.readInt();
		identityMap$$11.put(identity$$26, matchesListUserRto$$7);
		return matchesListUserRto$$7;
	}

}
