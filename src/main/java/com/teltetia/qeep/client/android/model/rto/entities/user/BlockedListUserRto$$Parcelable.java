/*
 * Converts a BlockedListUserRto to and from an Android Parcel, writing its GenericListUserRto
 * fields in one fixed order and reading them back in that same order. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and pass it to the static write
 * or read. Those methods share it with UserRto$$Parcelable, so an object met twice is stored once
 * and afterwards only by its integer key. Changing the field order in write without the same
 * change in read shifts every later value.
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

public class BlockedListUserRto$$Parcelable
    implements Parcelable, ParcelWrapper<com.teltetia.qeep.client.android.model.rto.entities.user.BlockedListUserRto>
{

    private com.teltetia.qeep.client.android.model.rto.entities.user.BlockedListUserRto blockedListUserRto$$0;

    public static final android.os.Parcelable.Creator<com.teltetia.qeep.client.android.model.rto.entities.user.BlockedListUserRto$$Parcelable> CREATOR = new Creator<com.teltetia.qeep.client.android.model.rto.entities.user.BlockedListUserRto$$Parcelable>() {


        public com.teltetia.qeep.client.android.model.rto.entities.user.BlockedListUserRto$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
            // Each top-level read starts with an empty IdentityCollection, so keys in this parcel
            // are never matched against objects from another one.
            return new com.teltetia.qeep.client.android.model.rto.entities.user.BlockedListUserRto$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        public com.teltetia.qeep.client.android.model.rto.entities.user.BlockedListUserRto$$Parcelable[] newArray(int size) {
            return new com.teltetia.qeep.client.android.model.rto.entities.user.BlockedListUserRto$$Parcelable[size];
        }

    }
    ;

    public BlockedListUserRto$$Parcelable(com.teltetia.qeep.client.android.model.rto.entities.user.BlockedListUserRto blockedListUserRto$$2) {
        blockedListUserRto$$0 = blockedListUserRto$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
        write(blockedListUserRto$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(com.teltetia.qeep.client.android.model.rto.entities.user.BlockedListUserRto blockedListUserRto$$3, android.os.Parcel parcel$$5, int flags$$1, IdentityCollection identity$$1) {
        // The code treats -1 as "not yet written in this collection"; any other value is the key
        // assigned earlier.
        int identityKey$$2 = identity$$1 .getKey(blockedListUserRto$$3);
        // An instance already written is stored only as a reference to its key
        if (identityKey$$2 != -1) {
            parcel$$5 .writeInt(identityKey$$2);
        } else {
            // put registers the object and returns its new key, which is written ahead of the
            // fields so read can register the rebuilt object under the same key.
            parcel$$5 .writeInt(identity$$1 .put(blockedListUserRto$$3));
            // Enums go in by name() and null as a null string; read turns the name back with
            // Enum.valueOf, so renaming a constant breaks reading that value.
            parcel$$5 .writeString(((GenericListUserRto) blockedListUserRto$$3).listType == null ? null : ((GenericListUserRto) blockedListUserRto$$3).listType.name());
            if (((GenericListUserRto) blockedListUserRto$$3).lastSeen == null) {
                // Nullable longs get a presence int first: -1 for null with no long following, or
                // 1 followed by the value. For example, lastSeen 5 is written as 1 then 5L.
                parcel$$5 .writeInt(-1);
            } else {
                parcel$$5 .writeInt(1);
                parcel$$5 .writeLong(((GenericListUserRto) blockedListUserRto$$3).lastSeen);
            }
            if (((GenericListUserRto) blockedListUserRto$$3).sortKey == null) {
                parcel$$5 .writeInt(-1);
            } else {
                parcel$$5 .writeInt(1);
                parcel$$5 .writeLong(((GenericListUserRto) blockedListUserRto$$3).sortKey);
            }
            parcel$$5 .writeString(((GenericListUserRto) blockedListUserRto$$3).contactStatus != null ? ((GenericListUserRto) blockedListUserRto$$3).contactStatus.name() : null);
            // Booleans are written as 1 or 0; read treats only 1 as true.
            parcel$$5 .writeInt(((GenericListUserRto) blockedListUserRto$$3).superLike ? 1 : 0);
            parcel$$5 .writeInt(((GenericListUserRto) blockedListUserRto$$3).recentlyActive ? 1 : 0);
            parcel$$5 .writeInt(((GenericListUserRto) blockedListUserRto$$3).newUser ? 1 : 0);
            // The nested user shares this identity collection, so a UserRto already written
            // earlier in this parcel appears here only as its key.
            UserRto$$Parcelable.write(((GenericListUserRto) blockedListUserRto$$3).userRto, parcel$$5, flags$$1, identity$$1);
            parcel$$5 .writeInt(((GenericListUserRto) blockedListUserRto$$3).visited ? 1 : 0);
            parcel$$5 .writeInt(((GenericListUserRto) blockedListUserRto$$3).online ? 1 : 0);
            parcel$$5 .writeInt(((GenericListUserRto) blockedListUserRto$$3).locked ? 1 : 0);
            parcel$$5 .writeString(((GenericListUserRto) blockedListUserRto$$3).primaryKey);
            parcel$$5 .writeInt(((GenericListUserRto) blockedListUserRto$$3).photoCount);
        }
    }

    public int describeContents() {
        return 0;
    }

    public com.teltetia.qeep.client.android.model.rto.entities.user.BlockedListUserRto getParcel() {
        return blockedListUserRto$$0;
    }

    public static com.teltetia.qeep.client.android.model.rto.entities.user.BlockedListUserRto read(android.os.Parcel parcel$$6, IdentityCollection identity$$2) {
        int identityKey$$4 = parcel$$6 .readInt();
        // A known key refers to an instance that was already read
        if (identity$$2 .containsKey(identityKey$$4)) {
            if (identity$$2 .isReserved(identityKey$$4)) {
                // A key that is known but only reserved points at an instance still being built,
                // so reading stops with ParcelerRuntimeException.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // Returns the instance already rebuilt for this key, so two references to one object
            // before writing still share one object after reading.
            return ((com.teltetia.qeep.client.android.model.rto.entities.user.BlockedListUserRto) identity$$2 .get(identityKey$$4));
        }
        // The empty instance is stored under a freshly reserved key before any field is read, so
        // it is already in the collection while the nested UserRto read runs.
        int key$$10 = identity$$2 .reserve();
        // The constructor sets listType to blocked, but the value read from the parcel below
        // replaces it, null included.
        com.teltetia.qeep.client.android.model.rto.entities.user.BlockedListUserRto blockedListUserRto$$4 = new com.teltetia.qeep.client.android.model.rto.entities.user.BlockedListUserRto();
        identity$$2 .put(key$$10, blockedListUserRto$$4);
        String listType$$1 = parcel$$6 .readString();
        ((GenericListUserRto) blockedListUserRto$$4).listType = listType$$1 == null ? null : (ListType) Enum.valueOf(ListType.class, listType$$1);
        ((GenericListUserRto) blockedListUserRto$$4).lastSeen = parcel$$6 .readInt() < 0 ? null : parcel$$6 .readLong();
        ((GenericListUserRto) blockedListUserRto$$4).sortKey = parcel$$6 .readInt() < 0 ? null : parcel$$6 .readLong();
        String contactStatus$$1 = parcel$$6 .readString();
        ((GenericListUserRto) blockedListUserRto$$4).contactStatus = contactStatus$$1 != null ? ContactStatus.valueOf(contactStatus$$1) : null;
        ((GenericListUserRto) blockedListUserRto$$4).superLike = parcel$$6 .readInt() == 1;
        ((GenericListUserRto) blockedListUserRto$$4).recentlyActive = parcel$$6 .readInt() == 1;
        ((GenericListUserRto) blockedListUserRto$$4).newUser = parcel$$6 .readInt() == 1;
        ((GenericListUserRto) blockedListUserRto$$4).userRto = UserRto$$Parcelable.read(parcel$$6, identity$$2);
        ((GenericListUserRto) blockedListUserRto$$4).visited = parcel$$6 .readInt() == 1;
        ((GenericListUserRto) blockedListUserRto$$4).online = parcel$$6 .readInt() == 1;
        ((GenericListUserRto) blockedListUserRto$$4).locked = parcel$$6 .readInt() == 1;
        ((GenericListUserRto) blockedListUserRto$$4).primaryKey = parcel$$6 .readString();
        ((GenericListUserRto) blockedListUserRto$$4).photoCount = parcel$$6 .readInt();
        // Once every field is set, the instance is also stored under the key taken from the
        // parcel, so later back references to that key resolve to it.
        identity$$2 .put(identityKey$$4, blockedListUserRto$$4);
        return blockedListUserRto$$4;
    }

}
