/*
 * Binds discount-activity header entries to a list in one of two modes, chosen by saleType. A
 * value of 2 shows time slots with status-coloured text, and for up to four entries it splits the
 * screen width evenly. Any other value shows selectable category titles. convert runs both
 * binders, and each returns at once unless its mode matches. Selection lives in each entry's
 * select flag: a tap on a title passes the entry id to the listener, then select(String) clears
 * every flag, marks the first entry with that id and redraws, and getSelectPosition reads the
 * flags back.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.SalesGoodsListModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MScreenSizeUtil;

/**
 * 优惠活动分类
 */
public class DiscountCategoryAdapter extends BaseRecyclerViewAdapter<SalesGoodsListModel.HeaderBean> {

    /**
     * Display mode: 2 means time slots, and any other value means plain categories.
     */
    private int saleType = 1;
    /**
     * Screen width in pixels, read once at construction and shared among the time-slot items.
     */
    private int mobileWidth;

    public DiscountCategoryAdapter(Context context, int saleType, int layoutId) {
        super(context, layoutId);
        this.saleType = saleType;
        mobileWidth = MScreenSizeUtil.getMobileWidth(getMContext());
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    private OnSelectListener onSelectListener;

    @Override
    protected void convert(BaseViewHolder viewHolder, final SalesGoodsListModel.HeaderBean model) {
        setCategoryData(viewHolder, model);
        setCategoryTimeData(viewHolder, model);
    }

    /**
     * 显示时间段分类数据（saleType 为 2 时）
     */
    private void setCategoryTimeData(BaseViewHolder viewHolder, SalesGoodsListModel.HeaderBean model) {
        if (saleType == 2) {
            // Every time-slot item gets its width from getItemWidth on each bind.
            ViewGroup.LayoutParams layoutParams = viewHolder.getConvertView().getLayoutParams();
            layoutParams.width = getItemWidth();
            viewHolder.getConvertView().setLayoutParams(layoutParams);
            // Status "1" and any unknown status stay white, while "2" and "3" take their own
            // colours; the chosen colour is applied to both the time and the status text.
            int color = Color.WHITE;
            if ("1".equals(model.getStatus())) {
                color = Color.WHITE;
            } else if ("2".equals(model.getStatus())) {
                color = MResourseUtil.getColor(getMContext(), R.color.cl_FFB6B6);
            } else if ("3".equals(model.getStatus())) {
                color = MResourseUtil.getColor(getMContext(), R.color.cl_FFC000);
            }
            viewHolder.setText(R.id.tvTime, model.getTime());
            viewHolder.setText(R.id.tvStatus, model.getName());
            viewHolder.setTextColor(R.id.tvTime, color);
            viewHolder.setTextColor(R.id.tvStatus, color);
        }
    }

    /**
     * 显示普通分类数据（saleType 不为 2 时）
     */
    private void setCategoryData(BaseViewHolder viewHolder, final SalesGoodsListModel.HeaderBean model) {
        if (saleType != 2) {
            viewHolder.setText(R.id.tvTitle, model.getName());
            TextView tvTitle = viewHolder.getView(R.id.tvTitle);
            tvTitle.setSelected(model.isSelect());
            // The listener hears the id before the selection changes, so a call to
            // getSelectPosition inside onSelect still sees the previous selection.
            viewHolder.getConvertView().setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(model.getId());
                    }
                    select(model.getId());
                }
            });
        }
    }

    /**
     * 取消所有选择状态
     */
    private void cancelAll() {
        for (SalesGoodsListModel.HeaderBean item : list) {
            item.setSelect(false);
        }
    }

    /**
     * 选择一个分类
     *
     * @param position 位置
     */
    public void select(int position) {
        // A position outside the list is ignored, and the current selection is left as it is.
        if (isValidPosition(position)) {
            SalesGoodsListModel.HeaderBean model = getItem(position);
            select(model.getId());
        }
    }

    /**
     * 选择一个分类
     *
     * @param id 分类id
     */
    public void select(String id) {
        cancelAll();
        // An empty id leaves every entry unselected.
        if (MStringUtil.isEmpty(id)) return;

        // Only the first entry whose id matches is marked, so when ids are duplicated just one
        // entry shows as selected.
        for (SalesGoodsListModel.HeaderBean item : list) {
            if (id.equals(item.getId())) {
                item.setSelect(true);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 获取选中的位置
     */
    public int getSelectPosition() {
        // Returns the index of the first selected entry, or 0 when nothing is selected or the list
        // is empty, so a result of 0 does not prove the first entry is selected.
        for (int i = 0; i < getCount(); i++) {
            SalesGoodsListModel.HeaderBean model = getItem(i);
            if (model.isSelect()) {
                return i;
            }
        }
        return 0;
    }

    public interface OnSelectListener {
        /**
         * Receives the id of the tapped category.
         */
        void onSelect(String type);
    }

    private int getItemWidth() {
        int count = getCount();
        // For example, a 1080 px screen with 3 entries gives 360 px per item; with 0 entries or
        // more than 4, items wrap their content instead.
        if (count > 0 && count <= 4) {
            return mobileWidth / count;
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

}
