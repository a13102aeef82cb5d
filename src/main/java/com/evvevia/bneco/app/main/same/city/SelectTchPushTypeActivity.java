/*
 * Offers the two fixed publish types and returns the picked one as an activity result. getData
 * builds the list locally, with no request, and marks the entry whose id equals the default id
 * passed in the intent. Tapping an entry puts its id, as a string, and its title in the result
 * with RESULT_OK and closes the screen.
 */
package com.evvevia.bneco.app.main.same.city;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.SelectTchPushTypeAdapter;
import com.evvevia.bneco.base.BaseActivity;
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
 * 同城发布类型：通知、问答，选择一个传出去
 */
public class SelectTchPushTypeActivity extends BaseActivity {
    /**
     * Read as a string and turned into an int. For example, "2" preselects the second entry, and a
     * value matching neither id leaves both entries unselected.
     */
    public static final String PARAMS_OPTION_DEFAULT_ID = "params_option_default_id";
    public static final String CALLBACK_ID = "callback_id";
    public static final String CALLBACK_TITLE = "callback_title";

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    private SelectTchPushTypeAdapter adapter;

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
        setHeaderTitle("选择类型");
        ButterKnife.bind(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new SelectTchPushTypeAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, data, position) -> {
            ItemModel model = (ItemModel) data;
            Intent intent = new Intent();
            // Sent as a string, matching how the default id arrives, so the caller can pass it
            // straight back in on the next launch.
            intent.putExtra(CALLBACK_ID, String.valueOf(model.getId()));
            intent.putExtra(CALLBACK_TITLE, model.getTitle());
            setResult(RESULT_OK, intent);
            finish();
        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        // 发布类型为本地固定数据，下拉刷新直接结束
        refreshView.setOnMRefreshListener(view -> refreshView.refreshComplete());
        getData();
    }

    private void getData() {
        // 与同城详情里的类型一致：1通知 2问答
        int[] ids = new int[]{1, 2};
        String[] titles = new String[]{"通知", "问答"};
        int defaultId = MNumberUtil.convertToint(getIntent().getStringExtra(PARAMS_OPTION_DEFAULT_ID));
        List<ItemModel> list = new ArrayList<>();
        // ids and titles are parallel arrays walked by ids.length, so both must stay the same
        // length.
        for (int i = 0; i < ids.length; i++) {
            ItemModel itemModel = new ItemModel();
            itemModel.setId(ids[i]);
            itemModel.setTitle(titles[i]);
            // Only the entry whose id equals defaultId is selected. With defaultId 1, "通知" is
            // marked and "问答" is not.
            itemModel.setSelect(defaultId == ids[i]);
            list.add(itemModel);
        }
        adapter.addItem(list);
        adapter.notifyDataSetChanged();
    }
}
