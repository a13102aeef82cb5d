/*
 * Binds organisation member rows. Each row shows the avatar, the nickname with an optional role
 * label, and a line of styled spans giving days joined and the last visit. The base adapter
 * supplies the holder and calls convert once for each bound item.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.OrgMemberListModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.blankj.utilcode.util.SpannableStringUtils;

public class OrgMemberAdapter extends BaseRecyclerViewAdapter<OrgMemberListModel.ListBean> {

    public OrgMemberAdapter(Context mContext) {
        super(mContext, R.layout.item_org_member);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final OrgMemberListModel.ListBean model) {

        ImageView mIvAvatar = holder.getView(R.id.ivAvatar);
        GImageLoaderUtil.displayImage(mIvAvatar, model.getHead_pic());

        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder()
                .append(model.getNick());
        // The role label is appended only when the role code equals "1"; any other code leaves
        // just the nickname. getRole() must return non-null here, or this line throws.
        if ("1".equals(model.getRole().getRole())) {
            builder.append("   |   ")
                    .append(model.getRole().getName()).setForegroundColor(Color.parseColor("#333333"));
        }
        holder.setText(R.id.tvName, builder.create());

        // setForegroundColor styles the span appended just before it, so only the last-visit value
        // and the trailing text are coloured; the joined-days part keeps the default colour.
        holder.setText(R.id.tvTime, new SpannableStringUtils.Builder()
                .append("加入").append(model.getJoined()).append("天，")
                .append(model.getLast()).setForegroundColor(Color.parseColor("#FFC000"))
                .append("来过").setForegroundColor(Color.parseColor("#FFC000"))
                .create());
    }
}
