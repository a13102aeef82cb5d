/*
 * Fragment that shows a paged list of organisations filtered by a community id and a type, both
 * carried in its arguments bundle. getInstance is the intended constructor, because getType reads
 * both values from the arguments on every request. ButterKnife binds the views in onCreateView,
 * and onMActivityCreated then wires the adapter and listeners and creates GTurnPage and
 * CommunityAPI. Pull-to-refresh and load-more both call getType, which asks GTurnPage for the next
 * page number, hands the response back to GTurnPage and ends the loading state.
 */
package com.evvevia.bneco.app.main.bbs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.OrgListAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.CommunityAPI;
import com.evvevia.bneco.net.model.OrgDetailModel;
import com.evvevia.bneco.net.model.OrgListModel;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewAble;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;

/**
 * 组织列表
 */
public class OrgItemFragment extends BaseFragment {

  /**
   * Argument keys that getInstance writes and getType reads back, so the two must stay in step.
   */
  public static final String PARAMS_COMM_ID = "params_comm_id";
  public static final String PARAMS_TYPE = "params_type";

  private OrgListAdapter adapter;

  private GTurnPage gTurnPage;
  private CommunityAPI communityAPI;

  @BindView(R.id.refreshView)
  MRefreshViewUltraPtr refreshView;
  @BindView(R.id.recyclerView)
  MAutoLoadMoreRecyclerView recyclerView;

  /**
   * The cast to T is unchecked, so the caller picks the return type; a T that OrgItemFragment does
   * not extend fails with ClassCastException at the call site.
   */
  public static final <T extends Fragment> T getInstance(String commId, String type) {
    Bundle bundle = new Bundle();
    bundle.putString(PARAMS_COMM_ID, commId);
    bundle.putString(PARAMS_TYPE, type);
    T fragment = (T) new OrgItemFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.include_refresh_recycler_view;
  }

  @Override protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
    initRecyclerView();
    // GTurnPage is handed the refresh view, adapter and list together and keeps the paging state
    // that getType relies on.
    gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
    communityAPI = new CommunityAPI(getMContext());
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, view);
    return view;
  }

  private void initRecyclerView() {
    adapter = new OrgListAdapter(getMContext());
    recyclerView.setAdapter(adapter);
    // Each adapter item is cast to OrgDetailModel, so the adapter must hold only that type; a tap
    // opens the detail screen for the item's id.
    adapter.setOnItemClickListener((view, model, position) -> {
      OrgDetailModel data = (OrgDetailModel) model;
      new Navigator(getMContext()).toOrgDetail(data.getId());
    });

    refreshView.setEmptyView(new MEmptyView(getMContext()));
    // Refresh and load-more share one loader, and GTurnPage's getNextPage decides which page each
    // call requests.
    refreshView.setOnMRefreshListener(view -> getType());
    recyclerView.setOnMLoadingMoreListener(view -> getType());

    refreshView.autoRefresh();
  }

  /**
   * Exposes the refresh view so an outside caller can drive or query this list's refresh state.
   */
  public MRefreshViewAble getMRefreshViewAble() {
    return refreshView;
  }

  public void onRefresh() {
    refreshView.autoRefresh();
  }

  private void getType() {
    // getArguments is null when the fragment was not built through getInstance, and the call here
    // would then throw.
    String tempCommId = getArguments().getString(PARAMS_COMM_ID);
    String tempType = getArguments().getString(PARAMS_TYPE);
    communityAPI.getOrganizeList(tempCommId, tempType, gTurnPage.getNextPage(), new MHttpResponseImpl<OrgListModel>() {
      @Override public void onSuccessResult(int reqCode, OrgListModel orgListModel) {
        gTurnPage.setObject(orgListModel);
      }

      // Ends the refresh or load-more state for this request from the finish callback, not from
      // the success branch.
      @Override public void onFinish() {
        super.onFinish();
        gTurnPage.loadListViewDataFinish();
      }
    });
  }

}
