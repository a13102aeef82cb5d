/*
 * Shows discovery categories as titles whose selected look follows each entry's flag.
 * selectDefault and select(String) both clear every flag, mark the first entry with the given id
 * and redraw. getSelectId reads the flag back.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.FindListModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MStringUtil;

/**
 * 发现 分类
 */
public class FindTypeAdapter extends BaseRecyclerViewAdapter<FindListModel.TypeBean> {

    public FindTypeAdapter(Context context) {
        super(context, R.layout.item_find_type);

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FindListModel.TypeBean model) {
        viewHolder.setText(R.id.tvTitle, model.getName());
        TextView tvTitle = viewHolder.getView(R.id.tvTitle);
        tvTitle.setSelected(model.isSelect());
    }

    /**
     * 取消所有选择状态
     */
    private void cancelAll() {
        for (FindListModel.TypeBean item : list) {
            item.setSelect(false);
        }
    }

    /**
     * 默认选择
     */
    public void selectDefault() {
        // Does nothing on an empty list; otherwise it selects the first entry's id.
        if (!isEmpty()) {
            FindListModel.TypeBean model = getItem(0);
            select(model.getId());
        }
    }

    /**
     * 选择一个分类
     *
     * @param id 分类id
     */
    public void select(String id) {
        // A null or empty id becomes "", so the equals call below cannot throw, and it then
        // matches only an entry whose id is also "".
        if (MStringUtil.isEmpty(id)) {
            id = "";
        }
        cancelAll();
        // Stops at the first match, so duplicate ids leave later entries unselected.
        for (FindListModel.TypeBean item : list) {
            if (id.equals(item.getId())) {
                item.setSelect(true);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 获取选中分类的id
     */
    public String getSelectId() {
        for (FindListModel.TypeBean item : list) {
            if (item.isSelect()) {
                return item.getId();
            }
        }
        // Returns "0" when no entry is selected.
        return "0";
    }

}
