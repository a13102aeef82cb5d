/*
 * Narrows the header contract so that the title view is an EditText, and adds a callback for the
 * keyboard's search action.
 */
package com.evvevia.mandroidlib.widget.headerView;

import android.view.View;
import android.widget.EditText;

/**
 * 带搜索输入框的头部: 标题位置是输入框
 */
public interface HeaderViewSearchAble extends HeaderViewAble {

    @Override
    EditText getTitleView();

    /**
     * 输入法点击"搜索"时回调
     */
    void setOnClickSearchListener(View.OnClickListener listener);
}
