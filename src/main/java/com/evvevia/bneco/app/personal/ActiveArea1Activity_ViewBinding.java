/*
 * Fills the three view fields of ActiveArea1Activity by looking up their ids in a root view, and
 * sets them back to null on unbind. The one-argument constructor uses the activity window's decor
 * view as that root. unbind works once: it clears target, so a second call throws.
 */
package com.evvevia.bneco.app.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.gjiazhe.wavesidebar.WaveSideBar;

public class ActiveArea1Activity_ViewBinding implements Unbinder {
    private ActiveArea1Activity target;

    @UiThread
    public ActiveArea1Activity_ViewBinding(ActiveArea1Activity target) {
        // The decor view is the window's top-level view, so the lookups cover the whole content
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActiveArea1Activity_ViewBinding(ActiveArea1Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", MRefreshViewUltraPtr.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MAutoLoadMoreRecyclerView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", WaveSideBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveArea1Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind fail at the check above.
        this.target = null;

        target.refreshView = null;
        target.recyclerView = null;
        target.sideBar = null;
    }
}
