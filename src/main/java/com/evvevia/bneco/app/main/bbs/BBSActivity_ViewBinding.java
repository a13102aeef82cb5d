/*
 * Binds BBSActivity's six view fields, the tab TextViews, recycler views and refresh views, by
 * resource id from a root view, and clears them on unbind. The constructor fills every field at
 * once, and unbind resets every field to null.
 */
package com.evvevia.bneco.app.main.bbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;

public class BBSActivity_ViewBinding implements Unbinder {
  private BBSActivity target;

  @UiThread
  public BBSActivity_ViewBinding(BBSActivity target) {
    // Without an explicit root, the activity window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BBSActivity_ViewBinding(BBSActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type. The field description
    // in the call is used to name the missing field in that error.
    target.tvBeen = Utils.findRequiredViewAsType(source, R.id.tvBeen, "field 'tvBeen'", TextView.class);
    target.recyclerViewBeen = Utils.findRequiredViewAsType(source, R.id.recyclerViewBeen, "field 'recyclerViewBeen'", MAutoLoadMoreRecyclerView.class);
    target.refreshViewBeen = Utils.findRequiredViewAsType(source, R.id.refreshViewBeen, "field 'refreshViewBeen'", MRefreshViewUltraPtr.class);
    target.tvNearby = Utils.findRequiredViewAsType(source, R.id.tvNearby, "field 'tvNearby'", TextView.class);
    target.recyclerViewSameCity = Utils.findRequiredViewAsType(source, R.id.recyclerViewSameCity, "field 'recyclerViewSameCity'", MAutoLoadMoreRecyclerView.class);
    target.refreshViewSameCity = Utils.findRequiredViewAsType(source, R.id.refreshViewSameCity, "field 'refreshViewSameCity'", MRefreshViewUltraPtr.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSActivity target = this.target;
    // A second unbind call fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so the check above rejects any later
    // call.
    this.target = null;

    target.tvBeen = null;
    target.recyclerViewBeen = null;
    target.refreshViewBeen = null;
    target.tvNearby = null;
    target.recyclerViewSameCity = null;
    target.refreshViewSameCity = null;
  }
}
