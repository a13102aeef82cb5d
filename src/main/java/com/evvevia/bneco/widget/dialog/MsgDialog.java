/*
 * Centred confirm dialog with a message, a cancel button and a confirm button whose colours can be
 * changed. Cancel always dismisses. Confirm dismisses only when no listener is set; otherwise the
 * listener runs and the dialog stays open until the listener closes it.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;

/**
 * 提示对话框: 提示内容, 取消和确定
 */
public class MsgDialog extends MBaseDialog {
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    /**
     * When set, this listener takes over confirm completely, including closing the dialog.
     */
    private View.OnClickListener onClickConfirmListener;

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_msg;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    public MsgDialog(Context context) {
        super(context);
        ButterKnife.bind(this, dialog.getHolderView());
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }

    /**
     * This expects a resolved colour value, not an R.color id; resolve a resource with
     * ContextCompat.getColor first.
     */
    public void setConfirmTextColor(@ColorInt int color) {
        tvConfirm.setTextColor(color);
    }

    public void setConfirmBgColor(@ColorInt int color) {
        tvConfirm.setBackgroundColor(color);
    }

    public void setOnClickConfirmListener(View.OnClickListener onClickConfirmListener) {
        this.onClickConfirmListener = onClickConfirmListener;
    }

    @OnClick({R.id.tvCancel, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvConfirm:
                if (onClickConfirmListener != null) {
                    onClickConfirmListener.onClick(view);
                } else {
                    dismiss();
                }
                break;
        }
    }
}
