/*
 * Connects the fields of GoodsDetailActivity to the views in its layout and sends clicks on
 * fifteen of those views to the activity's single onViewClicked handler. The constructor looks up
 * each view by resource id under a root view and writes it into a field on the activity. For each
 * clickable view it also keeps a reference in this object and attaches a debouncing listener that
 * calls back into the activity. unbind undoes this in two passes: it sets every bound field on the
 * activity to null, then uses the kept references to remove the listeners. The target field
 * doubles as the bound flag, so a second unbind throws.
 */
package com.evvevia.bneco.app.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.widget.ObservableScrollView;
import com.evvevia.bneco.widget.PriceView;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.webview.MWebView;
import com.mcxtzhang.nestlistview.NestFullListView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private GoodsDetailActivity target;

  /**
   * Raw references to each view that got a click listener, kept here because unbind clears the
   * activity's own fields before the listeners are removed.
   */
  private View promotionViewRef;
  private View tvStandardRef;
  private View tvParamsRef;
  private View shopViewRef;
  private View tvAddressRef;
  private View ivCallRef;
  private View tvSeeAllRef;
  private View tvShoppingCartRef;
  private View tvCollectRef;
  private View tvAddShoppingCartRef;
  private View tvBuyRef;
  private View ivBackRef;
  private View ivMoreRef;
  private View tvServerRef;
  private View tvCheckVipRef;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    // Stored before any lookup, so a lookup that throws partway leaves the fields found so far
    // assigned and this binding still marked as bound.
    this.target = target;

    // Scratch holder reused for every clickable view: it is found untyped, cast into the activity
    // field, stored as a reference, and then given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type, and the quoted field name is used in that message.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.mBannerView, "field 'mBannerView'", MBannerView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvPromotionTitle = Utils.findRequiredViewAsType(source, R.id.tvPromotionTitle, "field 'tvPromotionTitle'", TextView.class);
    // The lookup and the cast are separate steps so that the same View instance can be kept as
    // promotionViewRef after the typed copy is stored on the activity.
    view = Utils.findRequiredView(source, R.id.promotionView, "field 'promotionView' and method 'onViewClicked'");
    target.promotionView = Utils.castView(view, R.id.promotionView, "field 'promotionView'", RelativeLayout.class);
    promotionViewRef = view;
    // In ButterKnife, one click disables every DebouncingOnClickListener until a reset posted to
    // the main thread runs, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fifteen listeners call this same method with the clicked view, so the activity must
        // branch on that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // The field tvTitle is bound to the id tvName, so renaming that id in the layout means
    // changing this line, not a tvTitle id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", PriceView.class);
    target.tvPriceOrigin = Utils.findRequiredViewAsType(source, R.id.tvPriceOrigin, "field 'tvPriceOrigin'", PriceView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.priceView, "field 'priceView'", LinearLayout.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tvRefund, "field 'tvRefund'", TextView.class);
    target.tvSaleCount = Utils.findRequiredViewAsType(source, R.id.tvSaleCount, "field 'tvSaleCount'", TextView.class);
    target.tvPostStatus = Utils.findRequiredViewAsType(source, R.id.tvPostStatus, "field 'tvPostStatus'", TextView.class);
    target.supportView = Utils.findRequiredViewAsType(source, R.id.supportView, "field 'supportView'", LinearLayout.class);
    // Same pattern as promotionView: the view is kept as tvStandardRef so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tvStandard, "field 'tvStandard' and method 'onViewClicked'");
    target.tvStandard = Utils.castView(view, R.id.tvStandard, "field 'tvStandard'", TextView.class);
    tvStandardRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvParams, "field 'tvParams' and method 'onViewClicked'");
    target.tvParams = Utils.castView(view, R.id.tvParams, "field 'tvParams'", TextView.class);
    tvParamsRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitleShop = Utils.findRequiredViewAsType(source, R.id.tvTitleShop, "field 'tvTitleShop'", TextView.class);
    target.tvGoodCount = Utils.findRequiredViewAsType(source, R.id.tvGoodCount, "field 'tvGoodCount'", TextView.class);
    target.tvFeedbackRate = Utils.findRequiredViewAsType(source, R.id.tvFeedbackRate, "field 'tvFeedbackRate'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    // shopView is a RelativeLayout, so a click anywhere inside the container, apart from children
    // that handle their own clicks, reaches onViewClicked with shopView as the argument.
    view = Utils.findRequiredView(source, R.id.shopView, "field 'shopView' and method 'onViewClicked'");
    target.shopView = Utils.castView(view, R.id.shopView, "field 'shopView'", RelativeLayout.class);
    shopViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    tvAddressRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCall, "field 'ivCall' and method 'onViewClicked'");
    target.ivCall = Utils.castView(view, R.id.ivCall, "field 'ivCall'", ImageView.class);
    ivCallRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.msgView = Utils.findRequiredViewAsType(source, R.id.msgView, "field 'msgView'", LinearLayout.class);
    target.tvLabelComment = Utils.findRequiredViewAsType(source, R.id.tvLabelComment, "field 'tvLabelComment'", TextView.class);
    target.tvCommentStatus = Utils.findRequiredViewAsType(source, R.id.tvCommentStatus, "field 'tvCommentStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSeeAll, "field 'tvSeeAll' and method 'onViewClicked'");
    target.tvSeeAll = Utils.castView(view, R.id.tvSeeAll, "field 'tvSeeAll'", TextView.class);
    tvSeeAllRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found without a type, so lineAtComment is held as a plain View; headerLine below is bound
    // the same way.
    target.lineAtComment = Utils.findRequiredView(source, R.id.lineAtComment, "field 'lineAtComment'");
    target.nestFullListView = Utils.findRequiredViewAsType(source, R.id.nestFullListView, "field 'nestFullListView'", NestFullListView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.commentView, "field 'commentView'", RelativeLayout.class);
    // The web view, list and scroll view are only looked up here; loading content and attaching
    // adapters are left to the activity.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MWebView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    target.tvSubscription = Utils.findRequiredViewAsType(source, R.id.tvSubscription, "field 'tvSubscription'", PriceView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", PriceView.class);
    target.payView = Utils.findRequiredViewAsType(source, R.id.payView, "field 'payView'", RelativeLayout.class);
    // The bottom bar's cart, collect, add-to-cart and buy views all use the same handler and are
    // told apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.tvShoppingCart, "field 'tvShoppingCart' and method 'onViewClicked'");
    target.tvShoppingCart = Utils.castView(view, R.id.tvShoppingCart, "field 'tvShoppingCart'", TextView.class);
    tvShoppingCartRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCollect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    tvCollectRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddShoppingCart, "field 'tvAddShoppingCart' and method 'onViewClicked'");
    target.tvAddShoppingCart = Utils.castView(view, R.id.tvAddShoppingCart, "field 'tvAddShoppingCart'", TextView.class);
    tvAddShoppingCartRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    tvBuyRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomMenuView = Utils.findRequiredViewAsType(source, R.id.bottomMenuView, "field 'bottomMenuView'", LinearLayout.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tvHeaderTitle, "field 'tvHeaderTitle'", TextView.class);
    // ivBack is routed to onViewClicked like the other views, so the activity decides what the
    // back icon does.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
    ivMoreRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerLine = Utils.findRequiredView(source, R.id.headerLine, "field 'headerLine'");
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", RelativeLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", FrameLayout.class);
    // tvServer and tvCheckVip follow the same pattern as the views above and are cleared last in
    // unbind.
    view = Utils.findRequiredView(source, R.id.tvServer, "field 'tvServer' and method 'onViewClicked'");
    target.tvServer = Utils.castView(view, R.id.tvServer, "field 'tvServer'", TextView.class);
    tvServerRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCheckVip, "field 'tvCheckVip' and method 'onViewClicked'");
    target.tvCheckVip = Utils.castView(view, R.id.tvCheckVip, "field 'tvCheckVip'", TextView.class);
    tvCheckVipRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDiscounts = Utils.findRequiredViewAsType(source, R.id.tvDiscounts, "field 'tvDiscounts'", TextView.class);
    // If any lookup above fails, the constructor stops at that point, and the listeners attached
    // so far remain on their views.
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so that the field can be cleared before the activity's view fields are
    // reset.
    GoodsDetailActivity target = this.target;
    // Calling unbind twice is an error rather than a no-op, because target is already null after
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first marks the binding as spent even if a later step throws.
    this.target = null;

    // After this block, code in the activity that still reads these fields gets null, so it must
    // not run after unbind.
    target.mBannerView = null;
    target.tvEndTime = null;
    target.tvPromotionTitle = null;
    target.promotionView = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.tvPrice = null;
    target.tvPriceOrigin = null;
    target.priceView = null;
    target.tvRefund = null;
    target.tvSaleCount = null;
    target.tvPostStatus = null;
    target.supportView = null;
    target.tvStandard = null;
    target.tvParams = null;
    target.ivIcon = null;
    target.tvTitleShop = null;
    target.tvGoodCount = null;
    target.tvFeedbackRate = null;
    target.tvCity = null;
    target.tvNote = null;
    target.shopView = null;
    target.tvAddress = null;
    target.ivCall = null;
    target.msgView = null;
    target.tvLabelComment = null;
    target.tvCommentStatus = null;
    target.tvSeeAll = null;
    target.lineAtComment = null;
    target.nestFullListView = null;
    target.commentView = null;
    target.webView = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.tvSubscription = null;
    target.tvPay = null;
    target.payView = null;
    target.tvShoppingCart = null;
    target.tvCollect = null;
    target.tvAddShoppingCart = null;
    target.tvBuy = null;
    target.bottomMenuView = null;
    target.tvHeaderTitle = null;
    target.ivBack = null;
    target.ivMore = null;
    target.headerLine = null;
    target.headerView = null;
    target.ivVideo = null;
    target.playerView = null;
    target.tvServer = null;
    target.tvCheckVip = null;
    target.tvDiscounts = null;
    target.countdownView = null;

    // Each listener captures the activity, so removing it from the view stops the view from
    // keeping the activity reachable; the kept references are needed because the activity fields
    // are already null here.
    promotionViewRef.setOnClickListener(null);
    promotionViewRef = null;
    tvStandardRef.setOnClickListener(null);
    tvStandardRef = null;
    tvParamsRef.setOnClickListener(null);
    tvParamsRef = null;
    shopViewRef.setOnClickListener(null);
    shopViewRef = null;
    tvAddressRef.setOnClickListener(null);
    tvAddressRef = null;
    ivCallRef.setOnClickListener(null);
    ivCallRef = null;
    tvSeeAllRef.setOnClickListener(null);
    tvSeeAllRef = null;
    tvShoppingCartRef.setOnClickListener(null);
    tvShoppingCartRef = null;
    tvCollectRef.setOnClickListener(null);
    tvCollectRef = null;
    tvAddShoppingCartRef.setOnClickListener(null);
    tvAddShoppingCartRef = null;
    tvBuyRef.setOnClickListener(null);
    tvBuyRef = null;
    ivBackRef.setOnClickListener(null);
    ivBackRef = null;
    ivMoreRef.setOnClickListener(null);
    ivMoreRef = null;
    tvServerRef.setOnClickListener(null);
    tvServerRef = null;
    tvCheckVipRef.setOnClickListener(null);
    // Once this runs, the object holds no views and no activity, and a further call fails at the
    // check above.
    tvCheckVipRef = null;
  }
}
