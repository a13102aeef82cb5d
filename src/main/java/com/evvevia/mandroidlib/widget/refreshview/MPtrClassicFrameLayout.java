package com.evvevia.mandroidlib.widget.refreshview;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 下拉刷新布局：头部滚动的每一步放到下一帧执行（post 即 postOnAnimation），滚动按帧推进
 */
public class MPtrClassicFrameLayout extends PtrClassicFrameLayout {

    public MPtrClassicFrameLayout(Context context) {
        super(context);
    }

    public MPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean post(Runnable action) {
        postOnAnimation(action);
        return true;
    }
}
