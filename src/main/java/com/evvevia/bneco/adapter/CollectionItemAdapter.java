/*
 * Shows a user's collected items, choosing what each row displays from the layout passed in. For
 * the item_collection layout it also uses type: 1 shows price and goods name, and any other value
 * shows category and nick. One CollectPW popup is shared by all rows. Tapping a row's more icon
 * tags the popup with that row's model and shows it beside the icon. When the popup reports a
 * collect action, the tagged model is removed from the list.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.collect.CollectionItemFragment;
import com.evvevia.bneco.net.model.CollectListModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.widget.pw.CollectPW;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mutils.MUnitConversionUtil;

/**
 * 收藏列表
 */
public class CollectionItemAdapter extends BaseRecyclerViewAdapter<CollectListModel.CollectItemModel> {
    private CollectionItemFragment collectionItemFragment;
    private int type;
    private int layoutId;
    private CollectPW collectPW;
    public CollectionItemAdapter(Context mContext, CollectionItemFragment collectionItemFragment, int type, int layoutId) {
        super(mContext, layoutId);
        this.layoutId=layoutId;
        this.type=type;
        this.collectionItemFragment=collectionItemFragment;
        // Built once rather than per row, so its tag alone decides which item the callback
        // removes.
        collectPW = new CollectPW(getMContext());
        collectPW.setType(type);
        collectPW.setArrowDirection(2);
        // removeItem receives whatever model was last given to setTag, which is the row whose more
        // icon opened the popup.
        collectPW.setOnCollectListener(() -> removeItem(collectPW.getTag()));
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectListModel.CollectItemModel model) {
        ImageView ivIcon = (ImageView) holder.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());
        if(layoutId==R.layout.item_collection){
            // Every type other than 1 takes the category branch.
            if(type==1){
                holder.setVisible(R.id.tvPrice,true);
                holder.setVisible(R.id.tvInfo,false);
                //商品
                holder.setText(R.id.tvPrice,model.getPaid_price());
                holder.setText(R.id.tvTitle,model.getName());
            }else{
                //分类
                holder.setVisible(R.id.tvPrice,false);
                holder.setVisible(R.id.tvInfo,true);
                holder.setText(R.id.tvInfo,"类型："+model.getCategory_name());
                holder.setText(R.id.tvTitle,model.getNick());
            }
        }else{
            //先不管帖子
            holder.setText(R.id.tvTitle,"遇见玩味");
            // Layouts other than item_collection receive the same fixed title, content, time and
            // source texts on every row, regardless of the model.
            holder.setText(R.id.tvInfo,"内容:三月，格桑花、玫瑰花都已在开放，不过你最不想错过的，应该是流溪河色...");
            holder.setText(R.id.tvTime,"时间");
            holder.setText(R.id.tvFrom,"来自-");
        }
        // Fetched outside the listener so the popup can be anchored to this row's icon.
        View ivMore=holder.getView(R.id.ivMore);
        holder.setOnClickListener(R.id.ivMore, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Tag and data are both set before showing, so the popup displays and, on collect,
                // removes the same model.
                collectPW.setTag(model);
                collectPW.setData(model);
                // 15dp is converted to pixels for the third argument, so the value scales with
                // screen density.
                collectPW.showTipPopupWindow(ivMore,null, MUnitConversionUtil.dpToPx(getMContext(),15.f));
            }
        });
    }
}
