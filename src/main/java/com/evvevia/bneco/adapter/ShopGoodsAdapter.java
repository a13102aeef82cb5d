/*
 * Shop detail goods grouped by category. Each row shows the category name and a nested full-height
 * list of that category's goods with image, price, name and sales count. Tapping the category
 * header opens the mall filtered by that category and the shop's sellerId. Tapping a goods item
 * opens its detail page. sellerId is read when a tap happens, so setSellerId must be called before
 * the user taps.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

public class ShopGoodsAdapter extends BaseRecyclerViewAdapter<SellerInfoModel.newListBean> {

    /**
     * Field initialisers run after the super constructor, so getMContext() here sees whatever the
     * base constructor stored.
     */
    private Navigator navigator = new Navigator(getMContext());
    /**
     * Stays null until setSellerId is called; the header click passes it unchanged.
     */
    private String sellerId;

    public ShopGoodsAdapter(Context context) {
        super(context, R.layout.item_goods_shop_detail_goods_list);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final SellerInfoModel.newListBean modelParent) {
        viewHolder.setText(R.id.tvTitle, modelParent.getType());

        // The listener captures modelParent, so each header opens its own category even after
        // views are recycled.
        viewHolder.setOnClickListener(R.id.tvGoodsTypeView, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                navigator.toMall(1, "0",
                        modelParent.getType_id(), null, null, sellerId, true,
                        modelParent.getType_id());
            }
        });

        NestFullListView nestFullListView = (NestFullListView) viewHolder.getView(R.id.nestFullListView);
        // The position indexes modelParent.getList(), the same list given to the nested adapter
        // below, so the two stay aligned.
        nestFullListView.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
            @Override
            public void onItemClick(NestFullListView parent, View view, int position) {
                SellerInfoModel.SendListBean model = modelParent.getList().get(position);
                navigator.toGoodsDetail(model.getId());
            }
        });
        // A new nested adapter is created on each bind, so the inner rows always reflect the
        // current category's list.
        nestFullListView.setAdapter(new NestFullListViewAdapter<SellerInfoModel.SendListBean>(R.layout
                .item_goods_shop_detail_goods, modelParent.getList()) {
            @Override
            public void onBind(int pos, SellerInfoModel.SendListBean model, NestFullViewHolder holder) {
                //图片
                ImageView ivIcon = (ImageView) holder.getView(R.id.ivIcon);
                GImageLoaderUtil.displayImage(getMContext(), ivIcon, model.getImg());
                //价格
                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                // Price is rendered from the paid price, the seller price and the sales type
                // together; the second argument is left null.
                PriceUtil.setPrice(tvPrice, null, model.getPaid_price(), model.getSeller_price(), model.getSales_type());
                //标题
                holder.setText(R.id.tvTitle, model.getName());
                //以售多少
                holder.setText(R.id.tvSaleCount, "已售" + model.getPay_number());
            }
        });
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }
}
