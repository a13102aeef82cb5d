// Replaces com.jungly.gridpasswordview.GridPasswordView (Jungerr/GridPasswordView): a small replacement written from the app's calls.
// Six boxes showing a dot per digit typed; the digits go into a transparent EditText laid over the boxes.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows six bordered boxes under a transparent, cursorless number field capped at six characters.
 * On each text change it draws one dot per typed character, calls onTextChanged, and also calls
 * onInputFinish whenever the text reaches six.
 */
public class GridPasswordView extends FrameLayout {

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    private static final int LENGTH = 6;
    private final TextView[] boxes = new TextView[LENGTH];
    private final EditText input;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        // attrs go only to FrameLayout, so the library's gpv XML attributes, such as its password
        // length, have no effect here and the length stays six.
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke((int) Math.max(1, density), Color.parseColor("#cccccc"));
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(18);
            box.setTextColor(Color.BLACK);
            box.setBackground(border.getConstantState().newDrawable());
            boxes[i] = box;
            row.addView(box, new LinearLayout.LayoutParams(0, (int) (48 * density), 1f));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.setTextColor(Color.TRANSPARENT);
        input.setBackgroundColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String psw = s.toString();
                for (int i = 0; i < LENGTH; i++) boxes[i].setText(i < psw.length() ? "●" : "");
                if (listener != null) {
                    listener.onTextChanged(psw);
                    if (psw.length() == LENGTH) listener.onInputFinish(psw);
                }
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public String getPassWord() {
        return input.getText().toString();
    }
}
