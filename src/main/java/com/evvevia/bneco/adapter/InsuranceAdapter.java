/*
 * Offers insurance types as selectable rows labelled with name and price unit, and keeps the
 * choice in each item's select flag. select and selectDefault clear all flags before marking one.
 * The getters scan the list to build ids, names and prices. The views reflect flag changes only
 * after notifyDataSetChanged.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.MakeOrderModel;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mhttplib.utils.MStringUtil;

public class InsuranceAdapter extends BaseRecyclerViewAdapter<MakeOrderModel.SafeTypeBean> {
    public InsuranceAdapter(Context context) {
        super(context, R.layout.item_post);
    }

    @Override
    protected void convert(BaseViewHolder mViewHolder, MakeOrderModel.SafeTypeBean model) {
        mViewHolder.setText(R.id.tvTitle, model.getName() + PriceUtil.getUnit(model.getPrice()));
        // The row's selected state follows the item's flag, so the layout can style the chosen
        // type.
        mViewHolder.setSelected(R.id.tvTitle, model.isSelect());
    }

    public void cancelAll() {
        for (MakeOrderModel.SafeTypeBean item : list) {
            item.setSelect(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Clearing first keeps at most one item marked whenever selection goes through this method.
     */
    public void select(MakeOrderModel.SafeTypeBean item) {
        cancelAll();
        item.setSelect(true);
        notifyDataSetChanged();
    }

    /**
     * Marked items with ids "2" and "7" give "2,7" once the trailing comma is trimmed; if no item
     * is marked, the result is an empty string.
     */
    public String getSelectId() {
        StringBuilder stringBuilder = new StringBuilder();
        for (MakeOrderModel.SafeTypeBean item : list) {
            if (item.isSelect()) {
                stringBuilder.append(item.getId()).append(",");
            }
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    /**
     * Slots 0 and 1 hold the name and price of the last marked item in list order, or null if none
     * is marked; slot 2 joins every marked item's name and price unit with commas.
     */
    public String[] getSelect() {
        String[] selects = new String[3];
        StringBuilder stringBuilder = new StringBuilder();
        for (MakeOrderModel.SafeTypeBean item : list) {
            if (item.isSelect()) {
                stringBuilder.append(item.getName())
                        .append(PriceUtil.getUnit(item.getPrice()))
                        .append(",");
                selects[0] = item.getName();
                selects[1] = item.getPrice();
            }
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        selects[2] =stringBuilder.toString();
        return selects;
    }

    /**
     * Each of these three getters rescans the whole list through getSelect.
     */
    public String getSelectName() {
        return getSelect()[0];
    }

    public String getSelectPrice() {
        return getSelect()[1];
    }

    public String getSelectNamePrice() {
        return getSelect()[2];
    }

    /**
     * Selects the first item whose id equals typeId; an empty typeId or no match leaves the
     * current selection as it was.
     */
    public void selectDefault(String typeId) {
        if (!MStringUtil.isEmpty(typeId)) {
            for (MakeOrderModel.SafeTypeBean item : list) {
                if(typeId.equals(item.getId())){
                    select(item);
                    return;
                }
            }
        }
    }
}
