/*
 * Binds user labels to toggle buttons in a RecyclerView, where an is_chioce value of 1 marks a
 * label as selected. Tapping a label flips that flag, redraws the list and tells the
 * OnSelectListener whether any label is now selected. A row with id -1 opens a dialog instead, and
 * the entered label is handed to the hosting MakeFriendsLabelActivity. The selection is read back
 * as comma-joined id and name strings, rebuilt from the current list on every call.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.personal.MakeFriendsLabelActivity;
import com.evvevia.bneco.net.model.UserLabelListModel;
import com.evvevia.bneco.widget.dialog.AddUserLabelDialog;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mhttplib.utils.MStringUtil;

import java.util.List;

public class MakeFriendsLabelAdapter extends BaseRecyclerViewAdapter<UserLabelListModel.ListBean> {

    private OnSelectListener onSelectListener;

    public MakeFriendsLabelAdapter(Context context) {
        super(context, R.layout.item_user_label);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, UserLabelListModel.ListBean model) {
        viewHolder.setText(R.id.btnItem, model.getName());

        // Only the exact value 1 counts as selected; the button's selected state drives its look.
        boolean select = model.getIs_chioce() == 1;
        viewHolder.getView(R.id.btnItem).setSelected(select);
        viewHolder.setOnClickListener(R.id.btnItem, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Id -1 marks the add-a-label row, so it is never toggled and never counted as a
                // selection by itself.
                if (model.getId() == -1) {
                    showAddLabelDialog();
                } else {
                    select(model);
                    if (onSelectListener != null) {
                        onSelectListener.hasSelect(hasSelect());
                    }
                }
            }
        });
    }

    /**
     * Reporting after every load lets the listener reflect labels that arrive already selected
     * from the data, not only those the user taps.
     */
    @Override
    public void addItem(List<UserLabelListModel.ListBean> list, boolean isClear) {
        super.addItem(list, isClear);
        if (onSelectListener != null) {
            onSelectListener.hasSelect(hasSelect());
        }
    }

    /**
     * True when at least one item has is_chioce 1, because each selected id appends a non-empty
     * number to the id string.
     */
    private boolean hasSelect() {
        return !MStringUtil.isEmpty(getSelectId());
    }

    private void select(UserLabelListModel.ListBean model) {
        if (model.getIs_chioce() == 1) {
            model.setIs_chioce(0);
        } else {
            model.setIs_chioce(1);
        }
        // Rebinds every row, so the tapped button's selected state is redrawn from the updated
        // flag.
        notifyDataSetChanged();
    }

    public String getSelectId() {
        return getSelect()[0];
    }

    public String getSelectName() {
        return getSelect()[1];
    }

    /**
     * Walks the list in order and collects selected ids in slot 0 and names in slot 1, trimming
     * the trailing comma. For example, with ids 3 and 7 named A and B selected, it gives "3,7" and
     * "A,B"; with nothing selected, both are empty strings.
     */
    private String[] getSelect() {
        String[] result = new String[2];
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder name = new StringBuilder();
        for (UserLabelListModel.ListBean model : list) {
            if (model.getIs_chioce() == 1) {
                stringBuilder.append(model.getId());
                stringBuilder.append(",");

                name.append(model.getName());
                name.append(",");
            }
        }

        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }

        if (name.length() > 0) {
            name.deleteCharAt(name.length() - 1);
        }

        result[0] = stringBuilder.toString();
        result[1] = name.toString();
        return result;
    }

    private void showAddLabelDialog() {
        AddUserLabelDialog mDialog = new AddUserLabelDialog(getMContext());
        mDialog.setOnClickConfirmListener(v -> {
            mDialog.dismiss();
            // The label is only forwarded when the adapter's context is that activity; in any
            // other host the dialog just closes.
            if (getMContext() instanceof MakeFriendsLabelActivity) {
                ((MakeFriendsLabelActivity) getMContext()).addUserLabel(mDialog.getLabel());
            }
        });
        mDialog.show();
    }

    /**
     * Receives true when at least one label is selected, after each toggle and after each addItem.
     */
    public interface OnSelectListener {
        void hasSelect(boolean hasSelect);
    }
}
