/*
 * Shows one list of orders, filtered by a type string and a status string that are fixed when the
 * fragment is built through getInstance and read back from its arguments. Loading is done by the
 * OrderItemImpl presenter: pull-to-refresh and load-more both call getOrderList with the shared
 * GTurnPage and the two filters. Views are bound in onCreateView, then onMActivityCreated builds
 * the list and the GTurnPage. Other code can start a reload with onRefresh or reach the refresh
 * view through getMRefreshViewAble.
 */
package com.evvevia.bneco.app.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.OrderItemAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewAble;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;

public class OrderItemFragment extends BaseFragment<OrderItemImpl> implements OrderItemView {

    public static final String PARAMS_STATUS = "params_status";
    public static final String PARAMS_TYPE = "params_type";

    /**
     * The unchecked cast lets callers assign the result to any Fragment type they choose, and
     * assigning it to an unrelated subtype fails with ClassCastException at the call site. Both
     * strings are stored as given, null included.
     */
    public static final <T extends Fragment>  T getInstance(String type, String status) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_STATUS, status);
        bundle.putString(PARAMS_TYPE, type);
        OrderItemFragment orderItemFragment = new OrderItemFragment();
        orderItemFragment.setArguments(bundle);
        return (T) orderItemFragment;
    }

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    private OrderItemAdapter adapter;
    private GTurnPage gTurnPage;

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycler_view;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        initRecyclerView();
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound on the root made by the base class so that initRecyclerView can use
        // refreshView and recyclerView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initRecyclerView() {
        // A fragment made with the plain constructor has no arguments, and this line then throws
        // NullPointerException; getInstance always sets both keys.
        final String type = getArguments().getString(PARAMS_TYPE);
        final String status = getArguments().getString(PARAMS_STATUS);
        adapter = new OrderItemAdapter(getMContext(), this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, data, position) -> {
        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        // type and status are captured once here, so a fragment's filter never changes after
        // creation, and refresh and load-more make the same presenter call.
        refreshView.setOnMRefreshListener(view -> {
            getPresenter().getOrderList(gTurnPage, type, status);
        });
        recyclerView.setOnMLoadingMoreListener(view -> {
            getPresenter().getOrderList(gTurnPage, type, status);
        });
        refreshView.autoRefresh();
    }

    /**
     * Exposes the refresh view through the MRefreshViewAble interface to code that needs to
     * control the refresh indicator.
     */
    public MRefreshViewAble getMRefreshViewAble() {
        return refreshView;
    }

    /**
     * Starts a reload through autoRefresh, the same entry as the initial load in initRecyclerView.
     */
    public void onRefresh() {
        refreshView.autoRefresh();
    }

}
