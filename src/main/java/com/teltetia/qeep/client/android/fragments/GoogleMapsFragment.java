/*
 * Lets the user pick a point on a Google map and save it to the server as the "home" or "last"
 * location. The MapView is created in onCreateView and receives every lifecycle call; once the map
 * is ready, the camera moves to a locally stored location, or else to a home location fetched from
 * the API, and a marker is placed at the camera centre. Camera events keep the marker centred, and
 * when the camera settles the centre is reverse-geocoded into the button's text and tag. Pressing
 * the button sends the tagged location, posts update events and navigates back.
 */
package com.teltetia.qeep.client.android.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.BasePermissionActivity;
import com.teltetia.qeep.client.android.events.LocationUpdateEvent;
import com.teltetia.qeep.client.android.events.UserProfileUpdatedAndSavedEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.fragments.base.BaseBusFragment;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.UpNavigatable;
import com.teltetia.qeep.client.android.model.rto.LocationRto;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.ApiCallback;
import com.teltetia.qeep.client.android.utils.LocalPersistent;
import com.teltetia.qeep.client.android.utils.StaticMethods;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;
import retrofit2.Call;
import retrofit2.Response;

/**
 * PermissionsDispatcher generates GoogleMapsFragmentPermissionsDispatcher from this annotation;
 * that class requests location permission before enableGoogleMapsLocation runs and handles the
 * permission results.
 */
@RuntimePermissions
public class GoogleMapsFragment extends BaseBusFragment implements BackStackEntry, UpNavigatable, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveCanceledListener, GoogleMap.OnCameraIdleListener {

    private static final String KEY_PROFILE = "KEY_PROFILE";
    /**
     * The zoom used whenever the camera is centred on a stored or fetched location.
     */
    private static final int InitZoomLevel = 10;
    private static final int InitZoomLevelNoLocation = 1;
    private static final String KEY_LOCATION_TYPE = "KEY_LOCATION_TYPE";
    private static final String TAG = "GoogleMapsFragment";

    // CONTROLS

    MapView mapView;
    PrimaryButton addressView;
    /**
     * Set once getMapAsync delivers the map; the camera listeners are registered only at that
     * point.
     */
    GoogleMap googleMap;


    /**
     * "home" or "last" selects the initial camera target and the location type sent with the
     * update; submitAddress treats null as "last".
     */
    private String locationType;
    /**
     * Created when the camera is first positioned and moved back to the camera centre on each
     * camera event.
     */
    private Marker marker;


    public GoogleMapsFragment() {
    }

