/*
 * Shows one of two paged member lists, chosen by the type argument given to getInstance: the
 * user's own tribe, or this week's spending. A header inflated into the adapter holds a search box
 * and two sort toggles. Each search or sort change sets keyword or sort and calls getData, which
 * requests the page from GTurnPage.getNextPage and hands the response back to GTurnPage. After
 * every finished request, the sort toggles are hidden while the list is empty. onMActivityCreated
 * must run initRecyclerView before creating GTurnPage, because the helper takes the adapter built
 * there.
 */
package com.evvevia.bneco.app.promote;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.MyTribeAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.MyTribeModel;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MKeyboardUtil;
import com.evvevia.mutils.MResourseUtil;

public class MyTribeFragment extends BaseFragment {
  /**
   * Values of type, which are sent with the request and passed to the adapter. TYPE_THIS_WEEK_COST
   * also relabels the first sort toggle and hides the search box.
   */
  public static final int TYPE_MY_TRIBE = 0;
  public static final int TYPE_THIS_WEEK_COST = 1;
  public static final String PARAMS_INT_TYPE = "params_int_type";
  @BindView(R.id.recyclerView)
  MAutoLoadMoreRecyclerView recyclerView;
  @BindView(R.id.refreshView)
  MRefreshViewUltraPtr refreshView;
  private Navigator navigator;
  private MyTribeAdapter adapter;
  private int type = TYPE_MY_TRIBE;
  /**
   * 1 sorts by time and 2 by count; the first toggle is selected at start to match the initial
   * value.
   */
  private int sort = 1;
  private String keyword = "";
  private GTurnPage gTurnPage;
  private UserAPI userAPI;
  // header
  private TextView tvSortTime;
  private TextView tvSortCount;
  private EditText edtSearch;

  /**
   * The return type is whatever the caller assigns to, via an unchecked cast. Assigning the result
   * to a type that MyTribeFragment does not extend throws ClassCastException at the call site.
   */
  public static final <T extends Fragment> T getInstance(int type) {
    Bundle bundle = new Bundle();
    bundle.putInt(PARAMS_INT_TYPE, type);
    Fragment fragment = new MyTribeFragment();
    fragment.setArguments(bundle);
    return (T) fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.include_refresh_recycler_view;
  }

  @Override
  protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
    // Falls back to TYPE_MY_TRIBE when no type was put in the arguments. getArguments must not be
    // null here, which getInstance ensures.
    type = getArguments().getInt(PARAMS_INT_TYPE, TYPE_MY_TRIBE);
    // 初始化RecyclerView
    initRecyclerView();
    gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
    userAPI = new UserAPI(getMContext());
    navigator = new Navigator(getMContext());
    getData();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  private void initRecyclerView() {
    // The header is inflated without a parent, so its match-width layout params are set by hand.
    View headerView = LayoutInflater.from(getMContext()).inflate(R.layout.view_header_my_tribe, null);
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    headerView.setLayoutParams(params);
    // edittext
    edtSearch = (EditText) headerView.findViewById(R.id.edtSearch);
    edtSearch.setOnEditorActionListener((v, actionId, event) -> {
      boolean flag = false;
      if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED)) {
        flag = true;
        MKeyboardUtil.hideKeyboard(edtSearch);
        keyword = edtSearch.getText().toString().trim();
        // Flags the following request as a refresh rather than a load-more.
        refreshView.setIsRefreshStatus(true);
        getData();
      }
      return flag;
    });
    // sort views
    tvSortTime = (TextView) headerView.findViewById(R.id.tvSortTime);
    tvSortCount = (TextView) headerView.findViewById(R.id.tvSortCount);
    if (type == TYPE_THIS_WEEK_COST) {
      tvSortTime.setText("按照消费业绩排序");
      edtSearch.setVisibility(View.GONE);
    }
    tvSortTime.setSelected(true);
    tvSortCount.setSelected(false);
    tvSortTime.setOnClickListener(v -> {
      sort = 1;
      tvSortTime.setSelected(true);
      tvSortCount.setSelected(false);
      refreshView.setIsRefreshStatus(true);
      getData();
    });
    tvSortCount.setOnClickListener(v -> {
      sort = 2;
      tvSortTime.setSelected(false);
      tvSortCount.setSelected(true);
      refreshView.setIsRefreshStatus(true);
      getData();
    });

    // recyclerView
    adapter = new MyTribeAdapter(getMContext());
    adapter.setType(type);
    adapter.addHeaderView(headerView);
    recyclerView.setAdapter(adapter);
    recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3));
    recyclerView.enableAutoLoadView(false);
    adapter.setOnItemClickListener((itemView, obj, position) -> {

    });
    // Pulling to refresh is turned off, so the list is first filled by the direct getData call in
    // onMActivityCreated.
    refreshView.setEnableRefresh(false);
    refreshView.setEmptyView(new MEmptyView(getMContext()));
    refreshView.setOnMRefreshListener(view -> getData());
    recyclerView.setOnMLoadingMoreListener(view -> getData());
  }

  private void getData() {
    userAPI.getMyTribe(type, sort, keyword, gTurnPage.getNextPage(), new MHttpResponseImpl<MyTribeModel>() {
      @Override
      public void onSuccessResult(int statusCode, MyTribeModel myTribeModel) {
        gTurnPage.setObject(myTribeModel);
      }

      @Override
      public void onFinish() {
        super.onFinish();
        gTurnPage.loadListViewDataFinish();
        isShowHeader();
      }
    });
  }

  private void isShowHeader() {
    // INVISIBLE rather than GONE keeps the header's height. Only the sort toggles hide; the search
    // box stays in place, so a search that returned nothing can be changed.
    if (gTurnPage.getAdapter().isEmpty()) {
      tvSortTime.setVisibility(View.INVISIBLE);
      tvSortCount.setVisibility(View.INVISIBLE);
    } else {
      tvSortTime.setVisibility(View.VISIBLE);
      tvSortCount.setVisibility(View.VISIBLE);
    }
  }

}
