/*
 * Runs the membership purchase screen. On each pull-to-refresh it loads either the full plan list
 * or, when an intent extra names one plan, that plan's details. The confirm button then asks the
 * server for an order using the chosen plan and pay method. The returned parameters go to Alipay
 * or WeChat through one shared MPayBridge, whose listener shows the outcome. After a successful
 * payment the user profile is reloaded and saved, and the screen closes.
 */
package com.evvevia.bneco.app.vip;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.VipPayAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.ToPayModel;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.net.model.VipInfoDetailModel;
import com.evvevia.bneco.net.model.VipListModel;
import com.evvevia.bneco.widget.headerview.VipPayHeaderView;
import com.evvevia.bneco.widget.view.PayVipView;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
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

public class VipActivity extends BaseActivity {

    /**
     * Intent extra key. A non-blank value switches the screen from the plan list to that single
     * plan's details, and it is sent as the plan id when ordering.
     */
    public static final String PARAMS_OPTION_VIP_ID = "params_option_vip_id";

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    private OrderAPI orderAPI;
    /**
     * Created once in initMPay and detached in onDestroy. Each payment installs its own Alipay or
     * WeChat implementation on it.
     */
    private MPayBridge mPayBridge;
    private Navigator navigator;
    private VipPayAdapter adapter;
    private VipPayHeaderView headerView;
    /**
     * Footer showing the chosen plan and pay method. Its getPayId is read both when ordering and
     * when routing the order response.
     */
    private PayVipView payVipView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_pay;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("乐鸽会员");
        // Views must be bound before initRecyclerView, which uses recyclerView and refreshView.
        ButterKnife.bind(this);
        initRecyclerView();
        orderAPI = new OrderAPI(getMContext());
        navigator = new Navigator(getMContext());
        // Fires the refresh listener set in initRecyclerView, which calls getData. orderAPI is
        // assigned just above because getData uses it.
        refreshView.autoRefresh();
        initMPay();
        setConfirm(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pay listener so the bridge no longer calls back into this closed screen.
        mPayBridge.removeOnPayListener();
    }

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    private void initRecyclerView() {
        adapter = new VipPayAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        // Taps only select plans whose is_pay is "1". Taps on any other plan are ignored.
        adapter.setOnItemClickListener((view, data, position) -> {
            VipListModel.ListBean model = (VipListModel.ListBean) data;
            if ("1".equals(model.getIs_pay())) {
                adapter.select(model);
                payVipView.setData(model);
            }
        });
        headerView = new VipPayHeaderView(getMContext());
        adapter.addHeaderView(headerView);
        payVipView = new PayVipView(getMContext());
        adapter.addFooterView(payVipView);
        refreshView.setOnMRefreshListener(view -> getData());
    }

    /**
     * Both run on every refresh, but each checks the extra and only one of them sends a request.
     * Exactly one onFinish therefore ends the refresh.
     */
    private void getData() {
        getVipList();
        getVipInfoDetail();
    }

    private void getVipList() {
        String vipId = getIntent().getStringExtra(PARAMS_OPTION_VIP_ID);
        if (!StringUtils.isTrimEmpty(vipId)) {
            // With a plan id the list is neither titled nor fetched; getVipInfoDetail ends the
            // refresh instead.
            headerView.isShowTitle(false);
        } else {
            headerView.isShowTitle(true);
            orderAPI.getVipList(new MHttpResponseImpl<VipListModel>() {
                @Override
                public void onSuccessResult(int statusCode, VipListModel vipListModel) {
                    adapter.addItem(vipListModel.getList(), true);
                    // After each load the adapter's default plan becomes the selection and is
                    // shown in the footer.
                    VipListModel.ListBean model = adapter.getDefault();
                    adapter.select(model);
                    payVipView.setData(model);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Stops the refresh indicator once this request ends.
                    refreshView.refreshComplete();
                }
            });
        }
    }

