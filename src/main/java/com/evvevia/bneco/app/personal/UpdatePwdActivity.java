/*
 * Password-change screen that calls UserAPI directly, without a presenter. A listener shared by
 * the three fields enables confirm only when each one is non-empty. A confirm tap that is not
 * rejected as a repeat sends the old password, new password and confirmation, as typed, to
 * updatePwd. On success the screen sets RESULT_OK and finishes.
 */
package com.evvevia.bneco.app.personal;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.editText.MEditText;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MStringUtil;
import com.xw.repo.xedittext.XEditText;

public class UpdatePwdActivity extends BaseActivity {

    @BindView(R.id.edtPwdOrigin)
    MEditText edtPwdOrigin;
    @BindView(R.id.edtPwd)
    MEditText edtPwd;
    @BindView(R.id.edtPwdConfirm)
    MEditText edtPwdConfirm;
    @BindView(R.id.pwdView)
    LinearLayout pwdView;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    private UserAPI userAPI;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setHeaderTitle("修改密码");
        setTextChangePwdView();
        // Created here so that it exists before any confirm tap can reach updatePwd.
        userAPI = new UserAPI(getMContext());
    }


    @OnClick(R.id.btnConfirm)
    public void onClick(View view) {
        if (isMultiClick()) {
            return;
        }
        // The check for three non-empty fields happens only in the text listener, which sets the
        // button's enabled state; this path does not repeat it.
        updatePwd();
    }


    private void updatePwd() {
        String pwdOrigin = edtPwdOrigin.getText().toString();
        String pwd = edtPwd.getText().toString();
        String pwdConfirm = edtPwdConfirm.getText().toString();
        // The screen finishes only in the success callback, so after any other outcome it stays
        // open with the input kept.
        userAPI.updatePwd(pwdOrigin, pwd, pwdConfirm, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel model) {
                ((Activity)getMContext()).setResult(Activity.RESULT_OK);
                ((Activity)getMContext()).finish();
            }
        });
    }

    private void setTextChangePwdView() {

        XEditText.OnXTextChangeListener onXTextChangeListener = new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwdOrigin = edtPwdOrigin.getText().toString();
                String pwd = edtPwd.getText().toString();
                String pwdConfirm = edtPwdConfirm.getText().toString();
                // Read all three fields on each edit, so changing any one of them re-evaluates the
                // button from the current state of all three.
                boolean isEnable = true;
                if (MStringUtil.isEmpty(pwdOrigin) || MStringUtil.isEmpty(pwd) || MStringUtil.isEmpty(pwdConfirm)) {
                    isEnable = false;
                }
                btnConfirm.setEnabled(isEnable);
            }
        };

        edtPwdOrigin.setOnXTextChangeListener(onXTextChangeListener);
        edtPwd.setOnXTextChangeListener(onXTextChangeListener);
        edtPwdConfirm.setOnXTextChangeListener(onXTextChangeListener);
    }
}
