// Stand-in for play-services-maps' MapView (it replaces the served class in the build: the real
// one draws through the Maps module of Google Play services, which is not on this device). A plain
// map without tiles: a finger drag pans the camera, and the my-location button moves it to the
// device's last known location. getMapAsync hands over the GoogleMap on the main thread.
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.gms.maps.model.LatLng;

public class MapView extends FrameLayout {

    private GoogleMap map;
    private final ImageButton myLocationButton;
    private float lastX;
    private float lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(0xffe8e4da);
        myLocationButton = new ImageButton(context);
        myLocationButton.setImageResource(android.R.drawable.ic_menu_mylocation);
        myLocationButton.setContentDescription("My Location");
        myLocationButton.setVisibility(View.GONE);
        myLocationButton.setOnClickListener(v -> moveToDevice());
        addView(myLocationButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void onCreate(Bundle savedInstanceState) {
        if (map == null) {
            map = new GoogleMap(this);
        }
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** The button shows while the map shows the device's location and its button is enabled. */
    void updateMyLocationButton() {
        myLocationButton.setVisibility(map.myLocationEnabled && map.getUiSettings().myLocationButtonEnabled ? View.VISIBLE : View.GONE);
    }

    private void moveToDevice() {
        LocationManager manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        Location l = null;
        for (String provider : manager.getProviders(true)) {
            Location p = manager.getLastKnownLocation(provider);
            if (p != null && (l == null || p.getTime() > l.getTime())) l = p;
        }
        if (l != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(l.getLatitude(), l.getLongitude()), map.getCameraPosition().zoom));
        }
    }

    /** A drag pans the camera by as many degrees as the map shows in that many pixels at its zoom. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (map == null) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                map.moveStarted(1);     // REASON_GESTURE
                break;
            case MotionEvent.ACTION_MOVE:
                map.pan(lastX - e.getX(), e.getY() - lastY, getResources().getDisplayMetrics().density);
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                map.idle();
                break;
            default:
                break;
        }
        return true;
    }
}
