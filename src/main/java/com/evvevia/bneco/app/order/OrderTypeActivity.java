/*
 * Shows a fixed list of five order categories and opens the order list for the one tapped.
 * onCreateM binds the views first. initRecyclerView then wires the adapter, the click handler and
 * the refresh listener, and fills the adapter through setData. The Navigator is created after
 * that, but only the click callback uses it, so it exists before any tap can arrive.
 * Pull-to-refresh loads nothing new and just ends the refresh.
 */
package com.evvevia.bneco.app.order;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.OrderTypeAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.model.ItemModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mutils.MNumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单分类
 */
public class OrderTypeActivity extends BaseActivity {

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    private OrderTypeAdapter adapter;
    private Navigator navigator;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycler_view;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("分类订单");
        // Must run before initRecyclerView, which uses the bound refreshView and recyclerView
        // fields.
        ButterKnife.bind(this);
        initRecyclerView();
        navigator = new Navigator(getMContext());
    }

    //初始化recyclerView
    private void initRecyclerView() {
        adapter = new OrderTypeAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, data, position) -> {
            ItemModel model = (ItemModel) data;
            // The category's numeric id is passed as the type string, e.g. id 4 becomes "4".
            String type = String.valueOf(model.getId());
            // Every category passes the same status "-1" to the order list.
            String status = "-1";
            navigator.toOrderList(type, status);
        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        // The list is built locally and never reloaded, so a refresh only completes the pull
        // animation.
        refreshView.setOnMRefreshListener(view -> refreshView.refreshComplete());
        setData();
    }

    //设置数据
    private void setData() {
        String[] titles = new String[]{"配送", "预约到店", "预约上门", "到店兑换", "预约到店订座"};
        int[] icons = new int[]{R.mipmap.order_type_post, R.mipmap.order_type_booking_shop, R.mipmap.order_type_booking_door,
                R.mipmap.order_type_change, R.mipmap.order_type_booking_seats};
        // titles, icons and ids are matched by index, and the loop runs to titles.length, so all
        // three arrays must stay the same length and order. Ids are not in display order: the
        // second entry 预约到店 gets id 4 and the third gets 2.
        String[] ids = new String[]{"1", "4", "2", "3", "5"};
        List<ItemModel> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            ItemModel model = new ItemModel();
            model.setTitle(titles[i]);
            model.setColorId(icons[i]);
            model.setId(MNumberUtil.convertToint(ids[i]));
            list.add(model);
        }
        adapter.addItem(list, true);
    }
}
