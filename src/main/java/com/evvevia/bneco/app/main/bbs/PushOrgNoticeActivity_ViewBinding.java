/*
 * Connects PushOrgNoticeActivity's view fields to the matching views in its layout and routes
 * confirm-button clicks to onViewClicked; unbind reverses all of this. Every lookup is required,
 * so the layout must already be set when a binding is built. Unbind may run only once.
 */
package com.evvevia.bneco.app.main.bbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.bneco.widget.mpictureselector.MPictureSelectorView;
import com.evvevia.mandroidlib.widget.editText.MEditText;

public class PushOrgNoticeActivity_ViewBinding implements Unbinder {
    private PushOrgNoticeActivity target;

    private View btnConfirmView;

    @UiThread
    public PushOrgNoticeActivity_ViewBinding(PushOrgNoticeActivity target) {
        // The window's decor view serves as the search root, so every id is looked up across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PushOrgNoticeActivity_ViewBinding(PushOrgNoticeActivity target, View source) {
        this.target = target;

        // The description string is used only in the exception message when the id is missing or
        // the view has the wrong type.
        target.edtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", MEditText.class);
        target.pictureSelectorView = Utils.findRequiredViewAsType(source, R.id.pictureSelectorView, "field 'pictureSelectorView'", MPictureSelectorView.class);
        View view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        // The button view is kept separately so that unbind can still remove its listener after
        // target.btnConfirm has been nulled.
        btnConfirmView = view;
        // The debouncing listener ignores a click that follows another too closely, which adds to
        // the isMultiClick check inside onViewClicked.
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
        PushOrgNoticeActivity target = this.target;
        // A second call fails fast here, because target has already been cleared to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtContent = null;
        target.pictureSelectorView = null;
        target.btnConfirm = null;

        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
