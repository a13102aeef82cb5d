/*
 * Activity that lists the applications to join the organisation named by the PARAMS_ORG_ID extra,
 * with a header that shows how many applications there are. Refresh and load-more both call
 * getData, which loads the page GTurnPage asks for, feeds it back to GTurnPage and updates the
 * header count. verifyOrgMemberApplyFor sends a decision for one applicant and, on success,
 * reloads the list from the refresh view. Unlike the other list screens here, no empty view is set
 * on the refresh view.
 */
package com.evvevia.bneco.app.main.bbs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.OrgMemberApplyForAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.CommunityAPI;
import com.evvevia.bneco.net.model.OrgMemberApplyForListModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;

/**
 * 成员申请列表
 */
public class OrgMemberApplyForActivity extends BaseActivity {

  public static final String PARAMS_ORG_ID = "params_org_id";

  private OrgMemberApplyForAdapter adapter;

  private GTurnPage gTurnPage;
  private CommunityAPI communityAPI;

  @BindView(R.id.refreshView) MRefreshViewUltraPtr refreshView;
  @BindView(R.id.recyclerView) MAutoLoadMoreRecyclerView recyclerView;

  /**
   * Header title filled from the response count on every page load.
   */
  private TextView tvTitle;

  @Override protected MManagerAble getDevManager() {
    return new ManagerMrMo();
  }

  @Override protected int getLayoutId() {
    return R.layout.include_refresh_recycler_view;
  }

  @Override protected void onCreateM(Bundle savedInstanceState) {
    setHeaderTitle("申请加入");

    ButterKnife.bind(this);
    initRecyclerView();

    gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
    communityAPI = new CommunityAPI(getMContext());
  }

  private void initRecyclerView() {
    adapter = new OrgMemberApplyForAdapter(getMContext());
    recyclerView.setAdapter(adapter);

    //申请人数
    View headerView = LayoutInflater.from(getMContext()).inflate(R.layout.view_header_org_member_apply_for, null, false);
    adapter.addHeaderView(headerView);
    tvTitle = headerView.findViewById(R.id.tvTitle);

    // Adapter items must be OrgMemberApplyForListModel.ListBean, and a tap opens the applicant's
    // home page.
    adapter.setOnItemClickListener((view, model, position) -> {
      OrgMemberApplyForListModel.ListBean data = (OrgMemberApplyForListModel.ListBean) model;
      new Navigator(getMContext()).toUsersHome(data.getUser_id());
    });

    refreshView.setOnMRefreshListener(view -> getData());
    recyclerView.setOnMLoadingMoreListener(view -> getData());

    refreshView.autoRefresh();
  }

  private void getData() {
    String orgId = getIntent().getStringExtra(PARAMS_ORG_ID);
    communityAPI.getOrgMemberApplyFor(orgId, gTurnPage.getNextPage(), new MHttpResponseImpl<OrgMemberApplyForListModel>() {
      @Override public void onSuccessResult(int reqCode, OrgMemberApplyForListModel data) {
        gTurnPage.setObject(data);
        // The count comes from the response itself, not from the list size, and is rewritten on
        // every page, load-more included.
        tvTitle.setText("申请(" + data.getCount() + ")");
      }

      @Override public void onFinish() {
        super.onFinish();
        gTurnPage.loadListViewDataFinish();
      }
    });
  }

  /**
   * Sends verifyStatus to the server unchanged, so the caller chooses its value; the applicant is
   * identified by the item's user id together with the org id from the intent.
   */
  public void verifyOrgMemberApplyFor(OrgMemberApplyForListModel.ListBean model, String verifyStatus) {
    String orgId = getIntent().getStringExtra(PARAMS_ORG_ID);
    String verifyUserId = model.getUser_id();
    communityAPI.verifyOrgMemberApplyFor(orgId, verifyUserId, verifyStatus, new MHttpResponseImpl() {
      @Override public void onSuccessResult(int reqCode, Object data) {
        // A successful decision reloads the whole list instead of changing the item in place, so
        // both the list and the header count come from the server again.
        refreshView.autoRefresh();
      }
    });
  }
}
