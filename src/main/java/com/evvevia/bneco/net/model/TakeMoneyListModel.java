/*
 * Wraps a list of TakeMoneyModel entries; getList returns the stored reference, null until set.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class TakeMoneyListModel {

    private List<TakeMoneyModel> list;

    public List<TakeMoneyModel> getList() {
        return list;
    }

    public void setList(List<TakeMoneyModel> list) {
        this.list = list;
    }
}
