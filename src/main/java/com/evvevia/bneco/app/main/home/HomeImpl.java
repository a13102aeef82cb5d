/*
 * Presenter for the home screen: it loads the home data through HomeAPI and passes it to the
 * HomeView, and it looks up a city name to store its id. onActivityCreated must run before
 * onRefresh or searchCity, because it creates homeAPI.
 */
package com.evvevia.bneco.app.main.home;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvevia.bneco.adapter.AdAdapter;
import com.evvevia.bneco.base.BaseFrgmtPresenter;
import com.evvevia.bneco.common.data.LocationData;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.model.AdBean;
import com.evvevia.bneco.net.model.HomeModel;
import com.evvevia.bneco.net.model.SearchCityModel;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mhttplib.MHttpResponseImpl;

import java.util.List;

public class HomeImpl extends BaseFrgmtPresenter<HomeView> implements HomePresenter {
    private HomeAPI homeAPI;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        homeAPI = new HomeAPI(getMContext());
    }

    private void setBannerData(MBannerView mBannerView, List<AdBean> list) {
        // The banner is paused and then resumed only when the list does not hold exactly one item:
        // one ad stays paused, while zero or three resume.
        mBannerView.setData(list, new AdAdapter());
        mBannerView.onPause();
        if (list.size() != 1)
            mBannerView.onResume();
    }

    @Override
    public void onRefresh() {
        getHomeIndex();
    }

    private void getHomeIndex() {
        homeAPI.getHome(new MHttpResponseImpl<HomeModel>() {
            @Override
            public void onSuccessResult(int statusCode, HomeModel model) {
                // The banner is filled first, then the three lists through setData.
                setBannerData(getView().getTopAd(), model.getAdList());
                getView().setData(model);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh indicator that the fragment started.
                getView().refreshComplete();
            }
        });
    }

    public void searchCity(String cityName) {
        homeAPI.searchCity(cityName,false, new MHttpResponseImpl<SearchCityModel>() {
            @Override
            public void onSuccessResult(int statusCode, SearchCityModel searchCityModel) {
                // Stores the server's id and name for the city, overwriting the name the fragment
                // saved.
                LocationData.setCityId(getMContext(), searchCityModel.getId());
                LocationData.setCityName(getMContext(), searchCityModel.getName());

            }
        });
    }
}
