/*
 * Lets a SubscriptionPeriod travel through a Parcel, on its own or nested inside the option
 * wrapper, which passes its own parcel and identity collection. write sends an id, then the
 * duration, then the unit name. Because both fields are final, read collects the values first and
 * builds the object through the two-argument constructor. Back-references within one pass resolve
 * through the shared IdentityCollection.
 */
package com.teltetia.qeep.client.android.domain.rto.payment;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubscriptionPeriod$$Parcelable
    implements Parcelable, ParcelWrapper<com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionPeriod>
{
  private com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionPeriod subscriptionPeriod$$0;

  public SubscriptionPeriod$$Parcelable(
          com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionPeriod subscriptionPeriod$$2) {
    subscriptionPeriod$$0 = subscriptionPeriod$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    write(subscriptionPeriod$$0, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(
          com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionPeriod subscriptionPeriod$$2, Parcel parcel$$3, int flags$$0, IdentityCollection identityCollection$$0) {
    // An already-written period is sent as its id alone; read maps that id back to the same
    // instance.
    int int$$0 = identityCollection$$0.getKey(subscriptionPeriod$$2);
    if (int$$0 != -1) {
      parcel$$3.writeInt(int$$0);
    } else {
      parcel$$3.writeInt(identityCollection$$0.put(subscriptionPeriod$$2));
      // The order of duration, then unit, must match the order in which read consumes them.
      parcel$$3.writeInt(subscriptionPeriod$$2.duration);
      if (subscriptionPeriod$$2.unit == null) {
        parcel$$3.writeString(null);
      } else {
        parcel$$3.writeString(subscriptionPeriod$$2.unit.name());
      }
    }
  }

  @Override
  public com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionPeriod getParcel() {
    return subscriptionPeriod$$0;
  }

  public static com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionPeriod read(Parcel parcel$$5, IdentityCollection identityCollection$$2) {
    int int$$2 = parcel$$5.readInt();
    if (identityCollection$$2.containsKey(int$$2)) {
      // The key is reserved while the values are read, and the object exists only after the
      // constructor runs. A reserved id with no object yet therefore signals a reference into a
      // period still being built.
      if (identityCollection$$2.isReserved(int$$2)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionPeriod) identityCollection$$2.get(int$$2);
    }
    int int$$4 = identityCollection$$2.reserve();
    Object object$$0;
    int int$$3 = parcel$$5.readInt();
    String string$$1 = parcel$$5.readString();
    // A null string restores a null unit; an unknown name makes Enum.valueOf throw
    // IllegalArgumentException.
    object$$0 = new com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionPeriod(int$$3, string$$1 == null ? null : (com.teltetia.qeep.client.android.domain.rto.payment.PDurationUnit) Enum.valueOf(com.teltetia.qeep.client.android.domain.rto.payment.PDurationUnit.class, string$$1));
    // The object is stored under the reserved key, and also under the id read from the parcel so
    // that later references to that id find it.
    identityCollection$$2.put(int$$4, object$$0);
    identityCollection$$2.put(int$$2, object$$0);
    return (com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionPeriod) object$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @SuppressWarnings("UnusedDeclaration")
  public static final Parcelable.Creator<SubscriptionPeriod$$Parcelable> CREATOR = new Parcelable.Creator<SubscriptionPeriod$$Parcelable>() {
    @Override
    public com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionPeriod$$Parcelable createFromParcel(
            android.os.Parcel parcel$$7) {
      // Each top-level read starts a fresh identity collection, matching writeToParcel.
      return new com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionPeriod$$Parcelable(read(parcel$$7, new IdentityCollection()));
    }

    @Override
    public com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionPeriod$$Parcelable[] newArray(int size) {
      return new SubscriptionPeriod$$Parcelable[size];
    }
  };
}
