/*
 * Quantity stepper built in code: a minus TextView, a numeric EditText and a plus TextView in a
 * bordered horizontal row. The EditText's text is the only store of the count. getCountInt parses
 * it, and every setter clamps through limit to [minCount, maxCount]. Button taps and typed edits
 * notify the listener through setCountAndNotify or the TextWatcher. setCount raises isSetting, so
 * the watcher ignores its own setText and nothing is reported. updateButtons runs after each
 * change and disables and greys a button once its bound is reached.
 */
package com.evvevia.mcountview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量选择: 减号、数量、加号; 数量限制在 [minCount, maxCount]
 */
public class MCountView extends LinearLayout {

    /**
     * 数量变化回调
     */
    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }

    private TextView tvSub;
    private EditText edtCount;
    private TextView tvAdd;

    private int minCount = 0;
    private int maxCount = Integer.MAX_VALUE;
    private OnTextChangedListener onTextChangedListener;
    /**
     * True only while setCount writes the text, so afterTextChanged skips that change instead of
     * clamping it again and notifying.
     */
    private boolean isSetting = false;

    public MCountView(Context context) {
        super(context);
        init();
    }

    public MCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = dp(28);

        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        // The stroke is at least 1px: at density 3.0, dp(1) is 3, giving 3/2+1 = 2px; at density
        // 1.0 it gives 0+1 = 1px.
        border.setStroke(dp(1) / 2 + 1, 0xFFE6E6E6);
        setBackgroundDrawable(border);

        tvSub = createButton("-");
        addView(tvSub, new LayoutParams(size, size));

        edtCount = new EditText(getContext());
        edtCount.setBackgroundColor(Color.TRANSPARENT);
        edtCount.setGravity(Gravity.CENTER);
        edtCount.setPadding(0, 0, 0, 0);
        edtCount.setTextSize(13);
        edtCount.setTextColor(0xFF333333);
        edtCount.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtCount.setSingleLine(true);
        // Starts at minCount, which is still 0 here, since setMinCount can only be called after
        // construction.
        edtCount.setText(String.valueOf(minCount));
        addView(edtCount, new LayoutParams(dp(40), size));

        tvAdd = createButton("+");
        addView(tvAdd, new LayoutParams(size, size));

        // Both buttons step from the parsed text, so an empty or non-numeric field counts as 0;
        // with min 1 and an empty field, minus gives limit(-1) = 1.
        tvSub.setOnClickListener(v -> setCountAndNotify(getCountInt() - 1));
        tvAdd.setOnClickListener(v -> setCountAndNotify(getCountInt() + 1));

        edtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is left alone so the user can clear the field while typing; until new
                // digits arrive, the count reads as 0.
                if (isSetting || s.length() == 0) {
                    return;
                }
                int count = parse(s.toString());
                int limited = limit(count);
                // Out-of-range input is replaced: typing 150 with max 99 rewrites the field to 99
                // and notifies once through setCountAndNotify. In-range input notifies directly.
                if (limited != count) {
                    setCountAndNotify(limited);
                } else {
                    updateButtons();
                    notifyChanged();
                }
            }
        });
        // Keyboard entry is off by default, so the count changes only through the buttons until
        // isOpenKeyboard(true) is called.
        isOpenKeyboard(false);
        updateButtons();
    }

    private TextView createButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setTextColor(0xFF333333);
        return button;
    }

    private int dp(float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel; 28dp at density 2.75 is 77.0 +
        // 0.5, which truncates to 77.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static int parse(String text) {
        try {
            // Text that cannot be parsed, including numbers beyond the int range, reads as 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private int limit(int count) {
        // Clamps into [minCount, maxCount]; when minCount is above maxCount, for example after
        // setMinCount raises the minimum past the maximum, every value clamps to minCount.
        return Math.max(minCount, Math.min(maxCount, count));
    }

    private void setCountAndNotify(int count) {
        int limited = limit(count);
        // Also notifies when the field was empty: an empty field parses as 0 and would otherwise
        // look unchanged when the clamped value is 0.
        boolean isChanged = limited != getCountInt() || edtCount.length() == 0;
        setCount(limited);
        if (isChanged) {
            notifyChanged();
        }
    }

    private void notifyChanged() {
        if (onTextChangedListener != null) {
            onTextChangedListener.onTextChanged(getCount());
        }
    }

    private void updateButtons() {
        int count = getCountInt();
        tvSub.setEnabled(count > minCount);
        tvSub.setTextColor(count > minCount ? 0xFF333333 : 0xFFCCCCCC);
        tvAdd.setEnabled(count < maxCount);
        tvAdd.setTextColor(count < maxCount ? 0xFF333333 : 0xFFCCCCCC);
    }

    /**
     * 设置数量(不回调 OnTextChangedListener)
     */
    public void setCount(int count) {
        isSetting = true;
        edtCount.setText(String.valueOf(limit(count)));
        // Moves the cursor to the end after the text is replaced.
        edtCount.setSelection(edtCount.length());
        isSetting = false;
        updateButtons();
    }

    public String getCount() {
        return String.valueOf(getCountInt());
    }

    public int getCountInt() {
        return parse(edtCount.getText().toString());
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
        // A higher minimum pulls a lower current count up to it through setCount, so the listener
        // is not notified.
        if (getCountInt() < minCount) {
            setCount(minCount);
        }
        updateButtons();
    }

    public void setMaxCount(int maxCount) {
        // A maximum below minCount is raised to minCount; with min 1, setMaxCount(0) gives a max
        // of 1.
        this.maxCount = Math.max(maxCount, minCount);
        if (getCountInt() > this.maxCount) {
            setCount(this.maxCount);
        }
        updateButtons();
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.onTextChangedListener = listener;
    }

    /**
     * 去掉数量变化回调(列表复用时先调用)
     */
    public void removeListener() {
        this.onTextChangedListener = null;
    }

    /**
     * 是否允许用键盘直接输入数量
     */
    public void isOpenKeyboard(boolean isOpen) {
        // Without focus the field cannot be typed into, so the TextWatcher sees only changes made
        // in code.
        edtCount.setFocusable(isOpen);
        edtCount.setFocusableInTouchMode(isOpen);
        edtCount.setCursorVisible(isOpen);
    }
}
