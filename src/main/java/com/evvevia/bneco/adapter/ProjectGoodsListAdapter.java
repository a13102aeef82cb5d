/*
 * Binds project goods cards with image, name and paid price. Each image is sized to a fixed aspect
 * ratio derived from the screen width. The detail button opens the goods detail screen through
 * Navigator using the model's id.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.ProjectListModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MScreenSizeUtil;
import com.evvevia.mutils.MUnitConversionUtil;

public class ProjectGoodsListAdapter extends BaseRecyclerViewAdapter<ProjectListModel.ListBean> {

    /**
     * The initial value is replaced in the constructor by the computed height.
     */
    private int imageHeight = 250;

    public ProjectGoodsListAdapter(Context mContext) {
        super(mContext, R.layout.item_project_goods_list);

        // Height = (screen width − 20dp) × 250dp / 345dp, keeping a 345:250 ratio. For example, a
        // 1080px-wide screen at density 3 gives (1080−60)×750/1035 = 739px. Multiplying before the
        // int division keeps precision.
        imageHeight = (MScreenSizeUtil.getMobileWidth(mContext) - MUnitConversionUtil
                .dpToPx(getContext(), 20)) * MUnitConversionUtil
                .dpToPx(getMContext(), 250) / MUnitConversionUtil.dpToPx(getMContext(), 345);
    }

    @Override
    protected void convert(BaseViewHolder holder, final ProjectListModel.ListBean model) {

        final ImageView ivIcon = holder.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());
        // The height is set on the existing layout params during bind, and every row gets the same
        // height.
        ivIcon.getLayoutParams().height = imageHeight;
        holder.setText(R.id.tvTitle, model.getName());

        holder.setText(R.id.priceView, model.getPaid_price());

        holder.setOnClickListener(R.id.tvDetail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Navigator(getMContext()).toGoodsDetail(model.getId());
            }
        });
    }

}
