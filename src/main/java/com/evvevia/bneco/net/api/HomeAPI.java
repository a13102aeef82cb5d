/*
 * Builds request parameters for the app's home, shop, cart, address, seller and welfare endpoints
 * and posts them to server paths under "Home/". Every request method follows the same steps: fill
 * a map, pass post(path, params) to requestSubscribe together with a GJsonConverter typed on
 * GResultModel of the expected model, and wrap the caller's listener in an MHttpSubscriber.
 * Shorter overloads fill in default arguments and delegate to the fullest variant. Some methods
 * first check MUserData login state: the cart-save and shop-follow calls open the login screen
 * when logged out, while the cart-amount and shipping-rate calls just send nothing.
 */
package com.evvevia.bneco.net.api;

import android.content.Context;

import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.GJsonConverter;
import com.evvevia.bneco.net.GResultModel;
import com.evvevia.bneco.net.model.AddressModel;
import com.evvevia.bneco.net.model.AllCategoryModel;
import com.evvevia.bneco.net.model.CartAmountModel;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.bneco.net.model.GoodsOptionsModel;
import com.evvevia.bneco.net.model.HomeIndexModel;
import com.evvevia.bneco.net.model.HomeModel;
import com.evvevia.bneco.net.model.HotWordModel;
import com.evvevia.bneco.net.model.KeyWordListModel;
import com.evvevia.bneco.net.model.LeftIndexModel;
import com.evvevia.bneco.net.model.ProjectListModel;
import com.evvevia.bneco.net.model.SalesGoodsListModel;
import com.evvevia.bneco.net.model.SearchCityModel;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.bneco.net.model.ShippingRateModel;
import com.evvevia.bneco.net.model.ShopIndexModel;
import com.evvevia.bneco.net.model.ShoppingCartModel;
import com.evvevia.bneco.net.model.SpecialOfferListModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.net.model.VipWelfareItemModel;
import com.evvevia.bneco.net.model.VipWelfareModel;
import com.evvevia.bneco.net.model.WelfareGoodsDetailModel;
import com.evvevia.mhttplib.MHttpResponseAble;
import com.evvevia.mhttplib.MHttpSubscriber;
import com.evvevia.mhttplib.MParams;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MToast;
import com.evvevia.mutils.MVerifyUtil;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every request method relies on the inherited context field and on post, requestSubscribe and
 * getApiServer from GAPI; none of these methods returns a result, and data arrives only through
 * the listener.
 */
public class HomeAPI extends GAPI {
    /**
     * The Context handed to GAPI is the one later used for login checks, navigation, toasts,
     * MParams validation and every MHttpSubscriber.
     */
    public HomeAPI(Context context) {
        super(context);
    }

    /**
     * 首页
     */
    public void getHomeIndex(MHttpResponseAble<HomeIndexModel> listener) {
        // No parameters are sent; the server tells this request apart from others only by its
        // path.
        Map<String, Object> params = new HashMap<>();
        // The anonymous TypeToken subclass keeps the full generic type
        // GResultModel<HomeIndexModel> at runtime, so GJsonConverter can parse the nested model;
        // the trailing false is the subscriber flag that other methods here name as the
        // loading-dialog switch.
        requestSubscribe(post("Home/index", params)
                , new GJsonConverter<>(new TypeToken<GResultModel<HomeIndexModel>>() {
                })
                , new MHttpSubscriber<>(context, listener, false));
    }

    /**
     * 首页 功能列表
     */
    public void getHome(MHttpResponseAble<HomeModel> listener) {
        Map<String, Object> params = new HashMap<>();
        // The method is getHome, but the request goes to the "Home/playIndex" path.
        requestSubscribe(post("Home/playIndex", params)
                , new GJsonConverter<>(new TypeToken<GResultModel<HomeModel>>() {
                })
                , new MHttpSubscriber<>(context, listener, false));
    }

    /**
     * 获取所有栏目数据
     */
    public void getLiftIndex(MHttpResponseAble<LeftIndexModel> listener) {
        Map<String, Object> params = new HashMap<>();
        // The path is spelled "liftIndex", and the method name follows that spelling; the string
        // must match the server path exactly.
        requestSubscribe(post("Home/liftIndex", params)
                , new GJsonConverter<>(new TypeToken<GResultModel<LeftIndexModel>>() {
                })
                , new MHttpSubscriber<>(context, listener, false));
    }

