// Stand-in for play-services-maps' UiSettings (it replaces the served class in the build): the
// map controls of a MapView stand-in; here the my-location button.
package com.google.android.gms.maps;

public final class UiSettings {

    private final MapView view;
    boolean myLocationButtonEnabled = true;

    UiSettings(MapView view) {
        this.view = view;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
        view.updateMyLocationButton();
    }
}
