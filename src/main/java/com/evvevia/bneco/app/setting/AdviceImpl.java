/*
 * Submits feedback. Pictures are uploaded one at a time in list order, each returned URL is
 * collected, and once none remain the URLs are joined with commas and sent with the type and
 * content. uploadList and uploadSuccessList are state shared by the public entry point and the
 * recursive private step. onCreate must run before either of them because it creates userAPI. A
 * successful submission shows a toast, sets RESULT_OK and finishes the host activity, so the
 * presenter's context must be an Activity.
 */
package com.evvevia.bneco.app.setting;

import android.app.Activity;
import android.os.Bundle;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.net.model.UploadImageModel;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MLogUtil;
import com.evvevia.mutils.MToast;

import java.util.ArrayList;
import java.util.List;

public class AdviceImpl extends BasePresenter<AdviceView> implements AdvicePresenter {

    // 用户接口
    private UserAPI userAPI;

    //等待上传的图片列表对象
    private List<String> uploadList;

    //上传成功的列表
    private List<String> uploadSuccessList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        userAPI = new UserAPI(this.getMContext());
        uploadList = new ArrayList<>();
        uploadSuccessList = new ArrayList<>();
    }

    /**
     * 意见反馈
     */
    private void advice(String type, String content, String img) {
        userAPI.advice(type, content, img, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                MToast.show(getMContext(), "提交成功！");
                ((Activity) getMContext()).setResult(Activity.RESULT_OK);
                ((Activity) getMContext()).finish();
            }
        });
    }

    /**
     * 上传图片列表
     */
    public void uploadImage(String type, String content, List<String> filePathList) {
        // Fresh lists on each call replace those of any earlier chain; the identity check in the
        // upload callback relies on this.
        uploadList = new ArrayList<>();
        uploadSuccessList = new ArrayList<>();
        if (filePathList != null && filePathList.size() > 0) {
            uploadList.addAll(filePathList);
            uploadImage(type, content);
        } else {
            advice(type, content, "");
        }

    }

    /**
     * 上传图片列表
     */
    private void uploadImage(String type, String content) {
        if (uploadList.isEmpty()) {
            //进行完成
            StringBuilder stringBuilder = new StringBuilder();
            // Joins the URLs; for example ["a","b"] builds "a,b," and the trailing comma is then
            // removed, giving "a,b". With no uploads the string stays empty.
            for (String path : uploadSuccessList) {
                stringBuilder.append(path);
                stringBuilder.append(",");
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            advice(type, content, stringBuilder.toString());
        } else {
            //继续传
            String filePath = uploadList.get(0);
            // Captures which list this upload belongs to, so a callback that arrives after a new
            // submission restarted the lists is ignored.
            final List<String> currentList = uploadList;
            userAPI.uploadImage(2, filePath, new MHttpResponseImpl<UploadImageModel>() {
                @Override
                public void onSuccessResult(int statusCode, UploadImageModel model) {
                    MLogUtil.i("TAG", "上传成功：" + model.toString());
                    if (currentList != uploadList) return;
                    uploadSuccessList.add(model.getUrl());
                    // Removes the finished path by value, then recurses on the head of the
                    // shortened list until it is empty.
                    uploadList.remove(filePath);
                    uploadImage(type, content);
                }
            });
        }
    }
}
