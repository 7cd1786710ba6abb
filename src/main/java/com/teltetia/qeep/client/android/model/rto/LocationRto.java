/*
 * Carries a position and optional address details as JSON. It is built either from an Android
 * Location or from all eight values given one by one. Constants name two location types and one
 * provider value.
 */
package com.teltetia.qeep.client.android.model.rto;

import android.location.Location;

import com.google.gson.annotations.SerializedName;

public class LocationRto {

    public static final String LOCATION_TYPE_HOME = "home";
    public static final String LOCATION_TYPE_LAST = "last";
    public static final String PROVIDER_USER = "userProfile";

    @SerializedName("latitude")
    private double latitude = 0.0;
    @SerializedName("longitude")
    private double longitude = 0.0;
    @SerializedName("city")
    private String city;
    @SerializedName("postal_code")
    private String postalCode;
    @SerializedName("street_name")
    private String streetName;
    @SerializedName("country")
    private String country;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("provider")
    private String provider;

    /**
     * Only latitude, longitude and provider are copied; city, postal code, street, country and
     * country code stay null.
     */
    public LocationRto(final Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        provider = location.getProvider();
    }

    /**
     * Sets all eight fields exactly as given, with no checks on coordinate ranges or on nulls.
     */
    public LocationRto(final double latitude, final double longitude, final String city, final String postalCode,
                       final String streetName, final String country, final String countryCode, final String provider) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.postalCode = postalCode;
        this.streetName = streetName;
        this.country = country;
        this.countryCode = countryCode;
        this.provider = provider;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }
}
