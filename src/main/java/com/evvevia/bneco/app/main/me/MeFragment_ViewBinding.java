/*
 * Connects a MeFragment to its inflated layout. The constructor looks up each view id in source,
 * casts the view to the field's type and stores it on the fragment. For clickable views it also
 * installs a debouncing listener that forwards each click to the fragment's single onClick method.
 * Clickable views are kept in this object's own fields, so unbind can detach their listeners after
 * it has nulled every fragment field. The constructor must run on the main thread once the layout
 * exists, and unbind may run only once; a second call throws.
 */
package com.evvevia.bneco.app.main.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.flyco.tablayout.SlidingTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; a null value marks the binding as already
   * cleared and makes a repeated unbind fail.
   */
  private MeFragment target;

  /**
   * Each ...ClickView field keeps the exact view that got a listener, because unbind calls
   * setOnClickListener(null) on it after the matching fragment field has already been set to null.
   */
  private View ivSettingClickView;
  private View ivAvatarClickView;
  private View tvLevelClickView;
  private View tvCollectClickView;
  private View tvSeeClickView;
  private View tvInviteClickView;
  private View tvWaitPayClickView;
  private View tvMyOrderClickView;
  private View tvCardClickView;
  private View tvIntegralClickView;
  private View tvIntegralCountClickView;
  private View tvGeneralizeClickView;
  private View tvWalletClickView;
  private View ivMsgClickView;
  private View tvMakeVipClickView;
  private View cutScoreViewClickView;
  private View cashScoreViewClickView;
  private View tvMyAddressClickView;
  /**
   * This field and the five below refer to views that are wired for clicks but never stored on the
   * fragment, so these fields are the only references this binding holds to them.
   */
  private View tvCashRechargeClickView;
  private View bindPhoneViewClickView;
  private View waitReceiveGoodsViewClickView;
  private View canUserViewClickView;
  private View generalizeViewClickView;
  private View sendGoodsViewClickView;

  /**
   * Lookups and listener registration touch views, so this must run on the main thread with source
   * already holding the inflated layout; any missing id or mismatched type throws here and stops
   * all binding after that point.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw result of findRequiredView so one instance
    // can be cast for the field, saved for unbind and given a listener.
    View view;
    // Views without a click use findRequiredViewAsType, which finds and casts in one step; the
    // quoted text only feeds the exception message when the id is absent or the type differs.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The description naming both the field and the method goes into the error raised when
    // R.id.ivSetting is not found in source.
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onClick'");
    // The field is declared as TextView, so the layout must supply a TextView or subclass under
    // this id or castView throws.
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", TextView.class);
    ivSettingClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the posted reset from the
    // previous accepted click has run, and that reset flag is shared by all such listeners, so two
    // quick taps on different views here yield one doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this constructor calls the same target.onClick, so the fragment has to
        // tell the views apart from the clickedView it receives.
        target.onClick(clickedView);
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", RelativeLayout.class);
    // ivAvatar must be a CircleImageView from the hdodenhof library for castView to succeed.
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    ivAvatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLevel'", ImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // tvLevel is clickable, while ivLevel, tvSign and tvName just above are stored with no
    // listener.
    view = Utils.findRequiredView(source, R.id.tvLevel, "field 'tvLevel' and method 'onClick'");
    target.tvLevel = Utils.castView(view, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    tvLevelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCollect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    tvCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSee, "field 'tvSee' and method 'onClick'");
    target.tvSee = Utils.castView(view, R.id.tvSee, "field 'tvSee'", TextView.class);
    tvSeeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInvite, "field 'tvInvite' and method 'onClick'");
    // tvInvite is bound as a RelativeLayout, so the layout must use that class under R.id.tvInvite
    // and the whole container receives the click.
    target.tvInvite = Utils.castView(view, R.id.tvInvite, "field 'tvInvite'", RelativeLayout.class);
    tvInviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.headerInfoView = Utils.findRequiredViewAsType(source, R.id.headerInfoView, "field 'headerInfoView'", ConstraintLayout.class);
    // lineAtHeaderInfo is typed as plain View, so findRequiredView without a cast is enough and
    // any view class is accepted under this id.
    target.lineAtHeaderInfo = Utils.findRequiredView(source, R.id.lineAtHeaderInfo, "field 'lineAtHeaderInfo'");
    // tvWaitPay is clickable, but tvWaitPayNews and the tvCanUse and tvRefund views below are
    // stored without listeners.
    view = Utils.findRequiredView(source, R.id.tvWaitPay, "field 'tvWaitPay' and method 'onClick'");
    target.tvWaitPay = Utils.castView(view, R.id.tvWaitPay, "field 'tvWaitPay'", TextView.class);
    tvWaitPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvWaitPayNews = Utils.findRequiredViewAsType(source, R.id.tvWaitPayNews, "field 'tvWaitPayNews'", TextView.class);
    target.tvCanUse = Utils.findRequiredViewAsType(source, R.id.tvCanUse, "field 'tvCanUse'", TextView.class);
    target.tvCanUseNews = Utils.findRequiredViewAsType(source, R.id.tvCanUseNews, "field 'tvCanUseNews'", TextView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tvRefund, "field 'tvRefund'", TextView.class);
    target.tvRefundNews = Utils.findRequiredViewAsType(source, R.id.tvRefundNews, "field 'tvRefundNews'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMyOrder, "field 'tvMyOrder' and method 'onClick'");
    target.tvMyOrder = Utils.castView(view, R.id.tvMyOrder, "field 'tvMyOrder'", TextView.class);
    tvMyOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvMyOrderNews = Utils.findRequiredViewAsType(source, R.id.tvMyOrderNews, "field 'tvMyOrderNews'", TextView.class);
    target.orderView = Utils.findRequiredViewAsType(source, R.id.orderView, "field 'orderView'", LinearLayout.class);
    target.lineAtOrder = Utils.findRequiredView(source, R.id.lineAtOrder, "field 'lineAtOrder'");
    view = Utils.findRequiredView(source, R.id.tvCard, "field 'tvCard' and method 'onClick'");
    target.tvCard = Utils.castView(view, R.id.tvCard, "field 'tvCard'", TextView.class);
    tvCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvCardCount = Utils.findRequiredViewAsType(source, R.id.tvCardCount, "field 'tvCardCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvIntegral, "field 'tvIntegral' and method 'onClick'");
    target.tvIntegral = Utils.castView(view, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
    tvIntegralClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tvIntegralCount is both stored and clickable, like tvIntegral above, so both reach onClick
    // with different views.
    view = Utils.findRequiredView(source, R.id.tvIntegralCount, "field 'tvIntegralCount' and method 'onClick'");
    target.tvIntegralCount = Utils.castView(view, R.id.tvIntegralCount, "field 'tvIntegralCount'", TextView.class);
    tvIntegralCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGeneralize, "field 'tvGeneralize' and method 'onClick'");
    target.tvGeneralize = Utils.castView(view, R.id.tvGeneralize, "field 'tvGeneralize'", TextView.class);
    tvGeneralizeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvGeneralizeFree = Utils.findRequiredViewAsType(source, R.id.tvGeneralizeFree, "field 'tvGeneralizeFree'", TextView.class);
    target.tvWaitReceiveGoods = Utils.findRequiredViewAsType(source, R.id.tvWaitReceiveGoods, "field 'tvWaitReceiveGoods'", TextView.class);
    // The field is tvWaitReceiveGoodsNew while the id is tvWaitReceiveGoodsNews; renaming either
    // side means editing this line and the matching null in unbind.
    target.tvWaitReceiveGoodsNew = Utils.findRequiredViewAsType(source, R.id.tvWaitReceiveGoodsNews, "field 'tvWaitReceiveGoodsNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvWallet, "field 'tvWallet' and method 'onClick'");
    target.tvWallet = Utils.castView(view, R.id.tvWallet, "field 'tvWallet'", TextView.class);
    tvWalletClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvWalletCount = Utils.findRequiredViewAsType(source, R.id.tvWalletCount, "field 'tvWalletCount'", TextView.class);
    target.functionView = Utils.findRequiredViewAsType(source, R.id.functionView, "field 'functionView'", LinearLayout.class);
    target.lineAtFunction = Utils.findRequiredView(source, R.id.lineAtFunction, "field 'lineAtFunction'");
    // Only references are stored for tabLayout and viewPager; this binding sets up no link between
    // them.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.tvMessageNewCount = Utils.findRequiredViewAsType(source, R.id.tvMessageNewCount, "field 'tvMessageNewCount'", TextView.class);
    target.tvCommentNewCount = Utils.findRequiredViewAsType(source, R.id.tvCommentNewCount, "field 'tvCommentNewCount'", TextView.class);
    target.tvChatNewCount = Utils.findRequiredViewAsType(source, R.id.tvChatNewCount, "field 'tvChatNewCount'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // ivMsg is cast to ImageView and is clickable, while the message, comment and chat count views
    // above are display-only.
    view = Utils.findRequiredView(source, R.id.ivMsg, "field 'ivMsg' and method 'onClick'");
    target.ivMsg = Utils.castView(view, R.id.ivMsg, "field 'ivMsg'", ImageView.class);
    ivMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMakeVip, "field 'tvMakeVip' and method 'onClick'");
    target.tvMakeVip = Utils.castView(view, R.id.tvMakeVip, "field 'tvMakeVip'", TextView.class);
    tvMakeVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvCutScore = Utils.findRequiredViewAsType(source, R.id.tvCutScore, "field 'tvCutScore'", TextView.class);
    target.tvCashScore = Utils.findRequiredViewAsType(source, R.id.tvCashScore, "field 'tvCashScore'", TextView.class);
    target.numberRulesTx = Utils.findRequiredViewAsType(source, R.id.numberRulesTx, "field 'numberRulesTx'", TextView.class);
    // mumberRecyclerView and czRecyclerView are only looked up; no adapter or layout manager is
    // set here.
    target.mumberRecyclerView = Utils.findRequiredViewAsType(source, R.id.mumberRecyclerView, "field 'mumberRecyclerView'", RecyclerView.class);
    target.czRecyclerView = Utils.findRequiredViewAsType(source, R.id.czRecyclerView, "field 'czRecyclerView'", RecyclerView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    // cutScoreView and cashScoreView are LinearLayouts that are both stored on the fragment and
    // clickable.
    view = Utils.findRequiredView(source, R.id.cutScoreView, "field 'cutScoreView' and method 'onClick'");
    target.cutScoreView = Utils.castView(view, R.id.cutScoreView, "field 'cutScoreView'", LinearLayout.class);
    cutScoreViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cashScoreView, "field 'cashScoreView' and method 'onClick'");
    target.cashScoreView = Utils.castView(view, R.id.cashScoreView, "field 'cashScoreView'", LinearLayout.class);
    cashScoreViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.numberTitleTx = Utils.findRequiredViewAsType(source, R.id.numberTitleTx, "field 'numberTitleTx'", TextView.class);
    target.yqIcon = Utils.findRequiredViewAsType(source, R.id.yqIcon, "field 'yqIcon'", ImageView.class);
    target.yqTitleTx = Utils.findRequiredViewAsType(source, R.id.yqTitleTx, "field 'yqTitleTx'", TextView.class);
    target.yqDescTx = Utils.findRequiredViewAsType(source, R.id.yqDescTx, "field 'yqDescTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMyAddress, "field 'tvMyAddress' and method 'onClick'");
    target.tvMyAddress = Utils.castView(view, R.id.tvMyAddress, "field 'tvMyAddress'", TextView.class);
    tvMyAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tvBindPhone, "field 'tvBindPhone'", TextView.class);
    // pointView is the last view stored on the fragment; every binding after this line is for
    // clicks only.
    target.pointView = Utils.findRequiredView(source, R.id.pointView, "field 'pointView'");
    // The description names only the method because no fragment field receives this view; it is
    // found solely to attach a listener.
    view = Utils.findRequiredView(source, R.id.tvCashRecharge, "method 'onClick'");
    tvCashRechargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tvBindPhone above is a separate id that is stored but has no listener; clicks go through
    // bindPhoneView.
    view = Utils.findRequiredView(source, R.id.bindPhoneView, "method 'onClick'");
    bindPhoneViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // waitReceiveGoodsView takes the clicks, while tvWaitReceiveGoods and its count view above are
    // display-only.
    view = Utils.findRequiredView(source, R.id.waitReceiveGoodsView, "method 'onClick'");
    waitReceiveGoodsViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tvCanUse and tvCanUseNews carry no listener; only canUserView gets one.
    view = Utils.findRequiredView(source, R.id.canUserView, "method 'onClick'");
    canUserViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Separate from tvGeneralize, which has its own listener; both call the same onClick.
    view = Utils.findRequiredView(source, R.id.generalizeView, "method 'onClick'");
    generalizeViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // sendGoodsView is the last of 24 click bindings, matching the 24 ...ClickView fields that
    // unbind clears.
    view = Utils.findRequiredView(source, R.id.sendGoodsView, "method 'onClick'");
    sendGoodsViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Without this check, a second call would reach the already-nulled ivSettingClickView and fail
    // with a NullPointerException instead of this clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first drops this binding's hold on the fragment; the local copy above is
    // used for the rest of the method.
    this.target = null;

    // After these assignments the fragment no longer reaches its views through these fields, and
    // any fragment code that reads them after unbind sees null.
    target.tvTitle = null;
    target.ivSetting = null;
    target.headerView = null;
    target.ivAvatar = null;
    target.ivLevel = null;
    target.tvSign = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvCollect = null;
    target.tvSee = null;
    target.tvInvite = null;
    target.headerInfoView = null;
    target.lineAtHeaderInfo = null;
    target.tvWaitPay = null;
    target.tvWaitPayNews = null;
    target.tvCanUse = null;
    target.tvCanUseNews = null;
    target.tvRefund = null;
    target.tvRefundNews = null;
    target.tvMyOrder = null;
    target.tvMyOrderNews = null;
    target.orderView = null;
    target.lineAtOrder = null;
    target.tvCard = null;
    target.tvCardCount = null;
    target.tvIntegral = null;
    target.tvIntegralCount = null;
    target.tvGeneralize = null;
    target.tvGeneralizeFree = null;
    target.tvWaitReceiveGoods = null;
    target.tvWaitReceiveGoodsNew = null;
    target.tvWallet = null;
    target.tvWalletCount = null;
    target.functionView = null;
    target.lineAtFunction = null;
    target.tabLayout = null;
    target.tvMessageNewCount = null;
    target.tvCommentNewCount = null;
    target.tvChatNewCount = null;
    target.viewPager = null;
    target.ivMsg = null;
    target.tvMakeVip = null;
    target.tvCutScore = null;
    target.tvCashScore = null;
    target.numberRulesTx = null;
    target.mumberRecyclerView = null;
    target.czRecyclerView = null;
    target.textView2 = null;
    target.cutScoreView = null;
    target.cashScoreView = null;
    target.numberTitleTx = null;
    target.yqIcon = null;
    target.yqTitleTx = null;
    target.yqDescTx = null;
    target.tvMyAddress = null;
    target.tvBindPhone = null;
    target.pointView = null;

    // Each listener captures target, so detaching it stops the view from keeping the fragment
    // reachable; the field is then nulled to release the view from this binding.
    ivSettingClickView.setOnClickListener(null);
    ivSettingClickView = null;
    ivAvatarClickView.setOnClickListener(null);
    ivAvatarClickView = null;
    tvLevelClickView.setOnClickListener(null);
    tvLevelClickView = null;
    tvCollectClickView.setOnClickListener(null);
    tvCollectClickView = null;
    tvSeeClickView.setOnClickListener(null);
    tvSeeClickView = null;
    tvInviteClickView.setOnClickListener(null);
    tvInviteClickView = null;
    tvWaitPayClickView.setOnClickListener(null);
    tvWaitPayClickView = null;
    tvMyOrderClickView.setOnClickListener(null);
    tvMyOrderClickView = null;
    tvCardClickView.setOnClickListener(null);
    tvCardClickView = null;
    tvIntegralClickView.setOnClickListener(null);
    tvIntegralClickView = null;
    tvIntegralCountClickView.setOnClickListener(null);
    tvIntegralCountClickView = null;
    tvGeneralizeClickView.setOnClickListener(null);
    tvGeneralizeClickView = null;
    tvWalletClickView.setOnClickListener(null);
    tvWalletClickView = null;
    ivMsgClickView.setOnClickListener(null);
    ivMsgClickView = null;
    tvMakeVipClickView.setOnClickListener(null);
    tvMakeVipClickView = null;
    cutScoreViewClickView.setOnClickListener(null);
    cutScoreViewClickView = null;
    cashScoreViewClickView.setOnClickListener(null);
    cashScoreViewClickView = null;
    tvMyAddressClickView.setOnClickListener(null);
    tvMyAddressClickView = null;
    // tvCashRecharge and the five views after it are reachable here only through these fields,
    // since no fragment field points at them.
    tvCashRechargeClickView.setOnClickListener(null);
    tvCashRechargeClickView = null;
    bindPhoneViewClickView.setOnClickListener(null);
    bindPhoneViewClickView = null;
    waitReceiveGoodsViewClickView.setOnClickListener(null);
    waitReceiveGoodsViewClickView = null;
    canUserViewClickView.setOnClickListener(null);
    canUserViewClickView = null;
    generalizeViewClickView.setOnClickListener(null);
    generalizeViewClickView = null;
    sendGoodsViewClickView.setOnClickListener(null);
    sendGoodsViewClickView = null;
  }
}
