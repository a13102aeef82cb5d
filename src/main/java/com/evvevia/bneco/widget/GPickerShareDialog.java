/*
 * A dialog that shares a web link card through the Umeng social SDK to one of three targets. The
 * constructor binds the three TextViews to the dialog's holder view and builds one listener that
 * shows a toast on success or on error. setShareData fills the title, link and image, using the
 * app name or the default getters for empty values. A click on a target dismisses the dialog,
 * chooses the platform from the view id, wraps the stored fields in a UMWeb and shares it.
 * onActivityResult passes activity results on to UMShareAPI.
 */
package com.evvevia.bneco.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MToast;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class GPickerShareDialog extends MBaseDialog {

    private static final String TAG = GPickerShareDialog.class.getSimpleName();

    @Override
    protected int getContentLayoutId() {
        return R.layout.view_g_picker_share_pw;
    }

    @BindView(R.id.tvWeChat)
    TextView tvWeChat;
    @BindView(R.id.tvWeChatFriendCircle)
    TextView tvWeChatFriendCircle;
    @BindView(R.id.tvQQ)
    TextView tvQQ;
    /**
     * These stay empty strings until setShareData runs; a click before that call shares with these
     * values.
     */
    private String title = "";
    private String msg = "";
    private String titleUrl = "";
    private String imageUrl = "";
    /**
     * Built once in the constructor and reused by every share; onStart and onCancel do nothing.
     */
    private UMShareListener umShareListener;

    public GPickerShareDialog(final Context context) {
        super(context);
        ButterKnife.bind(this, dialog.getHolderView());

        umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                MToast.show(context, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                MToast.show(context, "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        };
    }

    /**
     * An empty title or msg becomes the app name, and an empty titleUrl or imageUrl becomes the
     * matching default getter. The stored description is always the fixed invitation text,
     * whatever msg was.
     */
    public void setShareData(String title,
                             String msg,
                             String titleUrl,
                             String imageUrl,
                             String imageFilePath) {
        if (MStringUtil.isEmpty(title)) {
            title = getMContext().getResources().getString(R.string.app_name);
        }

        if (MStringUtil.isEmpty(msg)) {
            msg = getMContext().getResources().getString(R.string.app_name);
        }

        if (MStringUtil.isEmpty(titleUrl)) {
            titleUrl = getShareDefaultUrl();
        }

        if (MStringUtil.isEmpty(imageUrl)) {
            imageUrl = getShareDefaultImageUrl();
        }

        this.title = title;
        this.msg = "分享并把邀请码告知好友，每成功邀请一位好友注册可获得20福利分";
        this.titleUrl = titleUrl;
        this.imageUrl = imageUrl;
    }

    @OnClick({R.id.tvWeChat, R.id.tvWeChatFriendCircle, R.id.tvQQ})
    public void onViewClicked(View view) {
        dismiss();
        // The cast requires the dialog's context to be an Activity; any other context throws
        // ClassCastException here.
        ShareAction shareAction = new ShareAction((Activity) getMContext());
        switch (view.getId()) {
            case R.id.tvWeChat:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tvWeChatFriendCircle:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tvQQ:
                shareAction.setPlatform(SHARE_MEDIA.QQ);
                break;
        }

        // The image from imageUrl gets the launcher icon as its own thumbnail, and that image then
        // becomes the card's thumbnail.
        UMImage image = new UMImage(getMContext(), imageUrl);
        UMImage thumb = new UMImage(getMContext(), R.mipmap.ic_launcher);
        image.setThumb(thumb);

        UMWeb web = new UMWeb(titleUrl);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(msg);//描述

        // The title is sent both as plain text and inside the web card; results come back through
        // umShareListener.
        shareAction.withText(title)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    public String getShareDefaultUrl() {
        return "http://www.shop.example";
    }

    /**
     * The code is joined to the link as the qr_code query value exactly as given.
     */
    public String getQrUrl(String code) {
        return "http://pay.shop.example/index/index/go?qr_code=" + code;
    }

    public String getDownloadUrl() {
        return "http://pay.shop.example/index/index/download";
    }

    public String getShareDefaultImageUrl() {
        return "http://app.shop.example/mmc/static/img/LOGO.png";
    }

    /**
     * Hands the result to UMShareAPI for the dialog's context, so the SDK can finish a share that
     * returned through an activity result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(getMContext()).onActivityResult(requestCode, resultCode, data);
    }

}
