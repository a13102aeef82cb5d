/*
 * Binds sale goods rows whose layout depends on the adapter-wide salesType: 1 for time-limited, 2
 * for quantity-limited with a progress bar, and 3 for buy-and-gift with a quota count. convert
 * fills the common fields, hides the type-specific views, and then calls the three type setters.
 * Each setter acts only when salesType equals its own value, so at most one of them shows
 * anything. The buy button opens a single options dialog, created in the constructor and shared by
 * all rows.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.SalesGoodsListModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.widget.PriceView;
import com.evvevia.bneco.widget.dialog.GoodsStandardDialog;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MResourseUtil;

/**
 * 1 限时购商品
 * 2 限量购
 * 3 买购送
 */
public class SaleGoodsAdapter extends BaseRecyclerViewAdapter<SalesGoodsListModel.ListBean> {

    /**
     * 1 限时购商品
     * 2 限量购
     * 3 买购送
     */
    private int salesType = 1;//1 限时购商品
    /**
     * There is one instance per adapter, and each buy click reuses it for the goods that was
     * clicked.
     */
    private GoodsStandardDialog goodsStandardDialog;

    public SaleGoodsAdapter(Context context) {
        super(context, R.layout.item_goods_sale);
        goodsStandardDialog = new GoodsStandardDialog(getMContext());

    }

    /**
     * 销售类型（1为限时购，2为限量购，3为买购送）
     *
     * @param salesType
     */
    public void setSalesType(int salesType) {
        // Read only while rows are bound, so a change affects rows bound after the call. A value
        // outside 1 to 3 leaves every type-specific view hidden.
        this.salesType = salesType;
    }

    @Override
    protected void convert(BaseViewHolder holder, final SalesGoodsListModel.ListBean model) {
        // 内容
        holder.setText(R.id.tvTitle, model.getName());
        holder.setText(R.id.tvOptions, model.getRemark());
        // 价格
        PriceView tvPrice = holder.getView(R.id.tvPrice);
        PriceView tvPriceOrigin = holder.getView(R.id.tvPriceOrigin);

        ImageView ivIcon = holder.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImage(ivIcon,model.getImg());
        // Price display goes through PriceUtil with the paid, virtual and seller prices and the
        // item's own sales_type field, not the adapter's salesType.
        PriceUtil.setPrice(tvPrice, tvPriceOrigin, model.getPaid_price(),
                model.getVirtual_price(), model.getSeller_price(), model.getSales_type());

        //类型显示
        holder.setVisible(R.id.tvCount, false);//名额显示
        // These views are hidden on every bind, before the type setters run, so a reused row never
        // keeps views that were shown for an earlier item.
        holder.setVisible(R.id.tvBuyGiveTip, false);//优惠提示
        holder.setVisible(R.id.btnBuy, false); //购买按钮
        holder.setVisible(R.id.ivSaleStatus, false);
        holder.setVisible(R.id.progressBar, false);
        holder.setVisible(R.id.tvProgressValues, false);
        setCountLimitData(holder, model);
        setTimeLimitData(holder, model);
        setBuyGiveData(holder, model);

        // The listener captures this row's model, so the dialog loads options for the clicked
        // goods id; the dialog is shown before the options are requested.
        holder.setOnClickListener(R.id.btnBuy, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                //商品选项dialog
                goodsStandardDialog.show();
                goodsStandardDialog.getGoodsOption(model.getId());

            }
        });

    }

    /**
     * 限量购（销售类型2）
     */
    private void setCountLimitData(BaseViewHolder holder, SalesGoodsListModel.ListBean model) {
        if (salesType == 2) {
            //设置进度
            holder.setVisible(R.id.progressBar, true);
            holder.setVisible(R.id.tvProgressValues, true);
            int pay_number = MNumberUtil.convertToint(model.getPay_number());
            int number = MNumberUtil.convertToint(model.getNumber());

            holder.setProgress(R.id.progressBar, pay_number, number);
            holder.setText(R.id.tvProgressValues, model.getConditions());
            //显示立即购买，否则显示已抢光
            int live_number = MNumberUtil.convertToint(model.getLive_number());
            // Stock decides the state. A live_number above zero shows the buy button; zero or less
            // hides it and shows the sale_goods_out image, so live_number 0 shows the sold-out
            // image.
            boolean showBuy = live_number> 0;
            //显示立即购买
            holder.setVisible(R.id.btnBuy, showBuy);
            //显示已抢光
            holder.setVisible(R.id.ivSaleStatus, !showBuy);
            if (!showBuy) {
                holder.setImageResource(R.id.ivSaleStatus, R.mipmap.sale_goods_out);
            }
        }
    }

    /**
     * 时间限时购（销售类型1）
     */
    private void setTimeLimitData(BaseViewHolder holder, SalesGoodsListModel.ListBean model) {
        // Uses the same stock rule as type 2, but shows the conditions text in tvSaleCountTip
        // instead of a progress bar.
        if (salesType == 1) {
            holder.setVisible(R.id.tvSaleCountTip, true);
            holder.setText(R.id.tvSaleCountTip, model.getConditions());
            int number = MNumberUtil.convertToint(model.getPay_number());
            int number_2 = MNumberUtil.convertToint(model.getNumber_2());
            //显示立即购买，否则显示已抢光
            int live_number = MNumberUtil.convertToint(model.getLive_number());
            boolean showBuy = live_number > 0;
            //显示立即购买
            holder.setVisible(R.id.btnBuy, showBuy);
            //显示已抢光
            holder.setVisible(R.id.ivSaleStatus, !showBuy);
            if (!showBuy) {
                holder.setImageResource(R.id.ivSaleStatus, R.mipmap.sale_goods_out);
            }
        }
    }

    /**
     * 买购送（销售类型3）
     */
    private void setBuyGiveData(BaseViewHolder holder, SalesGoodsListModel.ListBean model) {
        if (salesType == 3) {
            holder.setVisible(R.id.tvCount, true);//名额显示"名额:%s/%s"
            holder.setVisible(R.id.tvBuyGiveTip, true);//优惠提示

            int number = MNumberUtil.convertToint(model.getPay_number());
            int number_3 = MNumberUtil.convertToint(model.getNumber_3());

            //显示立即购买，否则显示参与人满
            int live_number = MNumberUtil.convertToint(model.getLive_number());
            boolean showBuy = live_number > 0;
            //显示立即购买
            holder.setVisible(R.id.btnBuy, showBuy);
            //参加人满
            holder.setVisible(R.id.ivSaleStatus, !showBuy);

            // The quota text color follows availability: cl_999999 while places remain, and
            // cl_333333 once full, when the full-count image is also set.
            if (showBuy) {//显示灰色
                holder.setTextColor(R.id.tvCount, MResourseUtil.getColor(getMContext(), R.color.cl_999999));
            } else {//显示正常颜色
                holder.setTextColor(R.id.tvCount, MResourseUtil.getColor(getMContext(), R.color.cl_333333));
                holder.setImageResource(R.id.ivSaleStatus, R.mipmap.sale_goods_full_count);
            }
            // Built from the raw strings, not the parsed ints, so pay_number 3 and number_3 10
            // give 名额:3/10.
            holder.setText(R.id.tvCount, "名额:" + model.getPay_number() + "/" + model.getNumber_3());
            holder.setText(R.id.tvBuyGiveTip, model.getConditions());

        }
    }

}
