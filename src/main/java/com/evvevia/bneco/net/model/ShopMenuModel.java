/*
 * Holds a category list and a ListBean wrapper whose inner list carries the GoodsDetailModel
 * entries, so the goods sit one level deeper than the categories.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class ShopMenuModel {

    private List<CategoryModel> category;
    private ListBean list;

    public List<CategoryModel> getCategory() {
        return category;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private List<GoodsDetailModel> list;

        public List<GoodsDetailModel> getList() {
            return list;
        }
    }
}
