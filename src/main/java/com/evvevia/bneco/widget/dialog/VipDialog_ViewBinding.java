/*
 * Copies nine views from a view tree into VipDialog's fields and wires tvConfirm to onViewClicked
 * through a debouncing click listener; unbind undoes both. Every lookup is a required one, so a
 * layout missing any of these ids fails here in the constructor rather than later. unbind nulls
 * target first, so a second call throws IllegalStateException.
 */
package com.evvevia.bneco.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.bneco.widget.PriceView;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipDialog_ViewBinding implements Unbinder {
  private VipDialog target;

  /**
   * Keeps the confirm view outside target's fields so that unbind can still remove its click
   * listener after those fields are nulled.
   */
  private View view2131297253;

  @UiThread
  public VipDialog_ViewBinding(VipDialog target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", PriceView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tvVipPrice, "field 'tvVipPrice'", PriceView.class);
    target.tvExpertPrice = Utils.findRequiredViewAsType(source, R.id.tvExpertPrice, "field 'tvExpertPrice'", PriceView.class);
    target.tvProxyPrice = Utils.findRequiredViewAsType(source, R.id.tvProxyPrice, "field 'tvProxyPrice'", PriceView.class);
    // The view found here is used twice: it is cast into tvConfirm and kept in view2131297253 for
    // the listener.
    View view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    view2131297253 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable posts to
    // the main thread, so a rapid double tap calls doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the constructor's target parameter, not the field, so clearing this.target in
        // unbind does not change it; unbind removes the listener instead.
        target.onViewClicked();
      }
    });
    target.tvExpertPriceQuestion = Utils.findRequiredViewAsType(source, R.id.tvExpertPriceQuestion, "field 'tvExpertPriceQuestion'", TextView.class);
    target.tvProxyPriceQuestion = Utils.findRequiredViewAsType(source, R.id.tvProxyPriceQuestion, "field 'tvProxyPriceQuestion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipDialog target = this.target;
    // Guards against unbinding twice; the check happens before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvLevel = null;
    target.tvGoodsPrice = null;
    target.tvVipPrice = null;
    target.tvExpertPrice = null;
    target.tvProxyPrice = null;
    target.tvConfirm = null;
    target.tvExpertPriceQuestion = null;
    target.tvProxyPriceQuestion = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // dialog.
    view2131297253.setOnClickListener(null);
    view2131297253 = null;
  }
}
