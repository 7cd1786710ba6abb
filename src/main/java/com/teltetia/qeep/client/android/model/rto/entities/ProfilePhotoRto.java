/*
 * Describes one profile photo by its id, url and placeholder and locked flags, filled by Gson from
 * the JSON keys and moved through Parcels by Parceler.
 */
package com.teltetia.qeep.client.android.model.rto.entities;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ProfilePhotoRto {

	@SerializedName("id")
	public int id;
	@SerializedName("url")
	public String url;
	@SerializedName("placeholder")
	public boolean placeholder;
	@SerializedName("locked")
	public boolean locked;

	public ProfilePhotoRto() {
	}
	public boolean isPlaceholder() {
		return placeholder;
	}

	public String getUrl() {
		return url;
	}

	public void updateWith(ProfilePhotoRto profilePhoto) {
		// Copies id, url and placeholder from the given photo; locked keeps its current value.
		id = profilePhoto.id;
		url = profilePhoto.url;
		placeholder = profilePhoto.placeholder;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null) return false;
		if (!(o instanceof ProfilePhotoRto)) return false;

		ProfilePhotoRto that = (ProfilePhotoRto) o;

		// Two photos are equal only when id, url, placeholder and locked all match, with two null
		// urls counting as equal.
		if (id != that.id) return false;
		return (url == null ? that.url == null : url.equals(that.url))
				&& placeholder == that.placeholder
				&& locked == that.locked;
	}
}
