/*
 * Declares one call for loading the mall index. Every filter goes in as a string, and the caller's
 * GTurnPage, banner view and menu adapter are passed in alongside them, so nothing is returned.
 */
package com.evvevia.bneco.app.mall;

import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;

public interface MallPresenter {

    void getShopIndex(String keyword, String waysId, String areaId, String districtId, String categoryId, String categoryPid, String sortId,
                      String sellerId, String salesTypeId, String type, GTurnPage gTurnPage, MBannerView mBannerView, BaseRecyclerViewAdapter menuAdapter);
}
