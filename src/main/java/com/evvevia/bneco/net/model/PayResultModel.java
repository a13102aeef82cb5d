/*
 * Carries a payment outcome: order, status, message, amount, channel and share link as strings,
 * plus an AdBean and a list of GoodsDetailModel entries, next to a page number.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class PayResultModel {

    // GTurnPage 通过反射读取
    private int page;
    private String orderid;
    /**
     * status and amount are text; branching on one or doing arithmetic with the other needs a
     * comparison or parse first.
     */
    private String status;
    private String pay_message;
    private String amount;
    private String channel;
    private String share_url;
    private AdBean ad;
    private List<GoodsDetailModel> list;

    public String getOrderid() {
        return orderid;
    }

    public String getStatus() {
        return status;
    }

    public String getPay_message() {
        return pay_message;
    }

    public String getAmount() {
        return amount;
    }

    public String getChannel() {
        return channel;
    }

    public String getShare_url() {
        return share_url;
    }

    public AdBean getAd() {
        return ad;
    }

    public List<GoodsDetailModel> getList() {
        return list;
    }
}
