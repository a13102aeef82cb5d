/*
 * Shows the user's promotion page. It has a header with avatar, level, referrer and spending,
 * shortcut buttons, and a tab strip over three pages: a promotion overview and two MyTribeFragment
 * lists, one for the tribe and one for this week's spending. The page is filled in when
 * PromoteImpl's fetched MyRecommendModel arrives in setData, which also forwards the model to the
 * overview fragment. Taps are routed by view id in onViewClicked, most of them to Navigator
 * screens. Adding a referrer through InviteCodeDialog updates the header locally via
 * setRecommendMsg.
 */
package com.evvevia.bneco.app.promote;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ViewPagerAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.LevelManager;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.MyRecommendModel;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.widget.dialog.InviteCodeDialog;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mutils.MTextViewUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PromoteActivity extends BaseActivity<PromoteImpl> implements PromoteView {
  /**
   * Intent extra selecting the tab to open first. Negative values become 0, and values above the
   * page count become the last page.
   */
  public static final String PARAMS_OPTION_INT_POSITION = "params_option_int_position";
  @BindView(R.id.tvPromoteRules)
  TextView tvPromoteRules;
  @BindView(R.id.ivAvatar)
  CircleImageView ivAvatar;
  @BindView(R.id.tvName)
  TextView tvName;
  @BindView(R.id.tvLevel)
  TextView tvLevel;
  @BindView(R.id.tabLayout)
  SlidingTabLayout tabLayout;
  @BindView(R.id.viewPager)
  ViewPager viewPager;
  @BindView(R.id.tvHelp)
  TextView tvHelp;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.ivExpense)
  ImageView ivExpense;
  @BindView(R.id.tvExpense)
  TextView tvExpense;
  @BindView(R.id.tvRules)
  TextView tvRules;
  @BindView(R.id.tvCheck)
  TextView tvCheck;
  @BindView(R.id.coordinatorLayout)
  CoordinatorLayout coordinatorLayout;
  @BindView(R.id.appBarLayout)
  AppBarLayout appBarLayout;
  @BindView(R.id.tvRecommend)
  TextView tvRecommend;
  @BindView(R.id.lineAtMsg)
  View lineAtMsg;
  @BindView(R.id.tvAdd)
  TextView tvAdd;
  @BindView(R.id.lineAtAdd)
  View lineAtAdd;
  @BindView(R.id.tvGetTicket)
  TextView tvGetTicket;
  @BindView(R.id.recommendView)
  LinearLayout recommendView;
  private List list;
  private ViewPagerAdapter adapter;
  private PromotePandectFragment promotePandectFragment;
  private MyTribeFragment myTribeFragment;
  private MyTribeFragment thisWeekCostFragment;
  private Navigator navigator;

  @Override
  protected MManagerAble getDevManager() {
    return new ManagerMrMo();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_promote;
  }

  @Override
  protected void onCreateM(Bundle savedInstanceState) {
    setHeaderTitle("我的推广");
    headerViewAble.isShowMenuRightOneView(true);
    headerViewAble.setMenuRightViewOne(R.mipmap.welfare_mall_help, "");
    // The listener reads navigator only when tapped, so creating navigator a few lines later still
    // works.
    headerViewAble.setOnClickRightMenuOneListener(v -> navigator.toJoinInfo());
    ButterKnife.bind(this);
    initViewPager();
    navigator = new Navigator(getMContext());
  }

  private void initViewPager() {
    String[] titles = new String[]{"推广总览", "我的部落", "本周消费"};
    list = new ArrayList();
    promotePandectFragment = PromotePandectFragment.getInstance();
    list.add(promotePandectFragment);
    // The cast only fixes getInstance's generic return type; the next call takes the type from its
    // assignment target instead.
    myTribeFragment = (MyTribeFragment) MyTribeFragment.getInstance(MyTribeFragment.TYPE_MY_TRIBE);
    list.add(myTribeFragment);
    thisWeekCostFragment = MyTribeFragment.getInstance(MyTribeFragment.TYPE_THIS_WEEK_COST);
    list.add(thisWeekCostFragment);
    adapter = new ViewPagerAdapter(getSupportFragmentManager(), list, titles);
    viewPager.setAdapter(adapter);
    // A limit of 3 keeps every one of the three pages in memory while swiping between tabs.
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
    int position = getIntent().getIntExtra(PARAMS_OPTION_INT_POSITION, 0);
    // Example: an extra of 5 with three pages becomes 2, and a negative extra becomes 0.
    if (position > list.size()) {
      position = list.size() - 1;
    }
    if (position < 0) {
      position = 0;
    }
    viewPager.setCurrentItem(position);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @OnClick({R.id.tvAdd, R.id.tvTakeMoney, R.id.tvCheck, R.id.tvRecord, R.id.tvRules, R.id.tvGetTicket, R.id.tvPromoteRules, R.id.tvHelp, R.id.ivAvatar})
  public void onViewClicked(View view) {
    // Ids listed in @OnClick that have no case here, such as tvRules or ivAvatar, are bound but do
    // nothing when tapped.
    switch (view.getId()) {
      case R.id.tvAdd:
        InviteCodeDialog inviteCodeDialog = new InviteCodeDialog(getMContext());
        // The dialog reports the entered referrer name. Status "1" hides the add entry and shows
        // the name without refetching the page.
        inviteCodeDialog.setOnCallbackListener(name -> {
          setRecommendMsg("1", name);
        });
        inviteCodeDialog.show();
        break;
      case R.id.tvCheck:
        navigator.toCheckPsValues();
        break;
      case R.id.tvGetTicket:
        navigator.toVipTribe();
        break;
      case R.id.tvHelp:
        navigator.toLevelInfo();
        break;
      case R.id.tvRecord:
        navigator.toPromoteRecord();
        break;
      case R.id.tvTakeMoney:
        navigator.toWallet();
        break;
    }
  }

  /**
   * "0" means there is no referrer yet, so the add entry and its divider are shown. Any other
   * status, including null, hides them.
   */
  private void setRecommendMsg(String status, String recommendUser) {
    if ("0".equals(status)) {
      lineAtAdd.setVisibility(View.VISIBLE);
      tvAdd.setVisibility(View.VISIBLE);
    } else {
      lineAtAdd.setVisibility(View.GONE);
      tvAdd.setVisibility(View.GONE);
    }
    tvRecommend.setText("介绍人:" + recommendUser);
  }

  @Override
  public void setData(MyRecommendModel myRecommendModel) {
    // setData dereferences the user info, header and map without checks, so all three must be
    // present in the model.
    UserModel userInfoModel = myRecommendModel.getUserInfo();
    GImageLoaderUtil.displayImageForAvatar(ivAvatar, userInfoModel.getHead_pic());
    tvName.setText(userInfoModel.getNick());
    LevelManager.setLevel(tvLevel, userInfoModel.getMLevel(), true);
    MyRecommendModel.HeaderBean header = myRecommendModel.getHeader();
    MyRecommendModel.MapBean map = myRecommendModel.getMap();
    // 介绍人情况
    setRecommendMsg(header.getIs_recommend(), header.getRecommend_user());
    // With a referrer, the rules label loses its image and gets the underline flag; without one,
    // it gets a right arrow instead. Both branches leave its text empty.
    if ("1".equals(header.getIs_recommend())) {
      MTextViewUtil.resetImage(tvPromoteRules);
      tvPromoteRules.setText("");
      tvPromoteRules.getPaint().setAntiAlias(true);//抗锯齿
      tvPromoteRules.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    } else {
      tvPromoteRules.setText("");
      MTextViewUtil.setImageRight(tvPromoteRules, R.mipmap.arrow_right_white);
    }
    // 消费
    String nowCostWeek = PriceUtil.getUnit(map.getUser_week_cost());
    String costMoney = PriceUtil.getUnit(header.getNow_cost_money());
    tvExpense.setText("您本周消费" + nowCostWeek + "，累计消费" + costMoney);
    // 分值
    tvRules.setText("我的乐鸽分值：" + myRecommendModel.getMap().getAll_pv());
    // Hands the same model to the overview tab for its own display.
    promotePandectFragment.setData(myRecommendModel);
  }

}
