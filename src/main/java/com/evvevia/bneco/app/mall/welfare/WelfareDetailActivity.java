/*
 * Shows one welfare-mall item, loaded by the id passed in the intent, and lets the user redeem it
 * with welfare points. onCreateM binds views, creates the APIs and requests the detail. The
 * success callback hands the model to setData, which stores it and its item type, picks the goods
 * or coupon layout, builds the recommendation list with a matching adapter, and fills the banner,
 * price and promotion views. Redeeming reads the stored model, type and addressId; addressId
 * starts at "-1" and is replaced when the address picker returns through onActivityResult. A
 * successful exchange sets RESULT_OK and closes the screen.
 */
package com.evvevia.bneco.app.mall.welfare;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.AdAdapter;
import com.evvevia.bneco.adapter.WelfareGoodsAdapter;
import com.evvevia.bneco.adapter.WelfareMallAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.api.PlayAPI;
import com.evvevia.bneco.net.model.AddressModel;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.utils.GTimeUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.bneco.widget.PriceView;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.webview.MWebView;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MToast;
import com.evvevia.mutils.MUnitConversionUtil;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

public class WelfareDetailActivity extends BaseActivity {

    /**
     * Request code for the address picker opened from tvAddress, matched again in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_ADDRESS = 1;

    /**
     * Item type codes compared with getItem_type(). Only TYPE_COUPON is ever tested, so TYPE_POST,
     * TYPE_GOODS or any other value gets the goods layout, the goods grid and the address
     * requirement.
     */
    public static final String TYPE_POST = "1";
    public static final String TYPE_GOODS = "2";
    public static final String TYPE_COUPON = "3";

    /**
     * Intent extra key holding the item id as a string; getGoodsDetail converts it to int.
     */
    public static final String PARAM_GOODS_ID = "param_goods_id";

