/*
 * Operations the job or industry picker asks of its presenter: loading the list for a type and
 * saving the chosen entry.
 */
package com.evvevia.bneco.app.personal;

import com.evvevia.bneco.adapter.JobOrIndustryListAdapter;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewAble;

public interface JobOrIndustryPresenter {
    void save(int type, int jobOrIndustryId, String jobOrIndustryName);

    void getData(int type, String jobOrIndustryId, JobOrIndustryListAdapter adapter, MRefreshViewAble mRefreshViewAble);
}
