/*
 * Writes a GenericDialogRto into an Android Parcel and rebuilds it from one. The static write and
 * read pass one IdentityCollection through the whole object graph. The first time an object is
 * written it gets an integer id, and a later reference to the same object writes only that id.
 * read takes the fields in the same sequence and hands each Navigation to Navigation$$Parcelable
 * with the same map. Navigations that were shared or repeated therefore come back as one instance.
 */
package com.teltetia.qeep.client.android.domain.rto.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for GenericDialogRto. Read must consume fields in exactly the order write puts
 * them.
 */
public class GenericDialogRto$$Parcelable
    implements Parcelable, ParcelWrapper<GenericDialogRto>
{

    /**
     * The wrapped dialog, set once in the constructor and returned unchanged by getParcel.
     */
    private GenericDialogRto genericDialogRto$$0;

    /**
     * Android finds this static field by its name CREATOR. Each parcel gets a new
     * IdentityCollection, so ids never carry over from one parcel to another.
     */
    public final static Parcelable.Creator<GenericDialogRto$$Parcelable> CREATOR = new Parcelable.Creator<GenericDialogRto$$Parcelable>() {


        @Override
        public GenericDialogRto$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new GenericDialogRto$$Parcelable(GenericDialogRto$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public GenericDialogRto$$Parcelable[] newArray(int size) {
            return new GenericDialogRto$$Parcelable[size] ;
        }

    }
    ;

    public GenericDialogRto$$Parcelable(GenericDialogRto genericDialogRto$$2) {
        genericDialogRto$$0 = genericDialogRto$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$4, int flags) {
        GenericDialogRto$$Parcelable.write(genericDialogRto$$0, parcel$$4, flags, new IdentityCollection());
    }

    public static void write(GenericDialogRto genericDialogRto$$1, Parcel parcel$$5, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an object not yet in the map. Any other value means the dialog is
        // already in this parcel, and only its id is written.
        int identity$$0 = identityMap$$0 .getKey(genericDialogRto$$1);
        if (identity$$0 != -1) {
            parcel$$5 .writeInt(identity$$0);
        } else {
            // put registers the dialog and returns its new id. The id is written ahead of the
            // fields, so read can register the rebuilt instance under the same number.
            parcel$$5 .writeInt(identityMap$$0 .put(genericDialogRto$$1));
            DialogType dialogType$$0 = genericDialogRto$$1 .type;
            // The enum is stored by its constant name. A null type becomes a null string and reads
            // back as null.
            parcel$$5 .writeString(((dialogType$$0 == null)?null:dialogType$$0 .name()));
            parcel$$5 .writeString(genericDialogRto$$1 .title);
            parcel$$5 .writeString(genericDialogRto$$1 .imageUri);
            // Stored as 1 or 0. read treats only 1 as true.
            parcel$$5 .writeInt(genericDialogRto$$1 .asset ? 1 : 0);
            // A count of -1 marks a null list, so read can tell null apart from an empty list with
            // count 0. Example: body ["a", "b"] writes 2, then "a", then "b".
            if (genericDialogRto$$1 .body == null) {
                parcel$$5 .writeInt(-1);
            } else {
                parcel$$5 .writeInt(genericDialogRto$$1 .body .size());
                for (String string$$0 : genericDialogRto$$1 .body) {
                    parcel$$5 .writeString(string$$0);
                }
            }
            if (genericDialogRto$$1 .navigation == null) {
                parcel$$5 .writeInt(-1);
            } else {
                parcel$$5 .writeInt(genericDialogRto$$1 .navigation .size());
                for (Navigation navigation$$0 : genericDialogRto$$1 .navigation) {
                    // Each item goes through its own wrapper with the shared identity map, so a
                    // repeated item writes only its id.
                    Navigation$$Parcelable.write(navigation$$0, parcel$$5, flags$$0, identityMap$$0);
                }
            }
        }
    }

    @Override
    public GenericDialogRto getParcel() {
        return genericDialogRto$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static GenericDialogRto read(Parcel parcel$$6, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$6 .readInt();
        // A known id returns the instance already built for it. An id that is only reserved means
        // that instance is still being built, so building cannot go on.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((GenericDialogRto) identityMap$$1 .get(identity$$1));
        } else {
            GenericDialogRto genericDialogRto$$3;
            // The empty dialog is registered under a reservation before its fields are read, so
            // nested reads below already find it in the map.
            int reservation$$0 = identityMap$$1 .reserve();
            genericDialogRto$$3 = new GenericDialogRto();
            identityMap$$1 .put(reservation$$0, genericDialogRto$$3);
            String dialogType$$1 = parcel$$6 .readString();
            // Enum.valueOf throws IllegalArgumentException when the name matches no DialogType
            // constant.
            genericDialogRto$$3 .type = ((dialogType$$1 == null)?null:Enum.valueOf(DialogType.class, dialogType$$1));
            genericDialogRto$$3 .title = parcel$$6 .readString();
            genericDialogRto$$3 .imageUri = parcel$$6 .readString();
            genericDialogRto$$3 .asset = (parcel$$6 .readInt() == 1);
            int int$$0 = parcel$$6 .readInt();
            List<String> list$$0;
            // Any negative count stands for the null list that write marks with -1.
            if (int$$0 < 0) {
                list$$0 = null;
            } else {
                list$$0 = new ArrayList<String>(int$$0);
                for (int iterator$$0 = 0;(iterator$$0)<(int$$0); iterator$$0++) {
                    list$$0 .add(parcel$$6 .readString());
                }
            }
            genericDialogRto$$3 .body = list$$0;
            int int$$1 = parcel$$6 .readInt();
            List<Navigation> list$$1;
            if (int$$1 < 0) {
                list$$1 = null;
            } else {
                list$$1 = new ArrayList<Navigation>(int$$1);
                for (int iterator$$1 = 0;(iterator$$1)<(int$$1); iterator$$1++) {
                    // Items share the identity map, so two ids that point to one Navigation
                    // resolve to the same object.
                    list$$1 .add(Navigation$$Parcelable.read(parcel$$6, identityMap$$1));
                }
            }
            genericDialogRto$$3 .navigation = list$$1;
            // Registers the finished dialog under the id read from the parcel, so later references
            // to that id return it.
            identityMap$$1 .put(identity$$1, genericDialogRto$$3);
            return genericDialogRto$$3;
        }
    }

}
