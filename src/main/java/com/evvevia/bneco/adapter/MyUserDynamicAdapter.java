/*
 * Binds each FindListModel.ListBean into a list row showing its avatar, title, text, price label
 * and counts, plus a listing toggle and a delete button. The toggle calls updatecommunityfound
 * and, on success, flips its label and records the item's comm_id in takenDown so rebinding a
 * recycled row keeps the new label. The delete button calls collectFind with "2" when modelType is
 * 1, and delcommunityfound otherwise. Either success removes the row and asks the fragment to
 * refresh once the list is empty. setModel must run before rows are bound, because convert reads
 * modelType while binding.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.personal.UserDynamicItemFragment;
import com.evvevia.bneco.net.api.CommunityAPI;
import com.evvevia.bneco.net.model.FindListModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class MyUserDynamicAdapter extends BaseRecyclerViewAdapter<FindListModel.ListBean> {
    private String type = "";
    private CommunityAPI communityAPI;
    /**
     * Holds comm_ids whose toggle succeeded while showing "下架", so convert can restore "上架" for
     * them. It only reflects changes made through this adapter instance.
     */
    private final Set<String> takenDown = new HashSet<>();

    public MyUserDynamicAdapter(Context context, String type, CommunityAPI communityAPI) {
        super(context, R.layout.item_my_user_dynamic);
        this.type = type;

        this.communityAPI = communityAPI;
    }

    /**
     * May stay null, in which case emptying the list triggers no refresh.
     */
    private UserDynamicItemFragment fragment;

    public void setFragment(UserDynamicItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FindListModel.ListBean model) {

        ImageView ivIcon = viewHolder.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImageForAvatar(ivIcon, model.getImg());

        viewHolder.setText(R.id.tvTitle, model.getTitle());
        viewHolder.setText(R.id.tvContent, model.getComment());
        viewHolder.setText(R.id.tvPrice, model.getFee_scale_name());

        // A null or empty collect count is shown as "0". The other counts are passed through
        // unchanged.
        if (model.getColl_count() != null && !"".equals(model.getColl_count())) {
            viewHolder.setText(R.id.tvCollect, model.getColl_count());
        } else {
            viewHolder.setText(R.id.tvCollect, "0");
        }
        viewHolder.setText(R.id.tvMsg, model.getCount_comment());
        viewHolder.setText(R.id.tvView, model.getCount_check());

        // The label comes from takenDown, not from the model, so an item never toggled here always
        // starts with "下架".
        viewHolder.setText(R.id.tvUpDown, takenDown.contains(model.getComm_id()) ? "上架" : "下架");

        // Captured so the click handler reads the label as it is at click time, not at bind time.
        TextView tvUpDown = viewHolder.getView(R.id.tvUpDown);
        viewHolder.setOnClickListener(R.id.tvUpDown, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The label "下架" sends 1 and any other label sends 2. After a successful toggle
                // the label reads "上架", so the next click sends 2.
                int u_or_d = 2;
                if ("下架".equals(tvUpDown.getText().toString())) {
                    u_or_d = 1;
                }
                communityAPI.updatecommunityfound(
                        model.getComm_id(), u_or_d,
                        new MHttpResponseImpl() {
                            @Override
                            public void onSuccessResult(int statusCode, Object data) {
                                // Only a success callback changes the label or takenDown, so a
                                // failed request leaves the row as it was.
                                if ("下架".equals(tvUpDown.getText().toString())) {
                                    takenDown.add(model.getComm_id());
                                    viewHolder.setText(R.id.tvUpDown, "上架");
                                } else {
                                    takenDown.remove(model.getComm_id());
                                    viewHolder.setText(R.id.tvUpDown, "下架");
                                }
                            }
                        }
                );
            }
        });

        viewHolder.setOnClickListener(R.id.tvDel, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // modelType is read when clicked, so it follows the latest setModel value.
                if (modelType == 1) {
                    communityAPI.collectFind(model.getComm_id(), "2", new MHttpResponseImpl() {
                        @Override
                        public void onSuccessResult(int statusCode, Object statusModel) {
                            removeItem(model);
                            // The refresh runs only when this removal left the adapter with no
                            // items.
                            if (fragment != null && isEmpty()) {
                                fragment.refreshData();
                            }
                        }
                    });
                } else {
                    communityAPI.delcommunityfound(
                            model.getComm_id(),
                            new MHttpResponseImpl<StatusModel>() {
                                @Override
                                public void onSuccessResult(int statusCode, StatusModel statusModel) {
                                    removeItem(model);
                                    if (fragment != null && isEmpty()) {
                                        fragment.refreshData();
                                    }
                                }
                            }
                    );
                }
            }
        });

        // In mode 1 the toggle is hidden and the delete button relabelled, matching the
        // collectFind path chosen on click.
        if (modelType == 1) {
            viewHolder.setVisible(R.id.tvUpDown, false);
            viewHolder.setText(R.id.tvDel, "取消收藏");
        }

    }

    /**
     * Defaults to 0, which selects the delcommunityfound path until setModel(1) is called.
     */
    private int modelType;

    public void setModel(int type) {
        this.modelType = type;
    }

}
