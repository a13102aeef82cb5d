/*
 * Callbacks the presenter uses to fill the home screen and end its refresh.
 */
package com.evvevia.bneco.app.main.home;

import com.evvevia.bneco.net.model.HomeModel;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;

public interface HomeView {
    MBannerView getTopAd();
    void refreshComplete();
    void setData(HomeModel model);
}
