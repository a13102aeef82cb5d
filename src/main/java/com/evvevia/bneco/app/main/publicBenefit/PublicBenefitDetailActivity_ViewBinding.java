/*
 * Binds the views of a PublicBenefitDetailActivity layout to the activity's fields and sends
 * clicks on three of them to the activity's onViewClicked. The constructor looks up every view by
 * resource id under a root view and casts each one to its field type. It also keeps the three
 * clickable views in its own fields. unbind later nulls the activity's fields and removes those
 * click listeners. Construction must happen on the UI thread after the layout is set, and unbind
 * may run only once per instance.
 */
package com.evvevia.bneco.app.main.publicBenefit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.bneco.widget.TitleView;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mandroidlib.widget.webview.MWebView;

public class PublicBenefitDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private PublicBenefitDetailActivity target;

  /**
   * These three fields hold the clickable views only so that unbind can detach their click
   * listeners.
   */
  private View view2131297463;

  private View view2131297464;

  private View view2131297253;

  @UiThread
  public PublicBenefitDetailActivity_ViewBinding(PublicBenefitDetailActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content
    // hierarchy can be found. The content view must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicBenefitDetailActivity_ViewBinding(final PublicBenefitDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view is not of the
    // requested class. A layout change that drops or retypes one of these views therefore fails
    // here at bind time, not later as a null field.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.mBannerView, "field 'mBannerView'", MBannerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleInfo, "field 'tvTitle'", TextView.class);
    target.ivDonation = Utils.findRequiredViewAsType(source, R.id.ivDonation, "field 'ivDonation'", ImageView.class);
    target.tvLabelDonation = Utils.findRequiredViewAsType(source, R.id.tvLabelDonation, "field 'tvLabelDonation'", TextView.class);
    target.tvDonation = Utils.findRequiredViewAsType(source, R.id.tvDonation, "field 'tvDonation'", TextView.class);
    target.ivReceive = Utils.findRequiredViewAsType(source, R.id.ivReceive, "field 'ivReceive'", ImageView.class);
    target.tvLabelReceive = Utils.findRequiredViewAsType(source, R.id.tvLabelReceive, "field 'tvLabelReceive'", TextView.class);
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tvReceive, "field 'tvReceive'", TextView.class);
    target.tvDonationCount = Utils.findRequiredViewAsType(source, R.id.tvDonationCount, "field 'tvDonationCount'", TextView.class);
    target.tvLabelDonationCount = Utils.findRequiredViewAsType(source, R.id.tvLabelDonationCount, "field 'tvLabelDonationCount'", TextView.class);
    target.tvDonationContent = Utils.findRequiredViewAsType(source, R.id.tvDonationContent, "field 'tvDonationContent'", TextView.class);
    target.infoTitle = Utils.findRequiredViewAsType(source, R.id.infoTitle, "field 'infoTitle'", TitleView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MWebView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvJoinCount = Utils.findRequiredViewAsType(source, R.id.tvJoinCount, "field 'tvJoinCount'", TextView.class);
    target.tvDonate = Utils.findRequiredViewAsType(source, R.id.tvDonate, "field 'tvDonate'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvTimeRecord = Utils.findRequiredViewAsType(source, R.id.tvTimeRecord, "field 'tvTimeRecord'", TextView.class);
    // The clickable views are found untyped first, so the same View can be cast into the activity
    // field and also given a listener. The description string names both the field and the method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.tvSortPositive, "field 'tvSortPositive' and method 'onViewClicked'");
    target.tvSortPositive = Utils.castView(view, R.id.tvSortPositive, "field 'tvSortPositive'", TextView.class);
    view2131297463 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a double tap runs onViewClicked once. All three views share one handler, which
    // must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSortReverse, "field 'tvSortReverse' and method 'onViewClicked'");
    target.tvSortReverse = Utils.castView(view, R.id.tvSortReverse, "field 'tvSortReverse'", TextView.class);
    view2131297464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", MRefreshViewUltraPtr.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    view2131297253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomMenuView = Utils.findRequiredViewAsType(source, R.id.bottomMenuView, "field 'bottomMenuView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicBenefitDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance counts as unbound even if a later step throws.
    this.target = null;

    target.mBannerView = null;
    target.tvTitle = null;
    target.ivDonation = null;
    target.tvLabelDonation = null;
    target.tvDonation = null;
    target.ivReceive = null;
    target.tvLabelReceive = null;
    target.tvReceive = null;
    target.tvDonationCount = null;
    target.tvLabelDonationCount = null;
    target.tvDonationContent = null;
    target.infoTitle = null;
    target.webView = null;
    target.tvStatus = null;
    target.progressBar = null;
    target.tvJoinCount = null;
    target.tvDonate = null;
    target.tvDay = null;
    target.tvTimeRecord = null;
    target.tvSortPositive = null;
    target.tvSortReverse = null;
    target.recyclerView = null;
    target.refreshView = null;
    target.tvScore = null;
    target.tvConfirm = null;
    target.bottomMenuView = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so views that
    // outlive the activity do not keep it reachable.
    view2131297463.setOnClickListener(null);
    view2131297463 = null;
    view2131297464.setOnClickListener(null);
    view2131297464 = null;
    view2131297253.setOnClickListener(null);
    view2131297253 = null;
  }
}
