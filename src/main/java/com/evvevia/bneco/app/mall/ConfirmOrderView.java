/*
 * Defines the callbacks ConfirmOrderImpl uses to push order-confirmation data to the screen. The
 * setData* methods receive the parts of one response, and setPostFree followed by setTotal applies
 * a shipping fee and then recomputes the total.
 */
package com.evvevia.bneco.app.mall;

import com.evvevia.bneco.net.model.AddressModel;
import com.evvevia.bneco.net.model.MakeOrderModel;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewAble;

import java.util.List;

public interface ConfirmOrderView {
    /**
     * Provides the pull-to-refresh control that the presenter tells to stop when the confirm-order
     * request finishes.
     */
    MRefreshViewAble getRefreshViewAble();

    void setDataAddress(AddressModel.ListBean address);

    void setDataGoods(List<MakeOrderModel.ListBeanX.ListBean> list);

    void setDataPost(List<MakeOrderModel.SendListBean> sendList);

    void setDataSafe(List<MakeOrderModel.SafeTypeBean> safeType);

    void setDataDiscount(List<MakeOrderModel.CouponListBean> couponList);

    void setData(MakeOrderModel model);

    void setPostFree(String data);

    void setTotal();
}
