/*
 * Shopping cart list for one shop screen, with a quantity button on each item. A quantity change
 * updates the model's total first, then saveCart sends it to the server. On failure the total is
 * rolled back one step. In every case the row is redrawn and the optional listener is told.
 * getShoppingCartList flattens shops into a single list of goods rows. clean() deletes every
 * listed cart id on the server and empties the list only on success.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.mall.ShopShoppingActivity;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.model.ShoppingCartModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.widget.dialog.ShopShoppingCartDialog;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MNumberUtil;
import com.mcxtzhang.lib.AnimShopButton;
import com.mcxtzhang.lib.IOnAddDelListener;

import java.util.ArrayList;
import java.util.List;

public class ShopShoppingCartAdapter extends BaseRecyclerViewAdapter<ShoppingCartModel.ListBeanX.ListBean> {

    /**
     * Built in a field initialiser, after the super constructor has run, using the adapter's
     * context.
     */
    private HomeAPI homeAPI = new HomeAPI(getMContext());
    private ShopShoppingCartDialog.OnNotifyListener onNotifyListener;

    public void setOnNotifyListener(ShopShoppingCartDialog.OnNotifyListener onNotifyListener) {
        this.onNotifyListener = onNotifyListener;
    }

    public ShopShoppingCartAdapter(Context context) {
        super(context, R.layout.item_shop_shopping_cart);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final ShoppingCartModel.ListBeanX.ListBean model) {
        viewHolder.setText(R.id.tvTitle, model.getName());
        TextView tvPrice = (TextView) viewHolder.getView(R.id.tvPrice);
        PriceUtil.setPrice(tvPrice, null, model.getPaid_price(), model.getSeller_price(), model.getSales_type());
        AnimShopButton shoppingCartCount = (AnimShopButton) viewHolder.getView(R.id.shoppingCartCount);
        // The quantity button cannot exceed 999.
        shoppingCartCount.setMaxCount(999);
        shoppingCartCount.setCount(model.getTotal());
        shoppingCartCount.setOnAddDelListener(new IOnAddDelListener() {
            @Override
            public void onAddSuccess(int currentCount) {
                // The total is changed before the request, so saveCart sends the new quantity and
                // failure handling can undo it.
                model.setTotal(model.getTotal() + 1);
                saveCart(model, true);
            }

            @Override
            public void onAddFailed(int currentCount, FailType failType) {
            }

            @Override
            public void onDelSuccess(int currentCount) {
                model.setTotal(model.getTotal() - 1);
                saveCart(model, false);
            }

            @Override
            public void onDelFaild(int currentCount, FailType failType) {
            }
        });

    }

    /**
     * Reads the goods id, the already-updated total, the option id, the cart id and the seller id
     * from the model, then posts them with isAdd to say which way the count moved.
     */
    public void saveCart(final ShoppingCartModel.ListBeanX.ListBean model, final boolean isAdd) {
        int goodsId = MNumberUtil.convertToint(model.getGoodsid());
        int total = model.getTotal();
        String optionId = model.getOptionid();
        String cartId = model.getId();
        String sellerId = model.getSeller_id();

        homeAPI.saveCart(1, sellerId, goodsId, total, optionId, cartId, isAdd, new MHttpResponseImpl<StatusModel>() {
            // On success the context is cast to ShopShoppingActivity, so this adapter must be
            // built with that activity or the cast throws.
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                ((ShopShoppingActivity) getMContext()).requestRefreshShoppingCartData();// 刷新外边购物车列表
            }

            @Override
            public void onFailure(Context context, int statusCode, Object errObj) {
                super.onFailure(context, statusCode, errObj);
                // Undoes the earlier change: an add that fails takes one off, floored at 0, and a
                // delete that fails adds one back. For example, 3 raised to 4 returns to 3 on
                // failure.
                int rest = 0;
                if (isAdd) {
                    rest = model.getTotal() - 1;
                    if (rest < 0) rest = 0;
                } else {
                    rest = model.getTotal() + 1;
                }
                model.setTotal(rest);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Redraws only this item's row, so its button shows the total that was saved or
                // rolled back.
                notifyItemChanged(getItemPosition(model));
                if (onNotifyListener != null) {
                    onNotifyListener.onNotify();
                }
            }


        });
    }

    /**
     * Replaces the list with every goods row from all shops. Only the child items are added; each
     * is tagged item type 1, and the last one of each shop is flagged as the end.
     */
    public void getShoppingCartList() {
        homeAPI.getShoppingCartList("1", new MHttpResponseImpl<ShoppingCartModel>() {
            @Override
            public void onSuccessResult(int statusCode, ShoppingCartModel errObj) {
                List<ShoppingCartModel.ListBeanX.ListBean> tempListBeanX = new ArrayList<>();


                for (ShoppingCartModel.ListBeanX shop : errObj.getList()) {
                    ShoppingCartModel.ListBeanX.ListBean shopName = new ShoppingCartModel.ListBeanX.ListBean();
                    shopName.setSeller_name(shop.getSeller_name());
                    shopName.setSeller_id(shop.getSeller_id());
                    shop.setItemType(0);

                    List<ShoppingCartModel.ListBeanX.ListBean> tempList = shop.getList();
                    // For a shop with no goods, end is -1 and the loop body never runs.
                    final int end = tempList.size() - 1;
                    int size = tempList.size();
                    for (int i = 0; i < size; i++) {
                        ShoppingCartModel.ListBeanX.ListBean child = tempList.get(i);
                        child.setItemType(1);
                        tempListBeanX.add(child);
                        if (i == end) {
                            child.setEnd(true);
                        }
                    }
                }

                addItem(tempListBeanX, true);
            }
        });
    }

    /**
     * Joins all item ids with commas and drops the trailing comma: ids 5 and 8 give "5,8", and an
     * empty list gives "".
     */
    private String getId() {
        StringBuilder idBuilder = new StringBuilder();
        for (int i = 0; i < getCount(); i++) {
            ShoppingCartModel.ListBeanX.ListBean modle = (ShoppingCartModel.ListBeanX.ListBean) getItem(i);
            idBuilder.append(modle.getId());
            idBuilder.append(",");
        }
        if (idBuilder.length() > 0) idBuilder.deleteCharAt(idBuilder.length() - 1);
        return idBuilder.toString();
    }

    /**
     * The local list is cleared only after the server confirms the delete, so a failed request
     * leaves the cart on screen.
     */
    public void clean() {
        homeAPI.delShoppingCart("1", getId(), new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel errObj) {
                list.clear();
                notifyDataSetChanged();
                if (onNotifyListener != null) {
                    onNotifyListener.onNotify();
                }
            }
        });


    }
}
