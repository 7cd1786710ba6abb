/*
 * Wraps a ConversationRto so Android can pass it through a Parcel, using the Parceler library's
 * identity-tracking format. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection and hand off to the static write and read. Those walk the object's fields in
 * one fixed order and pass the nested message and user to their own wrappers with the same
 * collection. Because that shared collection records every instance already written or read, an
 * object reachable twice is stored once and later referred to by its integer key.
 */
package com.teltetia.qeep.client.android.model.rto.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltetia.qeep.client.android.model.rto.entities.user.GenericUserRto$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ConversationRto$$Parcelable
    implements Parcelable, ParcelWrapper<com.teltetia.qeep.client.android.model.rto.entities.ConversationRto>
{

    /**
     * The wrapped conversation, set once by the constructor and returned by getParcel.
     */
    private com.teltetia.qeep.client.android.model.rto.entities.ConversationRto conversationRto$$0;

    /**
     * Android needs this static field to rebuild wrappers; each createFromParcel call decodes with
     * its own new IdentityCollection, so keys are resolved only within one parcel.
     */
    public final static Parcelable.Creator<ConversationRto$$Parcelable> CREATOR = new Parcelable.Creator<ConversationRto$$Parcelable>() {


        public ConversationRto$$Parcelable createFromParcel(android.os.Parcel parcel$$7) {
            return new ConversationRto$$Parcelable(read(parcel$$7, new IdentityCollection()));
        }

        public ConversationRto$$Parcelable[] newArray(int size) {
            return new ConversationRto$$Parcelable[size] ;
        }

    }
    ;

    public ConversationRto$$Parcelable(com.teltetia.qeep.client.android.model.rto.entities.ConversationRto conversationRto$$2) {
        conversationRto$$0 = conversationRto$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$9, int flags) {
        write(conversationRto$$0, parcel$$9, flags, new IdentityCollection());
    }

    public static void write(com.teltetia.qeep.client.android.model.rto.entities.ConversationRto conversationRto$$3, android.os.Parcel parcel$$0, int flags$$0, IdentityCollection identityMap$$1) {
        // getKey returns -1 for an instance not yet in this collection; any other value means it
        // was already written, so only its key goes out and the reader returns the earlier object.
        int identity$$0 = identityMap$$1 .getKey(conversationRto$$3);
        if (identity$$0 != (-1)) {
            parcel$$0 .writeInt(identity$$0);
        } else {
            identity$$0 = identityMap$$1 .put(conversationRto$$3);
            parcel$$0 .writeInt(identity$$0);
            // Nullable Long layout: an int marker, -1 for null and 1 otherwise, followed by the
            // long only when present; read treats any negative marker as null.
            if (conversationRto$$3 .sortKey == null) {
                parcel$$0 .writeInt(-1);
            } else {
                parcel$$0 .writeInt(1);
                parcel$$0 .writeLong(conversationRto$$3 .sortKey);
            }
            // Field order here is the layout of the parcel: read must consume sortKey,
            // lastMessage, id, totalNew and user in exactly this sequence, or later values are
            // decoded from the wrong bytes.
            MessageRto$$Parcelable.write(conversationRto$$3 .lastMessage, parcel$$0, flags$$0, identityMap$$1);
            parcel$$0 .writeString(conversationRto$$3 .id);
            parcel$$0 .writeLong(conversationRto$$3 .totalNew);
            GenericUserRto$$Parcelable.write(conversationRto$$3 .user, parcel$$0, flags$$0, identityMap$$1);
        }
    }

    public com.teltetia.qeep.client.android.model.rto.entities.ConversationRto getParcel() {
        return conversationRto$$0;
    }

    public static com.teltetia.qeep.client.android.model.rto.entities.ConversationRto read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$4) {
        Long long$$0 = null;
        int identity$$1 = parcel$$3 .readInt();
        // A known key means either the object is complete and is returned as the shared instance,
        // or it is still reserved, meaning the stream points back to an object whose construction
        // has not finished.
        if (identityMap$$4 .containsKey(identity$$1)) {
            if (identityMap$$4 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.teltetia.qeep.client.android.model.rto.entities.ConversationRto) identityMap$$4 .get(identity$$1));
        } else {
            // The empty instance is registered under a reserved key before any nested read, so
            // nested wrappers that share this collection can see it while its fields are filled.
            int identity$$2 = identityMap$$4 .reserve();
            com.teltetia.qeep.client.android.model.rto.entities.ConversationRto conversationRto$$6 = new com.teltetia.qeep.client.android.model.rto.entities.ConversationRto();
            identityMap$$4 .put(identity$$2, conversationRto$$6);
            if (parcel$$3 .readInt()< 0) {
                long$$0 = null;
            } else {
                long$$0 = parcel$$3 .readLong();
            }
            conversationRto$$6 .sortKey = long$$0;
            conversationRto$$6 .lastMessage = MessageRto$$Parcelable.read(parcel$$3, identityMap$$4);
            conversationRto$$6 .id = parcel$$3 .readString();
            conversationRto$$6 .totalNew = parcel$$3 .readLong();
            conversationRto$$6 .user = GenericUserRto$$Parcelable.read(parcel$$3, identityMap$$4);
            // Binding the object under the key read from the parcel lets later back-references
            // with that key return this same object.
            identityMap$$4 .put(identity$$1, conversationRto$$6);
            return conversationRto$$6;
        }
    }

    public int describeContents() {
        return 0;
    }
}
