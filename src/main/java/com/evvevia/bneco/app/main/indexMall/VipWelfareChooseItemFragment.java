/*
 * Shows the first page of the member-welfare tabs: a VipChooseView header above a two-column grid
 * of goods grouped into titled sections. Each pull-to-refresh calls userWelfare and rebuilds the
 * whole list. The adapter and the shared list field are cleared, then each section adds one title
 * row followed by its goods, and the same response feeds the header. A span lookup reads that list
 * so title rows fill the full width while goods take one column. Load-more is disabled, so the
 * list holds only what one response returns.
 */
package com.evvevia.bneco.app.main.indexMall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.VipWelfareChooseAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.model.VipWelfareModel;
import com.evvevia.bneco.widget.view.VipChooseView;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewAble;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;

import java.util.ArrayList;
import java.util.List;

public class VipWelfareChooseItemFragment extends BaseFragment {
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    private VipWelfareChooseAdapter adapter;
    private List<VipWelfareModel.ListBeanX.ListBean> list;
    private HomeAPI homeAPI;

    private VipChooseView vipChooseView;

    /**
     * Returns the fragment cast to whatever type the caller assigns it to, so a mismatched target
     * type throws ClassCastException. The bundle stays empty because this page takes no arguments.
     */
    public static final <T extends Fragment> T getInstance() {
        Bundle bundle = new Bundle();

        Fragment fragment = new VipWelfareChooseItemFragment();
        fragment.setArguments(bundle);

        return (T) fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycler_view;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {

        // list must exist before the first refresh, because getData and the span lookup both read
        // it.
        list = new ArrayList<>();
        initRecyclerView();

        homeAPI = new HomeAPI(getMContext());

        // Called after homeAPI is assigned, because the refresh listener's getData uses it
        // immediately.
        refreshView.autoRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the lifecycle to the header view. The null check covers calls that arrive
        // before initRecyclerView has created it.
        if (vipChooseView != null) vipChooseView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (vipChooseView != null) vipChooseView.onPause();
    }

    private void initRecyclerView() {
        adapter = new VipWelfareChooseAdapter(getMContext());
        recyclerView.setAdapter(adapter);

        vipChooseView = new VipChooseView(getMContext());
        // The header shifts adapter positions by getHeaderViewsCount, which the span lookup
        // subtracts to get a list index.
        adapter.addHeaderView(vipChooseView);

        GridLayoutManager layoutManager = new GridLayoutManager(getMContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        adapter.setOnItemClickListener((view, data, position) -> {
            VipWelfareModel.ListBeanX.ListBean model = (VipWelfareModel.ListBeanX.ListBean) data;

            Navigator navigator = new Navigator(getMContext());

            // Item type 1 marks a section title row built in getData. Its hitType, the section's
            // 1-based order, is passed to the category screen, while goods rows open their detail
            // page instead.
            if (model.getItemType() == 1) {
                navigator.toGoodsCategory("", model.getHitType());
            } else {
                navigator.toGoodsDetail(model.getId());
            }
        });

        // Load-more is off, so each refresh replaces the list with one full response.
        recyclerView.enableAutoLoadView(false);
        refreshView.setEmptyView(new MEmptyView(getMContext()));

        refreshView.setOnMRefreshListener(view -> {
            getData();
        });
    }

    public MRefreshViewAble getMRefreshViewAble() {
        return refreshView;
    }

    private void getData() {
        homeAPI.userWelfare(new MHttpResponseImpl<VipWelfareModel>() {
            @Override
            public void onSuccessResult(int statusCode, VipWelfareModel vipWelfareModel) {
                // Clearing both the adapter and list before refilling keeps a second refresh from
                // appending a duplicate copy of every section.
                adapter.removeAll();

                list.clear();

                // each section gets a title row (item type 1) followed by its goods (item type 0)
                int hintType = 1;
                // hintType numbers sections from 1. For example, two sections produce title rows
                // with hitType "1" and "2".
                for (VipWelfareModel.ListBeanX listBeanX : vipWelfareModel.getList()) {
                    VipWelfareModel.ListBeanX.ListBean itemModel = new VipWelfareModel.ListBeanX.ListBean();
                    itemModel.setName(listBeanX.getTitle());
                    itemModel.setItemType(1);
                    itemModel.setHitType(String.valueOf(hintType));
                    list.add(itemModel);
                    hintType++;

                    for (VipWelfareModel.ListBeanX.ListBean model : listBeanX.getList()) {
                        // Goods are tagged type 0 in place, on the response's own objects, so the
                        // click handler and the span lookup can tell them apart from title rows.
                        model.setItemType(0);
                        list.add(model);
                    }
                }

                adapter.addItem(list);
                adapter.notifyDataSetChanged();

                // The header receives the same response after the grid rows are filled.
                vipChooseView.setData(vipWelfareModel);

                GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

                // A new lookup is installed on every successful load. It reads the list field, so
                // it always follows the latest data.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {

                        VipWelfareModel.ListBeanX.ListBean model = null;

                        try {
                            // The adapter position minus the header count gives the list index.
                            // When that index is negative or past the end, get throws, the
                            // exception is printed, and model stays null.
                            model = list.get(position - adapter.getHeaderViewsCount());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A null model or position 0 falls through to width 2, so the header spans
                        // the grid. For example, with one header and list [title, good, good] at
                        // positions 1 to 3, the spans are 2, 1, 1, and the two goods share a row.
                        if (model != null && position > 0) {
                            if (model.getItemType() == 1) {
                                return 2;
                            } else if (model.getItemType() == 0) {
                                return 1;
                            } else {
                                return 2;
                            }

                        } else {
                            return 2;
                        }
                    }
                });
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh animation when the request's finish callback runs.
                refreshView.refreshComplete();
            }
        });
    }
}
