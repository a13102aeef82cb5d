/*
 * Callback the tour presenter uses to hand the loaded category list to the screen.
 */
package com.evvevia.bneco.app.tour;

import com.evvevia.bneco.net.model.TourListModel;

public interface TourView {
    void setViewPagerData(TourListModel model);
}
