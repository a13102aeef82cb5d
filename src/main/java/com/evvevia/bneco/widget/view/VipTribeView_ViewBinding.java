/*
 * Connects a VipTribeView to the views inside its inflated layout, and ButterKnife.bind(target,
 * source) constructs it. The constructor looks up each child by id, assigns it to the matching
 * field of the target, and routes clicks on tvGeneralize and tvSee to target.onViewClicked. unbind
 * reverses this by nulling every field and detaching both listeners. It may run only once per
 * instance.
 */
package com.evvevia.bneco.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipTribeView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the bindings as released, so
   * a second unbind throws.
   */
  private VipTribeView target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View tvGeneralizeView;
  private View tvSeeView;

  @UiThread
  public VipTribeView_ViewBinding(VipTribeView target) {
    // Uses the target as its own source, which fits here because VipTribeView inflates its layout
    // into itself.
    this(target, target);
  }

  @UiThread
  public VipTribeView_ViewBinding(final VipTribeView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // description is what that error message names.
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tvRole, "field 'tvRole'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.userView, "field 'userView'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvThisWeek = Utils.findRequiredViewAsType(source, R.id.tvThisWeek, "field 'tvThisWeek'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.costView = Utils.findRequiredViewAsType(source, R.id.costView, "field 'costView'", LinearLayout.class);
    target.lineAtUser = Utils.findRequiredView(source, R.id.lineAtUser, "field 'lineAtUser'");
    target.ivCost = Utils.findRequiredViewAsType(source, R.id.ivCost, "field 'ivCost'", ImageView.class);
    // tvGeneralize is looked up once as a plain View, then cast for the field. The same instance
    // also receives the click listener.
    view = Utils.findRequiredView(source, R.id.tvGeneralize, "field 'tvGeneralize' and method 'onViewClicked'");
    target.tvGeneralize = Utils.castView(view, R.id.tvGeneralize, "field 'tvGeneralize'", TextView.class);
    tvGeneralizeView = view;
    // A DebouncingOnClickListener ignores a click that follows another too quickly. Both clickable
    // views forward to the same onViewClicked, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tvTotalCost, "field 'tvTotalCost'", TextView.class);
    target.tvTotalInfo = Utils.findRequiredViewAsType(source, R.id.tvTotalInfo, "field 'tvTotalInfo'", TextView.class);
    target.costTotalView = Utils.findRequiredViewAsType(source, R.id.costTotalView, "field 'costTotalView'", RelativeLayout.class);
    target.lineAtCost = Utils.findRequiredView(source, R.id.lineAtCost, "field 'lineAtCost'");
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSee, "field 'tvSee' and method 'onViewClicked'");
    target.tvSee = Utils.castView(view, R.id.tvSee, "field 'tvSee'", TextView.class);
    tvSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing. A repeated call
    // therefore fails at the check instead of clearing twice.
    VipTribeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRole = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvScore = null;
    target.userView = null;
    target.ivAvatar = null;
    target.line = null;
    target.tvThisWeek = null;
    target.tvPercent = null;
    target.tvTotal = null;
    target.costView = null;
    target.lineAtUser = null;
    target.ivCost = null;
    target.tvGeneralize = null;
    target.tvTotalCost = null;
    target.tvTotalInfo = null;
    target.costTotalView = null;
    target.lineAtCost = null;
    target.tvMonth = null;
    target.tvSee = null;

    // Removing the listeners drops the anonymous classes that hold the final target reference.
    // Without this, those views would still reach the old target.
    tvGeneralizeView.setOnClickListener(null);
    tvGeneralizeView = null;
    tvSeeView.setOnClickListener(null);
    tvSeeView = null;
  }
}
