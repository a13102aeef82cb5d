/*
 * Connects a VipChooseView to the views in its layout and releases them later. The constructor
 * looks up every required view by id, casts it to the field's type and assigns it into the target.
 * It also routes clicks on tvDiscountsMore and contentView to the target's onViewClicked. unbind
 * reverses this by nulling every field and detaching both click listeners, and it can run only
 * once per binding.
 */
package com.evvevia.bneco.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.widget.PriceView;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;

public class VipChooseView_ViewBinding implements Unbinder
{
    private VipChooseView target;

    /**
     * References kept only so unbind can remove the click listeners it attached.
     */
    private View tvDiscountsMoreView;
    private View contentViewView;

    @UiThread
    public VipChooseView_ViewBinding(VipChooseView target) {
        // Uses the target itself as the view tree to search, which works because VipChooseView is
        // itself a View.
        this(target, target);
    }

    @UiThread
    public VipChooseView_ViewBinding(VipChooseView target, View source) {
        this.target = target;

        // The findRequired… helpers throw when an id is missing or has the wrong type, so a layout
        // without any of these views fails here and not on later use.
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.mBannerView, "field 'mBannerView'", MBannerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvDiscountsMore, "field 'tvDiscountsMore' and method 'onViewClicked'");
        target.tvDiscountsMore = Utils.castView(view, R.id.tvDiscountsMore, "field 'tvDiscountsMore'", TextView.class);
        tvDiscountsMoreView = view;
        // DebouncingOnClickListener ignores repeat taps that arrive before the first one has been
        // dispatched; both clickable views forward to the same onViewClicked, which tells them
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", PriceView.class);
        target.tvPriceOrigin = Utils.findRequiredViewAsType(source, R.id.tvPriceOrigin, "field 'tvPriceOrigin'", PriceView.class);
        target.tvDiscounts = Utils.findRequiredViewAsType(source, R.id.tvDiscounts, "field 'tvDiscounts'", TextView.class);
        target.tvLabelTime = Utils.findRequiredViewAsType(source, R.id.tvLabelTime, "field 'tvLabelTime'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.contentView, "field 'contentView' and method 'onViewClicked'");
        target.contentView = Utils.castView(view, R.id.contentView, "field 'contentView'", RelativeLayout.class);
        contentViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
        // Kept as a plain View, with no cast to a narrower type.
        target.salesView = Utils.findRequiredView(source, R.id.salesView, "field 'salesView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        VipChooseView target = this.target;
        // A second unbind call throws, because target is cleared below on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBannerView = null;
        target.tvDiscountsMore = null;
        target.ivIcon = null;
        target.tvLabel = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvPriceOrigin = null;
        target.tvDiscounts = null;
        target.tvLabelTime = null;
        target.tvTime = null;
        target.contentView = null;
        target.countdownView = null;
        target.salesView = null;

        // Detaching the listeners drops the anonymous classes' hold on the old target before the
        // view fields are released.
        tvDiscountsMoreView.setOnClickListener(null);
        tvDiscountsMoreView = null;
        contentViewView.setOnClickListener(null);
        contentViewView = null;
    }
}
