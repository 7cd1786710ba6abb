/*
 * Describes one profile photo as Gson maps it, with tmpId and tmpUrl marked @Exclude.
 * ProfilePhotoRto$$Parcelable parcels it by reading and writing these protected fields directly.
 * Equality accepts a match on either id or tmpId, and hashCode stays consistent with that by
 * leaving both out.
 */
package com.teltetia.qeep.client.android.domain.rto.profile;

import com.teltetia.qeep.client.android.domain.rto.Exclude;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ProfilePhotoRto {

    @SerializedName("status")
    protected PictureStatus status;

    /**
     * An int, so a photo whose id is absent from the JSON, or one built with the no-argument
     * constructor, holds 0.
     */
    @SerializedName("id")
    protected int id;

    @SerializedName("placeholder")
    protected boolean placeholder;

    @SerializedName("locked")
    protected boolean locked;

    @SerializedName("url")
    protected String url;

    @Exclude
    protected String tmpId;

    @Exclude
    protected String tmpUrl;

    public boolean isPlaceholder() {
        return placeholder;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setTmpId(String tmpId) {
        this.tmpId = tmpId;
    }

    public void setTmpUrl(String tmpUrl) {
        this.tmpUrl = tmpUrl;
    }

    public void setPlaceholder(boolean placeholder) {
        this.placeholder = placeholder;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLocked(boolean locked) { this.locked = locked; }

    public String getTmpId() {
        return tmpId;
    }

    public String getTmpUrl() {
        return tmpUrl;
    }

    public boolean isLocked() {
        return locked;
    }

    public PictureStatus getStatus() {
        return status;
    }

    /**
     * Beyond identity, url must be non-null and equal, and status, placeholder and locked must all
     * match. For example, photos with ids 0 and 42 and the same tmpId "a" compare equal when those
     * fields agree.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (other instanceof ProfilePhotoRto == false) {
            return false;
        }
        ProfilePhotoRto otherPhoto = (ProfilePhotoRto) other;
        // Photos with different ids may still match by their temporary id
        if (id != otherPhoto.getId() && !(tmpId != null && tmpId.equals(otherPhoto.getTmpId()))) {
            return false;
        }
        if (!(url != null && url.equals(otherPhoto.url) && status == otherPhoto.status && placeholder == otherPhoto.placeholder && locked == otherPhoto.locked)) {
            return false;
        }

        return true;
    }

    /**
     * Built only from the fields that every match must share, since ids and tmpIds may differ
     * between equal photos.
     */
    @Override
    public int hashCode() {
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (placeholder ? 1 : 0);
        result = 31 * result + (locked ? 1 : 0);
        return result;
    }

}
