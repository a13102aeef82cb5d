/*
 * Presenter for the life-service page. onCreate builds PlayAPI, which getIndex needs. getIndex
 * requests the service index and spreads one response over the paging helper, the menu adapter,
 * the service-strip adapter and the banner. On finish it closes the list's loading state.
 */
package com.evvevia.bneco.app.life;

import android.os.Bundle;

import com.evvevia.bneco.adapter.AdAdapter;
import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.net.api.PlayAPI;
import com.evvevia.bneco.net.model.AdBean;
import com.evvevia.bneco.net.model.TourListModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mhttplib.MHttpResponseImpl;

import java.util.List;

public class LifeServiceImpl extends BasePresenter<LifeServiceView> {
    private PlayAPI playAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        playAPI = new PlayAPI(getMContext());


    }

    public void getIndex(String keyword, GTurnPage gTurnPage, MBannerView mBannerView,
                         BaseRecyclerViewAdapter menuAdapter, BaseRecyclerViewAdapter homeServiceAdapter) {
        // The views and adapters come from the caller and are filled straight from this callback.
        playAPI.serviceIndex(0, new MHttpResponseImpl<TourListModel>() {

            @Override
            public void onSuccessResult(int statusCode, TourListModel model) {
                gTurnPage.setObject(model);
                // Categories go to the menu grid and category2 to the horizontal strip.
                menuAdapter.addItem(model.getCategory(), true);
                homeServiceAdapter.addItem(model.getCategory2(), true);
                setBannerData(mBannerView, model.getAd());

            }

            @Override
            public void onFinish() {
                super.onFinish();
                gTurnPage.loadListViewDataFinish();
            }
        });
    }

    private void setBannerData(MBannerView mBannerView, List<AdBean> list) {
        mBannerView.setData(list, new AdAdapter());
        // Pauses first so scrolling over the old data stops; resume runs for every size but 1,
        // including an empty list.
        mBannerView.onPause();
        // a single banner is not auto-scrolled
        if (list.size() != 1) {
            mBannerView.onResume();
        }
    }
}
