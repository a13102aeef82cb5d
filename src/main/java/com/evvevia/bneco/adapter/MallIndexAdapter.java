/*
 * Renders mall goods rows, each inside a SwipeMenuLayout with two action buttons whose meaning
 * depends on type. With type 0 the buttons open the seller's shop and follow or unfollow it, and
 * the ivMore button opens the menu and swaps the row into a seller summary fetched from HomeAPI.
 * With any other type they open the goods option dialog and collect or uncollect. A touch listener
 * on each row tells a tap from a swipe and opens goods detail, throttled by isMultiClick.
 * Successful network calls write is_collect or is_attention back into the bound model, so later
 * rebinds show the new state.
 */
package com.evvevia.bneco.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.api.OtherAPI;
import com.evvevia.bneco.net.model.CollectModel;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.bneco.net.model.ShopIndexModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.bneco.widget.dialog.GoodsStandardDialog;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewAble;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MTextViewUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import java.util.Calendar;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class MallIndexAdapter extends BaseRecyclerViewAdapter<ShopIndexModel.ListBean> {

    private HomeAPI homeAPI;
    private GoodsStandardDialog goodsStandardDialog;
    private Navigator navigator;
    private MRefreshViewAble mRefreshViewAble;
    private RecyclerView recyclerView;
    /**
     * Compared with the pixel distance from the touch-down point while a finger moves.
     */
    private int touchSlop = 50;//"50" 是临界值（该值达到即判定相关移动方向）
    private int type = 0;//0:店铺/关注；其他:加入购物车/收藏
    /**
     * The touch-down position is shared by all rows and overwritten on each ACTION_DOWN.
     */
    private float prevX;
    private float prevY;

    public MallIndexAdapter(Context context, MRefreshViewAble mRefreshViewAble, RecyclerView recyclerView) {
        super(context, R.layout.item_mall_index);
        this.mRefreshViewAble = mRefreshViewAble;
        this.recyclerView = recyclerView;
        navigator = new Navigator(getMContext());
        homeAPI = new HomeAPI(getMContext());
        goodsStandardDialog = new GoodsStandardDialog(getMContext());

        // The cast requires the context to be an Activity, or construction throws
        // ClassCastException; keyboard open or close is forwarded to the shared options dialog.
        KeyboardVisibilityEvent.setEventListener(
                (Activity) getMContext(),
                isOpen -> goodsStandardDialog.isOpenKeyboard(isOpen));
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ShopIndexModel.ListBean model) {
        showGoodsView(viewHolder, model);
    }

    //点击事件触发处理【防抖】-----------------------------------------------------------------------------------------------------
    public static final int MIN_CLICK_DELAY_TIME = 1500;
    /**
     * Shared by every row, so an accepted tap on one row also blocks quick taps on the others.
     */
    private long lastClickTime = 0;

    /**
     * Returns false and records the time only when more than 1500 ms have passed since the last
     * accepted tap. For example, after a tap accepted at 10000 ms, a tap at 11200 returns true and
     * leaves the record unchanged, and a tap at 11600 returns false.
     */
    private boolean isMultiClick() {
        boolean flag;
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * With isShow true, shows tvPayCount, which holds address and category, and collapses the
     * prices; with false, it does the reverse. A null model only switches those views and leaves
     * the texts alone.
     */
    private void showShopView(boolean isShow, BaseViewHolder viewHolder, SellerInfoModel model) {
        viewHolder.setVisible(R.id.tvPayCount, isShow);
        isShowPrice(!isShow, viewHolder);
        if (model != null) {
            isShowGoodCount(true, viewHolder);

            setGradeData(viewHolder, model.getEv_good_count(), model.getEv_rate());
            viewHolder.setText(R.id.tvTitle, model.getNick());
            viewHolder.setText(R.id.tvPayCount, model.getAddress() + "   " + model.getCategory_name());
        }
    }

    /**
     * Every view, listener and swipe state is reset on each bind, because a recycled holder still
     * carries the last row's state.
     */
    private void showGoodsView(BaseViewHolder viewHolder, ShopIndexModel.ListBean model) {
        viewHolder.setVisible(R.id.tvPayCount, false);

        viewHolder.setText(R.id.tvTitle, model.getName());
        viewHolder.setText(R.id.tvLabel, model.getSales_name());
        viewHolder.setText(R.id.tvAddress, model.getCity_name());
        viewHolder.setText(R.id.tvPayCount, model.getPay_number() + "人付款");
        isShowPrice(true, viewHolder);
        isShowGoodCount(false, viewHolder);

        // The pay count is passed for both values; since tvGoodCount was just hidden, setGradeData
        // shows it as the sales line.
        setGradeData(viewHolder, model.getPay_number(), model.getPay_number());
        TextView tvPrice = viewHolder.getView(R.id.tvPrice);
        TextView tvPriceOrigin = viewHolder.getView(R.id.tvPriceOrigin);

        PriceUtil.setPrice(tvPrice, tvPriceOrigin, model.getPaid_price(), model.getVirtual_price(), model.getSeller_price(), model.getSales_type());

        TextView tvLabel = viewHolder.getView(R.id.tvLabel);
        ProjectUtil.setSaleType(tvLabel, model.getSales_type());

        ImageView ivIcon = viewHolder.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());

        TextView tvShop = viewHolder.getView(R.id.tvShop);
        TextView tvAttention = viewHolder.getView(R.id.tvAttention);
        // Type 0 shows shop and follow buttons; any other type shows add-to-cart and collect, with
        // the collect label taken from the current is_collect.
        if (type == 0) {
            tvShop.setText("店铺");
            tvAttention.setText("关注");
            tvShop.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_FFC000));
            tvAttention.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_ff7800));
        } else {
            tvShop.setText("加入\n购物车");
            if ("1".equals(model.getIs_collect())) {
                tvAttention.setText("取消\n收藏");
            } else {
                tvAttention.setText("收藏");
            }
            tvShop.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.theme));
            tvAttention.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_FFC000));
        }

        viewHolder.setOnClickListener(R.id.tvShop, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (type == 0) {
                    navigator.toShop(model.getSeller_id());
                } else {
                    goodsStandardDialog.show();
                    goodsStandardDialog.getGoodsOption(model.getId());
                }
            }
        });
        viewHolder.setOnClickListener(R.id.tvAttention, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (type == 0) {
                    attentionShop(model, tvAttention);
                } else {
                    collect(model, tvAttention);
                }
            }
        });

        SwipeMenuLayout swipeLayout = viewHolder.getView(R.id.swipeLayout);
        // Closes, with no animation, any menu left open by a recycled row; swiping by hand is
        // allowed only when type is not 0.
        swipeLayout.smoothCloseMenu(0);
        swipeLayout.setSwipeEnable(type != 0);

        View.OnClickListener onClickListenerMore = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides ivMore and locks swiping while the menu is in use. Opening the menu also
                // fetches the seller info that fills the shop summary.
                v.setVisibility(View.GONE);
                swipeLayout.setSwipeEnable(false);
                if (swipeLayout.isRightMenuOpen()) {
                    swipeLayout.smoothCloseRightMenu();
                    showShopView(false, viewHolder, null);
                } else {
                    swipeLayout.smoothOpenRightMenu();
                    getShopDetail(viewHolder, model, tvAttention);
                }
            }
        };
        viewHolder.setVisible(R.id.ivMore, type == 0);
        viewHolder.setOnClickListener(R.id.ivMore, onClickListenerMore);
        swipeLayout.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Records where the touch went down, for the later move and tap checks.
                    prevX = MotionEvent.obtain(event).getX();//触摸x位置
                    prevY = MotionEvent.obtain(event).getY();//触摸y位置
                    // Every branch re-enables pull-to-refresh and lets the RecyclerView intercept
                    // touches again.
                    mRefreshViewAble.setEnableRefresh(true);
                    recyclerView.requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float eventX = event.getX();
                    float xDiff = Math.abs(eventX - prevX);
                    float yDiff = Math.abs(eventX - prevY);
                    if (xDiff > touchSlop) {//左右滑动
                        mRefreshViewAble.setEnableRefresh(true);
                        recyclerView.requestDisallowInterceptTouchEvent(false);
                    } else if (yDiff > touchSlop) {//上下滑动
                        mRefreshViewAble.setEnableRefresh(true);
                        recyclerView.requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    float x = event.getX();
                    float y = event.getY();
                    mRefreshViewAble.setEnableRefresh(true);
                    recyclerView.requestDisallowInterceptTouchEvent(false);
                    // In type 0, lifting the finger locks swiping and closes the menu. If the menu
                    // still reports open, the row goes back to its goods view with ivMore shown,
                    // and the event is consumed so no detail page opens.
                    if (type == 0) {
                        swipeLayout.setSwipeEnable(false);
                        swipeLayout.smoothCloseRightMenu();
                        if (swipeLayout.isRightMenuOpen()) {
                            showShopView(false, viewHolder, null);
                            viewHolder.setText(R.id.tvTitle, model.getName());
                            isShowGoodCount(false, viewHolder);
                            setGradeData(viewHolder, model.getPay_number(), model.getEv_rate());
                            viewHolder.setVisible(R.id.ivMore, true);
                            return true;
                        }
                    }
                    // Any still-open menu is closed, and the release counts as closing it rather
                    // than as a tap.
                    if (swipeLayout.isRightMenuOpen()) {
                        swipeLayout.smoothCloseRightMenu();
                        return true;
                    }

                    //如果是click事件
                    if (Math.abs(prevX - x) < 50 && Math.abs(prevY - y) < 5) {
                        if (!isMultiClick()) {
                            navigator.toGoodsDetail(model.getId());
                        }
                    }
                default:
                    break;
            }
            return false;
        });
    }

    /**
     * Collapses or restores the prices through layout height instead of visibility, so the views
     * keep their place in the layout.
     */
    private void isShowPrice(boolean isShow, BaseViewHolder viewHolder) {
        TextView tvPrice = viewHolder.getView(R.id.tvPrice);
        TextView tvPriceOrigin = viewHolder.getView(R.id.tvPriceOrigin);
        ViewGroup.LayoutParams params = tvPrice.getLayoutParams();
        ViewGroup.LayoutParams layoutParams = tvPriceOrigin.getLayoutParams();
        if (isShow) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            params.height = 0;
            layoutParams.height = 0;
        }
        tvPrice.setLayoutParams(params);
        tvPriceOrigin.setLayoutParams(layoutParams);
    }

    /**
     * Sets width 0 plus INVISIBLE, or WRAP_CONTENT plus VISIBLE. setGradeData reads the visibility
     * through isShown, so call this first.
     */
    private void isShowGoodCount(boolean isShow, BaseViewHolder viewHolder) {
        TextView tvGoodCount = viewHolder.getView(R.id.tvGoodCount);
        ViewGroup.LayoutParams params = tvGoodCount.getLayoutParams();
        if (isShow) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tvGoodCount.setVisibility(View.VISIBLE);
        } else {
            params.width = 0;
            tvGoodCount.setVisibility(View.INVISIBLE);
        }
        tvGoodCount.setLayoutParams(params);
    }

    /**
     * The first line always shows "好评 " with the formatted count. The second line shows the rate
     * from params when tvGoodCount is shown, and otherwise shows "销量 " with evGoodCount again.
     */
    private void setGradeData(BaseViewHolder viewHolder, String evGoodCount, String params) {
        TextView tvGoodCount = viewHolder.getView(R.id.tvGoodCount);
        TextView tvFeedbackRate = viewHolder.getView(R.id.tvFeedbackRate);
        int goodCountColor = MResourseUtil.getColor(getMContext(), R.color.cl_42b900);
        MTextViewUtil.setTextColorPart(tvGoodCount, "好评 ", "", ProjectUtil.formatCount(evGoodCount), goodCountColor);

        if (tvGoodCount.isShown()) {
            int goodRageColor = MResourseUtil.getColor(getMContext(), R.color.cl_ffa600);
            MTextViewUtil.setTextColorPart(tvFeedbackRate, "好评率 ", "", ProjectUtil.formatPercent(params), goodRageColor);
        } else {
            int goodRageColor = MResourseUtil.getColor(getMContext(), R.color.cl_ffa600);
            MTextViewUtil.setTextColorPart(tvFeedbackRate, "销量 ", "", ProjectUtil.formatCount(evGoodCount), goodRageColor);
        }
    }

    /**
     * Sends the opposite of the current is_collect. Only on success are the button text and model
     * flag flipped, so a failed call leaves both unchanged.
     */
    private void collect(ShopIndexModel.ListBean model, TextView tvCollect) {
        boolean isCollect = "1".equals(model.getIs_collect());
        new OtherAPI(getContext()).collect(String.valueOf(model.getId()), 1, !isCollect, new MHttpResponseImpl<CollectModel>() {
            @Override
            public void onSuccessResult(int statusCode, CollectModel collectModel) {
                if (isCollect) {
                    tvCollect.setText("收藏");
                    model.setIs_collect("0");
                } else {
                    tvCollect.setText("取消\n收藏");
                    model.setIs_collect("1");
                }
            }
        });
    }

    //    关注店铺
    private void attentionShop(ShopIndexModel.ListBean model, TextView tvAttention) {
        // Status 1 is sent when the shop is not followed ("1" != is_attention), and -1 when it is.
        int status = 1;
        if ("1".equals(model.getIs_attention())) {
            status = -1;
        }

        // The inner callback can only capture an effectively final copy of status.
        int finalStatus = status;
        homeAPI.attentionShop(model.getSeller_id(), status, new MHttpResponseImpl<StatusModel>() {

            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                // On success, the model records "1" for a status of 1 and "0" otherwise, then the
                // button text is refreshed from it.
                if (1 == finalStatus) {
                    model.setIs_attention("1");
                } else {
                    model.setIs_attention("0");
                }
                setAttentionText(tvAttention, model);
            }
        });
    }

    /**
     * Syncs the follow state from the server's seller info before switching the row to the shop
     * summary.
     */
    private void getShopDetail(BaseViewHolder viewHolder, ShopIndexModel.ListBean model, TextView tvAttention) {
        homeAPI.getShopInfo(model.getSeller_id(), new MHttpResponseImpl<SellerInfoModel>() {
            @Override
            public void onSuccessResult(int statusCode, SellerInfoModel sellerInfoModel) {
                model.setIs_attention(sellerInfoModel.getIs_attention());
                setAttentionText(tvAttention, model);
                showShopView(true, viewHolder, sellerInfoModel);
            }
        });
    }

    /**
     * "1" shows the unfollow label; any other value, including null, shows the follow label.
     */
    private void setAttentionText(TextView tvAttention, ShopIndexModel.ListBean model) {
        if ("1".equals(model.getIs_attention())) {
            tvAttention.setText("取消\n关注");
        } else {
            tvAttention.setText("关注");
        }
    }

    /**
     * Takes effect as rows are next bound; it does not itself notify the adapter.
     */
    public void setType(int type) {
        this.type = type;
    }
}
