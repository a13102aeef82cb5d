package com.evvevia.mandroidlib.widget.bannerview;

import android.content.Context;
import android.view.View;

/**
 * MBannerView 每一页的 view
 */
public abstract class MBannerAdapter {

    /**
     * 创建第 position 页的 view
     *
     * @param context
     * @param data     该页数据(MBannerView.setData 的列表项)
     * @param position 页位置
     */
    public abstract View getView(Context context, Object data, int position);
}
