/*
 * Renders saved delivery addresses and, in manager mode, a menu with set-default, edit and delete
 * actions. Each action is passed to the hosting AddressActivity, which sends the request and
 * refreshes the list. The adapter itself changes no data.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.address.AddressActivity;
import com.evvevia.bneco.net.model.AddressModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mutils.MStringUtil;

/**
 * 收货地址列表
 */
public class AddressAdapter extends BaseRecyclerViewAdapter<AddressModel.ListBean> {
    /**
     * When false, the action menu is hidden and only the name, phone and address show.
     */
    private boolean isManager;

    public AddressAdapter(Context context, boolean isManager) {
        super(context, R.layout.item_address);
        this.isManager = isManager;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, AddressModel.ListBean model) {
        viewHolder.setText(R.id.tvName, model.getName());
        viewHolder.setText(R.id.tvPhone, model.getPhone());
        // An empty area adds nothing. Otherwise the area is placed directly before the detailed
        // address, with no separator.
        String address = MStringUtil.isEmpty(model.getArea()) ? "" : model.getArea();
        viewHolder.setText(R.id.tvAddress, address + model.getAddress());

        // Only the exact string "1" marks the default address. Any other value, including null,
        // counts as not default.
        boolean isDefault = "1".equals(model.getIs_default());
        viewHolder.setVisible(R.id.tvDefaultFlag, isDefault);
        viewHolder.setVisible(R.id.menuView, isManager);
        viewHolder.getView(R.id.tvDefault).setSelected(isDefault);
        viewHolder.setText(R.id.tvDefault, isDefault ? "默认地址" : "设为默认");

        // The adapter's context is cast here, so it must be an AddressActivity or binding throws
        // ClassCastException.
        AddressActivity activity = (AddressActivity) getMContext();
        viewHolder.setOnClickListener(R.id.tvDefault, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Tapping the label on the address that is already default does nothing, so no
                // request is sent.
                if (!isDefault) {
                    activity.setDefault(model);
                }
            }
        });
        viewHolder.setOnClickListener(R.id.tvEdit, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                activity.edit(model);
            }
        });
        viewHolder.setOnClickListener(R.id.tvDelete, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                activity.delete(model);
            }
        });
    }
}
