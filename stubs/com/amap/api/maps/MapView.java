// Stand-in for the AMap SDK (com.amap.api.maps.MapView): a plain view holding an AMap. A map is a renderer, so
// nothing is drawn; the camera is kept across onSaveInstanceState / onCreate.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {

    private static final String STATE_LAT = "amap_camera_lat";
    private static final String STATE_LNG = "amap_camera_lng";
    private static final String STATE_ZOOM = "amap_camera_zoom";

    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap();
        }
        return map;
    }

    /** Restores the camera the map had when its state was saved. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_ZOOM)) {
            LatLng target = new LatLng(savedInstanceState.getDouble(STATE_LAT), savedInstanceState.getDouble(STATE_LNG));
            getMap().setCameraPosition(new CameraPosition(target, savedInstanceState.getFloat(STATE_ZOOM)));
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition position = getMap().getCameraPosition();
        outState.putDouble(STATE_LAT, position.target.latitude);
        outState.putDouble(STATE_LNG, position.target.longitude);
        outState.putFloat(STATE_ZOOM, position.zoom);
    }

    public void onDestroy() {
        if (map != null) {
            map.destroy();
        }
    }
}
