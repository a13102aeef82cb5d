/*
 * Holds the data for building an order: a type and pay type, an address and seller info, groups of
 * line items, three selectable option lists and two lists of money entries. Line items extend
 * ShoppingCartModel.GoodsBean and add many setters, so callers write per-item choices back into
 * them, such as post, insurance, discount and their ids and prices, a note, and totals. The option
 * lists share SendListBean, whose select flag is the only thing they let a caller change.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class MakeOrderModel {

    private String type;
    private String pay_type;
    private AddressModel.ListBean address;
    private SellerInfoModel seller_info;
    private List<ListBeanX> list;
    private List<SendListBean> sendList;
    private List<SafeTypeBean> safe_type;
    private List<CouponListBean> coupon_list;
    private List<CutMoneyBean> cut_money_arr;
    private List<CutMoneyBean> cut_money_arr2;

    public String getType() {
        return type;
    }

    public String getPay_type() {
        return pay_type;
    }

    /**
     * Reuses AddressModel.ListBean and SellerInfoModel as they are, so any change to those classes
     * changes the shape of this object too.
     */
    public AddressModel.ListBean getAddress() {
        return address;
    }

    public SellerInfoModel getSeller_info() {
        return seller_info;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public List<SendListBean> getSendList() {
        return sendList;
    }

    public List<SafeTypeBean> getSafe_type() {
        return safe_type;
    }

    public List<CouponListBean> getCoupon_list() {
        return coupon_list;
    }

    public List<CutMoneyBean> getCut_money_arr() {
        return cut_money_arr;
    }

    public List<CutMoneyBean> getCut_money_arr2() {
        return cut_money_arr2;
    }

    /**
     * One group of line items with its own id, seller id, seller name and a total_qty kept as
     * text. The group total is not computed from its items here, so it can disagree with them once
     * items change.
     */
    public static class ListBeanX {

        private String id;
        private String seller_id;
        private String seller_name;
        private String total_qty;
        private List<ListBean> list;

        public String getId() {
            return id;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public String getTotal_qty() {
            return total_qty;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Extends ShoppingCartModel.GoodsBean with order fields whose setters store choices per
         * item. For example, setPost, setPostId and setPostPrice together record one delivery
         * choice, and setTotal or setTotal_price record a recomputed total. Nothing links these
         * fields, so keeping a name, its id and its price consistent is the caller's job.
         */
        public static class ListBean extends ShoppingCartModel.GoodsBean {

            private String type;
            private String pay_type;
            private String goods_name;
            private String optionname;
            private String qty;
            private String total;
            private String total_price;
            private String note;
            private String post;
            private String postId;
            private String postPrice;
            private String insurance;
            private String insuranceId;
            private String insurancePrice;
            private String discount;
            private String discountId;
            private String discountPrice;
            private String serverTime;
            private String serverTimeId;

            /**
             * This type and pay_type belong to the item and are separate from the outer class's
             * fields of the same names, so setting one does not change the other.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getPay_type() {
                return pay_type;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getOptionname() {
                return optionname;
            }

            /**
             * qty has only a getter, while total and total_price have setters. A caller
             * recomputing totals reads qty and must parse it, handling null or non-numeric text.
             */
            public String getQty() {
                return qty;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getTotal_price() {
                return total_price;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getPost() {
                return post;
            }

            public void setPost(String post) {
                this.post = post;
            }

            public String getPostId() {
                return postId;
            }

            public void setPostId(String postId) {
                this.postId = postId;
            }

            public String getPostPrice() {
                return postPrice;
            }

            public void setPostPrice(String postPrice) {
                this.postPrice = postPrice;
            }

            public String getInsurance() {
                return insurance;
            }

            public void setInsurance(String insurance) {
                this.insurance = insurance;
            }

            public String getInsuranceId() {
                return insuranceId;
            }

            public void setInsuranceId(String insuranceId) {
                this.insuranceId = insuranceId;
            }

            public String getInsurancePrice() {
                return insurancePrice;
            }

            public void setInsurancePrice(String insurancePrice) {
                this.insurancePrice = insurancePrice;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getDiscountId() {
                return discountId;
            }

            public void setDiscountId(String discountId) {
                this.discountId = discountId;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(String discountPrice) {
                this.discountPrice = discountPrice;
            }

            public String getServerTime() {
                return serverTime;
            }

            public void setServerTime(String serverTime) {
                this.serverTime = serverTime;
            }

            public void setServerTimeId(String serverTimeId) {
                this.serverTimeId = serverTimeId;
            }
        }
    }

    /**
     * A selectable option with id, name and price as text. select starts false and setSelect
     * changes only this entry, so keeping one choice per list is the caller's task.
     */
    public static class SendListBean {

        private String id;
        private String name;
        private String price;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * SafeTypeBean and CouponListBean add no members; they behave as SendListBean, with their own
     * types for the safe_type and coupon_list lists.
     */
    public static class SafeTypeBean extends SendListBean {
    }

    public static class CouponListBean extends SendListBean {
    }

    /**
     * type is an int that reads 0 when never set, while money is text and needs parsing before any
     * arithmetic.
     */
    public static class CutMoneyBean {

        private int type;
        private String money;
        private String title;

        public int getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }

        public String getTitle() {
            return title;
        }
    }
}
