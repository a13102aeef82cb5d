package com.evvevia.bneco.net.model;

import java.util.List;

public class ShopCommentModel {

    // read by GTurnPage through reflection
    private int page;
    private List<SellerInfoModel.CommmentListBean.ListBean> list;
    private List<CategoryModel> category;

    public List<CategoryModel> getCategory() {
        return category;
    }
}
