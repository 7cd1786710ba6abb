/*
 * Converts a ChatRequestListUserRto to and from an Android Parcel, writing its GenericListUserRto
 * fields in one fixed order and reading them back in that same order. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and hand it to the static write
 * or read. Those methods pass it on to UserRto$$Parcelable, so an object reached twice is stored
 * once and later only by its integer key. Adding, removing or reordering a field in write without
 * the matching change in read shifts every following value.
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

public class ChatRequestListUserRto$$Parcelable
    implements Parcelable, ParcelWrapper<com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto>
{

    private com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto chatRequestListUserRto$$0;

    public static final android.os.Parcelable.Creator<com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto$$Parcelable> CREATOR = new Creator<com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto$$Parcelable>() {


        public com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
            // A new IdentityCollection per unmarshal keeps keys from this parcel separate from any
            // other parcel's objects.
            return new com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        public com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto$$Parcelable[] newArray(int size) {
            return new com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto$$Parcelable[size];
        }

    }
    ;

    public ChatRequestListUserRto$$Parcelable(com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto chatRequestListUserRto$$2) {
        chatRequestListUserRto$$0 = chatRequestListUserRto$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
        // A new collection per call means writing the same object twice, in two calls, yields two
        // full copies rather than a bare key.
        write(chatRequestListUserRto$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto chatRequestListUserRto$$3, android.os.Parcel parcel$$5, int flags$$1, IdentityCollection identity$$1) {
        // -1 is treated as "not yet written here"; any other value is the key this object was
        // given earlier in the same write.
        int identityKey$$2 = identity$$1 .getKey(chatRequestListUserRto$$3);
        // An instance already written is stored only as a reference to its key
        if (identityKey$$2 != -1) {
            parcel$$5 .writeInt(identityKey$$2);
        } else {
            // The key returned by put is written before the fields so read can register the
            // rebuilt object under that same key.
            parcel$$5 .writeInt(identity$$1 .put(chatRequestListUserRto$$3));
            // listType is stored by enum name, or as a null string when unset; read reverses this
            // with Enum.valueOf.
            parcel$$5 .writeString(((GenericListUserRto) chatRequestListUserRto$$3).listType == null ? null : ((GenericListUserRto) chatRequestListUserRto$$3).listType.name());
            // lastSeen and sortKey each get a presence int: -1 alone for null, or 1 then the long.
            // For example, sortKey 42 becomes 1 then 42L.
            if (((GenericListUserRto) chatRequestListUserRto$$3).lastSeen == null) {
                parcel$$5 .writeInt(-1);
            } else {
                parcel$$5 .writeInt(1);
                parcel$$5 .writeLong(((GenericListUserRto) chatRequestListUserRto$$3).lastSeen);
            }
            if (((GenericListUserRto) chatRequestListUserRto$$3).sortKey == null) {
                parcel$$5 .writeInt(-1);
            } else {
                parcel$$5 .writeInt(1);
                parcel$$5 .writeLong(((GenericListUserRto) chatRequestListUserRto$$3).sortKey);
            }
            parcel$$5 .writeString(((GenericListUserRto) chatRequestListUserRto$$3).contactStatus != null ? ((GenericListUserRto) chatRequestListUserRto$$3).contactStatus.name() : null);
            // Each boolean becomes 1 or 0, and read maps only 1 back to true.
            parcel$$5 .writeInt(((GenericListUserRto) chatRequestListUserRto$$3).superLike ? 1 : 0);
            parcel$$5 .writeInt(((GenericListUserRto) chatRequestListUserRto$$3).recentlyActive ? 1 : 0);
            parcel$$5 .writeInt(((GenericListUserRto) chatRequestListUserRto$$3).newUser ? 1 : 0);
            // The nested UserRto is written with the same identity collection and flags, so a user
            // already written is stored as its key alone.
            UserRto$$Parcelable.write(((GenericListUserRto) chatRequestListUserRto$$3).userRto, parcel$$5, flags$$1, identity$$1);
            parcel$$5 .writeInt(((GenericListUserRto) chatRequestListUserRto$$3).visited ? 1 : 0);
            parcel$$5 .writeInt(((GenericListUserRto) chatRequestListUserRto$$3).online ? 1 : 0);
            parcel$$5 .writeInt(((GenericListUserRto) chatRequestListUserRto$$3).locked ? 1 : 0);
            parcel$$5 .writeString(((GenericListUserRto) chatRequestListUserRto$$3).primaryKey);
            parcel$$5 .writeInt(((GenericListUserRto) chatRequestListUserRto$$3).photoCount);
        }
    }

    public int describeContents() {
        return 0;
    }

    public com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto getParcel() {
        return chatRequestListUserRto$$0;
    }

    /**
     * Reads the layout write produced: a key, then either nothing more (a back reference) or the
     * full field list in write's order.
     */
    public static com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto read(android.os.Parcel parcel$$6, IdentityCollection identity$$2) {
        int identityKey$$4 = parcel$$6 .readInt();
        // A known key refers to an instance that was already read
        if (identity$$2 .containsKey(identityKey$$4)) {
            if (identity$$2 .isReserved(identityKey$$4)) {
                // The key exists but is still only reserved, meaning the instance is not finished,
                // so deserialization stops with ParcelerRuntimeException.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // Returns the instance already rebuilt for this key, keeping shared references shared.
            return ((com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto) identity$$2 .get(identityKey$$4));
        }
        int key$$10 = identity$$2 .reserve();
        com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto chatRequestListUserRto$$4 = new com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto();
        // The empty object is placed in the collection before its fields are read, so it is
        // already registered while the nested UserRto read runs.
        identity$$2 .put(key$$10, chatRequestListUserRto$$4);
        // The reads that follow mirror write step by step. A negative presence int leaves lastSeen
        // or sortKey null without reading a long, and an unknown enum name makes valueOf throw
        // IllegalArgumentException.
        String listType$$1 = parcel$$6 .readString();
        ((GenericListUserRto) chatRequestListUserRto$$4).listType = listType$$1 == null ? null : (ListType) Enum.valueOf(ListType.class, listType$$1);
        ((GenericListUserRto) chatRequestListUserRto$$4).lastSeen = parcel$$6 .readInt() < 0 ? null : parcel$$6 .readLong();
        ((GenericListUserRto) chatRequestListUserRto$$4).sortKey = parcel$$6 .readInt() < 0 ? null : parcel$$6 .readLong();
        String contactStatus$$1 = parcel$$6 .readString();
        ((GenericListUserRto) chatRequestListUserRto$$4).contactStatus = contactStatus$$1 != null ? ContactStatus.valueOf(contactStatus$$1) : null;
        ((GenericListUserRto) chatRequestListUserRto$$4).superLike = parcel$$6 .readInt() == 1;
        ((GenericListUserRto) chatRequestListUserRto$$4).recentlyActive = parcel$$6 .readInt() == 1;
        ((GenericListUserRto) chatRequestListUserRto$$4).newUser = parcel$$6 .readInt() == 1;
        ((GenericListUserRto) chatRequestListUserRto$$4).userRto = UserRto$$Parcelable.read(parcel$$6, identity$$2);
        ((GenericListUserRto) chatRequestListUserRto$$4).visited = parcel$$6 .readInt() == 1;
        ((GenericListUserRto) chatRequestListUserRto$$4).online = parcel$$6 .readInt() == 1;
        ((GenericListUserRto) chatRequestListUserRto$$4).locked = parcel$$6 .readInt() == 1;
        ((GenericListUserRto) chatRequestListUserRto$$4).primaryKey = parcel$$6 .readString();
        ((GenericListUserRto) chatRequestListUserRto$$4).photoCount = parcel$$6 .readInt();
        // After all fields are set, the object is stored under the parcel's own key so later
        // references to that key return it.
        identity$$2 .put(identityKey$$4, chatRequestListUserRto$$4);
        return chatRequestListUserRto$$4;
    }

}
