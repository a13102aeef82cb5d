/*
 * Connects PostDetailActivity's annotated fields to views in a root view, looked up by id and cast
 * to each field's declared type. It also routes btnCopy clicks to onViewClicked through a
 * debouncing listener. unbind reverses all of this by clearing every field and the listener, and
 * it may be called only once per instance.
 */
package com.evvevia.bneco.app.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.mcxtzhang.nestlistview.NestFullListView;

public class PostDetailActivity_ViewBinding implements Unbinder {
  private PostDetailActivity target;

  /**
   * Holds the copy button so that unbind can still detach its listener after the activity's own
   * field has been cleared.
   */
  private View view2131296354;

  @UiThread
  public PostDetailActivity_ViewBinding(PostDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from the
    // layout or the view has a different type.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvPostCompany = Utils.findRequiredViewAsType(source, R.id.tvPostCompany, "field 'tvPostCompany'", TextView.class);
    target.tvPostNumber = Utils.findRequiredViewAsType(source, R.id.tvPostNumber, "field 'tvPostNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCopy, "field 'btnCopy' and method 'onViewClicked'");
    target.btnCopy = Utils.castView(view, R.id.btnCopy, "field 'btnCopy'", Button.class);
    view2131296354 = view;
    // The debouncing listener drops further clicks until the main thread has run again, so a quick
    // double tap copies only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", MRefreshViewUltraPtr.class);
    target.nestFullListView = Utils.findRequiredViewAsType(source, R.id.nestFullListView, "field 'nestFullListView'", NestFullListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailActivity target = this.target;
    // A null target means unbind already ran; throwing here keeps unbind to a single use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvInfo = null;
    target.tvPostCompany = null;
    target.tvPostNumber = null;
    target.btnCopy = null;
    target.refreshView = null;
    target.nestFullListView = null;

    view2131296354.setOnClickListener(null);
    view2131296354 = null;
  }
}
