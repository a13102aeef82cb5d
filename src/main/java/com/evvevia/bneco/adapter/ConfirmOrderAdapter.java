/*
 * Renders an order-confirmation list with shop header rows, goods rows and per-shop summary rows,
 * and keeps each summary item's total price in step with its post, discount and insurance choices.
 * Clicking a summary row opens one of three shared dialogs and tags it with that row's model. When
 * the dialog confirms or dismisses, its listener reads the tag back, swaps the old fee in
 * total_price for the new one, redraws the list and calls the OnDataChangeListener. The type
 * string set through setType decides which of the server-time and note rows show. Callers then
 * read the summary items back through getSubmitOrderId and getTotalItemPrice to build the submit
 * string and the payable amount.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.MakeOrderModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.widget.MItemDataView;
import com.evvevia.bneco.widget.dialog.DiscountDialog;
import com.evvevia.bneco.widget.dialog.InsuranceDialog;
import com.evvevia.bneco.widget.dialog.PostDialog;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseMultiItemAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MNumberUtil;

import java.util.List;

public class ConfirmOrderAdapter extends BaseMultiItemAdapter<MakeOrderModel.ListBeanX.ListBean> {
    /**
     * The three dialogs are single instances shared by every summary row; each one learns which
     * row it is serving only from the tag set when it is opened.
     */
    private InsuranceDialog insuranceDialog;
    private PostDialog postDialog;
    private DiscountDialog discountDialog;
    private OnDataChangeListener onDataChangeListener;
    private Navigator navigator = new Navigator(getMContext());
    /**
     * Order type chosen by the caller; convert reads it for summary rows to pick which of the
     * server-time and note rows are visible.
     */
    private String type;
    /**
     * Summary item whose server-time row was last clicked, kept so the caller can read it back
     * through getModel once the time is picked.
     */
    private MakeOrderModel.ListBeanX.ListBean model;

    public ConfirmOrderAdapter(Context context) {
        super(context);
        // View type numbers match the getItemType values that getTotalFree, getSubmitOrderId and
        // getTotalItemPrice test: 1 for goods and 2 for summary rows.
        addItemType(0, R.layout.item_confirm_order_shop);
        addItemType(1, R.layout.item_confirm_order_goods);
        addItemType(2, R.layout.item_confirm_order_shop_goods_info);
        insuranceDialog = new InsuranceDialog(context);
        insuranceDialog.setOnConfirmListener(() -> {
            // A null tag means no row opened the dialog, so there is no model to reprice.
            if (insuranceDialog.getTag() != null) {
                MakeOrderModel.ListBeanX.ListBean model = (MakeOrderModel.ListBeanX.ListBean) insuranceDialog.getTag();
                // The old insurance fee is taken out before the new one is stored and added back.
                // For example, a total of 100 with old insurance 5 and new insurance 8 gives 95,
                // then 103.
                double recover = MNumberUtil.sub(model.getTotal_price(), model.getInsurancePrice());
                model.setInsurance(insuranceDialog.getSelectName());
                model.setInsuranceId(insuranceDialog.getSelectId());
                model.setInsurancePrice(insuranceDialog.getSelectPrice());
                double sum = MNumberUtil.sum(recover, MNumberUtil.convertTodouble(model.getInsurancePrice()));
                model.setTotal_price(MNumberUtil.format2Decimal(sum));
                if (list.indexOf(model) != -1) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetChanged();
                }

                if (onDataChangeListener != null) {
                    onDataChangeListener.onChange();
                }
            }
        });
        postDialog = new PostDialog(context);
        postDialog.setOnDismissListener(() -> {
            if (postDialog.getTag() != null) {
                MakeOrderModel.ListBeanX.ListBean model = (MakeOrderModel.ListBeanX.ListBean) postDialog.getTag();
                setSelectPostData(model);
            }
        });
        discountDialog = new DiscountDialog(context);
        discountDialog.setOnDismissListener(() -> {
            if (discountDialog.getTag() != null) {
                MakeOrderModel.ListBeanX.ListBean model = (MakeOrderModel.ListBeanX.ListBean) discountDialog.getTag();
                // Discount runs the other way: the old discount is added back and the new one is
                // subtracted. For example, a total of 90 with old discount 10 and new discount 15
                // gives 100, then 85.
                double recover = MNumberUtil.sum(MNumberUtil.convertTodouble(model.getTotal_price()), MNumberUtil.convertTodouble(model.getDiscountPrice()));
                model.setDiscount(discountDialog.getSelectName());
                model.setDiscountId(discountDialog.getSelectId());
                model.setDiscountPrice(discountDialog.getSelectPrice());
                double sum = MNumberUtil.sub(recover, MNumberUtil.convertTodouble(model.getDiscountPrice()));
                model.setTotal_price(MNumberUtil.format2Decimal(sum));
                if (list.indexOf(model) != -1) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetChanged();
                }

                if (onDataChangeListener != null) {
                    onDataChangeListener.onChange();
                }
            }
        });
    }

    /**
     * Same swap as the insurance listener, for the post fee: subtract the old price, store the
     * dialog's selection, add the new price, then redraw and notify.
     */
    private void setSelectPostData(MakeOrderModel.ListBeanX.ListBean model) {
        double recover = MNumberUtil.sub(model.getTotal_price(), model.getPostPrice());
        model.setPost(postDialog.getSelectName());
        model.setPostId(postDialog.getSelectId());
        model.setPostPrice(postDialog.getSelectPrice());
        double sum = MNumberUtil.sum(recover, MNumberUtil.convertTodouble(model.getPostPrice()));
        model.setTotal_price(MNumberUtil.format2Decimal(sum));
        if (list.indexOf(model) != -1) {
            notifyDataSetChanged();
        } else {
            notifyDataSetChanged();
        }
        if (onDataChangeListener != null) {
            onDataChangeListener.onChange();
        }
    }

    /**
     * Called after any dialog changes a summary item's total, so the owner can recompute the
     * order-wide amount.
     */
    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MakeOrderModel.ListBeanX.ListBean model) {
        // Binding depends only on the row's view type; the same model class carries the shop,
        // goods or summary fields.
        switch (viewHolder.getItemViewType()) {
            case 0:
                viewHolder.setText(R.id.tvTitle, model.getSeller_name());
                viewHolder.setOnClickListener(R.id.tvTitle, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // Uses the navigator built with the adapter; the goods-row click builds a
                        // new one instead.
                        navigator.toShop(model.getSeller_id());
                    }
                });
                break;
            case 1:
                viewHolder.setText(R.id.tvTitle, model.getGoods_name());
                viewHolder.setText(R.id.tvStandard, model.getOptionname());
                viewHolder.setText(R.id.tvCount, "x" + model.getQty());
                TextView tvPrice = viewHolder.getView(R.id.tvPrice);
                TextView tvPriceOrigin = viewHolder.getView(R.id.tvPriceOrigin);
                tvPrice.setText(model.getPaid_price());
                tvPriceOrigin.setText(model.getPaid_price());
                // The paid price is passed as both the current and the original price.
                PriceUtil.setPrice(tvPrice, tvPriceOrigin, model.getPaid_price(), model.getPaid_price(), "-1");
                ImageView ivIcon = viewHolder.getView(R.id.ivIcon);
                GImageLoaderUtil.displayImage(ivIcon, model.getImg());
                viewHolder.setOnClickListener(R.id.ivIcon, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        Navigator navigator = new Navigator(getMContext());
                        navigator.toGoodsDetail(model.getGoodsid());
                    }
                });
                break;
            case 2:
                // Summary row: shows this shop's total_price and the optional post, discount,
                // insurance, note and server-time rows.
                MItemDataView postView = viewHolder.getView(R.id.postView);
                MItemDataView discountView = viewHolder.getView(R.id.discountView);
                MItemDataView insuranceView = viewHolder.getView(R.id.insuranceView);
                MItemDataView noteView = viewHolder.getView(R.id.noteView);
                MItemDataView serverTime = viewHolder.getView(R.id.serverTime);
                postView.setValueGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                discountView.setValueGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                insuranceView.setValueGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                noteView.setValueGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                viewHolder.setText(R.id.tvPrice, model.getTotal_price());
                String def = "小计";
                boolean isPostGoods = false;
                // A type below 2 keeps the first label whatever the pay type is. Otherwise, pay
                // type 2 or 3 switches it to the second label, and any other pay type keeps the
                // first.
                if (MNumberUtil.convertToint(model.getType()) < 2) {
                    isPostGoods = true;
                }
                if (!isPostGoods && "1".equals(model.getPay_type())) {
                    def = "小计";
                } else if (!isPostGoods && "2".equals(model.getPay_type())) {
                    def = "订金";
                } else if (!isPostGoods && "3".equals(model.getPay_type())) {
                    def = "订金";
                }
                viewHolder.setText(R.id.tvCount, "共" + model.getTotal() + "件商品" + "   " + def);
                // Each fee row gets a value only when an id has been chosen. With an empty id the
                // row is left as the recycled view had it.
                if (!MStringUtil.isEmpty(model.getPostId())) {
                    postView.setValues(model.getPost() + " " + PriceUtil.getUnit(model.getPostPrice()));
                }
                if (!MStringUtil.isEmpty(model.getDiscountId())) {
                    discountView.setValues(model.getDiscount() + " " + PriceUtil.getUnit(model.getDiscountPrice()));
                }
                if (!MStringUtil.isEmpty(model.getInsuranceId())) {
                    insuranceView.setValues(model.getInsurance() + " " + PriceUtil.getUnit(model.getInsurancePrice()));
                }
                noteView.setValues(model.getNote());
                // Typed notes are written straight into the model, which is where getSubmitOrderId
                // reads them later.
                noteView.setOnTextChangedListener(s -> model.setNote(s));
                // The post row is hidden for every type, so on this screen the post dialog is
                // reached only by other code.
                postView.setVisibility(View.GONE);
                // Types 4, 5 and 2 show server time and hide the note; type 3 hides both; any
                // other value, null included, hides server time and shows the note.
                if ("5".equals(type) || "4".equals(type)) {
                    serverTime.setVisibility(View.VISIBLE);
                    noteView.setVisibility(View.GONE);
                } else if ("2".equals(type)) {
                    serverTime.setVisibility(View.VISIBLE);
                    noteView.setVisibility(View.GONE);
                } else if ("3".equals(type)) {
                    serverTime.setVisibility(View.GONE);
                    noteView.setVisibility(View.GONE);
                } else {
                    serverTime.setVisibility(View.GONE);
                    noteView.setVisibility(View.VISIBLE);
                }
                serverTime.setValues(model.getServerTime());
                viewHolder.setOnClickListener(R.id.serverTime, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // Remembers the clicked item before leaving the screen, so the result of
                        // the server-time page can be matched to this row through getModel.
                        ConfirmOrderAdapter.this.model = model;
                        navigator.toServerTime(model.getSeller_id(), 3);
                    }
                });
                viewHolder.setOnClickListener(R.id.postView, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // Each fee dialog preselects the row's current id and is tagged with the
                        // row's model. Its confirm or dismiss listener then reprices that model.
                        postDialog.show();
                        postDialog.selectDefault(model.getPostId());
                        postDialog.setTag(model);
                    }
                });
                viewHolder.setOnClickListener(R.id.discountView, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        discountDialog.show();
                        discountDialog.selectDefault(model.getDiscountId());
                        discountDialog.setTag(model);
                    }
                });
                viewHolder.setOnClickListener(R.id.insuranceView, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        insuranceDialog.show();
                        insuranceDialog.selectDefault(model.getInsuranceId());
                        insuranceDialog.setTag(model);
                    }
                });
                break;
        }
    }

    @Deprecated
    public String getTotalFree() {
        // Builds the sum from raw parts: paid price times quantity for each goods row, plus post
        // and insurance, minus discount, for each summary row. For example, two goods at 10 with
        // quantity 2 and a summary with post 5, insurance 0 and discount 3 give 20 + 5 - 3 = 22,
        // returned as "22.0".
        double totalFree = 0;

        for (int i = 0; i < getCount(); i++) {
            MakeOrderModel.ListBeanX.ListBean model = getItem(i);
            if (model.getItemType() == 1) {
                double goodsFree = MNumberUtil.mul(MNumberUtil.convertTodouble(model.getPaid_price()), MNumberUtil.convertToint(model.getQty()));
                totalFree = MNumberUtil.sum(totalFree, goodsFree);
            } else if (model.getItemType() == 2) {
                // 快递费
                double postFree = MNumberUtil.convertTodouble(model.getPostPrice());
                // 保险费
                double saftFree = MNumberUtil.convertTodouble(model.getInsurancePrice());
                // 优惠券
                double discountFree = MNumberUtil.convertTodouble(model.getDiscountPrice());
                totalFree = MNumberUtil.sub(MNumberUtil.sum(MNumberUtil.sum(totalFree, postFree), saftFree), discountFree);
            }
        }

        return String.valueOf(totalFree) + "";
    }

    /**
     * Only forwards the option lists to the dialogs; it calls no redraw.
     */
    public void setDataDiscount(List<MakeOrderModel.CouponListBean> list) {
        discountDialog.setData(list);
    }

    public void setDataPost(List<MakeOrderModel.SendListBean> list) {
        postDialog.setData(list);
    }

    public void setDataSafe(List<MakeOrderModel.SafeTypeBean> list) {
        insuranceDialog.setData(list);
    }

    /**
     * Produces one "id-post-discount-insurance-note" group per summary row, joined by commas. Post
     * and discount come from the arguments and are the same for every row. Empty values become
     * "0". For example, rows 7 and 9, null post, discount "3", insurance "" and "5", and notes ""
     * and "hi" give "7-0-3-0-0,9-0-3-5-hi".
     */
    public String getSubmitOrderId(String orderId, String discountId, String postFree) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < getCount(); i++) {
            MakeOrderModel.ListBeanX.ListBean model = getItem(i);
            if (model.getItemType() == 2) {
                stringBuilder.append(model.getId());
                stringBuilder.append("-");
                // Once replaced, the parameter stays "0" for the rest of the rows.
                if (MStringUtil.isEmpty(postFree)) {
                    postFree = "0";
                }
                stringBuilder.append(postFree);
                stringBuilder.append("-");
                if (MStringUtil.isEmpty(discountId)) {
                    discountId = "0";
                }
                stringBuilder.append(discountId);
                stringBuilder.append("-");
                String insuranceId = model.getInsuranceId();
                if (MStringUtil.isEmpty(insuranceId)) {
                    insuranceId = "0";
                }
                stringBuilder.append(insuranceId);
                stringBuilder.append("-");
                String note = model.getNote();
                if (MStringUtil.isEmpty(note)) {
                    note = "0";
                }
                stringBuilder.append(note);
                stringBuilder.append(",");
            }
        }
        // Drops the trailing comma; with no summary rows the result is an empty string.
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    /**
     * 计算总价
     */
    public String getTotalItemPrice(String discountFreeStr, String cutMoney, String postFree, String scoreFree, String cashFree) {
        // Adds the already repriced total_price of each summary row, then subtracts the
        // order-level discount, cut, cash and score amounts and adds the order-level post fee. For
        // example, totals 50 and 30, discount 10, cut 5, cash 0, score 2 and post 8 give 80 - 10 -
        // 5 - 0 - 2 + 8 = 71, returned as "71.0".
        double discountFree = MNumberUtil.convertTodouble(discountFreeStr);
        double total = 0;
        for (int i = 0; i < getCount(); i++) {
            MakeOrderModel.ListBeanX.ListBean model = getItem(i);
            if (model.getItemType() == 2) {
                total = MNumberUtil.sum(total, MNumberUtil.convertTodouble(model.getTotal_price()));
            }
        }
        total = MNumberUtil.sub(total, discountFree);
        total = MNumberUtil.sub(total, MNumberUtil.convertTodouble(cutMoney));
        total = MNumberUtil.sub(total, MNumberUtil.convertTodouble(cashFree));
        total = MNumberUtil.sub(total, MNumberUtil.convertTodouble(scoreFree));
        total = MNumberUtil.sum(total, MNumberUtil.convertTodouble(postFree));
        // A negative result is clamped so the payable amount never goes below zero.
        if (total < 0) {
            total = 0;
        }
        return String.valueOf(total) + "";
    }

    /**
     * Takes effect on the next bind, since convert reads the field on each summary row.
     */
    public void setType(String type) {
        this.type = type;
    }


    /**
     * Fired after a dialog has changed a summary item's total price.
     */
    public interface OnDataChangeListener {
        void onChange();
    }

    public MakeOrderModel.ListBeanX.ListBean getModel() {
        return model;
    }

    /**
     * Overwrites the item stored by a server-time click.
     */
    public void setModel(MakeOrderModel.ListBeanX.ListBean model) {
        this.model = model;
    }
}
