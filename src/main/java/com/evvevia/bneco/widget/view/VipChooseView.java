/*
 * A vertical header view that shows an ad banner and one special-offer item with a live countdown
 * to its end time. setData fills the banner and the offer, and when an offer exists it starts a
 * one-second tick through the Handler. Each tick schedules the next one and then recomputes the
 * remaining time in setTime, which ends the loop once the end time has passed. The host has to
 * call onResume and onPause to restart or halt the tick loop. Clicks go through Navigator to goods
 * detail, a shop or the offer list.
 */
package com.evvevia.bneco.widget.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.AdAdapter;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.AdBean;
import com.evvevia.bneco.net.model.VipWelfareModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.widget.PriceView;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mutils.MNumberUtil;
import com.blankj.utilcode.util.StringUtils;

import java.util.List;

public class VipChooseView extends LinearLayout
{

    @BindView(R.id.mBannerView)
    MBannerView mBannerView;
    @BindView(R.id.tvDiscountsMore)
    TextView tvDiscountsMore;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPrice)
    PriceView tvPrice;
    @BindView(R.id.tvPriceOrigin)
    PriceView tvPriceOrigin;
    @BindView(R.id.tvDiscounts)
    TextView tvDiscounts;
    @BindView(R.id.tvLabelTime)
    TextView tvLabelTime;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.contentView)
    RelativeLayout contentView;
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    @BindView(R.id.salesView)
    View salesView;
    /**
     * Current offer; null means there is none, so a tick that arrives does nothing further and
     * contentView clicks are ignored.
     */
    private VipWelfareModel.SalesBean model;
    private Navigator navigator;
    private Handler handler;

    public VipChooseView(Context context) {
        super(context);
        init();
    }

    public VipChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VipChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_header_vip_choose, this, true);
        ButterKnife.bind(this, view);

        navigator = new Navigator(getContext());

        // A url_type of 1 opens goods detail by item_id, and 2 opens the shop with item_id as a
        // string; other values do nothing.
        mBannerView.setOnClickItemListener((position) -> {
            AdBean adBean = (AdBean) mBannerView.getItem(position);
            if (1 == adBean.getUrl_type())
                navigator.toGoodsDetail(adBean.getItem_id());
            else if (2 == adBean.getUrl_type())
                navigator.toShop(String.valueOf(adBean.getItem_id()));
            else if (3 == adBean.getUrl_type())
            {
            }
        });

        // Reaching zero inside the countdown view gives the same ended state as setTime's expired
        // branch and also cancels pending ticks.
        countdownView.setOnCountdownEndListener(cv -> {
            tvTime.setText("已结束");
            tvTime.setVisibility(VISIBLE);
            countdownView.setVisibility(GONE);
            countdownView.stop();
            removeUpdateTime();
        });

        // A no-argument Handler binds to the Looper of the constructing thread. Ticks use what ==
        // 1.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1)
                {
                    if (model == null) return;
                    // The next tick is scheduled before setTime, so that an expired result in
                    // setTime removes this freshly scheduled tick and the loop stops.
                    updateTime();
                    setTime(model.getEnd_time());
                }
            }
        };
    }

    private void updateTime()
    {
        // Clearing every pending callback and message first means repeated calls from setData or
        // onResume leave at most one tick pending.
        removeUpdateTime();
        // The first countdown display appears only when this fires, one second after setData or
        // onResume.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 1000);
    }

    private void removeUpdateTime()
    {
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.tvDiscountsMore, R.id.contentView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDiscountsMore:
                navigator.toSpecialOfferList();
                break;
            case R.id.contentView:
                if (model != null)
                    navigator.toGoodsDetail(model.getId());
                break;
        }
    }

    public void setData(VipWelfareModel vipWelfareModel)
    {
        if (vipWelfareModel == null) return;
        //广告
        setBannerData(vipWelfareModel.getAd());
        //特惠专场
        model = vipWelfareModel.getSales();
        if (model == null)
        {
            salesView.setVisibility(GONE);
        } else
        {
            salesView.setVisibility(VISIBLE);
            GImageLoaderUtil.displayImage(ivIcon, model.getImg());
            tvTitle.setText(model.getName());
            PriceUtil.setPrice(tvPrice, tvPriceOrigin, model.getPaid_price(), model.getVirtual_price(), model.getSeller_price(), model.getSales_type());
            updateTime();
        }

    }

    private void setTime(String endTime)
    {
        long curTime = System.currentTimeMillis();
        // end_time is parsed as seconds and converted to milliseconds; for example, an end time of
        // 100 with now at 40000 ms gives 60000 ms remaining.
        long time = MNumberUtil.convertTolong(endTime) * 1000 - curTime;
        Log.i("", "time:" + time + "=" + MNumberUtil.convertTolong(endTime) * 1000 + "-" + curTime);
        // A blank end time or a remaining time of zero or less shows the ended text instead of the
        // countdown.
        if (StringUtils.isTrimEmpty(endTime) || time <= 0)
        {
            tvTime.setText("已结束");
            tvTime.setVisibility(VISIBLE);
            countdownView.setVisibility(GONE);
            countdownView.stop();
            removeUpdateTime();
        } else
        {
            tvTime.setVisibility(GONE);
            countdownView.setVisibility(VISIBLE);
            // 毫秒
            countdownView.updateShow(time);
        }
    }

    public void onResume()
    {
        updateTime();
    }

    /**
     * Pauses the countdown display and cancels ticks; onResume only restarts ticks, and the
     * display is refreshed by updateShow on the next tick.
     */
    public void onPause()
    {
        countdownView.pause();
        removeUpdateTime();
    }


    /**
     * list must be non-null because size() is called on it. The banner is paused and resumed only
     * when it holds other than exactly one item, so a single ad is left paused.
     */
    private void setBannerData(List<AdBean> list)
    {
        mBannerView.setData(list, new AdAdapter());
        mBannerView.onPause();
        if (list.size() != 1)
            mBannerView.onResume();
    }
}
