/*
 * Connects TakeMoneyActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view by id under the given root, casting it to the field's
 * type. It attaches debouncing click listeners to the bind and confirm views that forward to
 * onViewClicked. Those two views are kept in fields so unbind can detach their listeners. unbind
 * clears every field and may run only once.
 */
package com.evvevia.bneco.app.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;

public class TakeMoneyActivity_ViewBinding implements Unbinder {
  private TakeMoneyActivity target;

  private View view2131297222;

  private View view2131297253;

  @UiThread
  public TakeMoneyActivity_ViewBinding(TakeMoneyActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeMoneyActivity_ViewBinding(final TakeMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.tvAccountStatus = Utils.findRequiredViewAsType(source, R.id.tvAccountStatus, "field 'tvAccountStatus'", TextView.class);
    // A single lookup serves both as the field value and as the click target.
    view = Utils.findRequiredView(source, R.id.tvBind, "field 'tvBind' and method 'onViewClicked'");
    target.tvBind = Utils.castView(view, R.id.tvBind, "field 'tvBind'", TextView.class);
    view2131297222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtScore = Utils.findRequiredViewAsType(source, R.id.edtScore, "field 'edtScore'", EditText.class);
    target.tvChangeMoney = Utils.findRequiredViewAsType(source, R.id.tvChangeMoney, "field 'tvChangeMoney'", TextView.class);
    target.tvScoreHint = Utils.findRequiredViewAsType(source, R.id.tvScoreHintText, "field 'tvScoreHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    view2131297253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", MRefreshViewUltraPtr.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeMoneyActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountStatus = null;
    target.tvBind = null;
    target.edtScore = null;
    target.tvChangeMoney = null;
    target.tvScoreHint = null;
    target.tvConfirm = null;
    target.tvNote = null;
    target.refreshView = null;

    // Removing the listeners stops these views from keeping a reference back to the activity.
    view2131297222.setOnClickListener(null);
    view2131297222 = null;
    view2131297253.setOnClickListener(null);
    view2131297253 = null;
  }
}
