/*
 * Connects the five views of a TitleView to its fields and later clears them. The two-argument
 * constructor looks up each id in source and assigns the result to the matching field on the
 * target, and it fails with the quoted field name if a view is missing or has the wrong type.
 * unbind sets those fields to null and drops target, so the bindings can be released only once.
 */
package com.evvevia.bneco.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;

public class TitleView_ViewBinding implements Unbinder {

    private TitleView target;

    @UiThread
    public TitleView_ViewBinding(TitleView target) {
        // With a single argument, the TitleView itself is the root searched for the ids.
        this(target, target);
    }

    @UiThread
    public TitleView_ViewBinding(TitleView target, View source) {
        this.target = target;
        // The two lines are bound as plain Views, while the two points and the title are checked
        // and cast to TextView.
        target.lineAtLeft = Utils.findRequiredView(source, R.id.lineAtLeft, "field 'lineAtLeft'");
        target.pointAtLeft = Utils.findRequiredViewAsType(source, R.id.pointAtLeft, "field 'pointAtLeft'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.pointAtRight = Utils.findRequiredViewAsType(source, R.id.pointAtRight, "field 'pointAtRight'", TextView.class);
        target.lineAtRight = Utils.findRequiredView(source, R.id.lineAtRight, "field 'lineAtRight'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TitleView target = this.target;
        // A second call to unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the guard above trips on any later call.
        this.target = null;

        target.lineAtLeft = null;
        target.pointAtLeft = null;
        target.tvTitle = null;
        target.pointAtRight = null;
        target.lineAtRight = null;
    }
}
