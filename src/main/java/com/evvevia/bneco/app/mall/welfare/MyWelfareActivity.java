/*
 * Shows the user's welfare points screen: a header with avatar, name, growth value, level and
 * points, two tabs (a level introduction and a birthday benefit) that share one title and content
 * area, and a horizontal list of two tasks. The automatic refresh on start, pull-to-refresh and
 * any OK result from a child activity all call getData, which asks PlayAPI.myCredit for a
 * MyCreditsModel. The success handler stores the model in myCreditsModel, which the tab methods
 * read. It also fills the header and sets each task's status by its list position.
 */
package com.evvevia.bneco.app.mall.welfare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.WelfareJobAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.model.ItemModel;
import com.evvevia.bneco.net.api.PlayAPI;
import com.evvevia.bneco.net.model.MyCreditsModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * class note：我的福利分
 */
public class MyWelfareActivity extends BaseActivity {

    @BindView(R.id.tvUser)
    TextView tvUser;
    @BindView(R.id.lineAtUser)
    View lineAtUser;
    @BindView(R.id.userView)
    FrameLayout userView;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.lineAtBirthDay)
    View lineAtBirthDay;
    @BindView(R.id.birthdayView)
    FrameLayout birthdayView;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvWelfareValues)
    TextView tvWelfareValues;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvGrowthRecord)
    TextView tvGrowthRecord;
    @BindView(R.id.tvTitleInfo)
    TextView tvTitle;
    /**
     * Holds the two task items from getJobData; getData reaches them by index 0 and 1, so that
     * order must stay the same.
     */
    private WelfareJobAdapter adapter;

    private Navigator navigator;
    private PlayAPI playAPI;
    /**
     * Null until the first successful response; every tab method checks it, so before then the
     * tabs only toggle their selection.
     */
    private MyCreditsModel myCreditsModel;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_welfare;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("我的福利分");
        ButterKnife.bind(this);
        initJobView();
        // The birthday tab starts selected; with no data yet this only sets the selection state.
        selectBirthday();
        refreshView.setOnMRefreshListener(view -> getData());
        // Starts a load at once through the listener set on the line above.
        refreshView.autoRefresh();
        navigator = new Navigator(getMContext());
        playAPI = new PlayAPI(getMContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child activity that returns RESULT_OK reloads the data, whatever its request code.
        if (resultCode == Activity.RESULT_OK) {
            refreshView.autoRefresh();
        }
    }

    @OnClick({R.id.userView, R.id.birthdayView, R.id.tvGrowthRecord})
    public void onViewClicked(View view) {
        // Returns early when isMultiClick reports a repeated click, so a fast double tap does not
        // act twice.
        if (isMultiClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.userView:
                // Only the title and content switch here; the tab label keeps its text
                tvUser.setSelected(true);
                tvBirthday.setSelected(false);
                if (myCreditsModel != null) {
                    MyCreditsModel.ModelBean.LevelIntroBean levelIntroBean = myCreditsModel.getModel()
                            .getLevelIntro();
                    tvTitle.setText(levelIntroBean.getName());
                    tvContent.setText(levelIntroBean.getContent());
                }
                break;
            case R.id.birthdayView:
                selectBirthday();
                break;
            case R.id.tvGrowthRecord:
                navigator.toGrowthRecord();
                break;
        }
    }

    /**
     * Marks the birthday tab as selected. Once data exists, it writes the birthday name to both
     * the tab label and the shared title, and the birthday content to the shared content view.
     */
    private void selectBirthday() {
        tvUser.setSelected(false);
        tvBirthday.setSelected(true);

        if (myCreditsModel != null) {
            MyCreditsModel.ModelBean.BirthdayBean birthdayBean = myCreditsModel.getModel().getBirthday();
            tvBirthday.setText(birthdayBean.getName());
            tvTitle.setText(birthdayBean.getName());
            tvContent.setText(birthdayBean.getContent());
        }
    }


    /**
     * Works like selectBirthday but for the level tab; unlike the userView click branch, it also
     * rewrites the tab label with the level name.
     */
    private void selectUser() {
        tvUser.setSelected(true);
        tvBirthday.setSelected(false);

        if (myCreditsModel != null) {
            final MyCreditsModel.ModelBean.LevelIntroBean levelIntroBean = myCreditsModel.getModel().getLevelIntro();
            tvUser.setText(levelIntroBean.getName());
            tvTitle.setText(levelIntroBean.getName());
            tvContent.setText(levelIntroBean.getContent());
        }
    }

    private void initJobView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WelfareJobAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Clicks on task items are accepted but do nothing.
        adapter.setOnItemClickListener((view, data, position) -> {

        });
        adapter.addItem(getJobData());
    }

    /**
     * 任务数据
     */
    public List<ItemModel> getJobData() {
        // titles, menu and icons are parallel arrays read at the same index, so they must have
        // equal length, and titles.length drives the loop. Each task starts with the same
        // placeholder subtitle until getData sets its status.
        String[] titles = {"完善资料", "签到"};
        String[] menu = {"未完成", "未完成"};
        int[] icons = {R.mipmap.welfare_add_data, R.mipmap.welfare_sign};
        List<ItemModel> list = new ArrayList<>();

        for (int i = 0; i < titles.length; i++) {
            ItemModel itemModel = new ItemModel();
            itemModel.setTitle(titles[i]);
            itemModel.setSubTitle(menu[i]);
            itemModel.setIconId(icons[i]);
            list.add(itemModel);
        }

        return list;
    }

    private void getData() {
        playAPI.myCredit(new MHttpResponseImpl<MyCreditsModel>() {
            @Override
            public void onSuccessResult(int statusCode, MyCreditsModel model) {
                myCreditsModel = model;
                // selectUser runs first only to put the level name on its tab label.
                // selectBirthday runs last, so the birthday tab ends up selected after every
                // refresh.
                selectUser();
                selectBirthday();
                MyCreditsModel.UserInfoBean userInfoBean = model.getUserInfo();
                GImageLoaderUtil.displayImageForAvatar(ivAvatar, userInfoBean.getHead_pic());
                tvName.setText(userInfoBean.getNick());
                // Growth value comes from the model and level from userInfo; for example, credits
                // 120 and level 3 give "成长值：120   |   等级：v3".
                tvLevel.setText("成长值：" + model.getCredits() + "   |   等级：v" + userInfoBean.getLevel());
                tvWelfareValues.setText("福利分：" + userInfoBean.getCredit());

                // Position 0 is the profile task and position 1 the check-in task, in the order
                // getJobData built them; the casts assume the adapter holds ItemModel items.
                ItemModel perfectInfoModel = (ItemModel) adapter.getItem(0);
                perfectInfoModel.setStatus(model.getIs_data_full());

                ItemModel singModel = (ItemModel) adapter.getItem(1);
                singModel.setStatus(model.getIs_check_in());
                // The status is changed on the existing items in place, so a full rebind is needed
                // to show it.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh animation from onFinish, apart from the success path.
                refreshView.refreshComplete();
            }
        });
    }
}
