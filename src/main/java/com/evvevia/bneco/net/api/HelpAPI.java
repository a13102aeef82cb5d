/*
 * Requests for charity projects, built on GAPI. Each method fills a map and posts it to a
 * "Help/..." action, with the token added by post. It then subscribes a callback whose result is
 * parsed as a GResultModel of the named model. give first checks its two inputs through MParams
 * and posts nothing if that check flags a missing value.
 */
package com.evvevia.bneco.net.api;

import android.content.Context;

import com.evvevia.bneco.net.GJsonConverter;
import com.evvevia.bneco.net.GResultModel;
import com.evvevia.bneco.net.model.HelpDetailModel;
import com.evvevia.bneco.net.model.HelpIndexModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.mhttplib.MHttpResponseAble;
import com.evvevia.mhttplib.MHttpSubscriber;
import com.evvevia.mhttplib.MParams;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class HelpAPI extends GAPI {

    public HelpAPI(Context context) {
        super(context);
    }

    //公益首页(广告、公益项目列表) type:项目状态 -1全部 city_id:同城筛选
    public void getHelpIndex(int type, String city_id, int page, final MHttpResponseAble<HelpIndexModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // HashMap accepts a null city_id, so a null value is passed on to post as is.
        params.put("city_id", city_id);
        params.put("page", page);
        // The anonymous TypeToken subclass keeps the full generic type
        // GResultModel<HelpIndexModel> at runtime, which a plain class literal loses through
        // erasure.
        requestSubscribe(post("Help/index", params), new GJsonConverter<>(new TypeToken<GResultModel<HelpIndexModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    //我参与的公益
    public void getMyHelp(int type, int page, final MHttpResponseAble<HelpIndexModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("page", page);
        requestSubscribe(post("Help/myHelp", params), new GJsonConverter<>(new TypeToken<GResultModel<HelpIndexModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    //公益详情 sort 1:进度倒序 0:正序
    public void getHelpDetail(String id, int sort, final MHttpResponseAble<HelpDetailModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("sort", sort);
        requestSubscribe(post("Help/helpDetail", params), new GJsonConverter<>(new TypeToken<GResultModel<HelpDetailModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    //捐赠乐鸽分值
    public void give(String id, String score, final MHttpResponseAble<StatusModel> mHttpResponseAble) {
        MParams params = new MParams(context);
        // MParams takes each value as the key and its hint message as the value, so that map
        // cannot be posted as the request body.
        params.put(id, "捐赠失败");
        params.put(score, "请输入捐赠分值");
        // The request is sent only when isShowNullHint() returns false; otherwise the method
        // returns without calling mHttpResponseAble.
        if (!params.isShowNullHint()) {
            Map<String, Object> cleanParams = new HashMap<>();
            cleanParams.put("id", id);
            cleanParams.put("score", score);
            // Unlike the other three requests, the subscriber here is built with the two-argument
            // constructor.
            requestSubscribe(post("Help/give", cleanParams), new GJsonConverter<>(new TypeToken<GResultModel<StatusModel>>() {
            }), new MHttpSubscriber<>(context, mHttpResponseAble));
        }
    }
}
