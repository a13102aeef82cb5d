// Stand-in for the AMap SDK (com.amap.api.maps.model.BitmapDescriptorFactory): makes marker images.
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /** The map's own marker image. */
    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor();
    }

    /** A marker image taken from a view. */
    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor();
    }
}
