/*
 * Shows goods in a two-column grid of square pictures with a title and a price, and one list can
 * mix browsing-history entries with full goods models. The constructor turns the 2 dp spacing into
 * pixels and works out a square size from the screen width. convert then pads each cell by its
 * column, sizes the picture and fills in the texts.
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

public class EveryoneLookAdapter extends BaseRecyclerViewAdapter {

    /**
     * Bottom gap in pixels; after construction it is twice the side gap.
     */
    private int paddingBottom = 2;
    private int padding2 = 2;
    private int itemWidth = 185;

    public EveryoneLookAdapter(Context context) {
        super(context, R.layout.item_everyonre_look);
        padding2 = MUnitConversionUtil.dpToPx(context, padding2);
        paddingBottom = padding2 * 2;
        int mobileWidth = MScreenSizeUtil.getMobileWidth(context);
        // Two columns share the screen width minus two side gaps: at 1080 px and a density of 3,
        // padding2 is 6 px and each picture is (1080 - 12) / 2 = 534 px.
        itemWidth = (mobileWidth - padding2 * 2) / 2;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object object) {
        View convertView = viewHolder.getConvertView();
        int position = viewHolder.getAdapterPosition();

        // 设置分割线
        if (getHeaderViewsCount() > 0) {
            // With a header, the item at layout position 0 gets no padding, and even and odd
            // adapter positions take the opposite sides from the no-header case; without a header,
            // even positions are padded on the right and odd ones on the left.
            if (viewHolder.getLayoutPosition() == 0) {
                convertView.setPadding(0, 0, 0, 0);
            } else if (position % 2 == 0) {
                convertView.setPadding(padding2, 0, 0, paddingBottom);
            } else {
                convertView.setPadding(0, 0,padding2, paddingBottom);
            }
        } else {
            if (position % 2 == 0) {
                convertView.setPadding(0, 0,padding2, paddingBottom);
            } else {
                convertView.setPadding(padding2, 0, 0, paddingBottom);
            }
        }

        // 设置图片宽高为正方形
        ImageView ivIcon = viewHolder.getView(R.id.ivIcon);
        ViewGroup.LayoutParams layoutParams = ivIcon.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
        ivIcon.setLayoutParams(layoutParams);

        // An item of any other type leaves the title, price and image empty.
        String title = "";
        String price = "";
        String img = "";
        // 设置数据
        if (object instanceof GoodsDetailModel.HistoryListBean) {
            GoodsDetailModel.HistoryListBean model = (GoodsDetailModel.HistoryListBean) object;
            title = model.getName();
            price = model.getPaid_price();
            img = model.getImg();
        } else if (object instanceof GoodsDetailModel) {
            GoodsDetailModel model = (GoodsDetailModel) object;
            title = model.getName();
            price = model.getPaid_price();
            img =model.getImg();
        }

        viewHolder.setText(R.id.tvTitle, title);
        viewHolder.setText(R.id.tvPrice, price);
        GImageLoaderUtil.displayImage(ivIcon, img);
    }

}
