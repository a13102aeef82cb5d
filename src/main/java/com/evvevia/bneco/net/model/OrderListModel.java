/*
 * Holds a page number and a list of OrderDetailModel entries; only the list has a getter.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class OrderListModel {

    // OrderItemImpl 通过反射读取
    private int page;
    private List<OrderDetailModel> list;

    public List<OrderDetailModel> getList() {
        return list;
    }
}
