/*
 * Binds and clears the activity's view fields. The constructor looks up each id under a root view
 * and assigns the result to the matching field. unbind clears the target reference, then nulls
 * each field.
 */
package com.evvevia.bneco.app.life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;

public class LifeServiceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  private LifeServiceActivity target;

  /**
   * Uses the window's decor view as the lookup root.
   */
  @UiThread
  public LifeServiceActivity_ViewBinding(LifeServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifeServiceActivity_ViewBinding(LifeServiceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and the quoted field
    // name goes into its message.
    target.menuView = Utils.findRequiredViewAsType(source, R.id.menuView, "field 'menuView'", RecyclerView.class);
    target.homeService = Utils.findRequiredViewAsType(source, R.id.homeService, "field 'homeService'", RecyclerView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.mBannerView, "field 'mBannerView'", MBannerView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MAutoLoadMoreRecyclerView.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", MRefreshViewUltraPtr.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeServiceActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuView = null;
    target.homeService = null;
    target.mBannerView = null;
    target.headerView = null;
    target.recyclerView = null;
    target.scrollableLayout = null;
    target.refreshView = null;
  }
}
