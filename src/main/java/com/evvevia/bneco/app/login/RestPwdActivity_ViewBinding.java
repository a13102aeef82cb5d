/*
 * Connects RestPwdActivity's annotated fields to the views found by id and sends clicks on the
 * send-code and confirm buttons to its onClick; unbind undoes all of it. Every lookup is required,
 * so a layout missing any of these ids fails while this object is built. The two clickable views
 * are kept in fields so unbind can remove their listeners.
 */
package com.evvevia.bneco.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.editText.MEditText;

public class RestPwdActivity_ViewBinding implements Unbinder {
  private RestPwdActivity target;

  private View sendCodeView;
  private View confirmView;

  @UiThread
  public RestPwdActivity_ViewBinding(RestPwdActivity target) {
    // The window's decor view is the root for the search, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestPwdActivity_ViewBinding(final RestPwdActivity target, View source) {
    this.target = target;

    View view;
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edtMobile, "field 'edtMobile'", MEditText.class);
    // Found as a plain view first, so the same reference can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.btnSendCode, "field 'btnSendCode' and method 'onClick'");
    target.btnSendCode = Utils.castView(view, R.id.btnSendCode, "field 'btnSendCode'", Button.class);
    sendCodeView = view;
    // ButterKnife's debouncing listener forwards the click to the activity's onClick, which
    // applies its own isMultiClick check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.edtVerifyCode = Utils.findRequiredViewAsType(source, R.id.edtVerifyCode, "field 'edtVerifyCode'", MEditText.class);
    target.mobileView = Utils.findRequiredViewAsType(source, R.id.mobileView, "field 'mobileView'", ConstraintLayout.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edtPwd, "field 'edtPwd'", MEditText.class);
    target.edtPwdConfirm = Utils.findRequiredViewAsType(source, R.id.edtPwdConfirm, "field 'edtPwdConfirm'", MEditText.class);
    target.pwdView = Utils.findRequiredViewAsType(source, R.id.pwdView, "field 'pwdView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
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
    RestPwdActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtMobile = null;
    target.btnSendCode = null;
    target.line = null;
    target.edtVerifyCode = null;
    target.mobileView = null;
    target.edtPwd = null;
    target.edtPwdConfirm = null;
    target.pwdView = null;
    target.btnConfirm = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listener classes.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
