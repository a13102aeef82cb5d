/*
 * Shows the refund detail for one order. onCreateM creates the Navigator and OrderAPI and then
 * triggers an automatic refresh, whose listener calls getData. getData reads the order id extra
 * and requests the refund detail. On success it writes the status, amounts, reason, refund number,
 * dates, seller line and merchant remark, then passes the goods list to setRefundGoodsData. The
 * seller id and goods ids taken from that response are what the click handlers navigate with, so
 * navigation works only after a response has been shown.
 */
package com.evvevia.bneco.app.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.RefundDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MResourseUtil;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.List;

/**
 * 退款详情
 */

public class RefundDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the order id that getData sends; it holds the same string as
     * PostDetailActivity's key.
     */
    public static final String PARAMS_ORDER_ID = "params_order_id";
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvRefundStatus)
    TextView tvRefundStatus;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvRefundFree)
    TextView tvRefundFree;
    @BindView(R.id.tvRefundTime)
    TextView tvRefundTime;
    @BindView(R.id.btnChatDetail)
    Button btnChatDetail;
    @BindView(R.id.btnShopName)
    TextView btnShopName;

    @BindView(R.id.tvAfterSaleType)
    TextView tvAfterSaleType;
    @BindView(R.id.tvRefundMoney)
    TextView tvRefundMoney;
    @BindView(R.id.tvRefundReason)
    TextView tvRefundReason;
    @BindView(R.id.tvRefundCode)
    TextView tvRefundCode;
    @BindView(R.id.tvApplyForTime)
    TextView tvApplyForTime;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.nestFullListView)
    NestFullListView nestFullListView;
    @BindView(R.id.goodsView)
    LinearLayout goodsView;

    private OrderAPI orderAPI;
    /**
     * Used both by the shop-name click and by the goods-row clicks set up in setRefundGoodsData.
     */
    private Navigator navigator;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_detail;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("退款详情");
        // Applies a fixed header color from resources before the views are bound.
        setHeaderViewStyle(MResourseUtil.getColor(getMContext(), R.color.cl_ff9f26));
        ButterKnife.bind(this);
        // Both helpers are built before autoRefresh on the following lines, because the refresh
        // callback and the row click listener depend on them.
        navigator = new Navigator(getMContext());
        orderAPI = new OrderAPI(getMContext());
        refreshView.setOnMRefreshListener(frame -> getData());
        refreshView.autoRefresh();
    }

    @OnClick({R.id.btnChatDetail, R.id.btnShopName})
    public void onViewClicked(View v) {
        // Both buttons receive their tags only in onSuccessResult, so taps before the first
        // response return here and do nothing.
        if (v.getTag() == null) {
            return;
        }
        // Only btnShopName has a case. A tap on btnChatDetail passes the tag check but matches no
        // branch.
        switch (v.getId()) {
            case R.id.btnShopName:
                // The tag holds the seller id set from sellerInfo, so this opens that seller's
                // shop.
                String shopId = v.getTag().toString();
                navigator.toShop(shopId);
                break;
        }
    }

    private void getData() {
        String orderId = getIntent().getStringExtra(PARAMS_ORDER_ID);
        orderAPI.getRefundDetail(orderId, new MHttpResponseImpl<RefundDetailModel>() {
            @Override
            public void onSuccessResult(int statusCode, RefundDetailModel model) {
                RefundDetailModel.RefundDataBean data = model.getRefundData();

                ivIcon.setImageResource(R.mipmap.refund_detail_success);

                // The status code picks the word that follows "退款". "0" gives "退款中" (in progress),
                // "1" gives "退款成功" (succeeded), and any other value, including null, keeps "退款失败"
                // (failed).
                String newStatus = "失败";
                if ("0".equals(model.getRefundData().getStatus())) {
                    newStatus = "中";
                } else if ("1".equals(model.getRefundData().getStatus())) {
                    newStatus = "成功";
                }
                tvRefundStatus.setText("退款" + newStatus);
                // Shows the same refund_price that tvRefundMoney shows further down, formatted by
                // PriceUtil.getUnit.
                tvRefundFree.setText("退款金额：" + PriceUtil.getUnit(data.getRefund_price()));
                tvRefundTime.setText("退款时间：" + data.getRefundtime());


                RefundDetailModel.SellerInfoBean sellerInfo = model.getSellerInfo();
                // A non-null tag lets the chat button pass the null check in onViewClicked.
                btnChatDetail.setTag("协商详情id");
                btnShopName.setText("商家名称：" + sellerInfo.getNick());
                btnShopName.setTag(sellerInfo.getSeller_id());

                // Refund type "1" shows return and refund, "2" shows refund only, and any other
                // value, including null, keeps exchange. For example, "2" yields "售后类型：我要退款".
                String refundtype = "换货";
                if ("1".equals(data.getRefundtype())) {
                    refundtype = "退货退款";
                } else if ("2".equals(data.getRefundtype())) {
                    refundtype = "退款";
                }

                tvAfterSaleType.setText("售后类型：我要" + refundtype);


                tvRefundMoney.setText("退款金额：" + PriceUtil.getUnit(data.getRefund_price()));
                tvRefundReason.setText("退款原因：" + data.getReason());
                tvRefundCode.setText("售后编号：" + data.getRefundno());
                tvApplyForTime.setText("申请时间：" + data.getCreate_date());
                // An empty or missing reply shows a fixed "no remark" text instead of a bare
                // label.
                if (MStringUtil.isEmpty(data.getReply())) {
                    tvRemark.setText("商家备注：暂无备注");
                } else {
                    tvRemark.setText("商家备注：" + data.getReply());
                }

                // Called last, so the visibility of the goods section follows the goods list from
                // this same response.
                setRefundGoodsData(model.getGoodslist());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh indicator is stopped from onFinish, while the views are only filled
                // from onSuccessResult.
                refreshView.refreshComplete();
            }
        });


    }

    /**
     * Hides the goods section for a null or empty list and shows it otherwise. The adapter is set
     * in either case, replacing the rows from any earlier response.
     */
    public void setRefundGoodsData(List<RefundDetailModel.GoodslistBean> list) {

        if (list == null || list.isEmpty()) {
            goodsView.setVisibility(View.GONE);
        } else {
            goodsView.setVisibility(View.VISIBLE);
        }

        nestFullListView.setAdapter(new NestFullListViewAdapter<RefundDetailModel.GoodslistBean>(R.layout.item_goods_refund, list) {
            @Override
            public void onBind(int pos, RefundDetailModel.GoodslistBean model, NestFullViewHolder holder) {
                ImageView ivIcon = (ImageView) holder.getView(R.id.ivIcon);
                TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                TextView tvCount = (TextView) holder.getView(R.id.tvCount);

                // For a quantity of 2 the count reads "|  2份".
                tvCount.setText("|  " + model.getQty() + "份");
                tvTitle.setText(model.getGoods_name());
                holder.setText(R.id.tvOptions, model.getOptionname());
                GImageLoaderUtil.displayImage(ivIcon, model.getImg());

                // PriceUtil picks the unit price from the paid price, seller price and sales type.
                // That price is passed with the quantity to MNumberUtil.mul, and the result is
                // formatted by PriceUtil.getUnit for display.
                double price = PriceUtil.getPrice(model.getPaid_price(), model.getSeller_price(), model.getSales_type());
                price = MNumberUtil.mul(String.valueOf(price), model.getQty());
                tvPrice.setText(PriceUtil.getUnit(String.valueOf(price)));
            }
        });
        // Row clicks index into the same list the adapter was given, so each position maps
        // straight to the goods entry whose id opens the detail page.
        nestFullListView.setOnItemClickListener((parent, view, position) -> {
            RefundDetailModel.GoodslistBean model = list.get(position);
            navigator.toGoodsDetail(model.getGoodsid());
        });
    }


    /**
     * Runs the base activity setup first, then binds the annotated fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
