/*
 * Binds project rows with image, name, category, seller and address. Label prefixes for the
 * category and seller lines are chosen from the numeric type. Each row is numbered by its layout
 * position.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.ProjectListModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MNumberUtil;

public class ProjectListAdapter extends BaseRecyclerViewAdapter<ProjectListModel.ListBean> {

    public ProjectListAdapter(Context mContext) {
        super(mContext, R.layout.item_project_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, final ProjectListModel.ListBean model) {

        String typeName = "";
        String name = "";

        // Types 1 and 2 get label prefixes. Types 3, 4 and any other converted value leave both
        // prefixes empty.
        int type = MNumberUtil.convertToint(model.getType());
        if (1 == type) {
            typeName = "【商家类型】";
            name = "【商家简介】";
        } else if (2 == type) {
            typeName = "【商品类型】";
            name = "【商家名称】";
        } else if (3 == type) {
            typeName = "";
            name = "";
        } else if (4 == type) {
            typeName = "";
            name = "";
        }

        ImageView ivIcon = holder.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());

        // The number comes from the holder's layout position at bind time, so the first row reads
        // "No.0"; it is not taken from any field of the model.
        holder.setText(R.id.tvTitle, "No." + holder.getLayoutPosition());
        holder.setText(R.id.tvInfo, model.getName());

        holder.setText(R.id.tvType, typeName + model.getCategory_name());
        holder.setText(R.id.tvName, name + model.getSeller_name());
        // The address and the distance formatted by ProjectUtil.formatDistance are joined with a
        // bullet separator.
        holder.setText(R.id.tvAddress, model.getAddress() + " • "
                + ProjectUtil.formatDistance(model.getWays()));
    }
}
