/*
 * Collects a community posting (skill, idle item or activity, chosen by the PARAMS_TYPE extra "1",
 * "2" or "3") and publishes it. Type, charge and address pickers are opened through Navigator, and
 * their answers come back in onActivityResult. Chosen ids are kept in view tags, and coordinates
 * are kept in bx/by or hold_bx/hold_by. On confirm, hasValidParams checks the form. uploadImage
 * then uploads the selected pictures one at a time, and applyFor sends every field in one
 * publicFoundNear call, finishing with RESULT_OK on success.
 */
package com.evvevia.bneco.app.main.find;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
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
import com.evvevia.bneco.widget.mpictureselector.MPictureSelectorView;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.MTextWatcher;
import com.evvevia.mandroidlib.widget.editText.MEditText;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MLogUtil;
import com.evvevia.mutils.MToast;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 对内容的发布
 */
public class FindPushActivity extends BaseActivity {

    /**
     * Request codes for the pickers; onActivityResult tells results apart by these, so each must
     * stay distinct. IMAGE is handed to pictureSelectorView, which returns it through this
     * activity.
     */
    public static final int REQUEST_CODE_SELECT_TYPE = 1;
    public static final int REQUEST_CODE_SELECT_ADDRESS = 2;
    public static final int REQUEST_CODE_SELECT_IMAGE = 3;
    private static final int REQUEST_CODE_SELECT_FREE = 4;
    private static final int REQUEST_CODE_SELECT_ADDRESS_ACTIVE = 5;
    /**
     * tvOpen and tvCity act as a two-way visibility switch through their selected state, which
     * getAuthId reads when publishing.
     */
    @BindView(R.id.tvOpen)
    TextView tvOpen;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.edtName)
    MEditText edtName;
    @BindView(R.id.tvLabelAddress)
    TextView tvLabelAddress;
    @BindView(R.id.edtAddress)
    TextView edtAddress;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.edtContent)
    MEditText edtContent;
    @BindView(R.id.pictureSelectorView)
    MPictureSelectorView pictureSelectorView;
    @BindView(R.id.tvLabelType)
    TextView tvLabelType;
    @BindView(R.id.tvAttention)
    TextView tvAttention;
    @BindView(R.id.edtAttention)
    MEditText edtAttention;
    @BindView(R.id.tvLabelFree)
    TextView tvLabelFree;
    @BindView(R.id.tvFree)
    TextView tvFree;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.activityInfoView)
    LinearLayout activityInfoView;
    @BindView(R.id.tvLabelStartTime)
    TextView tvLabelStartTime;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvLabelEndTime)
    TextView tvLabelEndTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvLabelCount)
    TextView tvLabelCount;
    @BindView(R.id.edtCount)
    MEditText edtCount;
    @BindView(R.id.tvLabelActiveAddress)
    TextView tvLabelActiveAddress;
    @BindView(R.id.tvActiveAddress)
    TextView tvActiveAddress;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    /**
     * Intent extra keys; PARAMS_TYPE drives titles, activity-only fields and validation, and
     * PARAMS_COMM_ID is forwarded unchanged to the publish call.
     */
    public static final String PARAMS_TYPE = "params_type";
    public static final String PARAMS_S_TYPE = "params_s_type";
    public static final String PARAMS_COMM_ID = "params_comm_id";
    private UserAPI userAPI;
    private CommunityAPI communityAPI;
    /**
     * uploadList holds paths still to upload and uploadSuccessList holds returned URLs in upload
     * order; both are replaced with new lists at the start of every upload run.
     */
    private List<String> uploadList, uploadSuccessList;
    /**
     * Posting location from the REQUEST_CODE_SELECT_ADDRESS result; bx holds the latitude extra
     * and by the longitude extra.
     */
    private String bx = "";
    private String by = "";
    /**
     * Activity venue coordinates from the REQUEST_CODE_SELECT_ADDRESS_ACTIVE result, kept apart
     * from the posting location.
     */
    private String hold_bx = "";
    private String hold_by = "";

    private Navigator navigator;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_push;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("发布");
        ButterKnife.bind(this);
        MTextWatcher mTextWatcher = new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        edtName.addTextChangedListener(mTextWatcher);
        edtContent.addTextChangedListener(mTextWatcher);


        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 发布协议勾选，暂无处理
        });

        // The picture selector starts its own picker with this code, and the IMAGE branch in
        // onActivityResult routes the answer back to it.
        pictureSelectorView.setRequestCode(REQUEST_CODE_SELECT_IMAGE);
        // Public is the default until the user taps tvCity.
        tvOpen.setSelected(true);

        navigator = new Navigator(getMContext());
        userAPI = new UserAPI(getMContext());
        communityAPI = new CommunityAPI(getMContext());
        uploadList = new ArrayList<>();
        uploadSuccessList = new ArrayList<>();

        // Any value other than "1", "2" or "3" keeps the generic title and leaves the activity
        // section in its layout default state.
        String type = getIntent().getStringExtra(PARAMS_TYPE);
        if ("1".equals(type)) {
            tvName.setText("我能");
            setHeaderTitle("发布技能");
        } else if ("2".equals(type)) {
            tvName.setText("我有");
            setHeaderTitle("发布闲置");
        } else if ("3".equals(type)) {
            tvName.setText("我要");
            setHeaderTitle("发布活动");
            activityInfoView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fields are checked in a fixed order and only the first problem is shown as a toast. The
     * activity fields are checked only when PARAMS_TYPE is "3".
     */
    private boolean hasValidParams() {
        String name = edtName.getText().toString().trim();
        String content = edtContent.getText().toString().trim();
        String address = edtAddress.getText().toString().trim();
        String warn = edtAttention.getText().toString().trim();
        // Charge and type are read from view tags, so they count as filled only after a picker
        // result has set the tag, not from the visible text.
        String free = getTypeId(tvFree);
        String type = getTypeId(tvType);


        if (checkNull(name, "请输入名字")) {
            return false;
        } else if (checkNull(address, "请选择地址")) {
            return false;
        } else if (checkNull(content, "请输入描述")) {
            return false;
        } else if (checkNull(warn, "请输入注意事项")) {
            return false;
        } else if (checkNull(free, "请选择收费标准")) {
            return false;
        } else if (checkNull(type, "请选择类型")) {
            return false;
        } else {
            String pushType = getIntent().getStringExtra(PARAMS_TYPE);
            if ("3".equals(pushType)) {
                // 对活动参数进行检测
                String start = tvStartTime.getText().toString().trim();
                String end = tvEndTime.getText().toString().trim();
                if (checkNull(start, "请选择活动开始时间")) {
                    return false;
                }
                if (checkNull(end, "请选择活动结束时间")) {
                    return false;
                }

                // Both dates use the same yyyy-MM-dd format that showDate writes, so comparing
                // millis gives calendar order. Equal dates pass, because only start > end is
                // rejected.
                long startTime = TimeUtils.string2Millis(tvStartTime.getText().toString().trim(),
                        new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                long endTime = TimeUtils.string2Millis(tvEndTime.getText().toString().trim(),
                        new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                if (startTime > endTime) {
                    MToast.show(getMContext(), "开始时间不能超过结束时间");
                    return false;
                }
                String count = edtCount.getText().toString().trim();
                if (checkNull(count, "请填写活动人数")) {
                    return false;
                }

            }
        }
        return true;
    }

    /**
     * Returns true when the value is blank and shows the hint, so callers stop on true. A null
     * value from an unset tag counts as blank.
     */
    private boolean checkNull(String name, String hint) {
        if (StringUtils.isTrimEmpty(name)) {
            MToast.show(getMContext(), hint);
            return true;
        }
        return false;
    }

    /**
     * Stores the id in the tag and the title as visible text; getTypeId and hasValidParams read
     * the tag back.
     */
    private void setTypeData(Intent data) {
        if (data != null) {
            String id = data.getStringExtra(SelectPushFindTypeActivity.CALLBACK_ID);
            String title = data.getStringExtra(SelectPushFindTypeActivity.CALLBACK_TITLE);
            tvType.setText(title);
            tvType.setTag(id);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing. The address branches read from data without a null
        // check, unlike the type and charge branches.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT_TYPE) {
                setTypeData(data);
            } else if (requestCode == REQUEST_CODE_SELECT_IMAGE) {
                pictureSelectorView.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == REQUEST_CODE_SELECT_ADDRESS) {
                // A new address replaces both coordinates and the shown text together, so the sent
                // location matches what the user sees.
                bx = data.getStringExtra("callback_lat");
                by = data.getStringExtra("callback_lng");
                String address = data.getStringExtra("callback_address");
                edtAddress.setText(address);
            } else if (requestCode == REQUEST_CODE_SELECT_FREE) {
                if (data != null) {
                    String id = data.getStringExtra(SelectChargeTypeActivity.CALLBACK_ID);
                    String title = data.getStringExtra(SelectChargeTypeActivity.CALLBACK_TITLE);
                    tvFree.setText(title);
                    tvFree.setTag(id);
                }
            } else if (requestCode == REQUEST_CODE_SELECT_ADDRESS_ACTIVE) {
                hold_bx = data.getStringExtra("callback_lat");
                hold_by = data.getStringExtra("callback_lng");
                String address = data.getStringExtra("callback_address");
                tvActiveAddress.setText(address);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tvEndTime, R.id.tvStartTime, R.id.tvActiveAddress, R.id.tvFree, R.id.edtAddress, R.id.tvOpen, R.id.tvCity, R.id.tvLabelType,
            R.id.tvType, R.id.checkBox, R.id.btnConfirm})
    public void onViewClicked(View view) {
        // Debounces rapid taps so a picker or upload is not started twice.
        if (isMultiClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvActiveAddress:
                // 选择活动地址
                navigator.toSearchAddress(REQUEST_CODE_SELECT_ADDRESS_ACTIVE);
                break;
            case R.id.tvStartTime:
                // 选择开始时间
                showDate(tvStartTime);
                break;
            case R.id.tvEndTime:
                // 选择结束时间
                showDate(tvEndTime);
                break;
            case R.id.edtAddress:
                navigator.toSearchAddress(REQUEST_CODE_SELECT_ADDRESS);
                break;
            case R.id.tvFree:
                // 选择收费标准
                String defaultId = getTypeId(tvFree);
                navigator.toSelectFindChargeType(defaultId, REQUEST_CODE_SELECT_FREE);
                break;
            case R.id.tvLabelType:
            case R.id.tvType:
                // 选择类型
                String type = getIntent().getStringExtra(PARAMS_TYPE);
                String defaultTypeId = getTypeId(tvType);
                navigator.toSelectPushFindType(defaultTypeId, type, REQUEST_CODE_SELECT_TYPE);
                break;
            case R.id.tvOpen:
                // 选择公开
                tvOpen.setSelected(true);
                tvCity.setSelected(false);
                break;
            case R.id.tvCity:
                // 选择不公开
                tvOpen.setSelected(false);
                tvCity.setSelected(true);
                break;
            case R.id.btnConfirm:
                // 上传
                boolean hasValid = hasValidParams();
                if (hasValid) {
                    List<String> list = pictureSelectorView.getResultList();
                    uploadImage(list);
                }
                break;
        }
    }

    /**
     * The picked day is written as yyyy-MM-dd text into the given view. hasValidParams and
     * dateToStamp both parse that text, so the three formats must stay the same.
     */
    private void showDate(TextView tvTime) {
        Calendar calendarEnd = Calendar.getInstance();  //终止时间
        // Selectable range runs from now to five years ahead, and the picker opens on today.
        calendarEnd.add(Calendar.YEAR, 5);
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvTime.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
            }
        }).setRangDate(Calendar.getInstance(), calendarEnd)
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    private String getAuthId() {
        // Returns "1" when public is selected and "2" in every other case.
        return tvOpen.isSelected() ? "1" : tvCity.isSelected() ? "2" : "2";
    }

    private String getTypeId(View view) {
        // Returns the tag set by a picker result, or null when none has been chosen yet.
        return view != null ? (String) view.getTag() : "";
    }

    /**
     * 开始执行上传
     *
     * @param filePathList
     */
    public void uploadImage(List<String> filePathList) {
        // New list objects let in-flight callbacks from an earlier run detect that they are stale
        // by identity.
        uploadList = new ArrayList<>();
        uploadSuccessList = new ArrayList<>();
        // With no pictures, the post is published at once with an empty image string.
        if (filePathList != null && filePathList.size() > 0) {
            uploadList.addAll(filePathList);
            uploadImage();
        } else {
            //发布数据
            applyFor("");
        }
    }

    /**
     * 图片上传完成后调用此接口执行发布
     *
     * @param imgs
     */
    private void applyFor(String imgs) {


        // Every field is sent whatever the posting type. For non-activity posts the empty date
        // views turn into "0" through dateToStamp, and the count and venue go out empty.
        String type = getIntent().getStringExtra(PARAMS_TYPE);
        String commId = getIntent().getStringExtra(PARAMS_COMM_ID);
        String name = edtName.getText().toString().trim();
        String content = edtContent.getText().toString().trim();
        String auth = getAuthId();
        String img = imgs;
        String notice = edtAttention.getText().toString().trim();
        String feeScale = getTypeId(tvFree);
        String sType = getTypeId(tvType);


        String memberLimit = edtCount.getText().toString().trim();
        String start_date = dateToStamp(tvStartTime.getText().toString().trim());
        String end_date = dateToStamp(tvEndTime.getText().toString().trim());

        String hold_addr = tvActiveAddress.getText().toString().trim();

        communityAPI.publicFoundNear(type, sType, commId,
                name, content, img, notice, auth
                , feeScale, bx, by, memberLimit
                , start_date, end_date, hold_bx, hold_by, hold_addr, new MHttpResponseImpl<Object>() {
                    @Override
                    public void onSuccessResult(int statusCode, Object statusModel) {
                        // Only success closes the screen. No failure handler is given here, so the
                        // form stays open for another try.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * 上传图片集合
     */
    private void uploadImage() {
        // Recursion ends here once every path has been removed. The URLs are joined with commas:
        // with two URLs u1 and u2 the builder holds "u1,u2," and the trailing comma is deleted,
        // giving "u1,u2".
        if (uploadList.isEmpty()) {
            //图片全部上传成功后发布数据
            StringBuilder stringBuilder = new StringBuilder();
            for (String string : uploadSuccessList) {
                stringBuilder.append(string).append(",");
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            //发布数据
            applyFor(stringBuilder.toString());
        } else {
            String filePath = uploadList.get(0);
            // Captures the list of this run so the callback can tell whether a newer confirm has
            // since replaced uploadList.
            final List<String> currentList = uploadList;
            userAPI.uploadImage(2, filePath, new MHttpResponseImpl<UploadImageModel>() {
                @Override
                public void onSuccessResult(int statusCode, UploadImageModel model) {
                    MLogUtil.i("TAG", "上传成功：" + model.toString());
                    // Results from an older run are dropped, so they never mix into the current
                    // URL list or restart its chain.
                    if (currentList != uploadList) return;
                    uploadSuccessList.add(model.getUrl());
                    // Removing the finished path and calling back in uploads the next file only
                    // after this one succeeds, keeping the URL order the same as the selection
                    // order.
                    uploadList.remove(filePath);
                    uploadImage();
                }
            });
        }
    }








    /*

     * 将时间转换为时间戳

     */

    private String dateToStamp(String s) {
        // "0" is returned when the text cannot be parsed, including the empty text of unset
        // activity dates.
        String res="0";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = simpleDateFormat.parse(s);
            // Converts milliseconds to whole seconds; for example, 86400000 ms becomes "86400".
            long ts = date.getTime()/1000;
            res = String.valueOf(ts);

        } catch (ParseException e) {
            e.printStackTrace();

        }
        return res;

    }
}
