/*
 * Activity that lists the notices of the organisation named by the PARAMS_ORG_ID extra. A right
 * menu item for publishing starts hidden and opens the publish screen with request code 1. Each
 * page response decides, through its can_public field, whether that item shows and whether the
 * adapter lets rows be deleted. Refresh and load-more share getType and GTurnPage as in the other
 * list screens. delNotice removes a row once the server confirms the delete, and a RESULT_OK from
 * a launched screen reloads the list.
 */
package com.evvevia.bneco.app.main.bbs;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.OrgNoticeAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.CommunityAPI;
import com.evvevia.bneco.net.model.OrgNoticeListModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;

/**
 * 组织公告
 */
public class OrgNoticeActivity extends BaseActivity {

  public static final String PARAMS_ORG_ID = "params_org_id";

  private OrgNoticeAdapter adapter;

  private GTurnPage gTurnPage;
  private CommunityAPI communityAPI;

  @BindView(R.id.refreshView) MRefreshViewUltraPtr refreshView;
  @BindView(R.id.recyclerView) MAutoLoadMoreRecyclerView recyclerView;

  @Override protected MManagerAble getDevManager() {
    return new ManagerMrMo();
  }

  @Override protected int getLayoutId() {
    return R.layout.include_refresh_recycler_view;
  }

  @Override protected void onCreateM(Bundle savedInstanceState) {
    setHeaderTitle("组织公告");
    headerViewAble.setMenuRightViewOne(0, "发布");
    // Hidden until a response grants the right to publish.
    headerViewAble.isShowMenuRightOneView(false);
    headerViewAble.setOnClickRightMenuOneListener(v -> {
      String orgId = getIntent().getStringExtra(PARAMS_ORG_ID);
      new Navigator(getMContext()).toPushOrgNotice(orgId, 1);
    });

    ButterKnife.bind(this);
    initRecyclerView();

    gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
    communityAPI = new CommunityAPI(getMContext());
  }

  private void initRecyclerView() {
    adapter = new OrgNoticeAdapter(getMContext());
    recyclerView.setAdapter(adapter);
    // Tapping a notice does nothing.
    adapter.setOnItemClickListener((view, model, position) -> {
    });

    refreshView.setEmptyView(new MEmptyView(getMContext()));
    refreshView.setOnMRefreshListener(view -> getType());
    recyclerView.setOnMLoadingMoreListener(view -> getType());

    refreshView.autoRefresh();
  }

  private void getType() {
    String orgId = getIntent().getStringExtra(PARAMS_ORG_ID);
    communityAPI.getOrgNotice(orgId, gTurnPage.getNextPage(), new MHttpResponseImpl<OrgNoticeListModel>() {
      @Override public void onSuccessResult(int reqCode, OrgNoticeListModel data) {
        gTurnPage.setObject(data);
        // Only the exact string "1" enables publishing and deleting, and null or any other value
        // disables both. The check runs again on every page, load-more included.
        boolean isShowPush = "1".equals(data.getCan_public());
        headerViewAble.isShowMenuRightOneView(isShowPush);
        adapter.setCanDelStatus(isShowPush);
      }

      @Override public void onFinish() {
        super.onFinish();
        gTurnPage.loadListViewDataFinish();
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Reloads for any request code that comes back with RESULT_OK.
    if (resultCode == RESULT_OK) {
      refreshView.autoRefresh();
    }
  }

  public void delNotice(OrgNoticeListModel.ListBean model) {
    // Sends the notice's id to the delete request, and the list changes only in the success
    // callback.
    communityAPI.delOrgHelp(model.getId(), new MHttpResponseImpl() {
      @Override public void onSuccessResult(int reqCode, Object data) {
        // Drops the row locally without fetching again.
        adapter.removeItem(model);
        // Once the last row is removed, a full refresh reloads from the server so the list's empty
        // state comes from fresh data.
        if (adapter.isEmpty()) refreshView.autoRefresh();
      }
    });
  }
}
