/*
 * Renders goods cards by putting the image, name, remark and city into fixed views and showing the
 * goods' label list inside each card through a nested full list. Each bind gives the nested list a
 * fresh inner adapter built over that card's own labels.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

public class HomeGoodsAdapter extends BaseRecyclerViewAdapter<GoodsDetailModel> {
    public HomeGoodsAdapter(Context context) {
        super(context, R.layout.item_home_goods);
    }

    @Override
    protected void convert(BaseViewHolder mViewHolder, GoodsDetailModel goodsModel) {
        ImageView ivIcon = (ImageView) mViewHolder.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImage(ivIcon, goodsModel.getImg());
        mViewHolder.setText(R.id.tvTitle, goodsModel.getName());
        mViewHolder.setText(R.id.tvContent, goodsModel.getRemark());
        mViewHolder.setText(R.id.tvAddress, goodsModel.getCity_name());
        NestFullListView nestFullListView = mViewHolder.getView(R.id.nestFullListView);
        // A new inner adapter is built on every bind because the label list differs from card to
        // card; each item_label row gets only the label name.
        nestFullListView.setAdapter(new NestFullListViewAdapter<GoodsDetailModel.LabelListModel>(R.layout.item_label
                , goodsModel.getLabelList()) {
            @Override
            public void onBind(int pos, GoodsDetailModel.LabelListModel itemModel, NestFullViewHolder holder) {
                holder.setText(R.id.tvItem, itemModel.getName());
            }
        });
    }
}
