/*
 * Presenter for the public benefit fragment. Its activity-created hook is empty, so it holds no
 * state and loads nothing.
 */
package com.evvevia.bneco.app.main.publicBenefit;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvevia.bneco.base.BaseFrgmtPresenter;

public class PublicBenefitImpl extends BaseFrgmtPresenter<PublicBenefitView> implements PublicBenefitPresenter {
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        
    }
}
