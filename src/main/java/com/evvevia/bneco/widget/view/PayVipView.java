/*
 * Builds a payment footer for a membership purchase: a single-choice list of two payment options
 * and a title line showing the amount due. init inflates the layout, fills the list and preselects
 * the first entry, so getPayId returns a valid id straight away. setData only changes the
 * displayed amount, taken either from a plain string or from a VipListModel.ListBean's condition.
 * Tapping tvShare opens the coupon screen through Navigator.
 */
package com.evvevia.bneco.widget.view;

import android.content.Context;
import android.util.AttributeSet;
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
import com.evvevia.bneco.net.model.VipListModel;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PayVipView extends LinearLayout
{

    /**
     * Request code handed to Navigator.toCoupon when tvShare is tapped.
     */
    public static final int REQUEST_CODE_DISCOUNT = 1111;
    @BindView(R.id.nestFullListView)
    NestFullListView nestFullListView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private List<ItemModel> list;
    private CouponModel couponModel;
    private String cutMoney;
    private OnCutMoneyListener onCutMoneyListener;

    public PayVipView(Context context) {
        super(context);
        init();
    }

    public PayVipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PayVipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_footer_vip_pay, this, true);
        // Binding must run before the list is set up, because nestFullListView is used right
        // after.
        ButterKnife.bind(this, view);

        // Indexed in parallel with icons, titles and subTitles; the loop length comes from titles.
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
                holder.setSelected(R.id.ivSelect, model.isSelect());
            }
        });
        nestFullListView.setOnItemClickListener((listView, view1, position) -> select(position));
        // Starts with index 0 selected, so exactly one option is selected from the first frame.
        select(0);
    }


    private void cancelAll()
    {
        for (ItemModel itemModel : list)
        {
            itemModel.setSelect(false);
        }
    }

    private void select(int position)
    {
        // Clears all flags before setting one, so clicks behave as a single choice; updateUI
        // redraws the bound rows.
        cancelAll();
        list.get(position).setSelect(true);
        nestFullListView.updateUI();
    }

    /**
     * Returns the first selected item's id, or -1 only if no item is marked selected.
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
     * Uses the bean's condition value as the amount shown to the user.
     */
    public void setData(VipListModel.ListBean model) {
        setData(model.getCondition());
    }

    /**
     * Overwrites the title text each call; the string is inserted unchanged between the fixed
     * prefix and suffix.
     */
    public void setData(String free) {
        tvTitle.setText("需支付：" + free + "元");
    }

    /**
     * tvShare is the only view wired here; it opens the coupon screen with the shared request
     * code.
     */
    @OnClick({R.id.tvShare})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tvShare:
                new Navigator(getContext()).toCoupon(1, REQUEST_CODE_DISCOUNT);
                break;
        }
    }

    /**
     * Callback shape that takes a single selected/unselected flag.
     */
    public interface OnCutMoneyListener
    {
        void onSelect(boolean isSelect);
    }

}
