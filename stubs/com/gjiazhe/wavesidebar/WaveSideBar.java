// Replaces com.gjiazhe.wavesidebar.WaveSideBar (gjiazhe/WaveSideBar): a small replacement written from the app's calls.
// Draws the index items in a column at the right edge; touching or dragging along it reports the item under the finger.
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class WaveSideBar extends View {

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    private String[] indexItems = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectIndexItemListener listener;
    private int currentIndex = -1;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    /**
     * Unlike WaveSideBar, this stub reads none of its sidebar_ XML attributes; text size and
     * colours are fixed.
     */
    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndexItems(String... indexItems) {
        this.indexItems = indexItems;
        currentIndex = -1;
        requestLayout();
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return Math.min(paint.getFontSpacing() * 1.2f, (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) Math.max(1, indexItems.length));
    }

    private float barWidth() {
        float width = 0;
        for (String item : indexItems) width = Math.max(width, paint.measureText(item));
        return width + paint.getTextSize();
    }

    private float top() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - itemHeight() * indexItems.length) / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) barWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (paint.getFontSpacing() * 1.2f * indexItems.length) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /**
     * Only plain text is drawn, with the touched item bold and orange; the wave offset that
     * WaveSideBar draws around the finger is absent here.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float x = getWidth() - getPaddingRight() - barWidth() / 2;
        float y = top();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexItems.length; i++) {
            paint.setColor(i == currentIndex ? Color.parseColor("#ff7800") : Color.parseColor("#969696"));
            paint.setFakeBoldText(i == currentIndex);
            canvas.drawText(indexItems[i], x, y + itemHeight * i + (itemHeight - fm.ascent - fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getX() < getWidth() - getPaddingRight() - barWidth()) {
            return false; // touches left of the bar go to the views below
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) ((event.getY() - top()) / itemHeight());
                index = Math.max(0, Math.min(indexItems.length - 1, index));
                if (index != currentIndex) {
                    currentIndex = index;
                    invalidate();
                    if (listener != null) listener.onSelectIndexItem(indexItems[index]);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentIndex = -1;
                invalidate();
                return true;
        }
        return true;
    }
}
