/*
 * Loads the refundable goods of an order, lets the user untick goods, and submits either a
 * whole-order or a partial refund. setGoodsData fills goodsList and checkBoxList together, so
 * position i in one matches position i in the other. applyForRefund relies on this when it builds
 * the comma-separated id list. The refund price prefilled from the server stays editable and is
 * sent as typed.
 */
package com.evvevia.bneco.app.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.ApplyForRefundGoodsModel;
import com.evvevia.bneco.net.model.ApplyForRefundModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请退款：整单退款或选择部分商品退款
 */
public class ApplyForRefundActivity extends BaseActivity {
    public static final String PARAMS_ORDER_ID = "params_order_id";

    @BindView(R.id.goodsView)
    LinearLayout goodsView;
    @BindView(R.id.edtPrice)
    EditText edtPrice;
    @BindView(R.id.edtReason)
    EditText edtReason;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    private OrderAPI orderAPI;
    /**
     * Parallel to checkBoxList: always clear and add the two lists together, or the selected ids
     * no longer match their boxes.
     */
    private final List<ApplyForRefundGoodsModel> goodsList = new ArrayList<>();
    private final List<CheckBox> checkBoxList = new ArrayList<>();

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_for_refund;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("申请退款");
        ButterKnife.bind(this);
        orderAPI = new OrderAPI(getMContext());
        getData();
    }

    private void getData() {
        String orderId = getIntent().getStringExtra(PARAMS_ORDER_ID);
        orderAPI.getApplyForRefundInfo(orderId, new MHttpResponseImpl<ApplyForRefundModel<ApplyForRefundGoodsModel>>() {
            @Override
            public void onSuccessResult(int statusCode, ApplyForRefundModel<ApplyForRefundGoodsModel> model) {
                edtPrice.setText(model.getPrice());
                setGoodsData(model.getList());
            }
        });
    }

    private void setGoodsData(List<ApplyForRefundGoodsModel> list) {
        // All three are cleared first, so a second load replaces the goods instead of appending to
        // them. A null list then leaves no goods, and submitting is treated as a whole-order
        // refund.
        goodsList.clear();
        checkBoxList.clear();
        goodsView.removeAllViews();
        if (list == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getMContext());
        for (ApplyForRefundGoodsModel model : list) {
            View itemView = inflater.inflate(R.layout.item_apply_for_refund_goods, goodsView, false);
            ImageView ivIcon = itemView.findViewById(R.id.ivIcon);
            TextView tvTitle = itemView.findViewById(R.id.tvTitle);
            TextView tvOptions = itemView.findViewById(R.id.tvOptions);
            TextView tvPrice = itemView.findViewById(R.id.tvPrice);
            TextView tvCount = itemView.findViewById(R.id.tvCount);
            CheckBox checkBox = itemView.findViewById(R.id.checkBox);

            GImageLoaderUtil.displayImage(ivIcon, model.getImg());
            tvTitle.setText(model.getGoods_name());
            tvOptions.setText(model.getOptionname());
            tvPrice.setText(PriceUtil.getUnit(model.getPaid_price()));
            tvCount.setText("x" + model.getQty());
            // Every item starts checked, so submitting without changes requests a whole-order
            // refund.
            checkBox.setChecked(true);
            // Tapping anywhere on the row toggles the box as well as tapping the box itself.
            itemView.setOnClickListener(v -> checkBox.setChecked(!checkBox.isChecked()));

            goodsList.add(model);
            checkBoxList.add(checkBox);
            goodsView.addView(itemView);
        }
    }

    @OnClick(R.id.btnConfirm)
    public void onViewClicked(View view) {
        if (!isMultiClick()) {
            applyForRefund();
        }
    }

    private void applyForRefund() {
        StringBuilder goodsIds = new StringBuilder();
        int selectCount = 0;
        // Example: goods ids 11, 12 and 13 with 12 unticked give goodsIds "11,13" and selectCount
        // 2.
        for (int i = 0; i < goodsList.size(); i++) {
            if (checkBoxList.get(i).isChecked()) {
                if (goodsIds.length() > 0) {
                    goodsIds.append(",");
                }
                goodsIds.append(goodsList.get(i).getId());
                selectCount++;
            }
        }
        // The check needs goods to exist, so an order with no listed goods can still be submitted.
        if (!goodsList.isEmpty() && selectCount == 0) {
            MToast.show(getMContext(), "请选择退款商品");
            return;
        }
        String price = edtPrice.getText().toString().trim();
        String reason = edtReason.getText().toString().trim();
        if (reason.isEmpty()) {
            MToast.show(getMContext(), "请输入退款原因");
            return;
        }
        // 0整个订单退款申请，1部分退款申请
        int type = selectCount == goodsList.size() ? 0 : 1;
        String orderId = getIntent().getStringExtra(PARAMS_ORDER_ID);
        orderAPI.applyForRefund(type, orderId, type == 0 ? "" : goodsIds.toString(), price, reason, "",
                new MHttpResponseImpl<Integer>() {
                    @Override
                    public void onSuccessResult(int statusCode, Integer result) {
                        MToast.show(getMContext(), "退款申请已提交");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
