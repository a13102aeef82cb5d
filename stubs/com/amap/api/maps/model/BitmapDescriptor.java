// Stand-in for the AMap SDK (com.amap.api.maps.model.BitmapDescriptor): the image of a marker (a map is a renderer:
// no image is drawn here).
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
