/*
 * Holds one page of sellers, each a ListBeanX with seller details and its own list of ListBean
 * goods, along with ads and two category lists. page and list have no getters, while ad, category
 * and category2 do. Both category lists use CategoryModel, so the type alone does not tell them
 * apart.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class TourListModel {

    // GTurnPage 通过反射读取
    private int page;
    private List<ListBeanX> list;
    private List<AdBean> ad;
    private List<CategoryModel> category;
    private List<CategoryModel> category2;

    public List<AdBean> getAd() {
        return ad;
    }

    public List<CategoryModel> getCategory() {
        return category;
    }

    public List<CategoryModel> getCategory2() {
        return category2;
    }

    public static class ListBeanX {

        private String seller_id;
        private String nick;
        private String img;
        /**
         * ev_good_count, ev_rate and ways are strings as received, so counts and rates need
         * parsing before use.
         */
        private String ev_good_count;
        private String ev_rate;
        private String city_name;
        private String category_name;
        private String ways;
        /**
         * Goods are nested per seller, so building a flat goods list means walking each ListBeanX
         * and then its list in turn.
         */
        private List<ListBean> list;

        public String getSeller_id() {
            return seller_id;
        }

        public String getNick() {
            return nick;
        }

        public String getImg() {
            return img;
        }

        public String getEv_good_count() {
            return ev_good_count;
        }

        public String getEv_rate() {
            return ev_rate;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getWays() {
            return ways;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String name;
            private String img;
            /**
             * paid_price and seller_price are strings, like the prices in ShopIndexModel's
             * ListBean.
             */
            private String paid_price;
            private String seller_price;
            private String sales_type;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public String getPaid_price() {
                return paid_price;
            }

            public String getSeller_price() {
                return seller_price;
            }

            public String getSales_type() {
                return sales_type;
            }
        }
    }
}
