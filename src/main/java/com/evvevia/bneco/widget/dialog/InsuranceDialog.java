/*
 * Dialog on the dialog_post layout, titled for insurance, that lists MakeOrderModel.SafeTypeBean
 * items through InsuranceAdapter. One tap selects an item in the adapter, notifies the listener
 * and dismisses the dialog. Callers fill the list with setData, can preselect with selectDefault,
 * and read the choice through the getSelect methods, all of which delegate to the adapter.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.InsuranceAdapter;
import com.evvevia.bneco.net.model.MakeOrderModel;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;

import java.util.List;

/**
 * 选择保险: 选中一项即确定
 */
public class InsuranceDialog extends MBaseDialog {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private InsuranceAdapter adapter;
    /**
     * This is optional; when it is null, tapping an item still selects and dismisses.
     */
    private OnConfirmListener onConfirmListener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_post;
    }

    public InsuranceDialog(Context context) {
        super(context);
        ButterKnife.bind(this, dialog.getHolderView());
        tvTitle.setText("保险");
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getMContext()));
        adapter = new InsuranceAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        // Selection happens before onConfirm, so the listener can already read getSelectName,
        // getSelectPrice and getSelectId.
        adapter.setOnItemClickListener((view, data, position) -> {
            adapter.select((MakeOrderModel.SafeTypeBean) data);
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
            dismiss();
        });
    }

    @OnClick(R.id.tvClose)
    public void onViewClicked() {
        dismiss();
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public String getSelectName() {
        return adapter.getSelectName();
    }

    public String getSelectPrice() {
        return adapter.getSelectPrice();
    }

    public String getSelectId() {
        return adapter.getSelectId();
    }

    public void selectDefault(String id) {
        adapter.selectDefault(id);
    }

    @Override
    public void show() {
        super.show();
        // Each opening clears the dialog tag and calls cancelAll on the adapter. Because
        // selectDefault also acts on the adapter, its order relative to show matters.
        setTag(null);
        adapter.cancelAll();
    }

    public void setData(List<MakeOrderModel.SafeTypeBean> list) {
        // Passing true asks addItem to replace the current items rather than append to them.
        adapter.addItem(list, true);
    }
}
