/*
 * Sends the app's "Play" HTTP requests: listing pages, welfare-mall credits and exchanges,
 * restaurant menus and comments, seller lists, mark times and the find page. Every public method
 * follows one pattern. It fills a HashMap of form fields, passes it with an endpoint path to the
 * inherited post, and hands the result to requestSubscribe. A GJsonConverter parses the reply into
 * GResultModel of the model type the caller expects. An MHttpSubscriber built from the inherited
 * context delivers it to the caller's MHttpResponseAble, so each call returns immediately and its
 * result arrives through that callback.
 */
package com.evvevia.bneco.net.api;

import android.content.Context;

import com.evvevia.bneco.net.GJsonConverter;
import com.evvevia.bneco.net.GResultModel;
import com.evvevia.bneco.net.model.FindIndexModel;
import com.evvevia.bneco.net.model.GrowthRecordModel;
import com.evvevia.bneco.net.model.MyCreditsModel;
import com.evvevia.bneco.net.model.ResSellerListModel;
import com.evvevia.bneco.net.model.ServerTimeModel;
import com.evvevia.bneco.net.model.ShopCommentModel;
import com.evvevia.bneco.net.model.ShopMenuModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.net.model.TourListModel;
import com.evvevia.bneco.net.model.WelfareChangRecordModel;
import com.evvevia.bneco.net.model.WelfareMallModel;
import com.evvevia.mhttplib.MHttpResponseAble;
import com.evvevia.mhttplib.MHttpSubscriber;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state of its own; each call builds a fresh parameter map, so an instance can serve
 * several requests at once as far as this class is concerned.
 */
public class PlayAPI extends GAPI {
    public PlayAPI(Context context) {
        super(context);
    }

