/*
 * Fragment that shows the fragment_public_benefit layout with PublicBenefitImpl as its presenter.
 * It does no work of its own once the activity is created.
 */
package com.evvevia.bneco.app.main.publicBenefit;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseFragment;

public class PublicBenefitFragment extends BaseFragment<PublicBenefitImpl> implements PublicBenefitView {
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_public_benefit;
    }
    
    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        
    }
}
