/*
 * Models a cart as sellers, each a ListBeanX with a seller id, a seller name and its own list of
 * goods. ListBeanX and GoodsBean both extend MultiItemEntity, so seller rows and goods rows can
 * share one list adapter. Goods rows are ListBean instances, which extend GoodsBean and add a
 * name, option fields, a price, a quantity and two flags. A goods row therefore also carries its
 * own seller_id and seller_name, inherited from GoodsBean, alongside the ones on its parent
 * ListBeanX.
 */
package com.evvevia.bneco.net.model;

import com.evvevia.mandroidlib.adapter.base_recyclerview.MultiItemEntity;

import java.util.List;

public class ShoppingCartModel {

    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ListBeanX extends MultiItemEntity {

        private String seller_id;
        private String seller_name;
        private List<ListBean> list;

        public String getSeller_id() {
            return seller_id;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Inherits id, seller_id, seller_name, goodsid, img, paid_price and the end flag from
         * GoodsBean, and adds option, seller_price, sales_type, total and the select and edit
         * flags.
         */
        public static class ListBean extends GoodsBean {

            private String name;
            private String optionid;
            private String option_name;
            private String seller_price;
            private String sales_type;
            /**
             * total is an int with a setter, so a quantity change updates the row in place; no
             * range check is applied to it here.
             */
            private int total;
            /**
             * select and edit start false and change only through their setters.
             */
            private boolean select;
            private boolean edit;

            public String getName() {
                return name;
            }

            public String getOptionid() {
                return optionid;
            }

            public void setOptionid(String optionid) {
                this.optionid = optionid;
            }

            public String getOption_name() {
                return option_name;
            }

            public void setOption_name(String option_name) {
                this.option_name = option_name;
            }

            public String getSeller_price() {
                return seller_price;
            }

            public String getSales_type() {
                return sales_type;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public boolean isEdit() {
                return edit;
            }

            public void setEdit(boolean edit) {
                this.edit = edit;
            }
        }
    }

    /** 购物车与确认订单的列表项(商家节点或商品)共有的字段 */
    public static class GoodsBean extends MultiItemEntity {

        private String id;
        private String seller_id;
        private String seller_name;
        private String goodsid;
        private String img;
        private String paid_price;
        /**
         * end defaults to false. Among the GoodsBean fields only id, seller_id, seller_name and
         * end have setters, so goodsid, img and paid_price stay as received.
         */
        private boolean end;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public void setSeller_name(String seller_name) {
            this.seller_name = seller_name;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public String getImg() {
            return img;
        }

        public String getPaid_price() {
            return paid_price;
        }

        public boolean isEnd() {
            return end;
        }

        public void setEnd(boolean end) {
            this.end = end;
        }
    }
}
