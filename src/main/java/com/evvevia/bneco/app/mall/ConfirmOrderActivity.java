/*
 * Shows an order before payment and sends it for payment through the presenter. onCreateM binds
 * the views and builds the list. The list has an address view as its header and a payment-type
 * view as its footer. The refresh listener asks the presenter for the order, and the
 * ConfirmOrderView callbacks below put its parts on screen. setTotal recomputes the bottom total
 * whenever goods, discounts or shipping change, and reads the shipping fee from tvPostFree's tag.
 * The presenter's type string decides whether the header shows a delivery address or the seller,
 * and whether a confirm dialog comes before payment. Results from the address picker, the service
 * time picker, the coupon list and payment return through onActivityResult.
 */
package com.evvevia.bneco.app.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ConfirmOrderAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.AddressModel;
import com.evvevia.bneco.net.model.CouponModel;
import com.evvevia.bneco.net.model.MakeOrderModel;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.widget.dialog.ConfirmAddressDialog;
import com.evvevia.bneco.widget.dialog.MapDialog;
import com.evvevia.bneco.widget.view.ConfirmOrderAddressView;
import com.evvevia.bneco.widget.view.PayTypeView;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewAble;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MTextViewUtil;
import com.evvevia.mutils.MToast;

import java.util.List;