    /**
     * 获取热门搜索
     */
    public void getHotWord(MHttpResponseAble<HotWordModel> listener) {
        Map<String, Object> params = new HashMap<>();
        // Unlike its neighbours, this request uses the two-argument MHttpSubscriber constructor,
        // so whatever default that constructor applies decides the loading dialog here.
        requestSubscribe(post("Home/hotWord", params)
                , new GJsonConverter<>(new TypeToken<GResultModel<HotWordModel>>() {
                })
                , new MHttpSubscriber<>(context, listener));
    }

    /**
     * 获取搜索关键字列表
     *
     * @param searchType 0全局搜索 1商城搜索 2公益搜索
     */
    public void getKeywordList(String keyword, String searchType, MHttpResponseAble<KeyWordListModel> listener) {
        Map<String, Object> params = new HashMap<>();
        // Both values go into the map unchanged; HashMap accepts nulls, so a null keyword is not
        // rejected here.
        params.put("keyword", keyword);
        params.put("search_type", searchType);
        requestSubscribe(post("Home/keywordList", params)
                , new GJsonConverter<>(new TypeToken<GResultModel<KeyWordListModel>>() {
                })
                , new MHttpSubscriber<>(context, listener, false));
    }

    /**
     * 商城首页
     *
     * @param searchType 0全局搜索 1商城搜索 2公益搜索
     */
    public void getShopIndex(String keyword, String waysId, String areaId, String districtId, String categoryId, String categoryPid, String sortId, String sellerId, String salesTypeId, String type, String searchType, int page, MHttpResponseAble<ShopIndexModel> listener) {
        Map<String, Object> params = new HashMap<>();
        // Every filter is sent as given, with no defaults or checks; only page is an int, and the
        // rest are strings the caller must already have formatted.
        params.put("page", page);
        params.put("keyword", keyword);
        params.put("ways", waysId);
        params.put("area_id", areaId);
        params.put("district_id", districtId);
        params.put("category_id", categoryId);
        params.put("category_pid", categoryPid);
        params.put("sort", sortId);
        params.put("seller_id", sellerId);
        params.put("sales_type", salesTypeId);
        params.put("type", type);
        params.put("search_type", searchType);
        requestSubscribe(post("Home/shopIndex", params)
                , new GJsonConverter<>(new TypeToken<GResultModel<ShopIndexModel>>() {
                })
                , new MHttpSubscriber<>(context, listener, false));
    }

    /**
     * 获取商品详情
     *
     * @param goodsId 商品Id
     */
    public void getGoodsDetail(int goodsId, MHttpResponseAble<GoodsDetailModel> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("goods_id", goodsId);
        // The goods id is sent as an int under "goods_id".
        requestSubscribe(post("Home/goodsDetail", params)
                , new GJsonConverter<>(new TypeToken<GResultModel<GoodsDetailModel>>() {
                })
                , new MHttpSubscriber<>(context, listener));
    }

    /**
     * 获取公益商品详情
     *
     * @param goodsId 商品Id
     */
    public void getWelfareDetail(int goodsId, MHttpResponseAble<WelfareGoodsDetailModel> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("goods_id", goodsId);
        // This uses the same "Home/goodsDetail" path as getGoodsDetail; the only difference is
        // that the response is parsed into WelfareGoodsDetailModel.
        requestSubscribe(post("Home/goodsDetail", params)
                , new GJsonConverter<>(new TypeToken<GResultModel<WelfareGoodsDetailModel>>() {
                })
                , new MHttpSubscriber<>(context, listener));
    }

    /**
     * 公益规格查询
     *
     * @param goodsId 商品Id
     */
    public void getGoodsOptions(int goodsId, MHttpResponseAble<GoodsOptionsModel> listener) {
        Map<String, Object> params = new HashMap<>();
        // This endpoint expects the key "goodsid", with no underscore, unlike the "goods_id" used
        // by the detail and save-cart calls.
        params.put("goodsid", goodsId);
        requestSubscribe(post("Home/options", params)
                , new GJsonConverter<>(new TypeToken<GResultModel<GoodsOptionsModel>>() {
                })
                , new MHttpSubscriber<>(context, listener));
    }

