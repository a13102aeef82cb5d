/*
 * Shows a paged list of the same-city groups for the user id passed in the intent. Pull-to-refresh
 * and scroll-to-end both call getType. getType asks GTurnPage for the next page number, requests
 * that page, and feeds the result back to GTurnPage. GTurnPage ties the refresh view, adapter and
 * recycler view together and tracks paging. Tapping an item opens that group's detail page.
 */
package com.evvevia.bneco.app.main.same.city;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.MyTchAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.TchAPI;
import com.evvevia.bneco.net.model.MyTchModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class MyTchActivity extends BaseActivity {

  /**
   * Intent extra key for the user whose groups are listed. If the extra is missing, null is sent
   * to the API.
   */
  public static final String PARAMS_USER_ID = "params_user_id";

  private GTurnPage gTurnPage;


  @BindView(R.id.refreshView)
  MRefreshViewUltraPtr refreshView;
  @BindView(R.id.recyclerView)
  MAutoLoadMoreRecyclerView recyclerView;


  private MyTchAdapter adapter;
  private TchAPI tchAPI;
  private Navigator navigator;

  @Override
  protected int getLayoutId() {
    return R.layout.include_refresh_recycler_view;
  }

  @Override
  protected MManagerAble getDevManager() {
    return new ManagerMrMo();
  }

  @Override
  protected void onCreateM(Bundle savedInstanceState) {
    setHeaderTitle("我的同城荟");
    ButterKnife.bind(this);
    initRecyclerView();
    // Built after initRecyclerView because it needs the adapter created there.
    gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
    tchAPI = new TchAPI(getMContext());
    navigator = new Navigator(getMContext());
    // 刷新数据
    refreshView.autoRefresh();
  }

  private void initRecyclerView() {
    adapter = new MyTchAdapter(getMContext());
    recyclerView.setAdapter(adapter);
    // The lambda reads navigator at tap time, so assigning navigator after this setup still works.
    adapter.setOnItemClickListener((view, data, position) -> {
      MyTchModel.ListBean model = (MyTchModel.ListBean) data;
      navigator.toSameCityDetail(model.getId());
    });
    refreshView.setEmptyView(new MEmptyView(getMContext()));
    refreshView.setOnMRefreshListener(view -> getType());
    recyclerView.setOnMLoadingMoreListener(view -> getType());
    refreshView.autoRefresh();
  }

  private void getType() {
    String userId = getIntent().getStringExtra(PARAMS_USER_ID);
    tchAPI.getMyTch(userId, gTurnPage.getNextPage(), new MHttpResponseImpl<MyTchModel>() {
      @Override
      public void onSuccessResult(int requestCode, MyTchModel myTchModel) {
        gTurnPage.setObject(myTchModel);
      }

      // Called after success or failure, so GTurnPage ends the refresh or load-more state even
      // when the request fails.
      @Override
      public void onFinish() {
        super.onFinish();
        gTurnPage.loadListViewDataFinish();
      }
    });
  }
}
