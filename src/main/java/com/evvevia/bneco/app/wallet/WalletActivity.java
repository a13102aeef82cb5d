/*
 * Shows the wallet screen: the user's score, a withdraw action, a pay-password action, and a
 * header menu item that opens the withdrawal records. getData loads the wallet summary from
 * MoneyAPI on pull-to-refresh and on every onResume, and updates the score text and the isSetPwd
 * flag. The click actions branch on isSetPwd and isCheckIdentity, and onActivityResult changes
 * those flags when a started screen returns. Both flags live only in this instance, so a recreated
 * activity starts with both false.
 */
package com.evvevia.bneco.app.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.MoneyAPI;
import com.evvevia.bneco.net.model.MoneyIndexModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MToast;
import com.blankj.utilcode.util.SpannableStringUtils;

public class WalletActivity extends BaseActivity {
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvTakeMoney)
    TextView tvTakeMoney;
    @BindView(R.id.tvPaySet)
    TextView tvPaySet;

    private MoneyAPI moneyAPI;
    private boolean isSetPwd = false;//是否设置了支付密码
    private boolean isCheckIdentity = false;//是否验证过身份
    private Navigator navigator;
    /**
     * Request codes are checked in onActivityResult, and REQUEST_CODE_CHECK_IDENTITY is the one
     * passed to toCheckIdentity.
     */
    private static final int REQUEST_CODE_INIT_PWD = 0x1;
    private static final int REQUEST_CODE_CHECK_IDENTITY = 0x2;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tvMore)
    TextView tvMore;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("我的钱包");
        headerViewAble.setMenuRightViewOne(-1, "提现记录");
        headerViewAble.isShowMenuRightOneView(true);
        headerViewAble.setOnClickRightMenuOneListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // navigator is assigned later in onCreateM, but this code only runs on a click,
                // and by then navigator is set.
                navigator.toTakeMoneyRecord();
            }
        });
        ButterKnife.bind(this);
        //刷新设置
        refreshView.setOnMRefreshListener(view -> getData());
        // Created before autoRefresh, which reaches getData through the refresh listener
        // registered just above.
        moneyAPI = new MoneyAPI(getMContext());
        navigator = new Navigator(getMContext());

        //自动下拉刷新（框架下拉刷新控件，所以框架可以自动请求接口）
        refreshView.autoRefresh();
        // Initial score text shown until a wallet response replaces it.
        setScore("0");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each return to this screen, so the score and the pay-password state reflect
        // changes made in the screens this one opens.
        getData();
    }

    /**
     * 获取钱包首页
     */
    private void getData() {
        moneyAPI.getMoneyIndex(new MHttpResponseImpl<MoneyIndexModel>() {
            @Override
            public void onSuccessResult(final int statusCode, final MoneyIndexModel model) {
                setScore(model.getCredit());
                //是否设置了支付密码
                isSetPwd = "1".equals(model.getIs_set_pwd());
                if (isSetPwd) {
                    tvPaySet.setText("");
                } else {
                    tvPaySet.setText("设置支付密码");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh animation, also for the loads started from onResume.
                refreshView.refreshComplete();
            }
        });
    }

    @OnClick({R.id.headerView, R.id.tvMore, R.id.tvScore, R.id.tvTakeMoney, R.id.tvPaySet})
    public void onViewClicked(View view) {
        if (!isMultiClick()) {
            switch (view.getId()) {
                case R.id.tvTakeMoney://提现
                    // Withdrawal is refused with a toast until a pay password is known to be set.
                    if (isSetPwd) {
                        navigator.toTakeMoney();
                    } else {
                        MToast.show(getMContext(), "请先设置支付密码");
                    }
                    break;
                case R.id.tvPaySet://立即设置
                    // With a password set, this opens pay settings. Without one, the user must
                    // first pass identity verification in this instance, and only then is sent to
                    // set the password.
                    if (isSetPwd) {
                        navigator.toPaySet();
                    } else {
                        //验证过本人身份
                        if (isCheckIdentity) {
                            navigator.toSetPayPwd(0, null, 1);
                        } else {
                            navigator.toCheckIdentity(REQUEST_CODE_CHECK_IDENTITY);
                        }
                    }
                    break;
            }
        }
    }


    /**
     * 设置分值
     *
     * @param score
     */
    private void setScore(String score) {
        // Negative values are clamped, so "-3" is shown as 0. setForegroundColor applies to the
        // last appended text, so only the score takes the theme color.
        if (MNumberUtil.convertToint(score) < 0) {
            score = "0";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringUtils.Builder()
                .append("乐鸽分值：")
                .append(score)
                .setForegroundColor(MResourseUtil.getColor(getMContext(), R.color.theme))
                .create();
        tvScore.setText(spannableStringBuilder);
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from identity verification makes the next tvPaySet tap go straight to
        // setting the password. A non-OK result for REQUEST_CODE_INIT_PWD marks the password as
        // set. onResume follows and calls getData, so the server's is_set_pwd value replaces
        // isSetPwd once that response arrives.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHECK_IDENTITY) {
                isCheckIdentity = true;
            }
        } else {
            //如果取消了初始化支付密码，也相当于初始化完成
            if (requestCode == REQUEST_CODE_INIT_PWD) {
                isSetPwd = true;
            }
        }
    }

}
