// Stand-in for the AMap SDK (com.amap.api.maps.UiSettings): the map's own controls (none are drawn here).
package com.amap.api.maps;

public final class UiSettings {

    private int zoomPosition;
    private boolean myLocationButtonEnabled;

    UiSettings() {
    }

    /** Where the zoom buttons sit. */
    public void setZoomPosition(int zoomPosition) {
        this.zoomPosition = zoomPosition;
    }

    public int getZoomPosition() {
        return zoomPosition;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