    /**
     * Posts the page number together with both category ids and the type; category_id and
     * category_pid go out exactly as given, with no check for null or empty.
     */
    public void playIndex(int type, String category_pid, String category_id, int page, final MHttpResponseAble<TourListModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("type", type);
        params.put("category_id", category_id);
        params.put("category_pid", category_pid);
        // The empty braces make an anonymous TypeToken subclass, which is how Gson keeps the full
        // generic type GResultModel of TourListModel at runtime despite erasure; without it the
        // converter could not build the nested model.
        requestSubscribe(post("Play/index", params), new GJsonConverter<>(new TypeToken<GResultModel<TourListModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    /**
     * Uses the same TourListModel reply as playIndex but sends only the page.
     */
    public void serviceIndex(int page, final MHttpResponseAble<TourListModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        requestSubscribe(post("Play/serviceIndex", params), new GJsonConverter<>(new TypeToken<GResultModel<TourListModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    /**
     * Overloaded: this form posts only seller_id to Play/getMarkTimes and parses the reply as
     * StatusModel, while the form taking a date parses the same endpoint as ServerTimeModel.
     */
    public void getMarkTimes(String seller_id, final MHttpResponseAble<StatusModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("seller_id", seller_id);
        requestSubscribe(post("Play/getMarkTimes", params), new GJsonConverter<>(new TypeToken<GResultModel<StatusModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    /**
     * Paged list for the welfare mall, read into WelfareMallModel.
     */
    public void creditIndex(int page, final MHttpResponseAble<WelfareMallModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        requestSubscribe(post("Play/creditIndex", params), new GJsonConverter<>(new TypeToken<GResultModel<WelfareMallModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    //福利换购列表
    public void exchangeWelfareList(int page, final MHttpResponseAble<WelfareChangRecordModel> mHttpResponseAble) {
        // The method name and the endpoint differ: this posts to Play/exchangeList.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        requestSubscribe(post("Play/exchangeList", params), new GJsonConverter<>(new TypeToken<GResultModel<WelfareChangRecordModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    //福利换购兑换
    public void exchange(String id, String address_id, final MHttpResponseAble<StatusModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // When MStringUtil.isEmpty reports the address empty, the literal "0" is sent in its
        // place; for example "" goes out as "0", while "12" goes out unchanged.
        params.put("address_id", MStringUtil.isEmpty(address_id) ? "0" : address_id);
        requestSubscribe(post("Play/exchange", params), new GJsonConverter<>(new TypeToken<GResultModel<StatusModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    /**
     * Paged history read into GrowthRecordModel, although the endpoint is creditRecord.
     */
    public void creditRecord(int page, final MHttpResponseAble<GrowthRecordModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        requestSubscribe(post("Play/creditRecord", params), new GJsonConverter<>(new TypeToken<GResultModel<GrowthRecordModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    /**
     * Sends an empty map; the method name is myCredit but the endpoint is Play/myCredits.
     */
    public void myCredit(final MHttpResponseAble<MyCreditsModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        requestSubscribe(post("Play/myCredits", params), new GJsonConverter<>(new TypeToken<GResultModel<MyCreditsModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    /**
     * The type is sent as an int; the reply is only a StatusModel.
     */
    public void getCredits(int type, final MHttpResponseAble<StatusModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        requestSubscribe(post("Play/getCredits", params), new GJsonConverter<>(new TypeToken<GResultModel<StatusModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    /**
     * 获取店铺数据
     *
     * @param type 菜品 1
     */
    private void getRestaurant(String seller_id,int type, String comment_type, int page, final MHttpResponseAble<ShopMenuModel> mHttpResponseAble) {
        // Shared by getShopGoodsMenu, which fixes type to 1; comment_type is passed through as
        // given, unlike getShopComment, which replaces an empty value.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("seller_id", seller_id);
        params.put("type", type);
        params.put("comment_type", comment_type);
        requestSubscribe(post("Play/restaurant", params), new GJsonConverter<>(new TypeToken<GResultModel<ShopMenuModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    /**
     * 获取菜品
     */
    public void getShopGoodsMenu(String seller_id, String comment_type, int page, final MHttpResponseAble<ShopMenuModel> mHttpResponseAble) {
        // Type 1 selects dishes, as the javadoc on getRestaurant records.
        getRestaurant(seller_id,1, comment_type, page, mHttpResponseAble);
    }

    /**
     * 获取评价
     */
    public void getShopComment(String seller_id,String comment_type, int page, final MHttpResponseAble<ShopCommentModel> mHttpResponseAble) {
        // Uses the MStringUtil from com.evvevia.mutils, not the mhttplib one imported above, so an
        // empty comment_type is sent as "".
        comment_type = (com.evvevia.mutils.MStringUtil.isEmpty(comment_type) ? "" : comment_type);

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("seller_id", seller_id);
        // Posts to the same Play/restaurant endpoint as getRestaurant, but builds its own map so
        // that the reply is parsed as ShopCommentModel instead of ShopMenuModel; type is sent as
        // the string "2" rather than an int.
        params.put("type", "2");
        params.put("comment_type", comment_type);
        requestSubscribe(post("Play/restaurant", params), new GJsonConverter<>(new TypeToken<GResultModel<ShopCommentModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    /**
     * The parameter category_ids is sent under the singular key category_id.
     */
    public void getResSellerList(String category_ids, int page, final MHttpResponseAble<ResSellerListModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("category_id", category_ids);
        requestSubscribe(post("Play/resSellerList", params), new GJsonConverter<>(new TypeToken<GResultModel<ResSellerListModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    public void getMarkTimes(String seller_id, String date, final MHttpResponseAble<ServerTimeModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("seller_id", seller_id);
        params.put("date", date);
        // Unlike every other method here, this builds MHttpSubscriber with only context and
        // callback, so whatever behaviour that constructor defaults to applies here.
        requestSubscribe(post("Play/getMarkTimes", params), new GJsonConverter<>(new TypeToken<GResultModel<ServerTimeModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble));
    }

    /**
     * Paged feed read into FindIndexModel.
     */
    public void getFindIndex(int page, final MHttpResponseAble<FindIndexModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        requestSubscribe(post("Play/findIndex", params), new GJsonConverter<>(new TypeToken<GResultModel<FindIndexModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }
}
