/*
 * Wraps a ValidationResult so it can travel in an Android Parcel, writing and reading its two
 * strings. Both directions share an IdentityCollection: an instance already seen is written only
 * as its integer key and resolved from the map on reading, so shared references come back as one
 * object. CREATOR starts each read with a fresh collection, and writeToParcel starts each write
 * with one.
 */
package com.teltetia.qeep.client.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ValidationResult$$Parcelable
    implements Parcelable, ParcelWrapper<com.teltetia.qeep.client.android.model.ValidationResult>
{

  /**
   * The wrapped instance, handed back unchanged by getParcel.
   */
  private com.teltetia.qeep.client.android.model.ValidationResult validationResult$$0;

  public ValidationResult$$Parcelable(
      com.teltetia.qeep.client.android.model.ValidationResult validationResult$$2)
  {
    validationResult$$0 = validationResult$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags)
  {
    // A new collection per top-level write keeps identity keys local to this one parcel.
    write(validationResult$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.teltetia.qeep.client.android.model.ValidationResult validationResult$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0)
  {
    // A key of -1 means this instance has not been written yet.
    int identity$$0 = identityMap$$0 . getKey ( validationResult$$1 ) ;
    if ( identity$$0 != - 1  )     {
      // Seen before: only the key is written, and read looks the instance up by it.
      parcel$$1 . writeInt ( identity$$0 ) ;
    } else {
      // put registers the instance and returns its new key, which precedes the fields so read can
      // check it first.
      parcel$$1 . writeInt ( identityMap$$0 . put ( validationResult$$1 ) ) ;
      // Field order here must match the reads of fieldName and errorMessage in read.
      parcel$$1 . writeString ( validationResult$$1 . fieldName ) ;
      parcel$$1 . writeString ( validationResult$$1 . errorMessage ) ;
    }
  }

  @Override
  public com.teltetia.qeep.client.android.model.ValidationResult getParcel()
  {
    return validationResult$$0;
  }

  public static com.teltetia.qeep.client.android.model.ValidationResult read(Parcel parcel$$2, IdentityCollection identityMap$$1)
  {
    int identity$$1 = parcel$$2 . readInt ( ) ;
    // A key already in the map either names a finished instance or one still being built.
    if ( identityMap$$1 . containsKey ( identity$$1 )  )     {
      if (identityMap$$1.isReserved(identity$$1)) {
        // A reserved key means the instance is still under construction, so returning it would
        // expose a half-built object.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ( com.teltetia.qeep.client.android.model.ValidationResult )      identityMap$$1 . get ( identity$$1 ) ;
    }     int key$$0 = identityMap$$1 . reserve ( ) ;
    com.teltetia.qeep.client.android.model.ValidationResult validationResult$$3 = new com.teltetia.qeep.client.android.model.ValidationResult ( ) ;
    identityMap$$1 . put ( key$$0 , validationResult$$3 ) ;
    validationResult$$3 . fieldName = parcel$$2 . readString ( ) ;
    validationResult$$3 . errorMessage = parcel$$2 . readString ( ) ;
    // Stored under the key read from the parcel so later references to that key resolve to this
    // instance.
    identityMap$$1 . put ( identity$$1 , validationResult$$3 ) ;
    return validationResult$$3;
  }

  @Override
  public int describeContents()
  {
    // Nothing beyond strings and ints is written, so no special content flags apply.
    return 0;
  }

  public static final android.os.Parcelable.Creator<ValidationResult$$Parcelable> CREATOR
      = new Creator<ValidationResult$$Parcelable>() {


    @Override
    public ValidationResult$$Parcelable[] newArray(int size)
    {
      return new ValidationResult$$Parcelable[size];
    }

    @Override
    public ValidationResult$$Parcelable createFromParcel(Parcel parcel$$3)
    {
      return new ValidationResult$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }
  }
  ;
}
