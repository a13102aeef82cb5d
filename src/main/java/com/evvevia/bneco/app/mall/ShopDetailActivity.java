/*
 * Shows one seller's detail page: a collapsing header with an image banner, name, ratings, address
 * and a phone button, and three tabbed fragments for products, user comments and shop
 * introduction. The ShopDetailImpl presenter does the loading and calls setShopDetailData once the
 * seller info arrives. That method spreads the model over the banner, the fragments and the text
 * views. It also fills several things that later clicks read: the phone number kept in ivCall's
 * tag, the share title, link and image, and the collect button's selected state. An offset
 * listener on the app bar fades in the header title while the top scrolls away and swaps the back
 * and more icons past a fixed distance. Clicks go back, dial, open a share menu, toggle the
 * collection through the presenter, or open ordering for the seller id from the intent.
 */
package com.evvevia.bneco.app.mall;

import android.Manifest;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.AdAdapter;
import com.evvevia.bneco.adapter.ViewPagerAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.bneco.widget.pw.GoodsDetailMenuPW;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mhttplib.utils.MToast;
import com.evvevia.mutils.MCommonUtil;
import com.evvevia.mutils.MLogUtil;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MTextViewUtil;
import com.evvevia.mutils.MUnitConversionUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailActivity extends BaseActivity<ShopDetailImpl> implements ShopDetailView {

    /**
     * Intent extra holding the seller id; the presenter reads the same key to load the details and
     * to collect.
     */
    public static final String PARAMS_SELLER_ID = "params_seller_id";      //商家id
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.tvHeaderTitle)
    TextView tvHeaderTitle;
    @BindView(R.id.headerLine)
    View headerLine;
    @BindView(R.id.headerView)
    RelativeLayout headerView;
    @BindView(R.id.ivCall)
    ImageView ivCall;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGoodCount)
    TextView tvGoodCount;
    @BindView(R.id.tvFeedbackRate)
    TextView tvFeedbackRate;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvAttentionCount)
    TextView tvAttentionCount;
    @BindView(R.id.tvSupportInfo)
    TextView tvSupportInfo;
    @BindView(R.id.tvAddressInfo)
    TextView tvAddressInfo;
    @BindView(R.id.lineAtFunction)
    View lineAtFunction;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mBannerView)
    MBannerView mBannerView;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.supportView)
    LinearLayout supportView;
    @BindView(R.id.menuView)
    LinearLayout menuView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.msgView)
    LinearLayout msgView;
    @BindView(R.id.tvOrder)
    TextView tvOrder;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tvCollect)
    TextView tvCollect;

    /**
     * Holds the three page fragments in tab order, matching the titles in initViewPager.
     */
    private List list;
    private ViewPagerAdapter adapter;
    private ShopGoodsFragment shopGoodsFragment; // 产品内容
    private UserCommentFragment userCommentFragment;  // 用户点评
    private ShopNoticeFragment shopNoticeFragment;   // 商铺介绍

    private RxPermissions rxPermissions;

    /**
     * Filled from the loaded seller and passed to the share menu; they stay null until
     * setShopDetailData has run.
     */
    private String shareTitle;
    private String shareTitleUrl;
    private String shareImageUrl;

    private Navigator navigator;


    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("商家详情");
        ButterKnife.bind(this);
        ((View) headerViewAble).setVisibility(View.GONE);
        initViewPager();
        // Opens the image viewer at the tapped position with the banner's full image list.
        mBannerView.setOnClickItemListener(position -> {
            ArrayList<String> imageList = (ArrayList) mBannerView.getData();
            Navigator navigator = new Navigator(getMContext());
            navigator.toImageViewer(position, imageList);
        });
        navigator = new Navigator(getMContext());
        rxPermissions = new RxPermissions(this);

        // Scroll distance over which the header fades in, converted from 150 dp to pixels.
        float height = MUnitConversionUtil.dpToPx(getMContext(), 150);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Remembers which icon pair is showing (-1 none yet, 0 the circle and box icons, 1 the
            // plain back and gray more icons), so images are set only when the state changes, not
            // on every offset callback.
            int imageType = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                MLogUtil.i("", "verticalOffset:" + verticalOffset);
                // verticalOffset is zero when the bar is fully expanded and negative as it
                // collapses, so its absolute value is the distance scrolled.
                if (Math.abs(verticalOffset) <= height) {
                    // Alpha grows linearly with distance. At a density of 2, height is 300 px, so
                    // an offset of -150 gives 0.5 and -300 gives 1.0. Past the threshold the alpha
                    // is not updated and keeps its last value.
                    float scale = Math.abs(verticalOffset) / height;
                    tvHeaderTitle.setAlpha(scale);
                    headerLine.setAlpha(scale);
                    if (imageType != 0) {
                        imageType = 0;
                        ivBack.setImageResource(R.mipmap.back_circle);
                        ivMore.setImageResource(R.mipmap.more_box);
                    }
                } else {
                    // Past the fade distance the icons switch once to the plain back and gray more
                    // images.
                    if (imageType != 1) {
                        imageType = 1;
                        ivBack.setImageResource(R.mipmap.ic_back);
                        ivMore.setImageResource(R.mipmap.more_gray);
                    }
                }
            }
        });
    }

    /**
     * ViewPager
     */
    private void initViewPager() {
        String[] titles = {"产品内容", "用户点评", "商铺介绍"};
        list = new ArrayList();
        // Each fragment is kept in a field so setShopDetailData can push data straight into it
        // later.
        shopGoodsFragment = (ShopGoodsFragment) ShopGoodsFragment.getInstance();
        userCommentFragment = (UserCommentFragment) UserCommentFragment.getInstance();
        shopNoticeFragment = (ShopNoticeFragment) ShopNoticeFragment.getInstance();
        list.add(shopGoodsFragment);
        list.add(userCommentFragment);
        list.add(shopNoticeFragment);
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), list, titles);
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps all three pages alive once created, so swiping between tabs does not
        // destroy them.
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
    }

    @OnClick({R.id.ivBack, R.id.ivCall, R.id.ivMore, R.id.tvOrder, R.id.tvPay, R.id.tvCollect, R.id.tvSupportInfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack://返回
                finish();
                break;
            case R.id.ivCall://电话
                // Dialing needs the CALL_PHONE runtime permission, and the grant result arrives
                // asynchronously in the subscriber.
                rxPermissions.request(Manifest.permission.CALL_PHONE)
                        .subscribe(granted -> {
                    if (granted) {
                        // The number comes from the ivCall tag set in setShopDetailData; before
                        // the data loads the tag is null and an empty string is dialed.
                        String tel = "";
                        if (ivCall.getTag() != null) {
                            tel = (String) ivCall.getTag();
                        }
                        MCommonUtil.call(getMContext(), tel);
                    } else {
                        MToast.show(getMContext(), "请启用拨打电话权限！");
                    }
                });
                break;
            case R.id.ivMore://更多
                // The share menu gets the seller's name, link and head image; the second text is
                // passed as an empty string.
                GoodsDetailMenuPW menuPW = new GoodsDetailMenuPW(getMContext());
                menuPW.setData(shareTitle, "", shareTitleUrl, shareImageUrl);
                menuPW.show(ivMore);
                break;
            case R.id.tvCollect://收藏店铺
                // The presenter reads the selected state of tvCollect to choose between collecting
                // and uncollecting, then updates the same view from the response.
                getPresenter().collect(tvCollect);
                break;
            case R.id.tvOrder:
                // Reads the id from the intent rather than from the loaded model, so this does not
                // depend on the detail response.
                String sellerId = getIntent().getStringExtra(PARAMS_SELLER_ID);
                navigator.toShopShopping(sellerId);
                break;
            case R.id.tvPay://埋单
                MToast.show(getMContext(), "待开放");
                break;
        }
    }

    @Override
    public void setShopDetailData(SellerInfoModel model) {
        // The fragments were created in onCreateM, so they exist here, and each receives its part
        // of the model directly.
        setBannerData(model.getAll_img());
        userCommentFragment.setData(model.getCommment_list());
        shopNoticeFragment.setData(model.getOther_info());
        shopGoodsFragment.setData(model);

        tvName.setText(model.getNick());
        // The count and the rate are formatted by ProjectUtil and coloured separately from their
        // fixed labels.
        String goodsCountStr = ProjectUtil.formatCount(model.getEv_good_count());
        int GoodsCountColor = MResourseUtil.getColor(getMContext(), R.color.cl_42b900);
        MTextViewUtil.setTextColorPart(tvGoodCount, "好评 ", "", goodsCountStr, GoodsCountColor);

        String ratePercent = ProjectUtil.formatPercent(model.getEv_rate());
        int goodRageColor = MResourseUtil.getColor(getMContext(), R.color.cl_ffa600);
        MTextViewUtil.setTextColorPart(tvFeedbackRate, "好评率 ", "", ratePercent, goodRageColor);
        tvAddressInfo.setText(model.getAddress());
        tvAddress.setText(model.getAddress2());
        // Stored for the call button rather than dialed now.
        ivCall.setTag(model.getTel());
        tvAttentionCount.setText("关注人数:" + model.getAttention_count());
        tvSupportInfo.setText(model.getCategory_name());

        // Only the exact string "1" shows the order button; any other value, including null, hides
        // it.
        boolean isShow = "1".equals(model.getIs_restaurant());
        if (isShow) {
            tvOrder.setVisibility(View.VISIBLE);
        }else{
            tvOrder.setVisibility(View.GONE);
        }
        // Same "1" rule. The selected state set below is what the presenter's collect reads, and
        // the presenter applies the same text and background when its response comes back.
        boolean isCollect = "1".equals(model.getIs_collect());
        if (isCollect) {
            tvCollect.setText("取消收藏");
            tvCollect.setBackgroundResource(R.drawable.shape_corner_2_bg_e6e6e6);
        } else {
            tvCollect.setText("收藏店铺");
            tvCollect.setBackgroundResource(R.drawable.shape_corner_2_bg_theme);
        }
        tvCollect.setSelected(isCollect);


        shareTitle = model.getNick();
        shareTitleUrl = model.getShare_url();
        shareImageUrl = model.getHead_pic();
    }

    /**
     * A null or empty image string leaves the banner as it was.
     */
    private void setBannerData(String allImage) {
        if (!MStringUtil.isEmpty(allImage)) {
            List<String> iamgeList = ProjectUtil.getImageList(allImage);
            mBannerView.setData(iamgeList, new AdAdapter());
            // The banner is paused after its data is set and resumed only for two or more images,
            // so a single image stays still.
            mBannerView.onPause();
            if (iamgeList.size() > 1) {
                mBannerView.onResume();
            }
        }
    }

}
