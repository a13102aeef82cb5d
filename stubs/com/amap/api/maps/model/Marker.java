// Stand-in for the AMap SDK (com.amap.api.maps.model.Marker): a marker kept by an AMap.
package com.amap.api.maps.model;

public final class Marker {

    /** What removes a marker from the map that keeps it. */
    public interface Owner {
        void removeMarker(Marker marker);
    }

    private final Owner owner;
    private final String title;

    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        this.title = options.getTitle();
    }

    public String getTitle() {
        return title;
    }

    /** Takes the marker off its map. */
    public void remove() {
        owner.removeMarker(this);
    }
}
