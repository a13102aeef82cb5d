// Replaces com.xiaosu.VerticalRollingTextView (xiaosu/VerticalRollingTextView): a small replacement written from the app's calls.
// Shows the adapter's items one at a time; while running, every 3 s the current line rolls up and the next rolls in.
// A tap reports the index of the line shown.
package com.xiaosu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class VerticalRollingTextView extends TextView {

    public interface OnItemClickListener {
        void onItemClick(VerticalRollingTextView view, int index);
    }

    private static final long INTERVAL = 3000, ROLL_DURATION = 300;
    private DataSetAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private int currentIndex;
    private boolean running;

    private final Runnable rollNext = new Runnable() {
        @Override
        public void run() {
            if (!running || adapter == null || adapter.getItemCount() < 2) return;
            animate().translationY(-getHeight()).alpha(0f).setDuration(ROLL_DURATION).withEndAction(() -> {
                currentIndex = (currentIndex + 1) % adapter.getItemCount();
                setText(adapter.getText(currentIndex));
                setTranslationY(getHeight());
                animate().translationY(0).alpha(1f).setDuration(ROLL_DURATION).start();
            }).start();
            postDelayed(this, INTERVAL);
        }
    };

    public VerticalRollingTextView(Context context) {
        this(context, null);
    }

    public VerticalRollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setOnClickListener(v -> {
            if (onItemClickListener != null && adapter != null && currentIndex < adapter.getItemCount()) {
                onItemClickListener.onItemClick(this, currentIndex);
            }
        });
    }

    public void setDataSetAdapter(DataSetAdapter adapter) {
        this.adapter = adapter;
        currentIndex = 0;
        setText(adapter.getItemCount() > 0 ? adapter.getText(0) : "");
        if (running) {
            removeCallbacks(rollNext);
            postDelayed(rollNext, INTERVAL);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Starts rolling. */
    public void run() {
        running = true;
        removeCallbacks(rollNext);
        postDelayed(rollNext, INTERVAL);
    }

    /** Stops rolling. */
    public void stop() {
        running = false;
        removeCallbacks(rollNext);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(rollNext);
    }
}
