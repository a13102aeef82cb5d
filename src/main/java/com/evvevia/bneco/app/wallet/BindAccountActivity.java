/*
 * A screen for viewing and binding a withdrawal account number and real name. On creation it wires
 * the header's "修改" menu, pull-to-refresh and input listeners, picks read-only or editable mode
 * from the intent extra, and triggers a refresh that loads the current binding into both fields.
 * Confirming needs the agreement box ticked and a pay password that the server accepts. Only then
 * is the binding sent, after which the activity returns RESULT_OK and closes.
 */
package com.evvevia.bneco.app.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.evvevia.bneco.net.model.BindInfoModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.widget.dialog.PayPwdDialog;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.MTextWatcher;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MToast;

/**
 * 描述：绑定账号
 */
public class BindAccountActivity extends BaseActivity {

    /**
     * Intent extra key: the value "1" opens the screen read-only, and any other value or a missing
     * extra opens it editable.
     */
    public static final String PARAMS_IS_UPDATE_BIND = "params_is_update_bind";
    @BindView(R.id.edtAccount)
    EditText edtAccount;
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.agreementView)
    LinearLayout agreementView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    private MoneyAPI moneyAPI;
    private Navigator navigator;


    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("绑定账号");
        ButterKnife.bind(this);
        headerViewAble.setMenuRightViewOne(-1, "修改");
        headerViewAble.isShowMenuRightOneView(true);

        // The "修改" menu always unlocks the fields, so a read-only screen can be switched to
        // editing.
        headerViewAble.setOnClickRightMenuOneListener(v -> isShowUpdateMsg(true));

        // Each pull reloads the bound account and name from the server.
        refreshView.setOnMRefreshListener(view -> getBindInfo());

        // One watcher is shared by both fields so the confirm button's state is recomputed after
        // every edit to either.
        MTextWatcher textWatcher = new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                isEnableConfirm();
            }
        };
        edtAccount.addTextChangedListener(textWatcher);
        edtName.addTextChangedListener(textWatcher);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> isEnableConfirm());

        String isUpdateBind = getIntent().getStringExtra(PARAMS_IS_UPDATE_BIND);
        // Example: extra "1" gives isShowUpdateMsg(false), which locks the fields and hides the
        // confirm button, while null gives true, which makes the screen editable.
        isShowUpdateMsg(!"1".equals(isUpdateBind));

        moneyAPI = new MoneyAPI(getMContext());
        navigator = new Navigator(getMContext());
        // moneyAPI is assigned above this call because the refresh listener uses it in
        // getBindInfo.
        refreshView.autoRefresh();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tvAgreement, R.id.btnConfirm, R.id.checkBox})
    public void onViewClicked(View view) {
        if (isMultiClick()) return;
        switch (view.getId()) {
            case R.id.tvAgreement:
                navigator.toWeb("提现服务协议", moneyAPI.getMoneyAgreement());
                break;
            case R.id.btnConfirm:
                // This check runs on its own, whatever the button's enabled state, before asking
                // for a password.
                if (!checkBox.isChecked()) {
                    MToast.show(getMContext(), "请阅读提现协议");
                    return;
                }
                PayPwdDialog payPwdDialog = new PayPwdDialog(getMContext());
                // The entered password is verified first, and only a successful response leads to
                // bindAccount, which receives the dialog so it can close it once binding succeeds.
                payPwdDialog.setOnInputFinishListener(str -> moneyAPI.checkOldPayPwd(str, new MHttpResponseImpl<StatusModel>() {
                    @Override
                    public void onSuccessResult(int statusCode, StatusModel statusModel) {
                        bindAccount(payPwdDialog);
                    }
                }));

                payPwdDialog.show();
                break;
            default:
                break;
        }
    }

    private void isEnableConfirm() {
        // Example: account "abc", name "" and box ticked gives false, because all three conditions
        // must hold.
        boolean isEnable = !MStringUtil.isEmpty(edtAccount.getText().toString())
                && !MStringUtil.isEmpty(edtName.getText().toString())
                && checkBox.isChecked();
        btnConfirm.setEnabled(isEnable);
    }

    /**
     * Passing true enables both fields and shows the button and agreement, while false disables
     * the fields and removes the button and agreement from the layout with GONE.
     */
    private void isShowUpdateMsg(boolean isShow) {
        if (isShow) {
            edtName.setEnabled(true);
            edtAccount.setEnabled(true);
            btnConfirm.setVisibility(View.VISIBLE);
            agreementView.setVisibility(View.VISIBLE);
        } else {
            edtName.setEnabled(false);
            edtAccount.setEnabled(false);
            btnConfirm.setVisibility(View.GONE);
            agreementView.setVisibility(View.GONE);
        }
    }

    private void getBindInfo() {
        moneyAPI.getBindInfo(new MHttpResponseImpl<BindInfoModel>() {
            @Override
            public void onSuccessResult(int statusCode, BindInfoModel bindInfoModel) {
                // Server values replace whatever the user has typed.
                edtAccount.setText(bindInfoModel.getAccount());
                edtName.setText(bindInfoModel.getRealname());
            }

            @Override
            public void onFinish() {
                // The refresh indicator is stopped in onFinish rather than in onSuccessResult, so
                // it does not depend on a successful response.
                super.onFinish();
                refreshView.refreshComplete();
            }
        });
    }


    private void bindAccount(PayPwdDialog payPwdDialog) {
        // The text is read when the password check succeeds, not when the dialog opened.
        String account = edtAccount.getText().toString();
        String name = edtName.getText().toString();
        moneyAPI.bindAccount(account, name, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                payPwdDialog.dismiss();
                // RESULT_OK lets the calling screen know the binding succeeded.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

}
