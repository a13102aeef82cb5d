/*
 * Hosts the five main tabs in an MTabHostFragmentView and picks the starting tab from the intent.
 * onCreateM hides the header, registers the fragments, titles and icons, then selects the tab
 * given by PARAMS_OPTION_POSITION; onNewIntent repeats the selection when the running activity
 * receives a new intent. onActivityResult passes results of requests started by the activity
 * itself to the fragment of the current tab.
 */
package com.evvevia.bneco.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.find.FindMenuFragment;
import com.evvevia.bneco.app.main.home.HomeFragment;
import com.evvevia.bneco.app.main.indexMall.IndexMallFragment;
import com.evvevia.bneco.app.main.me.MeFragment;
import com.evvevia.bneco.app.main.me.MessageFragment;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.tabHost.MTabHostFragmentView;

/**
 * 主界面: 首页、商城、发现、消息中心、我的
 */
public class MainActivity extends BaseActivity<MainImpl> implements MainView {
    /**
     * Intent extra holding a tab index; when missing it is 0, the home tab, and values follow the
     * order in initTabHost.
     */
    public static final String PARAMS_OPTION_POSITION = "params_option_position";

    @BindView(R.id.tabHostView)
    MTabHostFragmentView tabHostView;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        ((View) headerViewAble).setVisibility(View.GONE);
        initTabHost();
        selectTab(getIntent());
    }

    private void initTabHost() {
        // Array order defines the tab indexes, so fragments and titles must stay aligned: index 3
        // is MessageFragment with title 消息.
        Class[] fragments = {HomeFragment.class, IndexMallFragment.class, FindMenuFragment.class, MessageFragment.class, MeFragment.class};
        String[] titles = {"首页", "商城", "发现", "消息", "我的"};
        int[] icons = new int[fragments.length];
        for (int i = 0; i < icons.length; i++) {
            // Every tab uses the same icon selector.
            icons[i] = R.drawable.selector_main_tab_icon;
        }
        tabHostView.setData(getSupportFragmentManager(), fragments, titles, icons, R.color.selector_cl_999999_theme);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest launch.
        setIntent(intent);
        selectTab(intent);
    }

    /**
     * 页签经 Activity 启动的页面（扫码）的结果交给当前页签
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabHostView.getFragmentTabHost().getCurrentTabTag());
        // The support FragmentActivity puts a fragment index in the upper 16 bits of request codes
        // started from fragments and routes those results in super; only codes with zero upper
        // bits, e.g. 100 >> 16 == 0, are passed on here, so none is delivered twice. A null
        // fragment, when no fragment has the current tab tag, skips forwarding.
        if ((requestCode >> 16) == 0 && fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 选中 params_option_position 对应的页
     */
    private void selectTab(Intent intent) {
        int position = intent.getIntExtra(PARAMS_OPTION_POSITION, 0);
        tabHostView.getFragmentTabHost().setCurrentTab(position);
    }
}
