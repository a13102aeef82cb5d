package com.evvevia.bneco.net.model;

import java.util.List;

public class ResSellerListModel {

    // read by GTurnPage through reflection
    private int page;
    private List<SellerInfoModel> list;
}
