/*
 * Runs one screen in two modes, chosen by an int extra: creating an account, or completing account
 * information from id, name and avatar extras, where the avatar is also shown. Text watchers on
 * the fields and the agreement checkbox forward to the presenter, which enables or disables the
 * send-code and confirm buttons. Button clicks pass the field text and the intent extras to the
 * presenter, which sends the code, checks it and registers. The eye icon and the agreement link
 * are handled locally.
 */
package com.evvevia.bneco.app.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.MTextWatcher;
import com.evvevia.mandroidlib.widget.editText.MEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegisterActivity extends BaseActivity<RegisterImpl> implements RegisterView {

    /**
     * Values of the PARAMS_OPTION_INT_TYPE extra; an absent extra counts as TYPE_REGISTER. The
     * same int goes to the presenter, which maps TYPE_PERFECT_INFORMATION (1) to a different
     * verify-code type.
     */
    public final static int TYPE_REGISTER = 0;
    public final static int TYPE_PERFECT_INFORMATION = 1;

    /**
     * Intent extra keys. The id, name and avatar extras are never checked here and go to the
     * presenter as they are on confirm, so in register mode they are usually null because
     * getStringExtra returns null for an absent key.
     */
    public final static String PARAMS_OPTION_INT_TYPE = "params_option_int_type";
    public final static String PARAMS_OPTION_ID = "params_option_id";
    public final static String PARAMS_OPTION_NAME = "params_option_name";
    public final static String PARAMS_OPTION_AVATAR = "params_option_avatar";

    @BindView(R.id.edtMobile)
    MEditText edtMobile;
    @BindView(R.id.btnSendCode)
    Button btnSendCode;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.edtVerifyCode)
    MEditText edtVerifyCode;
    @BindView(R.id.edtPwd)
    MEditText edtPwd;
    @BindView(R.id.ivEyes)
    ImageView ivEyes;
    @BindView(R.id.edtInviteCode)
    MEditText edtInviteCode;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.checkBox)
    CheckBox checkBox;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        // Binding must come before anything below touches the view fields, which stay null until
        // then.
        ButterKnife.bind(this);

        setHeaderViewLoginStyle();
        setHeaderTitle("注册");

        // Perfect-information mode replaces the title set just above and reveals the avatar view;
        // in register mode the avatar keeps its layout visibility.
        if (getIntent().getIntExtra(PARAMS_OPTION_INT_TYPE, TYPE_REGISTER) == TYPE_PERFECT_INFORMATION) {
            setHeaderTitle("完善账户信息");
            ivAvatar.setVisibility(View.VISIBLE);
            String avatar = getIntent().getStringExtra(PARAMS_OPTION_AVATAR);
            GImageLoaderUtil.displayImage(ivAvatar, avatar);
        }

        //手机号改变
        edtMobile.addTextChangedListener(new MTextWatcher() {

            // Only the send-code button is re-evaluated when the mobile changes, and the presenter
            // keeps it disabled while a resend countdown runs; the confirm check is not re-run
            // here.
            @Override
            public void afterTextChanged(Editable s) {
                getPresenter().canSendVerifyCode(s.toString(), btnSendCode);
            }
        });
        //密码和验证码改变
        MTextWatcher signListener = new MTextWatcher() {

            // The password and code fields share this one watcher. Together with the checkbox
            // listener, it re-checks every confirm condition from the current field contents.
            @Override
            public void afterTextChanged(Editable s) {
                getPresenter().canClickConfirm(edtMobile, edtPwd, edtVerifyCode, checkBox, btnConfirm);
            }
        };

        edtPwd.addTextChangedListener(signListener);
        edtVerifyCode.addTextChangedListener(signListener);

        // Ticking the agreement box is one of the confirm conditions, so it triggers the same
        // check.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            getPresenter().canClickConfirm(edtMobile, edtPwd, edtVerifyCode, checkBox, btnConfirm);
        });
    }

    @OnClick({R.id.btnConfirm, R.id.btnSendCode, R.id.ivEyes, R.id.tvAgreement})
    public void onClick(View view) {
        // isMultiClick filters out repeated taps; the mobile text and the mode are read fresh on
        // every accepted click.
        if (!isMultiClick()) {
            String mobile = edtMobile.getText().toString();
            int type = getIntent().getIntExtra(PARAMS_OPTION_INT_TYPE, TYPE_REGISTER);

            switch (view.getId()) {
                case R.id.btnConfirm:
                    String pwd = edtPwd.getText().toString();
                    String verifyCode = edtVerifyCode.getText().toString();
                    String inviteCode = edtInviteCode.getText().toString();
                    String openId = getIntent().getStringExtra(PARAMS_OPTION_ID);
                    String name = getIntent().getStringExtra(PARAMS_OPTION_NAME);
                    String avatar = getIntent().getStringExtra(PARAMS_OPTION_AVATAR);

                    // The presenter compares the entered code with the last code it received and
                    // only then registers. The invite code is passed even when empty.
                    getPresenter().checkVerifyCode(type, openId, name, avatar, mobile, pwd, verifyCode, inviteCode);
                    break;

                case R.id.btnSendCode:
                    getPresenter().sendVerifyCode(type, mobile, btnSendCode);
                    break;

                case R.id.ivEyes:
                    // The selected state records whether the password is shown in plain text. When
                    // selected, the password is masked again; otherwise it is revealed. The state
                    // is then flipped, so the next tap does the opposite.
                    if (view.isSelected()) {
                        edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }

                    view.setSelected(!view.isSelected());
                    break;

                case R.id.tvAgreement:
                    // Opens the agreement as a web page titled with the label, at the address the
                    // presenter gets from its API.
                    Navigator navigator = new Navigator(getMContext());
                    navigator.toWeb("用户协议", getPresenter().getAgreementUrl());
                    break;

            }
        }
    }

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }
}
