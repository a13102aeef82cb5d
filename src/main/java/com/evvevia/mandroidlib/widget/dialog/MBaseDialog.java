package com.evvevia.mandroidlib.widget.dialog;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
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
        dialog = DialogPlus.newDialog(context)
                .setCancelable(true)
                .setGravity(gravity)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(gravity == Gravity.CENTER ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentBackgroundResource(android.R.color.transparent)
                .setContentHolder(new ViewHolder(getContentLayoutId()))
                .setOnDismissListener(d -> {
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

    public void show() {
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
