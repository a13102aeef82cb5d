/*
 * Connects RefundDetailActivity's annotated fields to views found by id under a root view, casting
 * each one to its declared type. Clicks on btnChatDetail and btnShopName both go to the single
 * onViewClicked method, which tells them apart by view id. The two clickable views are also kept
 * in their own fields, so unbind can detach their listeners after nulling the activity's fields.
 * The constructor sets every field and both listeners; unbind undoes them and may run only once.
 */
package com.evvevia.bneco.app.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.mcxtzhang.nestlistview.NestFullListView;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value means the bindings are already gone.
   */
  private RefundDetailActivity target;

  /**
   * Reference to the btnChatDetail view, held only so that unbind can remove its listener.
   */
  private View view2131296350;

  /**
   * Reference to the btnShopName view, held only so that unbind can remove its listener.
   */
  private View view2131296366;

  @UiThread
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetailActivity_ViewBinding(final RefundDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from the
    // layout or the view has a different type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tvRefundStatus, "field 'tvRefundStatus'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvRefundFree = Utils.findRequiredViewAsType(source, R.id.tvRefundFree, "field 'tvRefundFree'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tvRefundTime, "field 'tvRefundTime'", TextView.class);
    // The same view is both the field and the click source, so it is looked up once and cast
    // afterwards.
    view = Utils.findRequiredView(source, R.id.btnChatDetail, "field 'btnChatDetail' and method 'onViewClicked'");
    target.btnChatDetail = Utils.castView(view, R.id.btnChatDetail, "field 'btnChatDetail'", Button.class);
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShopName, "field 'btnShopName' and method 'onViewClicked'");
    // btnShopName is declared as a TextView, so it is cast to TextView even though its id names a
    // button.
    target.btnShopName = Utils.castView(view, R.id.btnShopName, "field 'btnShopName'", TextView.class);
    view2131296366 = view;
    // The debouncing listener drops further taps until the main thread has run again, so a quick
    // double tap starts at most one shop navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAfterSaleType = Utils.findRequiredViewAsType(source, R.id.tvAfterSaleType, "field 'tvAfterSaleType'", TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tvRefundMoney, "field 'tvRefundMoney'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tvRefundReason, "field 'tvRefundReason'", TextView.class);
    target.tvRefundCode = Utils.findRequiredViewAsType(source, R.id.tvRefundCode, "field 'tvRefundCode'", TextView.class);
    target.tvApplyForTime = Utils.findRequiredViewAsType(source, R.id.tvApplyForTime, "field 'tvApplyForTime'", TextView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", MRefreshViewUltraPtr.class);
    target.nestFullListView = Utils.findRequiredViewAsType(source, R.id.nestFullListView, "field 'nestFullListView'", NestFullListView.class);
    target.goodsView = Utils.findRequiredViewAsType(source, R.id.goodsView, "field 'goodsView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDetailActivity target = this.target;
    // A second call throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvRefundStatus = null;
    target.tvRemark = null;
    target.tvRefundFree = null;
    target.tvRefundTime = null;
    target.btnChatDetail = null;
    target.btnShopName = null;
    target.tvAfterSaleType = null;
    target.tvRefundMoney = null;
    target.tvRefundReason = null;
    target.tvRefundCode = null;
    target.tvApplyForTime = null;
    target.refreshView = null;
    target.nestFullListView = null;
    target.goodsView = null;

    // Detaching the listeners stops the views from calling into the activity after its fields have
    // been cleared.
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
  }
}
