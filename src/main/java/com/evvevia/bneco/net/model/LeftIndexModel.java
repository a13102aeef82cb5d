/*
 * Groups three separate lists of AdBean entries with two lists of CategoryModel entries, category
 * and service. All five are read-only and stay null when never set.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class LeftIndexModel {

    private List<AdBean> adList;
    private List<AdBean> adList2;
    private List<AdBean> adList3;
    private List<CategoryModel> category;
    private List<CategoryModel> service;

    public List<AdBean> getAdList() {
        return adList;
    }

    public List<AdBean> getAdList2() {
        return adList2;
    }

    public List<AdBean> getAdList3() {
        return adList3;
    }

    public List<CategoryModel> getCategory() {
        return category;
    }

    public List<CategoryModel> getService() {
        return service;
    }
}
