/*
 * Refund data: a total price string and a list whose element type T is picked by the caller.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class ApplyForRefundModel<T> {

    private String price;
    private List<T> list;

    public String getPrice() {
        return price;
    }

    public List<T> getList() {
        return list;
    }
}
