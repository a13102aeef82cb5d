/*
 * Callbacks the presenter uses to reach the fragment's three banners, fill its two grids and end
 * the refresh animation.
 */
package com.evvevia.bneco.app.main.server;

import com.evvevia.bneco.net.model.LeftIndexModel;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;

public interface ServerView {
    MBannerView getTopAd();

    MBannerView getMiddleAd();

    MBannerView getBottomAd();

    void refreshComplete();

    void setData(LeftIndexModel t);
}
