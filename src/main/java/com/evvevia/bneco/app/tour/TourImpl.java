/*
 * Presenter for the tour screen that creates its PlayAPI in onCreate, so getData must not run
 * before that hook. getData requests playIndex page 0 and passes the parsed TourListModel to the
 * view's setViewPagerData. In onFinish it calls refreshComplete on the refresh view it was given.
 */
package com.evvevia.bneco.app.tour;

import android.os.Bundle;

import com.evvevia.bneco.app.promote.PromotePresenter;
import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.net.api.PlayAPI;
import com.evvevia.bneco.net.model.TourListModel;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewAble;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class TourImpl extends BasePresenter<TourView> implements PromotePresenter {

    private PlayAPI playAPI;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        playAPI = new PlayAPI(getMContext());
    }

    public void getData(int type, String cagetoryPId, String categoryId, MBannerView mBannerView, MRefreshViewAble refreshView) {
        // From TourActivity the category id is empty and the page is 0, and the reply's category
        // list becomes the tab set.
        playAPI.playIndex(type,cagetoryPId, categoryId, 0, new MHttpResponseImpl<TourListModel>() {
            @Override
            public void onSuccessResult(int statusCode, TourListModel myTribeModel) {
                getView().setViewPagerData(myTribeModel);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshView.refreshComplete();
            }
        });
    }
}
