// Stand-in for the AMap SDK (com.amap.api.maps.model.MyLocationStyle): how the map shows and follows the user's
// own position.
package com.amap.api.maps.model;

public final class MyLocationStyle {

    /** Locate once and show the point, leaving the camera where it is. */
    public static final int LOCATION_TYPE_SHOW = 0;
    /** Locate once, show the point and move the camera to it. */
    public static final int LOCATION_TYPE_LOCATE = 1;

    private int myLocationType = LOCATION_TYPE_LOCATE;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    /** Time between two fixes in ms (for continuous types; both types here locate once). */
    public MyLocationStyle interval(long interval) {
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
