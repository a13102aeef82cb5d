/*
 * Connects ServerFragment's annotated fields to views inside a root view and routes clicks on
 * three header views to its onClick. The constructor does every lookup at once and fails on any
 * missing or wrongly typed view. unbind reverses each field assignment and listener and may run
 * only once per binder.
 */
package com.evvevia.bneco.app.main.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;

public class ServerFragment_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null means the bindings were already cleared.
     */
    private ServerFragment target;

    /**
     * The three clickable views are remembered so unbind can detach their listeners.
     */
    private View view2131297355;
    private View view2131297485;
    private View view2131297356;

    @UiThread
    public ServerFragment_ViewBinding(final ServerFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source; castView then checks the view
        // is a TextView.
        view = Utils.findRequiredView(source, R.id.tvMenuLeft, "field 'tvMenuLeft' and method 'onClick'");
        target.tvMenuLeft = Utils.castView(view, R.id.tvMenuLeft, "field 'tvMenuLeft'", TextView.class);
        view2131297355 = view;
        // Each debounced listener hands the clicked view to target.onClick, which switches on its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onClick'");
        target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view2131297485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvMenuRightTwo is only bound, with no listener attached.
        target.tvMenuRightTwo = Utils.findRequiredViewAsType(source, R.id.tvMenuRightTwo, "field 'tvMenuRightTwo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvMenuRightOne, "field 'tvMenuRightOne' and method 'onClick'");
        target.tvMenuRightOne = Utils.castView(view, R.id.tvMenuRightOne, "field 'tvMenuRightOne'", TextView.class);
        view2131297356 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views are bound as fields only; none of them gets a click listener here.
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.mBannerView, "field 'mBannerView'", MBannerView.class);
        target.lifeServerView = Utils.findRequiredViewAsType(source, R.id.lifeServerView, "field 'lifeServerView'", RecyclerView.class);
        target.adMiddle = Utils.findRequiredViewAsType(source, R.id.adMiddle, "field 'adMiddle'", MBannerView.class);
        target.tvServer = Utils.findRequiredViewAsType(source, R.id.tvServer, "field 'tvServer'", TextView.class);
        target.serverView = Utils.findRequiredViewAsType(source, R.id.serverView, "field 'serverView'", RecyclerView.class);
        target.adBottom = Utils.findRequiredViewAsType(source, R.id.adBottom, "field 'adBottom'", MBannerView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.mRefreshView, "field 'mRefreshView'", MRefreshViewUltraPtr.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied and nulled before clearing, so a second unbind call hits the null
        // check and throws.
        ServerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMenuLeft = null;
        target.tvTitle = null;
        target.tvMenuRightTwo = null;
        target.tvMenuRightOne = null;
        target.mBannerView = null;
        target.lifeServerView = null;
        target.adMiddle = null;
        target.tvServer = null;
        target.serverView = null;
        target.adBottom = null;
        target.mRefreshView = null;

        // The anonymous listeners capture the fragment, so detaching them drops that reference
        // from the views.
        view2131297355.setOnClickListener(null);
        view2131297355 = null;
        view2131297485.setOnClickListener(null);
        view2131297485 = null;
        view2131297356.setOnClickListener(null);
        view2131297356 = null;
    }
}
