/*
 * Presenter for BbsView on BaseFrgmtPresenter; its activity-created hook is empty, so it adds no
 * behavior.
 */
package com.evvevia.bneco.app.main.bbs;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvevia.bneco.base.BaseFrgmtPresenter;

public class BbsImpl extends BaseFrgmtPresenter<BbsView>
                     implements BbsPresenter{

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

    }

}
