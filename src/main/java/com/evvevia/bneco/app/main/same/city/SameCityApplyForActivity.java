/*
 * Collects a type, name, image, address, contact and credential image for an application, then
 * uploads both images and submits it. Each tap first passes isMultiClick, then opens a picker with
 * its own request code or runs confirm; onActivityResult stores each picked value, keeping the
 * type id and image paths in view tags and the address extras in lx and ly. confirm checks the
 * fields in form order and, once all are set, chains two uploads and applyFor, so the application
 * is sent only after both image URLs are known. A successful submit returns RESULT_OK to the
 * caller and closes the screen.
 */
package com.evvevia.bneco.app.main.same.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MToast;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 申请成为团长（创建同城荟）
 */
public class SameCityApplyForActivity extends BaseActivity {
    /**
     * Request codes tell onActivityResult which picker returned, so each must differ from the
     * others.
     */
    private static final int REQUEST_CODE_SELECT_TYPE = 1;
    private static final int REQUEST_CODE_SELECT_ADDRESS = 2;
    private static final int REQUEST_CODE_SELECT_ICON = 3;
    private static final int REQUEST_CODE_SELECT_CREDIT = 4;

    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.edtContact)
    EditText edtContact;
    @BindView(R.id.ivCredit)
    ImageView ivCredit;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    private Navigator navigator;
    private UserAPI userAPI;
    private TchAPI tchAPI;
    /**
     * Filled only from the address picker result, lx from the callback_lat extra and ly from the
     * callback_lng extra; they stay empty until then, which confirm rejects.
     */
    private String lx = "";
    private String ly = "";

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_same_city_apply_for;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("申请团长");
        ButterKnife.bind(this);
        navigator = new Navigator(getMContext());
        userAPI = new UserAPI(getMContext());
        tchAPI = new TchAPI(getMContext());
    }

    @OnClick({R.id.tvType, R.id.ivIcon, R.id.tvAddress, R.id.ivCredit, R.id.btnConfirm})
    public void onViewClicked(View view) {
        if (isMultiClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvType:
                // Passes the stored type id, or an empty string before any type is picked.
                navigator.toSelectTchType(getTag(tvType), REQUEST_CODE_SELECT_TYPE);
                break;
            case R.id.ivIcon:
                selectImage(REQUEST_CODE_SELECT_ICON);
                break;
            case R.id.tvAddress:
                navigator.toSearchAddress(REQUEST_CODE_SELECT_ADDRESS);
                break;
            case R.id.ivCredit:
                selectImage(REQUEST_CODE_SELECT_CREDIT);
                break;
            case R.id.btnConfirm:
                confirm();
                break;
        }
    }

    /**
     * View tags carry the selected type id and image paths; a missing tag reads as the empty
     * string, which confirm treats as not chosen.
     */
    private String getTag(View view) {
        return view.getTag() == null ? "" : view.getTag().toString();
    }

    private void selectImage(int requestCode) {
        // Opens the gallery limited to exactly one image, with camera capture and compression on;
        // the result comes back to onActivityResult under the given request code.
        PictureSelector.create((Activity) getMContext())
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(1)
                .isCamera(true)
                .compress(true)
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data leaves the earlier choice in place.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_SELECT_TYPE:
                tvType.setText(data.getStringExtra(SelectTchTypeActivity.CALLBACK_TITLE));
                // The title goes to the visible text and the id to the tag, which confirm and
                // applyFor read.
                tvType.setTag(data.getStringExtra(SelectTchTypeActivity.CALLBACK_ID));
                break;
            case REQUEST_CODE_SELECT_ADDRESS:
                lx = data.getStringExtra("callback_lat");
                ly = data.getStringExtra("callback_lng");
                tvAddress.setText(data.getStringExtra("callback_address"));
                break;
            case REQUEST_CODE_SELECT_ICON:
                setImage(ivIcon, PictureSelector.obtainMultipleResult(data));
                break;
            case REQUEST_CODE_SELECT_CREDIT:
                setImage(ivCredit, PictureSelector.obtainMultipleResult(data));
                break;
        }
    }

    private void setImage(ImageView imageView, List<LocalMedia> list) {
        // An empty selection keeps the previous image and tag.
        if (list == null || list.isEmpty()) {
            return;
        }
        LocalMedia media = list.get(0);
        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        imageView.setTag(path);
        GImageLoaderUtil.displayImage(imageView, "file://" + path);
    }

    private void confirm() {
        // Checks stop at the first missing field and show only its message; e.g. with a type
        // chosen and a blank name, only 请输入名称 appears even if later fields are empty too. Text
        // fields are trimmed, so input of only spaces counts as empty.
        if (MStringUtil.isEmpty(getTag(tvType))) {
            MToast.show(getMContext(), "请选择类型");
        } else if (MStringUtil.isEmpty(edtName.getText().toString().trim())) {
            MToast.show(getMContext(), "请输入名称");
        } else if (MStringUtil.isEmpty(getTag(ivIcon))) {
            MToast.show(getMContext(), "请上传图片");
        } else if (MStringUtil.isEmpty(lx) || MStringUtil.isEmpty(ly)) {
            MToast.show(getMContext(), "请选择地址");
        } else if (MStringUtil.isEmpty(edtContact.getText().toString().trim())) {
            MToast.show(getMContext(), "请输入联系方式");
        } else if (MStringUtil.isEmpty(getTag(ivCredit))) {
            MToast.show(getMContext(), "请上传资质图片");
        } else {
            // 先传图片，再传资质图片，最后提交申请
            uploadImage(getTag(ivIcon), img -> uploadImage(getTag(ivCredit), creditImg -> applyFor(img, creditImg)));
        }
    }

    /**
     * Callback that lets one upload start the next step only after it succeeds.
     */
    private interface OnUploadListener {
        void onUploaded(String url);
    }

    /**
     * Every upload passes the same first argument 2; the listener gets the returned URL only in
     * onSuccessResult, so an upload without a success result stops the chain and nothing is
     * submitted.
     */
    private void uploadImage(String filePath, OnUploadListener listener) {
        userAPI.uploadImage(2, filePath, new MHttpResponseImpl<UploadImageModel>() {
            @Override
            public void onSuccessResult(int statusCode, UploadImageModel model) {
                listener.onUploaded(model.getUrl());
            }
        });
    }

    private void applyFor(String img, String creditImg) {
        // Values are read again at submit time, so edits made while the uploads run are included.
        String typeId = getTag(tvType);
        String name = edtName.getText().toString().trim();
        String contact = edtContact.getText().toString().trim();
        tchAPI.applyTch(typeId, name, img, lx, ly, contact, creditImg, new MHttpResponseImpl<Object>() {
            @Override
            public void onSuccessResult(int statusCode, Object o) {
                MToast.show(getMContext(), "申请已提交，请等待审核");
                // RESULT_OK tells the launching screen that the application was sent.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
