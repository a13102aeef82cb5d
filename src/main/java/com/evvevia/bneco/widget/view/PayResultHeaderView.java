/*
 * Fills a payment-result header from a PayResultModel and routes its clicks. setData writes the
 * amount, channel, order id, an optional ad banner and the share dialog's content, then calls
 * setPayStatus, which sets the icon, action label and accent color for success or failure.
 * onViewClicked dispatches each bound view: share opens the dialog primed by setData, check-order
 * opens the order detail, the action button calls the listener for the current status, and the ad
 * image navigates by the ad's url_type. The host should forward onActivityResult to this view and
 * call setData before the user can click.
 */
package com.evvevia.bneco.widget.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.AdBean;
import com.evvevia.bneco.net.model.PayResultModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.widget.GPickerShareDialog;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mhttplib.utils.MToast;
import com.evvevia.mutils.MResourseUtil;
import com.blankj.utilcode.util.StringUtils;

public class PayResultHeaderView extends LinearLayout {
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvPayMoney)
    TextView tvPayMoney;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.tvCheckOrder)
    TextView tvCheckOrder;
    @BindView(R.id.payInfoView)
    LinearLayout payInfoView;
    @BindView(R.id.tvBuyOrCall)
    TextView tvBuyOrCall;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.tvShareTitle)
    TextView tvShareTitle;
    @BindView(R.id.tvShare)
    TextView tvShare;
    /**
     * Starts empty; each setData call replaces it with a fixed value whatever the model holds, and
     * getPhoneNumber returns it.
     */
    private String phoneNumber = "";
    private GPickerShareDialog gPickerSharePW;
    private Navigator navigator;
    private String orderId;
    private AdBean adBean;
    private View.OnClickListener onClickCallListener;
    private View.OnClickListener onClickBuyListener;

    public PayResultHeaderView(Context context) {
        super(context);
        init();
    }

    public PayResultHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PayResultHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        setLayoutParams(new LayoutParams(-1, -2));
        // Inflating with attachToRoot true adds the layout's children to this LinearLayout, so
        // ButterKnife must bind after this line or every @BindView field stays null.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_header_pay_result, this, true);
        ButterKnife.bind(this, view);
        navigator=new Navigator(getContext());
        gPickerSharePW = new GPickerShareDialog(getContext());
    }

    public void setOnClickBuyListener(OnClickListener onClickBuyListener) {
        this.onClickBuyListener = onClickBuyListener;
    }

    public void setOnClickCallListener(OnClickListener onClickCallListener) {
        this.onClickCallListener = onClickCallListener;
    }

    @OnClick({R.id.tvShare, R.id.tvCheckOrder, R.id.tvBuyOrCall, R.id.ivShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvShare:
                gPickerSharePW.show();
                break;
            case R.id.tvCheckOrder:
                // orderId is null until setData runs, so an early tap shows a toast instead of
                // navigating.
                if (MStringUtil.isEmpty(orderId)){
                    MToast.show(getContext(),"查看失败");
                } else {
                    navigator.toOrderDetail(orderId);
                }
                break;
            case R.id.tvBuyOrCall:
                // isSuccess defaults to true, so before setPayStatus runs this button fires the
                // buy listener. Either listener may be unset, and then the tap does nothing.
                if (isSuccess) {
                    if (onClickBuyListener != null) {
                        onClickBuyListener.onClick(view);
                    }
                } else {
                    if (onClickCallListener != null) {
                        onClickCallListener.onClick(view);
                    }
                }
                break;
            case R.id.ivShare:
                if (adBean!=null){
                    // url_type 1 opens the goods detail by item id, and 2 opens the shop with that
                    // id as a string. Any other value, including 3, does nothing.
                    if (1==adBean.getUrl_type()){
                        navigator.toGoodsDetail(adBean.getItem_id());
                    }else if (2==adBean.getUrl_type()){
                        navigator.toShop(String.valueOf(adBean.getItem_id()));
                    }else if (3==adBean.getUrl_type()){
                        // 暂不处理
                    }
                }
                break;
            default:
                break;
        }
    }

    private boolean isSuccess = true;

    public void setPayStatus(String status) {
        // Only the exact string "0" means failure. For example, "1", "" and null all count as
        // success.
        isSuccess = !"0".equals(status);
        // Starts as the success accent and is replaced in the failure branch; the chosen color
        // tints both the info background and the check-order text.
        int color =MResourseUtil.getColor(getContext(), R.color.cl_ff9f26);
        if (isSuccess) {
            tvBuyOrCall.setText("继续购买");
            ivIcon.setImageResource(R.mipmap.pay_result_succes);
        } else {
            tvBuyOrCall.setText("联系客服");
            ivIcon.setImageResource(R.mipmap.pay_result_fail);
            color = MResourseUtil.getColor(getContext(), R.color.cl_566B80);
        }
        payInfoView.setBackgroundColor(color);
        tvCheckOrder.setTextColor(color);
    }


    public void setData(PayResultModel payResultModel) {
        tvPayMoney.setText("支付金额：" +PriceUtil.getUnit( payResultModel.getAmount()));
        String payType=payResultModel.getChannel();
        // A null or empty channel gets a placeholder label, so the line never ends after its
        // prefix.
        if (MStringUtil.isEmpty(payType)){
            payType="未知支付";
        }
        tvPayType.setText("支付方式：" + payType);
        this.orderId = payResultModel.getOrderid();
        setPayStatus(payResultModel.getStatus());

        // With no ad, the banner image and title keep whatever they last showed, while the share
        // title, message and image become empty strings.
        adBean = payResultModel.getAd();
        if (adBean != null) {
            GImageLoaderUtil.displayImage(ivShare, adBean.getImg());
            tvShareTitle.setText(adBean.getName());
        }
        phoneNumber = "4000000000";
        String title = adBean != null ? adBean.getName() : "";
        String msg = adBean != null ? adBean.getName() : "";
        String titleUrl = adBean != null ? adBean.getShare_url() : "";
        String imageUrl = adBean != null ? adBean.getImg() : "";
        String imagePath = "";
        // A blank or whitespace-only ad share URL falls back to the model's own share URL.
        // imagePath is always passed empty.
        if (StringUtils.isTrimEmpty(titleUrl)){
            titleUrl= payResultModel.getShare_url();
        }
        gPickerSharePW.setShareData(title, msg, titleUrl, imageUrl, imagePath);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Passes activity results to the share dialog so the share flows it starts can finish.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        gPickerSharePW.onActivityResult(requestCode, resultCode, data);
    }
}
