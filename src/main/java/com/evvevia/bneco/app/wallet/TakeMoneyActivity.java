/*
 * Withdraws score points to the bound account. Auto-refresh loads the current score and binding
 * state from the server into credit, isBind and the labels. Typing an amount enables confirm at
 * 100 or more and updates the converted-money line. Confirming needs a bound account and an amount
 * between 100 and the loaded credit before the request is sent. The bind link opens the binding
 * screen for a result, and a RESULT_OK reply reloads the data so the new binding shows.
 */
package com.evvevia.bneco.app.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.MoneyAPI;
import com.evvevia.bneco.net.model.CheckMoneyModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.MTextWatcher;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MToast;
import com.blankj.utilcode.util.SpannableStringUtils;

/**
 * 描述：提现
 */
public class TakeMoneyActivity extends BaseActivity {

    /**
     * Matched in onActivityResult to tell a finished binding apart from other results.
     */
    private static final int REQUEST_CODE_BIND_ACCOUNT = 1;
    @BindView(R.id.tvAccountStatus)
    TextView tvAccountStatus;
    @BindView(R.id.tvBind)
    TextView tvBind;
    @BindView(R.id.edtScore)
    EditText edtScore;
    @BindView(R.id.tvChangeMoney)
    TextView tvChangeMoney;
    @BindView(R.id.tvScoreHintText)
    TextView tvScoreHint;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    private MoneyAPI moneyAPI;
    private Navigator navigator;
    /**
     * Score string from the last successful load, empty until then. saveCheck compares the typed
     * amount against it.
     */
    private String credit = "";
    /**
     * Stays false until a load reports is_bind as "1"; confirm is refused while it is false.
     */
    private boolean isBind = false;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_money;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("提现");
        ButterKnife.bind(this);

        refreshView.setOnMRefreshListener(view -> getData());

        moneyAPI = new MoneyAPI(getMContext());
        navigator = new Navigator(getMContext());
        // Starts disabled because the amount is empty; the watcher below enables it.
        tvConfirm.setEnabled(false);


        edtScore.addTextChangedListener(new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Example: "99.5" keeps confirm disabled and "100" enables it. Credit is not
                // checked here; saveCheck does that.
                boolean isEnable = MNumberUtil.convertTodouble(edtScore.getText().toString()) >= 100d;
                tvConfirm.setEnabled(isEnable);
                setChangeMoney();
            }
        });

        // Called once up front so the converted line shows before any input.
        setChangeMoney();
        // Runs after moneyAPI is created, because the refresh listener calls getData, which uses
        // it.
        refreshView.autoRefresh();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tvBind, R.id.tvConfirm})
    public void onViewClicked(View view) {
        if (isMultiClick()) return;
        switch (view.getId()) {
            case R.id.tvBind:
                // Opened for a result so that onActivityResult can reload after a successful
                // binding.
                navigator.toBindAccount(isBind, REQUEST_CODE_BIND_ACCOUNT);
                break;
            case R.id.tvConfirm:
                if (!isBind) {
                    MToast.show(getMContext(), "请先绑定账号");
                    return;
                }
                saveCheck();
                break;
            default:
                break;
        }
    }

    /**
     * PriceUtil.getUnit converts the trimmed amount. The colour set next applies to that appended
     * value, while the leading text keeps the default colour.
     */
    private void setChangeMoney() {
        String price = edtScore.getText().toString().trim();
        SpannableStringBuilder spannableStringBuilder
                = new SpannableStringUtils
                .Builder()
                .append("相当于")
                .append(PriceUtil.getUnit(price))
                .setForegroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_ff3333))
                .create();
        tvChangeMoney.setText(spannableStringBuilder);
    }

    private void getData() {
        moneyAPI.checkMoney(new MHttpResponseImpl<CheckMoneyModel>() {
            @Override
            public void onSuccessResult(int statusCode, CheckMoneyModel checkMoneyModel) {
                credit = checkMoneyModel.getCredit();
                tvScoreHint.setText("当前乐鸽分值为" + checkMoneyModel.getCredit() + "，满100可提现");
                // Only the string "1" counts as bound; any other value, including null, reads as
                // unbound.
                isBind = "1".equals(checkMoneyModel.getIs_bind());
                if (isBind) {
                    tvBind.setText("重新绑定");
                    tvAccountStatus.setText("支付宝账号:" + checkMoneyModel.getAccount());
                } else {
                    tvBind.setText("去绑定");
                    tvAccountStatus.setText("支付宝账号:" + "暂未绑定");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshView.refreshComplete();
            }
        });
    }

    /**
     * 提现
     */
    private void saveCheck() {
        String content = edtScore.getText().toString().trim();
        // Example with credit "250": "80" is rejected for being under 100, "300" is rejected for
        // being over credit, and "150" is sent. Both rejections show the same toast.
        if (MNumberUtil.convertTodouble(content) < 100
                || MNumberUtil.convertTodouble(content) > MNumberUtil.convertTodouble(credit)) {
            MToast.show(getMContext(), "积分不足！");
            return;
        }
        // The trimmed text is sent exactly as typed, not the parsed number.
        moneyAPI.saveCheck(content, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                MToast.show(getMContext(), "保存成功");
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed, so a cancelled binding screen or another request code causes no
        // reload.
        if (RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CODE_BIND_ACCOUNT) {
                refreshView.autoRefresh();
            }
        }
    }
}
