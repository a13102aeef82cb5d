/*
 * Shows recharge options as a single-choice list where each row's check image follows its bean's
 * select flag. The selection is stored on the beans themselves, not in the adapter. select(int)
 * clamps the index and hands off to select(bean), which clears every flag, sets one and redraws.
 * getSelect scans for the first flagged bean.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.VipInfoModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 充值卡片
 */
public class CZCardAdapter  extends BaseRecyclerViewAdapter<VipInfoModel.CashListConfigBean> {
    public CZCardAdapter(Context mContext) {
        super(mContext, R.layout.item_me_cz_view);
    }

    @Override
    protected void convert(BaseViewHolder holder, VipInfoModel.CashListConfigBean vipCardModel) {
        holder.setVisible(R.id.czChoiceImg, vipCardModel.isSelect());
        holder.setText(R.id.czNumTx, vipCardModel.getName());
        holder.setText(R.id.czDescTx, vipCardModel.getDesc());
    }

    public void select(int pos) {
        // An index past the end picks the last item, e.g. pos 7 with 3 items selects index 2; a
        // negative index or an empty list does nothing.
        if (getCount() > 0 && pos >= 0) {
            select((VipInfoModel.CashListConfigBean) getItem(pos>=getCount()?getCount()-1:pos));
        }
    }

    public void select(VipInfoModel.CashListConfigBean vipCardModel) {
        for (VipInfoModel.CashListConfigBean bean : getList()) {
            bean.setSelect(false);
        }
        vipCardModel.setSelect(true);
        this.notifyDataSetChanged();
    }

    //获取当前充值选择
    public VipInfoModel.CashListConfigBean getSelect() {
        for (VipInfoModel.CashListConfigBean vipCardModel : getList()) {
            if (vipCardModel.isSelect()) {
                return vipCardModel;
            }
        }
        // Null when no bean is flagged, e.g. on freshly loaded data before any select call.
        return null;
    }
}
