/*
 * Presenter for the mall screen. onCreate builds the home and order API clients that every other
 * method uses, so it must run before them. onResume refreshes the cart badge. getShopIndex loads
 * one page of shop data, passing categories to a menu adapter and ads to a banner.
 * getConditionList fills a filter bar on demand. Results reach the screen through the widgets
 * passed in or through the badge that MallView exposes.
 */
package com.evvevia.bneco.app.mall;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.AdAdapter;
import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.AdBean;
import com.evvevia.bneco.net.model.CartAmountModel;
import com.evvevia.bneco.net.model.ConditionListModel;
import com.evvevia.bneco.net.model.ShopIndexModel;
import com.evvevia.bneco.widget.view.navbar.INavBarView;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;
import com.mrmo.mnavbarviewlib.MNavBarItemTitleView;
import com.mrmo.mnavbarviewlib.impl.INavBarItemView;

import java.util.ArrayList;
import java.util.List;

public class MallImpl extends BasePresenter<MallView> implements MallPresenter {
    private HomeAPI homeAPI;
    private OrderAPI orderAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        homeAPI = new HomeAPI(getMContext());
        orderAPI = new OrderAPI(getMContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetches the cart count each time the screen returns to the foreground, so the badge
        // picks up changes made on other screens.
        getCartAmount();
    }

    @Override
    public void getShopIndex(String keyword, String waysId, String areaId, String districtId, String categoryId, String categoryPid, String sortId,
                             String sellerId, String salesTypeId, String type, GTurnPage gTurnPage, MBannerView mBannerView, BaseRecyclerViewAdapter menuAdapter) {
        // The context must be an Activity for this cast. The search type comes from the launching
        // intent rather than a parameter, and a missing extra gives null.
        String searchType = ((Activity) (getMContext())).getIntent().getStringExtra(MallActivity.PARAMS_OPTION_SEARCH_TYPE);
        // gTurnPage supplies the page number to request, and the success callback stores the
        // returned model back into the same helper.
        homeAPI.getShopIndex(keyword, waysId, areaId, districtId, categoryId, categoryPid, sortId, sellerId, salesTypeId, type, searchType, gTurnPage.getNextPage(), new MHttpResponseImpl<ShopIndexModel>() {
            @Override
            public void onSuccessResult(int statusCode, ShopIndexModel model) {
                gTurnPage.setObject(model);
                menuAdapter.addItem(model.getCategory(), true);
                setBannerData(mBannerView, model.getAd());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the page helper's load from onFinish rather than from onSuccessResult.
                gTurnPage.loadListViewDataFinish();
            }
        });
    }

    private void setBannerData(MBannerView mBannerView, List<AdBean> list) {
        mBannerView.setData(list, new AdAdapter());
        // Pausing first stops rotation left over from earlier data. It is resumed only when the ad
        // count is not exactly one, so a single ad stays paused while zero, two or more ads
        // resume.
        mBannerView.onPause();
        if (list.size() != 1) {
            mBannerView.onResume();
        }
    }

    public List<INavBarItemView> getNavBarItemData() {
        List<INavBarItemView> list = new ArrayList<>();

        // Four fixed tabs with identical styling that differ only in title. Each has a gray title
        // and down arrow normally, and a theme-colored title and up arrow when selected.
        String[] titles = new String[]{"全部区域", "全部类型", "智能排序", "筛选"};
        int titleColor = MResourseUtil.getColor(getMContext(), R.color.cl_999999);
        int titleSelectColor = MResourseUtil.getColor(getMContext(), R.color.theme);
        for (int i = 0; i < titles.length; i++) {
            INavBarItemView itemView = new MNavBarItemTitleView(getMContext());
            ((MNavBarItemTitleView) itemView).setGravity(Gravity.CENTER);
            itemView.setTitle(titles[i]);
            itemView.setTitleSize(14);
            itemView.setTitleColorSelect(titleSelectColor);
            itemView.setTitleColor(titleColor);
            itemView.setIconSelect(R.mipmap.arrow_theme_up);
            itemView.setIcon(R.mipmap.arrow_gray_down);
            itemView.setBG(R.drawable.shape_corner_0_bg_white_bor_white);
            itemView.isShowIcon(true);
            list.add(itemView);
        }

        return list;
    }

    public void getConditionList(int type, INavBarView iNavBarView, boolean isRefresh) {
        // Skips the request when the bar is null, or when it already holds data and isRefresh is
        // false, so reopening a filter reuses options it has already loaded.
        if (iNavBarView != null && (isRefresh || iNavBarView.isEmpty())) {
            orderAPI.getConditionList(type, new MHttpResponseImpl<ConditionListModel>() {
                @Override
                public void onSuccessResult(int statusCode, ConditionListModel conditionListModel) {
                    iNavBarView.setData(conditionListModel.getList());
                }
            });
        }

    }

    public void getCartAmount() {
        homeAPI.getCartAmount(new MHttpResponseImpl<CartAmountModel>() {
            @Override
            public void onSuccessResult(int statusCode, CartAmountModel model) {
                // The count from model.getData() goes straight onto the badge that MallView
                // exposes.
                getView().getBadgeView().setBadgeNumber(model.getData());
            }
        });
    }
}
