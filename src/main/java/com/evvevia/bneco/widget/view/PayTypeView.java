/*
 * Builds an order-footer panel that combines a single-choice list of two payment options with
 * three toggleable price adjustments (tvScore, tvCash, tvDeduction) and a coupon row. Callers push
 * amounts and labels in through setData and the set…Money methods, then read the results back
 * through the getters. Each getter returns its stored value only while the matching text view is
 * selected, and "0" otherwise. Clicks flip a view's selected state and report the new state
 * through OnCutMoneyListener. tvCash and tvDeduction exclude each other, while tvScore toggles on
 * its own.
 */
package com.evvevia.bneco.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.model.ItemModel;
import com.evvevia.bneco.net.model.CouponModel;
import com.evvevia.bneco.widget.MItemDataView;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MStringUtil;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PayTypeView extends LinearLayout
{

    /**
     * Passed to Navigator.toCoupon as the request code when the coupon row is tapped.
     */
    public static final int REQUEST_CODE_DISCOUNT = 1111;
    @BindView(R.id.discountView)
    MItemDataView discountView;
    @BindView(R.id.nestFullListView)
    NestFullListView nestFullListView;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvCash)
    TextView tvCash;

    @BindView(R.id.tvDeduction)
    TextView tvDeduction;

    /**
     * Backing data for the payment list; the adapter and getPayId read the same objects, so
     * changing a selection flag here is what the list shows after updateUI.
     */
    private List<ItemModel> list;
    private CouponModel couponModel;
    /**
     * Amounts and type codes are kept as strings; a type defaults to "0", the same value the
     * getters return when nothing is selected.
     */
    private String cashMoney = "0";
    /**
     * Holds no default, so getCutMoney returns null if tvDeduction is selected before setCutMoney
     * has run.
     */
    private String cutMoney;
    private String discountsMoney = "0";
    private String discountsType = "0";
    private String cutType = "0";
    private OnCutMoneyListener onCutMoneyListener;
    private String cashType="0";

    public PayTypeView(Context context) {
        super(context);
        init();
    }

    public PayTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PayTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        setOrientation(VERTICAL);
        // Inflates with attachToRoot true, so the layout's views become children of this
        // LinearLayout, and ButterKnife must bind before any field below is touched.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_footer_comfirm_order, this, true);
        ButterKnife.bind(this, view);

        discountView.setValueGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        // Parallel arrays read by the same index; the loop runs to titles.length, so ids, icons
        // and subTitles need at least that many entries.
        int[] ids = {1, 2};
        int[] icons = {R.mipmap.pay_a_li, R.mipmap.pay_wechat,};
        String[] titles = {"支付宝支付", "微信支付"};
        String[] subTitles = {"限额20000元", "限额8000元"};
        list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++)
        {
            ItemModel itemModel = new ItemModel();
            itemModel.setId(ids[i]);
            itemModel.setIconId(icons[i]);
            itemModel.setTitle(titles[i]);
            itemModel.setSubTitle(subTitles[i]);
            list.add(itemModel);
        }

        nestFullListView.setAdapter(new NestFullListViewAdapter<ItemModel>(R.layout.item_pay_type, list) {
            @Override
            public void onBind(int pos, ItemModel model, NestFullViewHolder holder) {
                ImageView ivIcon = (ImageView) holder.getView(R.id.ivIcon);
                ivIcon.setImageResource(model.getIconId());
                holder.setText(R.id.tvTitle, model.getTitle());
                holder.setText(R.id.tvSubTitle, model.getSubTitle());
                // Each item's isSelect flag drives the checked indicator, so rebinding after
                // select() moves the mark.
                holder.setSelected(R.id.ivSelect, model.isSelect());
            }
        });
        nestFullListView.setOnItemClickListener((listView, view1, position) -> select(position));
        // Preselects the first option, so a payment id is already chosen before the user taps
        // anything.
        select(0);
    }


    private void cancelAll()
    {
        for (ItemModel itemModel : list)
        {
            itemModel.setSelect(false);
        }
    }

    /**
     * Clears every flag first, so exactly one item stays selected, then redraws the list through
     * updateUI.
     */
    private void select(int position)
    {
        cancelAll();
        list.get(position).setSelect(true);
        nestFullListView.updateUI();
    }

    /**
     * Returns the id of the first selected item (1 or 2 with the built-in data). It returns -1
     * only when no item is selected.
     */
    public int getPayId()
    {
        for (ItemModel model : list)
        {
            if (model.isSelect()) return model.getId();
        }
        return -1;
    }

    /**
     * Keeps the coupon for getDiscountId and getDiscountFree and shows its saved amount and title
     * in the coupon row.
     */
    public void setData(CouponModel model)
    {
        couponModel = model;
        discountView.setValueGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        discountView.setValues("省" + model.getAmount() + "元：" + model.getTitle());
    }

    /**
     * Returns "0" until setData has supplied a coupon.
     */
    public String getDiscountId()
    {
        String id = "0";
        if (couponModel != null)
        {
            id = couponModel.getCoupon_id();
        }
        return id;
    }

    /**
     * Without a coupon, "0" goes through the same MNumberUtil.format2Decimal call as a real
     * amount.
     */
    public String getDiscountFree()
    {
        String price = "0";
        if (couponModel != null)
            price = couponModel.getAmount();
        return MNumberUtil.format2Decimal(price);
    }

    /**
     * A toggle flips the tapped view's selected state and then passes the new state to the
     * listener. With no listener set, the toggle still happens and only the callback is skipped.
     */
    @OnClick({R.id.discountView, R.id.tvScore, R.id.tvCash,R.id.tvDeduction})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.discountView:
                new Navigator(getContext()).toCoupon(1, REQUEST_CODE_DISCOUNT);
                break;
            // Clears tvCash first: for example, tapping tvCash and then tvDeduction leaves only
            // tvDeduction selected, so getCashMoney returns "0".
            case R.id.tvDeduction:
                tvCash.setSelected(false);
                view.setSelected(!view.isSelected());
                if (MStringUtil.isObjectNull(onCutMoneyListener)) return;
                onCutMoneyListener.onSelect(view.isSelected());
                break;
            // tvScore does not clear either of the other two, so it can be combined with cash or
            // deduction.
            case R.id.tvScore:
                view.setSelected(!view.isSelected());
                if (MStringUtil.isObjectNull(onCutMoneyListener)) return;
                onCutMoneyListener.onSelect(view.isSelected());
                break;
            case R.id.tvCash:
                tvDeduction.setSelected(false);
                view.setSelected(!view.isSelected());
                if (MStringUtil.isObjectNull(onCutMoneyListener)) return;
                onCutMoneyListener.onSelect(view.isSelected());
                break;
        }
    }

    public String getCutMoney()
    {
        if (tvDeduction.isSelected())
        {
            return cutMoney;
        } else
        {
            return "0";
        }
    }

    /**
     * When MStringUtil.isEmpty reports the amount empty, "0" is stored instead, and the content
     * text becomes tvDeduction's label.
     */
    public void setCutMoney(String cutType, String cutMoney, String content) {
        if (MStringUtil.isEmpty(cutMoney)) cutMoney = "0";
        this.cutType = cutType;
        this.cutMoney = cutMoney;
        tvDeduction.setText(content);
    }

    /**
     * Checks tvCash before tvDeduction. For example, after setCashMoney("2", …) with tvCash
     * selected, it returns "2" whatever cutType holds, and it returns "0" when neither view is
     * selected.
     */
    public String getType2()
    {
        if (tvCash.isSelected())
        {
            return cashType;
        }else if (tvDeduction.isSelected())
        {
            return cutType;
        } else
        {
            return "0";
        }
    }

    public String getCashMoney()
    {
        if (tvCash.isSelected())
        {
            return cashMoney;
        } else
        {
            return "0";
        }
    }

    /**
     * Same normalisation as setCutMoney: an empty amount becomes "0" before it is stored, and the
     * label goes to tvCash.
     */
    public void setCashMoney(String cashType, String cashMoney, String content) {
        if (MStringUtil.isEmpty(cashMoney)) cashMoney = "0";
        this.cashType = cashType;
        this.cashMoney = cashMoney;
        tvCash.setText(content);
    }

    /**
     * Reports discountsType only while tvScore is selected, matching getDiscountsMoney.
     */
    public String getType()
    {
        if (tvScore.isSelected())
        {
            return discountsType;
        } else
        {
            return "0";
        }
    }

    public String getDiscountsMoney()
    {
        if (tvScore.isSelected())
        {
            return discountsMoney;
        } else
        {
            return "0";
        }
    }

    public void setDiscountsMoney(String discountsType, String discountsMoney, String content) {
        if (MStringUtil.isEmpty(discountsMoney)) discountsMoney = "0";
        this.discountsMoney = discountsMoney;
        this.discountsType = discountsType;
        tvScore.setText(content);
    }

    public void setOnCutMoneyListener(OnCutMoneyListener onCutMoneyListener)
    {
        this.onCutMoneyListener = onCutMoneyListener;
    }

    /**
     * Receives the new selected state of whichever adjustment view was just tapped.
     */
    public interface OnCutMoneyListener
    {
        void onSelect(boolean isSelect);
    }

}
