// Stand-in for the maker's location library (com.mrmo.mlocationlib): one position fix, with its city.
package com.mrmo.mlocationlib;

public class MLocationModel {

    private final double lat;
    private final double lng;
    private final String city;

    public MLocationModel(double lat, double lng, String city) {
        this.lat = lat;
        this.lng = lng;
        this.city = city;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getCity() {
        return city;
    }
}
