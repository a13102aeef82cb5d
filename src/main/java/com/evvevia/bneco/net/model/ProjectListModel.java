/*
 * Wraps a page number, a list of entries and one ProjectBean header with title, content and image.
 * Only the header has a getter on the outer class; each list entry carries seller, category,
 * address and price strings.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class ProjectListModel {

    // GTurnPage 通过反射读取
    private int page;
    private List<ListBean> list;
    private ProjectBean project;

    public ProjectBean getProject() {
        return project;
    }

    public static class ProjectBean {

        private String title;
        private String content;
        private String img;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }
    }

    /**
     * Its fields overlap SellerInfoModel (seller_id, category_name, address, ways) and the goods
     * models (paid_price), but this type extends neither, so changes there do not reach it.
     */
    public static class ListBean {

        private String id;
        /**
         * type is a plain string; nothing here limits it to known values.
         */
        private String type;
        private String seller_id;
        private String seller_name;
        private String name;
        private String img;
        private String category_name;
        private String address;
        private String ways;
        private String paid_price;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getAddress() {
            return address;
        }

        public String getWays() {
            return ways;
        }

        public String getPaid_price() {
            return paid_price;
        }
    }
}