    /**
     * 保存商品到购物车
     *
     * @param goodsId  商品Id
     * @param total    购买数量
     * @param optionId 商品Id或规格Id
     * @param cartId   购物车Id只在修改时用 添加时为空
     * @param isAdd    是否是添加(true添加,false修改)
     */
    public void saveCart(String goodsId, int total, String optionId, String cartId, boolean isAdd, MHttpResponseAble<StatusModel> listener) {
        // The string id is converted with MNumberUtil.convertToint and then passed to the int
        // overload.
        saveCart(MNumberUtil.convertToint(goodsId), total, optionId, cartId, isAdd, listener);
    }

    /**
     * 保存商品到购物车
     *
     * @param goodsId  商品Id
     * @param total    购买数量
     * @param optionId 商品Id或规格Id
     * @param cartId   购物车Id只在修改时用 添加时为空
     * @param isAdd    是否是添加(true添加,false修改)
     */
    public void saveCart(int goodsId, int total, String optionId, String cartId, boolean isAdd, MHttpResponseAble<StatusModel> listener) {
        // Delegates with cartType 0 and a null seller, which selects the mall cart, so seller_id
        // is never sent.
        saveCart(0, null, goodsId, total, optionId, cartId, isAdd, listener);
    }

        /**
         * 保存商品到购物车
         *
         * @param cartType 购物车类型：0商城购物车, 1公益购物车
         * @param sellerId 公益商家主键(商城购物车不传)
         * @param goodsId  商品Id
         * @param total    购买数量
         * @param optionId 商品Id或规格Id
         * @param cartId   购物车Id只在修改时用 添加时为空
         * @param isAdd    是否是添加(true添加,false修改)
         * @param listener 回调
         */
    public void saveCart(int cartType, String sellerId, int goodsId, int total, String optionId, String cartId, boolean isAdd, MHttpResponseAble<StatusModel> listener) {
        // When the user is logged out, the login screen opens and nothing is sent; the listener is
        // not called in that case.
        if (!MUserData.get(context).isLogin()) {
            new Navigator(context).toLogin(null);
        } else {
            MParams mParams = new MParams(context);
            // A total of zero or less registers the quantity message with mParams, so the
            // isShowNullHint check below can stop the request.
            if (total <= 0) {
                mParams.put("", "数量必须大于0");
            }
            // optionId is always registered with the choose-a-spec message, so an option id that
            // mParams treats as missing blocks the request.
            mParams.put(optionId, "请选择规格");

            Map<String, Object> params = new HashMap<>();
            params.put("goods_id", goodsId);
            params.put("total", total);
            // This endpoint takes the option under "optionid", with no underscore.
            params.put("optionid", optionId);

            // 购物车类型
            if(cartType == 1) {
                params.put("seller_id", sellerId);
            } else {
                cartType = 0;
            }
            params.put("type_cart", cartType);

            // For an add, type is 1 and cart_id is an empty string whatever cartId was passed; for
            // an edit, type is 2, cartId is sent, and it is also registered for validation with
            // the edit-failed message.
            if (isAdd) {
                params.put("type", 1);
                params.put("cart_id", "");
            } else {
                params.put("cart_id", cartId);
                params.put("type", 2);
                mParams.put(cartId, "修改失败");
            }
            // The request is posted only when isShowNullHint returns false; isAdd also becomes the
            // subscriber flag, so adds and edits differ in that setting.
            if (!mParams.isShowNullHint()) {
                requestSubscribe(post("Home/saveCart", params)
                        , new GJsonConverter<>(new TypeToken<GResultModel<StatusModel>>() {
                        })
                        , new MHttpSubscriber<>(context, listener, isAdd));
            }
        }
    }

    /**
     * 获取购物车数据
     */
    public void getShoppingCartList(MHttpResponseAble<ShoppingCartModel> listener) {
        // Defaults to the mall cart, "0".
        getShoppingCartList("0", listener);
    }

    /**
     * 获取购物车数据
     *
     * @param cartType 购物车类型：0商城购物车, 1公益购物车
     * @param listener 回调
     */
    public void getShoppingCartList(String cartType, MHttpResponseAble<ShoppingCartModel> listener) {
        Map<String, Object> params = new HashMap<>();
        // Here type_cart is sent as a string, while saveCart and getCartAmount send it as an int.
        params.put("type_cart", cartType);
        requestSubscribe(post("Home/cartList", params)
                , new GJsonConverter<>(new TypeToken<GResultModel<ShoppingCartModel>>() {
                })
                , new MHttpSubscriber<>(context, listener));
    }

