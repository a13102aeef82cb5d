/*
 * Shows a centered dialog whose tvTitle field is an MWebView: setTitle hands the given string to
 * that view's loadData. The close image dismisses the dialog. Views are bound in the constructor,
 * so setTitle can be called right after construction.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;
import com.evvevia.mandroidlib.widget.layout.RoundLinearLayout;
import com.evvevia.mandroidlib.widget.webview.MWebView;

public class VipMoreDialog extends MBaseDialog {

  @BindView(R.id.ivClose)
  ImageView      ivClose;
  @BindView(R.id.tvTitle)
  MWebView       tvTitle;
  @BindView(R.id.itemContainView)
  RoundLinearLayout itemContainView;

  @Override
  protected int getContentLayoutId() {
    return R.layout.dialog_vip_more;
  }

  @Override
  protected int getGravity() {
    return Gravity.CENTER;
  }

  public VipMoreDialog(Context context) {
    super(context);
    ButterKnife.bind(this, dialog.getHolderView());
  }

  @OnClick(R.id.ivClose)
  public void onViewClicked() {
    dismiss();
  }

  public void setTitle(String str) {
    tvTitle.loadData(str);
  }
}
