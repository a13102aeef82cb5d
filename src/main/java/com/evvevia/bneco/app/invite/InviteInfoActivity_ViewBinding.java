/*
 * Connects the views of InviteInfoActivity to its fields and click handler. The constructor finds
 * each required view by id under a root view and assigns it to the matching target field. Four of
 * them (tvSeeDetail, tvInvite, tvHelp, ivHelp) also get a debouncing click listener that passes
 * the clicked view to target.onViewClicked(View), so that single method tells the taps apart by
 * view. unbind nulls every field, detaches those four listeners and refuses a second call.
 */
package com.evvevia.bneco.app.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;

public class InviteInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings have already been cleared.
   */
  private InviteInfoActivity target;

  /**
   * These four fields hold, in order, the tvSeeDetail, tvInvite, tvHelp and ivHelp views, kept
   * only so unbind can remove their click listeners.
   */
  private View view2131297447;
  private View view2131297315;
  private View view2131297302;
  private View view2131296654;

  @UiThread
  public InviteInfoActivity_ViewBinding(InviteInfoActivity target) {
    // Uses the window's decor view as the search root, so it only works after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteInfoActivity_ViewBinding(final InviteInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is not under source; the quoted text describes the field
    // in that error.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    // The view is fetched untyped first because the same View is needed both for the typed field
    // and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.tvSeeDetail, "field 'tvSeeDetail' and method 'onViewClicked'");
    target.tvSeeDetail = Utils.castView(view, R.id.tvSeeDetail, "field 'tvSeeDetail'", TextView.class);
    view2131297447 = view;
    // A debouncing listener ignores taps that come too quickly after an earlier one; each tap
    // forwards the clicked view to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvInvite, "field 'tvInvite' and method 'onViewClicked'");
    target.tvInvite = Utils.castView(view, R.id.tvInvite, "field 'tvInvite'", TextView.class);
    view2131297315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHelp, "field 'tvHelp' and method 'onViewClicked'");
    target.tvHelp = Utils.castView(view, R.id.tvHelp, "field 'tvHelp'", TextView.class);
    view2131297302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", MRefreshViewUltraPtr.class);
    view = Utils.findRequiredView(source, R.id.ivHelp, "field 'ivHelp' and method 'onViewClicked'");
    target.ivHelp = Utils.castView(view, R.id.ivHelp, "field 'ivHelp'", ImageView.class);
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found without a type check, so qrCodeBGView is a plain View.
    target.qrCodeBGView = Utils.findRequiredView(source, R.id.qrCodeBGView, "field 'qrCodeBGView'");
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
    target.tvHintWechat = Utils.findRequiredViewAsType(source, R.id.tvHintWechat, "field 'tvHintWechat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteInfoActivity target = this.target;
    // A second unbind hits this check, because the line below clears target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets its views be collected after unbinding.
    target.tvCount = null;
    target.tvSeeDetail = null;
    target.tvScore = null;
    target.tvCode = null;
    target.tvInvite = null;
    target.tvHelp = null;
    target.refreshView = null;
    target.ivHelp = null;
    target.qrCodeBGView = null;
    target.ivQrCode = null;
    target.tvHintWechat = null;

    // Detaching the listeners breaks their reference to the activity; each field is nulled right
    // after its listener is removed.
    view2131297447.setOnClickListener(null);
    view2131297447 = null;
    view2131297315.setOnClickListener(null);
    view2131297315 = null;
    view2131297302.setOnClickListener(null);
    view2131297302 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
  }
}
