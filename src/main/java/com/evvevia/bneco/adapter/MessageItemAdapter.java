/*
 * Binds one of two notice kinds to the same row layout, chosen once at construction by type. Both
 * kinds show their content as the title and their creation date as the time.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.NoticeModel;
import com.evvevia.bneco.net.model.OrderNoticeModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

public class MessageItemAdapter extends BaseRecyclerViewAdapter {
    /**
     * Fixed by the constructor; there is no setter, so one adapter serves one notice kind for its
     * lifetime.
     */
    private int type = 0;

    public MessageItemAdapter(Context context, int type) {
        super(context, R.layout.item_message_item);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object object) {
        // The raw adapter does not check element types: with type 0 every item must be an
        // OrderNoticeModel.ListBean, and with any other type a NoticeModel.ListBean, or the cast
        // throws ClassCastException.
        if (type == 0) {
            OrderNoticeModel.ListBean model = (OrderNoticeModel.ListBean) object;
            viewHolder.setText(R.id.tvTitle, model.getContent());
            viewHolder.setText(R.id.tvTime, model.getCreate_date());
        } else {
            NoticeModel.ListBean model = (NoticeModel.ListBean) object;
            viewHolder.setText(R.id.tvTitle, model.getContent());
            viewHolder.setText(R.id.tvTime, model.getCreate_date());
        }

    }

}
