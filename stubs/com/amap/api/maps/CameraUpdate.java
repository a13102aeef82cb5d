// Stand-in for the AMap SDK (com.amap.api.maps.CameraUpdate): a change of the camera, made by CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng target;
    private final float zoom;

    /** target null: keep the target; zoom NaN: keep the zoom. */
    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = Float.isNaN(zoom) ? current.zoom : AMap.clampZoom(zoom);
        return new CameraPosition(newTarget, newZoom);
    }
}
