/*
 * Operations the index mall screen offers: access to its badge view, and setters for home and
 * discount data.
 */
package com.evvevia.bneco.app.main.indexMall;

import com.evvevia.bneco.net.model.HomeIndexModel;
import com.evvevia.bneco.net.model.ShopIndexModel;
import com.evvevia.bneco.widget.BadgeView;

public interface IndexMallView {

  BadgeView getBadgeView();

  void setData(HomeIndexModel model);

  void setDiscountData(ShopIndexModel model);
}
