/*
 * Login screen offering SMS-code login, password login and WeChat sign-in, plus guest entry and
 * links to registration and password recovery. Both text modes share one input field. The active
 * mode is kept only in view visibility: btnLogin reads tvCode's visibility to choose
 * LoginImpl.loginSmsCode or login. WeChat sign-in goes through UMShareAPI. onActivityResult
 * forwards results to it, and it reports through umAuthListener, which passes the profile to the
 * presenter. A successful login ends with the presenter setting RESULT_OK and finishing this
 * activity.
 */
package com.evvevia.bneco.app.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mutils.MKeyboardUtil;
import com.evvevia.mutils.MLogUtil;
import com.evvevia.mutils.MResourseUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class LoginActivity extends BaseActivity<LoginImpl> implements
        LoginView {

    private static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * Intent extra key holding the fully qualified class name of an activity to open after login.
     * LoginImpl.handleSuccess reads it and forwards the incoming extras.
     */
    public static final String PARAMS_LOGIN_SUCCESS_GO_CLASS = "params_login_success_go_class";

    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.edtUser)
    EditText edtUser;
    @BindView(R.id.edtPsw)
    EditText edtPsw;
    @BindView(R.id.ivEyes)
    ImageView ivEyes;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnWeChat)
    Button btnWeChat;
    @BindView(R.id.otherLoginView)
    LinearLayout otherLoginView;
    @BindView(R.id.tvForgetPsw)
    TextView tvForgetPsw;

    @BindView(R.id.tvSmsCodeLogin)
    TextView tvSmsCodeLogin;
    @BindView(R.id.tvPwdLogin)
    TextView tvPwdLogin;
    @BindView(R.id.ivSmsCodeSjx)
    ImageView ivSmsCodeSjx;
    @BindView(R.id.ivPwdLoginSjx)
    ImageView ivPwdLoginSjx;
    @BindView(R.id.lineAtSmsCode)
    View lineAtSmsCode;
    @BindView(R.id.lineAtPwdLogin)
    View lineAtPwdLogin;
    @BindView(R.id.loginTypeView)
    LinearLayout loginTypeView;


    /**
     * Created in onCreateM and handed to UMShareAPI on each WeChat button press.
     */
    private UMAuthListener umAuthListener;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setHeaderViewLoginStyle();

        setHeaderTitle("登录");
        headerViewAble.isShowMenuLeftView(true);
        headerViewAble.isShowMenuRightOneView(true);
        // The left menu is labelled guest. Its listener below enters the main screen without
        // logging in.
        headerViewAble.setMenuLeftView(-1, "游客");
        headerViewAble.getMenuLeftView().setTextColor(MResourseUtil.getColor(getMContext(), R.color.cl_999999));
        headerViewAble.setMenuRightViewOne(-1, "注册");
        headerViewAble.setOnClickRightMenuOneListener(view->{

            Navigator navigator = new Navigator(getMContext());
            navigator.toRegister();
        });
        // Guest entry opens the main screen and closes login without saving any user data.
        headerViewAble.setOnClickLeftMenuListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {

                Navigator navigator = new Navigator(getMContext());
                navigator.toMain();
                finish();

            }
        });

        // SMS-code mode is the default each time the screen is created.
        showSmsCodeLoginView();



        // 监听软件盘是否展示 来隐藏界面其他控件
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {

            // Hides the alternative-login row while the keyboard is open and restores it when the
            // keyboard closes.
            if(isOpen){
                otherLoginView.setVisibility(View.GONE);
            }else{
                otherLoginView.setVisibility(View.VISIBLE);
            }

        });


        // Only a completed authorization acts. The start, error and cancel callbacks are empty, so
        // a failed or cancelled WeChat sign-in leaves the screen unchanged.
        umAuthListener = new UMAuthListener() {
            /**
             * @desc 授权开始的回调
             * @param platform 平台名称
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            /**
             * @desc 授权成功的回调
             * @param platform 平台名称
             * @param action 行为序号
             * @param data 用户资料返回
             */
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                // The keys name, uid and iconurl come from the SDK's profile map. uid is sent as
                // the WeChat open id, and a missing key yields null.
                String userName = data.get("name");
                String openId = data.get("uid");
                String avatar = data.get("iconurl");

                MLogUtil.i(TAG, "uid:" + openId + " name:" + userName + " iconUrl:" + avatar);

                getPresenter().loginWeChat(userName, openId, avatar);

            }

            /**
             * @desc 授权失败的回调
             * @param platform 平台名称
             * @param action 行为序号
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            }

            /**
             * @desc 授权取消的回调
             * @param platform 平台名称
             * @param action 行为序号
             */
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        };
    }

    @OnClick({R.id.tvForgetPsw, R.id.ivEyes, R.id.tvCode, R.id.btnLogin, R.id.btnWeChat, R.id.tvSmsCodeLogin, R.id.tvPwdLogin})
    public void onClick(View v) {

        // Every click except the eye toggle hides the keyboard, so showing or hiding the password
        // does not interrupt typing. This runs before the repeat-tap check, so even ignored taps
        // hide the keyboard.
        if (v.getId() != R.id.ivEyes) {
            MKeyboardUtil.hideKeyboard(v);
        }
        if (isMultiClick()) return;

        switch (v.getId()) {
            // tvCode is shown only in SMS mode, because password mode makes it INVISIBLE. Its
            // visibility therefore decides which login call gets the shared field's trimmed text.
            case R.id.btnLogin:

                // 点击 登录
                if (tvCode.isShown()) {
                    getPresenter().loginSmsCode(edtUser.getText().toString().trim(), edtPsw.getText().toString().trim());
                } else {

                    getPresenter().login(edtUser.getText().toString().trim(), edtPsw.getText().toString().trim());
                }

                break;
            case R.id.btnWeChat:

                // 点击 微信登录
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);

                break;
            // Flips the eye's selected state, which isShowPwd keeps equal to whether the text is
            // shown plainly.
            case R.id.ivEyes:

                // 点击 是否显示密码
                isShowPwd(ivEyes.isSelected() ? false : true);

                break;
            // Passes tvCode itself so the presenter can disable it and show the resend countdown
            // after a successful request.
            case R.id.tvCode:

                // 点击 发送验证码
                getPresenter().sendVerifyCode(edtUser.getText().toString().trim(), tvCode);

                break;
            case R.id.tvForgetPsw:

                // 点击 忘记密码
                getPresenter().toForgetPwd();

                break;

            case R.id.tvSmsCodeLogin:
                // 点击 短信验证码登录
                showSmsCodeLoginView();

                break;
            // Switches to password mode: the field is cleared and masked, the eye appears, and
            // tvCode becomes INVISIBLE, which btnLogin later reads as password mode.
            case R.id.tvPwdLogin:
                // 点击 密码登录
                tvSmsCodeLogin.setSelected(false);
                tvPwdLogin.setSelected(true);
                ivEyes.setVisibility(View.VISIBLE);
                tvCode.setVisibility(View.INVISIBLE);
                ivSmsCodeSjx.setVisibility(View.INVISIBLE);
                lineAtSmsCode.setVisibility(View.INVISIBLE);
                ivPwdLoginSjx.setVisibility(View.VISIBLE);
                lineAtPwdLogin.setVisibility(View.VISIBLE);
                edtPsw.setText("");
                edtPsw.setHint("请输入6-16登录密码");
                isShowPwd(false);
                break;


            default:
                break;
        }
    }


    // 显示 短信验证码
    private void showSmsCodeLoginView(){
        // Mirrors the password-mode branch in onClick. Codes are shown unmasked, and any typed
        // text is cleared on each switch.
        tvSmsCodeLogin.setSelected(true);
        tvPwdLogin.setSelected(false);
        ivEyes.setVisibility(View.INVISIBLE);
        tvCode.setVisibility(View.VISIBLE);
        ivSmsCodeSjx.setVisibility(View.VISIBLE);
        lineAtSmsCode.setVisibility(View.VISIBLE);
        ivPwdLoginSjx.setVisibility(View.INVISIBLE);
        lineAtPwdLogin.setVisibility(View.INVISIBLE);
        edtPsw.setText("");
        edtPsw.setHint("请输入手机验证码");
        isShowPwd(true);


    }


    /**
     * Sets masking and the eye's selected state together, so ivEyes.isSelected() reports whether
     * the field is plain.
     */
    private void isShowPwd(boolean isShow) {
        if (isShow == true) {
            edtPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
        } else {

            edtPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
        }

        ivEyes.setSelected(isShow);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded to UMShareAPI so a WeChat authorization returning here can complete. After
        // that, RESULT_OK from any activity started from here also closes the login screen.
        super.onActivityResult(requestCode, resultCode, data);

        // 微信登录相关
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tvSmsCodeLogin, R.id.tvPwdLogin, R.id.tvCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSmsCodeLogin:
                break;
            case R.id.tvPwdLogin:
                break;
            case R.id.tvCode:
                break;
            default:
                break;
        }
    }
}
