/*
 * Shows a centered dialog built from the pay-success layout, with a title that names the group the
 * user has joined. ButterKnife binds tvTitle in the constructor, so setTitle can be called right
 * after construction.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;

public class PaySuccessDialog extends MBaseDialog {

  @BindView(R.id.tvTitle)
  TextView tvTitle;

  @Override
  protected int getContentLayoutId() {
    return R.layout.dialog_pay_success;
  }

  @Override
  protected int getGravity() {
    return Gravity.CENTER;
  }

  public PaySuccessDialog(Context context) {
    super(context);
    ButterKnife.bind(this, dialog.getHolderView());
  }

  public void setTitle(String groupName) {
    // The title is the fixed prefix plus the name; a group named "A" gives the prefix followed by
    // "-A".
    tvTitle.setText("您已成功加入-" + groupName);
  }
}
