/*
 * Sends wallet, payment-password, account-binding and credit-withdrawal requests, and builds two
 * agreement page URLs. Each request method fills a map of form fields and passes it, with a
 * "Money/..." path, to the inherited post. It pairs that with a GJsonConverter typed to
 * GResultModel of the expected model, then gives both, plus an MHttpSubscriber wrapping the
 * caller's callback, to requestSubscribe. Several methods first check their input through MParams,
 * MVerifyUtil or a numeric test. When a check fails they return without a request, so the callback
 * is never called.
 */
package com.evvevia.bneco.net.api;

import android.content.Context;

import com.evvevia.bneco.net.GJsonConverter;
import com.evvevia.bneco.net.GResultModel;
import com.evvevia.bneco.net.model.BindInfoModel;
import com.evvevia.bneco.net.model.CheckMoneyModel;
import com.evvevia.bneco.net.model.MoneyIndexModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.net.model.TakeMoneyListModel;
import com.evvevia.mhttplib.MHttpResponseAble;
import com.evvevia.mhttplib.MHttpSubscriber;
import com.evvevia.mhttplib.MParams;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MToast;
import com.evvevia.mutils.MVerifyUtil;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class MoneyAPI extends GAPI {

    public MoneyAPI(Context context) {
        super(context);
    }

    public void getMoneyIndex(MHttpResponseAble<MoneyIndexModel> httpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        // The anonymous TypeToken subclass keeps the full generic type
        // GResultModel<MoneyIndexModel> at runtime, so Gson can parse the nested model; the empty
        // map means this call adds no fields of its own.
        requestSubscribe(post("Money/index", params)
                , new GJsonConverter<>(new TypeToken<GResultModel<MoneyIndexModel>>() {
        }), new MHttpSubscriber<>(context, httpResponseAble, false));
    }

    public String getMoneyAgreement() {
        // Only a URL is returned, made by appending the page path to whatever getApiServer
        // returns; no request is made here.
        return getApiServer() + "index/agreement";
    }

    public String getLegeAgreement() {
        return getApiServer() + "index/credits";
    }

    /**
     * @param pwd       支付密码
     * @param rePwd     重复支付密码
     */
    public void setPayPwd(String pwd, String rePwd, MHttpResponseAble<StatusModel> responseAble) {
        MParams params = new MParams(context);
        // Each MParams entry pairs a value with the hint text for when it is missing; here only
        // pwd is registered, and the request goes out only when isShowNullHint() returns false.
        params.put(pwd, "请输入密码");
        if (!params.isShowNullHint()) {
            // rePwd is compared only after pwd passes the hint check; a mismatch such as "abc"
            // against "abd" shows the mismatch toast and sends nothing.
            if (!rePwd.equals(pwd)) {
                MToast.show(context, "密码不一致");
            } else {
                Map<String, Object> param = new HashMap<>();
                // Only pwd is sent; rePwd serves just the local equality check.
                param.put("pwd", pwd);
                requestSubscribe(post("Money/setPwd", param)
                        , new GJsonConverter<>(new TypeToken<GResultModel<StatusModel>>() {
                }), new MHttpSubscriber<>(context, responseAble, false));
            }
        }
    }

    public void updatePayPwd(String oldPwd, String newPwd, MHttpResponseAble<StatusModel> responseAble) {
        MParams params = new MParams(context);
        // Only newPwd is registered with MParams, so oldPwd is sent under old_pwd without any
        // local check.
        params.put(newPwd, "请输入密码");
        if (!params.isShowNullHint()) {
            Map<String, Object> param = new HashMap<>();
            param.put("old_pwd", oldPwd);
            param.put("new_pwd", newPwd);
            requestSubscribe(post("Money/updatePwd", param)
                    , new GJsonConverter<>(new TypeToken<GResultModel<StatusModel>>() {
            }), new MHttpSubscriber<>(context, responseAble, false));
        }
    }

    public void checkOldPayPwd(String oldPwd, MHttpResponseAble<StatusModel> responseAble) {
        MParams params = new MParams(context);
        params.put(oldPwd, "请输入旧支付密码");
        if (!params.isShowNullHint()) {
            Map<String, Object> param = new HashMap<>();
            param.put("old_pwd", oldPwd);
            requestSubscribe(post("Money/checkPwd", param)
                    , new GJsonConverter<>(new TypeToken<GResultModel<StatusModel>>() {
            }), new MHttpSubscriber<>(context, responseAble, false));
        }
    }

    public void checkVerifyCode(String account, String code, boolean isFindPwd
            , MHttpResponseAble<StatusModel> responseAble) {
        MParams params = new MParams(context);
        // Both phone and code must pass the hint check before the phone format is tested with
        // MVerifyUtil.isMobile; a failed format shows a toast and sends nothing.
        params.put(account, "请输入手机号");
        params.put(code, "请输入验证码");
        if (!params.isShowNullHint()) {
            if (!MVerifyUtil.isMobile(account)) {
                MToast.show(context, "请输入正确手机号");
            } else {
                Map<String, Object> param = new HashMap<>();
                param.put("phone", account);
                param.put("code", code);
                // The flag picks the endpoint: false posts to Money/checkAccount, true to
                // Money/findPwd, with the same phone and code fields.
                String url = "checkAccount";
                if (isFindPwd) {
                    url = "findPwd";
                }
                requestSubscribe(post("Money/" + url, param)
                        , new GJsonConverter<>(new TypeToken<GResultModel<StatusModel>>() {
                }), new MHttpSubscriber<>(context, responseAble, false));
            }
        }
    }

    public void checkTakeMoneyList(int page, MHttpResponseAble<TakeMoneyListModel> listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        requestSubscribe(post("Money/checkList", param)
                , new GJsonConverter<>(new TypeToken<GResultModel<TakeMoneyListModel>>() {
        }), new MHttpSubscriber<>(context, listener, false));
    }

    public void checkMoney(MHttpResponseAble<CheckMoneyModel> listener) {
        Map<String, Object> param = new HashMap<>();
        requestSubscribe(post("Money/checkMoney", param)
                , new GJsonConverter<>(new TypeToken<GResultModel<CheckMoneyModel>>() {
        }), new MHttpSubscriber<>(context, listener, false));
    }

    public void saveCheck(String money, MHttpResponseAble<StatusModel> listener) {
        // The string is parsed only to test that it is above zero: "0" shows the toast and stops,
        // while "12.5" passes. The raw string, not the parsed double, is what goes out as credits.
        double money_d = MNumberUtil.convertTodouble(money);
        if (money_d <= 0) {
            MToast.show(context, "积分必须大于0");
        } else {
            Map<String, Object> param = new HashMap<>();
            param.put("credits", money);
            requestSubscribe(post("Money/saveCheck", param)
                    , new GJsonConverter<>(new TypeToken<GResultModel<StatusModel>>() {
            }), new MHttpSubscriber<>(context, listener, false));
        }
    }

    /**
     * 获取绑定支付宝信息
     */
    public void getBindInfo(MHttpResponseAble<BindInfoModel> listener) {
        Map<String, Object> param = new HashMap<>();
        requestSubscribe(post("Money/bindInfo", param)
                , new GJsonConverter<>(new TypeToken<GResultModel<BindInfoModel>>() {
        }), new MHttpSubscriber<>(context, listener, false));
    }

    public void bindAccount(String account, String name, MHttpResponseAble<StatusModel> listener) {
        MParams params = new MParams(context);
        // Both the account and the payee name must pass the hint check; neither is checked for
        // format before being sent.
        params.put(account, "请输入支付宝账号");
        params.put(name, "请输入收款姓名");
        if (!params.isShowNullHint()) {
            Map<String, Object> param = new HashMap<>();
            param.put("account", account);
            param.put("name", name);
            requestSubscribe(post("Money/bind", param)
                    , new GJsonConverter<>(new TypeToken<GResultModel<StatusModel>>() {
            }), new MHttpSubscriber<>(context, listener, false));
        }
    }
}
