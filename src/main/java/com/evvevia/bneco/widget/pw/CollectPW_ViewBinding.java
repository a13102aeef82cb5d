/*
 * Connects CollectPW's annotated fields and click handler to views found under a given root view,
 * in the form of a ButterKnife binder. Each required view is looked up by id and cast, so a
 * missing id or a wrong type fails at bind time with a message that names the field. All three
 * buttons get a debouncing listener that forwards to onViewClicked, and their views are kept so
 * that unbind can remove those listeners. unbind clears every field and may run only once.
 */
package com.evvevia.bneco.widget.pw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;

public class CollectPW_ViewBinding implements Unbinder {
  private CollectPW target;

  /**
   * Keeps the tvCollect view so unbind can remove its listener.
   */
  private View view2131297249;

  /**
   * Keeps the tvShop view for the same reason.
   */
  private View view2131297455;

  /**
   * Keeps the tvShare view for the same reason.
   */
  private View view2131297453;

  @UiThread
  public CollectPW_ViewBinding(final CollectPW target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvCollect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    view2131297249 = view;
    // The debouncing listener ignores quick repeat taps, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Dividers get no click handler; they only need to be looked up.
    target.lineAtCollect = Utils.findRequiredView(source, R.id.lineAtCollect, "field 'lineAtCollect'");
    view = Utils.findRequiredView(source, R.id.tvShop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = Utils.castView(view, R.id.tvShop, "field 'tvShop'", TextView.class);
    view2131297455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineAtShop = Utils.findRequiredView(source, R.id.lineAtShop, "field 'lineAtShop'");
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
    view2131297453 = view;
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
    CollectPW target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCollect = null;
    target.lineAtCollect = null;
    target.tvShop = null;
    target.lineAtShop = null;
    target.tvShare = null;

    // Removing the listeners stops later clicks from calling into the released target.
    view2131297249.setOnClickListener(null);
    view2131297249 = null;
    view2131297455.setOnClickListener(null);
    view2131297455 = null;
    view2131297453.setOnClickListener(null);
    view2131297453 = null;
  }
}
