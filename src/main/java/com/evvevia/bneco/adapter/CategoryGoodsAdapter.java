/*
 * Binds goods rows for the shop menu: image, name, monthly sales count in the theme colour, a
 * price formatted by PriceUtil, and an add/remove counter bounded by stock. Counter changes are
 * written back into the model's qty as a string. They are then forwarded to the ShopMenuFragment's
 * saveCart, with true for an add and false for a removal. setFragment must be called before the
 * user taps a counter, because the listener reads that field at click time.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.mall.ShopMenuFragment;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MResourseUtil;
import com.blankj.utilcode.util.SpannableStringUtils;
import com.mcxtzhang.lib.AnimShopButton;
import com.mcxtzhang.lib.IOnAddDelListener;

/**
 * 项目列表
 */
public class CategoryGoodsAdapter extends BaseRecyclerViewAdapter<GoodsDetailModel> {
    public CategoryGoodsAdapter(Context mContext) {
        super(mContext, R.layout.item_goods_shopping);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsDetailModel model) {
        ImageView ivIcon = (ImageView) holder.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());
        holder.setText(R.id.tvTitle, model.getName());
        // Only the count is coloured, since the builder applies setForegroundColor to the part
        // appended just before it, not to the label.
        SpannableStringBuilder mInfo = new SpannableStringUtils.Builder()
                .append("月售   ")
                .append(String.valueOf(model.getPay_number()))
                .setForegroundColor(MResourseUtil.getColor(getMContext(), R.color.theme))
                .create();
        holder.setText(R.id.tvSales, mInfo);

        TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
        PriceUtil.setPrice(tvPrice, null, model.getPaid_price(), model.getSeller_price(), model.getSales_type());
        //库存和已添加购物车数量
        AnimShopButton shoppingCartCount = (AnimShopButton) holder.getView(R.id.shoppingCartCount);
        // Stock and qty are held as strings and converted to ints for the button; both are set on
        // every bind, so a recycled row never keeps another item's limits or count.
        shoppingCartCount.setMaxCount(MNumberUtil.convertToint(model.getStock()));
        shoppingCartCount.setCount(MNumberUtil.convertToint(model.getQty()));
        // A fresh listener is attached on each bind, so the callbacks act on the model currently
        // shown in this row.
        shoppingCartCount.setOnAddDelListener(new IOnAddDelListener() {
            @Override
            public void onAddSuccess(int count) {
                // qty is updated before saveCart so the fragment sees the new count, e.g. tapping
                // add at 2 stores "3" and then saves with true.
                model.setQty(String.valueOf(count));
                shopMenuFragment.saveCart(model, true);
            }

            @Override
            public void onDelSuccess(int count) {
                model.setQty(String.valueOf(count));
                shopMenuFragment.saveCart(model, false);
            }

            // Failed removals and additions are ignored, leaving the model's qty and the cart
            // untouched.
            @Override
            public void onDelFaild(int countNow, FailType failType) {
            }

            @Override
            public void onAddFailed(int countNow, FailType failType) {
            }
        });
    }
    private ShopMenuFragment shopMenuFragment;
    public void setFragment(ShopMenuFragment shopMenuFragment){
        this.shopMenuFragment=shopMenuFragment;
    }

}
