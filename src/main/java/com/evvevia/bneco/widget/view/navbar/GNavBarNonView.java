/*
 * An empty vertical LinearLayout that satisfies INavBarPopupView for a nav bar entry without popup
 * content. It stores a height and a listener but never adds children or calls the listener.
 */
package com.evvevia.bneco.widget.view.navbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evvevia.mutils.MUnitConversionUtil;
import com.mrmo.mnavbarviewlib.impl.INavBarPopupView;
import com.mrmo.mnavbarviewlib.impl.NavBarPopupSelectListener;

public class GNavBarNonView extends LinearLayout implements INavBarPopupView {

    /**
     * -2 is the same value as ViewGroup.LayoutParams.WRAP_CONTENT, and it is kept until
     * setNavBarPopupViewHeight replaces it.
     */
    private int navBarPopupViewHeight = -2;
    private NavBarPopupSelectListener navBarPopupSelectListener;

    public GNavBarNonView(Context context) {
        super(context);
        init();
    }

    public GNavBarNonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void setNavBarPopupViewHeight(int navBarPopupViewHeight) {
        this.navBarPopupViewHeight = navBarPopupViewHeight;
    }

    @Override
    public int getNavBarPopupViewHeight() {
        // The reported height is the stored value plus 45dp converted to pixels. With the default
        // -2, that is 2 pixels less than 45dp.
        return this.navBarPopupViewHeight + MUnitConversionUtil.dpToPx(getContext(), 45);
    }

    @Override
    public void setOnNavBarPopupSelectListener(NavBarPopupSelectListener listener) {
        this.navBarPopupSelectListener = listener;
    }
}
