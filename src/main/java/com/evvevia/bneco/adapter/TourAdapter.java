/*
 * Binds shop rows, each with an avatar, name, review count, positive rate, city, category and
 * distance, plus a nested list of that shop's goods. A goods row opens that product through the
 * shared Navigator, and the "more" view opens the shop itself. ProjectUtil formats the numbers and
 * PriceUtil fills each goods price.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.TourListModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MTextViewUtil;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

public class TourAdapter extends BaseRecyclerViewAdapter<TourListModel.ListBeanX> {
    /**
     * One Navigator is created with the adapter and shared by every row's click handlers.
     */
    private Navigator navigator = new Navigator(getMContext());

    public TourAdapter(Context context) {
        super(context, R.layout.item_tour);
    }

    @Override
    protected void convert(BaseViewHolder helper, TourListModel.ListBeanX model) {
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        TextView tvTitleShop = helper.getView(R.id.tvTitleShop);
        TextView tvGoodCount = helper.getView(R.id.tvGoodCount);
        TextView tvFeedbackRate = helper.getView(R.id.tvFeedbackRate);
        TextView tvCity = helper.getView(R.id.tvCity);
        TextView tvCategory = helper.getView(R.id.tvCategory);
        TextView tvWays = helper.getView(R.id.tvWays);
        NestFullListView nestFullListView = helper.getView(R.id.nestFullListView);


        tvTitleShop.setText(model.getNick());

        GImageLoaderUtil.displayImageForAvatar(ivIcon, model.getImg());

        String goodsCount = model.getEv_good_count();
        int goodCountColor = MResourseUtil.getColor(getMContext(), R.color.cl_42b900);
        // Only the formatted count is drawn in green after the plain "good reviews" label.
        MTextViewUtil.setTextColorPart(tvGoodCount, "好评 ", "", ProjectUtil.formatCount(goodsCount), goodCountColor);

        int goodRageColor = MResourseUtil.getColor(getMContext(), R.color.cl_ffa600);
        // Likewise, the percentage is drawn in orange after the "positive rate" label.
        MTextViewUtil.setTextColorPart(tvFeedbackRate, "好评率 ", "", ProjectUtil.formatPercent(model.getEv_rate()), goodRageColor);
        tvCity.setText(model.getCity_name());
        tvCategory.setText(model.getCategory_name());
        tvWays.setText(ProjectUtil.formatDistance(model.getWays()));

        // A new nested adapter is built on every bind, so a reused row always shows the current
        // shop's goods.
        nestFullListView.setAdapter(new NestFullListViewAdapter<TourListModel.ListBeanX.ListBean>(R.layout.item_goods_title, model.getList()) {
            @Override
            public void onBind(int pos, final TourListModel.ListBeanX.ListBean model, NestFullViewHolder holder) {
                ImageView ivIcon = holder.getView(R.id.ivIcon);
                GImageLoaderUtil.displayImage(ivIcon, model.getImg());
                holder.setText(R.id.tvTitle, model.getName());

                TextView tvPrice = holder.getView(R.id.tvPrice);
                // Price text comes from the paid price, the seller price and the sales type, and
                // the null second argument leaves that slot unused.
                PriceUtil.setPrice(tvPrice, null, model.getPaid_price(), model.getSeller_price(), model.getSales_type());

                holder.setOnClickListener(R.id.itemView, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                    }
                });
            }
        });
        nestFullListView.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
            @Override
            public void onItemClick(NestFullListView parent, View view, int position) {
                // Here model is the outer shop row, so position indexes into that shop's goods
                // list.
                TourListModel.ListBeanX.ListBean listBean = model.getList().get(position);
                navigator.toGoodsDetail(listBean.getId());
            }
        });

        helper.setOnClickListener(R.id.tvMore, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                navigator.toShop(model.getSeller_id());
            }
        });
    }
}
