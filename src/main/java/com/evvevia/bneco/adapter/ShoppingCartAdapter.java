/*
 * Shows a flat list of cart rows in which type-0 rows are shop headers and type-1 rows are that
 * shop's goods, linked by seller id. A header tap either toggles edit mode for its seller or
 * selects/deselects all of that seller's rows. A goods tap toggles that row and then recomputes
 * its header's selection. Quantity changes and deletes are sent through HomeAPI, option changes
 * come back from one shared dialog, and two listeners tell the host when overall selection or data
 * changes. Public helpers total the selected goods rows and build a comma-separated id string from
 * them.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.model.ShoppingCartModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.widget.dialog.GoodsStandardDialog;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseMultiItemAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mcountview.MCountView;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MNumberUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShoppingCartAdapter extends BaseMultiItemAdapter<ShoppingCartModel.ListBeanX.ListBean> {
    /**
     * Field initializers run after super(context), so getMContext() already has the context here.
     */
    private HomeAPI homeAPI = new HomeAPI(getMContext());
    /**
     * One dialog is shared by every row; the row it acts on is chosen by the cart id passed to
     * getGoodsOption.
     */
    private GoodsStandardDialog goodsStandardDialog;

    public ShoppingCartAdapter(Context context) {
        super(context);
        goodsStandardDialog = new GoodsStandardDialog(context);
        // Only the cart id, option id and name, and total reach updateOptions; the isAdd flag is
        // dropped.
        goodsStandardDialog.setOnSaveCartStatusListener((cartId, optionsId, optionsName, total, isAdd) -> updateOptions(cartId, optionsId, optionsName, total));
        // The view type numbers must match getItemType() on the models: 0 is a shop header, 1 is a
        // goods row.
        addItemType(0, R.layout.item_shopping_cart_shop);
        addItemType(1, R.layout.item_shopping_cart_goods);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final ShoppingCartModel.ListBeanX.ListBean model) {
        switch (viewHolder.getItemViewType()) {
            case 0:
                viewHolder.setText(R.id.tvTitle, model.getSeller_name());
                // The label shows what the next tap does: finish when already editing, edit
                // otherwise.
                if (model.isEdit()) {
                    viewHolder.setText(R.id.tvEdit, "完成");
                } else {
                    viewHolder.setText(R.id.tvEdit, "编辑");
                }
                viewHolder.setSelected(R.id.ivSelect, model.isSelect());
                viewHolder.setOnClickListener(R.id.ivSelect, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // Selects every row of the seller unless all its goods are already
                        // selected, in which case it clears them. For example, with two goods and
                        // one selected, isSelectAll returns false, so both goods and the header
                        // become selected.
                        editShopGoods(model.getSeller_id(), null, 1, !isSelectAll(model.getSeller_id()));
                        if (onSelectListener != null) {
                            // Recomputed after the change, so the host sees the whole-cart state
                            // that includes this tap.
                            onSelectListener.isSelectStatus(isSelectAll());
                        }
                    }
                });
                viewHolder.setOnClickListener(R.id.tvTitle, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                    }
                });
                viewHolder.setOnClickListener(R.id.tvEdit, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // Type 0 flips the edit flag on the header and on every goods row of the
                        // seller, so all of them share one edit state.
                        editShopGoods(model.getSeller_id(), null, 0, !model.isEdit());
                    }
                });
                break;
            case 1:
                // Edit mode shows delete, option and counter controls and hides both prices.
                viewHolder.setVisible(R.id.tvDel, model.isEdit());
                viewHolder.setVisible(R.id.ivStandard, model.isEdit());
                viewHolder.setVisible(R.id.countView, model.isEdit());

                viewHolder.setVisible(R.id.tvPrice, !model.isEdit());
                viewHolder.setVisible(R.id.tvPriceOrigin, !model.isEdit());
                TextView tvTitle = viewHolder.getView(R.id.tvTitle);
                if (model.isEdit()) {
                    // INVISIBLE rather than GONE keeps the title's space, so the layout does not
                    // shift when edit mode toggles.
                    tvTitle.setVisibility(View.INVISIBLE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                }
                viewHolder.setText(R.id.tvTitle, model.getName());
                viewHolder.setText(R.id.tvStandard, model.getOption_name());
                viewHolder.setText(R.id.tvCount, "x" + model.getTotal());
                viewHolder.setSelected(R.id.ivSelect, model.isSelect());
                //价格
                TextView tvPrice = viewHolder.getView(R.id.tvPrice);
                TextView tvPriceOrigin = viewHolder.getView(R.id.tvPriceOrigin);
                PriceUtil.setPrice(tvPrice, tvPriceOrigin, model.getPaid_price(), model.getSeller_price(), model.getSeller_price(), model.getSales_type());
                ImageView ivIcon = viewHolder.getView(R.id.ivIcon);
                GImageLoaderUtil.displayImage(ivIcon, model.getImg());
                MCountView countView = viewHolder.getView(R.id.countView);
                // Runs before setCount so that restoring this row's total on a recycled view does
                // not fire a handler left by an earlier binding.
                countView.removeListener();
                // The counter cannot go below 1, so a row is only removed through the delete
                // button.
                countView.setMinCount(1);
                countView.setCount(model.getTotal());
                countView.setOnTextChangedListener(text -> {
                    // The local total and the host refresh happen first; the save result is
                    // ignored, so the local value stays changed even if the request fails.
                    model.setTotal(countView.getCountInt());
                    if (onDataNotifyListener != null) {
                        onDataNotifyListener.onNotify();
                    }
                    if (countView.getCountInt() > 0) {
                        homeAPI.saveCart(model.getGoodsid(), countView.getCountInt(), model.getOptionid(), model.getId(), false,
                                new MHttpResponseImpl<StatusModel>() {
                                    @Override
                                    public void onSuccessResult(int statusCode, StatusModel statusModel) {
                                    }
                                });
                    }
                });
                viewHolder.setOnClickListener(R.id.ivIcon, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        new Navigator(getMContext()).toGoodsDetail(model.getGoodsid());
                    }
                });
                //选中该商品
                viewHolder.setOnClickListener(R.id.ivSelect, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // With a cart id, only the matching goods row toggles, and the loop stops
                        // at it.
                        editShopGoods(model.getSeller_id(), model.getId(), 1, !model.isSelect());
                        // Afterwards the header is selected only if every goods row of this seller
                        // now is.
                        selectShopStatus(model.getSeller_id());
                        if (onSelectListener != null) {
                            onSelectListener.isSelectStatus(isSelectAll());
                        }
                    }
                });
                //删除
                viewHolder.setOnClickListener(R.id.tvDel, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // The row leaves the list only once the server reports success.
                        homeAPI.delShoppingCart(model.getId(), new MHttpResponseImpl<StatusModel>() {
                            @Override
                            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                                removeItem(model);
                                // Drops the shop header once its last goods row is gone.
                                hasShopGoods(model.getSeller_id());
                                if (onSelectListener != null) {
                                    onSelectListener.isSelectStatus(isSelectAll());
                                }
                                if (onDataNotifyListener != null) {
                                    onDataNotifyListener.onNotify();
                                }
                            }
                        });
                    }
                });
                //规格
                viewHolder.setOnClickListener(R.id.ivStandard, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        goodsStandardDialog.show();
                        // The dialog is shown first and then asked to load this goods' options
                        // with the row's cart id, current option and total; the chosen values
                        // return through the listener set in the constructor.
                        goodsStandardDialog.getGoodsOption(MNumberUtil.convertToint(model.getGoodsid()), true, model.getId(),
                                model.getOptionid(), model.getTotal());

                    }
                });
                break;
        }

    }

    /**
     * 商铺下的商品 全选编辑状态
     */
    private void editShopGoods(String sellerID, String cartId, int type, boolean isBoolean) {
        // An empty seller id returns without refreshing the list.
        if (MStringUtil.isEmpty(sellerID)) {
            return;
        }
        // Type 0 sets the edit flag on all of the seller's rows. Type 1 sets selection: on the one
        // goods row with cartId, or, when cartId is null, on every row of the seller including the
        // header. Type 2 sets it on the header row only.
        for (int i = 0; i < getCount(); i++) {
            ShoppingCartModel.ListBeanX.ListBean model = getItem(i);
            if (MStringUtil.isEmpty(model.getSeller_id())) {
                continue;
            }
            if (sellerID.equals(model.getSeller_id())) {
                if (type == 0) {
                    model.setEdit(isBoolean);
                } else if (type == 1) {
                    if (cartId != null) {
                        if (MStringUtil.isEmpty(model.getId())) {
                            continue;
                        }
                        // Headers are skipped so that only a goods row can match the cart id.
                        if (model.getItemType() == 0) {
                            continue;
                        }
                        if (model.getId().equals(cartId)) {
                            model.setSelect(isBoolean);
                            break;
                        }
                    } else {
                        model.setSelect(isBoolean);
                    }
                } else if (type == 2) {
                    if (model.getItemType() == 0) {
                        if (sellerID.equals(model.getSeller_id())) {
                            model.setSelect(isBoolean);
                            break;
                        }
                    }
                }
            }
        }
        // The whole list is redrawn on every call, even when no row matched.
        notifyDataSetChanged();
    }

    private OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void isSelectStatus(boolean status);
    }

    /**
     * 是否有选中的商品
     */

    public boolean hasSelect() {
        // Only goods rows count; a selected header alone gives false.
        for (int i = 0; i < getCount(); i++) {
            ShoppingCartModel.ListBeanX.ListBean model = getItem(i);
            if (model.isSelect()
                    && model.getItemType() == 1) {
                return true;
            }
        }
        return false;
    }

    public boolean hasMoreShopGoods() {
        // The map serves as a set of seller ids taken from selected goods. For example, selected
        // goods from sellers A, A and B leave two keys, so the result is true.
        Map<String, String> map = new HashMap<>(3);
        for (int i = 0; i < getCount(); i++) {
            ShoppingCartModel.ListBeanX.ListBean model = getItem(i);
            if (model.isSelect() && model.getItemType() == 1) {
                if (!map.containsKey(model.getSeller_id())) {
                    map.put(model.getSeller_id(), model.getSeller_id());
                }
            }
        }
        if (map.size() > 1) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 是否已经全选了
     */
    private boolean isSelectAll() {
        // An empty list is not "all selected". A list holding only headers returns true, because
        // headers are ignored.
        if (list.isEmpty()) {
            return false;
        }
        for (int i = 0; i < getCount(); i++) {
            ShoppingCartModel.ListBeanX.ListBean model = getItem(i);
            if (!model.isSelect() && model.getItemType() == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * 商铺是否已经全选了
     */
    private boolean isSelectAll(String sellerID) {
        // Also true when the seller has no goods rows at all.
        if (MStringUtil.isEmpty(sellerID)) {
            return false;
        }
        for (int i = 0; i < getCount(); i++) {
            ShoppingCartModel.ListBeanX.ListBean model = getItem(i);
            if (!model.isSelect() && sellerID.equals(model.getSeller_id())
                    && model.getItemType() == 1) {
                return false;
            }
        }

        return true;
    }

    /**
     * @param sellerID 选中店铺状态
     */
    private void selectShopStatus(String sellerID) {
        // Type 2 sets only the header, marking it selected exactly when all the seller's goods
        // are.
        editShopGoods(sellerID, null, 2, isSelectAll(sellerID));
    }

    /**
     * 获取选中商品总金额
     */
    public String getTotalFree() {
        // Only selected goods rows are summed, using unit price times quantity. For example, two
        // of 9.9 plus one of 5 gives 24.8. The result comes from String.valueOf(double), so an
        // empty selection gives "0.0".
        double totalFree = 0;
        for (int i = 0; i < getCount(); i++) {
            ShoppingCartModel.ListBeanX.ListBean model = getItem(i);
            if (model.isSelect() && model.getItemType() == 1) {
                double price = PriceUtil.getPrice(model.getPaid_price(), model.getSeller_price(), model.getSales_type());
                double free = MNumberUtil.mul(price, model.getTotal());
                totalFree = MNumberUtil.sum(totalFree, free);
            }
        }
        return String.valueOf(totalFree);
    }

    /**
     * 获取选中商品数量
     */
    public int getTotalCount() {
        // Sums quantities rather than rows: selected rows with totals 2 and 3 give 5.
        int total = 0;

        for (int i = 0; i < getCount(); i++) {
            ShoppingCartModel.ListBeanX.ListBean model = getItem(i);
            if (model.isSelect() && model.getItemType() == 1) {
                total += model.getTotal();
            }
        }
        return total;
    }

    public void selectOrCancelAll() {
        // Read once before the loop, so every row, headers included, gets the same opposite value,
        // and the listener receives that new state.
        boolean isSelectAll = isSelectAll();
        for (int i = 0; i < getCount(); i++) {
            ShoppingCartModel.ListBeanX.ListBean model = getItem(i);
            model.setSelect(!isSelectAll);
        }
        notifyDataSetChanged();
        if (onSelectListener != null) {
            onSelectListener.isSelectStatus(!isSelectAll);
        }
    }

    /**
     * 店铺下 是否有商品 移除店铺首条
     */

    private void hasShopGoods(String sellerId) {
        // sellerId must be non-null, since equals is called on it.
        boolean hasGoods = false;
        for (int i = 0; i < getCount(); i++) {
            ShoppingCartModel.ListBeanX.ListBean model = getItem(i);
            if (model.getItemType() == 1) {
                if (sellerId.equals(model.getSeller_id())) {
                    hasGoods = true;
                }
            }
        }
        if (!hasGoods) {
            removeItem(sellerId);
        }
    }

    /**
     * 根据商铺的 ID 移除 头
     *
     * @param sellerId
     */
    private void removeItem(String sellerId) {
        // Removal goes through the iterator so the list can shrink while it is being walked. Every
        // row with this seller id is removed, header included.
        for (Iterator<ShoppingCartModel.ListBeanX.ListBean> iter = list.iterator(); iter.hasNext(); ) {
            ShoppingCartModel.ListBeanX.ListBean listBean = iter.next();
            if (sellerId.equals(listBean.getSeller_id())) {
                iter.remove();
            }
        }
        notifyDataSetChanged();
    }

    private OnDataNotifyListener onDataNotifyListener;

    public void setOnDataNotifyListener(OnDataNotifyListener onDataNotifyListener) {
        this.onDataNotifyListener = onDataNotifyListener;
    }


    public interface OnDataNotifyListener {
        void onNotify();
    }

    private void updateOptions(String cartId, String optionsId, String optionsName, int total) {
        // Only the first goods row with this cart id is updated and redrawn; cartId must be
        // non-null.
        for (int i = 0; i < getCount(); i++) {
            ShoppingCartModel.ListBeanX.ListBean model = getItem(i);
            if (model.getItemType() == 1) {
                if (cartId.equals(model.getId())) {
                    model.setTotal(total);
                    model.setOptionid(optionsId);
                    model.setOption_name(optionsName);
                    notifyItemChanged(i);
                    break;
                }
            }
        }

    }

    /**
     * 获取购物车中选中的ID
     */
    public String getSelectId() {
        // Uses the rows' current selection as it stands.
        return getSelectId(getList(), true);
    }

    /**
     * Each selected goods row becomes "goodsid-total-optionid", and the entries are joined by
     * commas with the trailing comma removed. For example, goods 12 with quantity 2 and option 5,
     * and goods 7 with quantity 1 and option 3, give "12-2-5,7-1-3". No match gives "".
     */
    public static String getSelectId(List<ShoppingCartModel.ListBeanX.ListBean> list, boolean isCheckSelectStatus) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            ShoppingCartModel.ListBeanX.ListBean model = list.get(i);
            // When not checking selection, every row in the passed list is first marked selected,
            // which changes those models.
            if (!isCheckSelectStatus) {
                model.setSelect(true);
            }
            if (model.getItemType() == 1 && model.isSelect()) {
                stringBuilder.append(model.getGoodsid()).append("-").append(model.getTotal()).append("-").append(model.getOptionid()).append(",");
            }
        }
        if (stringBuilder.length() > 0)
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        return stringBuilder.toString();
    }
}
