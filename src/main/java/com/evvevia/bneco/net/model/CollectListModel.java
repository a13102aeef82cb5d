/*
 * A page number plus a list of collected items.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class CollectListModel {

    private int page;
    private List<CollectItemModel> list;

    /**
     * One collected item: id, seller_id, img, name, nick, paid_price and category_name. All of
     * these are strings, so the price must be parsed before any arithmetic.
     */
    public static class CollectItemModel {

        private String id;
        private String seller_id;
        private String img;
        private String name;
        private String nick;
        private String paid_price;
        private String category_name;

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

        public String getCategory_name() {
            return category_name;
        }
    }
}
