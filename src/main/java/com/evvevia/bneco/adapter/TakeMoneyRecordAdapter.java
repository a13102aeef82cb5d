/*
 * Binds rows of a withdrawal-record list, one row per TakeMoneyModel, through the base adapter's
 * convert callback. Each row shows the amount, an Alipay account line, the check time and a status
 * label coloured by the status code. A detail link appears only for status "-1", and tapping it
 * opens a MsgDialog with the recorded reason. The padding values are converted to pixels once in
 * the constructor and reused for every row.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.TakeMoneyModel;
import com.evvevia.bneco.widget.dialog.MsgDialog;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MUnitConversionUtil;
import com.blankj.utilcode.util.SpannableStringUtils;

public class TakeMoneyRecordAdapter extends BaseRecyclerViewAdapter<TakeMoneyModel> {
    /**
     * Starts in dp units but is overwritten in the constructor with a pixel value, 15 dp, used for
     * the sides and for the first row's top.
     */
    private int paddingTop = 15;
    /**
     * Becomes 7.5 dp in pixels, the vertical gap between rows; on a density-2 screen that is 15 px
     * against 30 px for paddingTop.
     */
    private int padding = 5;

    public TakeMoneyRecordAdapter(Context context) {
        super(context, R.layout.item_take_money);
        paddingTop = MUnitConversionUtil.dpToPx(getMContext(), 15);
        padding = MUnitConversionUtil.dpToPx(getMContext(), 7.5f);
    }

    @Override
    protected void convert(BaseViewHolder helper, TakeMoneyModel model) {
        // Only the first row gets the larger top padding, so the list starts with extra space
        // while the rows below are spaced evenly by padding above and below.
        if (helper.getLayoutPosition() == 0) {
            helper.getConvertView()
                    .setPadding(paddingTop, paddingTop, paddingTop, padding);
        } else {
            helper.getConvertView()
                    .setPadding(paddingTop, padding, paddingTop, padding);
        }
        helper.setText(R.id.tvPrice, model.getAmount());
        // The font size call follows the account segment, so the 15 dp size applies to the account
        // text and not to the label.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringUtils.Builder()
                .append("支付宝账号:")
                .append(model.getAccount())
                .setFontSize(15, true)
                .create();
        helper.setText(R.id.tvAccount, spannableStringBuilder);
        helper.setText(R.id.tvTime, model.getCheck_time());
        // Status "1" means success, shown in the theme colour; "0" is pending review; any other
        // value, including null, is shown as failed in red.
        if ("1".equals(model.getStatus())) {
            helper.setText(R.id.tvResult, "提现成功");
            helper.setTextColor(R.id.tvResult, MResourseUtil.getColor(getMContext(), R.color.theme));
        } else if ("0".equals(model.getStatus())) {
            helper.setText(R.id.tvResult, "待审核");
            helper.setTextColor(R.id.tvResult, MResourseUtil.getColor(getMContext(), R.color.cl_ff3333));
        } else {
            helper.setText(R.id.tvResult, "提现失败");
            helper.setTextColor(R.id.tvResult, MResourseUtil.getColor(getMContext(), R.color.cl_ff3333));
        }
        // The detail link is shown only for "-1", so a failed row with some other status code
        // shows no link.
        boolean isShowDetail = "-1".equals(model.getStatus());
        TextView tvDetail = helper.getView(R.id.tvDetail);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvDetail.getLayoutParams();
        if (isShowDetail) {
            tvDetail.setVisibility(View.VISIBLE);
            layoutParams.leftMargin = MUnitConversionUtil.dpToPx(getMContext(), 10);
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.width = 0;
            layoutParams.leftMargin = 0;
            tvDetail.setVisibility(View.INVISIBLE);
        }
        helper.setOnClickListener(R.id.tvDetail, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String reason = model.getReason();
                // An empty or missing reason is replaced with a "no description yet" message, so
                // the dialog never opens blank.
                if (MStringUtil.isEmpty(model.getReason())) {
                    reason = "暂无描述！";
                }
                MsgDialog msgDialog = new MsgDialog(getMContext());
                msgDialog.setMsg(reason);
                msgDialog.setOnClickConfirmListener(v -> {
                    msgDialog.dismiss();
                });
                msgDialog.show();
            }
        });
    }
}
