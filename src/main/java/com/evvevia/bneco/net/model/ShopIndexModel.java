/*
 * Holds one page of a shop index: a page number, the item list, ad banners, categories, hot goods,
 * a list of user image strings and a sales status block. page and list have no getters, while the
 * other parts are read through getters. Within ListBean only is_collect and is_attention can be
 * set, so those two values are the only state a caller changes in place.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class ShopIndexModel {

    // GTurnPage 通过反射读取
    private int page;
    private List<ListBean> list;
    private List<AdBean> ad;
    private List<CategoryModel> category;
    private List<HotListBean> hot_list;
    private List<String> user_img;
    private SalesStatusBean sales_status;

    public List<AdBean> getAd() {
        return ad;
    }

    public List<CategoryModel> getCategory() {
        return category;
    }

    public List<HotListBean> getHot_list() {
        return hot_list;
    }

    public List<String> getUser_img() {
        return user_img;
    }

    public SalesStatusBean getSales_status() {
        return sales_status;
    }

    public static class SalesStatusBean {

        private String type_3;

        public String getType_3() {
            return type_3;
        }
    }

    public static class HotListBean {

        /**
         * goodsid is an int here, whereas ListBean.id is a String, so matching a hot item to a
         * list item needs a conversion.
         */
        private int goodsid;
        private String goods_name;

        public int getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(int goodsid) {
            this.goodsid = goodsid;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }
    }

    public static class ListBean {

        private String id;
        private String seller_id;
        private String name;
        private String img;
        private String city_name;
        private String sales_name;
        private String sales_type;
        /**
         * All three prices are kept as the strings received, so any arithmetic or comparison must
         * parse them first.
         */
        private String paid_price;
        private String virtual_price;
        private String seller_price;
        /**
         * pay_number and ev_rate are strings as well, and no numeric range is enforced on them
         * here.
         */
        private String pay_number;
        private String ev_rate;
        private String is_collect;
        private String is_attention;

        public String getId() {
            return id;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getSales_name() {
            return sales_name;
        }

        public String getSales_type() {
            return sales_type;
        }

        public String getPaid_price() {
            return paid_price;
        }

        public String getVirtual_price() {
            return virtual_price;
        }

        public String getSeller_price() {
            return seller_price;
        }

        public String getPay_number() {
            return pay_number;
        }

        public String getEv_rate() {
            return ev_rate;
        }

        public String getIs_collect() {
            return is_collect;
        }

        /**
         * Setters exist only for is_collect and is_attention, so a caller can change these values
         * without reloading the page; both stay strings, and the caller chooses the value it
         * writes.
         */
        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getIs_attention() {
            return is_attention;
        }

        public void setIs_attention(String is_attention) {
            this.is_attention = is_attention;
        }
    }
}