    /**
     * 删除购物车数据
     *
     * @param cartIds cartId  商品Id拼接
     */
    public void delShoppingCart(String cartIds, MHttpResponseAble<StatusModel> listener) {
        delShoppingCart("0", cartIds, listener);
    }

    /**
     * 删除购物车数据
     *
     * @param cartType 购物车类型：0商城购物车, 1公益购物车
     * @param cartIds  cartId  商品Id拼接
     * @param listener 回调
     */
    public void delShoppingCart(String cartType, String cartIds, MHttpResponseAble<StatusModel> listener) {
        Map<String, Object> params = new HashMap<>();
        // cartIds is one string made of several cart ids joined together; it is sent as given,
        // without splitting.
        params.put("cart_id", cartIds);
        // The delete endpoint uses the key "cart_type", not the "type_cart" used by the list, save
        // and amount calls.
        params.put("cart_type", cartType);
        requestSubscribe(post("Home/deleteCart", params)
                , new GJsonConverter<>(new TypeToken<GResultModel<StatusModel>>() {
                })
                , new MHttpSubscriber<>(context, listener));
    }

    /**
     * 获取收货地址
     */
    public void getAddressList(MHttpResponseAble<AddressModel> listener) {
        Map<String, Object> params = new HashMap<>();
        // Sends no parameters; the subscriber flag is false.
        requestSubscribe(post("Home/addressList", params)
                , new GJsonConverter<>(new TypeToken<GResultModel<AddressModel>>() {
                })
                , new MHttpSubscriber<>(context, listener, false));
    }

    /**
     * 删除地址
     */
    public void delAddress(String id, MHttpResponseAble<StatusModel> listener) {
        Map<String, Object> params = new HashMap<>();
        // The address id is sent as a raw string, without conversion.
        params.put("id", id);
        requestSubscribe(post("Home/deleteAddress", params)
                , new GJsonConverter<>(new TypeToken<GResultModel<StatusModel>>() {
                })
                , new MHttpSubscriber<>(context, listener));
    }

    /**
     * 添加地址/修改地址
     *
     * @param type      1添加 2修改
     * @param id        收货人地址Id 添加时传0
     * @param name      收货人姓名
     * @param phone     收货人手机号
     * @param areaId    最后一级区域Id
     * @param address   地址 如:备注信息
     * @param isDefault 是否是默认地址(true是)
     */
    public void editAddress(int type, String id, String name, String phone, String areaId, String address, boolean isDefault, MHttpResponseAble<StatusModel> listener) {
        // Name and phone are registered with their input messages; isShowNullHint below decides
        // whether any of them blocks the request.
        MParams mParams = new MParams(context);
        mParams.put(name, "请输入收货人姓名");
        mParams.put(phone, "请输入手机号");
        Map<String, Object> params = new HashMap<>(5);
        // Any id whose converted value is zero or below is sent as "0"; otherwise the original
        // string is sent unchanged, so "12" stays "12".
        params.put("id", MNumberUtil.convertToint(id) <= 0 ? "0" : id);
        params.put("name", name);
        params.put("phone", phone);
        params.put("address", address);
        params.put("area_id", areaId);
        // The boolean is sent as the int 1 or 0.
        if (isDefault) {
            params.put("is_default", 1);
        } else {
            params.put("is_default", 0);
        }
        // Only type 1 (add) requires an area; any other value, such as 0 or 3, is turned into 2
        // (edit), and then the area is not checked.
        if (type == 1) {
            mParams.put(areaId, "请选择地址");
        } else {
            type = 2;
        }
        // The type is put in after the normalization above, so only 1 or 2 ever reaches the
        // server.
        params.put("type", type);
        if (!mParams.isShowNullHint()) {
            // The mobile-format check runs only after the missing-field check passes; an
            // ill-formed number shows a toast and sends nothing.
            if (!MVerifyUtil.isMobile(phone)) {
                MToast.show(context, "请输入正确手机号");
            } else {
                requestSubscribe(post("Home/shippingAddress", params)
                        , new GJsonConverter<>(new TypeToken<GResultModel<StatusModel>>() {
                        })
                        , new MHttpSubscriber<>(context, listener));
            }
        }
    }

