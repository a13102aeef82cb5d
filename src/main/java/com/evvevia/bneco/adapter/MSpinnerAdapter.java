/*
 * Backs a spinner-style list of MSpinnerAble items in which one entry can be marked. The marked
 * row gets a selected title and the right_theme image on its right, and the other rows have their
 * compound image reset. select keeps a single mark, and getSelectItem reads it back by scanning
 * the list.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.widget.mspinnerview.MSpinnerAble;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MTextViewUtil;

public class MSpinnerAdapter extends BaseRecyclerViewAdapter<MSpinnerAble> {
    public MSpinnerAdapter(Context context) {
        super(context, R.layout.m_item_spinner);
    }

    @Override
    protected void convert(BaseViewHolder mViewHolder, MSpinnerAble mSpinnerAble) {
        TextView tvTitle = mViewHolder.getView(R.id.tvTitle);
        tvTitle.setSelected(mSpinnerAble.isSelectM());
        tvTitle.setText(mSpinnerAble.getSpinnerTitle());
        // The reset in the else branch matters because rows are recycled; without it, a row that
        // once showed the image would keep showing it.
        if (mSpinnerAble.isSelectM()) {
            MTextViewUtil.setImageRight(tvTitle, R.mipmap.right_theme);
        } else {
            MTextViewUtil.resetImage(tvTitle);
        }
    }

    public void select(int position) {
        // Out-of-range positions, including any position on an empty list, change nothing and skip
        // the refresh.
        if (getCount() > 0 && position >= 0 && position < getCount()) {
            for (int i = 0; i < getCount(); i++) {
                MSpinnerAble mSpinnerAble = (MSpinnerAble) getItem(i);
                mSpinnerAble.setSelectM(false);
            }
            MSpinnerAble mSpinnerAble = (MSpinnerAble) getItem(position);
            mSpinnerAble.setSelectM(true);
            notifyDataSetChanged();
        }
    }

    @Nullable
    public MSpinnerAble getSelectItem() {
        for (int i = 0; i < getCount(); i++) {
            MSpinnerAble mSpinnerAble = (MSpinnerAble) getItem(i);
            if (mSpinnerAble.isSelectM()) {
                return mSpinnerAble;
            }
        }
        return null;
    }
}
