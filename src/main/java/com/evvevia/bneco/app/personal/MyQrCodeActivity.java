/*
 * Shows the signed-in user's QR code card and lets them save it as an image. onCreateM binds
 * views, sets up the header's right-side save button, then calls getUserInfo, whose success
 * callback fills the QR image, avatar, name, residence text and sex icon. Pressing the save button
 * asks for storage permissions. If they are granted, getBitmapFromView snapshots contentView and
 * saveImageToGallery writes it as a JPEG, registers it with the media store and asks the media
 * scanner to index the file.
 */
package com.evvevia.bneco.app.personal;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.SexManagerUtil;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MKeyboardUtil;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MToast;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyQrCodeActivity extends BaseActivity {

    @BindView(R.id.ivAvatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.tvHintWechat)
    TextView tvHintWechat;
    @BindView(R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.qrCodeBGView)
    View qrCodeBGView;

    private RxPermissions rxPermissions;
    private UserAPI userAPI;

    public static final String PARAMS_OPTION_QR_CODE_URL = "params_option_qr_code_url";

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_qr_code;
    }

    @Override
    protected void onCreateM(Bundle bundle) {
        setHeaderTitle("我的二维码");
        ButterKnife.bind(this);
        setHeaderViewThemeStyle();

        // 设置右侧按钮可见
        headerViewAble.isShowMenuRightOneView(true);
        headerViewAble.setMenuRightViewOne(0, "保存图片");
        // The lambda reads rxPermissions only when the button is clicked, so assigning the field
        // further down in this method is enough, provided no click arrives before onCreateM
        // returns.
        headerViewAble.setOnClickRightMenuOneListener(view -> {
            MKeyboardUtil.hideKeyboard(view);
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).
                    subscribe(aBoolean -> {
                        if (aBoolean) {
                            // The snapshot is taken from contentView, the card holding the avatar,
                            // name and QR code, not from the whole window.
                            saveImageToGallery(getBitmapFromView(contentView));
                        } else {
                            MToast.show(getMContext(), "请启用存储权限！");
                        }
                    });
        });

        rxPermissions = new RxPermissions(this);
        userAPI = new UserAPI(getMContext());
        getUserInfo();
    }

    /**
     * The user id comes from locally stored login data. The views are filled only in
     * onSuccessResult, so until the request succeeds the screen shows the layout's defaults.
     */
    public void getUserInfo() {
        // 1.参数构造
        String userId = MUserData.get(getMContext()).getMUserId();
        // 2.请求
        userAPI.getUserInfo(userId, 1, new MHttpResponseImpl<UserModel>() {
            @Override
            public void onSuccessResult(int code, UserModel data) {
                // 二维码
                GImageLoaderUtil.displayImage(ivQrCode, data.getQr());
                GImageLoaderUtil.displayImageForAvatar(ivAvatar, data.getHead_pic());
                tvName.setText(data.getMUserName());
                tvInfo.setText(data.getResident());
                // Chains through getSex(), so the response must include a sex object for this line
                // to run.
                SexManagerUtil.setSexImage(tvName, data.getSex().getSex());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * The view must already be laid out with non-zero width and height, because
     * Bitmap.createBitmap throws for a zero dimension. RGB_565 has no alpha, so the canvas is
     * filled with the theme colour first and any transparent parts of the view show that colour.
     */
    public Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(returnedBitmap);
        // Re-applies the view's current bounds so it draws at its existing size and position.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        canvas.drawColor(MResourseUtil.getColor(getMContext(), R.color.theme));
        view.draw(canvas);

        return returnedBitmap;
    }

    /**
     * 保存截图到相册
     */
    private void saveImageToGallery(Bitmap bmp) {
        // A null bitmap only produces the failure toast, and nothing is written.
        if (bmp == null) {
            MToast.show(getMContext(), "保存失败！");
        } else {
            // 首先保存图片
            File appDir = new File(Environment.getExternalStorageDirectory(), "lege");
            if (!appDir.exists()) {
                // The result of mkdir is not checked. If the folder can't be created, opening the
                // stream below throws FileNotFoundException, which is reported as a failure.
                appDir.mkdir();
            }
            // Uses a millisecond timestamp as the name, so each save creates a new file rather
            // than overwriting an earlier one.
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                // JPEG quality 100 is the maximum, and since JPEG has no alpha either, the opaque
                // RGB_565 bitmap loses nothing in this step.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                MToast.show(getMContext(), "保存失败！");
                return;
            } catch (IOException e) {
                e.printStackTrace();
                MToast.show(getMContext(), "保存失败！");
                return;
            }
            // 其次把文件插入到系统图库
            try {
                // insertImage adds a media-store entry for the image. If it throws, the error is
                // only logged and the success toast below is still shown, because the file itself
                // was already written.
                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // 最后通知图库更新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
            MToast.show(getMContext(), "保存成功");
        }
    }
}
