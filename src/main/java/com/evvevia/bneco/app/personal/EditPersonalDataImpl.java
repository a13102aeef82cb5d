/*
 * Presenter for the personal-data edit screen. On creation it loads the current user's profile
 * into the view. It also lets the user pick one avatar image from the gallery or camera and
 * uploads it. The pick result comes back through onActivityResult under request code 188, which
 * turns the chosen media into a file path and uploads it. A successful upload writes the returned
 * URL into the locally saved user model and reloads the profile so the view shows it. userAPI is
 * created in onCreate and has to exist before any other method runs.
 */
package com.evvevia.bneco.app.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.UploadImageModel;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MLogUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class EditPersonalDataImpl extends BasePresenter<EditPersonalDataView> implements EditPersonalDataPresenter {

    private UserAPI userAPI;
    /**
     * Media chosen by the last pick. selectImage passes it to the picker so that choice shows as
     * already selected, and each accepted pick result replaces its contents.
     */
    private List list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        userAPI = new UserAPI(getMContext());
        list = new ArrayList<>();
        // Runs after userAPI is assigned, since getUserInfo uses it.
        getUserInfo();
    }

    /**
     * Opens a single-choice image picker: exactly one image, camera button shown, compression on,
     * cropping off. Its result comes back under request code 188, the code onActivityResult
     * checks.
     */
    @Override
    public void selectImage() {
        // 进入相册
        PictureSelector.create((Activity) getMContext())
                .openGallery(PictureMimeType.ofImage())// 只选图片
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(1)// 单选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)
                .hideBottomControls(true)// uCrop工具栏
                .isGif(true)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(list)// 传入已选图片 List<LocalMedia> list
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验 true or false
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .videoQuality(1)// 视频录制质量 0 or 1 int
                .forResult(188);//结果回调onActivityResult code

    }

    /**
     * Acts only when the picker returned RESULT_OK for request code 188. Any other result, such as
     * a cancelled pick, leaves list and the avatar untouched. When several paths come back, only
     * the first one is uploaded.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            // 图片选择结果回调
            List<LocalMedia> path = PictureSelector.obtainMultipleResult(data);
            list.clear();
            list.addAll(path);

            List<String> tem = convertRealPath(path);
            if (!tem.isEmpty()) {
                String imagePath = String.valueOf(tem.get(0));
                uploadImageAvatar(imagePath);
            }
        }
    }

    @NonNull
    private List<String> convertRealPath(List<LocalMedia> list) {
        List<String> result = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (LocalMedia media : list) {
                String path;
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
                    // 没有压缩,当是原图
                    path = media.getPath();
                } else {
                    path = media.getCompressPath();
                }
                result.add(path);
            }
        }
        return result;
    }


    @Override
    public void getUserInfo() {
        String userId = MUserData.get(getMContext()).getMUserId();
        // Fetches the logged-in user's profile using the id stored in MUserData. Only a successful
        // response reaches the view, through updateUserInfo.
        userAPI.getUserInfo(userId, 1, new MHttpResponseImpl<UserModel>() {
            @Override
            public void onSuccessResult(int statusCode, UserModel model) {
                getView().updateUserInfo(model);
            }
        });
    }

    private void uploadImageAvatar(String filePath) {
        userAPI.uploadImageAvatar(filePath, new MHttpResponseImpl<UploadImageModel>() {
            @Override
            public void onSuccessResult(int statusCode, UploadImageModel model) {
                MLogUtil.i("TAG", "上传成功：" + model.toString());

                // Updates the locally cached user model with the new avatar URL before refetching,
                // so the stored copy already carries the URL before getUserInfo returns.
                UserModel userModel = MUserData.getModel(getMContext());
                userModel.setHead_pic(model.getUrl());
                MUserData.save(getMContext(), userModel);
                getUserInfo();
            }
        });
    }
}
