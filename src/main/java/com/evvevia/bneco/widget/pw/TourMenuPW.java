/*
 * Reuses the goods-detail menu for travel pages, turning its third entry into a feedback item
 * whose click closes the popup and opens the advice screen.
 */
package com.evvevia.bneco.widget.pw;

import android.content.Context;
import android.view.View;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;

/**
 * 旅游 点击 菜单 相对应的 pop
 */
public class TourMenuPW extends GoodsDetailMenuPW {

    public TourMenuPW(Context context) {
        super(context);
        setMenuThree(R.mipmap.tour_feedback, "反馈", new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                navigator.toAdvice();
            }
        });
    }
}
