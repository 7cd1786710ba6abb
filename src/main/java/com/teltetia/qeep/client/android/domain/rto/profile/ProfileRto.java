/*
 * Holds a user's profile as Gson maps it: an id, detail fields, photos, the user, about-me text
 * and relationship flags such as contact status, blocked, liked and online. Details are found by
 * field key through getDetailFor. The named setters route through setDetailsValue, which replaces
 * the value-key list of matching fields. hasProfileImage, hasHomeTown and onlyHomeTownMissing
 * derive completeness checks from the photos and details.
 */
package com.teltetia.qeep.client.android.domain.rto.profile;

import com.teltetia.qeep.client.android.domain.rto.Rto;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProfileRto implements Rto {

    protected Long id;

    @SerializedName("details")
    protected ArrayList<ProfileFieldRto> details;

    protected ArrayList<ProfilePhotoRto> photos;

    @SerializedName("user")
    protected UserRto userRto;

    protected String representation;

    @SerializedName("about_me")
    protected String aboutMe;

    @SerializedName("about_me_status")
    protected String aboutMeStatus;

    @SerializedName("contact_status")
    protected ContactStatus contactStatus;

    protected boolean blocked;

    protected boolean favorited;

    protected boolean liked;

    protected boolean online;

    /**
     * An Integer, so it stays null when the JSON omits it.
     */
    @SerializedName("profile_complete")
    protected Integer profileComplete;

    public ProfileRto() {
    }

    /**
     * Copies into new lists, so adding or removing photos or details on the copy leaves the
     * source's lists unchanged. The ProfilePhotoRto and ProfileFieldRto elements and userRto are
     * shared, so a change to one element shows in both. Null source lists become empty lists.
     */
    public ProfileRto(ProfileRto profileRto) {
        this.id = profileRto.id;
        if (profileRto.photos != null) {
            this.photos = new ArrayList<>(profileRto.photos);
        } else {
            this.photos = new ArrayList<>();
        }
        if (profileRto.details != null) {
            this.details = new ArrayList<>(profileRto.details);
        } else {
            this.details = new ArrayList<>();
        }
        this.userRto = profileRto.userRto;
        this.representation = profileRto.representation;
        this.aboutMe = profileRto.aboutMe;
        this.aboutMeStatus = profileRto.aboutMeStatus;
        this.contactStatus = profileRto.contactStatus;
        this.blocked = profileRto.blocked;
        this.favorited = profileRto.favorited;
        this.liked = profileRto.liked;
        this.online = profileRto.online;
        this.profileComplete = profileRto.profileComplete;
    }

    public Long getId() {
        return id;
    }

    public ArrayList<ProfilePhotoRto> getPhotos() {
        return photos;
    }

    public UserRto getUserRto() {
        return userRto;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public ContactStatus getContactStatus() {
        return contactStatus;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isFavorited() {
        return favorited;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * Returns the value text of the HOME_TOWN detail, or null when there is no such detail or no
     * details at all.
     */
    public String getHomeTown() {
        return getValueTextFor(getDetailFor("HOME_TOWN"));
    }

    public String getValueTextFor(ProfileFieldRto fieldRto) {
        return fieldRto!=null?fieldRto.getValueText():null;
    }

    /**
     * Returns the first detail whose field key equals key, or null. key must be non-null because
     * it is the receiver of equals.
     */
    public ProfileFieldRto getDetailFor(String key) {
        if (details != null) {
            for (ProfileFieldRto field : details) {
                if (key.equals(field.getFieldKey())) {
                    return field;
                }
            }
        }

        return null;
    }

    public void setRelationship(String value) {
        setDetailsValue("RELATIONSHIP", value);
    }

    public void setIWant(String value) {
        setDetailsValue("I_WANT", value);
    }

    public void setFamily(String value) {
        setDetailsValue("FAMILY", value);
    }

    public void setExercise(String value) {
        setDetailsValue("EXERCISE", value);
    }

    public void setSmoking(String value) {
        setDetailsValue("SMOKER", value);
    }

    public void setDrinking(String value) {
        setDetailsValue("DRINKING", value);
    }

    public void setPets(String value) {
        setDetailsValue("PETS", value);
    }

    public void setEducation(String value) {
        setDetailsValue("EDUCATION", value);
    }

    public void setProfession(String value) {
        setDetailsValue("PROFESSION", value);
    }

    public void setReligion(String value) {
        setDetailsValue("RELIGION", value);
    }

    public void setLanguages(ArrayList<String> values) {
        setDetailsValue("LANG", values);
    }

    public void setHeight(String value) {
        setDetailsValue("HEIGHT", value);
    }

    /**
     * Wraps the single value in a one-element list, so even a null value becomes [null] rather
     * than an empty list.
     */
    public void setDetailsValue(String key, String value) {
        ArrayList<String> values = new ArrayList<>();
        values.add(value);
        setDetailsValue(key, values);
    }

    /**
     * A null list is replaced with an empty one. When details is null, a new list is created
     * holding one field with only the key and the values set. Otherwise every field with that key
     * gets the same list instance, since the loop does not stop at the first match. Nothing is
     * added when no field has the key.
     */
    public void setDetailsValue(String key, ArrayList<String> values) {
        if (values == null) {
            values = new ArrayList<>();
        }

        if (details == null) {
            details = new ArrayList<>();
            ProfileFieldRto field = new ProfileFieldRto();
            field.setFieldKey(key);
            field.setValueKey(values);
            details.add(field);
        }
        else {
            for (ProfileFieldRto fieldRto : details) {
                if (fieldRto.getFieldKey().equals(key)) {
                    fieldRto.setValueKey(values);
                }
            }
        }
    }

    public boolean hasHomeTown() {
        String homeTown = getHomeTown();
        return homeTown != null && !homeTown.isEmpty();
    }

    /**
     * A single photo counts only if it is not a placeholder, while two or more count without being
     * checked; null or empty gives false. For example, [placeholder] returns false but
     * [placeholder, placeholder] returns true.
     */
    public boolean hasProfileImage() {
        List<ProfilePhotoRto> photos = getPhotos();
        if (photos != null && !photos.isEmpty()) {
            if (photos.size()== 1) {
               return !photos.get(0).isPlaceholder();

            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * True when every detail other than HOME_TOWN has non-empty value text, whether or not
     * HOME_TOWN itself is filled. An empty details list returns true and a null one false.
     */
    public boolean onlyHomeTownMissing() {
        if (this.details != null) {
            for (ProfileFieldRto field : this.details) {
                if (!"HOME_TOWN".equals(field.getFieldKey())) {
                    if (field.getValueText() == null || field.getValueText().isEmpty()) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPhotos(ArrayList<ProfilePhotoRto> photos) {
        this.photos = photos;
    }

    public ArrayList<ProfileFieldRto> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<ProfileFieldRto> details) {
        this.details = details;
    }

    public void setUserRto(UserRto userRto) {
        this.userRto = userRto;
    }

    public String getRepresentation() {
        return representation;
    }

    public void setRepresentation(String representation) {
        this.representation = representation;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public String getAboutMeStatus() {
        return aboutMeStatus;
    }

    public void setAboutMeStatus(String aboutMeStatus) {
        this.aboutMeStatus = aboutMeStatus;
    }

    public void setContactStatus(ContactStatus contactStatus) {
        this.contactStatus = contactStatus;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public Integer getProfileComplete() {

        return profileComplete;
    }

    public void setProfileComplete(Integer profileComplete) {
        this.profileComplete = profileComplete;
    }
}
