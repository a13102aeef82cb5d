/*
 * Lets the user pick a service day and a time slot for a seller, then returns the choice to the
 * calling screen as an activity result. On start it fetches the seller's days with an empty date
 * and fills a horizontal day list, then fetches the slots for one day into a three-column grid.
 * Tapping a day marks it and refetches that day's slots; all requests use the same getMarkTimes
 * call with the seller id from the launching intent. Confirm checks that both a day and a slot are
 * chosen, then puts the date, slot id and slot label into the result and finishes.
 */
package com.evvevia.bneco.app.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ServerTimeAdapter;
import com.evvevia.bneco.adapter.ServerTimeWeekAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.PlayAPI;
import com.evvevia.bneco.net.model.ServerTimeModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MToast;
import com.blankj.utilcode.util.SpannableStringUtils;

/**
 * 服务时间
 */
public class ServerTimeActivity extends BaseActivity {

    /**
     * Result extra keys the caller reads after RESULT_OK; CALLBACK_TIME_ID carries the slot id and
     * CALLBACK_TIME its label.
     */
    public static final String CALLBACK_DATE = "callback_date";     //回调日期
    public static final String CALLBACK_TIME = "callback_time";     //回调时间
    public static final String CALLBACK_TIME_ID = "callback_time_id";     //回调时间id
    /**
     * Intent extra the launcher must set; every request here reads it again from the intent.
     */
    public static final String PARAMS_SELLER_ID = "params_seller_id";     // 商家id

    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvTitleHint)
    TextView tvTitleHint;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ServerTimeWeekAdapter adapter;
    @BindView(R.id.timeView)
    RecyclerView timeView;
    private ServerTimeAdapter adapterTime;
    private PlayAPI playAPI;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_time;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        headerViewAble.setTitle("服务时间");
        ButterKnife.bind(this);

        // The foreground colour set after the second append applies to that appended text, so the
        // leading label keeps the view's default colour.
        SpannableStringBuilder stringBuilder = new SpannableStringUtils.Builder()
                .append("温馨提示：")
                .append("以上为预约时间。如有调整，客服会在下单后及时联系你确认到店时间。过时不候。")
                .setForegroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_666666))
                .create();
        tvTip.setText(stringBuilder);


        // Both adapters must exist before getData, because its callbacks write to each of them.
        initRecyclerView();
        initTime();
        // playAPI is created after the click listeners are attached; the day click only reads it
        // when tapped.
        playAPI = new PlayAPI(getMContext());
        getData();
    }

    /**
     * 获取星期日期
     */
    private void getData() {
        String sellerId = getIntent().getStringExtra(PARAMS_SELLER_ID);
        // An empty date asks for the day list, and the response's model list fills the day
        // adapter.
        playAPI.getMarkTimes(sellerId, "", new MHttpResponseImpl<ServerTimeModel>() {
            @Override
            public void onSuccessResult(int statusCode, ServerTimeModel serverTimeModel) {
                adapter.addItem(serverTimeModel.getModel(), true);
                // On the first load the slot grid created in initTime is still empty, so slots are
                // requested with an empty date; otherwise the first day's title is used.
                if (adapterTime.isEmpty()) {
                    getTime("");
                } else {
                    getTime(serverTimeModel.getModel().get(0).getTitle());
                }
            }
        });
    }

    /**
     * 获取时间
     *
     * @param date 日期
     */
    private void getTime(String date){
        String sellerId = getIntent().getStringExtra(PARAMS_SELLER_ID);
        // Same endpoint as the day list, but only getTimeModel of the response is used here, and
        // the date is the day's title text.
        playAPI.getMarkTimes(sellerId, date, new MHttpResponseImpl<ServerTimeModel>() {
            @Override
            public void onSuccessResult(int statusCode, ServerTimeModel serverTimeModel) {
                adapterTime.addItem(serverTimeModel.getTimeModel(), true);

            }
        });
    }

    @OnClick({R.id.tvConfirm, R.id.tvTip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvConfirm://确认
                // getSelect gives the chosen day's string, and getSelectId gives a pair whose
                // index 0 is the slot id and index 1 its label, as the extras below show.
                String date = adapter.getSelect();
                String[] time = adapterTime.getSelectId();
                if (MStringUtil.isEmpty(date)) {
                    MToast.show(getMContext(), "请选择日期");
                    return;
                }
                // Only the slot id is checked; the label at index 1 is sent as it is.
                if (MStringUtil.isEmpty(time[0])) {
                    MToast.show(getMContext(), "请选择时间");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(CALLBACK_DATE, date);//回调日期
                intent.putExtra(CALLBACK_TIME_ID, time[0]);//回调时间id
                intent.putExtra(CALLBACK_TIME, time[1]);//回调时间
                // The caller gets RESULT_OK only on this path; leaving the screen any other way
                // leaves the default cancelled result.
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 初始化
     */
    private void initRecyclerView() {
        adapter = new ServerTimeWeekAdapter(getMContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getMContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // Marks the tapped day and reloads the grid with the slots for that day's title.
        adapter.setOnItemClickListener((view, data, position) -> {
            ServerTimeModel.ModelBean modelBean = (ServerTimeModel.ModelBean) data;
            adapter.select(modelBean);
            getTime(modelBean.getTitle());
        });
    }

    /**
     * 时间
     */
    private void initTime() {
        adapterTime = new ServerTimeAdapter(getMContext());
        timeView.setAdapter(adapterTime);
        timeView.setNestedScrollingEnabled(false);
        // Three slots per row, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(getMContext(), 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        timeView.setLayoutManager(layoutManager);
        // Tapping a slot only marks it; nothing is sent until confirm.
        adapterTime.setOnItemClickListener((view, data, position) -> {
            ServerTimeModel.TimeModelBean timeModelBean = (ServerTimeModel.TimeModelBean) data;
            adapterTime.select(timeModelBean);
        });
    }

}
