// Stand-in for play-services-maps' CameraUpdate (it replaces the served class in the build): a
// new target and zoom for the camera of the GoogleMap stand-in.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    private final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }

    CameraPosition apply(CameraPosition camera) {
        return new CameraPosition(position.target, position.zoom, camera.tilt, camera.bearing);
    }
}
