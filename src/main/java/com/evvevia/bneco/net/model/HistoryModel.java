/*
 * Holds a list of history entries, each a read-only record of a goods item with its seller, price,
 * text, city, category and rating fields. Every field in an entry is a String, including the ids
 * and the counts.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class HistoryModel {

    private List<HistoryItemModel> list;

    /**
     * Uses several of the same field names as GoodsDetailModel, such as seller_id, paid_price,
     * ev_good_count and ev_rate. The two classes are unrelated types, though, so one cannot be
     * passed where the other is expected.
     */
    public static class HistoryItemModel {

        private String id;
        private String seller_id;
        private String img;
        private String name;
        private String nick;
        private String paid_price;
        private String remark;
        private String city_name;
        private String category_name;
        private String ev_good_count;
        private String ev_rate;
        private String ways;

        public String getId() {
            return id;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getNick() {
            return nick;
        }

        public String getPaid_price() {
            return paid_price;
        }

        public String getRemark() {
            return remark;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getEv_good_count() {
            return ev_good_count;
        }

        public String getEv_rate() {
            return ev_rate;
        }

        public String getWays() {
            return ways;
        }
    }
}
