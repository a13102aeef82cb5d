package com.evvevia.bneco.net.model;

import java.util.List;

public class VipWelfareItemModel {

    // read by GTurnPage through reflection
    private int page;
    private List<VipWelfareModel.ListBeanX.ListBean> list;
}
