// Stand-in for the maker's location library on the AMap (Gaode) location device (com.mrmo.mlocationlib.MLocationGaode).
// There is no location device here: the position and city are the ones named by the setting `stub.location`
// ("lat,lng,city"); without it, the listener is told that no location is available.
package com.mrmo.mlocationlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MLocationGaode implements MLocationAble {

    public static final String SETTING = "stub.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MLocationListener listener;
    private boolean started;
    private final Runnable locateTask = this::locate;

    public MLocationGaode(Context context) {
    }

    @Override
    public void setMLocationLister(MLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        started = true;
        handler.removeCallbacks(locateTask);
        handler.post(locateTask);
    }

    @Override
    public void stop() {
        started = false;
        handler.removeCallbacks(locateTask);
    }

    @Override
    public void destroy() {
        stop();
        listener = null;
    }

    private void locate() {
        if (!started || listener == null) {
            return;
        }
        String value = System.getProperty(SETTING);
        MLocationModel model = parse(value);
        if (model == null) {
            listener.onLocationFailed(value == null
                    ? "定位失败：没有可用的位置（未设置 " + SETTING + "）"
                    : "定位失败：" + SETTING + " 不是 \"lat,lng,city\"：" + value);
            return;
        }
        listener.onLocation(model);
    }

    /** "lat,lng,city" -> a fix, or null. */
    private static MLocationModel parse(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",", 3);
        if (parts.length < 3) {
            return null;
        }
        try {
            return new MLocationModel(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                    parts[2].trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
