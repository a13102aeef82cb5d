/*
 * Binds local notice rows: poster avatar, name, text, date, view and comment counts, and a nested
 * list of the post's images. The image paths come from ProjectUtil.getImageList on the model's img
 * field. Each bind builds a new nested adapter over them, and tapping an image opens the image
 * viewer at that image's position. When there are no images, the nested list is made invisible but
 * keeps its slot.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.TchCommentDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mutils.MUnitConversionUtil;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 同城 通知
 */

public class SameCityNoticeAdapter extends BaseRecyclerViewAdapter<TchCommentDetailModel> {
    public SameCityNoticeAdapter(Context context) {
        super(context, R.layout.item_comment_tch_notice);
    }

    @Override
    protected void convert(BaseViewHolder holder, final TchCommentDetailModel model) {
        ImageView ivAvatar = holder.getView(R.id.ivAvatar);
        GImageLoaderUtil.displayImageForAvatar(ivAvatar,model.getUser_pic());
        holder.setText(R.id.tvName,model.getUsername());
        holder.setText(R.id.tvTitle,model.getComment());
        holder.setText(R.id.tvNote,model.getCreate_date());
        holder.setText(R.id.tvSee,model.getCount_check());
        holder.setText(R.id.tvMsg,model.getCount_comment());

        NestFullListView nestFullListView = holder.getView(R.id.nestFullListView);
        // Final so that the nested adapter and its click listeners can capture it.
        final List<String> image = ProjectUtil.getImageList(model.getImg());
        isHideView(nestFullListView,image.isEmpty());
        nestFullListView.setAdapter(new NestFullListViewAdapter<String>(R.layout.item_comment_image, image) {
            @Override
            public void onBind(final int position, final String s, NestFullViewHolder holder) {
                ImageView ivIcon = holder.getView(R.id.ivIcon);
                GImageLoaderUtil.displayImage(getMContext(),ivIcon,s);
                ivIcon.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The viewer gets a new list holding the same paths, not the captured list
                        // itself; position is the tapped image's index in that list.
                        List<String> imageList = new ArrayList<>();
                        imageList.addAll(image);
                        new Navigator(getMContext()).toImageViewer(position, imageList);
                    }
                });
            }
        });
    }

    /**
     * 控件占位隐藏（保留原位置），true隐藏
     */
    private void isHideView(View view, boolean isHide) {

        // The cast requires the view's layout params to be RelativeLayout.LayoutParams; any other
        // type throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();

        // Hidden views drop their top margin to 0, while shown views get 8 dp converted to pixels.
        if (isHide) {
            view.setVisibility(View.INVISIBLE);
            layoutParams.topMargin=0;
        } else {
            int _8Padding = MUnitConversionUtil.dpToPx(getMContext(), 8);
            view.setVisibility(View.VISIBLE);
            layoutParams.topMargin=_8Padding;
        }
        // The params are set back on the view so that the margin change takes effect.
        view.setLayoutParams(layoutParams);
    }
}
