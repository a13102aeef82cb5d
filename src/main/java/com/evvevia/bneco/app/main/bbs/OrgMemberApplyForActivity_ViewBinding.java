/*
 * Binds the refresh view and recycler list of OrgMemberApplyForActivity by id, failing at bind
 * time if either is missing or of the wrong class. unbind releases both fields exactly once, and a
 * second call throws IllegalStateException because the target was already cleared.
 */
package com.evvevia.bneco.app.main.bbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;

public class OrgMemberApplyForActivity_ViewBinding implements Unbinder {
  private OrgMemberApplyForActivity target;

  @UiThread
  public OrgMemberApplyForActivity_ViewBinding(OrgMemberApplyForActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrgMemberApplyForActivity_ViewBinding(OrgMemberApplyForActivity target, View source) {
    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", MRefreshViewUltraPtr.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MAutoLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgMemberApplyForActivity target = this.target;
    // The cleared target works as the bound flag, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
    target.recyclerView = null;
  }
}
