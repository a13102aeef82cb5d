/*
 * Collects a six-digit payment password and runs one step of the set, change or recover flow,
 * chosen by the int type extra. The type sets the prompt and the label of the right header button.
 * That button stays disabled until at least six characters are entered, and pressing it dispatches
 * to one server call. Changing takes two instances: the old-password step verifies the entry,
 * opens a new instance at the new-password step with the old password as an extra, and closes
 * itself. The init and recover steps save directly, and successful saves return RESULT_OK and
 * finish.
 */
package com.evvevia.bneco.app.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.MoneyAPI;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MKeyboardUtil;
import com.evvevia.mutils.MToast;
import com.jungly.gridpasswordview.GridPasswordView;

/**
 * 描述：设置支付密码
 */
public class SetPayPwdActivity extends BaseActivity {

    public static final String PARAMS_OPTION_INT_TYPE = "params_option_int_type";
    public static final String PARAMS_OPTION_OLD_PWD = "params_option_old_pwd";
    /**
     * These are the step codes read from PARAMS_OPTION_INT_TYPE. A missing extra means
     * TYPE_INIT_PWD. A value outside 0 to 3 leaves the prompt unset and makes the header button do
     * nothing.
     */
    public static final int TYPE_INIT_PWD = 0;
    public static final int TYPE_INPUT_OLD_PWD = 1;
    public static final int TYPE_INPUT_NEW_PWD = 2;
    public static final int TYPE_INPUT_FIND_PWD = 3;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.pwdView)
    GridPasswordView pwdView;

    private Navigator navigator;
    private MoneyAPI moneyAPI;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pay_pwd;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("支付设置");
        headerViewAble.isShowMenuRightOneView(true);
        ButterKnife.bind(this);
        // type is read once and captured by the click listener below, so a screen's step never
        // changes; moving to the next step means starting a new activity.
        int type = getIntent().getIntExtra(PARAMS_OPTION_INT_TYPE, TYPE_INIT_PWD);

        if (type == TYPE_INIT_PWD) {
            tvTitle.setText("请设置支付密码");
            headerViewAble.setMenuRightViewOne(-1, "保存");
        } else if (type == TYPE_INPUT_OLD_PWD) {
            tvTitle.setText("请输入旧的支付密码");
            headerViewAble.setMenuRightViewOne(-1, "下一步");
        } else if (type == TYPE_INPUT_NEW_PWD || type == TYPE_INPUT_FIND_PWD) {
            tvTitle.setText("请输入新的支付密码");
            headerViewAble.setMenuRightViewOne(-1, "完成");
        }

        headerViewAble.setOnClickRightMenuOneListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                MKeyboardUtil.hideKeyboard(v);
                if (type == TYPE_INIT_PWD || type == TYPE_INPUT_FIND_PWD) {
                    savePwd();
                } else if (type == TYPE_INPUT_OLD_PWD) {
                    checkOldPayPwd();
                } else if (type == TYPE_INPUT_NEW_PWD) {
                    updatePwd();
                }
            }
        });
        // Starts disabled because the grid is empty; onTextChanged turns it on once enough
        // characters are typed.
        setEnabledHeaderTitleRightView(false);

        pwdView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Example: "12345" has length 5 and keeps the button disabled; "123456" has length
                // 6 and enables it. Surrounding spaces are trimmed and not counted.
                boolean tag = psw.trim().length() >= 6;
                setEnabledHeaderTitleRightView(tag);
            }

            @Override
            public void onInputFinish(String psw) {

            }
        });

        navigator = new Navigator(getMContext());
        moneyAPI = new MoneyAPI(getMContext());

    }


    private void savePwd() {
        String pwd = pwdView.getPassWord();
        // The same entry is passed as both arguments; this screen collects no second entry.
        moneyAPI.setPayPwd(pwd, pwd, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                MToast.show(getMContext(), "保存成功");
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void updatePwd() {
        // The old password is the one checkOldPayPwd passed along when it opened this step.
        String oldPwd = getIntent().getStringExtra(PARAMS_OPTION_OLD_PWD);
        String pwd = pwdView.getPassWord();
        moneyAPI.updatePayPwd(oldPwd, pwd, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                MToast.show(getMContext(), "保存成功");
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void checkOldPayPwd() {
        String pwd = pwdView.getPassWord();
        moneyAPI.checkOldPayPwd(pwd, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                // The verified password goes to the next step as an extra. finish removes the
                // old-password screen, so Back does not return to it.
                navigator.toSetPayPwd(SetPayPwdActivity.TYPE_INPUT_NEW_PWD, pwd, -1);
                finish();
            }
        });
    }
}
