/*
 * Activity that shows one fragment, named by class in an intent extra, inside
 * R.id.mFragmentContainer under the default header. The fragment's arguments are the bundle
 * MIntentUtil.copyIntentBundle builds from the intent, and the title extra is passed to both the
 * header and setMAnalyticsPageName.
 */
package com.evvevia.mandroidlib.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.fragment.MFragmentManager;
import com.evvevia.mutils.MFragmentFactoryUtil;
import com.evvevia.mutils.MIntentUtil;
import com.mrmo.mandroidlib.R;

/**
 * 通用 Fragment 容器: 显示参数 PARAMS_M_FRAGMENT_CLAZZ_NAME 指定的 Fragment,
 * Intent 的参数作为 Fragment 的 arguments
 */
public class MFragmentContainActivity extends MPresenterActivity {

    /** 头部标题 **/
    public static final String PARAMS_M_HEADER_TITLE = "params_m_header_title";
    /** fragment 的全类名 **/
    public static final String PARAMS_M_FRAGMENT_CLAZZ_NAME = "params_m_fragment_clazz_name";

    private MFragmentManager mFragmentManager;

    @Override
    protected MManagerAble getDevManager() {
        // Returns no developer manager, so MPresenterActivity skips that step.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_activity_fragment_contain;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra(PARAMS_M_HEADER_TITLE);
        headerViewAble.setTitle(title);
        setMAnalyticsPageName(title);
        mFragmentManager = new MFragmentManager(this);
        // On recreation the fragment manager restores the fragment it already holds. The fragment
        // is therefore added only on first creation, so no second copy appears.
        if (savedInstanceState == null) {
            String fragmentClazzName = getIntent().getStringExtra(PARAMS_M_FRAGMENT_CLAZZ_NAME);
            Fragment fragment = MFragmentFactoryUtil.getFragment(fragmentClazzName);
            fragment.setArguments(MIntentUtil.copyIntentBundle(getIntent()));
            mFragmentManager.addFragment(R.id.mFragmentContainer, fragment);
        }
    }
}
