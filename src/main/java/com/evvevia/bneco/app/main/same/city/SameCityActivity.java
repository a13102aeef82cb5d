/*
 * Two-pane browser for same-city groups: the category list sits on one side and the groups of the
 * selected category on the other. Refreshing the category list fetches the categories and puts a
 * synthetic entry with id "-1" first. That entry is selected and the user's own groups are loaded.
 * Choosing a category stores its id in typeId and reloads the detail list, whose pages go through
 * GTurnPage. getTypeDetail picks the data source from typeId. A header menu button opens the
 * application page.
 */
package com.evvevia.bneco.app.main.same.city;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.TchTypeAdapter;
import com.evvevia.bneco.adapter.TchTypeDetailAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.TchAPI;
import com.evvevia.bneco.net.model.MyTchModel;
import com.evvevia.bneco.net.model.TchListModel;
import com.evvevia.bneco.net.model.TchTypeListModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;

import java.util.ArrayList;
import java.util.List;

public class SameCityActivity extends BaseActivity {

    /**
     * Paging state for the detail list only. The category list is loaded in a single request with
     * no paging.
     */
    private GTurnPage gTurnPage;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerViewDetail;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshViewDetail;

    @BindView(R.id.refreshViewCategory)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerViewCategory)
    MAutoLoadMoreRecyclerView recyclerView;

    private TchTypeDetailAdapter adapterDetail;
    private TchTypeAdapter adapter;

    private TchAPI tchAPI;
    /**
     * Id of the selected category: "" before any choice, "-1" for the synthetic joined entry,
     * otherwise a server category id.
     */
    private String typeId = "";
    private Navigator navigator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_same_city;
    }

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setHeaderTitle("同城荟");

        headerViewAble.setMenuRightViewOne(0, "申请");
        headerViewAble.isShowMenuRightOneView(true);
        // The no-double-click listener keeps a fast double tap from opening the application page
        // twice.
        headerViewAble.setOnClickRightMenuOneListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                navigator.toSameCityApplyFor();
            }
        });

        initRecyclerView(); // 分类初始化
        initRecyclerViewDetail(); // 分类下列表初始化
        // Must come after initRecyclerViewDetail, which creates adapterDetail.
        gTurnPage = new GTurnPage(refreshViewDetail, adapterDetail, recyclerViewDetail);
        tchAPI = new TchAPI(getMContext());
        navigator = new Navigator(getMContext());
        // 刷新数据
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        // 分类初始化
        adapter = new TchTypeAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        // A tapped category is stored in typeId and highlighted. The detail pane is marked as
        // refreshing before the load starts.
        adapter.setOnItemClickListener((view, data, position) -> {
            TchTypeListModel.TchTypeModel model = (TchTypeListModel.TchTypeModel) data;
            // 分类id
            typeId = model.getId();
            refreshViewDetail.setIsRefreshStatus(true);
            adapter.select(typeId);
            getTypeDetail();
        });
        refreshView.setOnMRefreshListener(view -> getType());
    }

    private void initRecyclerViewDetail() {
        adapterDetail = new TchTypeDetailAdapter(getMContext());
        recyclerViewDetail.setAdapter(adapterDetail);
        adapterDetail.setOnItemClickListener((view, data, position) -> {
            TchListModel.TchListDetailModel model = (TchListModel.TchListDetailModel) data;
            navigator.toSameCityDetail(model.getId());
        });
        refreshViewDetail.setOnMRefreshListener(view -> getTypeDetail());
    }


    private void getType() {
        tchAPI.getTchType(new MHttpResponseImpl<TchTypeListModel>() {
            @Override
            public void onSuccessResult(int requestCode, TchTypeListModel commListModel) {
                adapter.addItem(commListModel.getList(), true);
                // The synthetic entry is inserted at index 0 after the server list is added, so it
                // ends up first. Its id "-1" is the value getTypeDetail recognises.
                TchTypeListModel.TchTypeModel tchTypeModel = new TchTypeListModel.TchTypeModel();
                tchTypeModel.setName("我加入的");
                tchTypeModel.setId("-1");
                adapter.addItem(tchTypeModel, 0);
                // With the synthetic entry at index 0, the first item is that entry, so the
                // initial selection is the user's joined groups. This holds even when the server
                // returns no categories.
                if (!adapter.isEmpty()) {
                    TchTypeListModel.TchTypeModel model = (TchTypeListModel.TchTypeModel) adapter.getItem(0);
                    // 分类id
                    typeId = model.getId();
                    refreshViewDetail.setIsRefreshStatus(true);
                    getMyTch();
                    adapter.select(typeId);
                }
            }

            @Override
            public void onFinish() {
                // Runs after success or failure. The empty view is shown only when the category
                // adapter has no items, and the pull indicator stops.
                super.onFinish();
                isShowEmpty();
                refreshView.refreshComplete();
            }
        });
    }

    private void getTypeDetail() {
        // Routes by typeId. "-1" loads the user's groups. "" means no category is chosen yet, so
        // it only ends the pending refresh to stop the indicator. Any other id fetches the next
        // page of that category through GTurnPage.
        if ("-1".equals(typeId)) {
            getMyTch();
        } else if ("".equals(typeId)) {
            gTurnPage.loadListViewDataFinish();
        } else {
            tchAPI.getTchList(typeId, gTurnPage.getNextPage(), new MHttpResponseImpl<TchListModel>() {
                @Override
                public void onSuccessResult(int requestCode, TchListModel commListModel) {
                    gTurnPage.setObject(commListModel);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    gTurnPage.loadListViewDataFinish();
                }
            });
        }
    }

    private void getMyTch() {
        String userId = MUserData.getModel(getMContext()).getMUserId();
        // Always requests page 0, so the joined list is a single page.
        tchAPI.getMyTch(userId, 0, new MHttpResponseImpl<MyTchModel>() {
            @Override
            public void onSuccessResult(int requestCode, MyTchModel myTchModel) {
                // Converts each joined group into the detail list's model so the same adapter and
                // GTurnPage can show it. For example, a joined group with id "12" becomes a detail
                // entry with id "12", the same name, image, member count and fee, and joined set
                // to "1". The page is set to 0.
                TchListModel tchListModel = new TchListModel();
                tchListModel.setPage(0);
                List<TchListModel.TchListDetailModel> list = new ArrayList<>();
                tchListModel.setList(list);
                for (MyTchModel.ListBean listBean : myTchModel.getList()) {
                    TchListModel.TchListDetailModel tchListDetailModel = new TchListModel.TchListDetailModel();
                    tchListDetailModel.setId(listBean.getId());
                    tchListDetailModel.setName(listBean.getName());
                    tchListDetailModel.setImg(listBean.getImg());
                    tchListDetailModel.setMembercount(listBean.getMembercount());
                    tchListDetailModel.setMemberfee(listBean.getMemberfee());
                    tchListDetailModel.setJoined("1");
                    list.add(tchListDetailModel);
                }
                gTurnPage.setObject(tchListModel);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                gTurnPage.loadListViewDataFinish();
            }
        });
    }

    private void isShowEmpty() {
        // A count of zero or less shows the empty view on the category pane.
        if (adapter.getCount() <= 0) {
            refreshView.showEmptyView();
        } else {
            refreshView.hideEmptyView();
        }
    }
}
