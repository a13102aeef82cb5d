/*
 * Holds a page number and a list of welfare list items, with no getters or setters.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class VipWelfareItemModel {

    // GTurnPage 通过反射读取
    private int page;
    private List<VipWelfareModel.ListBeanX.ListBean> list;
}
