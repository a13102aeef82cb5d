/*
 * Shows a centered dialog comparing a goods item's prices across membership levels. setData fills
 * the avatar, the level text and the prices from a GoodsDetailModel and the user level stored in
 * MUserData. The user's level decides which prices appear: level 1 or lower shows only the goods
 * and VIP prices, level 2 adds the expert price, and higher levels also add the agent price. Each
 * hidden price shows its question view in its place. The confirm button calls toMain(3) and closes
 * the dialog.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.LevelManager;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.bneco.widget.PriceView;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 开通尊贵会员对话框
 */
public class VipDialog extends MBaseDialog {

  @BindView(R.id.ivAvatar)
  CircleImageView ivAvatar;
  @BindView(R.id.tvLevel)
  TextView        tvLevel;
  @BindView(R.id.tvGoodsPrice)
  PriceView       tvGoodsPrice;
  @BindView(R.id.tvVipPrice)
  PriceView       tvVipPrice;
  @BindView(R.id.tvExpertPrice)
  PriceView       tvExpertPrice;
  @BindView(R.id.tvProxyPrice)
  PriceView       tvProxyPrice;
  @BindView(R.id.tvConfirm)
  TextView        tvConfirm;
  @BindView(R.id.tvExpertPriceQuestion)
  TextView        tvExpertPriceQuestion;
  @BindView(R.id.tvProxyPriceQuestion)
  TextView        tvProxyPriceQuestion;

  @Override
  protected int getContentLayoutId() {
    return R.layout.dialog_vip;
  }

  @Override
  protected int getGravity() {
    return Gravity.CENTER;
  }

  public VipDialog(Context context) {
    super(context);
    ButterKnife.bind(this, dialog.getHolderView());
  }

  /**
   * A null model leaves every view unchanged. A null option still updates the avatar but skips the
   * level text and all prices.
   */
  public void setData(GoodsDetailModel goodsDetailModel) {
    if (goodsDetailModel != null) {
      LevelManager.setIcon(ivAvatar, MUserData.get(getMContext()).getMLevel());

      GoodsDetailModel.OptionModel model = goodsDetailModel.getOption();
      if (model != null) {
        tvLevel.setText("当前用户级别：" + goodsDetailModel.getCut_level());
        tvGoodsPrice.setText(model.getProductprice());
        tvVipPrice.setText(model.getVipprice());

        // The level is read fresh here and again below. For example, level 1 hides both the expert
        // and proxy prices, level 2 shows the expert price and hides the proxy price, and level 3
        // shows both. Every branch sets both the price and the question visibility, so reusing the
        // dialog with a different level leaves no stale views.
        if (MUserData.get(getMContext()).getMLevel() <= 1) { // 当前是会员
          tvExpertPrice.setVisibility(View.GONE);
          tvProxyPrice.setVisibility(View.GONE);

          tvExpertPriceQuestion.setVisibility(View.VISIBLE);
          tvProxyPriceQuestion.setVisibility(View.VISIBLE);
        } else {
          tvExpertPrice.setText(model.getDiscountprice());
          tvExpertPrice.setVisibility(View.VISIBLE);
          tvExpertPriceQuestion.setVisibility(View.GONE);

          if (MUserData.get(getMContext()).getMLevel() <= 2) { // 当前是专家
            tvProxyPrice.setVisibility(View.GONE);
            tvProxyPriceQuestion.setVisibility(View.VISIBLE);
          } else { // 是区域代理
            tvProxyPrice.setText(model.getAgentprice());
            tvProxyPrice.setVisibility(View.VISIBLE);
            tvProxyPriceQuestion.setVisibility(View.GONE);
          }
        }
      }
    }
  }

  @OnClick(R.id.tvConfirm)
  public void onViewClicked() {
    // Passes 3 to Navigator.toMain as is, then dismisses the dialog.
    new Navigator(getMContext()).toMain(3);
    dismiss();
  }
}
