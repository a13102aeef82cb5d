/*
 * Binds each ItemModel into a welfare task card whose button reads claim, claimed or unfinished,
 * depending on the item's status string. Items with the add-data icon treat "1" as claimable and
 * "2" as claimed. All other items treat "0" as claimable and any positive number as claimed.
 * Tapping a claimable button calls getCredits, which posts a claim through PlayAPI and, on
 * success, switches the model to its claimed status and rebinds that row. Row padding depends on
 * the row's position.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.model.ItemModel;
import com.evvevia.bneco.net.api.PlayAPI;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mandroidlib.widget.layout.RoundLinearLayout;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MUnitConversionUtil;

public class WelfareJobAdapter extends BaseRecyclerViewAdapter<ItemModel> {
    /**
     * These start as dp and the constructor turns them into pixels, e.g. 15 dp becomes 45 px at
     * density 3.
     */
    private int radius = 3;
    private int marginMiddle = 2;
    private int marginLeft = 15;
    private int marginTop = 10;
    private int width = 80;

    private PlayAPI playAPI;

    public WelfareJobAdapter(Context context) {
        super(context, R.layout.item_welfare_job);
        radius = MUnitConversionUtil.dpToPx(getMContext(), radius);
        marginMiddle = MUnitConversionUtil.dpToPx(getMContext(), marginMiddle);
        marginLeft = MUnitConversionUtil.dpToPx(getMContext(), marginLeft);
        marginTop = MUnitConversionUtil.dpToPx(getMContext(), marginTop);

        // One PlayAPI instance is created here and shared by every claim request from this
        // adapter.
        playAPI = new PlayAPI(getMContext());
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ItemModel model) {
        viewHolder.setText(R.id.tvTitle, model.getTitle());

        // Colour and listener are reset first because view holders are recycled, so a row last
        // bound as unfinished would otherwise keep its grey text.
        viewHolder.setTextColor(R.id.tvFunction, Color.WHITE);
        viewHolder.setOnClickListener(R.id.tvFunction, null);
        // The icon id decides which of the two status encodings applies to this item.
        if (model.getIconId() == R.mipmap.welfare_add_data) {
            if ("1".equals(model.getStatus())) {
                //领取
                viewHolder.setText(R.id.tvFunction, "领取");
                viewHolder.setBackgroundRes(R.id.tvFunction, R.drawable.shape_corner_360_bg_theme);
            } else if ("2".equals(model.getStatus())) {
                //已领取
                viewHolder.setText(R.id.tvFunction, "已领取");
                viewHolder.setBackgroundRes(R.id.tvFunction, R.drawable.shape_corner_360_bg_cccccc);
            } else {
                //未完成
                viewHolder.setText(R.id.tvFunction, "未完成");
                viewHolder.setBackgroundRes(R.id.tvFunction, R.drawable.shape_corner_360_bor_05_borcl_999999_bg_tran);
                viewHolder.setTextColor(R.id.tvFunction, MResourseUtil.getColor(getMContext(), R.color.cl_999999));
                viewHolder.setOnClickListener(R.id.tvFunction, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        new Navigator(getMContext()).toEditPersonalData(1);
                    }
                });
            }
        } else {
            if ("0".equals(model.getStatus())) {
                //领取
                viewHolder.setText(R.id.tvFunction, "领取");
                viewHolder.setBackgroundRes(R.id.tvFunction, R.drawable.shape_corner_360_bg_theme);
            } else if (MNumberUtil.convertToint(model.getStatus()) > 0) {
                //已领取
                viewHolder.setText(R.id.tvFunction, "已领取");
                viewHolder.setBackgroundRes(R.id.tvFunction, R.drawable.shape_corner_360_bg_cccccc);
            } else {
                //未完成
                viewHolder.setText(R.id.tvFunction, "未完成");
                viewHolder.setBackgroundRes(R.id.tvFunction, R.drawable.shape_corner_360_bor_05_borcl_999999_bg_tran);
                viewHolder.setTextColor(R.id.tvFunction, MResourseUtil.getColor(getMContext(), R.color.cl_999999));
            }
        }

        // The status is read again at click time, so once a claim succeeds and changes it, this
        // same listener stops claiming; this listener replaces any set above, so it handles every
        // status.
        viewHolder.setOnClickListener(R.id.tvFunction, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (model.getIconId() == R.mipmap.welfare_add_data) {
                    if ("1".equals(model.getStatus())) {
                        //领取
                        int position = viewHolder.getLayoutPosition();
                        getCredits(model, position);
                    } else if (!"2".equals(model.getStatus())) {
                        new Navigator(getMContext()).toEditPersonalData(1);
                    }
                } else {
                    if ("0".equals(model.getStatus())) {
                        //领取
                        int position = viewHolder.getLayoutPosition();
                        getCredits(model, position);
                    }
                }

            }
        });

        RoundLinearLayout itemView = viewHolder.getView(R.id.itemView);
        itemView.setRectAdius(radius);

        ImageView ivIcon = viewHolder.getView(R.id.ivIcon);
        ivIcon.setImageResource(model.getIconId());

        // The first row gets the wide margin on its left and the last row gets it on its right;
        // e.g. with 3 items, position 2 is last, and a single item only takes the first branch.
        if (viewHolder.getLayoutPosition() == 0) {
            viewHolder.getConvertView().setPadding(marginLeft, marginTop, marginMiddle, marginTop);
        } else if (viewHolder.getLayoutPosition() == getCount() - 1) {
            viewHolder.getConvertView().setPadding(marginMiddle, marginTop, marginLeft, marginTop);
        } else {
            viewHolder.getConvertView().setPadding(marginMiddle, marginTop, marginMiddle, marginTop);
        }
    }


    /**
     * 领取福分
     */
    private void getCredits(ItemModel itemModel, int position) {
        // Position 0 sends type 4, position 1 sends type 5, and any later row keeps 0.
        int type = 0;
        if (position == 0) {
            type = 4;
        } else if (position == 1) {
            type = 5;
        }
        playAPI.getCredits(type, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel model) {
                // "2" marks an add-data item as claimed, and "1" is positive, so other items also
                // count as claimed; notifyItemChanged then rebinds the row. If the request fails,
                // the status stays as it was.
                itemModel.setStatus(itemModel.getIconId() == R.mipmap.welfare_add_data ? "2" : "1");
                notifyItemChanged(position);
            }
        });
    }

}
