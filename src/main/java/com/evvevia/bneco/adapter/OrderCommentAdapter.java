/*
 * Binds one order comment per RecyclerView row: avatar, name, time, comment text, a spec line and
 * a nested grid of comment images. ProjectUtil.getImageList splits the model's img field into a
 * list. The nested grid and the image viewer opened by a tap both use that same list, so the
 * viewer starts at the tapped image. isHideView sets both visibility and top margin, so a hidden
 * section also drops its spacing.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.OrderCommentItemModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MUnitConversionUtil;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.List;

public class OrderCommentAdapter extends BaseRecyclerViewAdapter<OrderCommentItemModel> {

    public OrderCommentAdapter(Context mContext) {
        // Every row inflates item_comment, and the base adapter calls convert once for each bound
        // model.
        super(mContext, R.layout.item_comment);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderCommentItemModel model) {
        ImageView ivAvatar = holder.getView(R.id.ivAvatar);
        GImageLoaderUtil.displayImageForAvatar(ivAvatar, model.getUser_pic());

        holder.setText(R.id.tvName, model.getUsername());
        holder.setText(R.id.tvTime, model.getCreate_date());
        holder.setText(R.id.tvTitle, model.getComment());
        // The spec label is set even when the title is empty; the next step hides the view in that
        // case.
        holder.setText(R.id.tvNote, "规格："+model.getTitle());


        TextView tvNote = holder.getView(R.id.tvNote);
        // An empty title hides tvNote and zeroes its top margin, so a comment without a spec
        // leaves no extra gap.
        isHideView(tvNote, MStringUtil.isEmpty(model.getTitle()));

        NestFullListView nestFullListView = holder.getView(R.id.nestFullListView);

        // getImageList turns the model's img field into a list of image addresses; the grid is
        // hidden when that list is empty.
        List<String> image = ProjectUtil.getImageList(model.getImg());

        isHideView(nestFullListView, image.isEmpty());

        // A new nested adapter is built on every bind with this model's own image list, so the
        // grid is filled from the current model's images.
        nestFullListView.setAdapter(new NestFullListViewAdapter<String>(R.layout.item_comment_image, image) {
            @Override
            public void onBind(int position, String item, NestFullViewHolder holder) {
                ImageView iv = holder.getView(R.id.ivIcon);
                GImageLoaderUtil.displayImage(getMContext(), iv, item);
                iv.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // The tapped position and the full list are passed together, e.g. tapping
                        // the third thumbnail opens the viewer at index 2 of the same list.
                        new Navigator(getMContext()).toImageViewer(position, image);
                    }
                });
            }
        });
    }

    /**
     * Hides with INVISIBLE rather than GONE, so the view keeps its size in the layout and only its
     * top margin goes to 0; when shown, the margin becomes 8dp converted to pixels for the screen
     * density. The cast requires the view's parent to be a RelativeLayout, otherwise a
     * ClassCastException is thrown.
     */
    private void isHideView(View view, boolean isHide) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();

        if (isHide) {
            view.setVisibility(View.INVISIBLE);
            params.topMargin = 0;
        } else {
            int topMargin = MUnitConversionUtil.dpToPx(getMContext(), 8);
            view.setVisibility(View.VISIBLE);
            params.topMargin = topMargin;
        }
        // Writing the params back applies the margin change and requests a new layout.
        view.setLayoutParams(params);
    }
}
