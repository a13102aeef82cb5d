/*
 * Action dialog with two custom actions and a cancel button; the constructor hides the second
 * action until isShowTitleTwo(true) is called. The two actions close differently. The first only
 * calls its listener and leaves the dialog open, while the second dismisses before calling its
 * listener. Cancel only dismisses.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;

/**
 * 订单更多操作: 默认"取消订单", 可改为退款相关操作
 */
public class OrderMoreDialog extends MBaseDialog {
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvTwo)
    TextView tvTwo;

    private View.OnClickListener onClickOneListener;
    private View.OnClickListener onClickTwoListener;

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_order_more;
    }

    public OrderMoreDialog(Context context) {
        super(context);
        ButterKnife.bind(this, dialog.getHolderView());
        // The second action is hidden by default, so a caller that needs one action only sets the
        // first title.
        isShowTitleTwo(false);
    }

    public void setTitleOne(String title) {
        tvOne.setText(title);
    }

    public void setTitleTwo(String title) {
        tvTwo.setText(title);
    }

    public void isShowTitleTwo(boolean isShow) {
        // GONE takes the row out of the layout, so the remaining options close up instead of
        // leaving a gap.
        tvTwo.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setOnClickOneListener(View.OnClickListener onClickOneListener) {
        this.onClickOneListener = onClickOneListener;
    }

    public void setOnClickTwoListener(View.OnClickListener onClickTwoListener) {
        this.onClickTwoListener = onClickTwoListener;
    }

    @OnClick({R.id.tvOne, R.id.tvTwo, R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // There is no dismiss here, so the first action's listener must close the dialog if
            // needed; with no listener a tap does nothing.
            case R.id.tvOne:
                if (onClickOneListener != null) {
                    onClickOneListener.onClick(view);
                }
                break;
            case R.id.tvTwo:
                // The dialog is dismissed first, so the second listener runs after it has closed.
                dismiss();
                if (onClickTwoListener != null) {
                    onClickTwoListener.onClick(view);
                }
                break;
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }
}
