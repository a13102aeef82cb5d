/*
 * Shop shopping screen: a header with shop details, a ViewPager with a menu tab and a comments
 * tab, and a bottom bar with the cart icon and a confirm button. The ShopShoppingImpl presenter
 * loads the shop detail and the cart count and pushes them back through the ShopShoppingView
 * callbacks. The seller id comes from the PARAMS_SELLER_ID intent extra, which the presenter also
 * reads. Cart changes from the menu fragment and from the cart dialog both end in getCartAmount,
 * whose result updates the badge and enables or disables the cart and confirm controls. Confirm
 * saves the order using the dialog's order id.
 */
package com.evvevia.bneco.app.mall;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ViewPagerAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.CartAmountModel;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.bneco.widget.BadgeView;
import com.evvevia.bneco.widget.dialog.ShopShoppingCartDialog;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MTextViewUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class ShopShoppingActivity extends BaseActivity<ShopShoppingImpl> implements ShopShoppingView {

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitleShop)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.bottomMenuView)
    FrameLayout bottomMenuView;
    @BindView(R.id.ivShoppingCart)
    ImageView ivShoppingCart;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvGoodCount)
    TextView tvGoodCount;
    @BindView(R.id.tvFeedbackRate)
    TextView tvFeedbackRate;
    @BindView(R.id.tvMonthSale)
    TextView tvMonthSale;
    @BindView(R.id.lineAtGoodCount)
    View lineAtGoodCount;
    @BindView(R.id.lineAtMonthSale)
    View lineAtMonthSale;

    private ViewPagerAdapter adapter;
    private List list;
    private ShopMenuFragment shopMenuFragment;
    private UserCommentFragment userCommentFragment;

    private Navigator navigator;
    private static final int REQUEST_CODE_SAVE_ORDER = 1;
    private ShopShoppingCartDialog shopShoppingCartDialog;
    private BadgeView badgeView;

    public static final String PARAMS_SELLER_ID = "params_seller_id";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_shopping;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("商家购物");
        // The header's own title view is hidden; the shop name is shown in tvTitle by
        // setShopDetailData instead.
        headerViewAble.getTitleView().setVisibility(View.INVISIBLE);
        // Views have to be bound before initViewPager, which uses viewPager and tabLayout.
        ButterKnife.bind(this);
        initViewPager();
        shopShoppingCartDialog = new ShopShoppingCartDialog(getMContext());
        // When the dialog reports a change, the cart count is reloaded, and that may also close
        // the dialog if the count has dropped to zero.
        shopShoppingCartDialog.setOnNotifyListener(() -> {
            getPresenter().getCartAmount();
        });
        badgeView = new BadgeView(getMContext());
        badgeView.bindTarget(ivShoppingCart);
        navigator = new Navigator(getMContext());
    }

    private void initViewPager() {
        // The titles must stay in the same order as the fragments added to the list below: the
        // menu first, then the comments.
        String[] titles = {"菜单", "评价"};
        list = new ArrayList();

        String sellerId = getIntent().getStringExtra(PARAMS_SELLER_ID);
        shopMenuFragment = ShopMenuFragment.getInstance(sellerId);
        userCommentFragment = UserCommentFragment.getInstance(sellerId);

        list.add(shopMenuFragment);
        list.add(userCommentFragment);

        adapter = new ViewPagerAdapter(getSupportFragmentManager(), list, titles);
        viewPager.setAdapter(adapter);
        // A limit of 3 is more than the two pages, so neither fragment is destroyed when the user
        // swipes between them.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setViewPager(viewPager);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The cart bar belongs only to the menu tab at position 0 and is removed from the
                // layout on the comments tab.
                if (position == 0) {
                    bottomMenuView.setVisibility(View.VISIBLE);
                } else {
                    bottomMenuView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.ivShoppingCart, R.id.tvConfirm})
    public void onViewClicked(View view) {
        // Repeated quick taps are ignored, so the dialog is not opened twice and the order is not
        // submitted twice.
        if (isMultiClick()) return;
        switch (view.getId()) {
            case R.id.ivShoppingCart:
                shopShoppingCartDialog.show();
                break;
            case R.id.tvConfirm:
                // The order is built from the id the cart dialog holds; the request code is passed
                // on to the confirm-order screen.
                getPresenter().saveOrder(shopShoppingCartDialog.getOrderId(), REQUEST_CODE_SAVE_ORDER);
                break;
        }
    }

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    public void setShopDetailData(SellerInfoModel model) {
        shopMenuFragment.setData(model);
        String auth = "";
        // The sign is used only when other_info is present; if there is no sign or it is empty, a
        // fixed placeholder notice is shown.
        if (!MStringUtil.isObjectNull(model.getOther_info())) {
            auth = model.getSign();
        }
        if (MStringUtil.isEmpty(auth)) {
            auth = "暂无公告";
        }
        tvNote.setText(auth);
        GImageLoaderUtil.displayImage(ivIcon, model.getHead_pic());
        tvTitle.setText(model.getNick());
        String goodsCount = ProjectUtil.formatCount(model.getEv_good_count());
        int goodCountColor = MResourseUtil.getColor(getMContext(), R.color.cl_42b900);
        // Only the formatted value part, after the plain label, gets the green colour; the rate
        // line below does the same in orange.
        MTextViewUtil.setTextColorPart(tvGoodCount, "好评 ", "", goodsCount, goodCountColor);
        String rate = ProjectUtil.formatPercent(model.getEv_rate());
        int goodRageColor = MResourseUtil.getColor(getMContext(), R.color.cl_ffa600);
        MTextViewUtil.setTextColorPart(tvFeedbackRate, "好评率 ", "", rate, goodRageColor);
    }

    @Override
    public void setShoppingCartData(CartAmountModel cartAmountModel) {
        badgeView.setBadgeNumber(cartAmountModel.getData());
        // The count drives the controls: for example, a count of 0 disables both the cart icon and
        // the confirm button and closes the dialog, while any count above 0 enables both.
        boolean enable = cartAmountModel.getData() > 0;
        ivShoppingCart.setEnabled(enable);
        tvConfirm.setEnabled(enable);
        if (!enable) {
            // 数量为0的时候，关闭Dialog
            shopShoppingCartDialog.dismiss();
        }
    }

    /**
     * Public entry point that ShopMenuFragment calls after a successful cart save.
     */
    public void requestRefreshShoppingCartData() {
        getPresenter().getCartAmount();
    }
}
