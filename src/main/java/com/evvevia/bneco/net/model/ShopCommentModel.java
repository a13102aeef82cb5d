/*
 * Holds one page of comment entries typed as SellerInfoModel's nested ListBean, plus a category
 * list; only category has a getter.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class ShopCommentModel {

    // GTurnPage 通过反射读取
    private int page;
    private List<SellerInfoModel.CommmentListBean.ListBean> list;
    private List<CategoryModel> category;

    public List<CategoryModel> getCategory() {
        return category;
    }
}
