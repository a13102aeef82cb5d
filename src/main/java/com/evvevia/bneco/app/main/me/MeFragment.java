/*
 * Builds the user profile screen, which shows the avatar, greeting, level, points, coupons, order
 * badges, member-benefit cards and cash-recharge cards. Views are bound in onCreateView, and the
 * first onMActivityCreated builds the pager, the two card lists and the navigator. Each onResume
 * then rereads the stored user data and refills every view. Because setUserData uses
 * memberQyAdapter, it depends on that setup having run first. Taps go through one click handler to
 * Navigator destinations, and every badge count passes through setNewCount.
 */
package com.evvevia.bneco.app.main.me;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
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

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.CZCardAdapter;
import com.evvevia.bneco.adapter.MeAdapter;
import com.evvevia.bneco.adapter.MumberQyAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.LevelManager;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.IUserData;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.net.model.VipInfoModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MScreenSizeUtil;
import com.evvevia.mutils.MUnitConversionUtil;
import com.blankj.utilcode.util.SpannableStringUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class MeFragment extends BaseFragment<MeImpl> implements MeView, AppBarLayout.OnOffsetChangedListener {
    /**
     * Request code handed to the phone-update screen when the bind-phone row is tapped.
     */
    private static final int REQUEST_CODE_UPDATE_PHONE = 1;
    @BindView(R.id.cutScoreView)
    LinearLayout cutScoreView;
    @BindView(R.id.cashScoreView)
    LinearLayout cashScoreView;
    @BindView(R.id.tvMakeVip)
    TextView tvMakeVip;
    @BindView(R.id.tvIntegralCount)
    TextView tvIntegralCount;
    @BindView(R.id.tvIntegral)
    TextView tvIntegral;
    @BindView(R.id.tvGeneralizeFree)
    TextView tvGeneralizeFree;
    @BindView(R.id.tvGeneralize)
    TextView tvGeneralize;
    @BindView(R.id.numberRulesTx)
    TextView numberRulesTx;
    @BindView(R.id.tvCutScore)
    TextView tvCutScore;
    @BindView(R.id.tvCashScore)
    TextView tvCashScore;
    @BindView(R.id.numberTitleTx)
    TextView numberTitleTx;
    @BindView(R.id.tvBindPhone)
    TextView tvBindPhone;
    @BindView(R.id.ivLevel)
    ImageView ivLevel;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.mumberRecyclerView)
    RecyclerView mumberRecyclerView;
    @BindView(R.id.czRecyclerView)
    RecyclerView czRecyclerView;
    @BindView(R.id.tvRefund)
    TextView tvRefund;
    @BindView(R.id.tvRefundNews)
    TextView tvRefundNews;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.tvSee)
    TextView tvSee;
    @BindView(R.id.functionView)
    LinearLayout functionView;
    @BindView(R.id.lineAtFunction)
    View lineAtFunction;
    @BindView(R.id.tvMyAddress)
    TextView tvMyAddress;
    @BindView(R.id.headerInfoView)
    ConstraintLayout headerInfoView;
    @BindView(R.id.lineAtHeaderInfo)
    View lineAtHeaderInfo;
    @BindView(R.id.orderView)
    LinearLayout orderView;
    @BindView(R.id.headerView)
    RelativeLayout headerView;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivSetting)
    TextView ivSetting;
    @BindView(R.id.ivMsg)
    ImageView ivMsg;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.tvCanUse)
    TextView tvCanUse;
    @BindView(R.id.tvWaitPay)
    TextView tvWaitPay;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvChatNewCount)
    TextView tvChatNewCount;
    @BindView(R.id.tvMessageNewCount)
    TextView tvMessageNewCount;
    @BindView(R.id.tvCommentNewCount)
    TextView tvCommentNewCount;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.pointView)
    View pointView;
    @BindView(R.id.yqTitleTx)
    TextView yqTitleTx;
    @BindView(R.id.yqDescTx)
    TextView yqDescTx;
    @BindView(R.id.yqIcon)
    ImageView yqIcon;
    @BindView(R.id.lineAtOrder)
    View lineAtOrder;
    @BindView(R.id.tvCard)
    TextView tvCard;
    @BindView(R.id.tvCardCount)
    TextView tvCardCount;
    @BindView(R.id.tvInvite)
    RelativeLayout tvInvite;
    @BindView(R.id.tvWalletCount)
    TextView tvWalletCount;
    @BindView(R.id.tvWallet)
    TextView tvWallet;
    @BindView(R.id.tvMyOrderNews)
    TextView tvMyOrderNews;
    @BindView(R.id.tvMyOrder)
    TextView tvMyOrder;
    @BindView(R.id.tvWaitPayNews)
    TextView tvWaitPayNews;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tvCanUseNews)
    TextView tvCanUseNews;
    @BindView(R.id.tvWaitReceiveGoods)
    TextView tvWaitReceiveGoods;
    @BindView(R.id.tvWaitReceiveGoodsNews)
    TextView tvWaitReceiveGoodsNew;


    /**
     * Pages of the view pager; setMessageNewCountPosition divides the screen width by its size, so
     * it must be filled before those calls.
     */
    private List list;//标签列表
    private MeAdapter meAdapter;

    private int appBarLayoutHeight;
    private MumberQyAdapter memberQyAdapter;
    private CZCardAdapter czCardAdapter;
    private Navigator navigator;
    private List czlist = new ArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding happens only after the base class has inflated the root view; until then every
        // @BindView field is null.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        // Setup runs only while meAdapter is null, so a later call on the same instance does not
        // rebuild the adapters or create a second navigator.
        if (meAdapter == null) {
            // The navigator is created after the lists, which is fine because their item listeners
            // read it only when an item is tapped.
            initViewPager();
            navigator = new Navigator(getMContext());
            // The red colour is chained after the price segment, so only the price stands out
            // between the surrounding text.
            SpannableStringBuilder builder = new SpannableStringUtils.Builder()
                    .append("消费")
                    .append("￥29.9").setForegroundColor(Color.parseColor("#ff3333"))
                    .append("即可成为乐鸽会员").create();
            numberRulesTx.setText(builder);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume lets changes made on other screens, such as login or profile
        // edits, show when the user returns.
        setUserData();

    }

    @Override
    public void setUserData() {
        // When logged in, this object is cast to UserModel below, so the stored logged-in user
        // must be a UserModel.
        IUserData iUserData = MUserData.get(getMContext());
        GImageLoaderUtil.displayImageForAvatar(ivAvatar, iUserData.getMAvatar());
        tvSign.setText(getGreet());
        // Logged-out defaults are a placeholder name and "0" for every count and amount.
        String name = "您还没登录", Card = "0", commissionFree = "0", number = "0", cut = "0", cash = "0", beUse = "0", waitPay = "0", beSend = "0", waitAccept = "0";
        // Level views, the notice dot and the benefit list are reset before each fill, so after a
        // logout no value from the earlier user stays on screen.
        tvLevel.setVisibility(View.INVISIBLE);
        ivLevel.setVisibility(View.INVISIBLE);
        pointView.setVisibility(View.INVISIBLE);
        memberQyAdapter.removeAll();
        if (iUserData.isLogin()) {
            name = iUserData.getMUserName();
            tvLevel.setVisibility(View.VISIBLE);
            ivLevel.setVisibility(View.VISIBLE);
            UserModel userInfoBean = (UserModel) iUserData;
            commissionFree = userInfoBean.getPv_money();
            cash = userInfoBean.getCash_score();
            cut = userInfoBean.getCut_score();
            // Without order amounts, the coupon and order counts keep their "0" defaults and the
            // notice dot stays hidden.
            if (userInfoBean.getOrderAmount() != null) {
                number = userInfoBean.getOrderAmount().getCount_coupon();
                waitPay = userInfoBean.getOrderAmount().getTopay();
                beUse = userInfoBean.getOrderAmount().getTouse();
                beSend = userInfoBean.getOrderAmount().getTosend();
                waitAccept=userInfoBean.getOrderAmount().getToaccept();
                // The dot is shown only when the notice count converts to a number above zero.
                if (MNumberUtil.convertToint(userInfoBean.getOrderAmount().getNotice()) <= 0) {
                    pointView.setVisibility(View.INVISIBLE);

                } else {
                    pointView.setVisibility(View.VISIBLE);
                }
            }
            Card = userInfoBean.getCredit();
            tvBindPhone.setText(userInfoBean.getPhone());
            mumberRecyclerView.setVisibility(View.VISIBLE);
            // The benefit list is filled again on every resume; the removeAll above keeps items
            // from piling up.
            memberQyAdapter.addItem(userInfoBean.getVip_list_config());
        } else {
            mumberRecyclerView.setVisibility(View.GONE);
        }
        tvName.setText(name);
        // The level icon and text are set even when logged out, but they stay invisible in that
        // case.
        LevelManager.setIcon(ivLevel, iUserData.getMLevel());
        LevelManager.setLevel(tvLevel, iUserData.getMLevel(), true);
        tvCardCount.setText(number + "张");

        // A commission that converts to zero or less, for example "0.00" or "-1", is shown as "0";
        // otherwise the raw string is shown unchanged.
        if (MNumberUtil.convertTodouble(commissionFree) <= 0d) {
            tvGeneralizeFree.setText("0");
        } else {
            tvGeneralizeFree.setText(commissionFree);
        }
        // The credit value held in Card is formatted into the integral count view, and the cash
        // and cut scores are formatted the same way.
        tvIntegralCount.setText(ProjectUtil.formatCount(Card));
        tvCashScore.setText(ProjectUtil.formatCount(cash));
        tvCutScore.setText(ProjectUtil.formatCount(cut));
        //待支付数量
        setWaitPayCount(MNumberUtil.convertToint(waitPay));
        //待使用数量
        setCanUseCount(MNumberUtil.convertToint(beUse));
        //待退款数量
        setRefundCount(MNumberUtil.convertToint(beSend));
        // Each count string becomes an int and goes to a badge setter, which hides its badge when
        // the count is below one.
        setTvWaitReceiveGoods(MNumberUtil.convertToint(waitAccept));

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Several views share a destination, and the order screens are opened on a tab index chosen
     * per view.
     */
    @OnClick({R.id.tvCollect,R.id.bindPhoneView, R.id.canUserView, R.id.generalizeView, R.id.ivAvatar, R.id.tvGeneralize, R.id.tvCard, R.id.ivSetting, R.id.ivMsg, R.id.tvWaitPay, R.id.tvRefund, R.id.sendGoodsView, R.id.tvSee, R.id.waitReceiveGoodsView, R.id.tvMakeVip, R.id.tvInvite, R.id.tvMyOrder, R.id.tvMyAddress, R.id.tvIntegral, R.id.tvIntegralCount, R.id.tvWallet, R.id.cutScoreView,R.id.cashScoreView, R.id.tvCashRecharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCollect://我的收藏
                navigator.toCollection();
                break;
            case R.id.bindPhoneView://我绑定电话
                // An empty first argument is passed, and the result comes back under
                // REQUEST_CODE_UPDATE_PHONE.
                navigator.toUpdatePhone("", REQUEST_CODE_UPDATE_PHONE);
                break;
            case R.id.tvSee://我看过
                navigator.toHistory();
                break;
            case R.id.ivAvatar://跳转个人信息
                // The profile editor is opened with request code 1111.
                navigator.toEditPersonalData(1111);
                break;
            case R.id.generalizeView://推广赚钱
                navigator.toPromote();
                break;
            // Both the integral label and its count open the welfare mall.
            case R.id.tvIntegralCount:
            case R.id.tvIntegral:
                navigator.toWelfareMall();
                break;
            case R.id.tvCard:
                navigator.toCoupon();
                break;
            // The score screen gets index 0 for the cut score and 1 for the cash score.
            case R.id.cutScoreView://切享
                navigator.toScore(0);
                break;
            case R.id.cashScoreView://现金
                navigator.toScore(1);
                break;
            case R.id.tvWallet:
                navigator.toWallet();
                break;
            case R.id.ivSetting://我的设置
                navigator.toSetting();
                break;
            // Order management opens on tab 1 for waiting payment, 0 for all orders, 2 for
            // sending, and 3 for both the can-use and wait-receive rows.
            case R.id.tvWaitPay:
                navigator.toOrderManagement(1);
                break;
            case R.id.tvMyOrder:
                navigator.toOrderManagement(0);
                break;
            case R.id.canUserView:
            case R.id.waitReceiveGoodsView:
                navigator.toOrderManagement(3);
                break;
            case R.id.sendGoodsView:
                navigator.toOrderManagement(2);
                break;
            case R.id.ivMsg:
                navigator.toMessage();
                break;
            case R.id.tvInvite:
                navigator.toInviteInfo();
                break;
            case R.id.tvMyAddress://我的地址
                navigator.toAddress(0);
                break;
            case R.id.tvMakeVip://开通会员信息
                navigator.toVipPay();
                break;
            case R.id.tvCashRecharge://立即充值
                // Recharge goes ahead only when a card is selected; with no selection the tap does
                // nothing. The last argument is a fixed notice saying cash points cannot yet be
                // withdrawn.
                VipInfoModel.CashListConfigBean model = czCardAdapter.getSelect();
                if(model!=null){
                    navigator.toCashRecharge(model.getId(),model.getCondition(),model.getDesc(),"1.现金分暂不支持提现功能");
                }
                break;
            default:
        }
    }

    /**
     * The two card lists are set up first, and the page list is filled before the badges are
     * positioned, because positioning divides by the list size.
     */
    private void initViewPager() {
        initVipInfoView();//初始化会员信息
        initCashRecharge();//初始化现金充值
        list = new ArrayList();
        // The pager holds a single message page.
        list.add(MessageFragment.getInstance(1));
        meAdapter = new MeAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(meAdapter);
        // Up to three pages on each side of the current one are kept alive instead of being
        // destroyed when scrolled away.
        viewPager.setOffscreenPageLimit(3);//设置viewpage缓存
        tabLayout.setViewPager(viewPager);
        setMessageNewCountPosition(tvMessageNewCount, 0);
        setMessageNewCountPosition(tvCommentNewCount, 1);
        setMessageNewCountPosition(tvChatNewCount, 2);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Cash-recharge cards are laid out in two vertical columns, and a tap selects the tapped card
     * in the adapter for the recharge button to read.
     */
    private void initCashRecharge() {
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getMContext(), 2);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        czRecyclerView.setLayoutManager(linearLayoutManager);
        czCardAdapter = new CZCardAdapter(getContext());
        czRecyclerView.setAdapter(czCardAdapter);
        czCardAdapter.setOnItemClickListener((view, data, position) -> {
            czCardAdapter.select((VipInfoModel.CashListConfigBean)data);
        });

    }

    /**
     * Member-benefit cards scroll horizontally; a tap opens VIP payment for that card's id.
     */
    private void initVipInfoView() {
        memberQyAdapter = new MumberQyAdapter(getContext());
        //会员权益
        LinearLayoutManager czlinearLayoutManager = new LinearLayoutManager(getContext());
        czlinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mumberRecyclerView.setLayoutManager(czlinearLayoutManager);
        mumberRecyclerView.setAdapter(memberQyAdapter);
        // Nested scrolling is turned off so this list does not pass scroll events to the enclosing
        // scrolling parent.
        mumberRecyclerView.setNestedScrollingEnabled(false);
        memberQyAdapter.setOnItemClickListener((view, data, position) -> {
            UserModel.VipListConfigBean model = (UserModel.VipListConfigBean) data;
            // The numeric id is passed as a String.
            navigator.toVipPay(String.valueOf(model.getId()));
        });

    }

    /**
     * On each app-bar offset change, the fragment of the current page is looked up through the
     * adapter.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int cureentIndex = viewPager.getCurrentItem();
        Fragment fragment = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, cureentIndex);
    }

    /**
     * Each tab gets an equal slot of screen width, and the badge's left margin is set to 10dp
     * right of its slot's centre. For example, with one page on a 1080px screen and 10dp equal to
     * 30px, position 0 gives 540 + 30 = 570px. The cast requires the badge's parent to be a
     * FrameLayout.
     */
    private void setMessageNewCountPosition(View view, int position) {
        int itemLayoutWidth = MScreenSizeUtil.getMobileWidth(getMContext()) / list.size();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();

        layoutParams.leftMargin = itemLayoutWidth / 2 + MUnitConversionUtil.dpToPx(getMContext(), 10) + itemLayoutWidth * position;

        view.setLayoutParams(layoutParams);
    }


    /**
     * Each count setter from the view interface only picks its badge and passes the count to
     * setNewCount.
     */
    @Override
    public void setMessageCount(int count) {
        setNewCount(tvMessageNewCount, count);
    }

    @Override
    public void setCommentCount(int count) {
        setNewCount(tvCommentNewCount, count);

    }


    @Override
    public void setChatCount(int count) {
        setNewCount(tvChatNewCount, count);

    }

    @Override
    public void setWaitPayCount(int count) {
        setNewCount(tvWaitPayNews, count);

    }

    @Override
    public void setCanUseCount(int count) {
        setNewCount(tvCanUseNews, count);
    }

    @Override
    public void setRefundCount(int count) {
        setNewCount(tvRefundNews, count);
    }

    @Override
    public void setTvWaitReceiveGoods(int count) {
        setNewCount(tvWaitReceiveGoodsNew, count);

    }

    @Override
    public void setOrderCount(int count) {
        setNewCount(tvMyOrderNews, count);

    }

    /**
     * A count below one hides the badge, 1 to 99 is shown as the number, and anything larger is
     * shown as "99+". For example, 0 hides the badge, 7 shows "7" and 150 shows "99+".
     */
    private void setNewCount(TextView textView, int count) {
        if (count < 1) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            String newCount = String.valueOf(count);
            if (count > 99) {
                newCount = "99+";
            }
            textView.setText(newCount);
        }
    }

    //根据当前的时间生成相应的问候语
    public static String getGreet() {
        // The hour comes from the device's default time zone, and each range is closed at the
        // start and open at the end. Hours 6–7, 8–10, 11–12 and 13–17 each get their own greeting,
        // and everything else, 18 to 5, falls to the evening greeting. For example, 14 gives the
        // afternoon greeting and 3 gives the evening one.
        String bye;
        //获取当前系统时间
        Calendar cal = Calendar.getInstance();
        //get()方法获取想要的时间的某一部分，其参数为其所对应的常量，返回值为int型
        //Calendar.HOUR_OF_DAY的值为11，说明get()方法如果传递进去的是Calendar.HOUR_OF_DAY，
        //那么，就会拿执行这条语句的时刻的小时数（如11点49分的小时数就是11）
        int h = cal.get(Calendar.HOUR_OF_DAY);

        if (h >= 6 && h < 8) {
            bye = "早上好";
        } else if (h >= 8 && h < 11) {
            bye = "上午好";
        } else if (h >= 11 && h < 13) {
            bye = "中午好";
        } else if (h >= 13 && h < 18) {
            bye = "下午好";
        } else {
            bye = "晚上好";
        }

        return bye;
    }

    /**
     * After the cards are added, the first one is selected, so the recharge button has a card to
     * use without a tap.
     */
    public void setCashData(VipInfoModel model) {
        czCardAdapter.addItem(model.getCash_list_config(),true);
        czCardAdapter.select(0);
    }
}
