/*
 * Carries a SubscriptionPeriod through an Android Parcel. The static write and read must stay in
 * step: an int key, then, only for a first occurrence, the duration int and the unit name string.
 * The IdentityCollection is fresh for each top-level call and maps keys to instances. An object
 * met twice is therefore written once and read back as the same instance.
 */
package com.teltetia.qeep.client.android.utils;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubscriptionPeriod$$Parcelable
    implements Parcelable, ParcelWrapper<SubscriptionPeriod>
{

  private SubscriptionPeriod subscriptionPeriod;

  public SubscriptionPeriod$$Parcelable(SubscriptionPeriod period) {
    subscriptionPeriod = period;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(subscriptionPeriod, parcel, flags, new IdentityCollection());
  }

  public static void write(SubscriptionPeriod period, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection .getKey (period);
    // A known instance is written as its key alone; -1 from getKey means this period has not been
    // written yet in this pass.
    if (identity != (- 1))  {
      parcel .writeInt (identity);
    }  else {
      parcel .writeInt (identityCollection .put (period));
      parcel .writeInt (period.duration);
      PDurationUnit unit = period .unit;
      // The enum goes by its name, with a missing unit kept as a null string so read can restore
      // it as null.
      parcel .writeString (((unit == null) ? null : unit .name ()));
    }
  }

  @Override
  public SubscriptionPeriod getParcel() {
    return subscriptionPeriod;
  }

  public static final Creator<SubscriptionPeriod$$Parcelable> CREATOR = new Creator < SubscriptionPeriod$$Parcelable > () {


    @Override
    public com.teltetia.qeep.client.android.utils.SubscriptionPeriod$$Parcelable createFromParcel(Parcel parcel) {
      return new com.teltetia.qeep.client.android.utils.SubscriptionPeriod$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public com.teltetia.qeep.client.android.utils.SubscriptionPeriod$$Parcelable[] newArray(int size) {
      return new SubscriptionPeriod$$Parcelable[size];
    }
  }
  ;

  public static SubscriptionPeriod read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      // A reserved key belongs to an instance still being built, so meeting it again means a
      // reference cycle.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((SubscriptionPeriod) identityCollection.get(identity));
    }
    int reservedKey = identityCollection.reserve();
    int duration = parcel .readInt ();
    String unitName = parcel .readString ();
    // valueOf throws IllegalArgumentException if the name matches no PDurationUnit constant.
    PDurationUnit unit = ((unitName == null) ? null :(PDurationUnit) java.lang.Enum.valueOf (PDurationUnit.class, unitName));
    SubscriptionPeriod period = new SubscriptionPeriod(duration, unit);
    identityCollection.put(reservedKey, period);
    // Stored under the key from the parcel so later references to it in the same read resolve to
    // this instance.
    identityCollection.put(identity, period);
    return period;
  }

}
