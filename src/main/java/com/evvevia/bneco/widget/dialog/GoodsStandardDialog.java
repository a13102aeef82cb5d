/*
 * Runs a DialogPlus sheet at the bottom of the screen for picking one option of a product and a
 * quantity, then adding it to the cart or ordering it. getGoodsOption loads the options through
 * HomeAPI, and setData fills the image, prices and a tag layout. select keeps at most one option
 * flagged by clearing every flag before toggling the tapped one. The flags live on the shared list
 * beans, which getSelectId and getSelectName read back. Buying goes through OrderAPI.saveOrder and
 * Navigator; cart saves report to OnSaveCartStatusListener.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.GoodsOptionsModel;
import com.evvevia.bneco.net.model.SaveOrderModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.bneco.widget.PriceView;
import com.evvevia.mcountview.MCountView;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MScreenSizeUtil;
import com.evvevia.mutils.MToast;
import com.evvevia.mutils.MUnitConversionUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品规格的dailog
 */
public class GoodsStandardDialog {

    @BindView(R.id.ivCancel)
    ImageView ivCancel;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvPriceOrigin)
    PriceView tvPriceOrigin;
    @BindView(R.id.tvPrice)
    PriceView tvPrice;
    @BindView(R.id.tvSaleType)
    TextView tvSaleType;
    @BindView(R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.countView)
    MCountView countView;
    @BindView(R.id.bottomMenuView)
    LinearLayout bottomMenuView;
    @BindView(R.id.tvAddShoppingCart)
    TextView tvAddShoppingCart;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    private Context context;
    private DialogPlus dialog;
    private LayoutInflater layoutInflater;
    private GoodsOptionsModel goodsOptionsModel;
    private List<GoodsOptionsModel.ListBean> list;
    private HomeAPI homeAPI;
    private OrderAPI orderAPI;
    private int goodsId;
    /**
     * A non-empty value makes a cart save update an existing entry instead of adding; rest sets it
     * to null, and getGoodsOption replaces it.
     */
    private String cartId = "";
    private OnSaveCartStatusListener onSaveCartStatusListener;
    private Navigator navigator;
    /**
     * Passed unchanged to toConfirmOrder after a successful order; changed only through
     * setAgainPay.
     */
    private String againPay="0";

    public GoodsStandardDialog(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        final int mobileHeight = MScreenSizeUtil.getMobileHeight(context) - MUnitConversionUtil.dpToPx(context, 150);
        dialog = DialogPlus.newDialog(context)
                .setCancelable(true)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setContentBackgroundResource(android.R.color.transparent)
                .setContentHolder(new ViewHolder(R.layout.dialog_goods_standard))
                .create();

        // Binds to the holder view built from dialog_goods_standard; every bound field stays null
        // until this line runs.
        ButterKnife.bind(this, dialog.getHolderView());
        homeAPI = new HomeAPI(context);
        orderAPI = new OrderAPI(context);

        list = new ArrayList<>();
        navigator = new Navigator(context);

        // Tags are looked up by position in list, which setData also gives to the TagAdapter, so a
        // tag index maps straight to its bean.
        flowLayout.setOnTagClickListener((itemView, position, parent) -> {
            GoodsOptionsModel.ListBean listBean = list.get(position);
            select(listBean);
            return true;
        });

    }

    public void show() {
        // rest runs first, clearing selection flags and the cart id and resetting the count to 1
        // before the sheet appears.
        rest();
        dialog.show();

    }

    public void dismiss(){
        dialog.dismiss();
    }



    @OnClick({R.id.ivCancel, R.id.tvBuy, R.id.tvAddShoppingCart, R.id.ivIcon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivCancel:
                dialog.dismiss();
                break;
            case R.id.tvBuy:
                // An empty id string means no option is flagged, which this check treats as
                // nothing chosen.
                if (MStringUtil.isEmpty(getSelectId())) {
                    MToast.show(context, "请选择规格");
                } else {
                    // Orders use the long id form; for example goods 12, count 3 and option 7 give
                    // 12-3-7.
                    saveOrder(getSelectId(true));
                }
                break;
            case R.id.tvAddShoppingCart:
                if (MStringUtil.isEmpty(getSelectId())) {
                    MToast.show(context, "请选择规格");
                } else {
                    addShoppingCart();
                }
                break;
        }
    }

    private void setData(GoodsOptionsModel model) {
        goodsOptionsModel = model;
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());
        PriceUtil.setPrice(tvPrice, tvPriceOrigin, model.getPaid_price(), model.getSeller_price(), model.getSeller_price(), model.getSales_type());
        tvSaleType.setText(model.getSales_name());
        ProjectUtil.setSaleType(tvSaleType, model.getSales_type(), false);

        // The list is cleared and refilled in place rather than replaced, because the tag
        // listener, the TagAdapter and the getters all read this same instance.
        list.clear();
        list.addAll(model.getList());

        flowLayout.setAdapter(new TagAdapter<GoodsOptionsModel.ListBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, GoodsOptionsModel.ListBean model) {
                View view = layoutInflater.inflate(R.layout.item_goods_standard, flowLayout, false);
                TextView btnItem = view.findViewById(R.id.btnItem);
                btnItem.setText(model.getName());
                btnItem.setSelected(model.isSelect());
                return view;
            }
        });

        // The first option is preselected, so after a load with any options one is always chosen.
        if (!list.isEmpty()) {
            select(list.get(0));
        }
    }

    private void rest() {
        // Image and prices are redrawn from the goods model because select shows the chosen
        // option's own image and prices.
        if (goodsOptionsModel != null) {
            GImageLoaderUtil.displayImage(ivIcon, goodsOptionsModel.getImg());
            PriceUtil.setPrice(tvPrice, tvPriceOrigin, goodsOptionsModel.getPaid_price(), goodsOptionsModel.getSeller_price(), goodsOptionsModel.getSeller_price(), goodsOptionsModel.getSales_type());

        }
        cancelAll();
        tvSelect.setText("已选择:");
        countView.setCount(1);
        cartId=null;

        // The adapter is null until the first load; the check lets show run before any data
        // arrives.
        if (flowLayout.getAdapter() != null) {
            flowLayout.getAdapter().notifyDataChanged();
        }
    }

    private void cancelAll() {
        for (GoodsOptionsModel.ListBean bean : list) {
            bean.setSelect(false);
        }
    }

    private void select(GoodsOptionsModel.ListBean model) {
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());
        // Falls back to sale type 0 while the goods model has not loaded.
        String saleType="0";
        if(goodsOptionsModel!=null){
           saleType= goodsOptionsModel.getSales_type();
        }

        PriceUtil.setPriceOption(tvPrice, tvPriceOrigin, model.getProductprice(), model.getMarketprice(), saleType);
        cancelAll();
        // cancelAll has just cleared this bean's flag, so the negation sets it to true, leaving
        // exactly this option selected.
        model.setSelect(!model.isSelect());
        flowLayout.getAdapter().notifyDataChanged();

        if (model.isSelect()) {
            tvSelect.setText("已选择：" + model.getName());
        } else {
            tvSelect.setText("已选择:");
        }
        // The quantity cap follows the selected option's stock.
        countView.setMaxCount(model.getStock());
    }

    public String getSelectId() {
        return getSelectId(false);
    }

    /**
     * Joins the ids of flagged beans with commas; with isGetOrderId each id is prefixed by
     * goodsId-count-. Example: goods 12, count 3, options 7 and 9 flagged give 12-3-7,12-3-9; with
     * nothing flagged the result is empty.
     */
    public String getSelectId(boolean isGetOrderId) {
        StringBuilder stringBuilder = new StringBuilder();
        for (GoodsOptionsModel.ListBean model : list) {
            if (model.isSelect()) {
                if (isGetOrderId) {
                    stringBuilder.append(goodsId);
                    stringBuilder.append("-");
                    stringBuilder.append(countView.getCount());
                    stringBuilder.append("-");
                }
                stringBuilder.append(model.getId());
                stringBuilder.append(",");
            }
        }
        // Removes the trailing comma left by the loop.
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    /**
     * Same join as getSelectId but with names, for example two flagged names Red and Large give
     * Red,Large.
     */
    public String getSelectName() {
        StringBuilder stringBuilder = new StringBuilder();
        for (GoodsOptionsModel.ListBean model : list) {
            if (model.isSelect()) {
                stringBuilder.append(model.getName());
                stringBuilder.append(",");
            }
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    public void getGoodsOption(String goodsId) {
        getGoodsOption(MNumberUtil.convertToint(goodsId));
    }

    /**
     * Defaults: always reload, no cart id, no preset option, count 1.
     */
    public void getGoodsOption(int goodsId) {
        getGoodsOption(goodsId, true, null, null, 1);
    }

    public void getGoodsOption(String goodsId, boolean isUpdateData) {
        getGoodsOption(MNumberUtil.convertToint(goodsId), isUpdateData, null, null, 1);
    }

    /**
     * cartId and count take effect at once, but selectId applies only when the options response
     * arrives; with isUpdateData false and options already loaded, no request is made and selectId
     * is ignored.
     */
    public void getGoodsOption(int goodsId, boolean isUpdateData, @Nullable String cartId, @Nullable String selectId, int count) {
        this.cartId = cartId;
        countView.setCount(count);

        this.goodsId = goodsId;
        if (isUpdateData || list.isEmpty()) {
            homeAPI.getGoodsOptions(goodsId, new MHttpResponseImpl<GoodsOptionsModel>() {
                @Override
                public void onSuccessResult(int statusCode, GoodsOptionsModel goodsOptionsModel) {
                    setData(goodsOptionsModel);
                    // Runs after setData so the preset option replaces the default pick of the
                    // first option; a null or empty id keeps that default.
                    selectDefault(selectId);
                }
            });
        }
    }

    private void selectDefault(String selectId) {
        if (!MStringUtil.isEmpty(selectId)) {
            for (GoodsOptionsModel.ListBean listBean : list) {
                // Only the first bean whose id matches is selected.
                if (selectId.equals(listBean.getId())) {
                    select(listBean);
                    break;
                }
            }
        }
    }

    private void addShoppingCart() {
        boolean isAdd = true;
        // With a cart id present, the request goes out with isAdd false.
        if (!MStringUtil.isEmpty(cartId)) {
            isAdd = false;
        }
        // Copied into an effectively final local because the anonymous callback below cannot
        // capture the reassigned isAdd.
        boolean finalIsAdd = isAdd;
        homeAPI.saveCart(goodsId, countView.getCountInt(), getSelectId(), cartId, isAdd, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                if (onSaveCartStatusListener != null) {
                    // Reads selection and count before rest clears them on the next line; cartId
                    // is the field's value when the callback runs.
                    onSaveCartStatusListener.onSuccess(cartId, getSelectId(), getSelectName(), countView.getCountInt(), finalIsAdd);
                }
                rest();
                dismiss();
            }
        });

    }

    public void isOpenKeyboard(boolean isOpen){
        countView.isOpenKeyboard(isOpen);
    }


    public void setOnSaveCartStatusListener(OnSaveCartStatusListener l) {
        onSaveCartStatusListener = l;
    }

    public interface OnSaveCartStatusListener {
        void onSuccess(String cartId, String selectId, String selectName, int count, boolean isAdd);
    }

    private void saveOrder(String data) {
        orderAPI.saveOrder(data, new MHttpResponseImpl<SaveOrderModel>() {
            @Override
            public void onSuccessResult(int statusCode, SaveOrderModel saveOrderModel) {
                // Closes the sheet before moving to order confirmation with the returned data and
                // the againPay value.
                dismiss();
                navigator.toConfirmOrder(saveOrderModel.getData(),againPay,0);
            }
        });

    }

    /**
     * 类型为1时隐藏加入购物车按钮
     * */
    public void setGoodsType(int goodsClickType) {
        // Any type other than 1 shows the button again.
        if(goodsClickType== 1){
            tvAddShoppingCart.setVisibility(View.GONE);
        }else {
            tvAddShoppingCart.setVisibility(View.VISIBLE);
        }
    }

    public void setAgainPay(String pay){
        againPay=pay;
    }
}
