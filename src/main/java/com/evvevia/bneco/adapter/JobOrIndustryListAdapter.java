/*
 * Lists jobs or industries and marks one by id, shown through the title's selected state. An id
 * string from outside is converted to int and matched against each item's numeric id. Every flag
 * is cleared first, so at most one row is marked.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.JobOrIndustryListModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MNumberUtil;

public class JobOrIndustryListAdapter extends BaseRecyclerViewAdapter<JobOrIndustryListModel.ListBean> {
    public JobOrIndustryListAdapter(Context context) {
        super(context, R.layout.item_job_list);
    }

    @Override
    protected void convert(BaseViewHolder mViewHolder, JobOrIndustryListModel.ListBean model) {
        mViewHolder.setText(R.id.tvTitle,model.getName());
        TextView tvTitle = mViewHolder.getView(R.id.tvTitle);
        tvTitle.setSelected(model.isSelect());
    }

    private void cancelAll(){
        for (JobOrIndustryListModel.ListBean item :list){
            item.setSelect(false);
        }
    }

    /**
     * An empty id string is ignored entirely, so the previous selection stays.
     */
    public void select(String industryId) {
        if(!MStringUtil.isEmpty(industryId)){
            select(MNumberUtil.convertToint(industryId));
        }
    }
    private void select(int industryId) {
        cancelAll();
        // An id of zero or below leaves every item unmarked.
        if(industryId>0){
            for (JobOrIndustryListModel.ListBean item :list){
                // The loop stops at the first matching id, so any later duplicate stays unmarked.
                if(item.getId()==industryId){
                    item.setSelect(true);
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }
}
