/*
 * Binds the order detail screen's views to fields of an OrderDetailActivity and sends clicks on
 * four of them to its onViewClicked method, then undoes both on unbind. The two-argument
 * constructor looks up every view by resource id under a source view, and the one-argument form
 * uses the activity window's decor view as that source. The views that get a click listener are
 * also kept in four private fields, so unbind can detach the listeners after the activity's own
 * fields are nulled. unbind may run once per binding, and a second call throws.
 */
package com.evvevia.bneco.app.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.mcxtzhang.nestlistview.NestFullListView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null here is how unbind detects that it
   * has already run.
   */
  private OrderDetailActivity target;

  /**
   * These four hold the same view objects as btnMenu, btnContact, tvHelp and tvServer, kept
   * separately so their listeners can still be removed once the target fields are cleared.
   */
  private View btnMenuView;
  private View btnContactView;
  private View tvHelpView;
  private View tvServerView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The search root is the whole window, so this form works only after the activity has set its
    // content layout containing every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when source
    // has no view with the id or the view is not of the given class, so any layout change that
    // drops or retypes one of these views fails here at bind time.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // Clickable views are fetched untyped, then cast into the field; the untyped reference is what
    // gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu' and method 'onViewClicked'");
    target.btnMenu = Utils.castView(view, R.id.btnMenu, "field 'btnMenu'", Button.class);
    btnMenuView = view;
    // Clicks pass through ButterKnife's debouncing listener; all four clickable views call the
    // same onViewClicked with the clicked view, so that method must tell them apart from the view
    // it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnContact, "field 'btnContact' and method 'onViewClicked'");
    // The check here is only that the view is a TextView, which a Button also passes.
    target.btnContact = Utils.castView(view, R.id.btnContact, "field 'btnContact'", TextView.class);
    btnContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    // The two line views are bound as plain View, with no type check beyond existing.
    target.lineAtShopName = Utils.findRequiredView(source, R.id.lineAtShopName, "field 'lineAtShopName'");
    target.tvLabelShopInfo = Utils.findRequiredViewAsType(source, R.id.tvLabelShopInfo, "field 'tvLabelShopInfo'", TextView.class);
    target.tvLabelServerAddress = Utils.findRequiredViewAsType(source, R.id.tvLabelServerAddress, "field 'tvLabelServerAddress'", TextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tvContactPhone, "field 'tvContactPhone'", TextView.class);
    target.tvServerSupport = Utils.findRequiredViewAsType(source, R.id.tvServerSupport, "field 'tvServerSupport'", TextView.class);
    target.lineAtServerSupport = Utils.findRequiredView(source, R.id.lineAtServerSupport, "field 'lineAtServerSupport'");
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tvContactName, "field 'tvContactName'", TextView.class);
    target.shopView = Utils.findRequiredViewAsType(source, R.id.shopView, "field 'shopView'", RelativeLayout.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.ivAddress, "field 'ivAddress'", ImageView.class);
    target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.tvReceiveName, "field 'tvReceiveName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.addressView, "field 'addressView'", RelativeLayout.class);
    target.tvRefundCode = Utils.findRequiredViewAsType(source, R.id.tvRefundCode, "field 'tvRefundCode'", TextView.class);
    target.tvApplyForTime = Utils.findRequiredViewAsType(source, R.id.tvApplyForTime, "field 'tvApplyForTime'", TextView.class);
    target.orderInfoView = Utils.findRequiredViewAsType(source, R.id.orderInfoView, "field 'orderInfoView'", LinearLayout.class);
    target.nestFullListView = Utils.findRequiredViewAsType(source, R.id.nestFullListView, "field 'nestFullListView'", NestFullListView.class);
    target.tvLabelExchangeCode = Utils.findRequiredViewAsType(source, R.id.tvLabelExchangeCode, "field 'tvLabelExchangeCode'", TextView.class);
    target.exchangeCodeListView = Utils.findRequiredViewAsType(source, R.id.exchangeCodeListView, "field 'exchangeCodeListView'", NestFullListView.class);
    target.exchangeCodeView = Utils.findRequiredViewAsType(source, R.id.exchangeCodeView, "field 'exchangeCodeView'", RelativeLayout.class);
    target.tvTotalFree = Utils.findRequiredViewAsType(source, R.id.tvTotalFree, "field 'tvTotalFree'", TextView.class);
    target.GoodsFreeView = Utils.findRequiredViewAsType(source, R.id.GoodsFreeView, "field 'GoodsFreeView'", FrameLayout.class);
    target.tvPostFree = Utils.findRequiredViewAsType(source, R.id.tvPostFree, "field 'tvPostFree'", TextView.class);
    target.postView = Utils.findRequiredViewAsType(source, R.id.postView, "field 'postView'", FrameLayout.class);
    target.tvDiscountFree = Utils.findRequiredViewAsType(source, R.id.tvDiscountFree, "field 'tvDiscountFree'", TextView.class);
    target.discountView = Utils.findRequiredViewAsType(source, R.id.discountView, "field 'discountView'", FrameLayout.class);
    target.cutMoneyView = Utils.findRequiredViewAsType(source, R.id.cutMoneyView, "field 'cutMoneyView'", FrameLayout.class);
    target.tvcutMoneyFree = Utils.findRequiredViewAsType(source, R.id.tvcutMoneyFree, "field 'tvcutMoneyFree'", TextView.class);
    target.tvSafeFree = Utils.findRequiredViewAsType(source, R.id.tvSafeFree, "field 'tvSafeFree'", TextView.class);
    target.safeView = Utils.findRequiredViewAsType(source, R.id.safeView, "field 'safeView'", FrameLayout.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    target.freeView = Utils.findRequiredViewAsType(source, R.id.freeView, "field 'freeView'", LinearLayout.class);
    // tvHelp and tvServer are text views that forward clicks exactly like the two buttons above.
    view = Utils.findRequiredView(source, R.id.tvHelp, "field 'tvHelp' and method 'onViewClicked'");
    target.tvHelp = Utils.castView(view, R.id.tvHelp, "field 'tvHelp'", TextView.class);
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSaleGoodsShopName = Utils.findRequiredViewAsType(source, R.id.tvSaleGoodsShopName, "field 'tvSaleGoodsShopName'", TextView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", MRefreshViewUltraPtr.class);
    target.goodsView = Utils.findRequiredViewAsType(source, R.id.goodsView, "field 'goodsView'", LinearLayout.class);
    target.tvDepositFree = Utils.findRequiredViewAsType(source, R.id.tvDepositFree, "field 'tvDepositFree'", TextView.class);
    target.depositView = Utils.findRequiredViewAsType(source, R.id.depositView, "field 'depositView'", FrameLayout.class);
    target.tvAgainPayFree = Utils.findRequiredViewAsType(source, R.id.tvAgainPayFree, "field 'tvAgainPayFree'", TextView.class);
    target.againPayView = Utils.findRequiredViewAsType(source, R.id.againPayView, "field 'againPayView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvServer, "field 'tvServer' and method 'onViewClicked'");
    target.tvServer = Utils.castView(view, R.id.tvServer, "field 'tvServer'", TextView.class);
    tvServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target before anything else so a repeated call fails fast, then nulls every field the
   * constructor set and detaches the four listeners, after which the activity no longer holds
   * views from this binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind arrives with target already null and throws instead of re-clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.btnMenu = null;
    target.tvStatus = null;
    target.btnContact = null;
    target.tvShopName = null;
    target.lineAtShopName = null;
    target.tvLabelShopInfo = null;
    target.tvLabelServerAddress = null;
    target.tvContactPhone = null;
    target.tvServerSupport = null;
    target.lineAtServerSupport = null;
    target.tvContactName = null;
    target.shopView = null;
    target.ivAddress = null;
    target.tvReceiveName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.addressView = null;
    target.tvRefundCode = null;
    target.tvApplyForTime = null;
    target.orderInfoView = null;
    target.nestFullListView = null;
    target.tvLabelExchangeCode = null;
    target.exchangeCodeListView = null;
    target.exchangeCodeView = null;
    target.tvTotalFree = null;
    target.GoodsFreeView = null;
    target.tvPostFree = null;
    target.postView = null;
    target.tvDiscountFree = null;
    target.discountView = null;
    target.cutMoneyView = null;
    target.tvcutMoneyFree = null;
    target.tvSafeFree = null;
    target.safeView = null;
    target.tvPay = null;
    target.freeView = null;
    target.tvHelp = null;
    target.tvSaleGoodsShopName = null;
    target.refreshView = null;
    target.goodsView = null;
    target.tvDepositFree = null;
    target.depositView = null;
    target.tvAgainPayFree = null;
    target.againPayView = null;
    target.tvServer = null;

    // Listeners are removed through the retained views because the activity fields were just
    // nulled; without this the anonymous listeners, and through them the activity, would stay
    // reachable from those views.
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
    btnContactView.setOnClickListener(null);
    btnContactView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    tvServerView.setOnClickListener(null);
    tvServerView = null;
  }
}
