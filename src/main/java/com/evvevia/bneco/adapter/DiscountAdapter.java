/*
 * Shows the order's coupon choices as selectable rows and keeps at most one selected when changes
 * go through select or selectDefault. The selection lives in each bean's select flag, so the
 * getters scan the whole list on every call. getSelectName, getSelectPrice and getSelectNamePrice
 * each rebuild the same three-slot array from getSelect.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.MakeOrderModel;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mhttplib.utils.MStringUtil;

public class DiscountAdapter extends BaseRecyclerViewAdapter<MakeOrderModel.CouponListBean> {
    public DiscountAdapter(Context context) {
        super(context, R.layout.item_post);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MakeOrderModel.CouponListBean model) {
        viewHolder.setText(R.id.tvTitle, model.getName()+PriceUtil.getUnit(model.getPrice()));
        viewHolder.setSelected(R.id.tvTitle,model.isSelect());
    }

    /**
     * 取消全部选中
     */
    public void cancelAll() {
        for (MakeOrderModel.CouponListBean bean : list) {
            bean.setSelect(false);
        }
        notifyDataSetChanged();
    }

    /**
     * 选中当前
     *
     * @param model 模型
     */
    public void select(MakeOrderModel.CouponListBean model) {
        // Clearing all flags first makes the choice single, so selecting a second coupon drops the
        // first.
        cancelAll();
        model.setSelect(true);
        notifyDataSetChanged();
    }

    /**
     * 获取选中的Id
     *
     * @return 选中的id如果有多个以逗号分割
     */
    public String getSelectId() {
        StringBuilder stringBuilder = new StringBuilder();
        for (MakeOrderModel.CouponListBean model : list) {
            if (model.isSelect()) {
                stringBuilder.append(model.getId());
                stringBuilder.append(",");
            }
        }
        // Removes the trailing comma, so with ids "3" and "7" selected the result is "3,7", and
        // with none selected it is the empty string.
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    /**
     * 获取选中的名称用价格
     */
    public String[] getSelect() {
        String[] arry = new String[3];
        StringBuilder stringBuilder = new StringBuilder();
        for (MakeOrderModel.CouponListBean model : list) {
            if (model.isSelect()) {
                stringBuilder.append(model.getName());
                stringBuilder.append(PriceUtil.getUnit(model.getPrice()));
                stringBuilder.append(",");
                // If several beans are selected, slots 0 and 1 end up holding the last one in list
                // order; with none selected they stay null, so getSelectName and getSelectPrice
                // return null.
                arry[0] = model.getName();
                arry[1] = model.getPrice();
            }
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        arry[2] = stringBuilder.toString();
        return arry;
    }

    /**
     * 获取选中的名称
     */
    public String getSelectName() {
        return getSelect()[0];
    }

    /**
     * 获取选中的价格
     */
    public String getSelectPrice() {
        return getSelect()[1];
    }

    /**
     * 获取选中的名称用价格
     */
    public String getSelectNamePrice() {
        return getSelect()[2];
    }

    /**
     * Selects the first bean whose id equals the given one; an empty id, or one with no match,
     * leaves the current selection untouched.
     */
    public void selectDefault(String id) {
        if (!MStringUtil.isEmpty(id)) {
            for (MakeOrderModel.CouponListBean bean : list) {
                if (id.equals(bean.getId())) {
                    select(bean);
                    break;
                }
            }
        }
    }
}
