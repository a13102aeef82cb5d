/*
 * Binds special-offer goods to list rows: image, title, prices, and either a live countdown to the
 * item's end or the text "已结束". updateTime scales each bean's end_time to milliseconds once,
 * clears ended ones and rebinds. convert and onViewAttachedToWindow then pass end_time minus now
 * to refreshTime, which starts or stops the row's CountdownView. Detaching a row stops its
 * countdown.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.SpecialOfferListModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MNumberUtil;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * 专题商品列表
 */

public class SpecialGoodsListAdapter extends BaseRecyclerViewAdapter<SpecialOfferListModel.ListBean> {

    /**
     * Beans whose end_time was already scaled from seconds to milliseconds, compared by identity,
     * so repeated updateTime calls scale each instance only once.
     */
    private final Set<SpecialOfferListModel.ListBean> convertedItems =
            Collections.newSetFromMap(new IdentityHashMap<SpecialOfferListModel.ListBean, Boolean>());

    public SpecialGoodsListAdapter(Context context) {
        super(context, R.layout.item_special_goods_list);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SpecialOfferListModel.ListBean model) {
        ImageView imageView = viewHolder.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImage(imageView, model.getImg());
        viewHolder.setText(R.id.tvTitle, model.getName());
        //结束时间,为空则已结束
        if (StringUtils.isTrimEmpty(model.getEnd_time())) {
            viewHolder.setText(R.id.tvTime, "已结束");
            viewHolder.setVisible(R.id.tvTime, true);
            viewHolder.setVisible(R.id.countdownView, false);
        } else {
            // refreshTime always resets tvTime to the ended text, so this date text is replaced
            // before it is shown.
            viewHolder.setText(R.id.tvTime, TimeUtils.millis2String(MNumberUtil.convertTolong(model.getEnd_time()) * 1000));
            viewHolder.setVisible(R.id.tvTime, false);
            viewHolder.setVisible(R.id.countdownView, true);
            CountdownView countdownView = viewHolder.getView(R.id.countdownView);
            // Clearing end_time when the countdown hits zero makes later binds of this bean take
            // the ended branch.
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    model.setEnd_time("");
                    viewHolder.setVisible(R.id.tvTime, true);
                    viewHolder.setVisible(R.id.countdownView, false);
                }
            });
            long curTime = System.currentTimeMillis();
            // end_time is read as milliseconds here, as updateTime leaves it. For example, an end
            // of 500000 with now at 380000 leaves 120000 ms to count.
            long time = MNumberUtil.convertTolong(model.getEnd_time()) - curTime;
            Log.i("", "--->" + model.getEnd_time() + "-" + curTime + " = " + time);
            refreshTime(viewHolder, time);
        }


        TextView tvPrice = viewHolder.getView(R.id.tvPrice);
        TextView tvPriceOrigin = viewHolder.getView(R.id.tvPriceOrigin);
        PriceUtil.setPrice(tvPrice, tvPriceOrigin, model.getPaid_price(),model.getVirtual_price(), model.getSeller_price(), model.getSales_type());
    }

    public void updateTime() {
        long curTime = System.currentTimeMillis();
        for (SpecialOfferListModel.ListBean itemInfo : getList()) {
            long endTime = MNumberUtil.convertTolong(itemInfo.getEnd_time());
            // add is true only the first time an instance is seen, so "120" becomes 120000 on the
            // first call and stays 120000 afterwards.
            if (convertedItems.add(itemInfo)) {
                endTime *= 1000;
            }
            // An end time equal to now counts as ended and is cleared.
            if (endTime - curTime <= 0) {
                itemInfo.setEnd_time("");
            } else {
                itemInfo.setEnd_time(String.valueOf(endTime));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Subtracting one maps adapter position 1 to list index 0. Position 0 and
        // RecyclerView.NO_POSITION (-1) go negative and are skipped.
        int position = holder.getAdapterPosition() - 1;
        if (!getList().isEmpty() && position >= 0) {
            // Restarts the countdown that detaching stopped, using the time left now. An index
            // past the list's end throws and is only logged.
            try {
                SpecialOfferListModel.ListBean model = getList().get(position);
                long time = MNumberUtil.convertTolong(model.getEnd_time()) - System.currentTimeMillis();
                refreshTime(holder, time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        try {
            CountdownView countdownView = holder.itemView.findViewById(R.id.countdownView);
            if (countdownView != null) {
                // Stops off-screen rows from ticking. onViewAttachedToWindow restarts them.
                countdownView.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * leftTime is in milliseconds. Zero or below stops and zeroes the countdown and shows the
     * ended text. INVISIBLE keeps both views' space in the row.
     */
    public void refreshTime(RecyclerView.ViewHolder holder, long leftTime) {
        CountdownView countdownView = holder.itemView.findViewById(R.id.countdownView);
        TextView tvTime = holder.itemView.findViewById(R.id.tvTime);
        tvTime.setText("已结束");
        if (leftTime > 0) {
            countdownView.start(leftTime);
            tvTime.setVisibility(View.INVISIBLE);
            countdownView.setVisibility(View.VISIBLE);
        } else {
            countdownView.stop();
            countdownView.allShowZero();
            tvTime.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.INVISIBLE);
        }
    }
}