public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderImpl> implements ConfirmOrderView {

    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.tvPostFree)
    TextView tvPostFree;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    //参数
    public static final String PARAMS_ID = "params_id";
    /**
     * Intent extra holding the amount shown as still to pay at use time, for orders whose type is
     * not "1".
     */
    public static final String PARAMS_STRING_AGAIN_PAY = "params_string_again_pay";
    //回调
    public static final int REQUEST_CODE_PAY_RESULT = 2;
    /**
     * Request code of the address picker; the coupon list result is matched against the literal
     * 1111 in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_ADDRESS = 1;
    public static final int REQUEST_CODE_SERVER_TIME = 3;

    //变量
    private ConfirmOrderAdapter adapter;
    private ConfirmOrderAddressView confirmOrderAddressView;
    private PayTypeView payTypeView;
    /**
     * date and timeId come from the service time picker result and are sent with the payment call.
     */
    private String date = "";
    private String timeId = "";
    //门店
    private String lat = "";
    private String lng = "";
    private String address = "";
    private boolean isShowMap = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("确认订单");
        ButterKnife.bind(this);

        initRecyclerView();
        //初始化
        String againPay = getIntent().getStringExtra(PARAMS_STRING_AGAIN_PAY);
        setPostFree("0", againPay);
        setTotal();
    }

    @OnClick({R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvConfirm:
                // Types 3, 4 and 5 skip the address check and the confirm dialog, because the
                // header then shows the seller rather than a delivery address.
                if ("5".equals(getPresenter().getType())//门店取货
                        || "4".equals(getPresenter().getType())//联系卖方
                        || "3".equals(getPresenter().getType())//城市服务
                        ) {
                    getPresenter().getToPay(confirmOrderAddressView.getAddressId(), getSubmitOrderId(), payTypeView.getPayId(), date, timeId, payTypeView.getDiscountId(), "0", payTypeView.getType(), payTypeView.getType2());
                } else {
                    //判断确认地址
                    if (!confirmOrderAddressView.hasAddress()) {
                        MToast.show(getMContext(), "请设置配送信息");
                        return;
                    }
                    //显示确认地址
                    final ConfirmAddressDialog dialog = new ConfirmAddressDialog(getMContext());
                    dialog.setData(confirmOrderAddressView.getName(), confirmOrderAddressView.getPhone(), confirmOrderAddressView.getAddress());
                    dialog.setOnClickConfirmListener(v -> {
                        dialog.dismiss();
                        getPresenter().getToPay(confirmOrderAddressView.getAddressId(), getSubmitOrderId(), payTypeView.getPayId(), date, timeId, payTypeView.getDiscountId(), "0", payTypeView.getType(), payTypeView.getType2());
                    });
                    dialog.show();
                }
                break;
        }
    }


    /*****************************************  页面逻辑  ***********************************************/

    private void initRecyclerView() {
        adapter = new ConfirmOrderAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, data, position) -> {
        });
        // Changes made inside item rows recompute the total, so the bottom bar stays in step with
        // the list.
        adapter.setOnDataChangeListener(() -> {
            setTotal();
        });

        // A refresh reloads the order and resets the fee text to "0". For type "1" this also
        // resets the tag, so an old shipping fee is not counted until a new rate arrives.
        refreshView.setOnMRefreshListener(view -> {
            //初始化
            getPresenter().getConfirmOrder(getIntent().getStringExtra(PARAMS_ID));//获得订单
            String againPay = getIntent().getStringExtra(PARAMS_STRING_AGAIN_PAY);
            setPostFree("0", againPay);
            setTotal();
        });

        // The footer holds payment and discount choices; its cut-money toggle also recomputes the
        // total.
        payTypeView = new PayTypeView(getMContext());
        payTypeView.setOnCutMoneyListener(isSelect -> setTotal());
        adapter.addFooterView(payTypeView);

        confirmOrderAddressView = new ConfirmOrderAddressView(getMContext());
        adapter.addHeaderView(confirmOrderAddressView);
        confirmOrderAddressView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // isShowMap is set in setDataAddress: true once seller info has been shown, false
                // for delivery orders.
                if (isShowMap) {//如果是门店取货,就显示地图,否则显示地址列表
                    final MapDialog dialog = new MapDialog(getMContext());
                    dialog.setLatLng(lat, lng, address);
                    dialog.show();
                } else {
                    Navigator navigator = new Navigator(getMContext());
                    navigator.toAddress(true, REQUEST_CODE_SELECT_ADDRESS);
                }
            }
        });
        // Starts a refresh so the order loads as soon as the screen opens.
        refreshView.autoRefresh();
    }

    @Override
    public void setPostFree(String postFree) {
        String againPay = getIntent().getStringExtra(PARAMS_STRING_AGAIN_PAY);
        setPostFree(postFree, againPay);
    }

    public void setPostFree(String postFree, String againPay) {
        // An empty fee is treated as "0", so the tag always holds a usable amount.
        if (MStringUtil.isEmpty(postFree)) {
            postFree = "0";
        }

        // Only type "1" stores the fee in the tag, which setTotal and getSubmitOrderId read. Other
        // types leave the tag unchanged and show the again-pay amount instead.
        boolean isShowPostFree = "1".equals(getPresenter().getType());
        if (isShowPostFree) {
            tvPostFree.setTag(postFree);
            tvPostFree.setText("含运费：" + PriceUtil.getUnit(postFree));
        } else {
            tvPostFree.setText("使用时仍需支付：" + PriceUtil.getUnit(againPay));
        }
    }

    @Override
    public void setTotal() {
        String postFree = "0";
        // With no tag the fee stays "0"; with a tag of "12" the fee passed on is "12".
        if (!MStringUtil.isObjectNull(tvPostFree.getTag())) {
            postFree = (String) tvPostFree.getTag();
        }

        String str = "合计支付：";
        // Types below 2 count as posted goods. For other types, payType "2" or "3" changes the
        // label to a deposit wording.
        boolean isPostGoods = MNumberUtil.convertToint(getPresenter().getType()) < 2;
        if (!isPostGoods && "1".equals(getPresenter().getPayType())) {
            str = "合计支付:";
        } else if (!isPostGoods && "2".equals(getPresenter().getPayType())) {
            str = "合计支付订金:";
        } else if (!isPostGoods && "3".equals(getPresenter().getPayType())) {
            str = "合计支付订金:";
        }
        // The adapter builds the total from the item prices together with the footer's discount,
        // cut money, shipping fee, discounts money and cash money.
        String total = adapter.getTotalItemPrice(payTypeView.getDiscountFree(), payTypeView.getCutMoney(), postFree, payTypeView.getDiscountsMoney(), payTypeView.getCashMoney());
        total = PriceUtil.getUnit(total);
        int colorId = MResourseUtil.getColor(getMContext(), R.color.cl_ff3333);
        // The label keeps its normal colour and only the amount is drawn in red.
        MTextViewUtil.setTextColorPart(tvTotal, str, "", total, colorId);
    }

    @Override
    public void setData(MakeOrderModel model) {
        // In cut_money_arr2, entries of type 2 fill the cash money and type 3 fills the cut money;
        // entries of any other type are skipped.
        List<MakeOrderModel.CutMoneyBean> list = model.getCut_money_arr2();
        for (MakeOrderModel.CutMoneyBean cutMoneyBean : list) {
            if (cutMoneyBean.getType() == 2) {
                payTypeView.setCashMoney(String.valueOf(cutMoneyBean.getType()), cutMoneyBean.getMoney(), cutMoneyBean.getTitle());
            } else if (cutMoneyBean.getType() == 3) {
                payTypeView.setCutMoney(String.valueOf(cutMoneyBean.getType()), cutMoneyBean.getMoney(), cutMoneyBean.getTitle());
            }
        }

        //满减 和  全场优惠
        for (MakeOrderModel.CutMoneyBean cutMoneyBean : model.getCut_money_arr()) {
            if (cutMoneyBean.getType() == 1) {
                payTypeView.setDiscountsMoney(String.valueOf(cutMoneyBean.getType()), cutMoneyBean.getMoney(), cutMoneyBean.getTitle());
            } else {
                payTypeView.setDiscountsMoney(String.valueOf(cutMoneyBean.getType()), cutMoneyBean.getMoney(), cutMoneyBean.getTitle());
            }
        }
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void setDataGoods(List<MakeOrderModel.ListBeanX.ListBean> list) {
        // The type is set before the items are added, so the rows are built for the current order
        // type.
        adapter.setType(getPresenter().getType());
        adapter.addItem(list, true);
        setTotal();
    }

    @Override
    public void setDataDiscount(List<MakeOrderModel.CouponListBean> list) {
        adapter.setDataDiscount(list);
    }

    @Override
    public void setDataPost(List<MakeOrderModel.SendListBean> list) {
        adapter.setDataPost(list);
    }

    @Override
    public void setDataSafe(List<MakeOrderModel.SafeTypeBean> list) {
        adapter.setDataSafe(list);
    }

    @Override
    public void setDataAddress(AddressModel.ListBean model) {
        // For types 3 to 5 the header shows the seller's id, address, name and phone, and lat and
        // lng come from the model's x and y. Nothing changes when the presenter has no seller
        // info.
        if ("5".equals(getPresenter().getType()) //门店
                || "4".equals(getPresenter().getType())
                || "3".equals(getPresenter().getType())
                ) {
            if (getPresenter().getSellerInfoModel() != null) {
                lat = model.getX();
                lng = model.getY();
                address = model.getArea() + model.getAddress();
                AddressModel.ListBean shopInfo = new AddressModel.ListBean();
                shopInfo.setId(getPresenter().getSellerInfoModel().getId());
                shopInfo.setAddress(getPresenter().getSellerInfoModel().getAddress());
                shopInfo.setName("商家：" + getPresenter().getSellerInfoModel().getNick());
                shopInfo.setPhone(getPresenter().getSellerInfoModel().getTel());
                confirmOrderAddressView.setSelectData(shopInfo, false);
                isShowMap = true;
            }
        } else {
            // Delivery types show the chosen address and ask for the shipping rate for that
            // address and this order; the presenter receives tvPostFree so it can update the fee.
            isShowMap = false;
            confirmOrderAddressView.setSelectData(model, true);
            //获取配送价格
            getPresenter().getShippingRate(tvPostFree, model.getId(), getIntent().getStringExtra(PARAMS_ID));
        }
    }

    @Override
    public MRefreshViewAble getRefreshViewAble() {
        recyclerView.smoothScrollToPosition(0);
        return refreshView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result from any request clears the adapter's model.
        if (resultCode != RESULT_OK) {
            //未成功返回时恢复原来的样子
            adapter.setModel(null);
            return;
        }
        // The service time is applied only when the adapter has a model. Its id is kept for
        // payment and its text is shown as "date time".
        if (requestCode == REQUEST_CODE_SERVER_TIME && adapter.getModel() != null && data != null) {
            date = data.getStringExtra("callback_date");
            String time = data.getStringExtra("callback_time");
            timeId = data.getStringExtra("callback_time_id");
            adapter.getModel().setServerTimeId(timeId);
            adapter.getModel().setServerTime(date + " " + time);
            adapter.notifyDataSetChanged();
        }
        // A newly picked address replaces the header and asks for a new shipping rate.
        if (requestCode == REQUEST_CODE_SELECT_ADDRESS && data != null) {
            AddressModel.ListBean model = (AddressModel.ListBean) data.getSerializableExtra("callback");
            confirmOrderAddressView.setSelectData(model, true);
            //获取配送价格
            getPresenter().getShippingRate(tvPostFree, model.getId(), getIntent().getStringExtra(PARAMS_ID));
        } else if (requestCode == REQUEST_CODE_PAY_RESULT) {
            // A successful payment passes RESULT_OK back to the caller and closes this screen.
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 1111 && data != null) {//优惠券列表回调
            // A coupon chosen from the list goes to the footer, and the total is recomputed with
            // its discount.
            CouponModel model = (CouponModel) data.getSerializableExtra("callback_model");
            payTypeView.setData(model);
            setTotal();
        }
    }

    /**
     * The order id for submission is built by the adapter from the intent's order id, the chosen
     * discount id and the fee held in the tag, defaulting to "0".
     */
    private String getSubmitOrderId() {
        String postFree = "0";
        if (tvPostFree.getTag() != null) {
            postFree = (String) tvPostFree.getTag();
        }
        return adapter.getSubmitOrderId(getIntent().getStringExtra(PARAMS_ID), payTypeView.getDiscountId(), postFree);
    }
}
