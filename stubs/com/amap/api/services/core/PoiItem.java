// Stand-in for the AMap search SDK (com.amap.api.services.core.PoiItem): a place of interest (point, title, snippet;
// its id is not kept).
package com.amap.api.services.core;

public class PoiItem {

    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
