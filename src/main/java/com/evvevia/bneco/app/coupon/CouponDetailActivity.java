/*
 * Shows a single coupon: onCreateM binds the views and then calls getData, which reads the coupon
 * id from the launching intent, asks OrderAPI for that coupon and fills the four text views from
 * the returned model. ButterKnife.bind must run before the request so the bound fields exist when
 * the response arrives.
 */
package com.evvevia.bneco.app.coupon;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.CouponModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mhttplib.MHttpResponseImpl;

/**
 * 优惠券详情
 */
public class CouponDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which the caller passes the coupon id; if it is absent,
     * getStringExtra yields null and that null is what goes to getCouponDetail.
     */
    public static final String PARAMS_COUPON_ID = "params_coupon_id";

    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvUseDate)
    TextView tvUseDate;
    @BindView(R.id.tvStatus)
    TextView tvStatus;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("优惠券详情");
        ButterKnife.bind(this);
        getData();
    }

    private void getData() {
        String couponId = getIntent().getStringExtra(PARAMS_COUPON_ID);
        new OrderAPI(getMContext()).getCouponDetail(couponId, new MHttpResponseImpl<CouponModel>() {
            @Override
            public void onSuccessResult(int statusCode, CouponModel model) {
                tvMoney.setText(model.getRule2());
                tvTitle.setText(model.getTitle());
                tvUseDate.setText("使用期限：" + model.getOver_date());
                // 0,未使用  1.已使用  2.已过期
                String status = "未使用";
                if ("1".equals(model.getStatus())) {
                    status = "已使用";
                } else if ("2".equals(model.getStatus())) {
                    status = "已过期";
                }
                tvStatus.setText("状态：" + status);
            }
        });
    }
}
