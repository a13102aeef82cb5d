// Stand-in for the maker's location library (com.mrmo.mlocationlib.MLocationAble): a location source.
package com.mrmo.mlocationlib;

public interface MLocationAble {

    void setMLocationLister(MLocationListener listener);

    /** Starts locating; the fix (or the failure) is reported to the listener on the main thread. */
    void start();

    /** Stops locating; nothing more is reported. */
    void stop();

    /** Stops and lets go of the listener; the source is not used again. */
    void destroy();
}
