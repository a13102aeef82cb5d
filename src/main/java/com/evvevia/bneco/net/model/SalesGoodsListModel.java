/*
 * Wraps a page number, a list of goods entries, an all string and a list of header tabs. Only all
 * and the headers have getters on the outer class. Each header carries time and status text plus a
 * select flag that starts false.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class SalesGoodsListModel {

    // GTurnPage 通过反射读取
    private int page;
    private List<ListBean> list;
    private String all;
    private List<HeaderBean> header;

    public String getAll() {
        return all;
    }

    public List<HeaderBean> getHeader() {
        return header;
    }

    /**
     * Nothing here picks a selected header, so keeping at most one header selected is up to
     * whoever calls setSelect.
     */
    public static class HeaderBean {

        private String id;
        private String name;
        private String time;
        private String status;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class ListBean {

        private String id;
        private String name;
        private String remark;
        private String img;
        private String paid_price;
        /**
         * paid_price, virtual_price and seller_price are three separate price strings; no parsing
         * or relation between them is enforced here.
         */
        private String virtual_price;
        private String seller_price;
        private String sales_type;
        private String conditions;
        private String pay_number;
        /**
         * number, number_2, number_3 and live_number are kept apart as strings; nothing here adds
         * or compares them.
         */
        private String number;
        private String number_2;
        private String number_3;
        private String live_number;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public String getImg() {
            return img;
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

        public String getSales_type() {
            return sales_type;
        }

        public String getConditions() {
            return conditions;
        }

        public String getPay_number() {
            return pay_number;
        }

        public String getNumber() {
            return number;
        }

        public String getNumber_2() {
            return number_2;
        }

        public String getNumber_3() {
            return number_3;
        }

        public String getLive_number() {
            return live_number;
        }
    }
}
