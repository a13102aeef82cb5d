/*
 * Centred dialog where the user types a score to donate. setMax caps the allowed value at the
 * smaller of the user's score and the amount still needed. Confirm checks the typed number against
 * that cap before calling the caller's listener. A valid confirm does not dismiss the dialog; the
 * listener decides that, and it can read the value through getText.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MToast;

/**
 * 输入捐赠分值, 不超过用户分值和还差的分值
 */
public class InputScoreDialog extends MBaseDialog {
    @BindView(R.id.edtScore)
    EditText edtScore;
    @BindView(R.id.tvHint)
    TextView tvHint;

    /**
     * This stays 0 until setMax runs, and with a cap of 0 every positive entry is rejected as too
     * large.
     */
    private int max;
    private View.OnClickListener onClickConfirmListener;

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_input_score;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    public InputScoreDialog(Context context) {
        super(context);
        ButterKnife.bind(this, dialog.getHolderView());
    }

    /**
     * @param userCredit 用户的分值
     * @param liveAmount 还差的分值
     */
    public void setMax(int userCredit, int liveAmount) {
        // Example: userCredit 300 and liveAmount 120 give max 120, so the hint reads 120 and 121
        // is refused.
        max = Math.min(userCredit, liveAmount);
        tvHint.setText("最多可捐赠" + max + "分");
    }

    public String getText() {
        return edtScore.getText().toString().trim();
    }

    public void setOnClickConfirmListener(View.OnClickListener onClickConfirmListener) {
        this.onClickConfirmListener = onClickConfirmListener;
    }

    @Override
    public void show() {
        super.show();
        // The field is cleared after super.show() on every opening, so a reused dialog never shows
        // the previous entry.
        edtScore.setText("");
    }

    @OnClick({R.id.tvCancel, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvConfirm:
                // A result of 0 or less counts as no input and triggers the "enter a score" toast;
                // only values from 1 to max reach the listener.
                int score = MNumberUtil.convertToint(getText());
                if (score <= 0) {
                    MToast.show(getMContext(), "请输入捐赠分值");
                } else if (score > max) {
                    MToast.show(getMContext(), "最多可捐赠" + max + "分");
                } else if (onClickConfirmListener != null) {
                    onClickConfirmListener.onClick(view);
                }
                break;
        }
    }
}
