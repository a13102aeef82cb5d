// Stand-in for the AMap SDK (com.amap.api.maps.UiSettings): the map's own controls (none are drawn here).
package com.amap.api.maps;

public final class UiSettings {

    UiSettings() {
    }

    /** Where the zoom buttons sit. */
    public void setZoomPosition(int zoomPosition) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
