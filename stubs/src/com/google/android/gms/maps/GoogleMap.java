// Stand-in for play-services-maps' GoogleMap (it replaces the served class in the build): the
// camera of a MapView stand-in, its markers and the camera listeners. A camera change from code
// reports start and move at once and idle afterwards on the main thread, as the real map does.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

    private final MapView view;
    private final UiSettings uiSettings;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    boolean myLocationEnabled;
    private OnCameraMoveStartedListener moveStartedListener;
    private OnCameraMoveListener moveListener;
    private OnCameraMoveCanceledListener moveCanceledListener;
    private OnCameraIdleListener idleListener;

    GoogleMap(MapView view) {
        this.view = view;
        this.uiSettings = new UiSettings(view);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        moveStarted(3);         // REASON_DEVELOPER_ANIMATION
        camera = update.apply(camera);
        if (moveListener != null) moveListener.onCameraMove();
        new Handler(Looper.getMainLooper()).post(this::idle);
    }

    /**
     * The library draws the marker on the map; this stub only builds one from the options'
     * position and ignores the other options.
     */
    public Marker addMarker(MarkerOptions options) {
        return new Marker(options.getPosition());
    }

    /**
     * No location permission is checked here, whereas the library throws a SecurityException when
     * it is missing.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.updateMyLocationButton();
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        moveListener = listener;
    }

    /**
     * The listener is stored but never called, while the library calls it when a camera move is
     * interrupted.
     */
    public void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener listener) {
        moveCanceledListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    void moveStarted(int reason) {
        if (moveStartedListener != null) moveStartedListener.onCameraMoveStarted(reason);
    }

    /** Moves the camera by that many pixels (dp = px / density) right and up. */
    void pan(float dx, float dy, float density) {
        double degreesPerDp = 360.0 / (256.0 * Math.pow(2, camera.zoom));
        double lat = Math.max(-85, Math.min(85, camera.target.latitude + dy / density * degreesPerDp * Math.cos(Math.toRadians(camera.target.latitude))));
        double lng = camera.target.longitude + dx / density * degreesPerDp;
        camera = new CameraPosition(new LatLng(lat, (lng + 540) % 360 - 180), camera.zoom, camera.tilt, camera.bearing);
        if (moveListener != null) moveListener.onCameraMove();
    }

    void idle() {
        if (idleListener != null) idleListener.onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveCanceledListener {
        void onCameraMoveCanceled();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }
}
