/*
 * Shows the options of one supplementary-information question as tappable titles. A tap first
 * updates the selection flags in the shared list through select and redraws every row. It then
 * tells the optional OnSelectListener which item was tapped. The status given at construction sets
 * the mode: 1 toggles items independently, and any other value keeps exactly one item selected.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.AddInfoQuestionModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;

import java.util.List;

/**
 * 补充资料 - 一个问题的选项, status 1 复选, 0 单选
 */
public class AddInfoAdapter extends BaseRecyclerViewAdapter<AddInfoQuestionModel.ListBeanX.ListBean> {
    /**
     * Selection mode, fixed at construction: 1 means multi-select and any other value means
     * single-select.
     */
    private int status;
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelect(AddInfoQuestionModel.ListBeanX.ListBean item);
    }

    public AddInfoAdapter(Context context, List<AddInfoQuestionModel.ListBeanX.ListBean> list, int status) {
        super(context, list, R.layout.item_add_info);
        this.status = status;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, AddInfoQuestionModel.ListBeanX.ListBean model) {
        holder.setText(R.id.tvTitle, model.getName());
        // The title's selected look comes from the item's own isSelect flag, so a recycled row
        // always mirrors its model.
        holder.setSelected(R.id.tvTitle, model.isSelect());
        holder.setOnClickListener(R.id.tvTitle, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Selection is updated before the listener runs, so the callback already sees the
                // new isSelect value.
                select(model);
                if (onSelectListener != null) {
                    onSelectListener.onSelect(model);
                }
            }
        });
    }

    private void select(AddInfoQuestionModel.ListBeanX.ListBean model) {
        if (status == 1) {
            model.setSelect(!model.isSelect());
        } else {
            // In single-select mode items are compared by identity. The tapped item becomes
            // selected and every other item is cleared, even when the tapped one was already
            // selected.
            for (AddInfoQuestionModel.ListBeanX.ListBean item : list) {
                item.setSelect(item == model);
            }
        }
        // Every row is redrawn because single-select can change items other than the tapped one.
        notifyDataSetChanged();
    }
}
