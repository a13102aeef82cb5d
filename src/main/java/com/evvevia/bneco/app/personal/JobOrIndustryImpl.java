/*
 * Presenter for the job or industry picker. It loads the list for the given type into the adapter
 * and saves the chosen entry to the server. A successful save sets RESULT_OK with the chosen id
 * and name on the hosting activity and finishes it. For that reason the context has to be the
 * Activity itself.
 */
package com.evvevia.bneco.app.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evvevia.bneco.adapter.JobOrIndustryListAdapter;
import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.JobOrIndustryListModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewAble;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class JobOrIndustryImpl extends BasePresenter<JobOrIndustryView> implements JobOrIndustryPresenter {

    private UserAPI userAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        userAPI = new UserAPI(getMContext());
        // userAPI is assigned first, because the refresh this triggers ends up in getData, which
        // uses it.
        getView().onRefresh();
    }

    @Override
    public void save(int type, int jobOrIndustryId, String jobOrIndustryName) {
        // Any type other than TYPE_JOB is saved as an industry.
        if (type == JobOrIndustryActivity.TYPE_JOB) {
            userAPI.updateJob(jobOrIndustryId, new MHttpResponseImpl<StatusModel>() {
                @Override
                public void onSuccessResult(int statusCode, StatusModel model) {
                    handleSuccessResult(jobOrIndustryId, jobOrIndustryName);
                }
            });
        } else {
            userAPI.updateIndustry(jobOrIndustryId, new MHttpResponseImpl<StatusModel>() {
                @Override
                public void onSuccessResult(int statusCode, StatusModel model) {
                    handleSuccessResult(jobOrIndustryId, jobOrIndustryName);
                }
            });
        }
    }

    /**
     * The id goes in as a string under "callbackId" and the name under "callback". These are the
     * same keys MakeFriendsLabelActivity uses for its result.
     */
    private void handleSuccessResult(int id, String name) {
        Intent intent = new Intent();
        intent.putExtra("callbackId", String.valueOf(id));
        intent.putExtra("callback", name);
        ((Activity) getMContext()).setResult(Activity.RESULT_OK, intent);
        ((Activity) getMContext()).finish();
    }

    @Override
    public void getData(int type, String jobOrIndustryId, JobOrIndustryListAdapter adapter, MRefreshViewAble mRefreshViewAble) {
        // One response handler serves both list requests. It fills the adapter, marks the entry
        // matching jobOrIndustryId, and ends the refresh in onFinish.
        MHttpResponseImpl<JobOrIndustryListModel> mHttpResponse = new MHttpResponseImpl<JobOrIndustryListModel>() {
            @Override
            public void onSuccessResult(int statusCode, JobOrIndustryListModel jobListModel) {
                adapter.addItem(jobListModel.getList(), true);
                // Runs after the items are added, so the adapter can find the matching entry among
                // them.
                adapter.select(jobOrIndustryId);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mRefreshViewAble.refreshComplete();
            }
        };

        if (type == JobOrIndustryActivity.TYPE_JOB) {
            userAPI.getJobList(mHttpResponse);
        } else {
            userAPI.getIndustryList(mHttpResponse);
        }
    }
}
