/*
 * Moves a MessageRto through an Android Parcel using Parceler's identity-tracked layout. The
 * static write records each instance once in an IdentityCollection and then emits its fields in a
 * fixed order; the static read consumes the same order and reuses instances already rebuilt.
 * ConversationRto's wrapper calls these same static methods for its lastMessage and shares its
 * collection. writeToParcel and CREATOR start a fresh collection for a standalone message.
 */
package com.teltetia.qeep.client.android.model.rto.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MessageRto$$Parcelable
    implements Parcelable, ParcelWrapper<com.teltetia.qeep.client.android.model.rto.entities.MessageRto>
{

    /**
     * The wrapped message, set by the constructor and returned unchanged by getParcel.
     */
    private com.teltetia.qeep.client.android.model.rto.entities.MessageRto messageRto$$0;

    public final static Parcelable.Creator<MessageRto$$Parcelable> CREATOR = new Parcelable.Creator<MessageRto$$Parcelable>() {


        // Each top-level decode gets its own IdentityCollection, so keys from a different parcel
        // never resolve here.
        public MessageRto$$Parcelable createFromParcel(android.os.Parcel parcel$$8) {
            return new MessageRto$$Parcelable(read(parcel$$8, new IdentityCollection()));
        }

        public MessageRto$$Parcelable[] newArray(int size) {
            return new MessageRto$$Parcelable[size] ;
        }

    }
    ;

    public MessageRto$$Parcelable(com.teltetia.qeep.client.android.model.rto.entities.MessageRto messageRto$$2) {
        messageRto$$0 = messageRto$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$10, int flags) {
        write(messageRto$$0, parcel$$10, flags, new IdentityCollection());
    }

    public static void write(com.teltetia.qeep.client.android.model.rto.entities.MessageRto messageRto$$3, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$1) {
        // A key other than -1 means this message was already written with the same collection, so
        // only the key is written.
        int identity$$0 = identityMap$$1 .getKey(messageRto$$3);
        if (identity$$0 != (-1)) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            identity$$0 = identityMap$$1 .put(messageRto$$3);
            parcel$$1 .writeInt(identity$$0);
            // The boolean is stored as an int, 1 for true and 0 for false; read treats only 1 as
            // true.
            parcel$$1 .writeInt(messageRto$$3 .read ? 1 : 0);
            parcel$$1 .writeString(messageRto$$3 .uploadId);
            parcel$$1 .writeString(messageRto$$3 .contentId);
            parcel$$1 .writeString(messageRto$$3 .messageId);
            // sendCount travels in the parcel even though MessageRto marks it @Exclude.
            parcel$$1 .writeInt(messageRto$$3 .sendCount);
            parcel$$1 .writeString(messageRto$$3 .message);
            parcel$$1 .writeString(messageRto$$3 .contentProvider);
            // Each nullable Long (senderId, receiverId, sortKey, timestamp) uses an int marker: -1
            // for null, or 1 followed by the value; read maps any negative marker back to null.
            if (messageRto$$3 .senderId == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeLong(messageRto$$3 .senderId);
            }
            if (messageRto$$3 .receiverId == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeLong(messageRto$$3 .receiverId);
            }
            if (messageRto$$3 .sortKey == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeLong(messageRto$$3 .sortKey);
            }
            // The full sequence read, uploadId, contentId, messageId, sendCount, message,
            // contentProvider, senderId, receiverId, sortKey, contentUri, previewText,
            // contentType, timestamp is the layout. Adding or moving a field means changing write
            // and read together.
            parcel$$1 .writeString(messageRto$$3 .contentUri);
            parcel$$1 .writeString(messageRto$$3 .previewText);
            parcel$$1 .writeString(messageRto$$3 .contentType);
            if (messageRto$$3 .timestamp == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeLong(messageRto$$3 .timestamp);
            }
        }
    }

    public com.teltetia.qeep.client.android.model.rto.entities.MessageRto getParcel() {
        return messageRto$$0;
    }

    public static com.teltetia.qeep.client.android.model.rto.entities.MessageRto read(android.os.Parcel parcel$$4, IdentityCollection identityMap$$5) {
        Long long$$0 = null;
        int identity$$1 = parcel$$4 .readInt();
        // A known key returns the message already rebuilt; a key still reserved means the stream
        // refers back to a message under construction, which is rejected with an exception.
        if (identityMap$$5 .containsKey(identity$$1)) {
            if (identityMap$$5 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.teltetia.qeep.client.android.model.rto.entities.MessageRto) identityMap$$5 .get(identity$$1));
        } else {
            // The empty message is stored under a reserved key before its fields are read. The
            // final put re-binds it under the key the writer assigned, so later references find
            // it.
            int identity$$2 = identityMap$$5 .reserve();
            com.teltetia.qeep.client.android.model.rto.entities.MessageRto messageRto$$6 = new com.teltetia.qeep.client.android.model.rto.entities.MessageRto();
            identityMap$$5 .put(identity$$2, messageRto$$6);
            messageRto$$6 .read = parcel$$4 .readInt() == 1;
            messageRto$$6 .uploadId = parcel$$4 .readString();
            messageRto$$6 .contentId = parcel$$4 .readString();
            messageRto$$6 .messageId = parcel$$4 .readString();
            messageRto$$6 .sendCount = parcel$$4 .readInt();
            messageRto$$6 .message = parcel$$4 .readString();
            messageRto$$6 .contentProvider = parcel$$4 .readString();
            // Compact form of the nullable-Long decode: the marker is read first, and the long is
            // read only when the marker is non-negative, exactly as write emitted it.
            Long long$$1 = parcel$$4 .readInt()< 0 ? null : Long.valueOf(parcel$$4 .readLong());
            messageRto$$6 .senderId = long$$1;
            Long long$$2 = parcel$$4 .readInt()< 0 ? null : Long.valueOf(parcel$$4 .readLong());
            messageRto$$6 .receiverId = long$$2;
            Long long$$3 = parcel$$4 .readInt()< 0 ? null : Long.valueOf(parcel$$4 .readLong());
            messageRto$$6 .sortKey = long$$3;
            messageRto$$6 .contentUri = parcel$$4 .readString();
            messageRto$$6 .previewText = parcel$$4 .readString();
            messageRto$$6 .contentType = parcel$$4 .readString();
            // Same marker rule as above, written out for timestamp through the shared local.
            if (parcel$$4 .readInt()< 0) {
                long$$0 = null;
            } else {
                long$$0 = parcel$$4 .readLong();
            }
            messageRto$$6 .timestamp = long$$0;
            identityMap$$5 .put(identity$$1, messageRto$$6);
            return messageRto$$6;
        }
    }

    public int describeContents() {
        return 0;
    }
}
