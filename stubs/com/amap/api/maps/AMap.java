// Stand-in for the AMap SDK (com.amap.api.maps.AMap): the map of a MapView. A map is a renderer, so nothing is
// drawn; this keeps what the app puts on it (markers, camera, settings, listeners). The user's own position
// (setMyLocationEnabled) comes from the location setting `stub.location` ("lat,lng,city"); without it no fix is
// reported.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap implements Marker.Owner {

    private static final String TAG = "AMap";
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 19f;

    public interface OnMarkerClickListener {
        /** true: the click is handled; false: the map centres on the marker. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private final Runnable locateTask = this::locate;

    AMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    @Override
    public void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    /** Takes every marker off the map. */
    public void clear() {
        markers.clear();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    void setCameraPosition(CameraPosition position) {
        cameraPosition = position;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style == null ? new MyLocationStyle() : style;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.onMyLocationChangeListener = listener;
    }

    /** Shows the user's own position: asks for a fix, reported to the listener on the main thread. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        handler.removeCallbacks(locateTask);
        if (enabled) {
            handler.post(locateTask);
        }
    }

    /** The map's view is gone: no more fixes. */
    void destroy() {
        myLocationEnabled = false;
        handler.removeCallbacks(locateTask);
        markers.clear();
    }

    private void locate() {
        if (!myLocationEnabled) {
            return;
        }
        Location location = readLocationSetting();
        if (location == null) {
            Log.w(TAG, "no location available (setting stub.location is not set)");
            return;
        }
        if (myLocationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_LOCATE) {
            moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
        if (onMyLocationChangeListener != null) {
            onMyLocationChangeListener.onMyLocationChange(location);
        }
    }

    /** The position named by `stub.location` ("lat,lng[,city]"), or null. */
    private static Location readLocationSetting() {
        String value = System.getProperty("stub.location");
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        if (parts.length < 2) {
            return null;
        }
        try {
            Location location = new Location("lbs");
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setTime(System.currentTimeMillis());
            return location;
        } catch (NumberFormatException e) {
            Log.w(TAG, "stub.location is not \"lat,lng,city\": " + value);
            return null;
        }
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
