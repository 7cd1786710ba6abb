/*
 * Holds a user's profile as read from JSON: the user, contact status, photos, boolean flags such
 * as favorited and blocked, and a list of keyed detail fields. Many getters look up one detail by
 * its key with getDetailFor and return that field's valueText, or null when the list or the key is
 * absent. Every setX method goes through setDetailsValue, which wraps a single value in a list and
 * stores it as the field's valueKey. hasProfileImage, hasHomeTown and onlyHomeTownMissing derive
 * completeness checks from the photos and details.
 */
package com.teltetia.qeep.client.android.model.rto.entities;

import com.teltetia.qeep.client.android.model.rto.ContactStatus;
import com.teltetia.qeep.client.android.model.rto.ProfileFieldRto;
import com.teltetia.qeep.client.android.domain.rto.Rto;
import com.teltetia.qeep.client.android.model.rto.entities.user.UserRto;
import com.teltetia.qeep.client.android.utils.StaticMethods;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class ProfileRto implements Rto {

    public Long id;

    @SerializedName("user")
    public UserRto userRto;

    @SerializedName("contact_status")
    public ContactStatus contactStatus;

    /**
     * Photo list as received; hasProfileImage treats a lone placeholder as no image.
     */
    public ArrayList<ProfilePhotoRto> photos;

    @SerializedName("profile_complete")
    public Integer profileComplete;

    @SerializedName("details")
    public ArrayList<ProfileFieldRto> details;

    @SerializedName("about_me")
    public String aboutMe;

    @SerializedName("about_me_status")
    public String aboutMeStatus;

    public String representation;

    /**
     * These boxed Booleans stay null when the JSON omits them, and the is-getters return that null
     * unchanged, so unboxing the result into a boolean throws NullPointerException.
     */
    public Boolean favorited;

    public Boolean blocked;

    public Boolean liked;

    public Boolean online;

    public Long getId() {
        return this.id;
    }

    public List<ProfilePhotoRto> getPhotos() {
        return this.photos;
    }

    public UserRto getUserRto() {
        return userRto;
    }

    public String getProfession() {
        return getValueTextFor(getDetailFor("profession"));
    }

    public String getReligion() {
        return getValueTextFor(getDetailFor("religion"));
    }

    public String getSmoking() {
        return getValueTextFor(getDetailFor("smoking"));
    }

    public String getStarSign() {
        return getValueTextFor(getDetailFor("star_sign"));
    }

    public String getIWant() {
        return getValueTextFor(getDetailFor("i_want"));
    }

    public String getPets() {
        return getValueTextFor(getDetailFor("pets"));
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public String getDrinking() {
        return getValueTextFor(getDetailFor("drinking"));
    }

    public String getEducation() {
        return getValueTextFor(getDetailFor("education"));
    }

    public String getExercise() {
        return getValueTextFor(getDetailFor("exercise"));
    }

    public String getFamily() {
        return getValueTextFor(getDetailFor("family"));
    }

    public String getLanguagesAsString() {
        // Returns the valueText of the languages detail, whereas setLanguages stores its list into
        // valueKey.
        return getValueTextFor(getDetailFor("languages"));
    }

    public ContactStatus getContactStatus() {
        return contactStatus;
    }

    public String getHeight() {
        return getValueTextFor(getDetailFor("height"));
    }

    public Boolean isBlocked() {
        return blocked;
    }

    public Boolean isFavorited() {
        return favorited;
    }

    public Boolean isLiked() {
        return liked;
    }

    @Nullable
    public String getRelationship() {
        return getValueTextFor(getDetailFor("relationship"));
    }

    @Nullable
    public String getHomeTown() {
        return getValueTextFor(getDetailFor("home_town"));
    }

    @Nullable
    public String getValueTextFor(@Nullable ProfileFieldRto detail) {
        // A null detail gives null, so a key that getDetailFor did not find passes straight
        // through as null.
        if (detail != null) {
            return detail.valueText;
        }
        return null;
    }

    @Nullable
    public ProfileFieldRto getDetailFor(String key) {
        // Returns the first field whose fieldKey equals key, or null when details is null or
        // nothing matches; key must be non-null because equals is called on it.
        if (this.details != null) {
            for (ProfileFieldRto field : this.details) {
                if (key.equals(field.fieldKey)) {
                    return field;
                }
            }
        }
        return null;
    }

    public String getDisplayHeight() {
        String height = getHeight();

        // Requires a numeric height detail: Integer.parseInt throws NumberFormatException for null
        // or non-numeric text. A value of 180 yields "180 cm (" followed by
        // StaticMethods.centimeterToFeet(180) and ")", while 0 or below gives null.
        int parsedHeight = Integer.parseInt(height);

        if (parsedHeight > 0) {
            height += " cm";
            height += " " + "(" + StaticMethods.centimeterToFeet(parsedHeight) + ")";
            return height;
        } else {
            return null;
        }
    }

    public void setRelationship(String value) {
        setDetailsValue("relationship", value);
    }

    public void setIWant(String value) {
        setDetailsValue("i_want", value);
    }

    public void setFamily(String value) {
        setDetailsValue("family", value);
    }

    public void setExercise(String value) {
        setDetailsValue("exercise", value);
    }

    public void setSmoking(String value) {
        setDetailsValue("smoking", value);
    }

    public void setDrinking(String value) {
        setDetailsValue("drinking", value);
    }

    public void setPets(String value) {
        setDetailsValue("pets", value);
    }

    public void setEducation(String value) {
        setDetailsValue("education", value);
    }

    public void setProfession(String value) {
        setDetailsValue("profession", value);
    }

    public void setReligion(String value) {
        setDetailsValue("religion", value);
    }

    public void setLanguages(ArrayList<String> value) {
        setDetailsValue("languages", value);
    }

    public void setHeight(String value) {
        setDetailsValue("height", value);
    }

    public void setDetailsValue(@Nullable String fieldKey, @Nullable String value) {
        // A null value becomes a list holding one null element, not an empty list, unlike a null
        // list passed to the other overload.
        ArrayList<String> singleValue = new ArrayList<>();
        singleValue.add(value);
        setDetailsValue(fieldKey, singleValue);
    }

    public void setDetailsValue(@Nullable String fieldKey, @Nullable ArrayList<String> arrayValues) {
        // A null list is replaced by an empty one, so valueKey is never set to null here.
        if (arrayValues == null){
            arrayValues = new ArrayList<>();
        }
        // With no details list yet, a new list holding just this field is created. With a list
        // present, every field whose key matches is updated and an unknown key adds nothing; for
        // example, setting pets on a list holding only height leaves the list unchanged. Only
        // valueKey is assigned, never valueText, which the getters above read.
        if (this.details == null) {
            this.details = new ArrayList<>();
            ProfileFieldRto profileFieldRto = new ProfileFieldRto();
            profileFieldRto.fieldKey = fieldKey;
            profileFieldRto.valueKey = arrayValues;
            this.details.add(profileFieldRto);
        } else {
            for (ProfileFieldRto field : this.details) {
                if (field.fieldKey.equals(fieldKey)) {
                    field.valueKey = arrayValues;
                }
            }
        }
    }

    public boolean hasHomeTown() {
        String homeTown = getHomeTown();

        return homeTown != null && !homeTown.isEmpty();
    }

    public boolean hasProfileImage() {
        List<ProfilePhotoRto> photos = getPhotos();

        // True for one non-placeholder photo or for any two or more photos, placeholders included;
        // false for null, an empty list, or a single placeholder.
        return photos != null && !photos.isEmpty() && ((photos.size() != 1) || !photos.get(0).placeholder);
    }

    public boolean onlyHomeTownMissing() {
        if (details != null) {
            for (ProfileFieldRto detail : details) {
                // Every detail except home_town must have a non-empty valueText, and the home_town
                // entry itself is not checked. An empty list returns true, and a null list returns
                // false.
                if(!"home_town".equals(detail.fieldKey) && (detail.valueText == null || detail.valueText.isEmpty())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
