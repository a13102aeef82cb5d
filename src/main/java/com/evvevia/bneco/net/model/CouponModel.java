/*
 * One coupon with an id, title, amount, rule2 text, over_date and status, all strings.
 */
package com.evvevia.bneco.net.model;

import java.io.Serializable;

/**
 * Serializable, so a coupon can be written through Java serialization; every field is a String,
 * which is itself Serializable.
 */
public class CouponModel implements Serializable {

    private String coupon_id;
    private String title;
    private String amount;
    private String rule2;
    private String over_date;
    private String status;

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getRule2() {
        return rule2;
    }

    public String getOver_date() {
        return over_date;
    }

    public String getStatus() {
        return status;
    }
}
