/*
 * Subclass of XEditText that adds nothing: each constructor passes its arguments to the matching
 * super constructor, so the class can be declared in layouts under this package's name.
 */
package com.evvevia.mandroidlib.widget.editText;

import android.content.Context;
import android.util.AttributeSet;

import com.xw.repo.xedittext.XEditText;

/**
 * 项目统一的输入框: XEditText(清除按钮、输入变化回调、最大长度), 供布局与 ButterKnife 使用
 */
public class MEditText extends XEditText {

    public MEditText(Context context) {
        super(context);
    }

    public MEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
