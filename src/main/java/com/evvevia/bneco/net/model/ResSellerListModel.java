/*
 * Holds a page number and a list of SellerInfoModel entries, neither with a getter.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class ResSellerListModel {

    // GTurnPage 通过反射读取
    private int page;
    private List<SellerInfoModel> list;
}
