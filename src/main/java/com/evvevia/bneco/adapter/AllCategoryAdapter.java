/*
 * Binds each category to a row that shows its name and an icon loaded from the category's image
 * address.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.AllCategoryModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 全部类别
 */
public class AllCategoryAdapter extends BaseRecyclerViewAdapter<AllCategoryModel> {

    public AllCategoryAdapter(Context context) {
        super(context, R.layout.item_all_category);
    }

    @Override
    protected void convert(BaseViewHolder holder, AllCategoryModel model) {
        // The row's icon view is handed to the project image loader together with the category's
        // image address.
        ImageView ivIcon = holder.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());
        holder.setText(R.id.tvTitle, model.getName());
    }
}
