/*
 * Loads the services page data and pushes it into ServerView. onActivityCreated must run before
 * onRefresh, because it creates the HomeAPI that the request uses. A successful response fills the
 * three banners and then the grids, and onFinish ends the refresh animation.
 */
package com.evvevia.bneco.app.main.server;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvevia.bneco.adapter.AdAdapter;
import com.evvevia.bneco.base.BaseFrgmtPresenter;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.model.AdBean;
import com.evvevia.bneco.net.model.LeftIndexModel;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mhttplib.MHttpResponseImpl;

import java.util.List;

public class ServerImpl extends BaseFrgmtPresenter<ServerView> implements ServerPresenter {
    private HomeAPI homeAPI;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        homeAPI = new HomeAPI(getMContext());
    }

    /**
     * Pauses first, then resumes unless there is exactly one ad: 3 ads resume paging, 1 ad stays
     * paused, and an empty list also resumes since 0 != 1.
     */
    private void setBannerData(MBannerView mBannerView, List<AdBean> data) {
        mBannerView.setData(data, new AdAdapter());
        mBannerView.onPause();
        //如果不是只有一页
        if (data.size() != 1) {
            mBannerView.onResume();
        }
    }

    @Override
    public void onRefresh() {
        getLiftIndex();
    }

    private void getLiftIndex() {
        homeAPI.getLiftIndex(new MHttpResponseImpl<LeftIndexModel>() {
            @Override
            public void onSuccessResult(int code, LeftIndexModel t) {
                // Banners are filled top, middle, bottom from adList, adList2 and adList3 before
                // setData fills the grids.
                setBannerData(getView().getTopAd(), t.getAdList());
                setBannerData(getView().getMiddleAd(), t.getAdList2());
                setBannerData(getView().getBottomAd(), t.getAdList3());
                getView().setData(t);
            }

            @Override
            public void onFinish() {
                // super.onFinish runs before the view is told the refresh is complete.
                super.onFinish();
                getView().refreshComplete();
            }
        });
    }
}
