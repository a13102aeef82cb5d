/*
 * Lists the options of a goods item alongside the item's image, prices and sales text. Each option
 * carries its own prices as text, an int stock and a select flag, and that flag is the only value
 * a caller can change.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class GoodsOptionsModel {

    private String img;
    private String paid_price;
    private String seller_price;
    private String sales_type;
    private String sales_name;
    private List<ListBean> list;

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

    public String getSales_name() {
        return sales_name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String name;
        private String img;
        private String productprice;
        private String marketprice;
        private int stock;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getProductprice() {
            return productprice;
        }

        public String getMarketprice() {
            return marketprice;
        }

        /**
         * stock is an int, so a value never set reads 0, which looks the same as an option with no
         * stock.
         */
        public int getStock() {
            return stock;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Starts false and changes only this option. Nothing here clears the other options, so
         * keeping a single selection is the caller's job.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
