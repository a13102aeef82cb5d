/*
 * Presenter contract for switching a TextView's collected state.
 */
package com.evvevia.bneco.app.mall;

import android.widget.TextView;

public interface GoodsDetailPresenter {

  void collect(TextView tvCollect, Object collectionStatus);

}
