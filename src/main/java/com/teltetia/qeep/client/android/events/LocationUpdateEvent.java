/*
 * Holds an optional LocationRto together with a location type string, both set only through the
 * constructor.
 */
package com.teltetia.qeep.client.android.events;

import com.teltetia.qeep.client.android.model.rto.LocationRto;

public class LocationUpdateEvent {

    private String locationType = null;
    private LocationRto locationRto = null;

    /**
     * Leaves both fields null, so readers of either getter must handle null.
     */
    public LocationUpdateEvent() {
    }

    public LocationUpdateEvent(LocationRto locationRto, String locationType) {
        this.locationRto = locationRto;
        this.locationType = locationType;
    }

    public String getLocationType() {
        return locationType;
    }

    public LocationRto getLocationRto() {
        return locationRto;
    }
}
