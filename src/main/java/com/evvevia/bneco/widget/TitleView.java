/*
 * Horizontal row that inflates view_title into itself and binds two side lines, two dots and a
 * centre title with ButterKnife. Every constructor calls init, so the child views exist before
 * setTitle can be called.
 */
package com.evvevia.bneco.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;

/**
 * 分栏标题: 两边线和圆点, 中间标题
 */
public class TitleView extends LinearLayout {
    @BindView(R.id.lineAtLeft)
    View lineAtLeft;
    @BindView(R.id.pointAtLeft)
    TextView pointAtLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.pointAtRight)
    TextView pointAtRight;
    @BindView(R.id.lineAtRight)
    View lineAtRight;

    public TitleView(Context context) {
        super(context);
        init();
    }

    public TitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating with attachToRoot true adds the layout's views as direct children of this
     * LinearLayout. ButterKnife.bind must come after inflation because it looks the ids up among
     * those children. The orientation and gravity set here apply to the inflated children.
     */
    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_title, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Only the centre text can change here; the lines and dots keep whatever the layout gives
     * them.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