    /**
     * 公益专场/商家自营
     *
     * @param salesType  销售类型, 为2或3时才传分类
     * @param list       营业类型Id
     * @param isProgress 是否展示加载弹框
     * @param listener   回调
     */
    public void getSalesGoods(int salesType, String list, boolean isProgress
            , MHttpResponseAble<SalesGoodsListModel> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("sales_type", salesType);
        String category = "";
        // The category list is sent only for sales type 2 or 3; for example, salesType 1 sends an
        // empty category even when list is not empty.
        if (salesType == 2 || salesType == 3) {
            category = list;
        }
        params.put("category", category);
        // isProgress is passed straight through as the subscriber flag.
        requestSubscribe(post("Home/sales", params)
                , new GJsonConverter<>(new TypeToken<GResultModel<SalesGoodsListModel>>() {
                })
                , new MHttpSubscriber<>(context, listener, isProgress));
    }

    /**
     * 公益统计数据商家自营列表
     *
     * @param type     1公益列表点击更多 2商品热销 3商家自营
     * @param sellerId 典型案例传商家id 其他不传
     */
    public void getProjectList(int type, String sellerId, MHttpResponseAble<ProjectListModel> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // The seller id goes under the key "id", not "seller_id", and is sent even when the caller
        // passes nothing for the other types.
        params.put("id", sellerId);
        requestSubscribe(post("Home/projectList", params)
                , new GJsonConverter<>(new TypeToken<GResultModel<ProjectListModel>>() {
                })
                , new MHttpSubscriber<>(context, listener));
    }

    /**
     * 关注店铺
     *
     * @param sellerId 商家主键
     * @param status   1关注 -1取消
     */
    public void attentionShop(String sellerId, int status, MHttpResponseAble<StatusModel> listener) {
        // Same login gate as saveCart: when logged out, the login screen opens and nothing is
        // sent.
        if (!MUserData.get(context).isLogin()) {
            new Navigator(context).toLogin(null);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("seller_id", sellerId);
            // Any status of 0 or more is sent as 1 and any negative status as -1, so a caller
            // passing 0 follows the shop.
            params.put("status", status >= 0 ? 1 : -1);
            requestSubscribe(post("Home/shopAttention", params)
                    , new GJsonConverter<>(new TypeToken<GResultModel<StatusModel>>() {
                    })
                    , new MHttpSubscriber<>(context, listener));
        }
    }

    /**
     * 商家信息
     *
     * @param sellerId 商家主键
     */
    public void getShopInfo(String sellerId, MHttpResponseAble<SellerInfoModel> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("seller_id", sellerId);
        requestSubscribe(post("Home/sellerInfo", params)
                , new GJsonConverter<>(new TypeToken<GResultModel<SellerInfoModel>>() {
                })
                , new MHttpSubscriber<>(context, listener));
    }
    /**
     * 关于我们页面地址
     */
    public String getAboutUrl() {
        // Makes no request; it only joins the API server address with the about-us path and
        // returns the string.
        return getApiServer() + "index/aboutus";
    }

    /**
     * 查找城市
     */
    public void searchCity(String cityName, MHttpResponseAble<SearchCityModel> listener) {
        // Defaults to showing progress (true).
        searchCity(cityName, true, listener);
    }

    /**
     * 查找城市
     */
    public void searchCity(String cityName, boolean isShowProgress, MHttpResponseAble<SearchCityModel> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("city_name", cityName);
        requestSubscribe(post("Home/searchCity", params)
                , new GJsonConverter<>(new TypeToken<GResultModel<SearchCityModel>>() {
                })
                , new MHttpSubscriber<>(context, listener, isShowProgress));
    }

    /**
     * 购物车商品件数和金额
     */
    public void getCartAmount(MHttpResponseAble<CartAmountModel> listener) {
        // Defaults to the mall cart, with no seller.
        getCartAmount(0, null, listener);
    }

