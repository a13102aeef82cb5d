/*
 * Presents coupons, each a MakeOrderModel.CouponListBean, in a vertical RecyclerView backed by a
 * DiscountAdapter, with a close label that dismisses. Tapping an item passes it to the adapter's
 * select, and the getSelect accessors read the current choice back from that adapter, so the
 * adapter holds the selection state. setData hands a list to addItem with true, selectDefault
 * passes a coupon id to the adapter, and each show clears the tag and calls cancelAll.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.DiscountAdapter;
import com.evvevia.bneco.net.model.MakeOrderModel;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;

import java.util.List;

public class DiscountDialog extends MBaseDialog {
    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private DiscountAdapter adapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_post;
    }

    public DiscountDialog(Context context) {
        super(context);
        // Views come from the dialog's holder view; binding must come before initRecyclerView and
        // the title text, which both use the bound fields.
        ButterKnife.bind(this,dialog.getHolderView());
        initRecyclerView();
        tvTitle.setText("优惠方式");
    }


    @OnClick(R.id.tvClose)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvClose:
                dismiss();
                break;
        }
    }

    private void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DiscountAdapter(getMContext());
        recyclerView.setAdapter(adapter);

        // The listener hands over items as plain objects, so the cast relies on setData having
        // added only CouponListBean entries.
        adapter.setOnItemClickListener((itemView, data, position) -> {
            MakeOrderModel.CouponListBean model = (MakeOrderModel.CouponListBean) data;
            adapter.select(model);
        });
    }

    public String getSelectNamePrice() {
        return adapter.getSelectNamePrice();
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

    public void selectDefault(String couponId) {
        adapter.selectDefault(couponId);
    }

    @Override
    public void show() {
        super.show();
        // setTag(null) and adapter.cancelAll run after super.show on every showing, so a coupon id
        // passed to selectDefault before show is followed by cancelAll; call selectDefault after
        // show when it should take effect.
        setTag(null);
        adapter.cancelAll();
    }



    public void setData(List<MakeOrderModel.CouponListBean> list){
        adapter.addItem(list,true);
    }


}
