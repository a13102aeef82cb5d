/*
 * Binds the three TextView fields of ShopNoticeFragment to the views with matching ids under a
 * given root, and nulls them again on unbind. The constructor throws if any view is missing or has
 * another type. unbind works once: it clears the stored target, so a second call throws
 * IllegalStateException.
 */
package com.evvevia.bneco.app.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;

public class ShopNoticeFragment_ViewBinding implements Unbinder {
  private ShopNoticeFragment target;

  @UiThread
  public ShopNoticeFragment_ViewBinding(ShopNoticeFragment target, View source) {
    this.target = target;

    target.tvBusinessHours = Utils.findRequiredViewAsType(source, R.id.tvBusinessHours, "field 'tvBusinessHours'", TextView.class);
    target.tvParkingPlace = Utils.findRequiredViewAsType(source, R.id.tvParkingPlace, "field 'tvParkingPlace'", TextView.class);
    target.tvShopInfo = Utils.findRequiredViewAsType(source, R.id.tvShopInfo, "field 'tvShopInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopNoticeFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBusinessHours = null;
    target.tvParkingPlace = null;
    target.tvShopInfo = null;
  }
}
