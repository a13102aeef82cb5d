/*
 * Lists product parameters in the shared list dialog, with its own title and close text; setData
 * hands the parameters to a GoodsParamsAdapter.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;

import com.evvevia.bneco.adapter.GoodsParamsAdapter;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 产品参数的dialog
 * */
public class GoodsParamsDialog extends GListDialog {

    private GoodsParamsAdapter adapter;

    public GoodsParamsDialog(Context context) {
        super(context);
        setTitle("产品参数");
        setCloseTitle("完成");
    }

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        // Called from the GListDialog constructor; the field has no initializer, so the value
        // stored here survives the rest of construction.
        adapter = new GoodsParamsAdapter(getMContext());
        return adapter;
    }

    public void setData(List<GoodsDetailModel.ParamsListBean> list) {
        adapter.addItem(list,true);
    }
}
