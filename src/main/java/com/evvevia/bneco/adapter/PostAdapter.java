/*
 * Lists MakeOrderModel.SendListBean options as titles built from the name plus the unit-formatted
 * price, keeping selection in each bean's select flag. select clears every flag through cancelAll
 * and then marks one item, and selectDefault picks the item whose id matches. The getters scan the
 * list for selected beans and derive the id, name, price or joined name text.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.MakeOrderModel;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mhttplib.utils.MStringUtil;

public class PostAdapter extends BaseRecyclerViewAdapter<MakeOrderModel.SendListBean> {

    public PostAdapter(Context mContext) {
        super(mContext, R.layout.item_post);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MakeOrderModel.SendListBean model) {

        holder.setText(R.id.tvTitle, model.getName() + PriceUtil.getUnit(model.getPrice()));
        holder.setSelected(R.id.tvTitle, model.isSelect());
    }

    /**
     * Clears the flag on every item in the base adapter's list and redraws all rows.
     */
    public void cancelAll() {
        for (MakeOrderModel.SendListBean bean : list) {
            bean.setSelect(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Clearing first leaves exactly one selected item when selection goes through here. The model
     * should be an element of list; otherwise nothing shown appears selected.
     */
    public void select(MakeOrderModel.SendListBean model) {
        cancelAll();
        model.setSelect(true);
        notifyDataSetChanged();
    }

    /**
     * Joins the ids of all selected items with commas, then drops the trailing comma. For example,
     * selected ids 3 and 7 give "3,7", and no selection gives "".
     */
    public String getSelectId() {

        StringBuilder sbName = new StringBuilder();
        for (MakeOrderModel.SendListBean model : list) {
            if (model.isSelect()) {
                sbName.append(model.getId()).append(",");
            }
        }
        if (sbName.length() > 0) {
            sbName.deleteCharAt(sbName.length() - 1);
        }
        return sbName.toString();
    }

    /**
     * @return 描述 | 价格 | 描述加单位的形式（多个时以逗号分隔）
     */
    public String[] getSelect() {
        // Slots 0 and 1 take the name and price of the last selected item found and stay null when
        // nothing is selected. Slot 2 is the comma-joined name-plus-unit text of every selected
        // item, and is empty when none is selected.
        String[] result = new String[3];
        StringBuilder sbName = new StringBuilder();
        for (MakeOrderModel.SendListBean model : list) {
            if (model.isSelect()) {
                sbName.append(model.getName())
                        .append(PriceUtil.getUnit(model.getPrice()))
                        .append(",");
                result[0] = model.getName();
                result[1] = model.getPrice();
            }
        }
        if (sbName.length() > 0) {
            sbName.deleteCharAt(sbName.length() - 1);
        }
        result[2] = sbName.toString();
        return result;
    }

    /**
     * 获取被选中的描述
     */
    public String getSelectName() {
        // Each of these getters rescans the list through getSelect. This one returns null when
        // nothing is selected.
        String[] result = getSelect();
        return result[0];
    }

    /**
     * 获取被选中的价格
     */
    public String getSelectPrice() {
        String[] result = getSelect();
        return result[1];
    }

    /**
     * 获取被选中的（描述 | 价格的形式）
     */
    public String getSelectNamePrice() {
        String[] result = getSelect();
        return result[2];
    }


    public void selectDefault(String id) {
        // An empty id means there is no default. The first matching item is selected and the loop
        // stops; no match leaves the current selection unchanged.
        if (MStringUtil.isEmpty(id)) {
            return;
        }
        for (MakeOrderModel.SendListBean listBean : list) {
            if (id.equals(listBean.getId())) {
                select(listBean);
                break;
            }
        }
    }
}
