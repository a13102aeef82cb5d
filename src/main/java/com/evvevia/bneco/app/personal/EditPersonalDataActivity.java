/*
 * Main profile-editing screen, with rows for avatar, nickname, sex, area, signature, phone and
 * further links, plus a logout button. Clicking a row either opens an editing screen through
 * Navigator with a request code or, for the avatar, asks for camera and storage permissions before
 * the presenter picks an image. onActivityResult copies the returned "callback" text into the
 * matching row and the stored UserModel, then saves that model. updateUserInfo fills the rows from
 * a model and saves it. Logout asks for confirmation, signs out of the chat client first when it
 * reports a previous login, then clears local user data and finishes with RESULT_OK.
 */
package com.evvevia.bneco.app.personal;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.widget.MItemDataView;
import com.evvevia.bneco.widget.dialog.MsgDialog;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MToast;
import com.hyphenate.chat.ChatClient;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class EditPersonalDataActivity extends BaseActivity<EditPersonalDataImpl> implements EditPersonalDataView {
    private static final String TAG = EditPersonalDataActivity.class.getSimpleName();
    @BindView(R.id.avatarView)        MItemDataView avatarView;
    @BindView(R.id.nickNameView)      MItemDataView nickNameView;
    @BindView(R.id.sexView)           MItemDataView sexView;
    @BindView(R.id.areaView)          MItemDataView areaView;
    @BindView(R.id.signView)          MItemDataView signView;
    @BindView(R.id.moreInfoDataView)  MItemDataView moreInfoDataView;
    @BindView(R.id.qrCodeView)        MItemDataView qrCodeView;
    @BindView(R.id.phoneView)         MItemDataView phoneView;
    @BindView(R.id.btnLogout)         Button        btnLogout;

    @BindView(R.id.alterPwdView)      MItemDataView   alterPwdView;

    @BindView(R.id.inviteCode)        MItemDataView inviteCode;

    /**
     * Request codes must stay distinct from each other and from 188, which onActivityResult
     * forwards to the presenter.
     */
    private final int REQUEST_CODE_UPDATE_NICKNAME  = 1;
    private final int REQUEST_CODE_UPDATE_SIGN      = 3;
    private final int REQUEST_CODE_UPDATE_PHONE      = 4;
    private final int REQUEST_CODE_UPDATE_SEX        = 5;
    private final int REQUEST_CODE_UPDATE_PWD        = 6;
    private static final int REQUEST_CODE_UPDATE_AREA = 8;
    private final int REQUEST_CODE_UPDATE_QR_CODE    = 7;

    private RxPermissions rxPermissions;
    private Navigator     navigator;

    /**
     * Holds the full phone number, because the row shows only a masked form; it is what the
     * phone-update screen receives.
     */
    private String phone;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_personal_data;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("编辑资料");
        ButterKnife.bind(this);
        navigator = new Navigator(getMContext());
        rxPermissions = new RxPermissions(this);

    }

    @OnClick({R.id.avatarView, R.id.nickNameView, R.id.sexView, R.id.moreInfoDataView, R.id.qrCodeView, R.id.alterPwdView, R.id.areaView, R.id.signView, R.id.phoneView, R.id.btnLogout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatarView:
                // Image selection starts only if the request reports the permissions granted;
                // otherwise a toast asks the user to enable them.
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                getPresenter().selectImage();
                            } else {
                                MToast.show(getMContext(), "请启用照相机与存储权限！");
                            }
                        });
                break;
            case R.id.nickNameView:
                navigator.toUpdatePersonalData(0, nickNameView.getValues(), REQUEST_CODE_UPDATE_NICKNAME);
                break;
            case R.id.sexView:
                boolean isBoy = false;
                // The row's current text decides whether the sex screen opens with the male option
                // preselected.
                if ("男".equals(sexView.getValues())) {
                    isBoy = true;
                }
                navigator.toUpdateSex(isBoy, REQUEST_CODE_UPDATE_SEX);
                break;
            case R.id.signView:
                navigator.toUpdateSign(signView.getValues(), REQUEST_CODE_UPDATE_SIGN);
                break;
            case R.id.phoneView:
                navigator.toUpdatePhone(phone, REQUEST_CODE_UPDATE_PHONE);
                break;
            case R.id.moreInfoDataView:
                navigator.toEditMorePersionalInfo();
                break;
            case R.id.qrCodeView:
                navigator.toMyQrCode(REQUEST_CODE_UPDATE_QR_CODE);
                break;
            case R.id.alterPwdView:
                navigator.toUpdatePwd(REQUEST_CODE_UPDATE_PWD);
                break;
            case R.id.areaView:
                navigator.toRegion(5, 2, 0, null, REQUEST_CODE_UPDATE_AREA);
                break;
            case R.id.btnLogout:
                MsgDialog dialog = new MsgDialog(getMContext());
                dialog.setMsg("确定退出登录吗？");
                dialog.setConfirmBgColor(MResourseUtil.getColor(getMContext(), R.color.cl_ff3333));
                dialog.setOnClickConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Chat logout is attempted only when the chat client reports an earlier
                        // login; otherwise the app session ends directly.
                        if (ChatClient.getInstance().isLoggedInBefore()) {
                            logoutHuanxin();
                        } else {
                            logoutApp();
                        }
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * 退出环信聊天
     */
    private void logoutHuanxin() {
        // Both result paths switch to the UI thread with runOnUiThread before showing a toast or
        // finishing the activity.
        ChatClient.getInstance().logout(true, new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        logoutApp();
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the app login is kept and the screen stays open.
                        MToast.show(getMContext(), "退出失败");
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    /**
     * 退出APP登录
     */
    private void logoutApp() {
        // Clears stored user data; RESULT_OK tells this screen's caller that logout took place.
        MUserData.logout(getMContext());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            String callBack = data.getStringExtra("callback");
            // The stored model is changed in place by the matching branch and saved once after the
            // chain, so every branch's change reaches storage.
            UserModel userModel = MUserData.getModel(getMContext());
            if (requestCode == REQUEST_CODE_UPDATE_NICKNAME) {
                nickNameView.setValues(callBack);
                userModel.setNick(callBack);
            } else if (requestCode == REQUEST_CODE_UPDATE_SIGN) {
                signView.setValues(callBack);
                userModel.setSign_name(callBack);
            } else if (requestCode == REQUEST_CODE_UPDATE_PHONE) {
                // updatePhone is used instead of setValues so that the row shows the masked number
                // while the phone field keeps the full one.
                updatePhone(callBack);
                userModel.setPhone(callBack);
            } else if (requestCode == REQUEST_CODE_UPDATE_SEX) {
                sexView.setValues(callBack);
                UserModel.SexBean sexBean = userModel.getSex();
                sexBean.setName(callBack);
                // Any text other than the male label is stored as sex 2; a callback of "男" stores
                // 1.
                if ("男".equals(callBack)) {
                    sexBean.setSex(1);
                } else {
                    sexBean.setSex(2);
                }
            } else if (requestCode == REQUEST_CODE_UPDATE_AREA) {
                userModel.setResident(callBack);
                areaView.setValues(callBack);
            } else if (requestCode == 188) {
                // Results with request code 188 go to the presenter unchanged, with no change to
                // the row text.
                getPresenter().onActivityResult(requestCode, resultCode, data);
            }
            MUserData.save(getMContext(), userModel);
        }
    }

    @Override
    public void updateUserInfo(UserModel model) {
        // The model is saved before display so that local data matches what the server returned.
        MUserData.save(getMContext(), model);
        GImageLoaderUtil.displayImageForAvatar(avatarView.getIconView(), model.getHead_pic());
        nickNameView.setValues(model.getNick());
        sexView.setValues(model.getSex().getName());
        areaView.setValues(model.getResident());
        signView.setValues(model.getSign_name());
        updatePhone(model.getPhone());
    }

    private void updatePhone(String phoneTem) {
        this.phone = phoneTem;
        // 手机号
        String phone = phoneTem;
        // Numbers of 7 or more characters keep their first 3 and last 4 characters, so
        // "12345678901" becomes "123****8901". Shorter or empty numbers are shown unmasked.
        if (!MStringUtil.isEmpty(phoneTem)) {
            if (phone.length() >= 7) {
                phone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
            }
        }
        // The fixed suffix is appended to the row text for every value, including an empty one.
        phoneView.setValues(phone + " 重新绑定");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
