// Stand-in for the AMap SDK (com.amap.api.maps.model.BitmapDescriptorFactory): makes marker images.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /** The map's own marker image. */
    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(null);
    }

    /** A marker image taken from a view (laid out at its wanted size; a view of no size gives no image). */
    public static BitmapDescriptor fromView(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        view.layout(0, 0, width, height);
        if (width <= 0 || height <= 0) {
            return new BitmapDescriptor(null);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }
}
