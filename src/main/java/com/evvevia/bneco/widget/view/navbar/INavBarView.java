/*
 * Popup view contract that adds loading from ConditionListModel entries and a check for whether it
 * has anything to show.
 */
package com.evvevia.bneco.widget.view.navbar;

import com.evvevia.bneco.net.model.ConditionListModel;
import com.mrmo.mnavbarviewlib.impl.INavBarPopupView;

import java.util.List;

/**
 * 筛选栏弹出的条件列表
 */
public interface INavBarView extends INavBarPopupView {

    void setData(List<ConditionListModel.ListBeanX> datas);

    boolean isEmpty();
}
