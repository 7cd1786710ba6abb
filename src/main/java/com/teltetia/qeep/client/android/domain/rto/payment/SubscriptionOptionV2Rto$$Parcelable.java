/*
 * Wraps a SubscriptionOptionV2Rto so Android can pass it through a Parcel, writing and reading its
 * fields in one fixed order. The static write and read share an IdentityCollection of integer ids,
 * so an instance seen before in the same pass goes out as just its id and comes back as the same
 * object. The nested SubscriptionPeriod goes through SubscriptionPeriod$$Parcelable with the same
 * parcel and collection. writeToParcel and CREATOR.createFromParcel each start a fresh collection
 * for one top-level object.
 */
package com.teltetia.qeep.client.android.domain.rto.payment;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubscriptionOptionV2Rto$$Parcelable
    implements Parcelable, ParcelWrapper<com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionOptionV2Rto>
{
  /**
   * The wrapped option, set by the constructor, returned by getParcel and written by
   * writeToParcel.
   */
  private com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionOptionV2Rto subscriptionOptionV2Rto$$0;

  public SubscriptionOptionV2Rto$$Parcelable(
          com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionOptionV2Rto subscriptionOptionV2Rto$$2) {
    subscriptionOptionV2Rto$$0 = subscriptionOptionV2Rto$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    write(subscriptionOptionV2Rto$$0, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(
          com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionOptionV2Rto subscriptionOptionV2Rto$$2, Parcel parcel$$3, int flags$$0, IdentityCollection identityCollection$$0) {
    // getKey gives -1 for an instance not yet written in this collection; a known instance is
    // written as its id alone, so read hands back the object it already built.
    int int$$0 = identityCollection$$0.getKey(subscriptionOptionV2Rto$$2);
    if (int$$0 != -1) {
      parcel$$3.writeInt(int$$0);
    } else {
      // put assigns a new id, and it is written first so read can tell a new object from a
      // back-reference. Enums go out by name(), or as a null string for null.
      parcel$$3.writeInt(identityCollection$$0.put(subscriptionOptionV2Rto$$2));
      if (subscriptionOptionV2Rto$$2.membershipType == null) {
        parcel$$3.writeString(null);
      } else {
        parcel$$3.writeString(subscriptionOptionV2Rto$$2.membershipType.name());
      }
      // read consumes these values positionally, so any change to this order or to a field's type
      // must be made in read in the same place.
      parcel$$3.writeString(subscriptionOptionV2Rto$$2.productId);
      parcel$$3.writeString(subscriptionOptionV2Rto$$2.priceFormatted);
      parcel$$3.writeInt(subscriptionOptionV2Rto$$2.discount);
      parcel$$3.writeString(subscriptionOptionV2Rto$$2.priceCurrency);
      // The period shares the parcel and the identity collection, so a period object reached twice
      // in one pass is written once.
      SubscriptionPeriod$$Parcelable.write(
              subscriptionOptionV2Rto$$2.subscriptionPeriod, parcel$$3, flags$$0, identityCollection$$0);
      if (subscriptionOptionV2Rto$$2.provider == null) {
        parcel$$3.writeString(null);
      } else {
        parcel$$3.writeString(subscriptionOptionV2Rto$$2.provider.name());
      }
      parcel$$3.writeString(subscriptionOptionV2Rto$$2.trialPeriod);
      parcel$$3.writeDouble(subscriptionOptionV2Rto$$2.price);
      parcel$$3.writeDouble(subscriptionOptionV2Rto$$2.basicPrice);
      parcel$$3.writeString(subscriptionOptionV2Rto$$2.basicPriceFormatted);
      // Booleans are stored as 1 or 0, and read treats only 1 as true.
      parcel$$3.writeInt(subscriptionOptionV2Rto$$2.bestValue ? 1 : 0);
      parcel$$3.writeInt(subscriptionOptionV2Rto$$2.popular ? 1 : 0);
    }
  }

  @Override
  public com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionOptionV2Rto getParcel() {
    return subscriptionOptionV2Rto$$0;
  }

  /**
   * A known id returns the cached instance. An id that is reserved but not yet filled means a
   * reference into an object still being built, so it throws instead of recursing.
   */
  public static com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionOptionV2Rto read(Parcel parcel$$5, IdentityCollection identityCollection$$2) {
    int int$$2 = parcel$$5.readInt();
    if (identityCollection$$2.containsKey(int$$2)) {
      if (identityCollection$$2.isReserved(int$$2)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionOptionV2Rto) identityCollection$$2.get(int$$2);
    } else {
      // The empty option is registered under the reserved key before any field is read. After the
      // fields, it is stored again under the id read from the parcel, which later back-references
      // look up.
      int int$$3 = identityCollection$$2.reserve();
      com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionOptionV2Rto subscriptionOptionV2Rto$$3 = new com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionOptionV2Rto();
      identityCollection$$2.put(int$$3, subscriptionOptionV2Rto$$3);
      String string$$1 = parcel$$5.readString();
      // A null string restores a null enum; a name that matches no constant makes Enum.valueOf
      // throw IllegalArgumentException.
      subscriptionOptionV2Rto$$3.membershipType = string$$1 == null ? null : (com.teltetia.qeep.client.android.domain.rto.payment.MembershipType) Enum.valueOf(com.teltetia.qeep.client.android.domain.rto.payment.MembershipType.class, string$$1);
      subscriptionOptionV2Rto$$3.productId = parcel$$5.readString();
      subscriptionOptionV2Rto$$3.priceFormatted = parcel$$5.readString();
      subscriptionOptionV2Rto$$3.discount = parcel$$5.readInt();
      subscriptionOptionV2Rto$$3.priceCurrency = parcel$$5.readString();
      subscriptionOptionV2Rto$$3.subscriptionPeriod = SubscriptionPeriod$$Parcelable.read(parcel$$5, identityCollection$$2);
      String string$$2 = parcel$$5.readString();
      subscriptionOptionV2Rto$$3.provider = string$$2 == null ? null : (com.teltetia.qeep.client.android.domain.rto.payment.Provider) Enum.valueOf(com.teltetia.qeep.client.android.domain.rto.payment.Provider.class, string$$2);
      subscriptionOptionV2Rto$$3.trialPeriod = parcel$$5.readString();
      subscriptionOptionV2Rto$$3.price = parcel$$5.readDouble();
      subscriptionOptionV2Rto$$3.basicPrice = parcel$$5.readDouble();
      subscriptionOptionV2Rto$$3.basicPriceFormatted = parcel$$5.readString();
      subscriptionOptionV2Rto$$3.bestValue = parcel$$5.readInt() == 1;
      subscriptionOptionV2Rto$$3.popular = parcel$$5.readInt() == 1;
      identityCollection$$2.put(int$$2, subscriptionOptionV2Rto$$3);
      return subscriptionOptionV2Rto$$3;
    }
  }

  @Override
  public int describeContents() {
    // Zero tells Android the parcel holds no special objects such as file descriptors.
    return 0;
  }

  /**
   * Android finds this static field by name to rebuild the wrapper; createFromParcel reads with a
   * fresh collection, mirroring writeToParcel.
   */
  @SuppressWarnings("UnusedDeclaration")
  public static final Parcelable.Creator<SubscriptionOptionV2Rto$$Parcelable> CREATOR = new Parcelable.Creator<SubscriptionOptionV2Rto$$Parcelable>() {
    @Override
    public com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionOptionV2Rto$$Parcelable createFromParcel(
            android.os.Parcel parcel$$7) {
      return new com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionOptionV2Rto$$Parcelable(read(parcel$$7, new IdentityCollection()));
    }

    @Override
    public com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionOptionV2Rto$$Parcelable[] newArray(int size) {
      return new SubscriptionOptionV2Rto$$Parcelable[size];
    }
  };
}
