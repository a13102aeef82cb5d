// Stand-in for the maker's payment library on Alipay (com.mrmo.mpaylib.MPayAli). The Alipay app/SDK is not
// available here, so a payment is never made (see MPayConfig).
package com.mrmo.mpaylib;

import android.content.Context;

import com.mrmo.mpaylib.model.MPayAliModel;

public class MPayAli implements MPayAble {

    public MPayAli(Context context) {
    }

    @Override
    public void pay(Object payParam, MPayListener listener) {
        if (!(payParam instanceof MPayAliModel) || isEmpty(((MPayAliModel) payParam).getPayInfo())) {
            MPayConfig.fail(listener, "支付失败：缺少支付宝订单信息");
            return;
        }
        if (!MPayConfig.A_LI_PAY_SIGN_FROM_SERVICE) {
            MPayConfig.fail(listener, "支付失败：订单未签名");
            return;
        }
        MPayConfig.report(listener, "支付宝");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
