/*
 * Binds user reviews, each with an avatar, name, time, comment text, an optional spec line and an
 * optional grid of photos. isHideView collapses the spec line or the photo grid when it has no
 * content by changing its visibility and top margin. Tapping a photo opens the image viewer at
 * that photo with the review's full list.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MUnitConversionUtil;
import com.blankj.utilcode.util.TimeUtils;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UserCommentAdapter extends BaseRecyclerViewAdapter<SellerInfoModel.CommmentListBean.ListBean> {

    public UserCommentAdapter(Context context) {
        super(context, R.layout.item_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, SellerInfoModel.CommmentListBean.ListBean model) {
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        GImageLoaderUtil.displayImageForAvatar(ivAvatar, model.getUser_pic());
        helper.setText(R.id.tvName, model.getUsername());

        // A positive millisecond value is formatted with the library's default date pattern, while
        // zero or a non-numeric value shows the raw string instead.
        if (MNumberUtil.convertTolong(model.getCreate_date()) > 0) {//避免出现解析异常
            helper.setText(R.id.tvTime, TimeUtils.millis2String(MNumberUtil.convertTolong(model.getCreate_date())));
        } else {
            helper.setText(R.id.tvTime, model.getCreate_date());
        }

        helper.setText(R.id.tvTitle, model.getComment());
        helper.setText(R.id.tvNote, "规格：" + model.getTitle());
        TextView tvNote = helper.getView(R.id.tvNote);
        // An empty spec title hides the "spec:" line instead of showing the label alone.
        isHideView(tvNote, MStringUtil.isEmpty(model.getTitle()));


        NestFullListView nestFullListView = helper.getView(R.id.nestFullListView);
        // Final so the click handlers below can capture it; an empty list collapses the photo
        // grid.
        final List<String> image =  ProjectUtil.getImageList(model.getImg());
        isHideView(nestFullListView, image.isEmpty());
        nestFullListView.setAdapter(new NestFullListViewAdapter<String>(R.layout.item_comment_image
                , image) {
            @Override
            public void onBind(final int position, String imageUrl, NestFullViewHolder holder) {
                ImageView ivIcon = holder.getView(R.id.ivIcon);
                GImageLoaderUtil.displayImage(getMContext(), ivIcon, imageUrl);
                ivIcon.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // The viewer gets a copy, so it cannot change the list this row is bound
                        // to.
                        List<String> imageList = new ArrayList<>();
                        imageList.addAll(image);
                        Navigator navigator = new Navigator(getMContext());
                        navigator.toImageViewer(position, imageList);
                    }
                });
            }
        });

    }

    /**
     * Hiding uses INVISIBLE, so the view keeps its size, but its top margin is set to 0; showing
     * it restores an 8 dp margin. setLayoutParams then makes the new margin take effect.
     */
    private void isHideView(View view, boolean isHide) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (isHide) {
            view.setVisibility(View.INVISIBLE);
            layoutParams.topMargin = 0;
        } else {
            int padding = MUnitConversionUtil.dpToPx(getMContext(), 8);
            view.setVisibility(View.VISIBLE);
            layoutParams.topMargin = padding;
        }
        view.setLayoutParams(layoutParams);
    }
}
