/*
 * Binds the views of an IndexMallFragment's layout onto the fragment's fields, and sends clicks on
 * six views to the fragment's single onClick method. The constructor looks up each ID in the
 * source hierarchy and casts it to the field's type. It also keeps a reference to every clickable
 * view so that unbind can detach its listener later. unbind clears both the fragment fields and
 * those references, and it may run only once per binding.
 */
package com.evvevia.bneco.app.main.indexMall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.bneco.widget.view.DiscountView;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.mrmo.mnavbarviewlib.MNavBarView;
import com.xiaosu.VerticalRollingTextView;

/**
 * While a binding is live, the target's annotated fields point into the bound hierarchy; after
 * unbind they are all null.
 */
public class IndexMallFragment_ViewBinding implements Unbinder {
  private IndexMallFragment target;

  /**
   * Clickable views are held here as well as in the target's fields, because unbind nulls the
   * target fields before detaching listeners, and ivAllCategory has no target field at all.
   */
  private View tvMenuLeftView;
  private View tvTitleView;
  private View tvMenuRightOneView;
  private View tchClickView;
  private View bbsClickView;
  private View ivAllCategoryView;

  /**
   * Each lookup is required, so a missing ID makes Butter Knife throw. The quoted description
   * names the field and method that needed the view, and it appears in that error; a wrong view
   * type fails inside castView.
   */
  @UiThread
  public IndexMallFragment_ViewBinding(final IndexMallFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvMenuLeft, "field 'tvMenuLeft' and method 'onClick'");
    target.tvMenuLeft = Utils.castView(view, R.id.tvMenuLeft, "field 'tvMenuLeft'", TextView.class);
    tvMenuLeftView = view;
    // Butter Knife's debouncing listener drops a click that arrives before its pending re-enable
    // has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views share one handler, so the fragment's onClick must tell them
        // apart by v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvMenuRightTwo is bound without a click handler, so it keeps no separate reference and needs
    // no listener cleanup.
    target.tvMenuRightTwo = Utils.findRequiredViewAsType(source, R.id.tvMenuRightTwo, "field 'tvMenuRightTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMenuRightOne, "field 'tvMenuRightOne' and method 'onClick'");
    target.tvMenuRightOne = Utils.castView(view, R.id.tvMenuRightOne, "field 'tvMenuRightOne'", TextView.class);
    tvMenuRightOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.mBannerView, "field 'mBannerView'", MBannerView.class);
    target.menuView = Utils.findRequiredViewAsType(source, R.id.menuView, "field 'menuView'", RecyclerView.class);
    target.discountView = Utils.findRequiredViewAsType(source, R.id.discountView, "field 'discountView'", DiscountView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tvVip, "field 'tvVip'", TextView.class);
    target.vipView = Utils.findRequiredViewAsType(source, R.id.vipView, "field 'vipView'", RecyclerView.class);
    target.lineAtVip = Utils.findRequiredView(source, R.id.lineAtVip, "field 'lineAtVip'");
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MAutoLoadMoreRecyclerView.class);
    target.mNavBarView = Utils.findRequiredViewAsType(source, R.id.mNavBarView, "field 'mNavBarView'", MNavBarView.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", MRefreshViewUltraPtr.class);
    view = Utils.findRequiredView(source, R.id.tchView, "field 'tchView' and method 'onClick'");
    target.tchView = Utils.castView(view, R.id.tchView, "field 'tchView'", LinearLayout.class);
    tchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bbsView, "field 'bbsView' and method 'onClick'");
    target.bbsView = Utils.castView(view, R.id.bbsView, "field 'bbsView'", LinearLayout.class);
    bbsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name and the layout ID differ here: marqueeView is looked up under
    // simpleMarqueeView.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.simpleMarqueeView, "field 'marqueeView'", VerticalRollingTextView.class);
    // This view gets only a click handler and is never assigned to the fragment, so
    // ivAllCategoryView is its only reference.
    view = Utils.findRequiredView(source, R.id.ivAllCategory, "method 'onClick'");
    ivAllCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field nulled before any cleanup, so a second unbind call finds
    // null and throws instead of touching views twice.
    IndexMallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenuLeft = null;
    target.tvTitle = null;
    target.tvMenuRightTwo = null;
    target.tvMenuRightOne = null;
    target.mBannerView = null;
    target.menuView = null;
    target.discountView = null;
    target.tvVip = null;
    target.vipView = null;
    target.lineAtVip = null;
    target.headerView = null;
    target.recyclerView = null;
    target.mNavBarView = null;
    target.scrollableLayout = null;
    target.refreshView = null;
    target.tchView = null;
    target.bbsView = null;
    target.marqueeView = null;

    // Detaching the listeners matters because each anonymous listener captures the fragment, so a
    // view that outlives the binding would otherwise keep the fragment reachable.
    tvMenuLeftView.setOnClickListener(null);
    tvMenuLeftView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    tvMenuRightOneView.setOnClickListener(null);
    tvMenuRightOneView = null;
    tchClickView.setOnClickListener(null);
    tchClickView = null;
    bbsClickView.setOnClickListener(null);
    bbsClickView = null;
    ivAllCategoryView.setOnClickListener(null);
    ivAllCategoryView = null;
  }
}
