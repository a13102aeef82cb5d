/*
 * Search variant of MHeaderView that passes R.layout.m_header_search_view to the protected
 * superclass constructor, so the title slot is an EditText. The constructor gives that field a
 * rounded white background and an editor-action listener. When the keyboard reports a search,
 * search() hides the keyboard and passes the EditText to the search listener.
 */
package com.evvevia.mandroidlib.widget.headerView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evvevia.mutils.MKeyboardUtil;
import com.evvevia.mutils.MUnitConversionUtil;
import com.mrmo.mandroidlib.R;

/**
 * 搜索头部: 标题位置是搜索输入框, 输入法"搜索"触发搜索回调
 */
public class MHeaderSearchView extends MHeaderView implements HeaderViewSearchAble {

    private View.OnClickListener onClickSearchListener;

    public MHeaderSearchView(Context context) {
        this(context, null);
    }

    public MHeaderSearchView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.m_header_search_view);

        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(MUnitConversionUtil.dpToPx(context, 15));
        // The 15dp radius applies to the input field itself, not to the whole header.
        getTitleView().setBackgroundDrawable(bg);

        getTitleView().setOnEditorActionListener((v, actionId, event) -> {
            // Accepts the IME search action and also a hardware Enter; requiring ACTION_DOWN keeps
            // a single Enter press from running the search for both the press and the release.
            boolean isSearch = actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN);
            if (isSearch) {
                search(v);
                // Returning true consumes the action, so the default editor handling does not also
                // run.
                return true;
            }
            return false;
        });
    }

    private void search(View v) {
        MKeyboardUtil.hideKeyboard(v);
        if (onClickSearchListener != null) {
            onClickSearchListener.onClick(v);
        }
    }

    @Override
    public EditText getTitleView() {
        // The cast succeeds only if the inflated layout's mHeaderTitle view is an EditText.
        return (EditText) super.getTitleView();
    }

    @Override
    public void setOnClickSearchListener(View.OnClickListener listener) {
        this.onClickSearchListener = listener;
    }
}
