// Replaces com.mcxtzhang.lib.AnimShopButton (mcxtzhang/AnimShopButton): a small replacement written from the app's calls.
// A "−  count  +" row: "+" adds one up to the max count, "−" removes one down to 0 (at 0 only "+" shows);
// each press is reported to the IOnAddDelListener.
package com.mcxtzhang.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lays out a hollow minus circle, a count label and a filled plus circle. Each click moves the
 * count between 0 and the max count, refreshes through update, then tells the listener; at either
 * bound it reports a fail type instead.
 */
public class AnimShopButton extends LinearLayout {

    private static final int COLOR = Color.parseColor("#ff7800");
    private final TextView minusView, countView, plusView;
    private int count;
    private int maxCount = Integer.MAX_VALUE;
    private IOnAddDelListener onAddDelListener;

    public AnimShopButton(Context context) {
        this(context, null);
    }

    public AnimShopButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (22 * getResources().getDisplayMetrics().density);
        minusView = circle("−", false);
        countView = new TextView(context);
        countView.setGravity(Gravity.CENTER);
        countView.setMinWidth(size * 3 / 2);
        countView.setTextColor(Color.parseColor("#333333"));
        plusView = circle("+", true);
        addView(minusView, new LayoutParams(size, size));
        addView(countView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(plusView, new LayoutParams(size, size));
        minusView.setOnClickListener(v -> onDelClick());
        plusView.setOnClickListener(v -> onAddClick());
        update();
    }

    private TextView circle(String text, boolean filled) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(filled ? COLOR : Color.TRANSPARENT);
        bg.setStroke((int) getResources().getDisplayMetrics().density, COLOR);
        tv.setBackground(bg);
        tv.setTextColor(filled ? Color.WHITE : COLOR);
        return tv;
    }

    public AnimShopButton setCount(int count) {
        this.count = Math.max(0, count);
        update();
        return this;
    }

    public AnimShopButton setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public AnimShopButton setOnAddDelListener(IOnAddDelListener listener) {
        this.onAddDelListener = listener;
        return this;
    }

    private void onAddClick() {
        if (count >= maxCount) {
            if (onAddDelListener != null) onAddDelListener.onAddFailed(count, IOnAddDelListener.FailType.COUNT_MAX);
            return;
        }
        count++;
        update();
        if (onAddDelListener != null) onAddDelListener.onAddSuccess(count);
    }

    private void onDelClick() {
        if (count <= 0) {
            if (onAddDelListener != null) onAddDelListener.onDelFaild(count, IOnAddDelListener.FailType.COUNT_MIN);
            return;
        }
        count--;
        update();
        if (onAddDelListener != null) onAddDelListener.onDelSuccess(count);
    }

    private void update() {
        // Unlike the animated library widget, minus and count switch visibility at once. INVISIBLE
        // keeps their space, so plus never moves.
        int visibility = count > 0 ? View.VISIBLE : View.INVISIBLE;
        minusView.setVisibility(visibility);
        countView.setVisibility(visibility);
        countView.setText(String.valueOf(count));
    }
}
