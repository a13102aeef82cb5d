/*
 * Binds organisation notices with their text and creation date, and optionally shows a delete
 * icon. The icon opens a confirmation dialog, and only on confirm is delNotice called on the
 * hosting OrgNoticeActivity. The single canDel flag applies to all rows and is read each time a
 * row is bound.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.bbs.OrgNoticeActivity;
import com.evvevia.bneco.net.model.OrgNoticeListModel;
import com.evvevia.bneco.widget.dialog.MsgDialog;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;

public class OrgNoticeAdapter extends BaseRecyclerViewAdapter<OrgNoticeListModel.ListBean> {

    /**
     * Defaults to false, so delete icons stay hidden until setCanDelStatus(true) is called.
     */
    private boolean canDel;

    public OrgNoticeAdapter(Context mContext) {
        super(mContext, R.layout.item_org_notice);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final OrgNoticeListModel.ListBean model) {

        holder.setText(R.id.tvContent, model.getComment());
        holder.setText(R.id.tvTime, model.getCreate_date());

        holder.setVisible(R.id.ivDel, canDel);
        holder.setOnClickListener(R.id.ivDel, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                MsgDialog dialog = new MsgDialog(getMContext());
                dialog.setMsg("是否确认删除该公告？");
                // The dialog is dismissed before the delete call so it does not stay open. The
                // cast requires the adapter's context to be an OrgNoticeActivity.
                dialog.setOnClickConfirmListener(v1 -> {
                    dialog.dismiss();
                    ((OrgNoticeActivity) getMContext()).delNotice(model);
                });
                dialog.show();
            }
        });
    }

    /**
     * Only rows bound after this call pick up the new value; rows already on screen keep their old
     * icon visibility until they are rebound.
     */
    public void setCanDelStatus(boolean canDel) {
        this.canDel = canDel;
    }
}
