/*
 * View contract: receives the loaded goods details and exposes the cart badge for updating.
 */
package com.evvevia.bneco.app.mall;

import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.bneco.widget.BadgeView;

public interface GoodsDetailView {
  void setGoodsData(GoodsDetailModel goodsDetailModel);

  BadgeView getBadgeView();
}
