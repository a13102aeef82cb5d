/*
 * Shows one row per keyword search suggestion: the title is the suggestion name, and the icon and
 * second line depend on whether the row is goods or a shop.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.KeyWordListModel;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MTextViewUtil;

public class SearchKeywordAdapter extends BaseRecyclerViewAdapter<KeyWordListModel.ListBean> {

    public SearchKeywordAdapter(Context context) {
        super(context, R.layout.item_search_key_word);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, KeyWordListModel.ListBean model) {
        viewHolder.setText(R.id.tvTitle, model.getName());
        TextView tvTitle = (TextView) viewHolder.getView(R.id.tvTitle);
        // list_type "1" gives the goods icon and a result count, and "2" gives the shop icon and a
        // formatted distance; any other value leaves the icon and tvInfo as the recycled view last
        // had them.
        if ("1".equals(model.getList_type())) {//type 1商品 2商家
            MTextViewUtil.setImageLeft(tvTitle, R.mipmap.search_goods);
            // For example, an amount of 12 shows "约12个结果".
            viewHolder.setText(R.id.tvInfo,"约" + model.getAmount() + "个结果");
        } else if ("2".equals(model.getList_type())) {
            MTextViewUtil.setImageLeft(tvTitle, R.mipmap.search_shop);
            viewHolder.setText(R.id.tvInfo, ProjectUtil.formatDistance(model.getWays()));
        }

    }
}
