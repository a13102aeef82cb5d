/*
 * Binds UpdatePwdActivity's three password fields, container layout and confirm button to views
 * under a root. Confirm taps go through a debouncing listener to the activity's onClick. unbind
 * undoes all of this. The confirm view is also kept in its own field, so unbind can detach the
 * listener after the activity's fields are cleared.
 */
package com.evvevia.bneco.app.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.editText.MEditText;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  /**
   * Confirm button view, kept only so unbind can remove its click listener.
   */
  private View view2131296352;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    target.edtPwdOrigin = Utils.findRequiredViewAsType(source, R.id.edtPwdOrigin, "field 'edtPwdOrigin'", MEditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edtPwd, "field 'edtPwd'", MEditText.class);
    target.edtPwdConfirm = Utils.findRequiredViewAsType(source, R.id.edtPwdConfirm, "field 'edtPwdConfirm'", MEditText.class);
    target.pwdView = Utils.findRequiredViewAsType(source, R.id.pwdView, "field 'pwdView'", LinearLayout.class);
    // Found as a plain View first, since it serves both as the typed btnConfirm field and as the
    // click target; the message names both uses for the missing-view error.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    view2131296352 = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching onClick, which applies
    // its own isMultiClick check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPwdOrigin = null;
    target.edtPwd = null;
    target.edtPwdConfirm = null;
    target.pwdView = null;
    target.btnConfirm = null;

    // Detaching the listener stops the button from keeping a reference to the activity after
    // unbinding.
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
  }
}
