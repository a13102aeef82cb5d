/*
 * Lists welfare goods in a two-column grid of square pictures, each with a name, a discount-points
 * note and a price, and a cart icon that opens a goods option dialog. The constructor converts 10
 * dp to pixels, takes half of it as the inner gap and sizes the pictures from the screen width.
 * convert pads each cell by column, sizes the picture, fills the texts and hands the prices to
 * PriceUtil.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.VipWelfareModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.widget.dialog.GoodsStandardDialog;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MScreenSizeUtil;
import com.evvevia.mutils.MUnitConversionUtil;

/**
 * 分类
 */
public class GoodsCategoryAdapter extends BaseRecyclerViewAdapter<VipWelfareModel.ListBeanX.ListBean> {

    /**
     * Outer side and bottom padding, in pixels after construction.
     */
    private int paddingLeft = 10;
    /**
     * Despite its name, this value is used as the inner side gap between the columns and is half
     * of paddingLeft.
     */
    private int paddingBottom = 10;
    private int itemWidth = 185;

    public GoodsCategoryAdapter(Context context) {
        super(context, R.layout.item_vip_welfare);
        paddingLeft = MUnitConversionUtil.dpToPx(context, paddingLeft);
        paddingBottom = paddingLeft / 2;
        int mobileWidth = MScreenSizeUtil.getMobileWidth(context);
        // For example, at 1080 px and a density of 3: paddingLeft is 30 px, paddingBottom is 15 px
        // and each picture is (1080 - 60) / 2 = 510 px.
        itemWidth = (mobileWidth - paddingLeft * 2) / 2;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final VipWelfareModel.ListBeanX.ListBean object) {
        View convertView = viewHolder.getConvertView();
        int position = viewHolder.getAdapterPosition();

        // 设置分割线
        if (position % 2 == 0) {
            convertView.setPadding(paddingLeft, 0, paddingBottom, paddingLeft);
        } else {
            convertView.setPadding(paddingBottom, 0, paddingLeft, paddingLeft);
        }

        // 设置图片宽高为正方形
        ImageView ivIcon = viewHolder.getView(R.id.ivIcon);
        ViewGroup.LayoutParams layoutParams = ivIcon.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
        ivIcon.setLayoutParams(layoutParams);

        viewHolder.setText(R.id.tvTitle, object.getName());
        viewHolder.setText(R.id.tvAddress, object.getCity_name());
        // The cut amount is parsed as a double: zero or a negative value shows the no-discount
        // note, and otherwise the amount is shown as what the points can take off.
        if (MNumberUtil.convertTodouble(object.getCut_amount()) <= 0) {
            viewHolder.setText(R.id.tvAddress, "无发使用优惠分");
        } else {
            viewHolder.setText(R.id.tvAddress, "优惠分可低" + object.getCut_amount() + "元");
        }
        GImageLoaderUtil.displayImage(ivIcon, object.getImg());

        TextView tvPrice = viewHolder.getView(R.id.tvPrice);
        TextView tvPriceOrigin = viewHolder.getView(R.id.tvPriceOrigin);
        // Passes the paid, virtual and seller prices along with the sales type; PriceUtil decides
        // what goes into each of the two views.
        PriceUtil.setPrice(tvPrice, tvPriceOrigin,
                object.getPaid_price(),
                object.getVirtual_price(),
                object.getSeller_price(),
                object.getSales_type());

        viewHolder.setOnClickListener(R.id.ivShoppingCart, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The dialog is shown first, then asked to load the options for this goods id.
                GoodsStandardDialog goodsStandardDialog = new GoodsStandardDialog(getMContext());
                goodsStandardDialog.show();
                goodsStandardDialog.getGoodsOption(object.getId());
            }
        });
    }

}
