/*
 * Fetches the organisation types for the community id in the intent and builds one tab per type,
 * each backed by an OrgItemFragment for that community and type. onCreateM binds the views and
 * creates the API client, then getType sends the request. Only its success callback calls
 * initViewPager, which creates the fragments and attaches the adapter and tabs. When a launched
 * screen returns RESULT_OK, each fragment that still has a view is told to refresh.
 */
package com.evvevia.bneco.app.main.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ViewPagerAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.CommunityAPI;
import com.evvevia.bneco.net.model.OrgListModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mhttplib.MHttpResponseImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织列表，按组织类型分页
 */
public class OrgActivity extends BaseActivity{
    public static final String PARAMS_COMM_ID = "params_comm_id";

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Filled by initViewPager once the types response arrives, in the same order as the tab
     * titles.
     */
    private List<OrgItemFragment> list;
    private CommunityAPI communityAPI;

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
        setHeaderTitle("组织");
        ButterKnife.bind(this);
        communityAPI = new CommunityAPI(getMContext());
        getType();
    }

    private void initViewPager(String[] typeId,String[] title) {
        list = new ArrayList<>();
        String commId = getIntent().getStringExtra(PARAMS_COMM_ID);
        // The i-th fragment pairs with titles[i] in the adapter, so the two arrays must stay the
        // same length and order.
        for (int i = 0; i < typeId.length; i++) {
            list.add(OrgItemFragment.getInstance(commId,typeId[i]));
        }

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), list, title);
        viewPager.setAdapter(viewPagerAdapter);
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        // Scrollable mode lets any number of tabs from the server fit on screen.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            for (OrgItemFragment fragment : list) {
                // Fragments whose view has been destroyed are skipped, so only fragments with a
                // live view reload.
                if (fragment.getView() != null) {
                    fragment.onRefresh();
                }
            }
        }
    }

    private void getType(){
        String commId = getIntent().getStringExtra(PARAMS_COMM_ID);
        // Passes an empty string and 0 as the other arguments; only the type list in the response
        // is used here.
        communityAPI.getOrganizeList(commId, "", 0, new MHttpResponseImpl<OrgListModel>() {
            @Override
            public void onSuccessResult(int statusCode, OrgListModel orgListModel) {
                // For example, types [{id "1", name "A"}, {id "2", name "B"}] give typeIds
                // ["1","2"], titles ["A","B"] and two tabs.
                String[] typeIds = new String[orgListModel.getType().size()];
                String[] titles = new String[orgListModel.getType().size()];
                for (int i = 0; i < orgListModel.getType().size(); i++) {
                    typeIds[i] = orgListModel.getType().get(i).getId();
                    titles[i] = orgListModel.getType().get(i).getName();
                }
                initViewPager(typeIds,titles);
            }
        });
    }
}
