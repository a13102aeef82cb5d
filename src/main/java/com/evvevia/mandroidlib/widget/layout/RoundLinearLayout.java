/*
 * LinearLayout that clips its children's drawing to a rounded rectangle whose radius is given in
 * pixels; a radius of zero or less draws them unclipped.
 */
package com.evvevia.mandroidlib.widget.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 圆角 LinearLayout: 按圆角裁剪子 view
 */
public class RoundLinearLayout extends LinearLayout {

    /**
     * Reused on every draw, so dispatchDraw allocates nothing per frame.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float radius = 0;

    public RoundLinearLayout(Context context) {
        super(context);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置圆角半径(px)
     */
    public void setRectAdius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (radius > 0) {
            // Rebuilt on each draw from the current size, so the clip follows resizes without any
            // other hook.
            rect.set(0, 0, getWidth(), getHeight());
            path.reset();
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
            // save and restoreToCount limit the clip to the children; the layout's own background
            // is drawn before dispatchDraw and is not clipped.
            int save = canvas.save();
            canvas.clipPath(path);
            super.dispatchDraw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.dispatchDraw(canvas);
        }
    }
}