    private void getVipInfoDetail() {
        String vipId = getIntent().getStringExtra(PARAMS_OPTION_VIP_ID);
        if (!StringUtils.isTrimEmpty(vipId)) {
            orderAPI.getVipInfoData(vipId, new MHttpResponseImpl<VipInfoDetailModel>() {
                @Override
                public void onSuccessResult(int statusCode, VipInfoDetailModel vipInfoDetailModel) {
                    SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
                    // Each content2 string becomes its own line followed by CRLF, and only the
                    // first is bold at size 18. For example, ["Gold", "30 days"] gives a bold
                    // "Gold" line, then "30 days".
                    for (int i = 0; i < vipInfoDetailModel.getDetail().getContent2().size(); i++) {
                        String content = vipInfoDetailModel.getDetail().getContent2().get(i);
                        builder.append(content);
                        if (i == 0)
                            builder.setBold().setFontSize(18, true);
                        builder.append("\r\n");
                    }
                    headerView.setVipInfoDetail(builder.create());
                    // In single-plan mode the footer shows the plan's condition rather than a list
                    // item.
                    payVipView.setData(vipInfoDetailModel.getDetail().getCondition());
                    setHeaderTitle(vipInfoDetailModel.getDetail().getName());
                    setConfirm(true);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    refreshView.refreshComplete();
                }
            });
        }
    }

    @OnClick(R.id.tvConfirm)
    public void onViewClicked() {
        // isMultiClick drops repeated taps so a second order is not requested while one is under
        // way.
        if (!isMultiClick())
            pay();
    }

    private void pay() {
        String vipId = getIntent().getStringExtra(PARAMS_OPTION_VIP_ID);
        VipListModel.ListBean selectItem = adapter.getSelectItem();
        // The intent's plan id takes priority; otherwise the selected list item's id is used. If
        // neither exists, the blank or null id is sent unchanged.
        if (StringUtils.isTrimEmpty(vipId) && selectItem != null) {
            vipId = selectItem.getId();
        }
        orderAPI.getCutVipToPay(payVipView.getPayId(), vipId, new MHttpResponseImpl<ToPayModel>() {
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
        // Set before the bridge is built, since the Alipay order string arrives already signed in
        // the server's str_data.
        MPayConfig.A_LI_PAY_SIGN_FROM_SERVICE = true;
        mPayBridge = new MPayBridge(getMContext());
        mPayBridge.setOnPayListener(new MPayListener() {
            @Override
            public void onSuccess(String resultInfo) {
                MToast.show(getMContext(), "支付成功！");
                // Success reloads the user profile, and getUserInfo closes the screen afterwards.
                getUserInfo();
            }

            @Override
            public void onConfirm(String resultInfo) {
                MToast.show(getMContext(), "支付结果确认中");
                // A pending result closes the screen at once. Failure and cancel only show a toast
                // and leave it open so the user can try again.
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
        // The order matters: install the implementation, set its parameters, then pay on the
        // shared bridge.
        mPayBridge.setmPayAble(new MPayAli(getMContext()));
        MPayAliModel mPayAliModel = new MPayAliModel();
        mPayAliModel.setPayInfo(model.getStr_data());
        mPayBridge.setPayParam(mPayAliModel);
        mPayBridge.pay();
    }

    private void payWeChat(ToPayModel model){
        mPayBridge.setmPayAble(new MPayWeChat(getMContext()));
        MPayWeChatModel mPayWeChatModel = new MPayWeChatModel();
        // Each WeChat field is copied unchanged from the server's order response; the package
        // value comes from getPackageX.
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
        // Reloads the profile of the stored user id after payment.
        final String userId = MUserData.get(getMContext()).getMUserId();
        UserAPI userAPI = new UserAPI(getMContext());
        userAPI.getUserInfo(userId, 1, true, new MHttpResponseImpl<UserModel>() {
            @Override
            public void onSuccessResult(int statusCode, UserModel model) {
                // Only a successful reload saves the new profile, but the screen closes on success
                // and on failure alike.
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

    /**
     * Enabled uses the theme colour and disabled uses grey.
     */
    private void setConfirm(boolean isEnable){
        tvConfirm.setEnabled(isEnable);
        if (isEnable)
            tvConfirm.setBackgroundColor(getMContext().getResources().getColor(R.color.theme));
        else
            tvConfirm.setBackgroundColor(getMContext().getResources().getColor(R.color.cl_cccccc));
    }
}
