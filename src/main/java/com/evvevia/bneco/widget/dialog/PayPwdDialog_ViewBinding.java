/*
 * Binds the pwdView field of a PayPwdDialog to the GridPasswordView with id pwdView in a view
 * tree, and clears that field again on unbind. Unbinding works only once: it nulls target first,
 * so a second call throws IllegalStateException.
 */
package com.evvevia.bneco.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.jungly.gridpasswordview.GridPasswordView;

public class PayPwdDialog_ViewBinding implements Unbinder {
  private PayPwdDialog target;

  @UiThread
  public PayPwdDialog_ViewBinding(PayPwdDialog target) {
    // Searches from the dialog window's decor view, so the dialog must already have a window when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwdDialog_ViewBinding(PayPwdDialog target, View source) {
    this.target = target;

    target.pwdView = Utils.findRequiredViewAsType(source, R.id.pwdView, "field 'pwdView'", GridPasswordView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPwdDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdView = null;
  }
}
