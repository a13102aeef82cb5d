/*
 * Text view that runs every non-empty text through PriceUtil.getUnit before showing it, so callers
 * set the raw number and the view applies the price format.
 */
package com.evvevia.bneco.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mutils.MStringUtil;

/**
 * 价格: 设置的数值显示为 ￥ 加两位小数
 */
public class PriceView extends AppCompatTextView {

    public PriceView(Context context) {
        super(context);
    }

    public PriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overriding this overload means plain setText(CharSequence) calls also pass through here,
     * because TextView routes them to setText(text, type).
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text skips PriceUtil and reaches the superclass unchanged, so clearing the
        // view needs no formatting.
        if (!MStringUtil.isEmpty(text)) {
            text = PriceUtil.getUnit(text.toString());
        }
        super.setText(text, type);
    }
}
