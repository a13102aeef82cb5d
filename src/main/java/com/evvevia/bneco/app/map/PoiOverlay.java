/*
 * Puts one map marker per POI on an AMap and keeps the returned markers so removeFromMap can take
 * them off again. Each marker's title, snippet and icon come from protected per-index hooks, so a
 * subclass can change them, for example the icon, without touching the loop.
 */
package com.evvevia.bneco.app.map;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图上的一组 POI 标记, 标记的标题和描述是 POI 的标题和描述
 */
public class PoiOverlay {
    private AMap aMap;
    private List<PoiItem> poiItems;
    /**
     * Only markers added through addToMap are tracked here. Calling addToMap twice without
     * removeFromMap tracks both sets, and removeFromMap then removes them all.
     */
    private List<Marker> markers = new ArrayList<>();

    public PoiOverlay(AMap aMap, List<PoiItem> poiItems) {
        this.aMap = aMap;
        this.poiItems = poiItems;
    }

    /**
     * 添加标记到地图
     */
    public void addToMap() {
        // The index is passed to the hooks rather than the PoiItem, so overrides look the item up
        // in poiItems by the same position.
        for (int i = 0; i < poiItems.size(); i++) {
            PoiItem poiItem = poiItems.get(i);
            MarkerOptions options = new MarkerOptions()
                    .position(new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()))
                    .title(getTitle(i))
                    .snippet(getSnippet(i))
                    .icon(getBitmapDescriptor(i));
            markers.add(aMap.addMarker(options));
        }
    }

    /**
     * 去掉地图上的标记
     */
    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        // Cleared after removal so a later removeFromMap does not touch markers that are already
        // gone.
        markers.clear();
    }

    protected BitmapDescriptor getBitmapDescriptor(int index) {
        return BitmapDescriptorFactory.defaultMarker();
    }

    protected String getTitle(int index) {
        return poiItems.get(index).getTitle();
    }

    protected String getSnippet(int index) {
        return poiItems.get(index).getSnippet();
    }
}
