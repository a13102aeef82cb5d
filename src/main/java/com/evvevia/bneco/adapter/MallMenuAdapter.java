/*
 * Binds mall categories into a RecyclerView, each row showing the category name and its image
 * loaded from the model's image source.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.CategoryModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

public class MallMenuAdapter extends BaseRecyclerViewAdapter<CategoryModel> {

    public MallMenuAdapter(Context context) {
        super(context, R.layout.item_mall_menu);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CategoryModel model) {
        ImageView ivIcon = viewHolder.getView(R.id.ivIcon);
        // The title is set before the image load starts, so the text shows even while the image is
        // still loading.
        viewHolder.setText(R.id.tvTitle, model.getName());
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());
    }

}
