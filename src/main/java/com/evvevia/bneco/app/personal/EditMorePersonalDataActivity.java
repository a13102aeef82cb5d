/*
 * Shows the user's extended profile as item rows: hometown, birthday, industry, job, emotion,
 * friend-making labels and hobbies. Each row keeps an id in its view tag and a display text in its
 * value. The presenter loads the profile and calls updateUserInfo to fill the rows. Tapping a row
 * opens a selection screen through Navigator with a request code, and onActivityResult maps that
 * code back to its row, writing the returned "callbackId" into the tag and "callback" into the
 * text. Birthday is picked locally with a date picker; the presenter sends the chosen date to the
 * server and updates the row only once the server accepts it.
 */
package com.evvevia.bneco.app.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.widget.MItemDataView;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mutils.MNumberUtil;

import java.util.Calendar;

public class EditMorePersonalDataActivity extends BaseActivity<EditMorePersonalDataImpl> implements EditMorePersonalDataView {

    @BindView(R.id.hometownView)        MItemDataView hometownView;
    @BindView(R.id.birthdayView)        MItemDataView birthdayView;
    @BindView(R.id.industryView)        MItemDataView industryView;
    @BindView(R.id.jobView)             MItemDataView jobView;
    @BindView(R.id.emotionView)         MItemDataView emotionView;
    @BindView(R.id.makeFriendsFlagView) MItemDataView makeFriendsFlagView;
    @BindView(R.id.hobbyView)           MItemDataView hobbyView;
    private   Navigator                 navigator;

    /**
     * Request codes let onActivityResult tell which row a returned result belongs to, so each
     * value must be distinct.
     */
    private final int REQUEST_CODE_UPDATE_HOMETOWN  = 1;
    private final int REQUEST_CODE_UPDATE_BIRTHDAY  = 2;
    private final int REQUEST_CODE_UPDATE_INDUSTRY  = 3;
    private final int REQUEST_CODE_UPDATE_JOB       = 4;
    private final int REQUEST_CODE_UPDATE_EMOTION   = 5;
    private final int REQUEST_CODE_UPDATE_MAKE_FRIENDS_FLAG  = 6;
    private final int REQUEST_CODE_UPDATE_HOBBY = 7;

    @Override protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_more_personal_data;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("高级资料");
        ButterKnife.bind(this);
        // Tags start as empty strings so the String casts of getTag in onClick have a value before
        // the profile has loaded.
        setDefaultTag();
        navigator = new Navigator(getMContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Stays null when no branch matches the request code, and setItemData then ignores the
            // result.
            MItemDataView mItemDataView = null;
            // The "callback" extra carries the display text and "callbackId" the id that is stored
            // in the row's tag.
            String callBack = data.getStringExtra("callback");
            String callbackId = data.getStringExtra("callbackId");
            if (requestCode == REQUEST_CODE_UPDATE_HOMETOWN) {
                mItemDataView = hometownView;
            } else if (requestCode == REQUEST_CODE_UPDATE_INDUSTRY) {
                mItemDataView = industryView;
            } else if (requestCode == REQUEST_CODE_UPDATE_JOB) {
                mItemDataView = jobView;
            } else if (requestCode == REQUEST_CODE_UPDATE_EMOTION) {
                mItemDataView = emotionView;
            } else if (requestCode == REQUEST_CODE_UPDATE_MAKE_FRIENDS_FLAG) {
                mItemDataView = makeFriendsFlagView;
            } else if (requestCode == REQUEST_CODE_UPDATE_HOBBY) {
                mItemDataView = hobbyView;
            }
            // setItemData takes the id first and the display text second.
            setItemData(mItemDataView, callbackId, callBack);
        }
    }

    @Override public void updateUserInfo(UserModel model) {
        // The hometown tag holds the province id as text, which onClick converts back to an int
        // for toRegion; the row shows the area name.
        setItemData(hometownView, String.valueOf(model.getProvince()), model.getArea());
        // Birthday has no separate id, so the same string serves as both tag and text.
        setItemData(birthdayView, model.getBirthday(), model.getBirthday());
        setItemData(industryView, model.getIndustry_id(), model.getIndustry());
        setItemData(jobView, String.valueOf(model.getJob_id()), model.getJob());
        setItemData(emotionView, model.getEmotion_id(), model.getEmotion());
        setItemData(makeFriendsFlagView, model.getLabel_list(), model.getLabel_name());
        setItemData(hobbyView, model.getInterested_label_name(), model.getInterested_label_name());
    }

    /**
     * A null id becomes an empty tag and a null title an empty text, which keeps every tag a
     * String for the casts in onClick. For example, a model with a null job name leaves the job
     * row blank.
     */
    private void setItemData(MItemDataView mItemDataView, String id, String title) {
        if (mItemDataView != null) {
            if (title == null) {
                title = "";
            }
            mItemDataView.setTag(id == null ? "" : id);
            mItemDataView.setValues(title);
        }
    }

    @OnClick({R.id.hometownView, R.id.birthdayView, R.id.industryView, R.id.jobView, R.id.emotionView, R.id.hobbyView, R.id.makeFriendsFlagView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hometownView:
                // The tag is read back as a number, so a hometown tag of "12" passes province 12
                // to the region screen.
                int provinceId = MNumberUtil.convertToint((String) hometownView.getTag());
                navigator.toRegion(1, provinceId, null, REQUEST_CODE_UPDATE_HOMETOWN);
                break;
            case R.id.birthdayView:
                showDate();
                break;
            case R.id.industryView:
                navigator.toIndustryList((String) industryView.getTag(), REQUEST_CODE_UPDATE_INDUSTRY);
                break;
            case R.id.jobView:
                navigator.toJobList((String) jobView.getTag(), REQUEST_CODE_UPDATE_JOB);
                break;
            case R.id.emotionView:
                navigator.toEmotion((String) emotionView.getTag(), REQUEST_CODE_UPDATE_EMOTION);
                break;
            case R.id.hobbyView:
                // The hobby and friend-label screens receive only the request code and no current
                // selection.
                navigator.toHobby(REQUEST_CODE_UPDATE_HOBBY);
                break;
            case R.id.makeFriendsFlagView:
                navigator.toMakeFriendsLabel(REQUEST_CODE_UPDATE_MAKE_FRIENDS_FLAG);
                break;
        }
    }

    private void setDefaultTag() {
        hometownView.setTag("");
        birthdayView.setTag("");
        jobView.setTag("");
        industryView.setTag("");
        emotionView.setTag("");
        makeFriendsFlagView.setTag("");
        hobbyView.setTag("");
    }

    private void showDate() {
        Calendar calendar=Calendar.getInstance();
        int currentYear  = calendar.get(Calendar.YEAR);
        // Calendar months count from zero, hence the +1 so the picker gets 1 to 12; March yields
        // 3.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay   = calendar.get(Calendar.DAY_OF_MONTH);

        DatePicker picker = new DatePicker(this);
        picker.setTopPadding(15);
        picker.setRangeStart(1970, 1, 1);//起始时间
        // The range ends today, so no future birthday can be chosen, and the wheels start on
        // today's date.
        picker.setRangeEnd(currentYear, currentMonth, currentDay);//结束时间
        picker.setSelectedItem(currentYear, currentMonth, currentDay);//设置当前日期
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The three picked strings are joined with hyphens as year-month-day. The row
                // changes only in the presenter's success callback, not here.
                getPresenter().updateBirthDay(year + "-" + month + "-" + day, birthdayView);
            }
        });
        // Each wheel callback rebuilds the title from the wheel just moved plus the picker's
        // current selection on the other two, so the title follows the date while scrolling.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }
}
