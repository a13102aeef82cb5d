/*
 * Shows the details of one order. Each pull-to-refresh reads the order ID from the intent and asks
 * the presenter to load it; the presenter passes the result back through setData. setData fills
 * the price, order info, goods, status, shop, address and exchange-code sections, then shows or
 * hides views by order type and pay type. Two pieces of state are shared with the click handlers:
 * the presenter's last loaded model, and the seller phone kept in btnContact's tag. Taps open
 * logistics, refund, service, goods-detail, image-viewer or phone-call screens through the
 * Navigator.
 */
package com.evvevia.bneco.app.order;

import android.Manifest;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.OrderDetailModel;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MCommonUtil;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MTextViewUtil;
import com.evvevia.mutils.MToast;
import com.blankj.utilcode.util.SpannableStringUtils;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderDetailActivity extends BaseActivity<OrderDetailImpl> implements OrderDetailView {

    /**
     * Intent extra key for the order ID. It is read again on every refresh and when opening
     * logistics from the annotated click handler.
     */
    public static final String PARAMS_ORDER_ID = "params_order_id";
    @BindView(R.id.tvApplyForTime)
    TextView tvApplyForTime;
    @BindView(R.id.tvRefundCode)
    TextView tvRefundCode;
    @BindView(R.id.orderInfoView)
    LinearLayout orderInfoView;
    @BindView(R.id.btnMenu)
    Button btnMenu;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.btnContact)
    TextView btnContact;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvLabelServerAddress)
    TextView tvLabelServerAddress;
    @BindView(R.id.tvContactPhone)
    TextView tvContactPhone;
    @BindView(R.id.tvServerSupport)
    TextView tvServerSupport;
    @BindView(R.id.tvContactName)
    TextView tvContactName;
    @BindView(R.id.ivAddress)
    ImageView ivAddress;
    @BindView(R.id.tvHelp)
    TextView tvHelp;
    @BindView(R.id.nestFullListView)
    NestFullListView nestFullListView;
    @BindView(R.id.lineAtShopName)
    View lineAtShopName;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.lineAtServerSupport)
    View lineAtServerSupport;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvReceiveName)
    TextView tvReceiveName;
    @BindView(R.id.addressView)
    RelativeLayout addressView;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvTotalFree)
    TextView tvTotalFree;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tvPostFree)
    TextView tvPostFree;
    @BindView(R.id.tvSafeFree)
    TextView tvSafeFree;
    @BindView(R.id.tvDiscountFree)
    TextView tvDiscountFree;
    @BindView(R.id.tvcutMoneyFree)
    TextView tvcutMoneyFree;
    @BindView(R.id.tvAgainPayFree)
    TextView tvAgainPayFree;
    @BindView(R.id.tvDepositFree)
    TextView tvDepositFree;
    @BindView(R.id.freeView)
    LinearLayout freeView;
    @BindView(R.id.postView)
    FrameLayout postView;
    @BindView(R.id.safeView)
    FrameLayout safeView;
    @BindView(R.id.cutMoneyView)
    FrameLayout cutMoneyView;
    @BindView(R.id.discountView)
    FrameLayout discountView;
    @BindView(R.id.againPayView)
    FrameLayout againPayView;
    @BindView(R.id.depositView)
    FrameLayout depositView;
    @BindView(R.id.tvServer)
    TextView tvServer;
    @BindView(R.id.tvLabelExchangeCode)
    TextView tvLabelExchangeCode;
    @BindView(R.id.exchangeCodeListView)
    NestFullListView exchangeCodeListView;
    @BindView(R.id.exchangeCodeView)
    RelativeLayout exchangeCodeView;
    @BindView(R.id.GoodsFreeView)
    FrameLayout GoodsFreeView;
    @BindView(R.id.shopView)
    RelativeLayout shopView;
    @BindView(R.id.goodsView)
    LinearLayout goodsView;
    @BindView(R.id.tvLabelShopInfo)
    TextView tvLabelShopInfo;
    @BindView(R.id.tvSaleGoodsShopName)
    TextView tvSaleGoodsShopName;
    /**
     * Created in onCreateM and used only by click and touch handlers, which run after setup.
     */
    private Navigator navigator;
    /**
     * Requests the CALL_PHONE runtime permission before the seller is dialled.
     */
    private RxPermissions rxPermissions;
    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }


    /**
     * The views must be bound before the refresh listener is set and autoRefresh is called.
     * autoRefresh fires that listener, which passes refreshView so the presenter can end the
     * refresh state when loading finishes.
     */
    @Override
    protected void onCreateM(Bundle savedInstanceState) {

        setHeaderTitle("订单详情");
        ButterKnife.bind(this);
        refreshView.setOnMRefreshListener((view) -> {
            String orderId = getIntent().getStringExtra(PARAMS_ORDER_ID);
            getPresenter().getOrderDetail(orderId, refreshView);
        });
        refreshView.autoRefresh();
        navigator = new Navigator(getMContext());
        rxPermissions = new RxPermissions(this);
    }

    /**
     * isMultiClick filters repeated taps. setOrderStatus later installs its own listener on
     * btnMenu with setOnClickListener, which replaces any listener bound through this annotation.
     */
    @OnClick({R.id.btnContact, R.id.btnMenu, R.id.tvServer,  R.id.tvHelp})
    public void onViewClicked(View view) {
        if (!isMultiClick()) {
            switch (view.getId()) {
                case R.id.btnContact:

                    // The tag is set only by setShopMsg when seller info is present, so null means
                    // no seller phone has been loaded.
                    if (btnContact.getTag() == null) {
                        MToast.show(getMContext(), "拨打失败");
                        return;
                    }
                    // The call is placed only once the permission is granted. A refusal only shows
                    // a toast.
                    rxPermissions.request(Manifest.permission.CALL_PHONE)
                            .subscribe(granted -> {
                                if (granted) {
                                    MCommonUtil.call(getMContext(), btnContact.getTag().toString());
                                } else {
                                    MToast.show(getMContext(), "请启用照相机与存储权限！");
                                }
                            });
                    break;
                case R.id.btnMenu:

                    // Routes by the last loaded model. For type "1" with status "2" it opens
                    // logistics using the intent's order ID; for types "1" and "3" with status "5"
                    // or "6" it opens refund details using the model's ID. Any other combination
                    // does nothing.
                    OrderDetailModel orderModel = getPresenter().getOrderDetailModel();
                    if (orderModel != null) {
                        OrderDetailModel.ResultBean result = orderModel.getResult();
                        if (result != null) {
                            if ("1".equals(orderModel.getType())) {
                                //实物  跳转物流
                                if ("2".equals(result.getStatus())) {
                                    String orderId = getIntent().getStringExtra(PARAMS_ORDER_ID);
                                    navigator.toPostDetail(orderId);
                                } else if ("5".equals(result.getStatus()) || "6".equals(result.getStatus())) {
                                    navigator.toRefundDetail(orderModel.getId());
                                }
                            } else if ("3".equals(orderModel.getType())) {
                                if ("5".equals(result.getStatus()) || "6".equals(result.getStatus())) {
                                    navigator.toRefundDetail(orderModel.getId());
                                }
                            }
                        }
                    }
                    break;
                case R.id.tvServer:
                    navigator.toService(null);
                    break;
            }
        }
    }

    /**
     * Fills every section first, then applies visibility in layers: defaults, then per-type
     * overrides, then the pay-type override. A later call on the same view wins. For type "1", for
     * example, exchangeCodeView is first shown and then hidden, while goodsView is first hidden
     * and then shown.
     */
    @Override
    public void setData(OrderDetailModel model) {
        // 1 实物 2线上 3体验 4线下 5入住清洁

        setOrderFree(model);
        setOrderMsg(model);
        setGoodsView(model);
        setOrderStatus(model);
        setShopMsg(model);
        setAddressData(model.getShipping_address());
        setCodeView(model);

        // Defaults for types that no branch below changes.
        isShowView(exchangeCodeView, true);
        isShowView(goodsView, false);

        if ("1".equals(model.getType())) {   //实物
            isShowView(postView, true);
            isShowView(safeView, false);
            isShowView(discountView, true);
            isShowView(cutMoneyView, true);
            isShowView(exchangeCodeView, false);
            isShowView(goodsView, true);
        } else if ("2".equals(model.getType())) { //线上  清洁 电器 保洁 。。
            isShowView(discountView, true);
            isShowView(cutMoneyView, true);
            isShowView(depositView, false);
            isShowView(againPayView, false);
            isShowView(shopView, true);
        } else if ("3".equals(model.getType())) {
            isShowView(discountView, true);
            isShowView(cutMoneyView, true);
            isShowView(depositView, false);
            isShowView(againPayView, false);
            isShowView(shopView, true);
            //体验
            isShowView(goodsView, true);
        } else if ("4".equals(model.getType())) {
            isShowView(discountView, true);
            isShowView(cutMoneyView, true);
            isShowView(depositView, false);
            isShowView(againPayView, false);
            isShowView(shopView, true);
        } else if ("5".equals(model.getType())) {
            //入住
            isShowView(discountView, true);
            isShowView(cutMoneyView, true);
            isShowView(depositView, false);
            isShowView(againPayView, false);
            isShowView(shopView, true);
        }

        //再次支付
        boolean isPostGoods = false;
        // Only type "1" gives a value below 2 here. For types "2" to "5" with pay_type "2", the
        // extra-payment and deposit rows reappear even though the type branches hid them.
        if (MNumberUtil.convertToint(model.getType()) < 2) {
            isPostGoods = true;
        }
        if (!isPostGoods && "2".equals(model.getPay_type())) {
            isShowView(againPayView, true);
            isShowView(depositView, true);
        }
    }

    /**
     * Shows the view when the numeric string is greater than zero. For example, "0.00" hides it
     * and "12.5" shows it.
     */
    private void isShowView(View view, String number) {
        boolean isShowView = false;
        if (MNumberUtil.convertTodouble(number) > 0) {
            isShowView = true;
        }
        isShowView(view, isShowView);
    }

    private void isShowView(View view, boolean isShowView) {
        int visibility = View.VISIBLE;
        if (!isShowView) {
            visibility = View.GONE;
        }
        view.setVisibility(visibility);
    }

    /**
     * If seller info is null, nothing is changed, so texts and the call tag from a previous
     * refresh remain.
     */
    private void setShopMsg(OrderDetailModel model) {

        SellerInfoModel sellerInfo = model.getSeller_info();
        if (sellerInfo != null) {
            tvShopName.setText(sellerInfo.getNick());
            tvLabelServerAddress.setText("服务地址：" + sellerInfo.getAddress());
            tvContactPhone.setText("联系电话：" + sellerInfo.getTel());
            tvServerSupport.setText("服务提供：");
            tvContactName.setText("联系人：" + sellerInfo.getNick());
            btnContact.setTag(sellerInfo.getTel());
        }
    }

    /**
     * Amounts are formatted by PriceUtil.getUnit. The two discount rows get a leading "-". The
     * deposit row shows true_pay, the same amount as the paid total. Whether each row is visible
     * is decided afterwards in setData.
     */
    private void setOrderFree(OrderDetailModel model) {

        freeView.setVisibility(View.VISIBLE);
        tvTotalFree.setText(PriceUtil.getUnit(model.getTotal_price()));

        int color = MResourseUtil.getColor(getMContext(), R.color.cl_ff3333);
        // Builds tvPay from the "实付款：" label and the formatted paid amount, passing the red colour
        // from cl_ff3333.
        MTextViewUtil.setTextColorPart(tvPay, "实付款：", "", PriceUtil.getUnit(model.getTrue_pay()), color);

        tvPostFree.setText(PriceUtil.getUnit(model.getSend_cost()));
        tvSafeFree.setText(PriceUtil.getUnit(model.getSafe_cost()));
        tvDiscountFree.setText("-" + PriceUtil.getUnit(model.getPv_money()));
        tvcutMoneyFree.setText("-" + PriceUtil.getUnit(model.getCut_money()));
        tvAgainPayFree.setText(PriceUtil.getUnit(model.getLive_pay()));
        tvDepositFree.setText(PriceUtil.getUnit(model.getTrue_pay()));
    }

    private void setOrderMsg(OrderDetailModel model) {

        orderInfoView.setVisibility(View.VISIBLE);
        tvRefundCode.setText("订单编号：" + model.getOrder_no());
        tvApplyForTime.setText("下单时间：" + stampToDate(model.getCreate_date()));
    }

    /*
     * 将时间戳转换为时间
     */
    public static String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = new Long(s);
        Date date = new Date(lt * 1000);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * Does nothing if the result bean is null. The button and time line are hidden on every call
     * before being re-enabled, so state from an earlier refresh never carries over.
     */
    private void setOrderStatus(OrderDetailModel model) {

        OrderDetailModel.ResultBean resultBean = model.getResult();
        if (resultBean != null) {
            int color = MResourseUtil.getColor(getMContext(), R.color.theme);
            MTextViewUtil.setTextColorPart(tvStatus, "订单状态：", "", resultBean.getUp(), color);
            tvTime.setText(model.getMarkTime());
            btnMenu.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            boolean isRefundStatus = false;
            // Status "5" or "6" takes precedence over every other branch: the button becomes
            // "退款详情" and the logistics and time cases are skipped.
            if ("5".equals(resultBean.getStatus()) || "6".equals(resultBean.getStatus())) {
                //退款中
                isRefundStatus = true;
            }
            if (isRefundStatus) {
                btnMenu.setVisibility(View.VISIBLE);
                btnMenu.setText("退款详情");
            }
            if ("1".equals(model.getType())) {

                //  0未付款 1已付款 2待发货 3物流信息  4 完成 5 退款中 6已退款
                if (!isRefundStatus && MNumberUtil.convertToint(resultBean.getStatus()) >= 2) {
                    btnMenu.setVisibility(View.VISIBLE);
                    btnMenu.setText("查看物流");
                }

            } else if ("2".equals(model.getType())
                    || "4".equals(model.getType())) {
                //     0未付款 1已付款 2待使用 3 已使用  4完成 5 退款中 6已退款
                if (!isRefundStatus && !MStringUtil.isEmpty(model.getMarkTime())) {
                    tvTime.setVisibility(View.VISIBLE);
                }
            }

            // Recomputes the refund flag from the captured result bean. The two navigations cannot
            // both fire, because the logistics branch requires a non-refund status. In every other
            // case the tap does nothing.
            btnMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isRefundStatus = false;
                    if ("5".equals(resultBean.getStatus()) || "6".equals(resultBean.getStatus())) {
                        //退款中
                        isRefundStatus = true;
                    }
                    if (isRefundStatus) {
                        //退款中 item状态为退款中才显示退款详情
                        navigator.toRefundDetail(model.getId());
                    }
                    if ("1".equals(model.getType())
                            && !isRefundStatus
                            && MNumberUtil.convertToint(resultBean.getStatus()) >= 2) {
                        navigator.toPostDetail(model.getId());
                    }
                }
            });
        }

    }


    /**
     * The address block appears only when the address exists and has a non-empty id.
     */
    private void setAddressData(OrderDetailModel.ShippingAddressBean address) {

        boolean isShowAddress = false;
        if (address != null && !MStringUtil.isEmpty(address.getId())) {
            isShowAddress = true;
        }

        isShowView(addressView, isShowAddress);
        if (isShowAddress) {
            tvReceiveName.setText(address.getName());
            String phone = address.getPhone();
            // The tag keeps the full number, while the text shows a masked form.
            tvPhone.setTag(phone);
            // The length check of 7 or more keeps both substrings in range. For example,
            // "13812345678" becomes "138****5678", and "1234567" becomes "123****4567".
            if (!MStringUtil.isEmpty(phone) && phone.length() >= 7) {
                phone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
            }
            tvPhone.setText(phone);
            tvAddress.setText(address.getArea() + address.getAddress());
        }

    }

    /**
     * model.getList() must be non-null, because isEmpty is called on it directly. An empty list
     * hides the goods list, though the adapter is still set.
     */
    private void setGoodsView(OrderDetailModel model) {
        tvSaleGoodsShopName.setText(model.getSeller_name());
        boolean isShowView = false;
        if (!model.getList().isEmpty()) {
            isShowView = true;
        }
        isShowView(nestFullListView, isShowView);

        // Each goods row loads its image and fills the title, options, price and quantity. The
        // original price is set but then hidden.
        NestFullListViewAdapter adapter = new NestFullListViewAdapter<OrderDetailModel.ListBean>(R.layout.item_goods, model.getList()) {
            @Override
            public void onBind(int pos, OrderDetailModel.ListBean goodsModel, NestFullViewHolder holder) {
                ImageView ivIcon = holder.getView(R.id.ivIcon);
                GImageLoaderUtil.displayImage(ivIcon, goodsModel.getImg());
                holder.setText(R.id.tvTitle, goodsModel.getGoods_name()); //商品标题
                holder.setText(R.id.tvOptions, goodsModel.getOptionname()); //商品属性
                holder.setText(R.id.tvPrice, goodsModel.getPaid_price()); //商品价格
                holder.setText(R.id.tvPriceOrigin, goodsModel.getSeller_price()); //商品原价
                holder.setText(R.id.tvCount, "x" + goodsModel.getQty());
                holder.setVisible(R.id.tvPriceOrigin, false);
                View rootView = holder.getView(R.id.rootView);
                // Opens goods detail on ACTION_UP and reports the event as consumed only in that
                // case.
                rootView.setOnTouchListener((View.OnTouchListener) (v, event) -> {

                    boolean isDispose = false;
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        navigator.toGoodsDetail(goodsModel.getGoodsid());
                        isDispose = true;
                    }
                    return isDispose;
                });

            }
        };
        nestFullListView.setAdapter(adapter);
    }

    /**
     * Binds one row per exchange code. Whether the list is visible is decided in setData, not
     * here.
     */
    private void setCodeView(OrderDetailModel model) {
        NestFullListViewAdapter listViewAdapter = new NestFullListViewAdapter<OrderDetailModel.CodeListBean>(R.layout.item_exchange_code, model.getCode_list()) {
            @Override
            public void onBind(int pos, OrderDetailModel.CodeListBean goodsModel, NestFullViewHolder holder) {
                ImageView ivIcon = holder.getView(R.id.ivQrCode);
                GImageLoaderUtil.displayImage(ivIcon, goodsModel.getQr());
                // Builds "密码：" followed by the code, with the theme colour applied through
                // setForegroundColor.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringUtils.Builder()
                        .append("密码：").append(goodsModel.getCode()).setForegroundColor(MResourseUtil.getColor(getMContext(), R.color.theme))
                        .create();
                TextView tvTitle = holder.getView(R.id.tvTitle);
                tvTitle.setText(spannableStringBuilder);

                // A one-item list holding this row's QR image, so the viewer opens at index 0 on
                // that image.
                List<String> imageLists = new ArrayList<>();
                imageLists.add(goodsModel.getQr());

                View rootView = holder.getView(R.id.rootView);
                rootView.setOnTouchListener((v, event) -> {
                    boolean isDispose = false;
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        navigator.toImageViewer(0, imageLists);
                        isDispose = true;
                    }
                    return isDispose;
                });

            }
        };
        exchangeCodeListView.setAdapter(listViewAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
