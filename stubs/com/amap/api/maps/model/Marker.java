// Stand-in for the AMap SDK (com.amap.api.maps.model.Marker): a marker kept by an AMap.
package com.amap.api.maps.model;

public final class Marker {

    /** What removes a marker from the map that keeps it. */
    public interface Owner {
        void removeMarker(Marker marker);
    }

    private final Owner owner;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;

    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon() == null ? BitmapDescriptorFactory.defaultMarker() : options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    /** Takes the marker off its map. */
    public void remove() {
        owner.removeMarker(this);
    }
}
