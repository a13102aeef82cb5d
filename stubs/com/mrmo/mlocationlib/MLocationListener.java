// Stand-in for the maker's location library (com.mrmo.mlocationlib): what a location source reports.
package com.mrmo.mlocationlib;

public interface MLocationListener {

    /** A position fix. */
    void onLocation(MLocationModel model);

    /** No position is available; callers that only handle fixes get it in the log. */
    default void onLocationFailed(String msg) {
        android.util.Log.w("MLocation", msg);
    }
}
