/*
 * Binds FindFragment's views by id and routes clicks on the two header text views to
 * onViewClicked, then undoes all of this in unbind. The constructor looks up each required view in
 * the source layout, casts it to the field's type, and keeps its own references to the two
 * clickable views so their listeners can be removed later. unbind may be called once; it clears
 * the target's view fields and then detaches the click listeners.
 */
package com.evvevia.bneco.app.main.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.bneco.widget.TitleView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;

public class FindFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call then finds null and throws IllegalStateException.
   */
  private FindFragment target;

  /**
   * Kept apart from target.tvServer so the listener can still be removed after the target's fields
   * are cleared; the same holds for tvPublicBenefitView.
   */
  private View tvServerView;

  private View tvPublicBenefitView;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // A required lookup fails when the id is missing from the layout, and this text names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.tvServer, "field 'tvServer' and method 'onViewClicked'");
    target.tvServer = Utils.castView(view, R.id.tvServer, "field 'tvServer'", TextView.class);
    tvServerView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, in addition to the
    // isMultiClick check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recommendShopTitle = Utils.findRequiredViewAsType(source, R.id.recommendShopTitle, "field 'recommendShopTitle'", TitleView.class);
    target.recommendView = Utils.findRequiredViewAsType(source, R.id.recommendView, "field 'recommendView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvPublicBenefit, "field 'tvPublicBenefit' and method 'onViewClicked'");
    target.tvPublicBenefit = Utils.castView(view, R.id.tvPublicBenefit, "field 'tvPublicBenefit'", TextView.class);
    tvPublicBenefitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newTitle = Utils.findRequiredViewAsType(source, R.id.newTitle, "field 'newTitle'", TitleView.class);
    target.newView = Utils.findRequiredViewAsType(source, R.id.newView, "field 'newView'", RecyclerView.class);
    target.hotTitle = Utils.findRequiredViewAsType(source, R.id.hotTitle, "field 'hotTitle'", TitleView.class);
    target.hotView = Utils.findRequiredViewAsType(source, R.id.hotView, "field 'hotView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.mRefreshView, "field 'mRefreshView'", MRefreshViewUltraPtr.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call fails at the null check instead of touching
    // the views again.
    this.target = null;

    target.tvTitle = null;
    target.tvServer = null;
    target.recommendShopTitle = null;
    target.recommendView = null;
    target.tvPublicBenefit = null;
    target.newTitle = null;
    target.newView = null;
    target.hotTitle = null;
    target.hotView = null;
    target.mRefreshView = null;
    target.headerView = null;

    // Listeners are removed through the references saved in the constructor, because the target's
    // fields are already null at this point.
    tvServerView.setOnClickListener(null);
    tvServerView = null;
    tvPublicBenefitView.setOnClickListener(null);
    tvPublicBenefitView = null;
  }
}
