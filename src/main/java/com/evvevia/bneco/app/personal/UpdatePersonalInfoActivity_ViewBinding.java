/*
 * Binds the activity's edtContent field to the R.id.edtContent view found under a root view, and
 * clears it again in unbind. The one-argument constructor uses the window's decor view as that
 * root.
 */
package com.evvevia.bneco.app.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.editText.MEditText;

public class UpdatePersonalInfoActivity_ViewBinding implements Unbinder {
  private UpdatePersonalInfoActivity target;

  @UiThread
  public UpdatePersonalInfoActivity_ViewBinding(UpdatePersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePersonalInfoActivity_ViewBinding(UpdatePersonalInfoActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the layout lacks this id or
    // the view has another type.
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", MEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePersonalInfoActivity target = this.target;
    // Bindings can be cleared only once, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtContent = null;
  }
}
