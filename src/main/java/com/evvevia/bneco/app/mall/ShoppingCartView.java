/*
 * Callbacks the cart presenter uses to deliver the flattened list, reach the refresh widget and
 * toggle the empty state.
 */
package com.evvevia.bneco.app.mall;

import com.evvevia.bneco.net.model.ShoppingCartModel;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewAble;

import java.util.List;

public interface ShoppingCartView {

    void setData(List<ShoppingCartModel.ListBeanX.ListBean> list);

    MRefreshViewAble getRefreshViewAble();

    /**
     * 数据是否为空回调
     */
    void isEmpty();

}
