/*
 * Lets a NotifyEventRto pass through an Android Parcel by way of Parceler. CREATOR and
 * writeToParcel call the static read and write, which share an IdentityCollection, so an instance
 * met twice while writing is stored once and comes back as the same object. write emits an
 * identity int and, only the first time an instance is seen, actionsValues, selectedActions and
 * event in that fixed order; read must consume them in exactly that order. A list is written as
 * its length, or -1 for null, followed by each enum's name or a null string, and enums are rebuilt
 * with Enum.valueOf.
 */
package com.teltetia.qeep.client.android.model.rto.notification;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked", "deprecation"})
public class NotifyEventRto$$Parcelable implements Parcelable, ParcelWrapper<com.teltetia.qeep.client.android.model.rto.notification.NotifyEventRto> {

    // The wrapped instance, handed back unchanged by getParcel.
    private com.teltetia.qeep.client.android.model.rto.notification.NotifyEventRto notifyEventRto$$0;

    public static final Parcelable.Creator<NotifyEventRto$$Parcelable> CREATOR = new Parcelable.Creator<NotifyEventRto$$Parcelable>() {
        @Override
        public NotifyEventRto$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read and write starts with an empty identity map, so identity numbers
            // mean nothing outside a single parcel.
            return new NotifyEventRto$$Parcelable(NotifyEventRto$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public NotifyEventRto$$Parcelable[] newArray(int size) {
            return new NotifyEventRto$$Parcelable[size];
        }
    };
    public NotifyEventRto$$Parcelable(com.teltetia.qeep.client.android.model.rto.notification.NotifyEventRto notifyEventRto$$2) {
        notifyEventRto$$0 = notifyEventRto$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(notifyEventRto$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(com.teltetia.qeep.client.android.model.rto.notification.NotifyEventRto notifyEventRto$$1, Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityMap$$1) {
        // getKey gives -1 for an instance not yet in the map. A known instance is written as its
        // key alone, and read then resolves it from the map without reading any fields.
        int identity$$1 = identityMap$$1.getKey(notifyEventRto$$1);
        if (identity$$1 != -1) {
            parcel$$1.writeInt(identity$$1);
        } else {
            // put registers the instance and returns its new key. The key is written before the
            // fields so that read can register the object under the same number.
            parcel$$1.writeInt(identityMap$$1.put(notifyEventRto$$1));
            List<NotificationAction> list$$1 = notifyEventRto$$1.actionsValues;
            if (list$$1 == null) {
                // -1 marks a null list, which keeps it distinct from 0 for an empty one.
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(notifyEventRto$$1.actionsValues.size());
                for (NotificationAction notificationAction$$1 : notifyEventRto$$1.actionsValues) {
                    parcel$$1.writeString(notificationAction$$1 == null ? null : notificationAction$$1.name());
                }
            }
            List<NotificationAction> list$$2 = notifyEventRto$$1.selectedActions;
            if (list$$2 == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(notifyEventRto$$1.selectedActions.size());
                for (NotificationAction notificationAction$$2 : notifyEventRto$$1.selectedActions) {
                    parcel$$1.writeString(notificationAction$$2 == null ? null : notificationAction$$2.name());
                }
            }
            NotificationEvent $notification_event$$0 = notifyEventRto$$1.event;
            parcel$$1.writeString($notification_event$$0 == null ? null : $notification_event$$0.name());
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public com.teltetia.qeep.client.android.model.rto.notification.NotifyEventRto getParcel() {
        return notifyEventRto$$0;
    }

    public static com.teltetia.qeep.client.android.model.rto.notification.NotifyEventRto read(Parcel parcel$$1, org.parceler.IdentityCollection identityMap$$1) {
        int identity$$0 = parcel$$1.readInt();
        if (identityMap$$1.containsKey(identity$$0)) {
            // A reserved key means that object is still being read further up the call chain; the
            // reader can't return a half-built instance, so it stops with an exception.
            if (identityMap$$1.isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (NotifyEventRto) identityMap$$1.get(identity$$0);
        }
        // The empty instance is placed in a reserved slot before its fields are read, so that
        // nested references read during this call resolve to it.
        int key$$1 = identityMap$$1.reserve();
        com.teltetia.qeep.client.android.model.rto.notification.NotifyEventRto notifyEventRto$$3 = new NotifyEventRto();
        identityMap$$1.put(key$$1, notifyEventRto$$3);
        int length$$0 = parcel$$1.readInt();
        List<NotificationAction> arrayList$$0;
        if (length$$0 < 0) {
            arrayList$$0 = null;
        } else {
            arrayList$$0 = new ArrayList<NotificationAction>(length$$0);
            for (int $i$$0 = 0; $i$$0 < length$$0; $i$$0++) {
                String string$$1 = parcel$$1.readString();
                // valueOf throws IllegalArgumentException if the parcel holds a name that no
                // longer exists in NotificationAction.
                NotificationAction notificationAction$$3 = string$$1 == null ? null : Enum.valueOf(NotificationAction.class, string$$1);
                arrayList$$0.add(notificationAction$$3);
            }
        }
        notifyEventRto$$3.actionsValues = arrayList$$0;
        int length$$1 = parcel$$1.readInt();
        List<NotificationAction> arrayList$$1;
        if (length$$1 < 0) {
            arrayList$$1 = null;
        } else {
            arrayList$$1 = new ArrayList<NotificationAction>(length$$1);
            for (int $i$$1 = 0; $i$$1 < length$$1; $i$$1++) {
                String string$$2 = parcel$$1.readString();
                NotificationAction notificationAction$$4 = string$$2 == null ? null : Enum.valueOf(NotificationAction.class, string$$2);
                arrayList$$1.add(notificationAction$$4);
            }
        }
        notifyEventRto$$3.selectedActions = arrayList$$1;
        NotificationEvent $notification_event$$4;
        String string$$0 = parcel$$1.readString();
        $notification_event$$4 = string$$0 == null ? null : (NotificationEvent) Enum.valueOf(NotificationEvent.class, string$$0);
        notifyEventRto$$3.event = $notification_event$$4;
        // This also registers the object under the identity number taken from the parcel, which is
        // the number later back-references in the same parcel carry.
        identityMap$$1.put(identity$$0, notifyEventRto$$3);
        return notifyEventRto$$3;
    }
}
