package com.mrmo.mnavbarviewlib.impl;

import android.view.View;

/**
 * 弹出框中选中某项
 */
public interface NavBarPopupSelectListener {
    /**
     * @param view     弹出框
     * @param position 选中项位置
     * @param itemData 选中项数据
     */
    void onSelect(View view, int position, Object itemData);
}
