/*
 * Screen that lists either jobs or industries, chosen by the PARAMS_INT_TYPE extra, and lets the
 * user pick one. Loading and saving go through JobOrIndustryImpl. The refresh listener asks it to
 * fetch the list for the type and highlight the id passed in PARAMS_OPTION_JOB_OR_INDUSTRY_ID.
 * Tapping an item asks it to save that choice; after the save, the presenter sets the result and
 * closes this activity.
 */
package com.evvevia.bneco.app.personal;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.JobOrIndustryListAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.JobOrIndustryListModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;

public class JobOrIndustryActivity extends BaseActivity<JobOrIndustryImpl> implements JobOrIndustryView {

    /**
     * Values for PARAMS_INT_TYPE; a missing extra falls back to TYPE_JOB.
     */
    public static final int TYPE_JOB = 0;
    public static final int TYPE_INDUSTRY = 1;
    public static final String PARAMS_INT_TYPE = "params_int_type";

    /**
     * Extra carrying the currently chosen id as a string, which the adapter marks once the list
     * loads.
     */
    public static final String PARAMS_OPTION_JOB_OR_INDUSTRY_ID = "params_option_job_or_industry_id";

    private JobOrIndustryListAdapter adapter;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;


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
        setHeaderTitle("填写行业");
        ButterKnife.bind(this);

        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new JobOrIndustryListAdapter(getMContext());
        recyclerView.setAdapter(adapter);

        // Read once here and captured by both listeners, so every refresh and save uses the type
        // and id the activity was started with.
        String id = getIntent().getStringExtra(PARAMS_OPTION_JOB_OR_INDUSTRY_ID);
        int type = getIntent().getIntExtra(PARAMS_INT_TYPE, TYPE_JOB);

        adapter.setOnItemClickListener((v, data, position) -> {
            JobOrIndustryListModel.ListBean model = (JobOrIndustryListModel.ListBean) data;
            getPresenter().save(type, model.getId(), model.getName());
        });

        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> getPresenter().getData(type, id, adapter, refreshView));
    }

    @Override
    public void onRefresh() {
        refreshView.autoRefresh();
    }
}
