// Stand-in for the maker's payment library on WeChat Pay (com.mrmo.mpaylib.MPayWeChat). WeChat is not available
// here, so a payment is never made (see MPayConfig).
package com.mrmo.mpaylib;

import android.content.Context;

import com.mrmo.mpaylib.model.MPayWeChatModel;

public class MPayWeChat implements MPayAble {

    public MPayWeChat(Context context) {
    }

    @Override
    public void pay(Object payParam, MPayListener listener) {
        if (!(payParam instanceof MPayWeChatModel)) {
            MPayConfig.fail(listener, "支付失败：缺少微信支付参数");
            return;
        }
        MPayWeChatModel model = (MPayWeChatModel) payParam;
        String[] required = {model.getAppId(), model.getPartnerId(), model.getPrepayId(), model.getNonceStr(),
                model.getPackageValue(), model.getTimeStamp(), model.getSign()};
        for (String value : required) {
            if (value == null || value.trim().isEmpty()) {
                MPayConfig.fail(listener, "支付失败：微信支付参数不完整");
                return;
            }
        }
        MPayConfig.report(listener, "微信");
    }
}
