/*
 * Shows a searchable, paged list of goods scores in a refreshable recycler view. onCreateM wires
 * the list and the search box, then creates the API and the GTurnPage paging helper, then triggers
 * an automatic refresh. That refresh's listener clears the keyword and loads the list. Searching
 * and pulling to refresh both call getConditionData with isRefresh true, while scrolling to the
 * end asks for more with false. Each response is handed to GTurnPage, which also supplies the page
 * number for the next request.
 */
package com.evvevia.bneco.app.promote;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.CheckPsValuesAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.CheckPvValuesModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.editText.MEditText;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MKeyboardUtil;

public class CheckPSValuesActivity extends BaseActivity {
  @BindView(R.id.edtSearch)
  MEditText edtSearch;
  @BindView(R.id.recyclerView)
  MAutoLoadMoreRecyclerView recyclerView;
  @BindView(R.id.refreshView)
  MRefreshViewUltraPtr refreshView;
  private UserAPI userAPI;
  private CheckPsValuesAdapter adapter;
  private GTurnPage gTurnPage;
  private String keyword = "";

  @Override
  protected MManagerAble getDevManager() {
    return new ManagerMrMo();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_check_pv_values;
  }

  @Override
  protected void onCreateM(Bundle savedInstanceState) {
    this.setHeaderTitle("查看返佣");
    ButterKnife.bind(this);
    initRecyclerView();
    // IME_ACTION_UNSPECIFIED is accepted too, so a plain enter key also starts a search, and
    // returning true marks the action as consumed.
    edtSearch.setOnEditorActionListener((v, actionId, event) -> {
      boolean flag = false;
      if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED)) {
        flag = true;
        keyword = edtSearch.getText().toString().trim();
        MKeyboardUtil.hideKeyboard(edtSearch);
        getConditionData(true);
      }
      return flag;
    });
    userAPI = new UserAPI(getMContext());
    // Must follow initRecyclerView, which creates the adapter passed here. It must also come
    // before autoRefresh, whose listener uses both userAPI and gTurnPage.
    gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
    refreshView.autoRefresh();
  }

  private void initRecyclerView() {
    adapter = new CheckPsValuesAdapter(getMContext());
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener((view, data, position) -> {
    });
    refreshView.setEmptyView(new MEmptyView(getMContext()));
    refreshView.setOnMRefreshListener(view -> {
      // A pull to refresh drops the current keyword from the query, though the text stays visible
      // in the search box.
      keyword = "";
      getConditionData(true);
    });
    recyclerView.setOnMLoadingMoreListener(view -> getConditionData(false));
  }

  private void getConditionData(boolean isRefresh) {
    // Tells the refresh view whether this load replaces the list or appends to it, before the
    // request goes out.
    refreshView.setIsRefreshStatus(isRefresh);
    userAPI.getViewGoodsScore("", "", keyword, gTurnPage.getNextPage(), new MHttpResponseImpl<CheckPvValuesModel>() {
      @Override
      public void onSuccessResult(int statusCode, CheckPvValuesModel checkPvValuesModel) {
        gTurnPage.setObject(checkPvValuesModel);
      }

      @Override
      public void onFinish() {
        super.onFinish();
        gTurnPage.loadListViewDataFinish();
      }
    });
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }
}
