/*
 * Lists communities with a thumbnail, a name and, for visited communities only, a delete button.
 * The thumbnail is the first image parsed from the community's image field. Delete taps are passed
 * to the hosting BBSActivity.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.bbs.BBSActivity;
import com.evvevia.bneco.net.model.CommInfoModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;

import java.util.List;

/**
 * 社区列表: 去过的社区可删除, 同城社区不可
 */
public class BBSAdapter extends BaseRecyclerViewAdapter<CommInfoModel> {
    /**
     * True for the visited-communities list, and controls whether the delete button shows.
     */
    private boolean isBeen;

    public BBSAdapter(Context context, boolean isBeen) {
        super(context, R.layout.item_bbs);
        this.isBeen = isBeen;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommInfoModel model) {
        ImageView ivIcon = holder.getView(R.id.ivIcon);
        List<String> images = ProjectUtil.getImageList(model.getImg());
        // When no image is parsed, an empty address is passed instead of indexing into the empty
        // list.
        GImageLoaderUtil.displayImage(ivIcon, images.isEmpty() ? "" : images.get(0));
        holder.setText(R.id.tvTitle, model.getName());
        holder.setVisible(R.id.tvDelete, isBeen);
        // The listener is set even when the button is hidden. The cast requires the context to be
        // a BBSActivity.
        holder.setOnClickListener(R.id.tvDelete, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ((BBSActivity) getMContext()).delComm(model);
            }
        });
    }
}
