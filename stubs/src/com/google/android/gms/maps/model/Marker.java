// Stand-in for play-services-maps' Marker (it replaces the served class in the build): a marker of
// the GoogleMap stand-in, at a position.
package com.google.android.gms.maps.model;

public final class Marker {

    private LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
