/*
 * Centred dialog for entering an invite code. Confirm sends the trimmed code through
 * UserAPI.saveCenterCode. On a successful response it dismisses the dialog and passes the
 * response's recommend_user value to the listener. Cancel only dismisses.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.InviteCodeModel;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;
import com.evvevia.mhttplib.MHttpResponseImpl;

/**
 * 填写邀请码, 成功后回调介绍人
 */
public class InviteCodeDialog extends MBaseDialog {
    @BindView(R.id.edtCode)
    EditText edtCode;

    private OnCallbackListener onCallbackListener;

    public interface OnCallbackListener {
        void onCallback(String name);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_invite_code;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    public InviteCodeDialog(Context context) {
        super(context);
        ButterKnife.bind(this, dialog.getHolderView());
    }

    public void setOnCallbackListener(OnCallbackListener onCallbackListener) {
        this.onCallbackListener = onCallbackListener;
    }

    @OnClick({R.id.tvCancel, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvConfirm:
                // The trimmed text goes to the request as is, empty included.
                String code = edtCode.getText().toString().trim();
                new UserAPI(getMContext()).saveCenterCode(code, new MHttpResponseImpl<InviteCodeModel>() {
                    @Override
                    public void onSuccessResult(int statusCode, InviteCodeModel model) {
                        dismiss();
                        if (onCallbackListener != null) {
                            // The listener receives the recommending user's name from the
                            // response, not the code that was typed.
                            onCallbackListener.onCallback(model.getRecommend_user());
                        }
                    }
                });
                break;
        }
    }
}
