/*
 * Runs a form for creating an organization within a community: the user picks a type, an image and
 * a location, enters a name and description, and ticks a checkbox. Each child screen returns
 * through onActivityResult, which stores the choice either in fields (lx, ly, address) or as view
 * tags (type id on tvType, local image path on ivIcon). canSave reads that shared state after
 * every change to enable the confirm button. Confirm first uploads the chosen image, then sends
 * the form with the uploaded URL, and on success returns RESULT_OK and closes.
 */
package com.evvevia.bneco.app.main.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.CommunityAPI;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.UploadImageModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.MTextWatcher;
import com.evvevia.mandroidlib.widget.editText.MEditText;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class AddOrgActivity extends BaseActivity {
    @BindView(R.id.tvAddIcon)
    TextView tvAddIcon;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvLabelType)
    TextView tvLabelType;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.edtName)
    MEditText edtName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.edtContent)
    MEditText edtContent;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvLabelAddress)
    TextView tvLabelAddress;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    private Navigator navigator;
    private UserAPI userAPI;
    private CommunityAPI communityAPI;
    /**
     * Request codes that onActivityResult uses to route each returned Intent to the matching
     * handler.
     */
    public static final int REQUEST_CODE_SELECT_TYPE = 1;
    public static final int REQUEST_CODE_SELECT_ADDRESS = 2;
    public static final int REQUEST_CODE_SELECT_IMAGE = 3;
    private String address = "";
    /**
     * Filled from the "callback_lat" extra, so this holds latitude; ly holds longitude.
     */
    private String lx = "";
    private String ly = "";
    /**
     * Queue of local files still to upload; uploadSuccessList collects the returned URLs in upload
     * order.
     */
    private List<String> uploadList;
    private List<String> uploadSuccessList;
    /**
     * Intent extra holding the community id, read when the form is submitted.
     */
    public static final String PARAMS_COMM_ID = "params_comm_id";
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    /**
     * Raw LocalMedia items from the last pick, passed back to the picker so the earlier choice
     * shows as selected.
     */
    private List list;
    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_org;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("搞组织");
        ButterKnife.bind(this);
        // One watcher is shared by both text fields, so editing either one re-checks the button
        // state.
        MTextWatcher mTextWatcher = new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                canSave();
            }
        };
        edtName.addTextChangedListener(mTextWatcher);
        edtContent.addTextChangedListener(mTextWatcher);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            canSave();
        });
        navigator = new Navigator(getMContext());
        userAPI = new UserAPI(getMContext());
        communityAPI = new CommunityAPI(getMContext());
        uploadList = new ArrayList<>();
        uploadSuccessList = new ArrayList<>();
        list=new ArrayList();
    }

    /**
     * Enables confirm only when all seven values are present: type id, ticked checkbox, name, both
     * coordinates, description and image path. Type and image come from view tags, so they count
     * only after a selection screen has returned a result.
     */
    private void canSave() {
        String name = edtName.getText().toString().trim();
        String content = edtContent.getText().toString().trim();
        String type = getTag(tvType);
        String imageUrl = getTag(ivIcon);
        boolean z = !MStringUtil.isEmpty(type) && checkBox.isChecked()
                && !MStringUtil.isEmpty(name) && !MStringUtil.isEmpty(lx) && !MStringUtil.isEmpty(ly)
                && !MStringUtil.isEmpty(content) && !MStringUtil.isEmpty(imageUrl);
        btnConfirm.setEnabled(z);
    }

    /**
     * The title is shown as text while the id goes into the tag, which getTag later reads for
     * validation and submission.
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
        // Cancelled or failed child screens are ignored, and canSave runs only after an OK result.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT_TYPE) {
                setTypeData(data);
            } else if (requestCode == REQUEST_CODE_SELECT_IMAGE) {
                List<LocalMedia> path=PictureSelector.obtainMultipleResult(data);
                // Replaces the previous pick rather than appending to it, so the picker is
                // preselected with only the latest choice.
                list.clear();
                list.addAll(path);
                List<String> temList=convertRealPath(path);
                // Only the first path is used, which matches the picker's limit of one image.
                if(!temList.isEmpty()){
                    Log.i("","add org image:"+temList.get(0));
                    GImageLoaderUtil.displayImage(ivIcon, "file://" + temList.get(0));
                    // The local path in the tag is what canSave checks and what confirm uploads.
                    ivIcon.setTag(temList.get(0));
                    ivIcon.setVisibility(View.VISIBLE);
                    tvAddIcon.setVisibility(View.INVISIBLE);
                }else{
                    ivIcon.setVisibility(View.INVISIBLE);
                    tvAddIcon.setVisibility(View.VISIBLE);
                }
            } else if (requestCode == REQUEST_CODE_SELECT_ADDRESS) {
                setAddressData(data);
            }
            canSave();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ivIcon, R.id.tvAddIcon, R.id.btnConfirm, R.id.tvLabelType, R.id.tvLabelAddress, R.id.tvType, R.id.tvAddress})
    public void onViewClicked(View view) {
        // Drops taps that isMultiClick flags, so rapid repeated taps do not open a screen or
        // submit twice.
        if (!isMultiClick()) {
            switch (view.getId()) {
                case R.id.ivIcon:
                case R.id.tvAddIcon:
                    selectImage();
                    break;
                case R.id.tvLabelType:
                case R.id.tvType: {
                    // Passes the current type id so the selection screen receives the existing
                    // choice.
                    navigator.toSelectOrgType(getTag(tvType), REQUEST_CODE_SELECT_TYPE);
                }
                break;
                case R.id.tvLabelAddress:
                case R.id.tvAddress:
                    navigator.toSearchAddress(REQUEST_CODE_SELECT_ADDRESS);
                    break;
                case R.id.btnConfirm:
                    uploadImage(getTag(ivIcon));
                    break;
            }
        }
    }

    /**
     * A null view gives "", but a view with no tag gives null, because the tag is cast directly to
     * String.
     */
    private String getTag(View view) {
        return view != null ? (String) view.getTag() : "";
    }

    /**
     * Each call starts with new lists. Replacing uploadList lets the identity check in the upload
     * callback ignore responses from an earlier confirm. A null or empty path skips uploading and
     * submits with an empty image URL.
     */
    public void uploadImage(String file) {
        uploadList = new ArrayList<>();
        uploadSuccessList = new ArrayList<>();
        if (file != null && !MStringUtil.isEmpty(file)) {
            uploadList.add(file);
            uploadImage();
        } else {
            addOrg("");
        }
    }

    /**
     * Only the success callback is handled; on failure the screen stays open and the user can
     * confirm again.
     */
    private void addOrg(String imageUrl) {
        String commId = getIntent().getStringExtra(PARAMS_COMM_ID);
        String name = edtName.getText().toString().trim();
        String content = edtContent.getText().toString().trim();
        String typeId = getTag(tvType);
        communityAPI.buildOrganize(commId, typeId, imageUrl, name, content, lx, ly,
                new MHttpResponseImpl() {
                    @Override
                    public void onSuccessResult(int statusCode, Object o) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Works through the queue one file at a time. It uploads the head, and on success records its
     * URL, removes the file and calls itself again. Once the queue is empty it joins the URLs with
     * commas and submits. For example, URLs u1 and u2 become "u1,u2"; a single image gives just
     * its URL.
     */
    private void uploadImage() {
        if (uploadList.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String string : uploadSuccessList) {
                stringBuilder.append(string);
                stringBuilder.append(",");
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            String ahthId = stringBuilder.toString();
            addOrg(ahthId);
        } else {
            String filePath = uploadList.get(0);
            final List<String> currentList = uploadList;
            // The first argument, 2, is passed to the upload call unchanged.
            userAPI.uploadImage(2, filePath, new MHttpResponseImpl<UploadImageModel>() {
                @Override
                public void onSuccessResult(int statusCode, UploadImageModel model) {
                    // The callback captured an older list if a newer confirm has since replaced
                    // uploadList, so the stale response is dropped.
                    if (currentList != uploadList) return;
                    uploadSuccessList.add(model.getUrl());
                    uploadList.remove(filePath);
                    uploadImage();
                }
            });
        }
    }

    /**
     * Without an Intent nothing changes, so coordinates from an earlier pick are kept.
     */
    private void setAddressData(Intent data) {
        if (data != null) {
            lx = data.getStringExtra("callback_lat");
            ly = data.getStringExtra("callback_lng");
            address = data.getStringExtra("callback_address");
            tvAddress.setText(address);
        }
    }

    /**
     * Opens the gallery with the camera option, limited to exactly one image, with compression on
     * and cropping off. The result comes back to onActivityResult under REQUEST_CODE_SELECT_IMAGE.
     */
    public void selectImage() {
        PictureSelector.create((Activity) getMContext())
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(2)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(true)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(list)// 是否传入已选图片 List<LocalMedia> list
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(90)// 裁剪压缩质量 默认90 int
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .videoQuality(1)// 视频录制质量 0 or 1 int
                .forResult(REQUEST_CODE_SELECT_IMAGE);//结果回调onActivityResult code
    }


    /**
     * Picks the file to use for each item: the crop path if the item was cropped but not
     * compressed, the compressed path if it was compressed at all, and otherwise the original
     * path. With compress(true) and enableCrop(false), as selectImage sets, a picked image
     * normally takes the compressed path. A null or empty input gives an empty list.
     */
    @NonNull
    private List<String> convertRealPath(List<LocalMedia> list) {
        List<String> result = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (LocalMedia media : list) {
                String path;
                if (media.isCut() && !media.isCompressed()) {
                    path = media.getCutPath();
                } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
                    path = media.getCompressPath();
                } else {
                    path = media.getPath();
                }
                result.add(path);
            }
        }
        return result;
    }
}
