/*
 * A generic host screen that builds a fragment from the class name passed in the launching Intent
 * and shows it in one container. onCreateM reads the header title and style from the Intent, finds
 * the container, then calls initFragment. initFragment depends on that order, because it reads the
 * container id. The whole Intent bundle is copied to the fragment as its arguments, so keys the
 * caller put in the Intent reach the fragment unchanged.
 */
package com.evvevia.bneco.app.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.app.activity.MFragmentContainActivity;
import com.evvevia.mandroidlib.common.fragment.MFragmentManager;
import com.evvevia.mutils.MFragmentFactoryUtil;
import com.evvevia.mutils.MIntentUtil;

/**
 * app 通用 fragment 容器
 */
public class GFragmentContainActivity extends BaseActivity {
    private static final String TAG = MFragmentContainActivity.class.getSimpleName();
    /**头部标题**/
    public static final String PARAMS_M_HEADER_TITLE = "params_m_header_title";
    /**fragment 的全类名**/
    public static final String PARAMS_M_FRAGMENT_CLAZZ_NAME = "params_m_fragment_clazz_name";
    /**
     * Optional header style key. An absent extra gives 0, which leaves the default header; only
     * STYLE_THEME switches it.
     */
    public static final String PARAMS_M_INT_STYLE = "params_m_int_style";
    public static final int STYLE_THEME = 1;

    private FrameLayout fragmentContain;
    private MFragmentManager mFragmentManager;

    @Override
    protected MManagerAble getDevManager() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_activity_fragment_contain;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra(PARAMS_M_HEADER_TITLE);
        setHeaderTitle(title);
        int style = getIntent().getIntExtra(PARAMS_M_INT_STYLE, 0);
        if (style == STYLE_THEME) {
            setHeaderViewThemeStyle();
        }
        // Must be set before initFragment, which reads this view's id through
        // getFragmentContainId.
        fragmentContain = (FrameLayout) findViewById(R.id.mFragmentContainer);
        mFragmentManager = new MFragmentManager(this);
        initFragment();
    }

    /**
     * Protected, so a subclass can place the fragment in a different container.
     */
    protected int getFragmentContainId() {
        return fragmentContain.getId();
    }

    private void initFragment() {
        String fragmentClazzName = getIntent().getStringExtra(PARAMS_M_FRAGMENT_CLAZZ_NAME);
        // The fragment is created from the full class name given under
        // PARAMS_M_FRAGMENT_CLAZZ_NAME.
        Fragment fragment = MFragmentFactoryUtil.getFragment(fragmentClazzName);
        mFragmentManager.addFragment(getFragmentContainId(), fragment);
        // Arguments are a copy of every Intent extra, including the title, style and class-name
        // keys.
        fragment.setArguments(MIntentUtil.copyIntentBundle(getIntent()));
    }
}
