/*
 * Serializable base for list items that carry an integer item type, which stays 0 until
 * setItemType is called.
 */
package com.evvevia.mandroidlib.adapter.base_recyclerview;

import java.io.Serializable;

/**
 * 多种布局列表的数据项: itemType 决定使用的布局(见 BaseMultiItemAdapter.addItemType)
 */
public class MultiItemEntity implements Serializable {

    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
