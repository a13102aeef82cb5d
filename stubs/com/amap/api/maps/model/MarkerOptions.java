// Stand-in for the AMap SDK (com.amap.api.maps.model.MarkerOptions): what a marker to add looks like.
package com.amap.api.maps.model;

public final class MarkerOptions {

    private String title;

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public String getTitle() {
        return title;
    }
}
