// Replaces q.rorbin.badgeview.QBadgeView (qstumn/BadgeView): a small replacement written from the app's calls.
// bindTarget wraps the target in a container of the same size and place, with this view drawn over it;
// the number is drawn in a filled circle at the target's top right corner.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

public class QBadgeView extends View implements Badge {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String badgeText;

    public QBadgeView(Context context) {
        this(context, null);
    }

    public QBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        badgeText = badgeNum < 0 ? "" : badgeNum == 0 ? null : badgeNum > 99 ? "99+" : String.valueOf(badgeNum);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        ViewParent parent = targetView.getParent();
        if (!(parent instanceof ViewGroup)) throw new IllegalStateException("targetView must have a parent");
        if (parent instanceof BadgeContainer) {
            ((BadgeContainer) parent).addView(this);
        } else {
            ViewGroup targetParent = (ViewGroup) parent;
            int index = targetParent.indexOfChild(targetView);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            targetParent.removeView(targetView);
            BadgeContainer container = new BadgeContainer(getContext());
            if (targetParent instanceof RelativeLayout) container.setId(targetView.getId());
            targetParent.addView(container, index, params);
            container.addView(targetView);
            container.addView(this);
        }
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeText == null) return;
        float density = getResources().getDisplayMetrics().density;
        boolean dot = badgeText.isEmpty();
        float h = dot ? 8 * density : textPaint.getTextSize() + 4 * density;
        float w = dot ? h : Math.max(h, textPaint.measureText(badgeText) + 8 * density);
        // The badge is always drawn at the top right corner, while QBadgeView can also be placed
        // by setBadgeGravity and moved by gravity offsets, neither of which this stub has.
        float right = getWidth() - density, top = density;
        canvas.drawRoundRect(right - w, top, right, top + h, h / 2, h / 2, backgroundPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(badgeText, right - w / 2, top + h / 2 - (fm.ascent + fm.descent) / 2, textPaint);
    }

    /** Holds the target and its badge; takes the target's size. */
    private static class BadgeContainer extends ViewGroup {

        BadgeContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            View target = null;
            for (int i = 0; i < getChildCount(); i++) {
                if (!(getChildAt(i) instanceof QBadgeView)) target = getChildAt(i);
            }
            if (target == null) {
                setMeasuredDimension(0, 0);
                return;
            }
            target.measure(widthMeasureSpec, heightMeasureSpec);
            int w = target.getMeasuredWidth(), h = target.getMeasuredHeight();
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof QBadgeView) {
                    getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                }
            }
            setMeasuredDimension(w, h);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }
}
