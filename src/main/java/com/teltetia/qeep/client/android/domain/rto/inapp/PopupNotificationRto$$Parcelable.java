/*
 * Lets a PopupNotificationRto travel as an Android Parcelable by flattening its fields into a
 * Parcel and rebuilding them. writeToParcel and the CREATOR each start a fresh IdentityCollection
 * and hand off to the static write and read, which must visit fields in one shared order:
 * iconBadge, iconType, title, body. The collection maps each instance to an int id, so an already
 * written object is emitted as its id alone.
 */
package com.teltetia.qeep.client.android.domain.rto.inapp;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PopupNotificationRto$$Parcelable
    implements Parcelable, ParcelWrapper<PopupNotificationRto>
{

    private PopupNotificationRto popupNotificationRto$$0;

    public final static Parcelable.Creator<PopupNotificationRto$$Parcelable> CREATOR = new Parcelable.Creator<PopupNotificationRto$$Parcelable>() {


        @Override
        public PopupNotificationRto$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new PopupNotificationRto$$Parcelable(PopupNotificationRto$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public PopupNotificationRto$$Parcelable[] newArray(int size) {
            return new PopupNotificationRto$$Parcelable[size] ;
        }

    }
    ;

    public PopupNotificationRto$$Parcelable(PopupNotificationRto popupNotificationRto$$2) {
        popupNotificationRto$$0 = popupNotificationRto$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$4, int flags) {
        PopupNotificationRto$$Parcelable.write(popupNotificationRto$$0, parcel$$4, flags, new IdentityCollection());
    }

    /**
     * The identity int always comes first; an instance already in the collection writes only that
     * id, while a new one gets an id from put before its fields.
     */
    public static void write(PopupNotificationRto popupNotificationRto$$1, Parcel parcel$$5, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(popupNotificationRto$$1);
        if (identity$$0 != -1) {
            parcel$$5 .writeInt(identity$$0);
        } else {
            parcel$$5 .writeInt(identityMap$$0 .put(popupNotificationRto$$1));
            // The nullable Integer is written behind a flag: -1 for null, else 1 then the value,
            // so badge 3 becomes 1,3.
            if (popupNotificationRto$$1 .iconBadge == null) {
                parcel$$5 .writeInt(-1);
            } else {
                parcel$$5 .writeInt(1);
                parcel$$5 .writeInt(popupNotificationRto$$1 .iconBadge);
            }
            parcel$$5 .writeString(popupNotificationRto$$1 .iconType);
            parcel$$5 .writeString(popupNotificationRto$$1 .title);
            parcel$$5 .writeString(popupNotificationRto$$1 .body);
        }
    }

    @Override
    public PopupNotificationRto getParcel() {
        return popupNotificationRto$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the identity int; a known id returns the stored instance, unless that slot is only
     * reserved, meaning the object is still under construction.
     */
    public static PopupNotificationRto read(Parcel parcel$$6, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$6 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((PopupNotificationRto) identityMap$$1 .get(identity$$1));
        } else {
            PopupNotificationRto popupNotificationRto$$3;
            int reservation$$0 = identityMap$$1 .reserve();
            popupNotificationRto$$3 = new PopupNotificationRto();
            identityMap$$1 .put(reservation$$0, popupNotificationRto$$3);
            // Mirrors write: a negative flag yields null without reading a second int; otherwise
            // the next int is the badge.
            popupNotificationRto$$3 .iconBadge = ((parcel$$6 .readInt() < 0)
                ? null
                : parcel$$6 .readInt());
            popupNotificationRto$$3 .iconType = parcel$$6 .readString();
            popupNotificationRto$$3 .title = parcel$$6 .readString();
            popupNotificationRto$$3 .body = parcel$$6 .readString();
            // Registers the finished object under the parcel's id so later occurrences of that id
            // resolve to it.
            identityMap$$1 .put(identity$$1, popupNotificationRto$$3);
            return popupNotificationRto$$3;
        }
    }

}
