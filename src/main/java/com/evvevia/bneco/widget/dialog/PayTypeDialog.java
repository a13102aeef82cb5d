/*
 * Lets the user pick Alipay or WeChat Pay for the stored group, fetches payment parameters from
 * the server, and hands them to an MPayBridge that runs the chosen payment. A tap on either option
 * records a type id ("1" or "2") and a name, then calls toPay. The TchAPI success callback reads
 * that id again to choose payAli or payWeChat. The bridge is created once in the constructor; its
 * listener passes success to the caller's OnPayListener and shows toasts for confirm, failure and
 * cancel. Call setData first, since toPay sends whatever groupId holds, and that is empty by
 * default.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.api.TchAPI;
import com.evvevia.bneco.net.model.ToPayModel;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MToast;
import com.mrmo.mpaylib.MPayAli;
import com.mrmo.mpaylib.MPayBridge;
import com.mrmo.mpaylib.MPayConfig;
import com.mrmo.mpaylib.MPayListener;
import com.mrmo.mpaylib.MPayWeChat;
import com.mrmo.mpaylib.model.MPayAliModel;
import com.mrmo.mpaylib.model.MPayWeChatModel;

public class PayTypeDialog extends MBaseDialog {

  /**
   * The selected type id and its display name, always set together: "1" goes with the Alipay name
   * and "2" with the WeChat name.
   */
  private String payTypeId = "1", payTypeName = "支付宝";
  private String groupId = "";

  @BindView(R.id.lineAtTitle)
  View           lineAtTitle;
  @BindView(R.id.tvTitle)
  TextView       tvTitle;
  @BindView(R.id.tvAliPay)
  TextView       tvAliPay;
  @BindView(R.id.tvWeChat)
  TextView       tvWeChat;
  @BindView(R.id.contentView)
  LinearLayout   contentView;

  @Override
  protected int getContentLayoutId() {
    return R.layout.dialog_pay_type;
  }

  public PayTypeDialog(Context context) {
    super(context);
    ButterKnife.bind(this, dialog.getHolderView());
    // Creates mPayBridge; payAli, payWeChat and removeOnPayListener all dereference it, so it must
    // exist before any tap reaches toPay.
    initMPay();
  }

  private OnPayListener onPayListener;

  public void setOnPayListener(OnPayListener onPayListener) {
    this.onPayListener = onPayListener;
  }

  /**
   * Calls the bridge's removeOnPayListener. The MPayListener set in initMPay is the only path from
   * the bridge to onPayListener and to the result toasts.
   */
  public void removeOnPayListener() {
    mPayBridge.removeOnPayListener();
  }

  public String getSelectName() {
    return payTypeName;
  }

  public String getSelectId() {
    return payTypeId;
  }

  @Override
  public void show() {
    super.show();

    // Resets the selection to Alipay on every open, so the getters report Alipay until the user
    // taps an option.
    payTypeId = "1";
    payTypeName = "支付宝";
  }

  /**
   * Each branch sets the id and name before toPay, because toPay sends getSelectId and its
   * callback reads it again.
   */
  @OnClick({R.id.tvAliPay, R.id.tvWeChat})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tvAliPay:
        payTypeId = "1";
        payTypeName = "支付宝";
        toPay();
        break;
      case R.id.tvWeChat:
        payTypeId = "2";
        payTypeName = "微信";
        toPay();
        break;
    }
  }

  public void setData(String groupId) {
    this.groupId = groupId;
  }

  private void toPay() {
    TchAPI tchApi = new TchAPI(getMContext());
    // Only onSuccessResult is overridden. The branch reads getSelectId when the response arrives,
    // and any id other than "1" takes the WeChat path.
    tchApi.toPay(groupId, getSelectId(), new MHttpResponseImpl<ToPayModel>() {
      @Override
      public void onSuccessResult(int statusCode, ToPayModel statusModel) {
        if ("1".equals(getSelectId())) {
          payAli(statusModel);
        } else {
          payWeChat(statusModel);
        }
      }
    });
  }

  private MPayBridge mPayBridge;

  /**
   * Puts an MPayAli payer on the shared bridge and passes the server's str_data, unchanged, as the
   * pay info.
   */
  private void payAli(ToPayModel model) {
    mPayBridge.setmPayAble(new MPayAli(getMContext()));
    MPayAliModel mPayAliModel = new MPayAliModel();
    mPayAliModel.setPayInfo(model.getStr_data());
    mPayBridge.setPayParam(mPayAliModel);
    mPayBridge.pay();
  }

  /**
   * Copies seven WeChat order fields from the server response, one for one, into the bridge
   * parameters. Each call replaces the bridge's payer, so the latest chosen type is the one that
   * pays.
   */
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

  private void initMPay() {
    // A static field on MPayConfig, so setting it here affects the whole process, not only this
    // dialog's bridge.
    MPayConfig.A_LI_PAY_SIGN_FROM_SERVICE = true;
    mPayBridge = new MPayBridge(getMContext());
    mPayBridge.setOnPayListener(new MPayListener() {
      @Override
      public void onSuccess(String resultInfo) {
        // Null-checked because setOnPayListener is optional; without a listener, a success is
        // silently ignored. onFinish below does nothing.
        if (onPayListener != null)
          onPayListener.onSuccess();
      }

      @Override
      public void onConfirm(String resultInfo) {
        MToast.show(getMContext(), "支付结果确认中");
      }

      @Override
      public void onFailure(String resultInfo) {
        MToast.show(getMContext(), "支付失败");
      }

      @Override
      public void onCancel(String resultInfo) {
        MToast.show(getMContext(), "支付取消");
      }

      @Override
      public void onFinish(String resultInfo) {

      }
    });
  }

  public interface OnPayListener {
    void onSuccess();
  }
}
