// Replaces cn.qqtheme.framework.picker.DatePicker (AndroidPicker): a small replacement written from the app's calls.
// A bottom dialog with year/month/day wheels kept inside the range; each turn of a wheel is reported to the
// OnWheelListener, "确定" hands the date (month and day two digits) to the OnYearMonthDayPickListener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker {

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private static final String[] LABELS = {"年", "月", "日"};

    private final Activity activity;
    private int[] rangeStart = {1970, 1, 1};
    private int[] rangeEnd = {2050, 12, 31};
    private final int[] values = new int[3];
    private final int[] mins = new int[3];
    private final NumberPicker[] wheels = new NumberPicker[3];
    private OnDatePickListener onDatePickListener;
    private OnWheelListener onWheelListener;
    private CharSequence titleText = "";
    private TextView titleView;
    private int topPadding;
    private Dialog dialog;

    public DatePicker(Activity activity) {
        this.activity = activity;
        Calendar now = Calendar.getInstance();
        setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    /** Space above the wheels, in dp. */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setRangeStart(int year, int month, int day) {
        rangeStart = new int[]{year, month, day};
    }

    public void setRangeEnd(int year, int month, int day) {
        rangeEnd = new int[]{year, month, day};
    }

    public void setSelectedItem(int year, int month, int day) {
        values[0] = year;
        values[1] = month;
        values[2] = day;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        this.onWheelListener = listener;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        if (titleView != null) titleView.setText(titleText);
    }

    public String getSelectedYear() {
        return String.valueOf(values[0]);
    }

    public String getSelectedMonth() {
        return fillZero(values[1]);
    }

    public String getSelectedDay() {
        return fillZero(values[2]);
    }

    public void show() {
        if (dialog == null) dialog = createDialog();
        refresh();
        dialog.show();
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button("取消", density);
        cancel.setOnClickListener(v -> d.dismiss());
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(titleText);
        TextView submit = button("确定", density);
        submit.setOnClickListener(v -> {
            d.dismiss();
            // This stub calls only an OnYearMonthDayPickListener. The library's picker also
            // reports year-month and month-day picks to listeners of those kinds.
            if (onDatePickListener instanceof OnYearMonthDayPickListener) {
                ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
            }
        });
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, (int) (topPadding * density), 0, 0);
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = new NumberPicker(activity);
            wheel.setWrapSelectorWheel(false);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (i > 0) wheel.setFormatter(DatePicker::fillZero);
            final int column = i;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheeled(column, newVal));
            wheels[i] = wheel;
            TextView label = new TextView(activity);
            label.setText(LABELS[i]);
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

    private void onWheeled(int column, int value) {
        values[column] = value;
        refresh();
        if (onWheelListener == null) return;
        int index = values[column] - mins[column];
        if (column == 0) onWheelListener.onYearWheeled(index, getSelectedYear());
        else if (column == 1) onWheelListener.onMonthWheeled(index, getSelectedMonth());
        else onWheelListener.onDayWheeled(index, getSelectedDay());
    }

    private TextView button(String text, float density) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#0288ce"));
        int pad = (int) (12 * density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /** Keeps year, month and day inside the range (the day inside its month) and updates the wheels. */
    private void refresh() {
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < 3; i++) {
            int max = i == 0 ? rangeEnd[0] : i == 1 ? 12 : daysOf(values[0], values[1]);
            int min = atStart ? rangeStart[i] : 1;
            if (atEnd) max = Math.min(max, rangeEnd[i]);
            values[i] = Math.max(min, Math.min(max, values[i]));
            atStart = atStart && values[i] == rangeStart[i];
            atEnd = atEnd && values[i] == rangeEnd[i];
            mins[i] = min;
            NumberPicker wheel = wheels[i];
            if (wheel != null) {
                wheel.setMinValue(Math.min(min, wheel.getMaxValue()));
                wheel.setMaxValue(max);
                wheel.setMinValue(min);
                wheel.setValue(values[i]);
            }
        }
    }

    private static int daysOf(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static String fillZero(int number) {
        return String.format(Locale.getDefault(), "%02d", number);
    }
}
