/*
 * Wraps an AlbumItem so it can travel in an Android Parcel, writing its cover URL, count, name and
 * id. write and read share an IdentityCollection, so an instance met again is written as its
 * integer key and read back as the same object. The fields must be read in the order they were
 * written.
 */
package com.teltetia.qeep.client.android.model.graph;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AlbumItem$$Parcelable
    implements Parcelable, ParcelWrapper<com.teltetia.qeep.client.android.model.graph.AlbumItem>
{

  /**
   * The wrapped album, returned unchanged by getParcel.
   */
  private AlbumItem AlbumItem$$0;

  public AlbumItem$$Parcelable(AlbumItem AlbumItem$$2)
  {
    AlbumItem$$0 = AlbumItem$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags)
  {
    // A fresh collection per top-level write keeps the keys local to this parcel.
    write(AlbumItem$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(AlbumItem AlbumItem$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0)
  {
    // -1 means this album has not been written into this parcel yet.
    int identity$$0 = identityMap$$0 . getKey ( AlbumItem$$1 ) ;
    if ( identity$$0 != - 1  )     {
      // Already written: only its key goes out, and read resolves it from the map.
      parcel$$1 . writeInt ( identity$$0 ) ;
    } else {
      // The new key is written before the fields so read can decide from it alone.
      parcel$$1 . writeInt ( identityMap$$0 . put ( AlbumItem$$1 ) ) ;
      // Order must stay coverPhotoUrl, count, name, id to match read.
      parcel$$1 . writeString ( AlbumItem$$1 . coverPhotoUrl ) ;
      parcel$$1 . writeInt ( AlbumItem$$1 . count ) ;
      parcel$$1 . writeString ( AlbumItem$$1 . name ) ;
      parcel$$1 . writeString ( AlbumItem$$1 . id ) ;
    }
  }

  @Override
  public com.teltetia.qeep.client.android.model.graph.AlbumItem getParcel()
  {
    return AlbumItem$$0;
  }

  public static AlbumItem read(Parcel parcel$$2, IdentityCollection identityMap$$1)
  {
    int identity$$1 = parcel$$2 . readInt ( ) ;
    // A known key is either a finished album or one still being built.
    if ( identityMap$$1 . containsKey ( identity$$1 )  )     {
      if (identityMap$$1.isReserved(identity$$1)) {
        // A reserved key means construction is still in progress, which would return a partial
        // object.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ( com.teltetia.qeep.client.android.model.graph.AlbumItem )      identityMap$$1 . get ( identity$$1 ) ;
    }     int key$$0 = identityMap$$1 . reserve ( ) ;
    AlbumItem AlbumItem$$3 = new AlbumItem ( ) ;
    identityMap$$1 . put ( key$$0 , AlbumItem$$3 ) ;
    AlbumItem$$3 . coverPhotoUrl = parcel$$2 . readString ( ) ;
    AlbumItem$$3 . count = parcel$$2 . readInt ( ) ;
    AlbumItem$$3 . name = parcel$$2 . readString ( ) ;
    AlbumItem$$3 . id = parcel$$2 . readString ( ) ;
    // Registered under the parcel's own key so later references to that key resolve to this
    // instance.
    identityMap$$1 . put ( identity$$1 , AlbumItem$$3 ) ;
    return AlbumItem$$3;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  public static final android.os.Parcelable.Creator<AlbumItem$$Parcelable> CREATOR
      = new Creator<AlbumItem$$Parcelable>() {


    @Override
    public AlbumItem$$Parcelable[] newArray(int size)
    {
      return new AlbumItem$$Parcelable[size];
    }

    @Override
    public AlbumItem$$Parcelable createFromParcel(Parcel parcel$$3)
    {
      // Each parcel read starts with an empty identity collection.
      return new AlbumItem$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }
  }
  ;
}
