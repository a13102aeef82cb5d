/*
 * Presenter that loads one page of the public-benefit index for PublicBenefitActivity. getData
 * takes the city filter from the given TextView's tag and asks HelpAPI for the next page reported
 * by GTurnPage. On success it gives the model to GTurnPage and puts the model's ads into the
 * banner. helpAPI is created in onCreate, which must run before any getData call.
 */
package com.evvevia.bneco.app.main.publicBenefit;

import android.os.Bundle;
import android.widget.TextView;

import com.evvevia.bneco.adapter.AdAdapter;
import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.net.api.HelpAPI;
import com.evvevia.bneco.net.model.HelpIndexModel;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class PublicBenefitActImpl extends BasePresenter<PublicBenefitActView> {

    private HelpAPI helpAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        helpAPI = new HelpAPI(getMContext());
    }

    public void getData(int type, MBannerView mBannerView, TextView textView, GTurnPage gTurnPage) {
        String cityId = "";
        // Without a tag the city id stays an empty string. The tag is cast to String, so callers
        // must store only Strings there.
        if (textView.getTag() != null) {
            cityId = (String) textView.getTag();
        }
        helpAPI.getHelpIndex(type, cityId, gTurnPage.getNextPage(), new MHttpResponseImpl<HelpIndexModel>() {
            @Override
            public void onSuccessResult(int statusCode, HelpIndexModel helpIndexModel) {
                gTurnPage.setObject(helpIndexModel);
                mBannerView.setData(helpIndexModel.getAd(), new AdAdapter());
                // The banner is paused first and resumed only when there is more than one ad, so a
                // single ad or no ads stay still.
                mBannerView.onPause();
                if (helpIndexModel.getAd().size() > 1) {
                    mBannerView.onResume();
                } else {
                    mBannerView.onPause();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                gTurnPage.loadListViewDataFinish();
            }
        });
    }
}
