/*
 * A plain platform Dialog, unlike the other dialogs here, that shows a grid password field. When
 * the field reports that input is finished, the whole password goes to the listener. The dialog
 * neither dismisses nor clears itself after input, so the listener decides what happens next.
 */
package com.evvevia.bneco.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.jungly.gridpasswordview.GridPasswordView;

/**
 * 输入支付密码
 */
public class PayPwdDialog extends Dialog {
    @BindView(R.id.pwdView)
    GridPasswordView pwdView;

    private OnInputFinishListener onInputFinishListener;

    public interface OnInputFinishListener {
        void onInputFinish(String pwd);
    }

    public PayPwdDialog(Context context) {
        super(context);
        // This must come before setContentView, because requesting a window feature after content
        // is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pay_pwd);
        // ButterKnife.bind(Dialog) looks up views in the content set just above, so it must follow
        // setContentView.
        ButterKnife.bind(this);
        findViewById(R.id.tvClose).setOnClickListener(v -> dismiss());
        pwdView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            // Per-character changes are ignored; only completed input reaches the listener.
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                if (onInputFinishListener != null) {
                    onInputFinishListener.onInputFinish(psw);
                }
            }
        });
    }

    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
        this.onInputFinishListener = onInputFinishListener;
    }
}
