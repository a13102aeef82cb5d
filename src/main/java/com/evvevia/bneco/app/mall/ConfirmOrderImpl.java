/*
 * Loads the order-confirmation data for the confirm-order screen, creates the payment order and
 * hands it to Alipay or WeChat Pay, and fetches shipping rates. getConfirmOrder flattens the
 * server's per-seller goods into one list of header, goods and footer rows and pushes each part to
 * the ConfirmOrderView. getToPay stores the returned order id before starting payment, and the pay
 * listener set up in onCreate reads that id when it opens the result page. onCreate must run
 * before any request method, because it builds the API objects and the pay bridge.
 */
package com.evvevia.bneco.app.mall;

import android.os.Bundle;
import android.widget.TextView;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.MakeOrderModel;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.bneco.net.model.ShippingRateModel;
import com.evvevia.bneco.net.model.ToPayModel;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mhttplib.utils.MToast;
import com.evvevia.mutils.MNumberUtil;
import com.blankj.utilcode.util.StringUtils;
import com.mrmo.mpaylib.MPayAli;
import com.mrmo.mpaylib.MPayBridge;
import com.mrmo.mpaylib.MPayConfig;
import com.mrmo.mpaylib.MPayListener;
import com.mrmo.mpaylib.MPayWeChat;
import com.mrmo.mpaylib.model.MPayAliModel;
import com.mrmo.mpaylib.model.MPayWeChatModel;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderImpl extends BasePresenter<ConfirmOrderView> implements ConfirmOrderPresenter {

    /**
     * Assigned only in getToPay's success callback and read by the pay listener callbacks, so the
     * result page gets the id of the most recent order.
     */
    private String orderId = "";
    private HomeAPI homeAPI;
    private Navigator navigator;
    private OrderAPI orderAPI;
    private MPayBridge mPayBridge;
    /**
     * type, payType and sellerInfoModel stay at their defaults ("" or null) until getConfirmOrder
     * succeeds, so the getters return those defaults before that.
     */
    private String type = "";
    private String payType = "";
    private SellerInfoModel sellerInfoModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener reads navigator only when a callback fires, so navigator can be assigned
        // after initMPay here.
        initMPay();
        orderAPI = new OrderAPI(getMContext());
        navigator = new Navigator(getMContext());
        homeAPI = new HomeAPI(getMContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the pay listener so a payment result arriving after the screen is destroyed
        // does not navigate from it.
        mPayBridge.removeOnPayListener();
    }


    public String getType() {
        return type;
    }

    public String getPayType() {
        return payType;
    }

    public SellerInfoModel getSellerInfoModel() {
        return sellerInfoModel;
    }

    private void initMPay() {
        // A global static flag in the payment library, set before the bridge is built; it applies
        // to every payment in the process, not just this presenter.
        MPayConfig.A_LI_PAY_SIGN_FROM_SERVICE = true;
        mPayBridge = new MPayBridge(getMContext());
        mPayBridge.setOnPayListener(new MPayListener() {
            @Override
            public void onSuccess(String resultInfo) {
                // Success and "confirming" both pass "1" to the result page, while failure and
                // cancel pass "0".
                navigator.toPayResult(orderId, "1", 2);
            }

            @Override
            public void onFailure(String resultInfo) {
                MToast.show(getMContext(), "支付失败");
                navigator.toPayResult(orderId, "0", 2);
            }

            @Override
            public void onCancel(String resultInfo) {
                MToast.show(getMContext(), "支付取消");
                navigator.toPayResult(orderId, "0", 2);
            }

            @Override
            public void onConfirm(String resultInfo) {
                MToast.show(getMContext(), "支付结果确认中");
                navigator.toPayResult(orderId, "1", 2);
            }

            @Override
            public void onFinish(String resultInfo) {
            }
        });
    }

    private void payAli(ToPayModel model) {
        // The pay implementation is swapped on the shared bridge for each payment, so the bridge
        // always uses the channel chosen by the latest call.
        mPayBridge.setmPayAble(new MPayAli(getMContext()));
        MPayAliModel mPayAliModel = new MPayAliModel();
        mPayAliModel.setPayInfo(model.getStr_data());
        mPayBridge.setPayParam(mPayAliModel);
        mPayBridge.pay();
    }

    private void payWeChat(ToPayModel model) {
        mPayBridge.setmPayAble(new MPayWeChat(getMContext()));
        MPayWeChatModel mPayWeChatModel = new MPayWeChatModel();
        mPayWeChatModel.setAppId(model.getAppid());
        mPayWeChatModel.setPartnerId(model.getPartnerid());
        mPayWeChatModel.setPrepayId(model.getPrepayid());
        mPayWeChatModel.setNonceStr(model.getNoncestr());
        mPayWeChatModel.setPackageValue(model.getPackageX());
        mPayWeChatModel.setTimeStamp(model.getTimestamp());
        mPayWeChatModel.setSign(model.getSign());
        mPayBridge.setPayParam(mPayWeChatModel);
        mPayBridge.pay();
    }


    public void getConfirmOrder(String id) {
        // Each seller group becomes three kinds of rows: one header (itemType 0), its goods
        // (itemType 1) and one summary footer (itemType 2).
        orderAPI.makeOrder(id, new MHttpResponseImpl<MakeOrderModel>() {
            @Override
            public void onSuccessResult(int statusCode, final MakeOrderModel response) {
                List<MakeOrderModel.ListBeanX.ListBean> list = new ArrayList<>();
                for (MakeOrderModel.ListBeanX listBeanX : response.getList()) {
                    MakeOrderModel.ListBeanX.ListBean shop = new MakeOrderModel.ListBeanX.ListBean();
                    shop.setId(listBeanX.getId());
                    shop.setSeller_name(listBeanX.getSeller_name());
                    shop.setItemType(0);
                    // The header takes the server's total_qty, while the footer's total is
                    // recounted from the goods below.
                    shop.setTotal(listBeanX.getTotal_qty());
                    list.add(shop);
                    int totalQty = 0;
                    double totalPrice = 0;
                    List<MakeOrderModel.ListBeanX.ListBean> tem = listBeanX.getList();
                    // With 3 goods, end is 2, so only the third item is marked as the group's
                    // last; with no goods, end is -1 and nothing is marked.
                    int end = tem.size() - 1;
                    for (int i = 0, size = tem.size(); i < size; i++) {
                        MakeOrderModel.ListBeanX.ListBean listBean = tem.get(i);
                        // The server's goods objects are changed in place: their id is overwritten
                        // with the group id before they are added to the flat list.
                        listBean.setId(listBeanX.getId());
                        listBean.setItemType(1);
                        list.add(listBean);
                        if (i == end) {
                            listBean.setEnd(true);
                        }
                        // With no goods, totalQty stays 0 and totalPrice stays 0, so the footer
                        // shows "0" and "0.0".
                        totalQty += MNumberUtil.convertToint(listBean.getQty());
                        double totalGoodsPrice = MNumberUtil.mul(listBean.getPaid_price(), listBean.getQty());//单品总计
                        totalPrice = MNumberUtil.sum(totalPrice, totalGoodsPrice);//总计
                    }
                    MakeOrderModel.ListBeanX.ListBean shopGoodsInfo = new MakeOrderModel.ListBeanX.ListBean();
                    shopGoodsInfo.setId(listBeanX.getId());
                    shopGoodsInfo.setSeller_id(listBeanX.getSeller_id());
                    shopGoodsInfo.setSeller_name(listBeanX.getSeller_name());
                    shopGoodsInfo.setTotal(String.valueOf(totalQty));
                    shopGoodsInfo.setTotal_price(String.valueOf(totalPrice));
                    shopGoodsInfo.setItemType(2);
                    shopGoodsInfo.setPay_type(response.getPay_type());
                    shopGoodsInfo.setType(response.getType());
                    // The footer is passed to each helper right after creation, so the helper
                    // looks up its post, insurance and discount ids on this new object.
                    setPostData(shopGoodsInfo, response.getSendList());
                    setSafeData(shopGoodsInfo, response.getSafe_type());
                    setCouponData(shopGoodsInfo, response.getCoupon_list());
                    list.add(shopGoodsInfo);
                }
                type = response.getType();
                payType = response.getPay_type();
                sellerInfoModel = response.getSeller_info();
                // The view gets the raw model first and then each derived part, all from the same
                // response.
                getView().setData(response);
                getView().setDataGoods(list);
                getView().setDataPost(response.getSendList());
                getView().setDataDiscount(response.getCoupon_list());
                getView().setDataSafe(response.getSafe_type());
                getView().setDataAddress(response.getAddress());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stopping the refresh indicator is kept in onFinish, separate from the success
                // path.
                getView().getRefreshViewAble().refreshComplete();
            }
        });
    }

    private void setPostData(MakeOrderModel.ListBeanX.ListBean shopGoodsInfo, List<MakeOrderModel.SendListBean> list) {
        // A null or empty option list leaves the footer's shipping fields unset.
        if (shopGoodsInfo != null && list != null && !list.isEmpty()) {
            String postId = shopGoodsInfo.getPostId();
            // A null or empty id becomes "" so the equals call below cannot throw; every matching
            // entry overwrites the earlier one, so with duplicate ids the last match wins.
            if (MStringUtil.isEmpty(postId)) {
                postId = "";
            }
            for (MakeOrderModel.SendListBean model : list) {
                if (postId.equals(model.getId())) {
                    shopGoodsInfo.setPost(model.getName());
                    shopGoodsInfo.setPostPrice(model.getPrice());
                }
            }
        }
    }

    private void setSafeData(MakeOrderModel.ListBeanX.ListBean shopGoodsInfo, List<MakeOrderModel.SafeTypeBean> list) {
        // Same matching rule as setPostData, applied to insurance options by insurance id.
        if (shopGoodsInfo != null && list != null && !list.isEmpty()) {
            String id = shopGoodsInfo.getInsuranceId();
            if (MStringUtil.isEmpty(id)) {
                id = "";
            }
            for (MakeOrderModel.SafeTypeBean model : list) {
                if (id.equals(model.getId())) {
                    shopGoodsInfo.setInsurance(model.getName());
                    shopGoodsInfo.setInsurancePrice(model.getPrice());
                }
            }
        }
    }

    private void setCouponData(MakeOrderModel.ListBeanX.ListBean shopGoodsInfo, List<MakeOrderModel.CouponListBean> list) {
        // Same matching rule as setPostData, applied to coupons by discount id.
        if (shopGoodsInfo != null && list != null && !list.isEmpty()) {
            String id = shopGoodsInfo.getDiscountId();
            if (MStringUtil.isEmpty(id)) {
                id = "";
            }
            for (MakeOrderModel.CouponListBean model : list) {
                if (id.equals(model.getId())) {
                    shopGoodsInfo.setDiscount(model.getName());
                    shopGoodsInfo.setDiscountPrice(model.getPrice());
                }
            }
        }
    }

    public void getToPay(String addressId, String listsId, final int payTypeId, String date, String timeId, String couponId, String cutMoney, String scoreMoney, String cashMoney) {
        orderAPI.toPay(addressId, listsId, payTypeId, date, timeId, couponId, cutMoney, scoreMoney, cashMoney, new MHttpResponseImpl<ToPayModel>() {
            @Override
            public void onSuccessResult(int statusCode, ToPayModel model) {
                // The order id must be stored before payment starts, because the pay listener
                // reads it for the result page.
                orderId = model.getOrderid();
                // A payTypeId of 1 selects Alipay; any other value goes to WeChat Pay.
                if (payTypeId == 1) {
                    payAli(model);
                } else {
                    payWeChat(model);
                }
            }
        });
    }

    public void getShippingRate(TextView tvPostFree, String addressId, String orderId) {
        // isTrimEmpty is true for null or whitespace-only input, so no request is sent without a
        // real address id.
        if (!StringUtils.isTrimEmpty(addressId)) {
            homeAPI.getShippingRate(addressId, orderId, new MHttpResponseImpl<ShippingRateModel>() {
                @Override
                public void onSuccessResult(int statusCode, ShippingRateModel shippingRateModel) {
                    // The shipping fee is set before setTotal, so the total is recomputed using
                    // the new fee.
                    getView().setPostFree(shippingRateModel.getData());
                    getView().setTotal();
                }
            });
        }
    }
}
