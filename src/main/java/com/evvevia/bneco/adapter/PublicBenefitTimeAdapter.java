/*
 * Binds timeline entries of a public benefit detail, each with a time, an optional title and a
 * nested strip of images. Entries without an active time show their title in the time slot and
 * collapse the title view. Every bind builds a new horizontal ImageViewAdapter for the nested
 * RecyclerView, and tapping an image opens the image viewer at that position.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.HelpDetailModel;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MUnitConversionUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PublicBenefitTimeAdapter extends BaseRecyclerViewAdapter<HelpDetailModel.StatusListBean> {
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public PublicBenefitTimeAdapter(Context mContext) {
        super(mContext, R.layout.item_public_benefit_time);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final HelpDetailModel.StatusListBean model) {

        TextView tvTitle = holder.getView(R.id.tvTitle);
        // The cast assumes tvTitle sits inside a RelativeLayout; any other parent layout throws
        // ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();

        // Both branches set height and topMargin, so a recycled row never keeps values from its
        // previous item.
        if (MStringUtil.isEmpty(model.getActive_time())) {
            holder.setText(R.id.tvTime, model.getTitle());
            // A height of 0 and no margin hide the title view without removing it, since the title
            // is already shown in the time slot.
            layoutParams.height = 0;
            layoutParams.topMargin = 0;
        } else {
            holder.setText(R.id.tvTime, model.getActive_time());
            holder.setText(R.id.tvTitle, model.getTitle());
            layoutParams.topMargin = MUnitConversionUtil.dpToPx(getMContext(), 5);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);

        // A new layout manager and adapter are created on each bind, so the nested list carries no
        // state over from the row's previous item.
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getMContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        final ImageViewAdapter adapter = new ImageViewAdapter(getMContext());
        recyclerView.setAdapter(adapter);

        List<String> images = ProjectUtil.getImageList(model.getAll_img());
        adapter.addItem(images, true);

        // This copy is captured by the click lambda, so the viewer receives this row's images. The
        // position passed is the tapped index within that list.
        final List<String> list = new ArrayList<String>();
        list.addAll(images);

        adapter.setOnItemClickListener((view, data, position) ->
                new Navigator(getMContext()).toImageViewer(position, list));
    }
}
