/*
 * Shows goods entries laid out two per row, giving each a square image sized to half the screen
 * and alternating side padding, then filling title, score and image from a GoodsDetailModel. The
 * constructor converts spacing to pixels and derives the image width once, and convert reuses
 * those values on every bind.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MScreenSizeUtil;
import com.evvevia.mutils.MUnitConversionUtil;

public class WelfareGoodsAdapter extends BaseRecyclerViewAdapter {
    private int paddingBottom = 2;
    private int padding2 = 2;
    private int itemWidth = 185;

    public WelfareGoodsAdapter(Context context) {
        super(context, R.layout.item_welfare_mall_goods);
        padding2 = MUnitConversionUtil.dpToPx(context, padding2);
        // padding2 is overwritten with its pixel value; if dpToPx returns 6, paddingBottom is 12.
        paddingBottom = padding2 * 2;

        // Example: a 1080 px screen with padding2 of 6 gives (1080 - 12) / 2 = 534 px.
        itemWidth = (MScreenSizeUtil.getMobileWidth(context) - padding2 * 2) / 2;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item) {
        View convertView = viewHolder.getConvertView();
        int position = viewHolder.getAdapterPosition();

        // A header takes position 0 and gets no padding, shifting the goods by one, so the parity
        // test is reversed to keep the right padding on the first goods item, matching position 0
        // when there is no header.
        if (getHeaderViewsCount() > 0) {
            if (viewHolder.getLayoutPosition() == 0) {
                convertView.setPadding(0, 0, 0, 0);
            } else {
                if (position % 2 == 0) {
                    convertView.setPadding(padding2, 0, 0, paddingBottom);
                } else {
                    convertView.setPadding(0, 0, padding2, paddingBottom);
                }
            }
        } else {
            if (position % 2 == 0) {
                convertView.setPadding(0, 0, padding2, paddingBottom);
            } else {
                convertView.setPadding(padding2, 0, 0, paddingBottom);
            }
        }

        // The image is made square at itemWidth on every bind.
        ImageView ivIcon = viewHolder.getView(R.id.ivIcon);
        ViewGroup.LayoutParams param = ivIcon.getLayoutParams();
        param.width = itemWidth;
        param.height = itemWidth;
        ivIcon.setLayoutParams(param);

        // Empty defaults leave the text blank and the image url empty for any item that is not a
        // GoodsDetailModel.
        String title = "";
        String money = "";
        String url = "";
        if (item instanceof GoodsDetailModel) {
            GoodsDetailModel goodsDetailModel = (GoodsDetailModel) item;
            title = goodsDetailModel.getName();
            money = goodsDetailModel.getScore();
            url = goodsDetailModel.getImg();
        }
        viewHolder.setText(R.id.tvTitle, title);
        viewHolder.setText(R.id.tvMoney, money);
        GImageLoaderUtil.displayImage(ivIcon, url);
    }
}
