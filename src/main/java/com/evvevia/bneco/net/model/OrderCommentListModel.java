/*
 * Wraps a list of OrderCommentItemModel entries with plain accessors; the list stays null until
 * setList is called.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class OrderCommentListModel {

    private List<OrderCommentItemModel> list;

    public List<OrderCommentItemModel> getList() {
        return list;
    }

    public void setList(List<OrderCommentItemModel> list) {
        this.list = list;
    }
}
