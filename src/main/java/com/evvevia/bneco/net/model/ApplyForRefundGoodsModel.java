/*
 * One goods line of a refund request: id, goods name, option name, image, paid price and quantity.
 */
package com.evvevia.bneco.net.model;

public class ApplyForRefundGoodsModel {

    private String id;
    private String goods_name;
    private String optionname;
    private String img;
    /**
     * Price and quantity are strings, so the caller must parse them before doing any arithmetic.
     */
    private String paid_price;
    private String qty;

    public String getId() {
        return id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getOptionname() {
        return optionname;
    }

    public String getImg() {
        return img;
    }

    public String getPaid_price() {
        return paid_price;
    }

    public String getQty() {
        return qty;
    }
}
