/*
 * Binds a list of CommOrganBean entries to rows showing avatar, name, member count and
 * introduction, plus a level badge styled by LevelManager.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.LevelManager;
import com.evvevia.bneco.net.model.BBSDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MNumberUtil;

public class OrgAdapter extends BaseRecyclerViewAdapter<BBSDetailModel.CommOrganBean> {

    public OrgAdapter(Context mContext) {
        super(mContext, R.layout.item_org);
    }

    @Override
    protected void convert(BaseViewHolder holder, BBSDetailModel.CommOrganBean model) {
        ImageView iv = holder.getView(R.id.ivAvatar);
        GImageLoaderUtil.displayImageForAvatar(iv, model.getImg());

        holder.setText(R.id.tvName, model.getName());
        holder.setText(R.id.tvMemberCount, "成员："+model.getUser_count());
        holder.setText(R.id.tvTitle, model.getIntroduce());

        TextView tvLevel = holder.getView(R.id.tvLevel);
        // The level field is converted with MNumberUtil.convertToint because LevelManager.setLevel
        // takes an int; the two true flags are passed through unchanged.
        LevelManager.setLevel(tvLevel, MNumberUtil.convertToint(model.getLevel()), true, true);
    }
}
