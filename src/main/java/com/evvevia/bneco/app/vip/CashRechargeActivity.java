/*
 * Shows a cash-score recharge screen built from intent extras and lets the user pay for it through
 * Alipay or WeChat. onCreateM binds the views, creates the order API, fills the labels and the pay
 * view from the extras, then builds one MPayBridge whose listener handles every payment outcome. A
 * confirm tap asks the server for payment parameters using the cash ID extra and the selected pay
 * ID, picks the matching payment backend and starts it. After a successful payment the user
 * profile is fetched again and saved before the screen closes, and the listener is detached in
 * onDestroy.
 */
package com.evvevia.bneco.app.vip;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.ToPayModel;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.net.model.VipInfoDetailModel;
import com.evvevia.bneco.widget.view.PayVipView;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MToast;
import com.blankj.utilcode.util.SpannableStringUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mrmo.mpaylib.MPayAli;
import com.mrmo.mpaylib.MPayBridge;
import com.mrmo.mpaylib.MPayConfig;
import com.mrmo.mpaylib.MPayListener;
import com.mrmo.mpaylib.MPayWeChat;
import com.mrmo.mpaylib.model.MPayAliModel;
import com.mrmo.mpaylib.model.MPayWeChatModel;

public class CashRechargeActivity extends BaseActivity {

    /**
     * Intent extra keys read by getData and pay. The ID key's value differs from its constant
     * name, so callers must use the constant rather than typing the name.
     */
    public static final String PARAMS_OPTION_CASH_ID = "PARAMS_CASH_ID";
    public static final String PARAMS_OPTION_CASH_FREE = "PARAMS_OPTION_CASH_FREE";
    public static final String PARAMS_OPTION_INFO = "PARAMS_OPTION_INFO";
    public static final String PARAMS_OPTION_CONTENT = "PARAMS_OPTION_CONTENT";

    @BindView(R.id.tvFree)
    TextView tvFree;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.payVipView)
    PayVipView payVipView;

    private OrderAPI orderAPI;
    private MPayBridge mPayBridge;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_recharge;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("现金分充值");
        // Binding must come before getData, which writes to the bound TextViews and to payVipView.
        ButterKnife.bind(this);
        orderAPI = new OrderAPI(getMContext());
        getData();
        // mPayBridge stays null until this call, and onDestroy dereferences it.
        initMPay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the listener set in initMPay, whose callbacks show toasts and call finish on this
        // activity.
        mPayBridge.removeOnPayListener();
    }

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    private void getData() {
        String free = getIntent().getStringExtra(PARAMS_OPTION_CASH_FREE);
        String info = getIntent().getStringExtra(PARAMS_OPTION_INFO);
        String content = getIntent().getStringExtra(PARAMS_OPTION_CONTENT);
        // Appends the currency suffix to the amount extra, so an extra of "30" shows as "30元".
        SpannableStringBuilder spannableStringBuilder = new SpannableStringUtils.Builder()
                .append(free)
                .append("元")
                .create();
        tvFree.setText(spannableStringBuilder);
        tvInfo.setText(info);
        tvContent.setText(content);

        // The same amount string goes to payVipView, which later supplies the pay ID that pay
        // reads.
        payVipView.setData(free);
    }

    private void getVipInfoDetail() {
        String vipId = getIntent().getStringExtra(PARAMS_OPTION_CASH_ID);
        if (!StringUtils.isTrimEmpty(vipId)) {
            orderAPI.getVipInfoData(vipId, new MHttpResponseImpl<VipInfoDetailModel>() {
                @Override
                public void onSuccessResult(int statusCode, VipInfoDetailModel vipInfoDetailModel) {

                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        }
    }

    @OnClick(R.id.tvConfirm)
    public void onViewClicked() {
        // pay runs only when isMultiClick reports false, so taps it flags as repeats send no order
        // request.
        if (!isMultiClick())
            pay();
    }

    private void pay() {
        String id = getIntent().getStringExtra(PARAMS_OPTION_CASH_ID);
        // getPayId is read again inside the callback, so the backend is chosen by the selection at
        // response time, not by the value sent with the request.
        orderAPI.getCashScoreToPay(id, payVipView.getPayId(), new MHttpResponseImpl<ToPayModel>() {
            @Override
            public void onSuccessResult(int statusCode, ToPayModel model) {
                // pay id 1 is Alipay, anything else WeChat
                if (payVipView.getPayId() == 1) {
                    payAli(model);
                } else {
                    payWeChat(model);
                }
            }
        });
    }

    private void initMPay() {
        // This is a static global, so setting it here affects every MPayBridge in the process;
        // payAli hands the server string over unchanged.
        MPayConfig.A_LI_PAY_SIGN_FROM_SERVICE = true;
        mPayBridge = new MPayBridge(getMContext());
        mPayBridge.setOnPayListener(new MPayListener() {
            @Override
            public void onSuccess(String resultInfo) {
                MToast.show(getMContext(), "支付成功！");
                // Success does not close the screen here; getUserInfo closes it once the profile
                // request ends.
                getUserInfo();
            }

            @Override
            public void onConfirm(String resultInfo) {
                MToast.show(getMContext(), "支付结果确认中");
                // A pending result closes the screen at once without refreshing the profile, while
                // failure and cancel leave it open so the user can try again.
                finish();
            }

            @Override
            public void onFailure(String resultInfo) {
                MToast.show(getMContext(), "支付失败");
            }

            @Override
            public void onCancel(String resultInfo) {
                MToast.show(getMContext(), "支付取消");
            }

            @Override
            public void onFinish(String resultInfo) {

            }
        });
    }

    private void payAli(ToPayModel model){
        mPayBridge.setmPayAble(new MPayAli(getMContext()));
        MPayAliModel mPayAliModel = new MPayAliModel();
        // The Alipay path needs only the server's str_data string as its pay info.
        mPayAliModel.setPayInfo(model.getStr_data());
        mPayBridge.setPayParam(mPayAliModel);
        mPayBridge.pay();
    }

    private void payWeChat(ToPayModel model){
        mPayBridge.setmPayAble(new MPayWeChat(getMContext()));
        MPayWeChatModel mPayWeChatModel = new MPayWeChatModel();
        // Each WeChat field is copied one to one from the server response; the package value comes
        // from getPackageX.
        mPayWeChatModel.setAppId(model.getAppid());
        mPayWeChatModel.setPartnerId(model.getPartnerid());
        mPayWeChatModel.setPrepayId(model.getPrepayid());
        mPayWeChatModel.setNonceStr(model.getNoncestr());
        mPayWeChatModel.setPackageValue(model.getPackageX());
        mPayWeChatModel.setTimeStamp(model.getTimestamp());
        mPayWeChatModel.setSign(model.getSign());
        mPayBridge.setPayParam(mPayWeChatModel);
        mPayBridge.pay();
    }

    private void getUserInfo() {
        final String userId = MUserData.get(getMContext()).getMUserId();
        UserAPI userAPI = new UserAPI(getMContext());
        // finish is called on both success and failure, so the screen closes after a successful
        // payment even if the profile refresh fails.
        userAPI.getUserInfo(userId, 1, true, new MHttpResponseImpl<UserModel>() {
            @Override
            public void onSuccessResult(int statusCode, UserModel model) {
                MUserData.save(getMContext(), model);
                finish();
            }

            @Override
            public void onFailure(Context context, int statusCode, Object object) {
                super.onFailure(context, statusCode, object);
                finish();
            }
        });
    }
}
