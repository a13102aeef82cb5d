/*
 * Fragment for the community tab that only supplies the fragment_bbs layout to BaseFragment, with
 * BbsImpl as its presenter type.
 */
package com.evvevia.bneco.app.main.bbs;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseFragment;

/**
 *社区
 *
 */

public class BbsFragment extends BaseFragment<BbsImpl> implements BbsView {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bbs;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {

    }

}
