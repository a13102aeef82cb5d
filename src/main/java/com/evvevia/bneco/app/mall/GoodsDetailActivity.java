/*
 * Shows one mall product's detail page. The presenter hands a GoodsDetailModel to setGoodsData,
 * which spreads it over the banner, price, promotion, seller, comment, "everyone looks" grid, web
 * content and bottom-bar views. Every click goes through one ButterKnife handler, which opens a
 * dialog, navigates, or asks the presenter to collect the goods or refresh the cart count; the
 * goods id is read from the launching intent each time. Seller coordinates, phone, share data and
 * the promotion end time are kept in fields or view tags for later clicks and timer ticks. A
 * Handler runs a one-second countdown loop that starts after data arrives and on resume, and is
 * cancelled on pause, on destroy, or once the end time has passed.
 */
package com.evvevia.bneco.app.mall;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.AdAdapter;
import com.evvevia.bneco.adapter.EveryoneLookAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.bneco.widget.BadgeView;
import com.evvevia.bneco.widget.ObservableScrollView;
import com.evvevia.bneco.widget.PriceView;
import com.evvevia.bneco.widget.dialog.GoodsParamsDialog;
import com.evvevia.bneco.widget.dialog.GoodsStandardDialog;
import com.evvevia.bneco.widget.dialog.MapDialog;
import com.evvevia.bneco.widget.dialog.VipDialog;
import com.evvevia.bneco.widget.pw.GoodsDetailMenuPW;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.webview.MWebView;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MCommonUtil;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MTextViewUtil;
import com.evvevia.mutils.MToast;
import com.evvevia.mutils.MUnitConversionUtil;
import com.blankj.utilcode.util.StringUtils;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

/**
 * Acts as the GoodsDetailView for its GoodsDetailImpl presenter, which is reached through
 * getPresenter() from the base class.
 */
public class GoodsDetailActivity extends BaseActivity<GoodsDetailImpl> implements GoodsDetailView {

    /**
     * Intent extra key for the int goods id; onViewClicked reads it with a default of 0 when the
     * extra is absent.
     */
    public static final String PARAMS_INT_GOODS_ID = "params_int_goods_id";

    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;

    /**
     * header头部
     */
    @BindView(R.id.headerView)
    RelativeLayout headerView;//头部布局

    @BindView(R.id.headerLine)
    View headerLine;//头部下面颜色分割

    @BindView(R.id.ivMore)
    ImageView ivMore;//更多图标

    @BindView(R.id.tvHeaderTitle)
    TextView tvHeaderTitle;//头部标题

    @BindView(R.id.ivBack)
    ImageView ivBack;//头部返回图标


    //轮播图
    @BindView(R.id.mBannerView)
    MBannerView mBannerView;
    //播放图标
    @BindView(R.id.ivVideo)
    ImageView ivVideo;

    @BindView(R.id.tvName)
    TextView tvTitle;//产品名称

    @BindView(R.id.tvInfo)
    TextView tvInfo;//产品介绍

    @BindView(R.id.countdownView)
    CountdownView countdownView;//倒计时

    @BindView(R.id.priceView)
    LinearLayout priceView;
    @BindView(R.id.tvPrice)
    PriceView tvPrice;//价格

    @BindView(R.id.tvPriceOrigin)
    PriceView tvPriceOrigin;//原价


    @BindView(R.id.tvAddress)
    TextView tvAddress;//地址

    @BindView(R.id.ivCall)
    ImageView ivCall;//打电话按钮


    @BindView(R.id.promotionView)
    RelativeLayout promotionView;
    @BindView(R.id.tvPromotionTitle)
    TextView tvPromotionTitle;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;

    @BindView(R.id.payView)
    RelativeLayout payView;
    @BindView(R.id.tvPay)
    PriceView tvPay;

    @BindView(R.id.supportView)
    LinearLayout supportView;
    @BindView(R.id.tvSaleCount)
    TextView tvSaleCount;//销售量
    @BindView(R.id.tvPostStatus)
    TextView tvPostStatus;
    @BindView(R.id.tvRefund)
    TextView tvRefund;//退货说明


