/*
 * Attaches RegionActivity's four layout views to its fields and clears them again. The
 * one-argument constructor searches the window's decor view. Each lookup uses
 * findRequiredViewAsType, which fails when the id is absent or the view has another type.
 */
package com.evvevia.bneco.app.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.gjiazhe.wavesidebar.WaveSideBar;

public class RegionActivity_ViewBinding implements Unbinder {
  private RegionActivity target;

  @UiThread
  public RegionActivity_ViewBinding(RegionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegionActivity_ViewBinding(RegionActivity target, View source) {
    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", MRefreshViewUltraPtr.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MAutoLoadMoreRecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", WaveSideBar.class);
    target.sideBarContentView = Utils.findRequiredViewAsType(source, R.id.sideBarContentView, "field 'sideBarContentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
    target.recyclerView = null;
    target.sideBar = null;
    target.sideBarContentView = null;
  }
}
