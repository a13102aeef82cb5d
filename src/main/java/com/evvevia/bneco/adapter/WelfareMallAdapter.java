/*
 * Binds GoodsDetailModel entries into welfare mall cards, and the type field decides whether each
 * card shows redemption progress or a plain exchange button. At construction it fetches the
 * address list and stores the id of the default address in addressId. exchangeGoods needs that id,
 * and while it is still "-1" it fetches the list again and resumes the exchange once a default
 * address turns up.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.api.PlayAPI;
import com.evvevia.bneco.net.model.AddressModel;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MToast;
import com.evvevia.mutils.MUnitConversionUtil;

public class WelfareMallAdapter extends BaseRecyclerViewAdapter<GoodsDetailModel> {
    private int paddingLeft = 15;
    private int paddingMiddle = 5;
    private int type = 0;
    /**
     * "-1" means no default address is known yet, and it stays that way if no entry has is_default
     * "1".
     */
    private String addressId = "-1";    //默认地址的id

    private PlayAPI playAPI;
    private HomeAPI homeAPI;

    public WelfareMallAdapter(Context context) {
        super(context, R.layout.item_welfare_mall);
        paddingLeft = MUnitConversionUtil.dpToPx(getContext(), paddingLeft);
        paddingMiddle = MUnitConversionUtil.dpToPx(getContext(), paddingMiddle);

        playAPI = new PlayAPI(getMContext());
        homeAPI = new HomeAPI(getMContext());

        //获取默认地址
        getDefaultAddress(null);
    }

    /**
     * convert reads type on every bind, so a change affects only rows bound after it unless the
     * list is refreshed.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final GoodsDetailModel model) {
        ImageView ivIcon = viewHolder.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());

        viewHolder.setText(R.id.tvTitle, model.getName());
        viewHolder.setText(R.id.tvMoney, String.valueOf(model.getNeed_number()));

        // Type 0 shows a percent label and a bar of pay_number against need_number.
        if (type == 0) {
            viewHolder.setVisible(R.id.tvValue, true);
            viewHolder.setVisible(R.id.progressBar, true);
            viewHolder.setText(R.id.tvValue, ProjectUtil.formatPercent(model.getRate()));
            viewHolder.setProgress(R.id.progressBar, model.getPay_number(), model.getNeed_number());

            // The button stays enabled while stock remains, e.g. 30 of 100 is enabled and 100 of
            // 100 shows the sold-out label.
            boolean enable = model.getPay_number() < model.getNeed_number();
            viewHolder.getView(R.id.tvChange).setEnabled(enable);

            if (enable) {
                viewHolder.setText(R.id.tvChange, "去兑换");
            } else {
                viewHolder.setText(R.id.tvChange, "抢没了");
            }

        } else {
            // Visibility is set in both branches because recycled views may carry the state of the
            // other type.
            viewHolder.setVisible(R.id.tvValue, false);
            viewHolder.setVisible(R.id.progressBar, false);
            viewHolder.setText(R.id.tvChange, "兑换");
        }
    }

    /**
     * 兑换商品
     */
    private void exchangeGoods(GoodsDetailModel model) {
        // When there is no address yet, this fetches one and lets that callback retry the
        // exchange.
        if ("-1".equals(addressId)) {
            //重新获取一遍
            getDefaultAddress(model);
            return;
        }

        playAPI.exchange(model.getId(), addressId, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel model) {
                MToast.show(getMContext(), "兑换成功");
            }
        });
    }

    /**
     * 获取默认地址
     */
    private void getDefaultAddress(final GoodsDetailModel goodsDetailModel) {
        homeAPI.getAddressList(new MHttpResponseImpl<AddressModel>() {
            @Override
            public void onSuccessResult(int statusCode, AddressModel model) {
                // The first entry marked default wins, and the loop stops there.
                for (AddressModel.ListBean listBean : model.getList()) {
                    if ("1".equals(listBean.getIs_default())) {
                        addressId = listBean.getId();
                        break;
                    }
                }

                //继续兑换
                if (goodsDetailModel != null && !"-1".equals(addressId)) {
                    exchangeGoods(goodsDetailModel);
                }
            }
        });
    }

}
