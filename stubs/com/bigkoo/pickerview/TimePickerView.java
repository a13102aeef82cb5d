// Replaces com.bigkoo.pickerview.TimePickerView (Android-PickerView): a small replacement written from the app's calls.
// A bottom dialog with one wheel per shown field (year, month, day, hour, minute, second) kept inside the range;
// "确定" hands the chosen time to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] MAX = {2100, 11, 31, 23, 59, 59};
    private static final int[] MIN = {1900, 0, 1, 0, 0, 0};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar start, end;
    private final boolean[] type;
    private final int[] values = new int[6];
    private final NumberPicker[] wheels = new NumberPicker[6];
    private Dialog dialog;

    private TimePickerView(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        start = builder.start;
        end = builder.end;
        type = builder.type;
        setDate(Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        for (int i = 0; i < 6; i++) values[i] = date.get(FIELDS[i]);
        refresh();
    }

    public void show() {
        if (dialog == null) dialog = createDialog();
        refresh();
        dialog.show();
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button("取消");
        cancel.setOnClickListener(v -> d.dismiss());
        TextView submit = button("确定");
        submit.setOnClickListener(v -> {
            d.dismiss();
            if (listener != null) listener.onTimeSelect(getTime(), null);
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setWrapSelectorWheel(false);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (i == 1) wheel.setFormatter(value -> String.format(Locale.getDefault(), "%02d", value + 1));
            else if (i > 1) wheel.setFormatter(value -> String.format(Locale.getDefault(), "%02d", value));
            final int column = i;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                values[column] = newVal;
                refresh();
            });
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            int visibility = type[i] ? View.VISIBLE : View.GONE;
            wheel.setVisibility(visibility);
            label.setVisibility(visibility);
            wheels[i] = wheel;
            row.addView(wheel);
            row.addView(label);
        }
        root.addView(row);
        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private TextView button(String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#057dff"));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /** Keeps every field inside the range, column by column from the year down, and updates the wheels. */
    private void refresh() {
        boolean atStart = start != null, atEnd = end != null;
        for (int i = 0; i < 6; i++) {
            int max = MAX[i];
            if (i == 2) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(values[0], values[1], 1);
                max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
            int min = atStart ? start.get(FIELDS[i]) : MIN[i];
            if (atEnd) max = Math.min(max, end.get(FIELDS[i]));
            values[i] = Math.max(min, Math.min(max, values[i]));
            atStart = atStart && values[i] == min;
            atEnd = atEnd && values[i] == max;
            NumberPicker wheel = wheels[i];
            if (wheel != null) {
                wheel.setMinValue(Math.min(min, wheel.getMaxValue()));
                wheel.setMaxValue(max);
                wheel.setMinValue(min);
                wheel.setValue(values[i]);
            }
        }
    }

    private Date getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        return c.getTime();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar start, end;
        private boolean[] type = {true, true, true, true, true, true};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.start = startDate;
            this.end = endDate;
            return this;
        }

        /** Which of year, month, day, hour, minute, second have a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
