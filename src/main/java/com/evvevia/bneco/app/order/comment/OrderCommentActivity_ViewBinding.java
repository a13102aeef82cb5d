/*
 * Connects `OrderCommentActivity`'s annotated view fields to views in a layout and later
 * disconnects them. The constructor looks up each required view by ID and assigns it to the
 * activity's field. It also hooks the confirm button's clicks to `onViewClicked`. `unbind`
 * reverses this by nulling every field and detaching the click listener, and it may run only once
 * per binding.
 */
package com.evvevia.bneco.app.order.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.bneco.widget.PriceView;
import com.evvevia.bneco.widget.mpictureselector.MPictureSelectorView;
import com.evvevia.mandroidlib.widget.editText.MEditText;

public class OrderCommentActivity_ViewBinding implements Unbinder {
  private OrderCommentActivity target;

  /**
   * Kept separately so `unbind` can still remove the click listener after the activity's
   * `btnConfirm` field has been nulled.
   */
  private View btnConfirmView;

  @UiThread
  public OrderCommentActivity_ViewBinding(OrderCommentActivity target) {
    // Uses the window's decor view as the root to search, so every bound ID must lie somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCommentActivity_ViewBinding(final OrderCommentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout missing any of these IDs fails here with an exception
    // naming the field, rather than leaving a null.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitleGoods = Utils.findRequiredViewAsType(source, R.id.tvTitleGoods, "field 'tvTitleGoods'", TextView.class);
    target.tvLabelPrice = Utils.findRequiredViewAsType(source, R.id.tvLabelPrice, "field 'tvLabelPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", PriceView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.rdoBtnGoods = Utils.findRequiredViewAsType(source, R.id.rdoBtnGoods, "field 'rdoBtnGoods'", RadioButton.class);
    target.rdoBtnMedium = Utils.findRequiredViewAsType(source, R.id.rdoBtnMedium, "field 'rdoBtnMedium'", RadioButton.class);
    target.rdoBtnBad = Utils.findRequiredViewAsType(source, R.id.rdoBtnBad, "field 'rdoBtnBad'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", MEditText.class);
    target.tvCountHint = Utils.findRequiredViewAsType(source, R.id.tvCountHint, "field 'tvCountHint'", TextView.class);
    target.pictureSelectorView = Utils.findRequiredViewAsType(source, R.id.pictureSelectorView, "field 'pictureSelectorView'", MPictureSelectorView.class);
    // The button is looked up as a plain `View` first, so the same reference can take both the
    // field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener drops rapid repeat clicks before they reach `onViewClicked`, in
    // addition to the activity's own `isMultiClick` check.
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
    OrderCommentActivity target = this.target;
    // Clearing `target` first makes a second `unbind` call fail loudly rather than nulling an
    // already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitleGoods = null;
    target.tvLabelPrice = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.rdoBtnGoods = null;
    target.rdoBtnMedium = null;
    target.rdoBtnBad = null;
    target.radioGroup = null;
    target.edtContent = null;
    target.tvCountHint = null;
    target.pictureSelectorView = null;
    target.btnConfirm = null;

    // Detaching the listener drops the button's reference to this binding and, through it, to the
    // activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
