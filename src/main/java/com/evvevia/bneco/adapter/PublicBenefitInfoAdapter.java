/*
 * Binds public benefit detail cards. Each card shows an image, a status badge chosen from the
 * status code, formatted counts for participants, amount and days, and a progress bar fed from the
 * same raw fields.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.HelpDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MNumberUtil;

public class PublicBenefitInfoAdapter extends BaseRecyclerViewAdapter<HelpDetailModel> {

    public PublicBenefitInfoAdapter(Context mContext) {
        super(mContext, R.layout.item_public_benefit_info);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final HelpDetailModel model) {

        ImageView ivIcon = holder.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());

        // Codes "2" and "1" pick two different badge images; any other value, null included, hides
        // the badge. Calling equals on the literal means a null status does not throw.
        if ("2".equals(model.getComm_status())) {
            holder.setVisible(R.id.ivStatus, true);
            holder.setImageResource(R.id.ivStatus, R.mipmap.public_benefit_end);
        } else if ("1".equals(model.getComm_status())) {
            holder.setVisible(R.id.ivStatus, true);
            holder.setImageResource(R.id.ivStatus, R.mipmap.public_benefit_doing);
        } else {
            holder.setVisible(R.id.ivStatus, false);
        }

        holder.setText(R.id.tvJoinCount, ProjectUtil.formatCount(model.getPay_number()));
        holder.setText(R.id.tvDonate, ProjectUtil.formatCount(model.getNeed_amount()));
        holder.setText(R.id.tvDay, ProjectUtil.formatCount(model.getLive_day()));

        // The bar receives pay_number and need_amount, each converted to int by MNumberUtil.
        holder.setProgress(R.id.progressBar, MNumberUtil.convertToint(model.getPay_number()),
                MNumberUtil.convertToint(model.getNeed_amount()));
    }
}
