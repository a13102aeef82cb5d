/*
 * Presenter behind the login screen. It calls UserAPI for password, SMS-code and WeChat login,
 * requests SMS codes and runs the resend countdown. Every successful login goes through the static
 * handleLoginSuccess. That method first logs into ChatClient with the user's getHx_name and
 * getHx_pwd values. It then saves the user, optionally opens a requested activity, sets RESULT_OK
 * and finishes. The context must be an Activity that also implements MActivityProgressAble,
 * because both casts are made without checks.
 */
package com.evvevia.bneco.app.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.net.model.VerifyCodeModel;
import com.evvevia.mhttplib.MActivityProgressAble;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MIntentUtil;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MToast;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.umeng.socialize.utils.Log;

public class LoginImpl extends BasePresenter<LoginView> implements LoginPresenter {

    private Navigator navigator;
    private UserAPI userAPI;

    /**
     * True while the resend countdown runs, false once it ends.
     */
    private boolean isSendVerifyCode = false;
    private String verifyCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        navigator = new Navigator(getMContext());

        userAPI = new UserAPI(getMContext());
    }


    @Override
    public void login(String mobile, String pwd) {
        userAPI.login(mobile, pwd, null, null, new MHttpResponseImpl<UserModel>() {
            @Override
            public void onSuccessResult(int statusCode, UserModel userModel) {

                handleLoginSuccess(getMContext(), userModel, ((Activity) getMContext()).getIntent());
            }
        });
    }

    public void loginSmsCode(String mobile, String pwd) {
        userAPI.loginPhone(mobile, pwd, new MHttpResponseImpl<UserModel>() {
            @Override
            public void onSuccessResult(int statusCode, UserModel userModel) {

                handleLoginSuccess(getMContext(), userModel, ((Activity) getMContext()).getIntent());
            }
        });
    }


    public void loginWeChat(final String userName,final String openId,final String avatar) {
        userAPI.loginWeChat(openId,new MHttpResponseImpl<UserModel>() {
            @Override
            public void onSuccessResult(int statusCode, UserModel userModel) {

                // An empty or "-1" phone sends the user to registration with mode 1 and the WeChat
                // open id, name and avatar instead of logging in. A null phone matches neither
                // test and logs in directly.
                if("".equals(userModel.getPhone()) || "-1".equals(userModel.getPhone()) ){
                    navigator.toRegister(1,openId,userName,avatar);
                }else{
                    handleLoginSuccess(getMContext(), userModel, ((Activity) getMContext()).getIntent());
                }



            }
        });

    }

    @Override
    public void toForgetPwd() {
        navigator.toForgetPwd();
    }


    // 登陆成功后的处理
    public static void handleLoginSuccess(Context context,UserModel model,Intent intentData){

        ((MActivityProgressAble)context).showProgress();
        // User data is saved only after the chat login succeeds. On error the progress is hidden
        // and the user stays on the login screen with nothing saved.
        ChatClient.getInstance().login(model.getHx_name(), model.getHx_pwd(), new Callback() {
            @Override
            public void onSuccess() {

                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs inside runOnUiThread so the toast, progress and navigation happen
                        // on the UI thread whatever thread delivers the callback.
                        MToast.show(context,"登录成功");
                        ((MActivityProgressAble)context).hideProgress();
                        handleSuccess(context, model, intentData);

                    }
                });


            }

            @Override
            public void onError(int code, String error) {
                Log.e("","login error:"+error);
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MToast.show(context,"登录失败");
                        ((MActivityProgressAble)context).hideProgress();

                    }
                });

            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });



    }


    private static void handleSuccess(Context context, UserModel model, Intent intentData) {
        MUserData.save(context, model);


        // 登录成功后跳转到指定页面,带参数
        Class clazz = null;
        try {
            // The redirect is optional. A null intent, a missing extra or an unknown class name
            // all skip it; the ClassNotFoundException is only printed.
            if (!MStringUtil.isObjectNull(intentData)) {

                String clazzName = intentData.getStringExtra(LoginActivity.PARAMS_LOGIN_SUCCESS_GO_CLASS);
                if (!MStringUtil.isEmpty(clazzName)) {
                    clazz = Class.forName(clazzName);
                }
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // The result and finish below happen whether or not a target was found, so the starting
        // activity sees RESULT_OK either way.
        if (clazz != null) {
            // Extras from a copy of the incoming intent go to the target activity, with -1 passed
            // through to Navigator.startActivity.
            Intent intent = MIntentUtil.copyIntentParam(intentData);
            Navigator.startActivity(context, clazz, intent.getExtras(), -1);
        }

        ((Activity) context).setResult(Activity.RESULT_OK);
        ((Activity) context).finish();

    }



    public void sendVerifyCode(String mobile, final TextView button) {

        // Passes 2 as the second argument. The countdown starts only on success, so a failed
        // request leaves tvCode enabled.
        userAPI.getVerifyCode(mobile, 2, new MHttpResponseImpl<VerifyCodeModel>() {
            @Override
            public void onSuccessResult(int statusCode, VerifyCodeModel model) {

                verifyCode = String.valueOf(model.getCode());

                countDownTimer(button);
            }
        });

    }


    private void countDownTimer(final TextView button) {
        isSendVerifyCode = true;
        // Counts 60 seconds in 1-second ticks. The label shows whole seconds left by integer
        // division, e.g. 45,800 ms displays as 45.
        CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                 button.setText("重新发送" + millisUntilFinished / 1000);
                isSendVerifyCode = true;
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText("发送验证码");
                isSendVerifyCode = false;
            }
        }.start();
        // Disabled right after start, so no second code can be requested until onFinish enables it
        // again.
        button.setEnabled(false);
        isSendVerifyCode = true;

    }


}
