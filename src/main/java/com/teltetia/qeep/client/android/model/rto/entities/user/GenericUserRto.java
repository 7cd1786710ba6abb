/*
 * Holds one user entry of a list as the app receives it from JSON. Gson fills the annotated fields
 * from the snake_case keys, while visited, online, locked and primaryKey carry no annotation and
 * follow Gson's field naming, by default their own names. @Parcel lets Parceler move it through
 * GenericUserRto$$Parcelable.
 */
package com.teltetia.qeep.client.android.model.rto.entities.user;

import com.teltetia.qeep.client.android.domain.rto.Rto;
import com.teltetia.qeep.client.android.domain.rto.profile.ContactStatus;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class GenericUserRto implements Rto{

    public static final Long UID_QEEPMASTER = 1L;

    @SerializedName("user")
    public UserRto userRto;

    @SerializedName("last_seen")
    public Long lastSeen;

    @SerializedName("sort_key")
    public Long sortKey;

    @SerializedName("contact_status")
    public ContactStatus contactStatus;

    @SerializedName("super_like")
    public boolean superLike;

    @SerializedName("recently_active")
    public boolean recentlyActive;

    @SerializedName("new_user")
    public boolean newUser;

    @SerializedName("photo_count")
    public int photoCount;

    public boolean visited;

    public boolean online;

    public boolean locked;

    public String primaryKey;

    public boolean isNewUser() {
        return this.newUser;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null)
            return false;

        // instanceof admits subclasses, so this method can report a list entry equal to a plain
        // GenericUserRto with the same values.
        if (!(obj instanceof GenericUserRto))
            return false;

        GenericUserRto other = (GenericUserRto) obj;

        // Equality requires a non-null, equal primaryKey, so an entry with a null primaryKey
        // equals only itself; nullable fields match when both are null or equals agrees, and the
        // booleans and photoCount must match exactly.
        return     this.primaryKey != null && this.primaryKey.equals(other.primaryKey)
                && (this.userRto == null && other.userRto == null || this.userRto != null && this.userRto.equals(other.userRto))
                && (this.contactStatus == null && other.contactStatus == null || this.contactStatus != null && this.contactStatus.equals(other.contactStatus))
                && (this.lastSeen == null && other.lastSeen == null || this.lastSeen != null && this.lastSeen.equals(other.lastSeen))
                && (this.sortKey == null && other.sortKey == null || this.sortKey != null && this.sortKey.equals(other.sortKey))
                && this.superLike == other.superLike
                && this.locked == other.locked
                && this.photoCount == other.photoCount
                && this.online == other.online
                && this.visited == other.visited
                && this.newUser == other.newUser;
    }
}
