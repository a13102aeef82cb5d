/*
 * Connects UsersHomeActivity's view fields to the views in its layout. The constructor looks up
 * each id under a root view, casts the view to the field's type and stores it on the target. Three
 * of the views (tvMsg, ivAvatar, tvDynamic) also get click listeners, and all three forward to the
 * target's onViewClicked. unbind reverses this by nulling the fields and detaching those
 * listeners, and it may be called only once per binding.
 */
package com.evvevia.bneco.app.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.bneco.widget.MItemDataView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.makeramen.roundedimageview.RoundedImageView;

public class UsersHomeActivity_ViewBinding implements Unbinder {
  private UsersHomeActivity target;

  /**
   * The three clickable views are kept here, apart from the target's fields, so that unbind can
   * still remove their listeners after it has cleared the target.
   */
  private View tvMsgView;
  private View ivAvatarView;
  private View tvDynamicView;

  @UiThread
  public UsersHomeActivity_ViewBinding(UsersHomeActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole activity window
    // and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsersHomeActivity_ViewBinding(final UsersHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method when the id is
    // absent. A layout missing any of these views therefore fails here instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.tvMsg, "field 'tvMsg' and method 'onViewClicked'");
    target.tvMsg = Utils.castView(view, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    tvMsgView = view;
    // The debouncing listener drops a repeated tap that arrives before the previous click has been
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line is kept as a plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", RoundedImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast for views that get no listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDynamic, "field 'tvDynamic' and method 'onViewClicked'");
    target.tvDynamic = Utils.castView(view, R.id.tvDynamic, "field 'tvDynamic'", TextView.class);
    tvDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.constellationView = Utils.findRequiredViewAsType(source, R.id.constellationView, "field 'constellationView'", MItemDataView.class);
    target.jobView = Utils.findRequiredViewAsType(source, R.id.jobView, "field 'jobView'", MItemDataView.class);
    target.hometownView = Utils.findRequiredViewAsType(source, R.id.hometownView, "field 'hometownView'", MItemDataView.class);
    target.emotionView = Utils.findRequiredViewAsType(source, R.id.emotionView, "field 'emotionView'", MItemDataView.class);
    target.tvMakeFriends = Utils.findRequiredViewAsType(source, R.id.tvMakeFriends, "field 'tvMakeFriends'", TextView.class);
    target.tvInterest = Utils.findRequiredViewAsType(source, R.id.tvInterest, "field 'tvInterest'", TextView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", MRefreshViewUltraPtr.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsersHomeActivity target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.line = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvSign = null;
    target.tvDynamic = null;
    target.constellationView = null;
    target.jobView = null;
    target.hometownView = null;
    target.emotionView = null;
    target.tvMakeFriends = null;
    target.tvInterest = null;
    target.refreshView = null;

    // Detaching the listeners drops the anonymous classes' references to the target, so the views
    // no longer keep the activity reachable.
    tvMsgView.setOnClickListener(null);
    tvMsgView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvDynamicView.setOnClickListener(null);
    tvDynamicView = null;
  }
}
