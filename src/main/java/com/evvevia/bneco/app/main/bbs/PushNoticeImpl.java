/*
 * Publishes an organisation notice after uploading its images one at a time. The public
 * uploadImage resets both lists and queues the paths. The private uploadImage sends the head of
 * the queue, and each success moves that file's URL into the uploaded list before recursing. Once
 * the queue is empty, the URLs are joined with commas and posted with the text. On success, the
 * hosting activity gets RESULT_OK and closes. The organisation id comes from the activity's launch
 * intent.
 */
package com.evvevia.bneco.app.main.bbs;

import android.app.Activity;
import android.os.Bundle;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.net.api.CommunityAPI;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.UploadImageModel;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MLogUtil;

import java.util.ArrayList;
import java.util.List;

public class PushNoticeImpl extends BasePresenter<PushOrgNoticeActivity> {
    /**
     * Paths still waiting to upload; a new list per run, whose identity also tells callbacks
     * whether their run is still current.
     */
    private List<String> uploadList;
    /**
     * URLs returned by the server, in upload order.
     */
    private List<String> uploadSuccessList;

    private UserAPI userAPI;
    private CommunityAPI communityAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        userAPI = new UserAPI(getMContext());
        communityAPI = new CommunityAPI(getMContext());
        uploadList = new ArrayList<>();
        uploadSuccessList = new ArrayList<>();
    }

    // 发布公告
    private void pushOrgNotice(String content, String img) {
        // Casts the presenter's context to Activity, so the presenter must be attached to one.
        String orgId = ((Activity) getMContext()).getIntent().getStringExtra(PushOrgNoticeActivity.PARAMS_ORG_ID);

        communityAPI.pushOrgNotice(orgId, img, content, new MHttpResponseImpl() {
            @Override
            public void onSuccessResult(int statusCode, Object o) {
                ((Activity) getMContext()).setResult(Activity.RESULT_OK);
                ((Activity) getMContext()).finish();
            }
        });
    }

    // 上传图片
    public void uploadImage(String content, List<String> filePathList) {
        // Replacing rather than clearing the lists makes callbacks from an earlier run see a
        // different uploadList and stop.
        uploadList = new ArrayList<>();
        uploadSuccessList = new ArrayList<>();

        // Without images the notice is posted straight away with an empty image string.
        if (filePathList == null || filePathList.size() <= 0) {
            pushOrgNotice(content, "");
            return;
        }

        uploadList.addAll(filePathList);
        uploadImage(content);
    }

    // 上传
    private void uploadImage(String content) {
        if (uploadList.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String img : uploadSuccessList) {
                stringBuilder.append(img);
                stringBuilder.append(",");
            }
            // Removes the trailing comma, turning "a,b," into "a,b"; skipped when nothing was
            // uploaded, so the result stays empty.
            if (stringBuilder.length() > 0) stringBuilder.deleteCharAt(stringBuilder.length() - 1);

            pushOrgNotice(content, stringBuilder.toString());
            return;
        }

        String filePath = uploadList.get(0);
        // Remembers which run this upload belongs to, so the callback can compare against the
        // current uploadList.
        final List<String> currentList = uploadList;
        userAPI.uploadImage(2, filePath, new MHttpResponseImpl<UploadImageModel>() {
            @Override
            public void onSuccessResult(int statusCode, UploadImageModel model) {
                MLogUtil.i("TAG", "上传成功：" + model.toString());

                // A newer uploadImage call has swapped the list, so this result is dropped and the
                // chain for the old run ends.
                if (currentList != uploadList) return;
                uploadSuccessList.add(model.getUrl());
                // Removes by value, which takes out the first equal path, the same one get(0)
                // returned.
                uploadList.remove(filePath);

                uploadImage(content);
            }
        });
    }
}
