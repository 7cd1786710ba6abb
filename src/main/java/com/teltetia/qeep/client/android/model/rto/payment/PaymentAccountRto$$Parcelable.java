/*
 * Converts a PaymentAccountRto to and from an Android Parcel, with its nested Membership handled
 * by Membership$$Parcelable. writeToParcel and CREATOR.createFromParcel each start one
 * IdentityCollection, which is then passed into the nested write and read, so identities for the
 * account and its membership come from a single numbering. write emits an identity int, credits,
 * paymentUid and then the membership, and read must consume them in that exact order.
 */
package com.teltetia.qeep.client.android.model.rto.payment;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentAccountRto$$Parcelable
    implements Parcelable, ParcelWrapper<com.teltetia.qeep.client.android.model.rto.payment.PaymentAccountRto>
{

    private com.teltetia.qeep.client.android.model.rto.payment.PaymentAccountRto paymentAccountRto$$0;

    @SuppressWarnings("UnusedDeclaration")
    public PaymentAccountRto$$Parcelable(com.teltetia.qeep.client.android.model.rto.payment.PaymentAccountRto paymentAccountRto) {
        paymentAccountRto$$0 = paymentAccountRto;
    }

    @SuppressWarnings("UnusedDeclaration")
    public final static Creator<PaymentAccountRto$$Parcelable> CREATOR = new Creator<PaymentAccountRto$$Parcelable>() {


        @Override
        public PaymentAccountRto$$Parcelable[] newArray(int size) {
            return new PaymentAccountRto$$Parcelable[size] ;
        }

        @Override
        public PaymentAccountRto$$Parcelable createFromParcel(Parcel parcel) {
            // One fresh IdentityCollection per top-level read covers both the account and its
            // nested membership.
            return new PaymentAccountRto$$Parcelable(PaymentAccountRto$$Parcelable.read(parcel, new IdentityCollection()));
        }

    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(paymentAccountRto$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.teltetia.qeep.client.android.model.rto.payment.PaymentAccountRto paymentAccountRto, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(paymentAccountRto);
        // -1 means this account is new to the pass; otherwise the identity alone stands in for it.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(paymentAccountRto));
            // credits is a primitive int and is written without a null marker.
            parcel.writeInt(paymentAccountRto.credits);
            parcel.writeString(paymentAccountRto.paymentUid);
            // Passing the same identityMap means a Membership instance that was already written in
            // this pass becomes a back-reference.
            com.teltetia.qeep.client.android.model.rto.payment.Membership$$Parcelable.write(paymentAccountRto.membership, parcel, flags, identityMap);
        }
    }

    @Override
    public com.teltetia.qeep.client.android.model.rto.payment.PaymentAccountRto getParcel() {
        return paymentAccountRto$$0;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static com.teltetia.qeep.client.android.model.rto.payment.PaymentAccountRto read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // A reserved identity refers to an object still being built higher up this read,
                // so the read stops with an exception.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.teltetia.qeep.client.android.model.rto.payment.PaymentAccountRto) identityMap.get(identity);
        } else {
            // The account is registered before the nested membership is read, so that read can
            // resolve a reference back to it.
            int key = identityMap.reserve();
            com.teltetia.qeep.client.android.model.rto.payment.PaymentAccountRto paymentAccountRto = 
                new com.teltetia.qeep.client.android.model.rto.payment.PaymentAccountRto();
            identityMap.put(key, paymentAccountRto);
            paymentAccountRto.credits = parcel.readInt();
            paymentAccountRto.paymentUid = parcel.readString();
            // Reads the membership from the current position, which directly follows paymentUid as
            // write produced it.
            paymentAccountRto.membership = com.teltetia.qeep.client.android.model.rto.payment.Membership$$Parcelable.read(parcel, identityMap);
            // Maps the parcel's identity to the finished account for later back-references.
            identityMap.put(identity, paymentAccountRto);
            return paymentAccountRto;
        }
    }

    @Override
    public int describeContents() {
        // 0 declares no file descriptors in the parcel.
        return  0;
    }

}