    /**
     * Values are stored in the arguments so they survive recreation; setup reads back only the
     * location type.
     */
    public static GoogleMapsFragment newInstance(final Parcelable profile, String locationType) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_PROFILE, profile);
        args.putString(KEY_LOCATION_TYPE, locationType);
        GoogleMapsFragment fragment = new GoogleMapsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_google_maps;
    }

    @Override
    protected void setup() {
        super.setup();
        // PARAMETERS
        final Bundle args = arguments();
        locationType = args.getString(KEY_LOCATION_TYPE);

    }

    @Override
    protected void bindViews(View v){
        super.bindViews(v);

        mapView = v.findViewById(R.id.map);
        addressView = v.findViewById(R.id.AddressView);
    }

    @Override
    protected void setupLayout() {
        setToolbarTitle(R.string.fragment_google_maps_title);
        // The button submits whatever location is currently held in its tag.
        addressView.setOnClickListener(v -> submitAddress());
    }

    @Override
    public void onResume() {
        if (mapView != null) {
            // Each fragment lifecycle callback is forwarded to the MapView, as the Maps SDK
            // requires for a MapView that is not inside a MapFragment.
            mapView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (mapView != null) {
            mapView.onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (mapView != null) {
            // The map is destroyed together with the view rather than the fragment, matching
            // onCreateView, where it is created.
            mapView.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after the base class has produced the view and passes the saved state on to the
        // MapView.
        initMap(savedInstanceState);

        return view;
    }

    private void initMap(final Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        // The map stays invisible until setupMap has issued the initial camera move, so the
        // default world view is not shown first.
        mapView.setVisibility(View.INVISIBLE);
        mapView.getMapAsync(this::setupMap);
    }

    private void setupMap(final GoogleMap googleMap) {
        this.googleMap = googleMap;
        final BaseActivity activity = activity();
        if (this.googleMap != null && activity != null) {
            this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            this.googleMap.setOnCameraMoveStartedListener(this);
            this.googleMap.setOnCameraMoveListener(this);
            this.googleMap.setOnCameraMoveCanceledListener(this);
            this.googleMap.setOnCameraIdleListener(this);

            // Runs enableGoogleMapsLocation once the location permissions are granted, asking for
            // them first if needed.
            GoogleMapsFragmentPermissionsDispatcher.enableGoogleMapsLocationWithPermissionCheck(GoogleMapsFragment.this);

            // Requests the latest map renderer; passing null means no callback is notified.
            MapsInitializer.initialize(activity, MapsInitializer.Renderer.LATEST, null);

            final LatLng lastKnownLocation = LocalPersistent.getInstance().getLastKnownLocation();

            // Any other locationType, including null, leaves the camera at the map's starting
            // position and places no marker.
            if("home".equals(locationType)){
                updateMapLocation(LocalPersistent.getInstance().getHomeLocation());
            } else if("last".equals(locationType)){
                updateMapLocation(lastKnownLocation);
            }

            if (mapView != null) {
                mapView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateMapLocation(final LatLng location) {
        // A null location, or exactly (0,0), counts as unknown and falls back to fetching the home
        // location from the API.
        if (location != null && (location.latitude != 0 || location.longitude != 0)) {
            CameraUpdate zoom = CameraUpdateFactory.newLatLngZoom(location, (location.longitude == 0 && location.latitude == 0) ? InitZoomLevelNoLocation : InitZoomLevel);
            googleMap.moveCamera(zoom);
            // The marker is added after the camera move, so it sits on the chosen target.
            marker = googleMap.addMarker(new MarkerOptions().position(getCameraCenter()).draggable(false));
        } else {
            zoomToDefaultHomeLocation();
        }

    }

    private void zoomToDefaultHomeLocation(){
        // Asynchronous request; the result is saved locally as the home location and then read
        // back as the camera target.
        Call<LocationRto> call = QeepApi.getApi().getLocation("home");
        call.enqueue(new ApiCallback<LocationRto>(this) {

            @Override
            public void onSuccess(final Call<LocationRto> call, final Response<LocationRto> response, final Map<String, String> headers, final LocationRto result) {
                if (result != null) {
                    LocalPersistent.getInstance().setHomeLocation(new LatLng(result.getLatitude(), result.getLongitude()));

                    final CameraPosition position = new CameraPosition.Builder()
                            .target(LocalPersistent.getInstance().getHomeLocation())
                            .zoom(InitZoomLevel)
                            .build();
                    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
                    marker = googleMap.addMarker(new MarkerOptions().position(getCameraCenter()).draggable(false));
                }
            }
        });
    }


    @SuppressLint("MissingPermission")
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void enableGoogleMapsLocation() {
        final BaseActivity activity = activity();
        // Permission is checked again through the activity before the my-location layer is
        // enabled; if a SecurityException is thrown, the layer stays off.
        if (googleMap != null && activity instanceof BasePermissionActivity && ((BasePermissionActivity) activity).hasLocationPermission()) {
            try {
                googleMap.setMyLocationEnabled(true);
            } catch (SecurityException ex) {
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to the generated dispatcher so that enableGoogleMapsLocation runs
        // once the request is granted.
        GoogleMapsFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private LatLng getCameraCenter() {
        // Copies the current camera target into a new LatLng.
        return new LatLng(googleMap.getCameraPosition().target.latitude, googleMap.getCameraPosition().target.longitude);
    }

    private void displayLocationString(LocationRto location) {
        if (location != null && addressView != null) {
            addressView.setTag(location);
            // Falls back to the country when the city is empty; getCity() must not return null
            // here.
            if(location.getCity().isEmpty()) {
                addressView.setText(getString(R.string.save_location, location.getCountry()));
            } else {
                addressView.setText(getString(R.string.save_location, location.getCity()));
            }

        }
    }

    public void submitAddress() {
        // Nothing is sent until a geocoded location is in the tag, which first happens when the
        // camera has settled at least once.
        if (!TextUtils.isEmpty(addressView.getText()) && addressView.getTag() != null) {

            if(locationType == null) {
                // A null location type defaults to "last" and is written back to the field, so the
                // success callback reads the same value.
                locationType = "last";
            }

            final LocationRto locationRto = (LocationRto) addressView.getTag();
            Call<Void> call = QeepApi.getApi().updateLocation(locationRto, locationType);
            call.enqueue(new ApiCallback<Void>(this) {

                @Override
                public void onSuccess(final Call<Void> call, final Response<Void> response, final Map<String, String> headers, final Void result) {
                    if (locationRto != null) {
                        // Each successful save posts a LocationUpdateEvent, and a home save also
                        // posts a profile-updated event; the screen then closes through back
                        // navigation.
                        EventBus.post(new LocationUpdateEvent(locationRto, locationType));
                        if(locationType.equals("home")){
                            EventBus.post(new UserProfileUpdatedAndSavedEvent());
                        }
                    }
                    BaseActivity activity = GoogleMapsFragment.this.activity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
            });
        }
    }

    @Override
    public void onCameraMove() {
        // Move start, move and cancel all move the marker back to the camera centre, so it stays
        // in the middle of the screen while the map pans.
        moveMarker();
    }

    @Override
    public void onCameraMoveStarted(final int i) {
        moveMarker();
    }

    @Override
    public void onCameraMoveCanceled() {
        moveMarker();
    }

    private void moveMarker() {
        if (marker != null) {
            marker.setPosition(getCameraCenter());
        }
    }

    @Override
    public void onCameraIdle() {
        // Reverse geocoding runs each time the camera stops, and its result replaces both the
        // button text and the tag that submitAddress sends.
        displayLocationString(StaticMethods.reverseGeoCoding(getContext(), getCameraCenter()));
    }

}
