/*
 * Connects DiscountView's fields and click handler to the views of its inflated layout, and can
 * later undo that connection. The constructor looks up each id under the source view, stores the
 * result in the matching target field and attaches listeners that forward to onViewClicked. unbind
 * clears those fields and listeners. The three clickable views are also kept here, because unbind
 * still needs them after the target's own fields have been nulled.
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

public class DiscountView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is what marks the bindings as cleared.
   */
  private DiscountView target;

  private View viewDiscountRightTop;

  private View viewDiscountRightBottom;

  private View viewDiscountLeftView;

  @UiThread
  public DiscountView_ViewBinding(DiscountView target) {
    // The target itself serves as the search root, which works because the layout was inflated
    // into it.
    this(target, target);
  }

  @UiThread
  public DiscountView_ViewBinding(final DiscountView target, View source) {
    this.target = target;

    // Required lookups throw at once if the layout lacks the id, so a renamed or removed view
    // fails here rather than later through a null field.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.tvLabelNext = Utils.findRequiredViewAsType(source, R.id.tvLabelNext, "field 'tvLabelNext'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
    target.tvHourColon = Utils.findRequiredViewAsType(source, R.id.tvHourColon, "field 'tvHourColon'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tvMinute, "field 'tvMinute'", TextView.class);
    target.tvMinuteColon = Utils.findRequiredViewAsType(source, R.id.tvMinuteColon, "field 'tvMinuteColon'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.ivIconTop = Utils.findRequiredViewAsType(source, R.id.ivIconTop, "field 'ivIconTop'", ImageView.class);
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tvTitleTop, "field 'tvTitleTop'", TextView.class);
    target.tvSubTitleTop = Utils.findRequiredViewAsType(source, R.id.tvSubTitleTop, "field 'tvSubTitleTop'", TextView.class);
    // The description names both the field and the method, so an error message shows which binding
    // needed this view.
    View view = Utils.findRequiredView(source, R.id.discountRightTop, "field 'discountRightTop' and method 'onViewClicked'");
    // The cast checks the found view's type and fails if the id belongs to a different kind of
    // view.
    target.discountRightTop = Utils.castView(view, R.id.discountRightTop, "field 'discountRightTop'", RelativeLayout.class);
    viewDiscountRightTop = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap triggers
    // a single navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineAtRight = Utils.findRequiredView(source, R.id.lineAtRight, "field 'lineAtRight'");
    target.ivIconBottom = Utils.findRequiredViewAsType(source, R.id.ivIconBottom, "field 'ivIconBottom'", ImageView.class);
    target.tvTitleBottom = Utils.findRequiredViewAsType(source, R.id.tvTitleBottom, "field 'tvTitleBottom'", TextView.class);
    target.tvSubTitleBottom = Utils.findRequiredViewAsType(source, R.id.tvSubTitleBottom, "field 'tvSubTitleBottom'", TextView.class);
    // The local view variable is reused for each clickable lookup, while the per-view field keeps
    // each reference for unbind.
    view = Utils.findRequiredView(source, R.id.discountRightBottom, "field 'discountRightBottom' and method 'onViewClicked'");
    target.discountRightBottom = Utils.castView(view, R.id.discountRightBottom, "field 'discountRightBottom'", RelativeLayout.class);
    viewDiscountRightBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.discountRightView = Utils.findRequiredViewAsType(source, R.id.discountRightView, "field 'discountRightView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.discountLeftView, "field 'discountLeftView' and method 'onViewClicked'");
    target.discountLeftView = Utils.castView(view, R.id.discountLeftView, "field 'discountLeftView'", RelativeLayout.class);
    viewDiscountLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.ivDefault, "field 'ivDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountView target = this.target;
    // A second unbind fails instead of silently doing nothing, because the first call already
    // nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the target's references to its children, and the fields must
    // not be used after this point.
    target.line = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvLabelNext = null;
    target.tvHour = null;
    target.tvHourColon = null;
    target.tvMinute = null;
    target.tvMinuteColon = null;
    target.tvSecond = null;
    target.ivIcon = null;
    target.ivIconTop = null;
    target.tvTitleTop = null;
    target.tvSubTitleTop = null;
    target.discountRightTop = null;
    target.lineAtRight = null;
    target.ivIconBottom = null;
    target.tvTitleBottom = null;
    target.tvSubTitleBottom = null;
    target.discountRightBottom = null;
    target.discountRightView = null;
    target.discountLeftView = null;
    target.ivDefault = null;

    // Listeners are removed through the views saved in this class, because the target's fields are
    // already null at this point.
    viewDiscountRightTop.setOnClickListener(null);
    viewDiscountRightTop = null;
    viewDiscountRightBottom.setOnClickListener(null);
    viewDiscountRightBottom = null;
    viewDiscountLeftView.setOnClickListener(null);
    viewDiscountLeftView = null;
  }
}
