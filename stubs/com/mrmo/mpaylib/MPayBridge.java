// Stand-in for the maker's payment library (com.mrmo.mpaylib.MPayBridge): pays through the chosen way (MPayAli,
// MPayWeChat) and hands its outcome to the app's listener.
package com.mrmo.mpaylib;

import android.content.Context;

public class MPayBridge {

    private MPayAble mPayAble;
    private Object payParam;
    private MPayListener onPayListener;

    public MPayBridge(Context context) {
    }

    public void setmPayAble(MPayAble mPayAble) {
        this.mPayAble = mPayAble;
    }

    /** The chosen way's model: MPayAliModel or MPayWeChatModel. */
    public void setPayParam(Object payParam) {
        this.payParam = payParam;
    }

    public void setOnPayListener(MPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }

    /** The outcome of payments still running is no longer reported. */
    public void removeOnPayListener() {
        this.onPayListener = null;
    }

    public void pay() {
        MPayListener forward = new MPayListener() {
            @Override
            public void onSuccess(String resultInfo) {
                if (onPayListener != null) onPayListener.onSuccess(resultInfo);
            }

            @Override
            public void onConfirm(String resultInfo) {
                if (onPayListener != null) onPayListener.onConfirm(resultInfo);
            }

            @Override
            public void onFailure(String resultInfo) {
                if (onPayListener != null) onPayListener.onFailure(resultInfo);
            }

            @Override
            public void onCancel(String resultInfo) {
                if (onPayListener != null) onPayListener.onCancel(resultInfo);
            }

            @Override
            public void onFinish(String resultInfo) {
                if (onPayListener != null) onPayListener.onFinish(resultInfo);
            }
        };
        if (mPayAble == null) {
            MPayConfig.fail(forward, "支付失败：未选择支付方式");
            return;
        }
        mPayAble.pay(payParam, forward);
    }
}
