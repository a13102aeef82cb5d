/*
 * Shows the user's invite screen. A pull-to-refresh calls getData, which asks the user API for
 * invite info and fills the code, QR image, friend count and credit views. It also stores the
 * share URL and invite code in fields that the invite button reads later to fill the share dialog.
 * onCreateM sets up the header QR-card menu, binds views, creates the API, navigator and share
 * dialog, and then starts the first refresh. Results returned from sharing are passed on to the
 * dialog.
 */
package com.evvevia.bneco.app.invite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.InviteModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.widget.GPickerShareDialog;
import com.evvevia.bneco.widget.pw.HelpPW;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mhttplib.utils.MToast;
import com.blankj.utilcode.util.StringUtils;

/**
 * 邀请好友详情
 */

public class InviteInfoActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_info;
    }

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvSeeDetail)
    TextView tvSeeDetail;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvInvite)
    TextView tvInvite;
    @BindView(R.id.tvHelp)
    TextView tvHelp;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.ivHelp)
    ImageView ivHelp;
    @BindView(R.id.qrCodeBGView)
    View qrCodeBGView;
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.tvHintWechat)
    TextView tvHintWechat;

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("邀请有礼");

        // 我的二维码
        headerViewAble.setMenuRightViewOne(R.mipmap.invite_info_card, "");
        headerViewAble.isShowMenuRightOneView(true);
        headerViewAble.setOnClickRightMenuOneListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.toMyQrCode(1);
            }
        });

        ButterKnife.bind(this);

        // The listener reads userAPI when it fires, so userAPI must be assigned before any refresh
        // starts.
        refreshView.setOnMRefreshListener(view -> getData());

        userAPI = new UserAPI(getMContext());
        navigator = new Navigator(getMContext());

        gPickerSharePW = new GPickerShareDialog(getMContext());

        // The refresh is started last so that userAPI, navigator and the share dialog all exist
        // before getData or a click can use them.
        refreshView.autoRefresh();
    }

    /**
     * Created once in onCreateM and reused for every share, so the share data set at the invite
     * click and the results forwarded in onActivityResult reach the same instance.
     */
    private GPickerShareDialog gPickerSharePW;

    ///////////////////////////////////////////////////////////////////////////
    // 网络请求相关的
    ///////////////////////////////////////////////////////////////////////////

    private UserAPI userAPI;
    private Navigator navigator;

    private void getData() {
        userAPI.getInviteInfo(new MHttpResponseImpl<InviteModel>() {
            @Override
            public void onSuccessResult(int statusCode, InviteModel inviteModel) {
                // An empty code shows placeholder text, but the empty value is still stored in
                // inviteCode below, so tapping invite then shows the failure toast instead of
                // sharing.
                if (MStringUtil.isEmpty(inviteModel.getCode())) {
                    tvCode.setText("未生成邀请码");
                } else {
                    tvCode.setText(inviteModel.getCode());
                }
                GImageLoaderUtil.displayImage(ivQrCode, inviteModel.getQr());
                // The count gets a people suffix, so a count of 3 reads "3人"; credit gets the
                // welfare-points suffix the same way.
                tvCount.setText(inviteModel.getCount_friend() + "人");
                tvScore.setText(inviteModel.getCredit() + "福利分");
                // These fields are overwritten on every successful refresh, so a share always uses
                // the latest response.
                shareUrl = inviteModel.getShare_url();
                inviteCode = inviteModel.getCode();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish ends the refresh animation, so the spinner stops whether the request
                // succeeded or not.
                refreshView.refreshComplete();
            }
        });
    }

    @OnClick({R.id.tvSeeDetail, R.id.tvInvite, R.id.tvHelp, R.id.ivHelp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSeeDetail:
                navigator.toPromote(1);
                break;
            case R.id.tvInvite:
                // inviteCode starts as an empty string, so tapping before the first successful
                // load, or after a response with no code, shows a toast and opens no dialog.
                if (MStringUtil.isEmpty(inviteCode)) {
                    MToast.show(getMContext(), "获取邀请码失败");
                    return;
                }
                String title = "我的邀请码是" + inviteCode;
                String msg = "分享并把邀请码告知好友，每成功邀请一位好友注册即可获得20福利分";
                String titleUrl = shareUrl;// 点击连接的跳转地址
                // A share URL that is empty or only whitespace falls back to a URL that the dialog
                // builds from the invite code.
                if (StringUtils.isTrimEmpty(titleUrl)) {
                    titleUrl = gPickerSharePW.getQrUrl(inviteCode);
                }

                // The share image always comes from the dialog's default URL, and the local image
                // path is left empty.
                String imageUrl = gPickerSharePW.getShareDefaultImageUrl();
                String imagePath = "";
                gPickerSharePW.setShareData(title, msg, titleUrl, imageUrl, imagePath);
                gPickerSharePW.show();
                break;
            case R.id.ivHelp:
                HelpPW helpPW = new HelpPW(getMContext());
                helpPW.showTipPopupWindow(ivHelp, null);
                break;
        }
    }

    /**
     * Both start empty rather than null, so the emptiness checks at the invite click work before
     * any data arrives.
     */
    private String shareUrl = "";
    private String inviteCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 分享回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request is forwarded to the share dialog so it can handle the result of a share it
        // started.
        gPickerSharePW.onActivityResult(requestCode, resultCode, data);
    }
}
