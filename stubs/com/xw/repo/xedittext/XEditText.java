// Replaces com.xw.repo.xedittext.XEditText (woxingxiao/XEditText): a small replacement written from the app's calls.
// An EditText that reports its text changes to one OnXTextChangeListener and, while focused and not empty,
// shows a clear button at its right end that empties it (unless hideCleanBtn() was called).
package com.xw.repo.xedittext;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XEditText extends AppCompatEditText {

    public interface OnXTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    private OnXTextChangeListener xTextChangeListener;
    private Drawable clearDrawable;
    private boolean hideClear;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearDrawable != null) {
            int size = (int) (getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (xTextChangeListener != null) xTextChangeListener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (xTextChangeListener != null) xTextChangeListener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
                if (xTextChangeListener != null) xTextChangeListener.afterTextChanged(s);
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        this.xTextChangeListener = listener;
    }

    public void hideCleanBtn() {
        hideClear = true;
        updateClearButton();
    }

    public void setMaxLength(int maxLength) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    private boolean clearShown() {
        return !hideClear && clearDrawable != null && isEnabled() && hasFocus() && length() > 0;
    }

    private void updateClearButton() {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], clearShown() ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearShown() && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
