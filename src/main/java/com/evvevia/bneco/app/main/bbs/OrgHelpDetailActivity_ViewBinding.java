/*
 * Binds the views of an OrgHelpDetailActivity layout into that activity's fields and attaches a
 * debounced click on the send view that calls the activity's onViewClicked. The one-argument
 * constructor searches the activity window's decor view, and the two-argument one searches any
 * given root. Every lookup is required, so a missing id or a view of the wrong class throws while
 * binding. unbind may run only once: it clears the fields and the stored click view, and a second
 * call throws IllegalStateException.
 */
package com.evvevia.bneco.app.main.bbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;

public class OrgHelpDetailActivity_ViewBinding implements Unbinder {
  private OrgHelpDetailActivity target;

  /**
   * Holds the send view itself so unbind can detach its click listener after the target's tvSend
   * field has been cleared.
   */
  private View tvSendView;

  @UiThread
  public OrgHelpDetailActivity_ViewBinding(OrgHelpDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrgHelpDetailActivity_ViewBinding(final OrgHelpDetailActivity target, View source) {
    this.target = target;

    View view;
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", MRefreshViewUltraPtr.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MAutoLoadMoreRecyclerView.class);
    target.tvPush = Utils.findRequiredViewAsType(source, R.id.tvPush, "field 'tvPush'", TextView.class);
    // The description names both the field and the click method, so the error raised for a missing
    // id points at both uses of this view.
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
    tvSendView = view;
    // ButterKnife's debouncing listener filters rapid repeated taps, so one burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", EditText.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", RelativeLayout.class);
    target.bottomMenuView = Utils.findRequiredView(source, R.id.bottomMenuView, "field 'bottomMenuView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgHelpDetailActivity target = this.target;
    // The target reference doubles as the bound flag, and it is nulled first so a repeated unbind
    // fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
    target.recyclerView = null;
    target.tvPush = null;
    target.tvSend = null;
    target.edtContent = null;
    target.contentView = null;
    target.bottomMenuView = null;

    // Without this the listener would keep a reference to the activity through the captured
    // target.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
