/*
 * Holds one user's profile, filled from JSON by Gson and passed between components through
 * UserRto$$Parcelable, which touches the public fields directly. Gson maps uid, name, city and
 * imageURL by the @SerializedName keys. equals and hashCode both use the same six fields.
 */
package com.teltetia.qeep.client.android.domain.rto.user;

import com.teltetia.qeep.client.android.domain.rto.Rto;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class UserRto implements Rto {

    @SerializedName("uid")
    public Long uid;
    public int age;
    @SerializedName("name")
    public String name;
    public Gender gender;
    @SerializedName("city_name")
    public String city;
    @SerializedName("image_url")
    public String imageURL;

    public Long getUid() {
        return uid;
    }

    public int getAge() {
        return age;
    }

    public String getName() {
        return name;
    }

    public Gender getGender() {
        return gender;
    }

    public String getCity() {
        return city;
    }

    public String getImageURL() {
        return imageURL;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null) return false;

        // instanceof lets instances of subclasses compare equal, unlike the exact class check in
        // MeRto.equals.
        if (!(o instanceof UserRto)) return false;

        UserRto userRto = (UserRto) o;

        // uid must be non-null on this side, so two distinct objects that both have a null uid are
        // never equal even when every other field matches. The other fields are compared
        // null-safely, and null matches only null.
        if (((uid != null && uid.equals(userRto.uid))) &&
                ((name == null && userRto.name == null) || (name != null && name.equals(userRto.name))) &&
                ((city == null && userRto.city == null) || (city != null && city.equals(userRto.city))) &&
                ((imageURL == null && userRto.imageURL == null) ||
                        (imageURL != null && imageURL.equals(userRto.imageURL))) &&
                (age == userRto.age) &&
                ((gender == null && userRto.gender == null) ||
                        (gender != null && gender.equals(userRto.gender)))) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds the six fields together with the multiplier 31, with a null field counting as 0.
        // Objects that are equal share every field, so they hash alike.
        int result = uid != null ? uid.hashCode() : 0;
        result = 31 * result + age;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (gender != null ? gender.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (imageURL != null ? imageURL.hashCode() : 0);
        return result;
    }
}
