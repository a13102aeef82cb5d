/*
 * Callback through which the order detail presenter hands a loaded order model to the screen.
 */
package com.evvevia.bneco.app.order;

import com.evvevia.bneco.net.model.OrderDetailModel;

public interface OrderDetailView {
    void setData(OrderDetailModel orderDetailModel);

}