    @BindView(R.id.msgView)
    LinearLayout msgView;

    @BindView(R.id.tvCity)
    TextView tvCity;//城市
    @BindView(R.id.tvGoodCount)
    TextView tvGoodCount;//好评
    @BindView(R.id.tvFeedbackRate)
    TextView tvFeedbackRate;//好评率
    @BindView(R.id.tvNote)
    TextView tvNote;//门店分类


    @BindView(R.id.shopView)
    RelativeLayout shopView;

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvTitleShop)
    TextView tvTitleShop;

    @BindView(R.id.lineAtComment)
    View lineAtComment;
    @BindView(R.id.commentView)
    RelativeLayout commentView;
    @BindView(R.id.tvCommentStatus)
    TextView tvCommentStatus;
    @BindView(R.id.tvLabelComment)
    TextView tvLabelComment;
    @BindView(R.id.nestFullListView)
    NestFullListView nestFullListView;
    @BindView(R.id.tvSeeAll)
    TextView tvSeeAll;

    //商品详情内容
    @BindView(R.id.webView)
    MWebView webView;
    //-----------------------

    private RxPermissions rxPermissions;
    /**
     * Created once in onCreateM and reused by the standard, promotion, buy and add-to-cart clicks,
     * so option state lives in this one dialog instance.
     */
    private GoodsStandardDialog goodsStandardDialog;
    /**
     * Filled by setGoodsData with the model's params list; tvParams only shows it.
     */
    private GoodsParamsDialog goodsParamsDialog;
    @BindView(R.id.bottomMenuView)
    LinearLayout bottomMenuView;
    @BindView(R.id.tvServer)
    TextView tvServer;//客服
    @BindView(R.id.tvCollect)
    TextView tvCollect;//收藏
    @BindView(R.id.tvSubscription)
    PriceView tvSubscription;//预定的时候显示金额
    @BindView(R.id.tvShoppingCart)
    TextView tvShoppingCart;//购物车
    @BindView(R.id.tvAddShoppingCart)
    TextView tvAddShoppingCart;//添加购物车
    @BindView(R.id.tvBuy)
    TextView tvBuy;//购买


    //-------此商品中------
    @BindView(R.id.tvCheckVip)
    TextView tvCheckVip;//查看会员特权
    @BindView(R.id.tvDiscounts)
    TextView tvDiscounts;//会员限时折扣 优惠X元 0.00


    @BindView(R.id.tvStandard)
    TextView tvStandard;
    @BindView(R.id.tvParams)
    TextView tvParams;//参数
    /**
     * Holds the history list from the model and opens another detail page when an item is tapped.
     */
    private EveryoneLookAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.playerView)
    FrameLayout playerView;

    /**
     * Bound to the cart icon only for normal goods; exposed through getBadgeView and released in
     * onDestroy.
     */
    private BadgeView badgeView;
    //商品类型
    public static final String GOODS_CATEGORY_POST = "1";//物流
    /**
     * Category codes compared with model.getType() in setGoodsData: codes 2 to 5 make the page a
     * subscribe page, and code 1 or any other value keeps it normal.
     */
    public static final String GOODS_CATEGORY_DISTRIBUTION_TO_HOME = "2";//配送到家
    public static final String GOODS_CATEGORY_TO_THE_SHOP_CHANGE = "3";//到店换
    public static final String GOODS_CATEGORY_DISTRIBUTION_TO_SHOP = "4";//直播
    public static final String GOODS_CATEGORY_COUPON = "5";//优惠券

    /**
     * Page modes passed to setGoodsType and on to goodsStandardDialog.
     */
    public static final int GOODS_TYPE_NORMAL = 0;//普通商品
    public static final int GOODS_TYPE_SUBSCRIBE = 1;//预约商品

    /**
     * Seller coordinates and address from setGoodsSellerData; they stay empty until data arrives,
     * so a tap on the address before then gives MapDialog empty strings.
     */
    private String lat = "", lng = "", address = "";
    private Navigator navigator;
    /**
     * Share values filled by setGoodsData and handed to the more-menu popup; they are null before
     * data loads.
     */
    private String shareImageUrl;
    private String shareTitle;
    private String shareTitleUrl;
    private int goodsType = GOODS_TYPE_NORMAL;
    /**
     * Kept so the VIP dialog can be given the whole model later.
     */
    private GoodsDetailModel goodsDetailModel;
    /**
     * Created in onCreateM; onResume, onPause and onDestroy all use it, and those callbacks come
     * after onCreate.
     */
    private Handler handler;
    /**
     * Promotion end time in seconds, converted to milliseconds in setTime. The empty start value
     * makes an early tick stop the loop at once.
     */
    private String endTime = "";

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        // The base header is hidden right after binding, and the page uses its own overlay
        // headerView whose look changes with scroll.
        setHeaderTitle("商品详情");
        ButterKnife.bind(this);
        ((View) headerViewAble).setVisibility(View.GONE);
        badgeView = new BadgeView(getMContext());
        initRecyclerView();
        navigator = new Navigator(getMContext());
        rxPermissions = new RxPermissions(this);
        goodsParamsDialog = new GoodsParamsDialog(getMContext());

        // Every successful cart save in the dialog asks the presenter to reload the cart amount,
        // which feeds the badge.
        goodsStandardDialog = new GoodsStandardDialog(getMContext());
        goodsStandardDialog.setOnSaveCartStatusListener(new GoodsStandardDialog.OnSaveCartStatusListener() {
            @Override
            public void onSuccess(String cartId, String optionsId, String optionsName, int total, boolean isAdd) {
                //商城购物车
                getPresenter().getCartAmount();
            }
        });

        // Forwards keyboard open and close events so the dialog can adjust its layout.
        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                goodsStandardDialog.isOpenKeyboard(isOpen);
            }
        });
        // Runs after layout so getWidth() is no longer zero; setting the height equal to the width
        // makes the banner square.
        mBannerView.post(() -> {
            ViewGroup.LayoutParams layoutParams = mBannerView.getLayoutParams();
            layoutParams.height = mBannerView.getWidth();
            mBannerView.setLayoutParams(layoutParams);
        });
        // Opens the image viewer on the tapped page with the banner's full image list.
        mBannerView.setOnClickItemListener(position -> {
            ArrayList<String> list = (ArrayList<String>) mBannerView.getData();
            Navigator navigator = new Navigator(getMContext());
            navigator.toImageViewer(position, list);
        });

        //处理顶部
         float height = MUnitConversionUtil.dpToPx(getMContext(), 150);
        // The fade distance is 150dp in pixels; at a 3x density that is 450px, so a scroll of y =
        // 225 sets the title and divider alpha to 225 / 450 = 0.5.
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            // Starts at -1 so the first callback always sets the icons; after that the icons
            // change only when y crosses the threshold, not on every scroll step.
            private int currentStatus = -1;

            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (y <= height) {
                    // Because y <= height, the scale stays within 0..1.
                    float scale = y / height;
                    tvHeaderTitle.setAlpha(scale);
                    headerLine.setAlpha(scale);
                    if (currentStatus != 0) {
                        currentStatus = 0;
                        ivBack.setImageResource(R.mipmap.back_circle);
                        ivMore.setImageResource(R.mipmap.more_box);
                    }
                } else {
                    // Past the threshold the alpha is left at its last value and only the back and
                    // more icons switch to the solid-header set.
                    if (currentStatus != 1) {
                        currentStatus = 1;
                        ivBack.setImageResource(R.mipmap.ic_back);
                        ivMore.setImageResource(R.mipmap.more_gray);
                    }
                }
            }
        });


        // The tag holds the video URL set by setGoodsData. It is null before data loads and empty
        // when the goods have no video, and both cases show the failure toast.
        ivVideo.setOnClickListener(v -> {
            if (v.getTag() == null || MStringUtil.isEmpty(v.getTag().toString())) {
                MToast.show(getMContext(), "播放失败");
                return;
            }
            String url = v.getTag().toString();
            navigator.toPlayer(url);
        });

        // Message 1 is the countdown tick. updateTime queues the next tick before setTime runs, so
        // when setTime finds the time expired it can cancel that tick and the loop ends.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    if (endTime != null) {
                        updateTime();
                        setTime(endTime);
                    }
                }
            }
        };
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every pending tick so the handler does not run against a destroyed activity.
        removeUpdateTime();
        badgeView.onDestroy();
    }

    /**
     * One handler for every clickable view. goodsId comes from the intent, and the buy and
     * add-to-cart cases read it again with the same key and default.
     */
    @OnClick({R.id.shopView, R.id.ivBack, R.id.ivMore, R.id.tvAddress, R.id.ivCall, R.id.tvCollect, R.id.tvShoppingCart, R.id.tvAddShoppingCart, R.id.tvBuy, R.id.tvSeeAll, R.id.tvCheckVip, R.id.tvParams, R.id.tvStandard, R.id.tvServer, R.id.promotionView})
    public void onViewClicked(View view) {
        //商品id
        int goodsId = getIntent().getIntExtra(PARAMS_INT_GOODS_ID, 0);
        switch (view.getId()) {
            case R.id.ivBack://返回按钮
                finish();
                break;
            case R.id.tvAddress://街道地址
                MapDialog dialog = new MapDialog(getMContext());
                dialog.setLatLng(lat, lng, address);
                dialog.show();
                break;
            case R.id.ivCall://拨打电话
                // The call starts only once CALL_PHONE is granted. The number comes from ivCall's
                // tag, which setGoodsSellerData fills; an empty string is passed if the tag was
                // never set.
                rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(grand -> {
                    if (grand) {
                        String phoneNumber = "";
                        if (ivCall.getTag() != null) {
                            phoneNumber = (String) ivCall.getTag();
                        }
                        MCommonUtil.call(getMContext(), phoneNumber);
                    } else {
                        MToast.show(getMContext(), "请启用拨打电话权限！");
                    }
                });
                break;
            // The standard row and the promotion banner both open the option dialog, the same as
            // buy and add-to-cart.
            case R.id.tvStandard://点击规格
            case R.id.promotionView:
                goToStandard(goodsId);
                break;
            case R.id.tvCollect://收藏
                // The collect tag is the raw is_collect string stored in setGoodsData; the
                // presenter gets it along with tvCollect so it can toggle the state.
                getPresenter().collect(tvCollect, view.getTag());
                break;
            case R.id.tvBuy://购买
                goodsId = getIntent().getIntExtra(PARAMS_INT_GOODS_ID, 0);
                goToStandard(goodsId);
                break;
            case R.id.tvAddShoppingCart://加入购物车
                goodsId = getIntent().getIntExtra(PARAMS_INT_GOODS_ID, 0);
                goToStandard(goodsId);
                break;
            case R.id.tvShoppingCart://购物车
                navigator.toShoppingCart();
                break;
            // Builds a new popup each time from the share fields, with an empty string as the
            // second argument.
            case R.id.ivMore://更多按钮(对应的 分享)
                GoodsDetailMenuPW goodsDetailMenuPW = new GoodsDetailMenuPW(getMContext());
                goodsDetailMenuPW.setData(shareTitle, "", shareTitleUrl, shareImageUrl);
                goodsDetailMenuPW.show(ivMore);
                break;
            case R.id.tvParams://参数信息
                goodsParamsDialog.show();
                break;
            // Gets the model stored by setGoodsData; before data loads that field is null.
            case R.id.tvCheckVip://查看会员特权
                VipDialog vipDialog = new VipDialog(getMContext());
                vipDialog.setData(goodsDetailModel);
                vipDialog.show();
                break;
            // The first argument, 0, is passed as given, and the goods id is sent as a string.
            case R.id.tvSeeAll://查看全部评论
                //全部评论页面
                navigator.toCommentAll(0, String.valueOf(goodsId));
                break;
            case R.id.tvServer://客服
                navigator.toService(null);
                break;
            // The shop is opened only after setGoodsSellerData has stored a seller id in the tag,
            // because view is shopView here.
            case R.id.shopView://供货商
                if (shopView.getTag() != null) {
                    String sellerId = (String) view.getTag();
                    navigator.toShop(sellerId);
                }

                break;
        }
    }

    /**
     * The dialog is shown first, and then its options for this goods id are requested.
     */
    private void goToStandard(int goodsId) {
        goodsStandardDialog.show();
        goodsStandardDialog.getGoodsOption(goodsId);
    }


    private void initRecyclerView() {
        // A two-column vertical grid for the history goods.
        GridLayoutManager layoutManager = new GridLayoutManager(getMContext(), 2, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is off so the grid scrolls with the outer ObservableScrollView instead
        // of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new EveryoneLookAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        // Items are HistoryListBean instances from the model's history list, and each tap opens
        // the detail page for that item's id.
        adapter.setOnItemClickListener((view, data, position) -> {
            GoodsDetailModel.HistoryListBean model = (GoodsDetailModel.HistoryListBean) data;
            navigator.toGoodsDetail(model.getId());
        });
    }

    @Override
    public void setGoodsData(GoodsDetailModel model) {
        //设置头部的东西
        setGoodsInfoData(model);
        // The info, seller and comment sections are filled before goodsDetailModel is stored; the
        // stored model is later read by the VIP dialog.
        setGoodsSellerData(model);
        setCommentData(model);
        goodsDetailModel = model;

        tvDiscounts.setText(model.getCut_money());

        // Example: type "4" matches GOODS_CATEGORY_DISTRIBUTION_TO_SHOP, so the page switches to
        // subscribe mode; type "1" keeps GOODS_TYPE_NORMAL.
        String type = model.getType();
        int goodsType = GOODS_TYPE_NORMAL;
        if (GOODS_CATEGORY_DISTRIBUTION_TO_HOME.equals(type) || GOODS_CATEGORY_TO_THE_SHOP_CHANGE.equals(type)
                || GOODS_CATEGORY_DISTRIBUTION_TO_SHOP.equals(type) || GOODS_CATEGORY_COUPON.equals(type)) {
            goodsType = GOODS_TYPE_SUBSCRIBE;
        }
        //设置模式
        setGoodsType(goodsType, model);
        //收藏信息
        bottomMenuView.setVisibility(View.VISIBLE);
        // Only the exact string "1" counts as collected, and any other value, null included, shows
        // it as not collected.
        boolean isCollect = "1".equals(model.getIs_collect());

        tvCollect.setSelected(isCollect);
        tvCollect.setTag(model.getIs_collect());
        //商品详情
        webView.loadUrlOrData(model.getContent());
        //加载浏览历史记录
        adapter.addItem(model.getHistoryList(), true);

        // The parameters dialog is refreshed here, so tvParams always shows the latest model's
        // list.
        goodsParamsDialog.setData(model.getParamsList());


        //---------设置分享需要的
        shareTitle = model.getName();
        // The share link and image are taken from the same model that fills the page, so the popup
        // matches what is shown.
        shareTitleUrl = model.getShare_url();
        shareImageUrl = model.getImg();
        //设置价格
        tvSubscription.setText(model.getSeller_price());
        //再次支付价格
        goodsStandardDialog.setAgainPay(model.getLive_pay());

        // The same live_pay value is shown in payView and given to the option dialog as the
        // again-pay amount; payView is visible only for subscribe goods with pay_type 2.
        tvPay.setText(model.getLive_pay());

        //设置视频信息
        if (com.evvevia.mutils.MStringUtil.isEmpty(model.getRadio_url())) {
            // With no video URL the player area is hidden and the tag is set to an empty string,
            // so a stray click shows the failure toast.
            playerView.setVisibility(View.GONE);
            ivVideo.setTag("");
        } else {
            playerView.setVisibility(View.VISIBLE);
            ivVideo.setTag(model.getRadio_url());
            GImageLoaderUtil.displayImage(ivVideo, model.getRadio_img());
        }
    }

    /**
     * Fills the comment summary and shows at most the first two comments, each with its own nested
     * list of images.
     */
    private void setCommentData(GoodsDetailModel model) {
        String commentCount = model.getGood_ev_count();
        // When the good-review count converts to 0 or less, "0" is shown instead of the raw
        // string.
        if (MNumberUtil.convertToint(model.getGood_ev_count()) <= 0) {
            commentCount = "0";
        }
        tvCommentStatus.setText("(好评  " + commentCount + "   好评率  " + ProjectUtil.formatPercent(model.getEv_rate()) + ")");
        //获取评论数
        int toIndex = model.getCommentList().size();
        // Example: 5 comments give toIndex 2, so subList(0, 2) shows two rows, while 1 comment
        // gives subList(0, 1).
        if (model.getCommentList().size() > 2) {
            toIndex = 2;
        }
        //适配的数据
        int padding = MUnitConversionUtil.dpToPx(getMContext(), 8);
        // subList returns a view backed by the model's list, not a copy.
        List<GoodsDetailModel.CommentListBean> CommentList = model.getCommentList().subList(0, toIndex);
        nestFullListView.setAdapter(new NestFullListViewAdapter<GoodsDetailModel.CommentListBean>(R.layout.item_comment, CommentList) {
            @Override
            public void onBind(int pos, GoodsDetailModel.CommentListBean model, NestFullViewHolder holder) {
                ImageView ivAvatar = holder.getView(R.id.ivAvatar);
                GImageLoaderUtil.displayImageForAvatar(ivAvatar, model.getUser_pic());

                holder.setText(R.id.tvTime, model.getCreate_date());
                holder.setText(R.id.tvName, model.getUsername());
                holder.setText(R.id.tvTitle, model.getComment());
                holder.setText(R.id.tvNote, "规格：" + model.getTitle());

                TextView tvNote = holder.getView(R.id.tvNote);

                // The spec line is hidden when the title is empty, and the "规格：" prefix is still
                // set on it first.
                isHideView(tvNote, MStringUtil.isEmpty(model.getTitle()));
                //多张图片布局
                NestFullListView nestFullListView = holder.getView(R.id.nestFullListView);
                //图片
                List<String> image = ProjectUtil.getImageList(model.getImg());
                // Comment images come from the img string through ProjectUtil.getImageList, and an
                // empty result hides the image grid.
                isHideView(nestFullListView, image.isEmpty());

                nestFullListView.setAdapter(new NestFullListViewAdapter<String>(R.layout.item_comment_image, image) {
                    @Override
                    public void onBind(int position, String imageUrl, NestFullViewHolder holder) {
                        ImageView ivIcon = holder.getView(R.id.ivIcon);
                        GImageLoaderUtil.displayImage(ivIcon, imageUrl);
                        ivIcon.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View view) {
                                // The images are copied into a fresh ArrayList because
                                // toImageViewer is given an ArrayList, and the tapped position
                                // selects the first image shown.
                                ArrayList<String> imageList = new ArrayList<>();
                                imageList.addAll(image);
                                navigator.toImageViewer(position, imageList);
                            }
                        });
                    }
                });

            }

            // INVISIBLE keeps the view's size, so the top margin is set to 0 to shrink the gap,
            // and it goes back to 8dp when the view is shown. The cast needs each target view to
            // sit in a RelativeLayout.
            private void isHideView(View view, boolean isHide) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                if (isHide) {
                    view.setVisibility(View.INVISIBLE);
                    layoutParams.topMargin = 0;
                } else {
                    view.setVisibility(View.VISIBLE);
                    layoutParams.topMargin = padding;
                }
                view.setLayoutParams(layoutParams);
            }


        });
    }

    /**
     * Fills the shop card and stores the values that the map, call and shop clicks read later.
     */
    private void setGoodsSellerData(GoodsDetailModel model) {
        GoodsDetailModel.SellerInfoBean sellerInfoBean = model.getSellerInfo();
        // The seller's x becomes lat and y becomes lng for MapDialog.
        lat = sellerInfoBean.getX();
        lng = sellerInfoBean.getY();
        address = sellerInfoBean.getAddress();
        // The seller id comes from the goods model, not from SellerInfoBean.
        shopView.setTag(model.getSeller_id());
        tvTitleShop.setText(sellerInfoBean.getNick());
        GImageLoaderUtil.displayImage(ivIcon, sellerInfoBean.getImg());

        // Like the comment count, a shop good count that converts to 0 or less is shown as "0".
        String goodsCount = sellerInfoBean.getEv_good_count();
        if (MNumberUtil.convertToint(sellerInfoBean.getEv_good_count()) <= 0) {
            goodsCount = "0";
        }

        //设置好评
        int goodCountColor = MResourseUtil.getColor(getMContext(), R.color.cl_42b900);
        // The label stays in the default color and only the count or rate part is drawn in the
        // green or orange resource color.
        MTextViewUtil.setTextColorPart(tvGoodCount, "好评 ", "", goodsCount, goodCountColor);
        int goodRageColor = MResourseUtil.getColor(getMContext(), R.color.cl_ffa600);
        MTextViewUtil.setTextColorPart(tvFeedbackRate, "好评率 ", "", ProjectUtil.formatPercent(sellerInfoBean.getEv_rate()), goodRageColor);
        tvCity.setText(sellerInfoBean.getCity_name());
        tvNote.setText(sellerInfoBean.getCategory_name());
        tvAddress.setText(sellerInfoBean.getAddress2());

        // The phone is kept as a tag and read back in the ivCall click after the permission is
        // granted.
        ivCall.setTag(sellerInfoBean.getTel());
    }

    /**
     * Fills the banner, title, price, promotion strip, refund, sales count and postage rows.
     */
    private void setGoodsInfoData(GoodsDetailModel model) {
        //轮播图
        setBannerData(model.getAll_img());
        //设置商品标题和副标题
        tvTitle.setText(model.getName());
        tvInfo.setText(model.getRemark());
        //设置价格
        PriceUtil.setPrice(tvPrice, tvPriceOrigin, model.getPaid_price(), model.getVirtual_price(), model.getSeller_price(), model.getSales_type());
        // Promotion view rules: the sales_type branches below pick a background or hide the strip,
        // and then a null sales_content hides it no matter what the type is.
        GoodsDetailModel.SalesContentBean salesContentBean = model.getSales_content();
        //促销 ,秒杀
        promotionView.setVisibility(View.VISIBLE);
        // Sales type "1" is promotion, "2" is seckill and "3" is buy-and-get, and any other value
        // is treated as normal goods with no strip.
        if ("1".equals(model.getSales_type())) {
            //促销
            promotionView.setBackgroundResource(R.mipmap.goods_detail_bg_promotion);
        } else if ("2".equals(model.getSales_type())) {
            //秒杀
            promotionView.setBackgroundResource(R.mipmap.goods_detail_bg_seckill);
        } else if ("3".equals(model.getSales_type())) {
            //买赠
            promotionView.setBackgroundResource(R.mipmap.goods_detail_bg_buy_get);
        } else {
            //普通商品
            promotionView.setVisibility(View.GONE);
        }


        if (salesContentBean == null) {
            promotionView.setVisibility(View.GONE);
        } else {
            tvPromotionTitle.setText(model.getSales_name() + "   " + salesContentBean.getSales_desc());
            tvEndTime.setText(salesContentBean.getSales_remark());
            // The end time is stored here and the first tick is queued; the countdown appears only
            // after setTime finds time left.
            endTime = model.getEnd_time();
            //设置时间
            updateTime();
        }

        tvRefund.setText(model.getRefund_name());
        //设置销售量
        tvSaleCount.setText("已售" + model.getPay_amount());


        //邮费
        tvPostStatus.setText(model.getTrain_fee());
        // The postage row is hidden when the fee is null, empty or only whitespace.
        if (StringUtils.isTrimEmpty(model.getTrain_fee())) {
            tvPostStatus.setVisibility(View.GONE);
        } else {
            tvPostStatus.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Loads the banner images and turns on auto-play only when there is more than one.
     */
    private void setBannerData(String allImage) {
        // For empty input the method returns before touching the banner, so any earlier images and
        // play state stay.
        if (MStringUtil.isEmpty(allImage)) {
            return;
        }
        List<String> imageList = ProjectUtil.getImageList(allImage);
        mBannerView.setData(imageList, new AdAdapter());
        // 只有多张图片时才自动轮播
        mBannerView.onPause();
        if (imageList.size() > 1) {
            mBannerView.onResume();
        }
    }

    @Override
    public BadgeView getBadgeView() {
        return badgeView;
    }

    /**
     * 设置商品是 直播带货，，，还是其他
     */
    private void setGoodsType(int goodsType, GoodsDetailModel model) {
        // The buy button is reset to enabled and green first, so a disabled state from an earlier
        // model does not carry over.
        tvBuy.setEnabled(true);
        tvBuy.setBackgroundColor(Color.parseColor("#009A44"));
        // Subscribe mode hides the cart entries and the again-pay row, and then pay_type can
        // change the label or disable the button.
        if (goodsType == GOODS_TYPE_SUBSCRIBE) {
            //预约
            tvBuy.setText("立即抢购");
            tvShoppingCart.setVisibility(View.GONE);
            tvAddShoppingCart.setVisibility(View.GONE);

            payView.setVisibility(View.GONE);
            this.goodsType = GOODS_TYPE_SUBSCRIBE;
            goodsStandardDialog.setGoodsType(GOODS_TYPE_SUBSCRIBE);

            // isPostGoods is true only when the type converts to an int below 2.
            boolean isPostGoods = MNumberUtil.convertToint(model.getType()) >= 2 ? false : true;
            // Pay type 1 keeps the rush-buy label, 2 shows payView with the reserve label, and 3
            // disables the button in grey; any other value keeps the rush-buy label.
            if (!isPostGoods && "1".equals(model.getPay_type())) {
                //正常的抢购
                tvBuy.setText("立即抢购");
            } else if (!isPostGoods && "2".equals(model.getPay_type())) {
                //预约
                payView.setVisibility(View.VISIBLE);
                tvBuy.setText("立即预订");
            } else if (!isPostGoods && "3".equals(model.getPay_type())) {
                //禁止抢购
                tvBuy.setText("暂未开放购买");
                tvBuy.setEnabled(false);
                tvBuy.setBackgroundColor(Color.parseColor("#cccccc"));
            }

        } else {
            // Normal mode shows both cart entries and hides payView.
            goodsStandardDialog.setGoodsType(GOODS_TYPE_NORMAL);
            tvBuy.setText("立即购买");
            tvShoppingCart.setVisibility(View.VISIBLE);
            tvAddShoppingCart.setVisibility(View.VISIBLE);
            payView.setVisibility(View.GONE);

            //正常
            badgeView.bindTarget(tvShoppingCart);
            // The badge is bound to the cart icon only on this path, so subscribe pages show no
            // cart badge.
            this.goodsType = GOODS_TYPE_NORMAL;


        }
    }

    /**
     * Converts the end time from seconds to milliseconds and shows what is left. Example: an end
     * time of 1000 with a current time of 400,000 ms gives 1,000,000 - 400,000 = 600,000 ms, which
     * is ten minutes.
     */
    private void setTime(String endTime) {
        long curTime = System.currentTimeMillis();
        long time = MNumberUtil.convertTolong(endTime) * 1000 - curTime;
        // An empty end time or one already past cancels the tick queued just before, so the loop
        // stops. The countdown view is not hidden here.
        if (StringUtils.isTrimEmpty(endTime) || time <= 0) {
            //已经过期了
            removeUpdateTime();
        } else {
            // The countdown view is made visible on every tick that still has time left.
            countdownView.setVisibility(View.VISIBLE);
            countdownView.updateShow(time);
        }
    }

    /**
     * Any pending tick is cleared before one is queued, so repeated calls from setGoodsInfoData,
     * onResume and handleMessage keep only one tick waiting.
     */
    private void updateTime() {
        removeUpdateTime();
        // The delayed Runnable posts message 1, which handleMessage turns into the next updateTime
        // and setTime.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 1000);
    }

    /**
     * A null token removes every callback and message on this handler, the tick Runnable and
     * message 1 alike.
     */
    private void removeUpdateTime() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Restarts the tick loop after a pause; with no promotion end time the first tick finds it
     * empty and stops.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateTime();
    }

    /**
     * The countdown animation is paused and the ticks are cleared, so no updates run while the
     * page is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        countdownView.pause();
        removeUpdateTime();
    }

}
