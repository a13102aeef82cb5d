/*
 * Collects a post (name, content, an open or city visibility choice, a type picked on another
 * screen, and optional pictures) and submits it through TchAPI. canSave enables the confirm button
 * only when the type id, name and content are non-empty and the checkbox is ticked. It re-runs on
 * text edits, checkbox changes and successful activity results. Confirm uploads the chosen images
 * one at a time through UserAPI, collecting the returned URLs. applyFor then sends them
 * comma-joined with the form fields and the intent's group id. On success it returns RESULT_OK and
 * finishes. The chosen type id lives in tvType's tag.
 */
package com.evvevia.bneco.app.main.same.city;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.TchAPI;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.UploadImageModel;
import com.evvevia.bneco.widget.mpictureselector.MPictureSelectorView;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.MTextWatcher;
import com.evvevia.mandroidlib.widget.editText.MEditText;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MLogUtil;

import java.util.ArrayList;
import java.util.List;

public class TchPushActivity extends BaseActivity {

    public static final String PARAMS_TYPE = "params_type";
    /**
     * Intent extra whose value applyFor sends as the query argument of publicTch.
     */
    public static final String PARAMS_GROUP_ID = "params_group_id";
    @BindView(R.id.edtName)
    MEditText edtName;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvOpen)
    TextView tvOpen;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvLabelType)
    TextView tvLabelType;
    @BindView(R.id.pictureSelectorView)
    MPictureSelectorView pictureSelectorView;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.edtContent)
    MEditText edtContent;
    @BindView(R.id.tvContent)
    TextView tvContent;

    /**
     * Matched in onActivityResult to tell a type pick from an image pick.
     */
    public static final int REQUEST_CODE_SELECT_TYPE = 1;
    public static final int REQUEST_CODE_SELECT_ADDRESS = 2;
    public static final int REQUEST_CODE_SELECT_IMAGE = 3;
    private Navigator navigator;
    private UserAPI userAPI;
    private TchAPI tchAPI;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    private void canSave() {
        String name = edtName.getText().toString().trim();
        String content = edtContent.getText().toString().trim();
        // tvType's tag holds the type id stored by setTypeData, so the button stays disabled until
        // a type has been picked.
        String typeId = getTypeId(tvType);

        boolean enable = !MStringUtil.isEmpty(typeId) && checkBox.isChecked() && !MStringUtil.isEmpty(name) && !MStringUtil.isEmpty(content);
        btnConfirm.setEnabled(enable);
    }

    /**
     * The title becomes visible text and the id goes into the tag, which is later read as the type
     * id; null data keeps the previous choice.
     */
    private void setTypeData(Intent data) {
        if (data != null) {
            String id = data.getStringExtra("callback_id");
            String title = data.getStringExtra("callback_title");
            tvType.setText(title);
            tvType.setTag(id);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing; after a success canSave re-checks because a type may
        // now be set.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_TYPE:
                    setTypeData(data);
                    break;
                case REQUEST_CODE_SELECT_IMAGE:
                    // The selector view keeps the picked images, and confirm reads them back
                    // through getResultList.
                    pictureSelectorView.onActivityResult(requestCode, resultCode, data);
                    break;
            }
            // Runs after either branch, so the button reflects a newly chosen type.
            canSave();
        }
    }

    /**
     * URLs returned by the server for uploaded images, in upload order.
     */
    private List<String> uploadSuccessList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tch_push;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("发布");
        ButterKnife.bind(this);
        //监听
        MTextWatcher mTextWatcher = new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                canSave();
            }
        };
        edtName.addTextChangedListener(mTextWatcher);
        edtContent.addTextChangedListener(mTextWatcher);

        // Ticking or unticking the checkbox can change whether the form is complete.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            canSave();
        });

        // Makes the selector's picks come back under REQUEST_CODE_SELECT_IMAGE so onActivityResult
        // forwards them.
        pictureSelectorView.setRequestCode(REQUEST_CODE_SELECT_IMAGE);

        // Open is the default visibility, so getAuthId yields "1" unless tvCity is chosen.
        tvOpen.setSelected(true);

        navigator = new Navigator(getMContext());
        userAPI = new UserAPI(getMContext());
        tchAPI = new TchAPI(getMContext());
        uploadList = new ArrayList<>();
        uploadSuccessList = new ArrayList<>();
    }


    /**
     * checkBox clicks match no case; its state is handled by the change listener instead.
     */
    @OnClick({R.id.tvOpen, R.id.tvCity, R.id.tvLabelType, R.id.tvType, R.id.checkBox, R.id.btnConfirm})
    public void onViewClicked(View view) {
        if (isMultiClick()) return;
        switch (view.getId()) {
            case R.id.tvCity:
                // tvCity and tvOpen act as a pair where selecting one deselects the other.
                tvOpen.setSelected(false);
                tvCity.setSelected(true);
                break;
            case R.id.tvOpen:
                tvOpen.setSelected(true);
                tvCity.setSelected(false);
                break;
            case R.id.tvType:
            case R.id.tvLabelType:
                // Passes the current type id (null if none chosen yet); the pick returns via
                // onActivityResult with REQUEST_CODE_SELECT_TYPE.
                navigator.toSelectTchPushType(getTypeId(tvType), REQUEST_CODE_SELECT_TYPE);
                break;
            case R.id.btnConfirm:
                uploadImage(pictureSelectorView.getResultList());
                break;
        }
    }

    private String getAuthId() {
        // Gives "1" when tvOpen is selected and "2" in every other case.
        return tvOpen.isSelected() ? "1" : (tvCity.isSelected() ? "2" : "2");
    }

    private String getTypeId(View view) {
        // A null view yields "", but a view with no tag yields null.
        return view != null ? (String) view.getTag() : "";
    }

    private List<String> uploadList;

    public void uploadImage(List<String> filePathList) {
        // Fresh lists per confirm let callbacks from an earlier batch see that their list was
        // replaced and stop. With no images, the post is sent at once with an empty URL string.
        uploadList = new ArrayList<>();
        uploadSuccessList = new ArrayList<>();
        if (filePathList != null && filePathList.size() > 0) {
            uploadList.addAll(filePathList);
            uploadImage();
        } else {
            applyFor("");
        }
    }

    private void applyFor(String imgUrlListStr) {
        // Null if the starting intent carried no group id.
        String query = getIntent().getStringExtra(PARAMS_GROUP_ID);
        String title = edtName.getText().toString().trim();
        String content = edtContent.getText().toString().trim();
        String auth = getAuthId();
        String typeId = getTypeId(tvType);
        tchAPI.publicTch(query, title, content,
                auth, typeId, imgUrlListStr, new MHttpResponseImpl<Object>() {
                    @Override
                    public void onSuccessResult(int code, Object t) {
                        // Tells the caller the post succeeded before this screen closes.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Uploads the queued images one at a time, then submits with the joined URLs.
     */
    private void uploadImage() {
        // When the queue is empty the URLs are joined. For example ["a","b"] builds "a,b," and the
        // trailing comma is removed to give "a,b"; no URLs gives "".
        if (uploadList.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String str : uploadSuccessList) {
                stringBuilder.append(str).append(",");
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            applyFor(stringBuilder.toString());
        } else {
            int type = 2;
            String filePath = uploadList.get(0);
            // Captured so the callback can tell whether a newer confirm replaced the queue while
            // this upload ran.
            final List<String> currentList = uploadList;
            userAPI.uploadImage(type, filePath, new MHttpResponseImpl<UploadImageModel>() {
                @Override
                public void onSuccessResult(int code, UploadImageModel t) {
                    MLogUtil.i("TAG", "上传成功：" + t.toString());
                    // A stale callback from a replaced batch is dropped without touching the new
                    // lists.
                    if (currentList != uploadList) return;
                    uploadSuccessList.add(t.getUrl());
                    // Removes one entry equal to the uploaded path, the head, so duplicate paths
                    // are each uploaded. The recursive call then starts the next upload or
                    // submits.
                    uploadList.remove(filePath);
                    uploadImage();
                }
            });
        }
    }
}
