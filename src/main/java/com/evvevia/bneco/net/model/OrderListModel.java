package com.evvevia.bneco.net.model;

import java.util.List;

public class OrderListModel {

    // read by OrderItemImpl through reflection
    private int page;
    private List<OrderDetailModel> list;

    public List<OrderDetailModel> getList() {
        return list;
    }
}
