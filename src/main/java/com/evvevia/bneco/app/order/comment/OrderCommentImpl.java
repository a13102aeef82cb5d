/*
 * Presenter for a single-order comment screen. On creation it builds the order and user API
 * clients and asks for the order's comment. A submission enters through the public uploadImage.
 * With no files it saves at once with an empty image string. Otherwise it queues the paths,
 * uploads them one at a time, gathers the returned URLs, and saves once the queue is empty. The
 * two lists are shared state across that callback chain.
 */
package com.evvevia.bneco.app.order.comment;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.setting.AdvicePresenter;
import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.net.model.UploadImageModel;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MLogUtil;
import com.evvevia.mutils.MToast;

import java.util.ArrayList;
import java.util.List;

public class OrderCommentImpl extends BasePresenter<OrderCommentView> implements AdvicePresenter {
    private OrderAPI orderAPI;
    private UserAPI userAPI;
    private List<String> uploadList;
    private List<String> uploadSuccessList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        orderAPI = new OrderAPI(getMContext());
        userAPI = new UserAPI(getMContext());
        uploadList = new ArrayList<>();
        uploadSuccessList = new ArrayList<>();
        getOrderComment();
    }

    public void getOrderComment() {
        // The presenter's context is cast to Activity, and the order id is read from that
        // activity's launching intent.
        String orderId = ((Activity) getMContext()).getIntent().getStringExtra(OrderCommentActivity.PARAMS_ORDER_ID);
        orderAPI.getOrderComment(orderId, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int i, StatusModel model) {

            }
        });
    }

    public void saveOrderComment(String orderId, String goodsId, RadioGroup radioGroup,
                                 String content, String img) {
        // Score 1 covers the good button and also no button checked. Medium gives 2 and bad gives
        // 3; for example, checking rdoBtnMedium sends score 2.
        int score = 1;
        if (radioGroup.getCheckedRadioButtonId() == R.id.rdoBtnMedium) {
            score = 2;
        } else if (radioGroup.getCheckedRadioButtonId() == R.id.rdoBtnBad) {
            score = 3;
        }
        orderAPI.saveOrderComment(orderId, goodsId, score, content,
                img, new MHttpResponseImpl<StatusModel>() {
                    @Override
                    public void onSuccessResult(int i, StatusModel model) {
                        // A successful save closes the screen and reports RESULT_OK to whatever
                        // started it.
                        MToast.show(getMContext(), "保存成功");
                        ((Activity) getMContext()).setResult(Activity.RESULT_OK);
                        ((Activity) getMContext()).finish();
                    }
                });
    }

    public void uploadImage(String orderId, String goodsId, RadioGroup radioGroup,
                            String content, List<String> filePathList) {
        // Each submission gets new lists, so callbacks still pending from an earlier submission
        // fail the identity check in the success handler and stop.
        uploadList = new ArrayList<>();
        uploadSuccessList = new ArrayList<>();
        // Null and empty lists are treated the same: the comment is saved with "" as its image
        // string.
        if (filePathList == null || filePathList.size() <= 0) {
            saveOrderComment(orderId, goodsId, radioGroup, content, "");
        } else {
            uploadList.addAll(filePathList);
            uploadImage(orderId, goodsId, radioGroup, content);
        }
    }

    // Uploads the queued images one by one, then saves the comment with the joined URLs
    private void uploadImage(String orderId, String goodsId, RadioGroup radioGroup, String content) {
        if (uploadList.isEmpty()) {
            // Joins the URLs with commas. For example, a and b build "a,b," and the trailing comma
            // is then cut to give "a,b".
            StringBuilder sb = new StringBuilder();
            for (String url : uploadSuccessList) {
                sb.append(url);
                sb.append(",");
            }
            // With no uploaded URLs the builder is empty, so nothing is cut and "" is saved.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            saveOrderComment(orderId, goodsId, radioGroup, content, sb.toString());
        } else {
            // Only the head of the queue is sent. The next file starts only after this one
            // succeeds, so URLs keep the order of the paths.
            String filePath = uploadList.get(0);
            final List<String> currentList = uploadList;
            userAPI.uploadImage(2, filePath, new MHttpResponseImpl<UploadImageModel>() {
                @Override
                public void onSuccessResult(int i, UploadImageModel model) {
                    MLogUtil.i("TAG", "上传成功：" + model.toString());
                    // This compares list identity, not contents. A newer submission has replaced
                    // uploadList, so this result is dropped.
                    if (currentList != uploadList) return;
                    uploadSuccessList.add(model.getUrl());
                    // Removing by value drops the first equal entry, which is the head just
                    // uploaded. A path listed twice is therefore uploaded twice.
                    uploadList.remove(filePath);
                    // The chain advances only from the success handler; only onSuccessResult is
                    // overridden here, so a failed upload leaves the comment unsaved.
                    uploadImage(orderId, goodsId, radioGroup, content);
                }
            });

        }
    }
}
