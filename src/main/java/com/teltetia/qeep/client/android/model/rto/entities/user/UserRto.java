/*
 * Plain user record that Gson fills from JSON; @Parcel ties it to UserRto$$Parcelable, which reads
 * and writes its public fields directly, and Lombok adds a getter for each field.
 */
package com.teltetia.qeep.client.android.model.rto.entities.user;

import com.teltetia.qeep.client.android.model.rto.Gender;
import com.teltetia.qeep.client.android.domain.rto.Rto;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Getter;

@Parcel
public class UserRto implements Rto {

    @Getter
    @SerializedName("uid")
    public Long uid;
    @Getter
    public int age;
    @Getter
    @SerializedName("name")
    public String name;
    @Getter
    public Gender gender;
    @Getter
    @SerializedName("city_name")
    public String city;
    @Getter
    @SerializedName("image_url")
    public String imageURL;

    /**
     * Two distinct instances are equal only when uid, name, city, imageURL and gender are all
     * non-null on this object and equal the other's, and the ages match.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;

        if (this == obj) {
            result = true;
        } else if (null == obj) {
            result = false;
        } else if (!(obj instanceof UserRto)) {
            result = false;
        } else {
            UserRto o = (UserRto) obj;

            if ((uid != null) && (uid.equals(o.uid))) {
                if ((name != null) && (name.equals(o.name))) {
                    if ((city != null) && (city.equals(o.city))) {
                        if ((imageURL != null) && (imageURL.equals(o.imageURL))) {
                            if (age == o.age) {
                                if ((gender != null) && (gender.equals(o.gender))) {
                                    result = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Combines the six fields with multiplier 31, with null counting as 0; with only age 3
        // set, the steps give 3, 93, 2883, 89373, then 2770563.
        int result = (uid != null) ? uid.hashCode() : 0;
        result = 31 * result + age;
        result = 31 * result + ((name != null) ? name.hashCode() : 0);
        result = 31 * result + ((gender != null) ? gender.hashCode() : 0);
        result = 31 * result + ((city != null) ? city.hashCode() : 0);
        result = 31 * result + ((imageURL != null) ? imageURL.hashCode() : 0);
        return result;
    }
}
