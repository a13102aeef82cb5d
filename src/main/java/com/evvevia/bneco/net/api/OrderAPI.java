/*
 * Sends order, checkout, payment, refund, comment, coupon and VIP or credit-exchange requests.
 * Each method posts a form-field map to an Order or order path and pairs it with a GJsonConverter
 * typed to GResultModel of the expected model. It then gives both, with an MHttpSubscriber around
 * the caller's callback, to requestSubscribe. The shorter saveOrder and cancelOrder fill in one
 * fixed argument and delegate. saveOrder and toPay check login state or input first; when a check
 * fails they make no request and never call back. Subscribers are built with or without a trailing
 * false flag, chosen per method.
 */
package com.evvevia.bneco.net.api;

import android.content.Context;

import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.GJsonConverter;
import com.evvevia.bneco.net.GResultModel;
import com.evvevia.bneco.net.model.ApplyForRefundGoodsModel;
import com.evvevia.bneco.net.model.ApplyForRefundModel;
import com.evvevia.bneco.net.model.ConditionListModel;
import com.evvevia.bneco.net.model.CouponListModel;
import com.evvevia.bneco.net.model.CouponModel;
import com.evvevia.bneco.net.model.MakeOrderModel;
import com.evvevia.bneco.net.model.OrderCommentListModel;
import com.evvevia.bneco.net.model.OrderDetailModel;
import com.evvevia.bneco.net.model.OrderListModel;
import com.evvevia.bneco.net.model.PayResultModel;
import com.evvevia.bneco.net.model.RefundDetailModel;
import com.evvevia.bneco.net.model.SaveOrderModel;
import com.evvevia.bneco.net.model.ShippingDetailModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.net.model.ToPayModel;
import com.evvevia.bneco.net.model.VipInfoDetailModel;
import com.evvevia.bneco.net.model.VipInfoModel;
import com.evvevia.bneco.net.model.VipListModel;
import com.evvevia.mhttplib.MHttpResponseAble;
import com.evvevia.mhttplib.MHttpSubscriber;
import com.evvevia.mhttplib.MParams;
import com.evvevia.mutils.MLogUtil;
import com.evvevia.mutils.MStringUtil;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class OrderAPI extends GAPI {
    public OrderAPI(Context context) {
        super(context);
    }

    /**
     * 进入订单
     */
    public void makeOrder(String orderId, MHttpResponseAble<MakeOrderModel> responseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("id_list", orderId);
        requestSubscribe(post("Order/makeOrder", params)
                , new GJsonConverter<>(new TypeToken<GResultModel<MakeOrderModel>>() {
        }), new MHttpSubscriber<>(context, responseAble, false));
    }

    public void saveOrder(String orderId, MHttpResponseAble<SaveOrderModel> responseAble) {
        // Defaults is_cart to 0 for callers that do not pass the cart flag.
        saveOrder(orderId, 0, responseAble);
    }

    public void saveOrder(String orderId, int is_cart, MHttpResponseAble<SaveOrderModel> responseAble) {
        // Without a login, this hands off to Navigator.toLogin and returns with no request, so
        // responseAble is not called.
        if (!MUserData.get(context).isLogin()) {
            new Navigator(context).toLogin(null);
        } else {
            MLogUtil.i("TAG", "save Order id:" + orderId);
            MParams params = new MParams(context);
            // orderId is the only value checked; an empty id list stops here, with the hint
            // registered for it, instead of reaching Order/saveOrder.
            params.put(orderId, "请选择商品");
            if (!params.isShowNullHint()) {
                Map<String, Object> param = new HashMap<>();
                param.put("id_list", orderId);
                // is_cart is sent as given; it is 0 when the shorter overload is used.
                param.put("is_cart", is_cart);
                requestSubscribe(post("Order/saveOrder", param)
                        , new GJsonConverter<>(new TypeToken<GResultModel<SaveOrderModel>>() {
                }), new MHttpSubscriber<>(context, responseAble));
            }
        }
    }

    /**
     * 0 首页  1 未支付  2 待发货 3 交易完成 6退款 -1取消
     */
    public void getOrderList(String status, String orderType, int page, MHttpResponseAble<OrderListModel> responseAble) {
        Map<String, Object> param = new HashMap<>();
        // Field names differ from argument names: the status argument is sent under the key type,
        // and orderType under the key status.
        param.put("type", status);
        param.put("page", page);
        param.put("status", orderType);
        requestSubscribe(post("Order/orderList", param)
                , new GJsonConverter<>(new TypeToken<GResultModel<OrderListModel>>() {
        }), new MHttpSubscriber<>(context, responseAble));
    }

    public void getOrderDetail(String orderId, MHttpResponseAble<OrderDetailModel> responseAble) {
        Map<String, Object> param = new HashMap<>();
        param.put("orderid", orderId);
        requestSubscribe(post("order/orderDetail", param)
                , new GJsonConverter<>(new TypeToken<GResultModel<OrderDetailModel>>() {
        }), new MHttpSubscriber<>(context, responseAble));
    }

    public void cancelOrder(String orderId, MHttpResponseAble<StatusModel> responseAble) {
        // Cancelling is doneOrder with type -1, the same Order/doneOrder endpoint that confirms
        // receipt with type 0.
        doneOrder(orderId, -1, responseAble);
    }

    public void delOrder(String orderId, MHttpResponseAble<StatusModel> responseAble) {
        Map<String, Object> param = new HashMap<>();
        param.put("orderid", orderId);
        requestSubscribe(post("order/deleteOrder", param)
                , new GJsonConverter<>(new TypeToken<GResultModel<StatusModel>>() {
        }), new MHttpSubscriber<>(context, responseAble));
    }

    /**
     * 支付
     */
    public void toPay(String addressId, String lists, int channel, String date, String timesId
            , String couponId, String loveScore
            , String scoreType, String scoreMonth, MHttpResponseAble<ToPayModel> responseAble) {
        MParams params = new MParams(context);
        // Only addressId and lists are registered with MParams; date, timesId, couponId and the
        // three score fields are sent as given, even when empty.
        params.put(addressId, "请选择收货信息");
        params.put(lists, "商品信息异常");

        if (!params.isShowNullHint()) {
            Map<String, Object> param = new HashMap<>(9);
            param.put("channel", channel);
            param.put("address_id", addressId);
            param.put("date", date);
            param.put("times_id", timesId);
            param.put("lists", lists);
            param.put("coupon_id", couponId);
            // The love-score amount goes out as cut_money, and its type and month as cut_type and
            // cut_type2.
            param.put("cut_money", loveScore);
            param.put("cut_type", scoreType);
            param.put("cut_type2", scoreMonth);


            requestSubscribe(post("order/toPay", param)
                    , new GJsonConverter<>(new TypeToken<GResultModel<ToPayModel>>() {
            }), new MHttpSubscriber<>(context, responseAble));
        }
    }

    public void getPayResult(String orderId, MHttpResponseAble<PayResultModel> responseAble) {
        Map<String, Object> param = new HashMap<>();
        param.put("orderid", orderId);
        requestSubscribe(post("order/payPaper", param)
                , new GJsonConverter<>(new TypeToken<GResultModel<PayResultModel>>() {
        }), new MHttpSubscriber<>(context, responseAble));
    }

    public void getConditionList(int channel, MHttpResponseAble<ConditionListModel> listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("type", channel);
        requestSubscribe(post("order/conditionList", param)
                , new GJsonConverter<>(new TypeToken<GResultModel<ConditionListModel>>() {
        }), new MHttpSubscriber<>(context, listener, false));
    }

    public void getOrderComment(String orderId, MHttpResponseAble<StatusModel> responseAble) {
        Map<String, Object> param = new HashMap<>();
        param.put("orderid", orderId);
        requestSubscribe(post("order/comments", param)
                , new GJsonConverter<>(new TypeToken<GResultModel<StatusModel>>() {
        }), new MHttpSubscriber<>(context, responseAble, false));
    }


    public void saveOrderComment(String orderid, String goodsId, int rate, String content, String img, MHttpResponseAble<StatusModel> responseAble) {
        Map<String, Object> param = new HashMap<>();
        param.put("orderid", orderid);
        // Negatives are raised to 1 and values above 3 lowered to 3, so -2 becomes 1 and 7 becomes
        // 3; 0 is kept as is.
        if (rate < 0) {
            rate = 1;
        } else if (rate > 3) {
            rate = 3;
        }
        // With no image supplied, a default icon under getDomainName() is picked by rating: 1
        // gives like.png, 2 ok.png and 3 cry.png. A rating of 0 matches none of these, so img
        // stays as passed.
        if (MStringUtil.isEmpty(img)) {
            if (rate == 1) {
                img = getDomainName() + "mmc/src/upload/like.png";
            } else if (rate == 2) {
                img = getDomainName() + "mmc/src/upload/ok.png";
            } else if (rate == 3) {
                img = getDomainName() + "mmc/src/upload/cry.png";
            }
        }
        // The adjusted rating, not the raw argument, is what the server receives as score.
        param.put("score", rate);
        param.put("content", content);
        param.put("img", img);
        param.put("goodsid", goodsId);
        requestSubscribe(post("order/saveComments", param)
                , new GJsonConverter<>(new TypeToken<GResultModel<StatusModel>>() {
        }), new MHttpSubscriber<>(context, responseAble, false));
    }

    /**
     * 我的优惠券界面
     *
     * @param status 状态  1表示当前未使用优惠券   2表示本月到期的优惠券   3表示已使用或者过期的优惠券
     */
    public void getCouponList(int status, int page, MHttpResponseAble<CouponListModel> responseAble) {
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        param.put("status", status);
        requestSubscribe(post("Order/couponList", param)
                , new GJsonConverter<>(new TypeToken<GResultModel<CouponListModel>>() {
        }), new MHttpSubscriber<>(context, responseAble));
    }

    /**
     * @param couponId     优惠券id
     */
    public void getCouponDetail(String couponId, MHttpResponseAble<CouponModel> responseAble) {
        Map<String, Object> param = new HashMap<>();
        param.put("coupon_id", couponId);
        requestSubscribe(post("Order/couponDetail", param)
                , new GJsonConverter<>(new TypeToken<GResultModel<CouponModel>>() {
        }), new MHttpSubscriber<>(context, responseAble));
    }

    /**
     * 确认收货和取消订单
     *
     * @param orderId      订单id
     * @param type         0确认收货 -1取消订单
     */
    public void doneOrder(String orderId, int type, MHttpResponseAble<StatusModel> responseAble) {
        Map<String, Object> param = new HashMap<>();
        // type is passed straight through, so any value other than the documented 0 and -1 also
        // reaches the server.
        param.put("orderid", orderId);
        param.put("type", type);
        requestSubscribe(post("Order/doneOrder", param)
                , new GJsonConverter<>(new TypeToken<GResultModel<StatusModel>>() {
        }), new MHttpSubscriber<>(context, responseAble));
    }

    public void getRefundDetail(String orderId, MHttpResponseAble<RefundDetailModel> responseAble) {
        Map<String, Object> param = new HashMap<>();
        param.put("orderid", orderId);
        requestSubscribe(post("Order/refundDetail", param)
                , new GJsonConverter<>(new TypeToken<GResultModel<RefundDetailModel>>() {
        }), new MHttpSubscriber<>(context, responseAble));
    }

    /**
     * 订单申请退款
     *
     * @param type         0整个订单退款申请，1部分退款申请
     * @param price        退款金额
     * @param info         退款原因
     */
    public void applyForRefund(int type, String orderId, String orderGoodsId, String price
            , String info, String img, MHttpResponseAble<Integer> responseAble) {
        Map<String, Object> param = new HashMap<>();
        param.put("orderid", orderId);
        // Whole-order and partial refunds send the same field set, ordergsid and price included;
        // only type tells them apart. The reply is parsed as GResultModel<Integer>, so the
        // callback gets a bare number rather than a model.
        param.put("type", type);
        param.put("ordergsid", orderGoodsId);
        param.put("price", price);
        param.put("remark", info);
        param.put("img", img);
        requestSubscribe(post("Order/orderRefund", param)
                , new GJsonConverter<>(new TypeToken<GResultModel<Integer>>() {
        }), new MHttpSubscriber<>(context, responseAble));
    }

    public void getCommentList(int type, int status, String id, int page, MHttpResponseAble<OrderCommentListModel> responseAble) {
        Map<String, Object> param = new HashMap<>();
        // type picks which id field is filled: 0 sends id as goodsid, and any other value sends it
        // as seller_id. The status argument then goes out under the key type.
        if (type == 0) {
            param.put("goodsid", id);
        } else {
            param.put("seller_id", id);
        }
        param.put("type", status);
        param.put("page", page);
        requestSubscribe(post("Order/commentsList", param)
                , new GJsonConverter<>(new TypeToken<GResultModel<OrderCommentListModel>>() {
        }), new MHttpSubscriber<>(context, responseAble));
    }

    public void getApplyForRefundInfo(String orderId, MHttpResponseAble<ApplyForRefundModel<ApplyForRefundGoodsModel>> responseAble) {
        Map<String, Object> param = new HashMap<>();
        param.put("orderid", orderId);
        // Besides orderid, a fixed field i with the value "Order.ordePage" is sent on every call.
        param.put("i", "Order.ordePage");
        requestSubscribe(post("order/refundpage", param)
                , new GJsonConverter<>(new TypeToken<GResultModel<ApplyForRefundModel<ApplyForRefundGoodsModel>>>() {
        }), new MHttpSubscriber<>(context, responseAble, false));
    }

    public void getShippingDetail(String orderId, MHttpResponseAble<ShippingDetailModel> responseAble) {
        Map<String, Object> param = new HashMap<>();
        param.put("orderid", orderId);
        requestSubscribe(post("order/shippingDetail", param)
                , new GJsonConverter<>(new TypeToken<GResultModel<ShippingDetailModel>>() {
        }), new MHttpSubscriber<>(context, responseAble));
    }

    /**
     * 获取积分兑换列表数据
     */
    public void getVipList(MHttpResponseAble<VipListModel> responseAble) {
        Map<String, Object> param = new HashMap<>();
        // No fields of its own are sent; the reply is parsed as the exchange list model.
        requestSubscribe(post("order/cutVipList", param)
                , new GJsonConverter<>(new TypeToken<GResultModel<VipListModel>>() {
        }), new MHttpSubscriber<>(context, responseAble));
    }

    /**
     * 支付宝钱包积分兑换
     *
     * @param channel    支付渠道  1微信支付 2支付宝
     */
    public void getCutVipToPay(int channel, String vipId, MHttpResponseAble<ToPayModel> responseAble) {
        Map<String, Object> param = new HashMap<>(1);
        // channel and the VIP id go out as channel and type_id.
        param.put("channel", channel);
        param.put("type_id", vipId);
        requestSubscribe(post("order/cutVipToPay", param)
                , new GJsonConverter<>(new TypeToken<GResultModel<ToPayModel>>() {
        }), new MHttpSubscriber<>(context, responseAble));
    }

    /***
     * 爱心积分兑换
     */
    public void getCashScoreToPay(String id, int channel, MHttpResponseAble<ToPayModel> responseAble) {
        Map<String, Object> param = new HashMap<>(1);
        param.put("channel", channel);
        // The id here is sent under the key id, unlike the VIP exchange above, which uses type_id.
        param.put("id", id);
        requestSubscribe(post("order/cashScoreToPay", param)
                , new GJsonConverter<>(new TypeToken<GResultModel<ToPayModel>>() {
        }), new MHttpSubscriber<>(context, responseAble));
    }


    /**
     * 获取VIP加盟等级数据
     */
    public void getVipInfoData(MHttpResponseAble<VipInfoModel> responseAble) {
        Map<String, Object> param = new HashMap<>(1);
        // This overload takes no id and posts to order/getConfigData; the overload taking vipId
        // posts to order/vipDetail instead.
        requestSubscribe(post("order/getConfigData", param)
                , new GJsonConverter<>(new TypeToken<GResultModel<VipInfoModel>>() {
        }), new MHttpSubscriber<>(context, responseAble, false));
    }
    /**
     * 获取VIP加盟等级详情
     */
    public void getVipInfoData(String vipId,MHttpResponseAble<VipInfoDetailModel> responseAble) {
        Map<String, Object> param = new HashMap<>(1);
        // The VIP level id is the only field, and the reply is parsed as VipInfoDetailModel rather
        // than VipInfoModel.
        param.put("id", vipId);
        requestSubscribe(post("order/vipDetail", param)
                , new GJsonConverter<>(new TypeToken<GResultModel<VipInfoDetailModel>>() {
        }), new MHttpSubscriber<>(context, responseAble, false));
    }
}
