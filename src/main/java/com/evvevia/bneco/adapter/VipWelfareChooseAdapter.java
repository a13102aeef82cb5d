/*
 * Builds a two-column welfare goods list from mixed rows: section titles and goods cards. Both row
 * types are cast to the same goods bean, so every entity added must be of that class. Titles are
 * coloured and given an icon depending on whether their name contains 热销. Goods cards get a square
 * image half the usable screen wide, side padding that alternates by adapter position, discount
 * and price texts, and a cart button that opens a spec dialog for the goods id. Sizes and colours
 * are computed once in the constructor and reused on every bind.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.VipWelfareModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.widget.dialog.GoodsStandardDialog;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseMultiItemAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.adapter.base_recyclerview.MultiItemEntity;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mutils.MScreenSizeUtil;
import com.evvevia.mutils.MTextViewUtil;
import com.evvevia.mutils.MUnitConversionUtil;

public class VipWelfareChooseAdapter extends BaseMultiItemAdapter {

    /**
     * These ids select the layout registered for each row type in the constructor.
     */
    public static final int ITEM_TYPE_TITLE = 1;
    public static final int ITEM_TYPE_GOODS = 0;

    private int paddingLeft = 10;
    private int paddingBottom = 10;

    /**
     * Overwritten in the constructor with a pixel width, so the 185 is never read.
     */
    private int itemWidth = 185;
    private int color9F6609;
    private int color50A7FF;
    private Navigator navigator;

    public VipWelfareChooseAdapter(Context context) {
        super(context);
        addItemType(ITEM_TYPE_TITLE, R.layout.item_vip_welfare_title);
        addItemType(ITEM_TYPE_GOODS, R.layout.item_vip_welfare);

        color9F6609 = Color.parseColor("#9F6609");
        color50A7FF = Color.parseColor("#50A7FF");

        paddingLeft = MUnitConversionUtil.dpToPx(context, paddingLeft);
        // Half the outer padding, used as the inner gap between the two columns. For example, 10
        // dp at density 3 gives 30 px for paddingLeft and 15 px here.
        paddingBottom = paddingLeft / 2;

        // The two columns share the screen minus both outer paddings. A 1080 px screen with 30 px
        // padding gives (1080 - 60) / 2 = 510 px.
        itemWidth = (MScreenSizeUtil.getMobileWidth(context) - paddingLeft * 2) / 2;

        navigator = new Navigator(getMContext());
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MultiItemEntity multiItemEntity) {
        final VipWelfareModel.ListBeanX.ListBean model = (VipWelfareModel.ListBeanX.ListBean) multiItemEntity;

        switch (viewHolder.getItemViewType()) {
            case ITEM_TYPE_TITLE:
                viewHolder.setText(R.id.tvTitle, model.getName());
                TextView tvTitle = viewHolder.getView(R.id.tvTitle);

                // Any name containing 热销 takes the blue style; all others get the brown one.
                if (model.getName().indexOf("热销") != -1) {
                    viewHolder.setTextColor(R.id.tvTitle, color50A7FF);
                    MTextViewUtil.setImageLeft(tvTitle, R.mipmap.vip_welfare_sale);
                } else {
                    viewHolder.setTextColor(R.id.tvTitle, color9F6609);
                    MTextViewUtil.setImageLeft(tvTitle, R.mipmap.vip_welfare_food);
                }


                break;
            case ITEM_TYPE_GOODS:

                View convertView = viewHolder.getConvertView();

                int position = viewHolder.getAdapterPosition();
                // Even positions get the wide edge on the left and odd ones on the right. The
                // position also counts title rows, so the parity depends on where the titles fall.
                if (position % 2 == 0) {
                    convertView.setPadding(paddingLeft, 0, paddingBottom, paddingLeft);
                } else {
                    convertView.setPadding(paddingBottom, 0, paddingLeft, paddingLeft);
                }

                ImageView ivIcon = viewHolder.getView(R.id.ivIcon);
                ViewGroup.LayoutParams layoutParams = ivIcon.getLayoutParams();
                layoutParams.width = itemWidth;
                layoutParams.height = itemWidth;
                ivIcon.setLayoutParams(layoutParams);

                viewHolder.setText(R.id.tvTitle, model.getName());
                viewHolder.setText(R.id.tvAddress, model.getCity_name());
                // A null end_time also goes to the discount branch, since only an exact empty
                // string matches here.
                if ("".equals(model.getEnd_time())) {
                    viewHolder.setText(R.id.tvDiscounts, "无发使用优惠分");
                } else {
                    viewHolder.setText(R.id.tvDiscounts, "优惠分可低" + model.getCut_amount() + "元");
                }
                GImageLoaderUtil.displayImage(ivIcon, model.getImg());

                TextView priceView = viewHolder.getView(R.id.tvPrice);
                TextView priceViewOne = viewHolder.getView(R.id.tvPriceOrigin);
                PriceUtil.setPrice(priceView, priceViewOne, model.getPaid_price(), model.getVirtual_price(), model.getSeller_price(), model.getSales_type());


                viewHolder.setOnClickListener(R.id.ivShoppingCart, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        GoodsStandardDialog goodsStandardDialog = new GoodsStandardDialog(getMContext());
                        // show runs before getGoodsOption, so the dialog is already visible when
                        // the options are requested for this id.
                        goodsStandardDialog.show();
                        goodsStandardDialog.getGoodsOption(model.getId());
                    }
                });
                break;
        }
    }
}
