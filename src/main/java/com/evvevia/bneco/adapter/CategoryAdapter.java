/*
 * Renders the mall category list, painting the selected category's title white and the others with
 * the grey cl_f3f3f3 colour. Selection is held in each model's flag plus a remembered
 * lastSelectItem. setLastSelectItem can then re-apply the previous choice, or fall back to the
 * first entry when none is remembered.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.CategoryModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 商城类目列表
 */
public class CategoryAdapter extends BaseRecyclerViewAdapter<CategoryModel> {
    private CategoryModel lastSelectItem;

    public CategoryAdapter(Context mContext) {
        super(mContext, R.layout.item_category);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryModel goodsModel) {
        holder.setText(R.id.tvTitle,goodsModel.getName());
        TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
        if(goodsModel.isSelect()){
            tvTitle.setBackgroundColor(0xFFFFFFFF);
        }else{
            tvTitle.setBackgroundColor(getMContext().getResources().getColor(R.color.cl_f3f3f3));
        }
    }

    /**
     * 取消全部选择，清除状态
     */
    public void cancelAll() {
        // Only clears the flags and does not redraw; select calls it and then refreshes the view
        // itself.
        for (int i = 0; i < getCount(); i++) {
            ((CategoryModel) this.getItem(i)).setSelect(false);
        }
    }

    /**
     * 选中目标
     * @param CategoryModel 要选中的类目，可为null
     */
    public void select(CategoryModel CategoryModel) {
        cancelAll();
        if(CategoryModel!=null){
            CategoryModel.setSelect(true);
        }
        // Stored even when null, so a later setLastSelectItem falls back to the first row instead
        // of restoring anything.
        this.lastSelectItem=CategoryModel;
        this.notifyDataSetChanged();
    }

    /**
     * 重新选中上一次点击项目，没有则选中第一项
     */
    public void setLastSelectItem() {
        // With nothing remembered and an empty list, nothing is selected and no redraw happens.
        if (lastSelectItem==null) {
            if(!CategoryAdapter.this.isEmpty()){
                CategoryModel CategoryModel = (CategoryModel)  CategoryAdapter.this.getItem(0);
                select(CategoryModel);
            }
        } else {
            // Going back through select clears all other flags first and then redraws, so only the
            // remembered item shows as selected.
            select(lastSelectItem);
        }
    }
}
