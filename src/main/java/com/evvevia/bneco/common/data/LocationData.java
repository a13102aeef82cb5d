/*
 * Persists the last known latitude, longitude, city id and city name as strings in a preferences
 * store through MPreferencesUtil, using static getters and setters only.
 */
package com.evvevia.bneco.common.data;

import android.content.Context;

import com.evvevia.mutils.MPreferencesUtil;

public class LocationData {
    //纬度
    private final static String KEY_LOCATION_LAT = "key_location_lat";
    //经度
    private final static String KEY_LOCATION_LNG = "key_location_lng";
    //城市id
    private final static String KEY_LOCATION_CITY_ID = "key_location_city_id";
    //城市名称
    private final static String KEY_LOCATION_CITY_NAME = "key_location_city_name";

    /**
     * Private, so the class is used only through its static methods.
     */
    private LocationData() {
    }

    public static String getLat(Context context) {
        // Coordinates are kept as text; before any setLat the default 0.0 is returned, which
        // callers cannot tell apart from a real zero.
        return MPreferencesUtil.getInstance(context).getValue(KEY_LOCATION_LAT, "0.0");
    }

    public static void setLat(Context context, String lat) {
        MPreferencesUtil.getInstance(context).setValue(KEY_LOCATION_LAT, lat);
    }

    public static String getLng(Context context) {
        return MPreferencesUtil.getInstance(context).getValue(KEY_LOCATION_LNG, "0.0");
    }

    public static void setLng(Context context, String lng) {
        MPreferencesUtil.getInstance(context).setValue(KEY_LOCATION_LNG, lng);
    }

    public static String getCityId(Context context) {
        // Empty string until a city id has been saved.
        return MPreferencesUtil.getInstance(context).getValue(KEY_LOCATION_CITY_ID, "");
    }

    public static void setCityId(Context context, String cityId) {
        MPreferencesUtil.getInstance(context).setValue(KEY_LOCATION_CITY_ID, cityId);
    }

    public static String getCityName(Context context) {
        // Before any city is saved, this returns a locating-in-progress placeholder instead of a
        // name.
        return MPreferencesUtil.getInstance(context).getValue(KEY_LOCATION_CITY_NAME, "定位中...");
    }

    public static void setCityName(Context context, String cityName) {
        MPreferencesUtil.getInstance(context).setValue(KEY_LOCATION_CITY_NAME, cityName);
    }
}
