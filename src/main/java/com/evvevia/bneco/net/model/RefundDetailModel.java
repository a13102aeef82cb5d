/*
 * Describes one refund: a data block with status, type, price, times, reason, number and reply; a
 * seller block with seller id and nick; and a goods list. Each part comes back through its getter
 * and is null when it was never set.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class RefundDetailModel {

    private RefundDataBean refundData;
    private SellerInfoBean sellerInfo;
    private List<GoodslistBean> goodslist;

    public RefundDataBean getRefundData() {
        return refundData;
    }

    public SellerInfoBean getSellerInfo() {
        return sellerInfo;
    }

    public List<GoodslistBean> getGoodslist() {
        return goodslist;
    }

    public static class RefundDataBean {

        /**
         * Every refund value is a string, refund_price included, so amounts must be parsed before
         * comparing them with an order total.
         */
        private String status;
        private String refundtype;
        private String refund_price;
        private String refundtime;
        private String reason;
        private String refundno;
        private String create_date;
        private String reply;

        public String getStatus() {
            return status;
        }

        public String getRefundtype() {
            return refundtype;
        }

        public String getRefund_price() {
            return refund_price;
        }

        public String getRefundtime() {
            return refundtime;
        }

        public String getReason() {
            return reason;
        }

        public String getRefundno() {
            return refundno;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getReply() {
            return reply;
        }
    }

    public static class SellerInfoBean {

        private String seller_id;
        private String nick;

        public String getSeller_id() {
            return seller_id;
        }

        public String getNick() {
            return nick;
        }
    }

    /**
     * Adds nothing to OrderDetailModel.ListBean, so each refund goods entry has the same fields,
     * getters, MultiItemEntity parent and Serializable support as an order item.
     */
    public static class GoodslistBean extends OrderDetailModel.ListBean {
    }
}
