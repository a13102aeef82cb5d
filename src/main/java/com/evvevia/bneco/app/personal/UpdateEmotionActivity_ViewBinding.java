/*
 * Attaches UpdateEmotionActivity's four buttons to its fields and routes their clicks to its
 * onClick. Each button is found by id, cast to Button, and kept both in the activity field and in
 * a private field here, so unbind can later remove its listener. The one-argument constructor
 * searches the window's decor view. unbind clears the activity fields, detaches every listener and
 * throws if called twice.
 */
package com.evvevia.bneco.app.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;

public class UpdateEmotionActivity_ViewBinding implements Unbinder {
  private UpdateEmotionActivity target;

  private View singleView;
  private View loveView;
  private View marriedView;
  private View hasChildrenView;

  @UiThread
  public UpdateEmotionActivity_ViewBinding(UpdateEmotionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateEmotionActivity_ViewBinding(final UpdateEmotionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnSingle, "field 'btnSingle' and method 'onClick'");
    target.btnSingle = Utils.castView(view, R.id.btnSingle, "field 'btnSingle'", Button.class);
    singleView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a double tap does not start two updateEmotion requests. castParam turns the
    // clicked view into the Button that onClick expects.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLove, "field 'btnLove' and method 'onClick'");
    target.btnLove = Utils.castView(view, R.id.btnLove, "field 'btnLove'", Button.class);
    loveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMarried, "field 'btnMarried' and method 'onClick'");
    target.btnMarried = Utils.castView(view, R.id.btnMarried, "field 'btnMarried'", Button.class);
    marriedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHasChildren, "field 'btnHasChildren' and method 'onClick'");
    target.btnHasChildren = Utils.castView(view, R.id.btnHasChildren, "field 'btnHasChildren'", Button.class);
    hasChildrenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateEmotionActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSingle = null;
    target.btnLove = null;
    target.btnMarried = null;
    target.btnHasChildren = null;

    // The listener is removed so that the view no longer calls into the activity after unbinding.
    singleView.setOnClickListener(null);
    singleView = null;
    loveView.setOnClickListener(null);
    loveView = null;
    marriedView.setOnClickListener(null);
    marriedView = null;
    hasChildrenView.setOnClickListener(null);
    hasChildrenView = null;
  }
}
