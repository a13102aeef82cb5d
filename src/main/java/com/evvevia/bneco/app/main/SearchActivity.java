/*
 * Runs a search screen whose header holds a text field, with one list that switches between search
 * history and keyword suggestions. A non-blank query swaps in the suggestion adapter and requests
 * matches from HomeAPI. Blank text restores the history adapter, whose header shows a grid of hot
 * words and whose footer clears the history. Every tap on history, a hot word, a suggestion or the
 * search buttons goes through search(). That method records the keyword, then opens a shop or the
 * mall with the search type taken from the intent.
 */
package com.evvevia.bneco.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.SearchAdapter;
import com.evvevia.bneco.adapter.SearchHotAdapter;
import com.evvevia.bneco.adapter.SearchKeywordAdapter;
import com.evvevia.bneco.app.common.helper.SearchHelper;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.model.HotWordModel;
import com.evvevia.bneco.net.model.KeyWordListModel;
import com.evvevia.bneco.widget.dialog.MsgDialog;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.MTextWatcher;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.headerView.HeaderViewSearchAble;
import com.evvevia.mandroidlib.widget.headerView.MHeaderSearchView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MResourseUtil;

import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    /**
     * Persists search history; read by setHistoryData and written by search and the clear dialog.
     */
    private SearchHelper searchHelper;
    private View cleanView;
    /**
     * Suggestion adapter; takes turns with the history adapter on the same recyclerView.
     */
    private SearchKeywordAdapter searchKeywordAdapter;
    private SearchHotAdapter hotSearchAdapter;
    private RecyclerView hotSearch;
    private SearchAdapter adapter;
    private HomeAPI homeAPI;
    private Navigator navigator;
    private TextView tvSearchHint;

    /**
     * Intent extra read on each suggestion request and each mall search; if absent, null is passed
     * on.
     */
    public static final String PARAM_SEARCH_TYPE = "param_search_type";

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    protected int getLayoutId() {
        return R.layout.include_refresh_recycler_view;
    }

    @Override
    protected View getHeaderView() {
        headerViewAble = new MHeaderSearchView(getMContext());
        // The local cast shadows the inherited field so the search-specific setters can be called
        // on the new view.
        HeaderViewSearchAble headerViewAble = (HeaderViewSearchAble) this.headerViewAble;
        headerViewAble.setMenuLeftView(R.mipmap.back_white, "");
        headerViewAble.setMenuLeftView(R.mipmap.shopping_car_white, "");
        headerViewAble.isShowMenuRightOneView(true);
        headerViewAble.isShowLine(true);
        ((View) headerViewAble).setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.theme));
        return (View) headerViewAble;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("搜索");
        ButterKnife.bind(this);
        int themeColor = MResourseUtil.getColor(getMContext(), R.color.theme);
        headerViewAble.setMenuLeftView(R.mipmap.back_white, ""); //设置左侧菜单
        headerViewAble.setMenuRightViewOne(0, "搜索");
        headerViewAble.getMenuRightOneView().setTextColor(0xffffffff);
        headerViewAble.isShowMenuRightOneView(true);
        headerViewAble.isShowLine(true);

        headerViewAble.setBottomLineColor(themeColor);
        headerViewAble.setTitle(""); //设置中间标题
        headerViewAble.getTitleView().setTextColor(MResourseUtil.getColor(getMContext(), R.color.cl_333333));
        headerViewAble.getTitleView().setHint("输入类别或关键字"); //设置输入提示
        ((View) headerViewAble).setBackgroundColor(themeColor);
        // The trimmed text goes to search() without an emptiness check, so an empty query is still
        // recorded and searched.
        headerViewAble.setOnClickRightMenuOneListener(v -> {
            String keyword = headerViewAble.getTitleView().getText().toString().trim();
            search(keyword, null);
        });
        if (headerViewAble instanceof MHeaderSearchView) {
            MHeaderSearchView mHeaderSearchView = (MHeaderSearchView) headerViewAble;
            mHeaderSearchView.setOnClickSearchListener(v -> {
                String keyword = headerViewAble.getTitleView().getText().toString().trim();
                search(keyword, null);
            });
            mHeaderSearchView.getTitleView().addTextChangedListener(new MTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    String keyword = mHeaderSearchView.getTitleView().getText().toString().trim();
                    if (MStringUtil.isEmpty(keyword)) {
                        recyclerView.setAdapter(adapter);
                        setHistoryData();
                    } else {
                        getKeywordList();
                    }
                }
            });
        }
        // Order matters: setHistoryData needs searchHelper, the adapter and footer from
        // initRecyclerView, and tvSearchHint from initHotSearchView. initHotSearchView also needs
        // the adapter to exist.
        searchHelper = new SearchHelper(getMContext());

        initRecyclerView();
        initHotSearchView();
        homeAPI = new HomeAPI(getMContext());
        navigator = new Navigator(getMContext());
        setHistoryData();
        getData();
    }


    /**
     * Reloads history so keywords recorded by search() before navigating away appear on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setHistoryData();
    }

    /**
     * The hint label and the clean footer are visible only while history is non-empty. The list
     * itself is refilled in either case.
     */
    private void setHistoryData() {
        List<String> list = searchHelper.getList();
        if (list.isEmpty()) {
            tvSearchHint.setVisibility(View.GONE);
            // Guards against cleanView not yet being created.
            if (cleanView != null)
                cleanView.setVisibility(View.GONE);
        } else {
            tvSearchHint.setVisibility(View.VISIBLE);
            if (cleanView != null)
                cleanView.setVisibility(View.VISIBLE);
        }
        adapter.addItem(list, true);
    }

    /**
     * 热门搜搜view
     */
    private void initHotSearchView() {

        // Inflated without a parent, so width-filling layout params are set explicitly below.
        View view = LayoutInflater.from(getMContext()).inflate(R.layout.view_header_search_search, null, false);
        adapter.addHeaderView(view);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        //热门搜索
        tvSearchHint = (TextView) view.findViewById(R.id.tvSearchHint);
        // Four hot words per row, so ten words fill three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getMContext(), 4, GridLayoutManager.VERTICAL, false);
        hotSearch = (RecyclerView) view.findViewById(R.id.recyclerView);
        hotSearch.setLayoutManager(layoutManager);
        // The grid sits inside the outer list's header and scrolls with it, not on its own.
        hotSearch.setNestedScrollingEnabled(false);
        hotSearchAdapter = new SearchHotAdapter(getMContext());
        hotSearch.setAdapter(hotSearchAdapter);
        hotSearch.setNestedScrollingEnabled(false);
        // Assumes the clicked view is a Button and uses its label as the keyword.
        hotSearchAdapter.setOnClickListener(v -> {

            String keyword = ((Button) v).getText().toString();
            search(keyword, null);
        });
    }

    /**
     * 搜索历史view
     */
    private void initRecyclerView() {
        adapter = new SearchAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        // History is shown in full, with no paging.
        recyclerView.enableAutoLoadView(false);
        addCleanView();
        // The history item's string form is the keyword, and it is searched again.
        adapter.setOnItemClickListener((view, data, position) -> {
            String keyword = data.toString();
            search(keyword, null);
        });
        // Pull-to-refresh only ends the indicator; nothing is reloaded here.
        refreshView.setOnMRefreshListener(view -> refreshView.refreshComplete());

        // Built now but attached only when suggestions arrive in getKeywordList.
        initSearchKeyword();
    }


    private void addCleanView() {
        cleanView = LayoutInflater.from(getMContext()).inflate(R.layout.view_footer_search_clean, null, false);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cleanView.setLayoutParams(layoutParams);
        cleanView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showCleanDialog();
            }
        });
        // Added as a footer, so it follows the history rows.
        adapter.addFooterView(cleanView);
    }

    private void initSearchKeyword() {
        searchKeywordAdapter = new SearchKeywordAdapter(getMContext());
        searchKeywordAdapter.setOnItemClickListener((view, data, position) -> {
            // Passing the model lets search() choose shop or mall navigation.
            KeyWordListModel.ListBean model = ((KeyWordListModel.ListBean) data);
            search(model.getName(), model);
        });
    }

    /**
     * History is recorded and the field cleared before navigating. A suggestion whose list_type is
     * not "1" (e.g. "2") opens the shop by its id. Otherwise, including typed or hot-word queries
     * where model is null, the mall is opened with the keyword.
     */
    private void search(String keyword, KeyWordListModel.ListBean model) {
        searchHelper.add(keyword);
        headerViewAble.setTitle("");
        if (model != null && !"1".equals(model.getList_type())) {
            navigator.toShop(model.getId());
        } else {
            String searchType = getIntent().getStringExtra(PARAM_SEARCH_TYPE);
            navigator.toMall(keyword, searchType);
        }

    }

    private void showCleanDialog() {
        MsgDialog msgDialog = new MsgDialog(getMContext());
        // White confirm text on a red background.
        msgDialog.setConfirmTextColor(0xffffffff);
        msgDialog.setConfirmBgColor(0xffff0000);
        msgDialog.setMsg("确认要清空搜索记录");
        // Clears storage, then refreshes so the list, hint and footer all hide.
        msgDialog.setOnClickConfirmListener(v -> {
            msgDialog.dismiss();
            searchHelper.clear();
            setHistoryData();
        });
        msgDialog.show();
    }

    /**
     * Hot words are fetched once per creation. onFinish stops the refresh indicator, and the words
     * replace the grid content on success.
     */
    private void getData() {
        homeAPI.getHotWord(new MHttpResponseImpl<HotWordModel>() {
            @Override
            public void onSuccessResult(int statusCode, HotWordModel response) {
                hotSearchAdapter.addItem(response.getList(), true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshView.refreshComplete();
            }
        });
    }

    /**
     * Any OK result carrying data is handed to this screen's caller unchanged and the screen
     * closes, whatever the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Uses the untrimmed text and fires on every non-blank edit. The adapter is swapped only on
     * success, so a failed request leaves the current list in place.
     */
    private void getKeywordList() {
        String keyword = headerViewAble.getTitleView().getText().toString();
        String searchType = getIntent().getStringExtra(PARAM_SEARCH_TYPE);
        homeAPI.getKeywordList(keyword, searchType, new MHttpResponseImpl<KeyWordListModel>() {
            @Override
            public void onSuccessResult(int statusCode, KeyWordListModel response) {
                recyclerView.setAdapter(searchKeywordAdapter);
                searchKeywordAdapter.addItem(response.getList(), true);
            }
        });
    }
}