    @BindView(R.id.mBannerView)
    MBannerView mBannerView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvPost)
    TextView tvPost;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.goodsView)
    LinearLayout goodsView;
    @BindView(R.id.tvWelfareValues)
    TextView tvWelfareValues;
    @BindView(R.id.tvUseDate)
    TextView tvUseDate;
    @BindView(R.id.tvMoney)
    PriceView tvMoney;
    @BindView(R.id.ticketView)
    LinearLayout ticketView;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvChange)
    TextView tvChange;
    @BindView(R.id.promotionView)
    RelativeLayout promotionView;
    @BindView(R.id.headerLine)
    View headerLine;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvPromotionTitle)
    TextView tvPromotionTitle;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.priceView)
    LinearLayout priceView;
    @BindView(R.id.webView)
    MWebView webView;
    @BindView(R.id.ivMoreHint)
    ImageView ivMoreHint;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.headerView)
    RelativeLayout headerView;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvHeaderTitle)
    TextView tvHeaderTitle;

    private HomeAPI homeAPI;
    private PlayAPI playAPI;
    private Navigator navigator;
    /**
     * "-1" is the marker for no address chosen: exchangeGoods blocks a non-coupon exchange while
     * it holds. Coupons overwrite it with null.
     */
    private String addressId = "-1";             //配送地址地址id

    /**
     * Stays TYPE_GOODS until setData replaces it with the server's item type.
     */
    private String goodsType = TYPE_GOODS;                      //商品的类型
    /**
     * Null until the detail request succeeds; exchangeGoods checks this field before redeeming.
     */
    private GoodsDetailModel goodsDetailModel;
    /**
     * Created only in initRecyclerView, which runs from setData, so addRecommendGoods must come
     * after it.
     */
    private BaseRecyclerViewAdapter adapter;
    private GTurnPage gTurnPage;


    @Override
    protected MManagerAble getDevManager() { return new ManagerMrMo(); }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare_detail;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("详情");
        ButterKnife.bind(this);
        playAPI = new PlayAPI(getMContext());
        homeAPI = new HomeAPI(getMContext());
        navigator = new Navigator(getMContext());

        // A banner tap opens the image viewer at the tapped index, with the banner's own image
        // list cast to ArrayList.
        mBannerView.setOnClickItemListener((position) -> {
            ArrayList<String> imgList = (ArrayList<String>) mBannerView.getData();
            Navigator navigator = new Navigator(getMContext());
            navigator.toImageViewer(position, imgList);
        });

        float webViewHeight = MUnitConversionUtil.dpToPx(getMContext(), 150);
        // Runs last so that the APIs and navigator used by its callback and by the click handlers
        // already exist.
        getGoodsDetail();
    }

    /** 显示设置类型的view */
    private void setTypeView() {
        // Coupons show the ticket block, which holds the coupon amount; every other type shows the
        // goods block.
        if (TYPE_COUPON.equals(goodsType)) {
            goodsView.setVisibility(View.GONE);
            ticketView.setVisibility(View.VISIBLE);
        } else {
            goodsView.setVisibility(View.VISIBLE);
            ticketView.setVisibility(View.GONE);
        }
    }

    /** 设置RecyclerViewData */
    private void initRecyclerView() {
        RecyclerView.LayoutManager layoutManager;
         // Coupons are listed one per row with the mall adapter; other types use a two-column grid
         // with the goods adapter.
         if (TYPE_COUPON.equals(goodsType)) {
             adapter = new WelfareMallAdapter(getMContext());
             layoutManager = new LinearLayoutManager(getMContext(), LinearLayoutManager.VERTICAL, false);
         } else {
             adapter = new WelfareGoodsAdapter(getMContext());
             layoutManager = new GridLayoutManager(getMContext(), 2, LinearLayoutManager.VERTICAL, false);
         }
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // Turned off so the list does not scroll on its own inside the enclosing ScrollView.
        recyclerView.setNestedScrollingEnabled(false);

        // Tapping a recommended item opens another detail screen for that item's id.
        adapter.setOnItemClickListener((view, data, position) -> {
            GoodsDetailModel goodsDetailModel = (GoodsDetailModel) data;
            navigator.toWelfareDetail(goodsDetailModel.getId());
        });

    }

    @OnClick({R.id.tvAddress, R.id.tvChange})
    public void onViewClicked(View view) {
        // Drops rapid repeat taps so an exchange or picker is not started twice.
        if (isMultiClick()) return;
        switch (view.getId()) {
            case R.id.tvAddress: navigator.toAddress(true, REQUEST_CODE_SELECT_ADDRESS);   break;
            // Passes the stored model, which is still null before the detail loads; exchangeGoods
            // handles that case.
            case R.id.tvChange: exchangeGoods(goodsDetailModel); break;
        }
    }

    /** 获取商品详情 */
    private void getGoodsDetail() {
        int goodsId = MNumberUtil.convertToint(getIntent().getStringExtra(PARAM_GOODS_ID));
        homeAPI.getGoodsDetail(goodsId, new MHttpResponseImpl<GoodsDetailModel>() {
            @Override
            public void onSuccessResult(int statusCode, GoodsDetailModel goodsDetailModel) {
                // Only the success path is handled, so a failed request leaves the screen
                // unfilled.
                setData(goodsDetailModel);
            }
        });
    }

    private void setData(GoodsDetailModel goodsDetailModel) {
        this.goodsDetailModel = goodsDetailModel;
        // Must be set before setTypeView and initRecyclerView, because both branch on goodsType.
        goodsType = goodsDetailModel.getItem_type();
        setTypeView();
        initRecyclerView();
        tvPost.setText("运费：包邮");
        tvType.setText(goodsDetailModel.getName());
        tvUseDate.setText(goodsDetailModel.getRemark());
        tvWelfareValues.setText(goodsDetailModel.getScore() + "福利分");

        // The coupon arrives as a Gson generic map rather than a typed bean, so the amount is read
        // by key; any non-map value leaves tvMoney unchanged.
        if (goodsDetailModel.getCoupon() != null && (goodsDetailModel.getCoupon() instanceof LinkedTreeMap)) {
            LinkedTreeMap<String, Object> couponMap = (LinkedTreeMap<String, Object>) goodsDetailModel.getCoupon();
            tvMoney.setText(String.valueOf(couponMap.get("coupon_rule1")));
        }

        webView.loadUrlOrData(goodsDetailModel.getContent());
        // Safe to fill the list here because initRecyclerView has just created the adapter for
        // this type.
        addRecommendGoods(goodsDetailModel);
        setGoodsInfoData(goodsDetailModel);
    }

    /** 设置底部商品推荐 */
    private void addRecommendGoods(GoodsDetailModel goodsDetailModel) {
        List<GoodsDetailModel> dataList = new ArrayList<>();
        // Each history entry is copied into a new GoodsDetailModel carrying only image, name, id
        // and score, so the click handler's cast to GoodsDetailModel holds for either adapter.
        for (GoodsDetailModel.HistoryListBean historyListBean : goodsDetailModel.getHistoryList()) {
            GoodsDetailModel model = new GoodsDetailModel();
            model.setImg(historyListBean.getImg());
            model.setName(historyListBean.getName());
            model.setId(historyListBean.getId());
            model.setScore(historyListBean.getScore());
            dataList.add(model);
        }
        adapter.addItem(dataList, true);
        // After adding, the list and its hint icon are shown or hidden together by whether the
        // adapter holds any items.
        if (adapter.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            ivMoreHint.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            ivMoreHint.setVisibility(View.VISIBLE);
        }
    }

    /** 兑换商品 */
    private void exchangeGoods(GoodsDetailModel goodsDetailModel) {
        // Checks the stored field, not the parameter, so a tap before the detail loads only shows
        // a failure toast.
        if (this.goodsDetailModel == null) {
            MToast.show(getMContext(), "兑换失败");
            return;
        }
        // Coupons need no delivery, so the address id sent is null. Goods still holding "-1" stop
        // with a prompt to choose an address.
        if (TYPE_COUPON.equals(this.goodsType)) {
            addressId = null;
        } else {
            if ("-1".equals(addressId)) {
                MToast.show(getMContext(), "请选择配送地址");
                return;
            }
        }
        playAPI.exchange(goodsDetailModel.getId(), addressId, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                com.evvevia.mhttplib.utils.MToast.show(getMContext(), "兑换成功");
                // RESULT_OK tells the caller that an exchange happened before this screen closes.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /** Get the default delivery address. */
    private void getDefaultAddress(GoodsDetailModel goodsDetailModel) {
        homeAPI.getAddressList(new MHttpResponseImpl<AddressModel>() {
            @Override
            public void onSuccessResult(int statusCode, AddressModel addressModel) {
                // The first address with is_default "1" becomes addressId; if none matches, the
                // previous value, possibly "-1", is kept.
                for (AddressModel.ListBean listBean : addressModel.getList()) {
                    if ("1".equals(listBean.getIs_default())) {
                        addressId = listBean.getId();
                        break;
                    }
                }
                // Uses the model passed into getDefaultAddress, so the exchange is retried only
                // when one was given.
                if (goodsDetailModel != null) {
                    exchangeGoods(goodsDetailModel);
                }
            }
        });
    }

    /** 设置商品的基础信息 */
    private void setGoodsInfoData(GoodsDetailModel goodsDetailModel) {
        setBannerData(goodsDetailModel.getAll_img());
        tvName.setText(goodsDetailModel.getName());
        tvPrice.setText(goodsDetailModel.getScore());

        GoodsDetailModel.SalesContentBean salesContentBean = goodsDetailModel.getSales_content();
        // The promotion bar is shown first, then hidden for an unknown sales_type. The null check
        // below can hide it again: sales_type "2" with no sales content sets the seckill
        // background, then ends GONE.
        promotionView.setVisibility(View.VISIBLE);
        if ("1".equals(goodsDetailModel.getSales_type())) {                                              //购买促销
            promotionView.setBackgroundResource(R.mipmap.goods_detail_bg_promotion);
        } else if ("2".equals(goodsDetailModel.getSales_type())) {                                       //秒杀
            promotionView.setBackgroundResource(R.mipmap.goods_detail_bg_seckill);
        } else if ("3".equals(goodsDetailModel.getSales_type())) {                                       //满送
            promotionView.setBackgroundResource(R.mipmap.goods_detail_bg_buy_get);
        } else {
            promotionView.setVisibility(View.GONE);
        }

        if (salesContentBean == null) {
            promotionView.setVisibility(View.GONE);
        } else {
            tvPromotionTitle.setText(goodsDetailModel.getSales_name() + "   " + salesContentBean.getSales_desc());
            // The end time is a timestamp formatted by GTimeUtil.stampToTime, after the sales
            // remark.
            tvEndTime.setText(salesContentBean.getSales_remark() + " " + GTimeUtil.stampToTime(salesContentBean.getSales_time()));
        }
    }

    /** 设置轮播图效果 */
    private void setBannerData(String imageArr) {
        // An empty image string leaves the banner as it was.
        if (!MStringUtil.isEmpty(imageArr)) {
            List<String> imgList = ProjectUtil.getImageList(imageArr);
            mBannerView.setData(imgList, new AdAdapter());
            // The banner is paused after new data and resumed only for two or more images, so a
            // single image stays paused.
            mBannerView.onPause();
            if (imgList.size() > 1) {
                mBannerView.onResume();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result that carries data is used; the chosen address arrives as
        // the serializable "callback" extra.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SELECT_ADDRESS && data != null) {                  //选择地址
            AddressModel.ListBean listBean = (AddressModel.ListBean) data.getSerializableExtra("callback");
            // Replaces the "-1" marker, which lets exchangeGoods proceed for goods.
            setAddressData(listBean.getId(), listBean.getAddress());
        }
    }

    /** 设置地址数据 */
    private void setAddressData(String addressId, String address) {
        this.addressId = addressId;
        tvAddress.setText(address);
    }

}
