/*
 * Flattens a UserRegistrationRto into an Android Parcel and rebuilds it, using Parceler's
 * IdentityCollection so an instance already handled within the same call is written or read as
 * just its key. CREATOR reads with a new IdentityCollection, and writeToParcel writes with one.
 * write and read must visit the fields in the same order, since the parcel holds only values
 * without names.
 */
package com.teltetia.qeep.client.android.domain.rto.register;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltetia.qeep.client.android.domain.rto.user.Gender;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserRegistrationRto$$Parcelable implements Parcelable, ParcelWrapper<UserRegistrationRto> {

  @SuppressWarnings("UnusedDeclaration")
  public static final Parcelable.Creator<UserRegistrationRto$$Parcelable> CREATOR = new Parcelable.Creator<UserRegistrationRto$$Parcelable>() {
@Override
public UserRegistrationRto$$Parcelable createFromParcel(Parcel parcel) {
return new UserRegistrationRto$$Parcelable(read(parcel, new IdentityCollection()));
}

@Override
public UserRegistrationRto$$Parcelable[] newArray(int size) {
return new UserRegistrationRto$$Parcelable[size];
}
};

  private UserRegistrationRto rto$$0;

  public UserRegistrationRto$$Parcelable(UserRegistrationRto rto$$2) {
    rto$$0 = rto$$2;
  }

  @Override
public void writeToParcel(Parcel parcel$$0, int flags) {
    write(rto$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * getKey gives -1 for an instance not yet seen. A seen instance is written as its key alone, and
   * read then returns the stored instance for that key.
   */
  public static void write(UserRegistrationRto rto$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
    int identity$$1 = identity$$0.getKey(rto$$1);
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
    } else {
      identity$$1 = identity$$0.put(rto$$1);
      parcel$$1.writeInt(identity$$1);
      parcel$$1.writeString(rto$$1.password);
      parcel$$1.writeString(rto$$1.socialAccessToken);
      parcel$$1.writeString(rto$$1.birthdate);
      // Enums travel as their name() and come back through valueOf, so renaming a Gender or
      // Provider constant makes parcels holding the old name unreadable.
      parcel$$1.writeString((rto$$1.gender != null ? rto$$1.gender.name() : null));
      parcel$$1.writeString(rto$$1.socialProfileImageUrl);
      parcel$$1.writeString((rto$$1.provider != null ? rto$$1.provider.name() : null));
      parcel$$1.writeString(rto$$1.displayName);
      // The nullable Boolean takes one or two ints: -1 for null, or 1 followed by 1 for true or 0
      // for false. read checks the first int for a negative value before reading the second.
      if (rto$$1.agb == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(((rto$$1.agb) ? 1 : 0));
      }
      parcel$$1.writeString(rto$$1.email);
      parcel$$1.writeString(rto$$1.verificationCode);
    }
  }

  @Override
public int describeContents() {
    return 0;
  }

  @Override
public UserRegistrationRto getParcel() {
    return rto$$0;
  }

  public static UserRegistrationRto read(Parcel parcel$$2, IdentityCollection identity$$2) {
    int identity$$3 = parcel$$2.readInt();
    // A key that is present but still reserved means the object is being built higher up in the
    // same read, so it cannot be returned yet.
    if (identity$$2.containsKey(identity$$3)) {
      if (identity$$2.isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (UserRegistrationRto) identity$$2.get(identity$$3);
      }
    } else {
      // The new object is registered under a reserved key before its fields are read, and under
      // the key from the parcel once complete.
      int identity$$4 = identity$$2.reserve();
      UserRegistrationRto rto$$3 = new UserRegistrationRto();
      identity$$2.put(identity$$4, rto$$3);
      rto$$3.password = parcel$$2.readString();
      rto$$3.socialAccessToken = parcel$$2.readString();
      rto$$3.birthdate = parcel$$2.readString();
      String tmp$$0 = parcel$$2.readString();
      rto$$3.gender = tmp$$0 == null ? null : Gender.valueOf(tmp$$0);
      rto$$3.socialProfileImageUrl = parcel$$2.readString();
      String tmp$$1 = parcel$$2.readString();
      rto$$3.provider = tmp$$1 == null ? null : UserRegistrationRto.Provider.valueOf(tmp$$1);
      rto$$3.displayName = parcel$$2.readString();
      int int$$0 = parcel$$2.readInt();
      rto$$3.agb = int$$0 < 0 ? null : parcel$$2.readInt() == 1;
      rto$$3.email = parcel$$2.readString();
      rto$$3.verificationCode = parcel$$2.readString();
      identity$$2.put(identity$$3, rto$$3);
      return rto$$3;
    }
  }
}
