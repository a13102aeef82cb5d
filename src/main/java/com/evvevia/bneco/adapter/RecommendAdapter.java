/*
 * Shows a row of recommended items, one per CommFoundBean, in the item_recommend layout. Each row
 * loads the bean's image into the ivIcon view with the avatar variant of the image loader.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.BBSDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 推荐适配器
 */

public class RecommendAdapter extends BaseRecyclerViewAdapter<BBSDetailModel.CommFoundBean> {
    public RecommendAdapter(Context context) {
        super(context, R.layout.item_recommend);
    }

    @Override
    protected void convert(BaseViewHolder holder, BBSDetailModel.CommFoundBean model) {
        // Only the image is bound here, and these rows get no text or click handling.
        ImageView ivAvatar = holder.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImageForAvatar(ivAvatar,model.getImg());

    }

}
