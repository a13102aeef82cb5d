/*
 * A promotion block with one large image on the left and up to two smaller entries on the right,
 * each of which opens a different screen when tapped. setData fills both sides from a home index
 * model. setDiscountStatus separately stores shop status, which only the bottom-right tap
 * consults. The navigator is created once in init and shared by all click branches, so init must
 * run before any click arrives.
 */
package com.evvevia.bneco.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.HomeIndexModel;
import com.evvevia.bneco.net.model.ShopIndexModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mutils.MToast;

public class DiscountView extends LinearLayout {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.tvLabelNext)
    TextView tvLabelNext;
    @BindView(R.id.tvSecond)
    TextView tvSecond;
    @BindView(R.id.tvMinuteColon)
    TextView tvMinuteColon;
    @BindView(R.id.tvMinute)
    TextView tvMinute;
    @BindView(R.id.tvHourColon)
    TextView tvHourColon;
    @BindView(R.id.tvHour)
    TextView tvHour;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ivIconTop)
    ImageView ivIconTop;
    @BindView(R.id.tvTitleTop)
    TextView tvTitleTop;
    @BindView(R.id.tvSubTitleTop)
    TextView tvSubTitleTop;
    @BindView(R.id.discountRightTop)
    RelativeLayout discountRightTop;
    @BindView(R.id.lineAtRight)
    View lineAtRight;
    @BindView(R.id.tvTitleBottom)
    TextView tvTitleBottom;
    @BindView(R.id.tvSubTitleBottom)
    TextView tvSubTitleBottom;
    @BindView(R.id.ivIconBottom)
    ImageView ivIconBottom;
    @BindView(R.id.discountRightBottom)
    RelativeLayout discountRightBottom;
    @BindView(R.id.discountRightView)
    LinearLayout discountRightView;
    @BindView(R.id.discountLeftView)
    RelativeLayout discountLeftView;
    private Navigator navigator;
    @BindView(R.id.ivDefault)
    ImageView ivDefault;
    private HomeIndexModel model;
    /**
     * Stays null until setDiscountStatus is called. While it is null, the bottom-right tap
     * navigates instead of showing the toast.
     */
    private ShopIndexModel shopIndexModel;

    public DiscountView(Context context) {
        super(context);
        init();
    }

    public DiscountView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_discount, this, true);
        ButterKnife.bind(this, view);
        navigator = new Navigator(getContext());
    }

    /**
     * The model, its limited bean and its item list are all dereferenced without checks, so each
     * must be non-null or a NullPointerException results.
     */
    public void setData(HomeIndexModel model) {
        this.model = model;
        setLeftData(model);
        setRightData(model);
    }

    private void setLeftData(HomeIndexModel model) {
        discountLeftView.setVisibility(VISIBLE);
        HomeIndexModel.LimitedBean limitedBean = model.getLimited();
        ivDefault.setVisibility(VISIBLE);
        GImageLoaderUtil.displayImage(ivDefault, limitedBean.getImg());
    }

    private void setRightData(HomeIndexModel model) {
        discountRightView.setVisibility(VISIBLE);
        line.setVisibility(VISIBLE);
        // The two checks map list size to panels: an empty list fills neither entry, one item
        // fills only the top, and two or more fill top and bottom and ignore the rest. Visibility
        // is only ever switched on here, so panels shown by an earlier call stay visible.
        if (model.getModel_2().size() >= 1) {
            discountRightTop.setVisibility(VISIBLE);
            HomeIndexModel.Model2Bean model2Bean = model.getModel_2().get(0);
            setRightItemData(tvTitleTop, tvSubTitleTop, ivIconTop, model2Bean);
        }
        if (model.getModel_2().size() >= 2) {
            discountRightBottom.setVisibility(VISIBLE);
            HomeIndexModel.Model2Bean model2Bean = model.getModel_2().get(1);
            setRightItemData(tvTitleBottom, tvSubTitleBottom, ivIconBottom, model2Bean);
            // The divider between the two right entries is shown only when the bottom entry
            // exists.
            lineAtRight.setVisibility(VISIBLE);
        }
    }

    /**
     * Both right-hand entries use this method, so top and bottom are filled the same way from
     * name, description and image.
     */
    private void setRightItemData(TextView tvTitle, TextView tvSubTitle, ImageView ivIcon, HomeIndexModel.Model2Bean model2Bean) {
        tvTitle.setText(model2Bean.getName());
        tvSubTitle.setText(model2Bean.getDesc());
        GImageLoaderUtil.displayImage(ivIcon, model2Bean.getImg());
    }

    @OnClick({R.id.discountRightTop, R.id.discountRightBottom, R.id.discountLeftView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.discountRightTop:
                navigator.toProjectGoodsList("15");
                break;
            case R.id.discountRightBottom:
                // Navigation is the default. The toast appears only when the status is present and
                // its type_3 value is exactly "0". A missing model, a missing status or any other
                // value opens the list.
                if (shopIndexModel == null || shopIndexModel.getSales_status() == null || !"0".equals(shopIndexModel.getSales_status().getType_3())) {
                    navigator.toSpecialOfferList();
                } else {
                    MToast.show(getContext(), "暂无促销活动");
                }
                break;
            case R.id.discountLeftView:
                navigator.toVipWelfare();
                break;
            default:
                break;
        }
    }

    public void setDiscountStatus(ShopIndexModel shopIndexModel) {
        this.shopIndexModel = shopIndexModel;
    }
}
