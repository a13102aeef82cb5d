/*
 * Shows a seller's goods as a tappable list inside a refresh container that has pull-to-refresh
 * turned off and an empty view attached. onCreateView inflates and binds the views.
 * onMActivityCreated then builds the adapter, hands it to a GTurnPage with the container and the
 * list, and creates the Navigator that item taps use to open goods detail. setData supplies the
 * seller id and the rows from getNew_list, and it needs onMActivityCreated to have run first
 * because it uses the adapter.
 */
package com.evvevia.bneco.app.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ShopGoodsAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mutils.MResourseUtil;

public class ShopGoodsFragment extends BaseFragment {

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    private GTurnPage gTurnPage;
    private Navigator navigator;
    private ShopGoodsAdapter adapter;
    private String sellerId = "";

    /**
     * Returns a new fragment with an empty arguments bundle. The unchecked cast means the caller's
     * target type must accept a ShopGoodsFragment, or the assignment throws ClassCastException.
     */
    public static final <T extends Fragment> T getInstance() {
        Bundle bundle = new Bundle();
        T fragment = (T)new ShopGoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycler_view;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        // initRecyclerView must run first because it creates the adapter; built the other way
        // round, the GTurnPage would receive a null adapter.
        initRecyclerView();
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        navigator = new Navigator(getMContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens right after the base class inflates the layout, so refreshView and
        // recyclerView are set before onMActivityCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    private void initRecyclerView() {
        adapter = new ShopGoodsAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3));
        recyclerView.enableAutoLoadView(false);
        adapter.setOnItemClickListener((holder, data, position) -> {
            // Rows come from getNew_list in setData, so each tapped item is cast to SendListBean
            // and its id opens the goods detail screen.
            SellerInfoModel.SendListBean model = (SellerInfoModel.SendListBean)data;
            navigator.toGoodsDetail(model.getId());
        });
        // Pull-to-refresh is disabled, and the empty view is shown by the container when the
        // adapter has no rows.
        refreshView.setEnableRefresh(false);
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> {

        });
        recyclerView.setOnMLoadingMoreListener(v -> {

        });
    }

    public void setData(SellerInfoModel model) {
        // The seller id goes to the adapter before the rows are added, so rows bound during
        // addItem can already read it.
        sellerId = model.getSeller_id();
        adapter.setSellerId(sellerId);
        adapter.addItem(model.getNew_list(), true);
    }
}
