/*
 * Shows shipping tracking for one order. The order id arrives as an intent extra, and the
 * pull-to-refresh view's listener calls getData. getData asks OrderAPI for the shipping detail and
 * hands a successful response to setData, which fills the status line, message, carrier and
 * tracking number and rebuilds the trace list. The tracking number is also stored as the tag of
 * tvPostNumber, and that tag is what the copy button reads, so copying only works once a response
 * has been shown.
 */
package com.evvevia.bneco.app.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.ShippingDetailModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mhttplib.utils.MToast;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MTextViewUtil;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

public class PostDetailActivity extends BaseActivity {
    /**
     * Intent extra key that getData reads; callers must put the order id under this key before
     * starting the activity.
     */
    public static final String PARAMS_ORDER_ID = "params_order_id";
    @BindView(R.id.tvStatus)
    TextView tvStatus;//订单状态
    @BindView(R.id.tvInfo)
    TextView tvInfo;//物流信息
    @BindView(R.id.tvPostCompany)
    TextView tvPostCompany;//物流公司
    @BindView(R.id.tvPostNumber)
    TextView tvPostNumber;//运单编号
    @BindView(R.id.btnCopy)
    Button btnCopy;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.nestFullListView)
    NestFullListView nestFullListView;
    /**
     * Created in onCreateM before the first refresh, because getData calls it.
     */
    private OrderAPI orderAPI;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_detail;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("查看物流");
        // Binding must come before refreshView is used on the next lines, since the annotated
        // fields stay null until then.
        ButterKnife.bind(this);
        orderAPI = new OrderAPI(getMContext());
        // Every pull, and the automatic refresh on the next line, reloads the screen through
        // getData.
        refreshView.setOnMRefreshListener(frame -> getData());
        refreshView.autoRefresh();

    }


    @OnClick(R.id.btnCopy)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCopy:
                // The tag is checked rather than the label text. It holds the bare number set by
                // setData, and it stays null until a response arrives or when the number itself
                // was null; in that case a failure toast is shown and nothing is copied.
                if (tvPostNumber.getTag() == null || MStringUtil.isEmpty(tvPostNumber.getTag().toString())) {
                    MToast.show(getMContext(), "复制失败");
                    return;
                }

                // Example: for number "12345" the label shows "运单编号：12345", but the clipboard
                // receives only "12345".
                String postNumber = tvPostNumber.getTag().toString();

                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(postNumber); // 复制
                MToast.show(getMContext(), "复制成功");
                break;
        }
    }

    private void setData(ShippingDetailModel model) {
        @ColorInt int contentColor = MResourseUtil.getColor(getMContext(), R.color.theme);

        String status = "";
        // A null anywhere along the order and result chain throws inside the try. Status then
        // stays the empty string, so the status line still renders with just its prefix.
        try {
            status = model.getOrder().getResult().getUp();
        } catch (Exception e) {
            e.printStackTrace();
        }


        MTextViewUtil.setTextColorPart(tvStatus, "订单状态：", "", status, contentColor);

        tvInfo.setText(model.getMsg());
        tvPostCompany.setText("物流公司：" + model.getLogistics().getName());
        tvPostNumber.setText("运单编号：" + model.getLogistics().getNumber());
        // The tag keeps the number without the label prefix, so onViewClicked can copy it as is.
        tvPostNumber.setTag(model.getLogistics().getNumber());
        // A new adapter is built on every response, so each refresh replaces the previous trace
        // rows instead of appending to them.
        nestFullListView.setAdapter(new NestFullListViewAdapter<ShippingDetailModel.TracesBean>(R.layout.item_post_item, model.getTraces()) {
            @Override
            public void onBind(int pos, ShippingDetailModel.TracesBean model, NestFullViewHolder holder) {
                holder.setText(R.id.tvTitle, model.getAcceptStation());
                holder.setText(R.id.tvTime, model.getAcceptTime());
            }
        });
    }

    private void getData() {
        String orderId = getIntent().getStringExtra(PARAMS_ORDER_ID);
        // The id is read on each call, so every refresh queries the same order the activity was
        // opened with.
        orderAPI.getShippingDetail(orderId, new MHttpResponseImpl<ShippingDetailModel>() {
            @Override
            public void onSuccessResult(int statusCode, ShippingDetailModel shippingDetailModel) {
                setData(shippingDetailModel);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh indicator is stopped from onFinish, while the screen is only filled
                // from onSuccessResult.
                refreshView.refreshComplete();
            }
        });
    }
}
