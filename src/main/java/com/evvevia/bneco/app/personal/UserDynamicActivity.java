/*
 * Shows one user's posts, or the current user's collected items, as three fixed tabs, each a
 * UserDynamicItemFragment built from this screen's launch extras. onCreateM picks the header title
 * from the model and user id extras, then initViewPager builds the fragment list. onActivityResult
 * later walks that same list to reload every tab.
 */
package com.evvevia.bneco.app.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ViewPagerAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 某个用户，或自己路的动态
 *              傳入 model ，設置界面信息
 * </pre>
 */
public class UserDynamicActivity extends BaseActivity {

    /**
     * Intent extra key for the viewed user's id; initViewPager forwards the value unchanged to
     * every fragment.
     */
    public static final String PARAMS_USER_ID = "params_user_id";

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;

    /**
     * Filled by initViewPager and kept so onActivityResult can reach every tab; it is null before
     * that call.
     */
    private List<UserDynamicItemFragment> list;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_management;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        // Default title, replaced below in collect mode or when the viewed id is the current
        // user's own.
        setHeaderTitle("Ta的动态");
        ButterKnife.bind(this);

        // A missing model extra reads as 0, which equals MODEL_USER_DYNAMIC, so it falls into the
        // dynamics branch.
        if (getIntent().getIntExtra(UserDynamicItemFragment.PARAMS_OPTION_INT_MODEL, 0) == UserDynamicItemFragment.MODEL_COLLECT) {
            setHeaderTitle("我的收藏");
        } else {
            String userId = getIntent().getStringExtra(PARAMS_USER_ID);
            // A null or whitespace-only id becomes "" so the equals call below cannot throw a
            // NullPointerException.
            if (StringUtils.isTrimEmpty(userId)) userId = "";

            if (userId.equals(MUserData.get(getMContext()).getMUserId())) { // 自己
                setHeaderTitle("我的动态");
            }
        }

        initViewPager();
    }

    private void initViewPager() {
        list = new ArrayList<>();

        // 获取 model 和 userId
        int model = getIntent().getIntExtra(UserDynamicItemFragment.PARAMS_OPTION_INT_MODEL, 0);
        // This read is not normalized as in onCreateM, so a null id reaches the fragments as null.
        String userId = getIntent().getStringExtra(PARAMS_USER_ID);

        // The adapter pairs fragments with titles by index, so this order must match the titles
        // array below.
        list.add(UserDynamicItemFragment.getInstance("2", userId, model));  // 闲置
        list.add(UserDynamicItemFragment.getInstance("3", userId, model));  // 活动
        list.add(UserDynamicItemFragment.getInstance("1", userId, model));  // 技能
        String[] titles = new String[]{"闲置", "活动", "技能"};

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), list, titles);
        viewPager.setAdapter(viewPagerAdapter);
        // With only three pages, a limit of 3 keeps every tab's fragment alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) { }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any OK result reloads all three tabs; requestCode is not checked.
        if (resultCode == RESULT_OK) {
            for (UserDynamicItemFragment fragment : list) {
                fragment.onRefresh();
            }
        }
    }
}
