/*
 * Centred placeholder for a list with no content: it inflates a title and an intro text into
 * itself, and setEmptyMsg fills both, putting an image on the title and dropping the intro from
 * the layout when its text is empty.
 */
package com.evvevia.mandroidlib.widget.refreshview;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MTextViewUtil;
import com.mrmo.mandroidlib.R;

public class MEmptyView extends LinearLayout {

    private TextView tvTitle, tvIntro;

    public MEmptyView(Context context) {
        super(context);
        init();
    }

    public MEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);

        // Because the view is attached to this layout, inflate returns this view, so the lookups
        // below search the inflated children.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.m_empty_view, this, true);
        tvTitle = (TextView) emptyView.findViewById(R.id.tvTitle);
        tvIntro = (TextView) emptyView.findViewById(R.id.tvIntro);
    }

    /**
     * 设置空提示消息
     *
     * @param imageId
     * @param title
     * @param intor
     */
    public void setEmptyMsg(@DrawableRes int imageId, String title, String intor) {
        MTextViewUtil.setImageTop(tvTitle, imageId);

        tvTitle.setText(title);
        // The intro is set to GONE rather than INVISIBLE, so an empty intro takes no space and the
        // title stays centred.
        if (MStringUtil.isEmpty(intor)) {
            tvIntro.setVisibility(View.GONE);
        } else {
            tvIntro.setVisibility(View.VISIBLE);
            tvIntro.setText(intor);
        }
    }
}