    /**
     * 购物车商品件数和金额
     *
     * @param cartType   购物车类型：0商城购物车, 1公益购物车
     * @param sellerId 公益商家主键(商城购物车不传)
     */
    public void getCartAmount(int cartType, String sellerId, MHttpResponseAble<CartAmountModel> listener) {
        // When logged out, nothing is sent and the listener is never called, so callers must not
        // wait for a reply.
        if (MUserData.get(context).isLogin()) {
            Map<String, Object> params = new HashMap<>();
            // Same cartType rule as saveCart: only 1 adds seller_id, and any other value is sent
            // as 0.
            if(cartType == 1) {
                params.put("seller_id", sellerId);
            } else {
                cartType = 0;
            }
            params.put("type_cart", cartType);
            requestSubscribe(post("Home/cartAmount", params)
                    , new GJsonConverter<>(new TypeToken<GResultModel<CartAmountModel>>() {
                    })
                    , new MHttpSubscriber<>(context, listener, false));
        }
    }

    /**
     * 选择运送方式列表
     *
     * @param orderIds  订单主键 以，拼接
     */
    public void getShippingRate(String addressId, String orderIds, MHttpResponseAble<ShippingRateModel> listener) {
        // Also gated on login with no callback when logged out; orderIds is a comma-joined string
        // sent as given.
        if (MUserData.get(context).isLogin()) {
            Map<String, Object> params = new HashMap<>(2);
            params.put("address_id", addressId);
            params.put("orderids", orderIds);
            requestSubscribe(post("Home/shippingRate", params)
                    , new GJsonConverter<>(new TypeToken<GResultModel<ShippingRateModel>>() {
                    })
                    , new MHttpSubscriber<>(context, listener, false));
        }
    }

    /**
     * 精选分类商品列表
     */
    public void getCategoryList(MHttpResponseAble<List<AllCategoryModel>> listener) {
        // type is fixed at 1; the TypeToken wraps a List, so the listener receives
        // List<AllCategoryModel> rather than a single model.
        Map<String, Object> params = new HashMap<>(1);
        params.put("type", 1);
        requestSubscribe(post("Home/categoryList", params)
                , new GJsonConverter<>(new TypeToken<GResultModel<List<AllCategoryModel>>>() {
                })
                , new MHttpSubscriber<>(context, listener, false));
    }

    /**
     * 商品专区列表
     */
    public void getAppMoreSales(int page, MHttpResponseAble<SpecialOfferListModel> listener) {
        Map<String, Object> params = new HashMap<>(1);
        // sales_type is fixed at 1; only the page changes between calls.
        params.put("sales_type", 1);
        params.put("page", page);
        requestSubscribe(post("Home/appMoreSales", params)
                , new GJsonConverter<>(new TypeToken<GResultModel<SpecialOfferListModel>>() {
                })
                , new MHttpSubscriber<>(context, listener, false));
    }

    /**
     * 公益商品列表
     */
    public void userWelfare(MHttpResponseAble<VipWelfareModel> listener) {
        // Defaults: hit type "-1", an empty category id and page 0.
        userWelfare("-1", "", 0, listener);
    }

    /**
     * 公益商品列表
     */
    public void userWelfare(String hitType, String categoryId, int page, MHttpResponseAble<VipWelfareModel> listener) {
        // hit_type and category_id are strings sent unchanged; page is sent as an int.
        Map<String, Object> params = new HashMap<>(3);
        params.put("hit_type", hitType);
        params.put("category_id", categoryId);
        params.put("page", page);
        requestSubscribe(post("Home/userWelfare", params)
                , new GJsonConverter<>(new TypeToken<GResultModel<VipWelfareModel>>() {
                })
                , new MHttpSubscriber<>(context, listener));
    }

    /**
     * 商品/公益商品分类列表
     */
    public void appPageList(String hitType, String categoryId, String sort, String salesType, int page, MHttpResponseAble<VipWelfareItemModel> listener) {
        // Five values are sent unchanged; sort and salesType are strings here, while getSalesGoods
        // sends sales_type as an int.
        Map<String, Object> params = new HashMap<>(3);
        params.put("hit_type", hitType);
        params.put("category_id", categoryId);
        params.put("sort", sort);
        params.put("sales_type", salesType);
        params.put("page", page);
        // The subscriber flag is false, unlike userWelfare, which uses the two-argument
        // subscriber.
        requestSubscribe(post("Home/appPageList", params)
                , new GJsonConverter<>(new TypeToken<GResultModel<VipWelfareItemModel>>() {
                })
                , new MHttpSubscriber<>(context, listener, false));
    }
}
