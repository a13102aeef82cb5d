/*
 * Binds project list items to rows, loading each item's image into the icon and showing its name
 * below it.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.ProjectListModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

public class TchInfoAdapter extends BaseRecyclerViewAdapter<ProjectListModel.ListBean> {

    public TchInfoAdapter(Context context) {
        super(context, R.layout.item_tch_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectListModel.ListBean model) {
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        // The image loader fetches the URL asynchronously, so the view is filled after binding and
        // a reused row can briefly show the previous image.
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());
        helper.setText(R.id.tvInfo, model.getName());
    }
}
