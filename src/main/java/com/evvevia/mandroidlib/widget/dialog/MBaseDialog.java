/*
 * Wraps a DialogPlus that is built once in the constructor from the subclass's
 * getContentLayoutId() and getGravity(), and passes show, dismiss and isShowing on to it. Both
 * hooks run inside this constructor, before any subclass field initializers, so they must return
 * their values without reading subclass fields. show() looks in the activity's content view for a
 * DialogPlus container that is still attached. If it finds one, it waits for that container to
 * detach and then retries on the main thread. The dismiss listener is read only when DialogPlus
 * fires, so it can be set or replaced after construction.
 */
package com.evvevia.mandroidlib.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

/**
 * 基于 DialogPlus 的对话框: 内容为 getContentLayoutId(), 位置为 getGravity()(默认底部)
 */
public abstract class MBaseDialog {

    /**
     * 对话框消失回调
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    private final Context context;
    protected DialogPlus dialog;
    private Object tag;
    private OnDismissListener onDismissListener;

    public MBaseDialog(Context context) {
        this.context = context;
        int gravity = getGravity();
        // Centered dialogs wrap their width, and any other gravity stretches to the parent's
        // width; the default BOTTOM gives a full-width sheet.
        dialog = DialogPlus.newDialog(context)
                .setCancelable(true)
                .setGravity(gravity)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(gravity == Gravity.CENTER ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentBackgroundResource(android.R.color.transparent)
                .setContentHolder(new ViewHolder(getContentLayoutId()))
                .setOnDismissListener(d -> {
                    // The field is read when the dismiss fires, not captured here, so a listener
                    // set later still receives the callback; the null check lets callers never set
                    // one.
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss();
                    }
                })
                .create();
    }

    /**
     * 内容布局
     */
    @LayoutRes
    protected abstract int getContentLayoutId();

    /**
     * 对话框位置, 默认 Gravity.BOTTOM
     */
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    public Context getMContext() {
        return context;
    }

    /**
     * DialogPlus 不叠加显示: 上一个对话框还在关闭(关闭动画结束才移除)时, 等它移除后再显示
     */
    public void show() {
        // Only an Activity context has a content view to search, so any other context skips the
        // wait and shows at once.
        View content = context instanceof Activity ? ((Activity) context).findViewById(android.R.id.content) : null;
        View shown = content == null ? null : content.findViewById(com.orhanobut.dialogplus.R.id.dialogplus_outmost_container);
        // Waits only when a DialogPlus container is present and this dialog's own holder is not
        // attached; if the holder is already attached, the found container is this dialog and
        // show() goes straight on.
        if (shown != null && !ViewCompat.isAttachedToWindow(dialog.getHolderView())) {
            shown.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Unregisters first so each detach triggers one retry; posting to the main
                    // looper runs show() after the detach callback returns, and show() then checks
                    // again for another container.
                    v.removeOnAttachStateChangeListener(this);
                    new Handler(Looper.getMainLooper()).post(MBaseDialog.this::show);
                }
            });
            return;
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * 附带的数据(例如正在编辑的项)
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }
}
