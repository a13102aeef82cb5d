/*
 * Shows the shopping cart as a pull-to-refresh list, with a bottom bar holding a select-all
 * toggle, a colored total and a checkout button that shows the selected count. A refresh asks the
 * presenter for the cart. The presenter hands the flattened list back through setData and, when
 * the request finishes, calls isEmpty to swap between the empty view and the bottom bar. Adapter
 * callbacks for selection and data changes keep the select-all state and the totals in step, and
 * closing the soft keyboard redraws the rows and totals. Checkout sends the selected ids to the
 * presenter, which opens order confirmation, and an OK result from that screen reloads the cart.
 */
package com.evvevia.bneco.app.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ShoppingCartAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.ShoppingCartModel;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.widget.view.EmptyShoppingCartView;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewAble;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MTextViewUtil;
import com.evvevia.mutils.MToast;

import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

/**
 * @describe 购物车
 * @project BNEco
 */
public class ShoppingCartActivity extends BaseActivity<ShoppingCartImpl> implements ShoppingCartView {

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tvSelectAll)
    TextView tvSelectAll;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvPostFree)
    TextView tvPostFree;
    @BindView(R.id.bottomMenuView)
    RelativeLayout bottomMenuView;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    /**
     * Passed through saveOrder to the confirmation screen and matched again in onActivityResult to
     * trigger a reload.
     */
    private final static int REQUEST_CODE_SAVE_ORDER = 1;//确认订单

    private ShoppingCartAdapter adapter;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("购物车");
        // Must run before initRecyclerView, which uses the bound refresh view, recycler view and
        // select-all button.
        ButterKnife.bind(this);
        initRecyclerView();
        // Each time the soft keyboard closes, the rows are redrawn and the totals recomputed;
        // adapter is assigned by initRecyclerView just above, before this listener is registered.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (!isOpen) {//键盘没打开
                adapter.notifyDataSetChanged();
                setTotal();
            }
        });
    }

    @OnClick({R.id.tvConfirm, R.id.tvSelectAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvConfirm:
                // Checks run in a fixed order: nothing selected, then goods from more than one
                // seller. Only when both pass is an order created from the selected ids.
                if (!adapter.hasSelect()) {
                    MToast.show(getMContext(), "请选择结算商品");
                    return;
                }
                if (adapter.hasMoreShopGoods()) {
                    MToast.show(getMContext(), "暂不支持多商家商品支付！");
                    return;
                }
                getPresenter().saveOrder(adapter.getSelectId(), REQUEST_CODE_SAVE_ORDER);
                break;
            case R.id.tvSelectAll://全选或取消
                // With an empty cart the toggle is forced off instead of being flipped.
                if (adapter.getCount() <= 0) {
                    tvSelectAll.setSelected(false);
                    return;
                }
                adapter.selectOrCancelAll();
                break;
        }
    }

    private void initRecyclerView() {
        adapter = new ShoppingCartAdapter(getMContext());
        // The flag reports whether every item is now selected. It drives the select-all button,
        // and the totals are recomputed on every single-item change.
        adapter.setOnSelectListener(isSelectAll -> {//监听单选或取消回调
            tvSelectAll.setSelected(isSelectAll);
            setTotal();
        });
        // After any change to the adapter's data, the empty view is toggled first. Then an empty
        // cart clears select-all, while a non-empty one recomputes the totals.
        adapter.setOnDataNotifyListener(() -> {//数据更新监听
            isEmpty();
            if (adapter.getCount() <= 0) {
                tvSelectAll.setSelected(false);
            } else {
                setTotal();
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, data, position) -> {

        });
        refreshView.setEmptyView(new EmptyShoppingCartView(getMContext()));
        // Clears select-all and shows zero totals at once, because the new list only arrives later
        // through setData.
        refreshView.setOnMRefreshListener(view -> {
            getPresenter().getShoppingCartList();
            tvSelectAll.setSelected(false);
            setTotal(true);
        });
        // Starts the first load when the screen opens.
        refreshView.autoRefresh();
    }

    @Override
    public void setData(List<ShoppingCartModel.ListBeanX.ListBean> list) {
        adapter.addItem(list, true);
    }

    @Override
    public MRefreshViewAble getRefreshViewAble() {
        return refreshView;
    }

    private void setTotal() {
        setTotal(false);
    }

    /**
     * When isRest is true, the adapter's values are ignored. For example, with 3 items selected,
     * setTotal(true) still shows "去结算(0)" and a total built from "0".
     */
    private void setTotal(boolean isRest) {
        int count = adapter.getTotalCount();//选择的个数
        String free = adapter.getTotalFree();
        if (isRest) {
            count = 0;
            free = "0";
        }
        int colorId = MResourseUtil.getColor(getMContext(), R.color.cl_ff3333);
        // The amount is formatted by PriceUtil.getUnit and drawn in cl_ff3333 after the "合计："
        // prefix.
        MTextViewUtil.setTextColorPart(tvTotal, "合计：", "", PriceUtil.getUnit(free), colorId);
        tvConfirm.setText("去结算(" + count + ")");
    }

    /**
     * 数据是否为空回调
     */
    @Override
    public void isEmpty() {
        boolean isEmpty;
        // A count of zero or less counts as empty. This hides the divider line and the bottom menu
        // along with showing the empty view.
        if (adapter.getCount() <= 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        if (isEmpty) {
            refreshView.showEmptyView();
            line.setVisibility(View.GONE);
            bottomMenuView.setVisibility(View.GONE);
        } else {
            refreshView.hideEmptyView();
            line.setVisibility(View.VISIBLE);
            bottomMenuView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results act; a cancelled confirmation leaves the cart as it is.
        if (resultCode == RESULT_OK) {//成功
            switch (requestCode) {
                case REQUEST_CODE_SAVE_ORDER://生成订单成功
                    refreshView.autoRefresh();
                    break;
            }
        }
    }

}
