/*
 * Connects HomeFragment's annotated fields to views found in the given root by id, and routes
 * clicks on three of them to HomeFragment.onClick through debouncing listeners. The constructor
 * does all the binding at once; unbind reverses it, clearing the fragment's fields and the
 * listeners, and may be called only once.
 */
package com.evvevia.bneco.app.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null to detect a second call.
   */
  private HomeFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View tvMenuLeftView;

  private View tvTitleView;

  private View tvMenuRightOneView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tvMenuLeft, "field 'tvMenuLeft' and method 'onClick'");
    target.tvMenuLeft = Utils.castView(view, R.id.tvMenuLeft, "field 'tvMenuLeft'", TextView.class);
    tvMenuLeftView = view;
    // Drops rapid repeat clicks before passing the view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No click handler, so only the field is filled.
    target.tvMenuRightTwo = Utils.findRequiredViewAsType(source, R.id.tvMenuRightTwo, "field 'tvMenuRightTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMenuRightOne, "field 'tvMenuRightOne' and method 'onClick'");
    target.tvMenuRightOne = Utils.castView(view, R.id.tvMenuRightOne, "field 'tvMenuRightOne'", TextView.class);
    tvMenuRightOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.mBannerView, "field 'mBannerView'", MBannerView.class);
    target.hotMenuView = Utils.findRequiredViewAsType(source, R.id.hotMenuView, "field 'hotMenuView'", RecyclerView.class);
    target.recommendView = Utils.findRequiredViewAsType(source, R.id.recommendView, "field 'recommendView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.mRefreshView, "field 'mRefreshView'", MRefreshViewUltraPtr.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenuLeft = null;
    target.tvTitle = null;
    target.tvMenuRightTwo = null;
    target.tvMenuRightOne = null;
    target.mBannerView = null;
    target.hotMenuView = null;
    target.recommendView = null;
    target.recyclerView = null;
    target.mRefreshView = null;

    // Removing the listeners drops their hold on the fragment along with the view references.
    tvMenuLeftView.setOnClickListener(null);
    tvMenuLeftView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    tvMenuRightOneView.setOnClickListener(null);
    tvMenuRightOneView = null;
  }
}
