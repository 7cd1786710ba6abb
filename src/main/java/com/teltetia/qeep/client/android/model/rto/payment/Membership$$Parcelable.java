/*
 * Converts a Membership to and from an Android Parcel. The top-level entry points start a fresh
 * IdentityCollection, while PaymentAccountRto$$Parcelable calls the static write and read directly
 * with its own collection, so a membership nested in an account shares that account's identity
 * numbering. Each object is written as an identity int followed by its fields, or as the identity
 * alone when it was already written.
 */
package com.teltetia.qeep.client.android.model.rto.payment;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Membership$$Parcelable
    implements Parcelable, ParcelWrapper<com.teltetia.qeep.client.android.model.rto.payment.Membership>
{

    private com.teltetia.qeep.client.android.model.rto.payment.Membership membership$$0;

    @SuppressWarnings("UnusedDeclaration")
    public Membership$$Parcelable(com.teltetia.qeep.client.android.model.rto.payment.Membership membership) {
        membership$$0 = membership;
    }

    @SuppressWarnings("UnusedDeclaration")
    public final static Creator<Membership$$Parcelable> CREATOR = new Creator<Membership$$Parcelable>() {


        @Override
        public Membership$$Parcelable[] newArray(int size) {
            return new Membership$$Parcelable[size] ;
        }

        @Override
        public Membership$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh IdentityCollection per top-level read confines back-references to this
            // parcel.
            return new Membership$$Parcelable(Membership$$Parcelable.read(parcel, new IdentityCollection()));
        }

    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(membership$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.teltetia.qeep.client.android.model.rto.payment.Membership membership, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(membership);
        // -1 means the object is new to this pass; otherwise only its identity is written.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(membership));
            // Field order is expire, then the type's constant name, and read consumes them in this
            // same order.
            parcel.writeString(membership.expire);
            com.teltetia.qeep.client.android.model.rto.payment.MembershipType type$$1 = membership.type;
            // A null type is written as a null string; read turns a non-null name back into a
            // constant with Enum.valueOf.
            parcel.writeString(type$$1 == null?null:type$$1 .name());
        }
    }

    @Override
    public com.teltetia.qeep.client.android.model.rto.payment.Membership getParcel() {
        return membership$$0;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static com.teltetia.qeep.client.android.model.rto.payment.Membership read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity marks an object still under construction higher up this read, so
            // the read stops with an exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.teltetia.qeep.client.android.model.rto.payment.Membership) identityMap.get(identity);
        } else {
            // The instance is reserved and registered before its fields are filled, so nested
            // reads sharing this collection can refer to it.
            int key = identityMap.reserve();
            com.teltetia.qeep.client.android.model.rto.payment.Membership membership = 
                new com.teltetia.qeep.client.android.model.rto.payment.Membership();
            identityMap.put(key, membership);
            membership.expire = parcel.readString();
            String enumName$$1 = parcel.readString();
            membership.type = ((enumName$$1 == null)?null:Enum.valueOf(com.teltetia.qeep.client.android.model.rto.payment.MembershipType.class, enumName$$1));
            // Maps the identity from the parcel to the finished instance for later
            // back-references.
            identityMap.put(identity, membership);
            return membership;
        }
    }

    @Override
    public int describeContents() {
        // 0 declares no file descriptors in the parcel.
        return  0;
    }

}
