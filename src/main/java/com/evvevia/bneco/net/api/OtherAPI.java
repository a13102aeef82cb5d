/*
 * Sends favourite toggles and favourite-history page requests. Both methods post a field map to an
 * other path and parse the reply as GResultModel of a collection model. They pass the caller's
 * callback through an MHttpSubscriber; collect first requires a login.
 */
package com.evvevia.bneco.net.api;

import android.content.Context;

import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.GJsonConverter;
import com.evvevia.bneco.net.GResultModel;
import com.evvevia.bneco.net.model.CollectListModel;
import com.evvevia.bneco.net.model.CollectModel;
import com.evvevia.mhttplib.MHttpResponseAble;
import com.evvevia.mhttplib.MHttpSubscriber;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class OtherAPI extends GAPI {
    public OtherAPI(Context context) {
        super(context);
    }

    /**
     * @param goodsId    商品id
     * @param type       1店铺 0商品
     * @param collection 是否是收藏
     */
    public void collect(String goodsId, int type,boolean collection, MHttpResponseAble<CollectModel> listener) {

        // Without a login, collect hands off to Navigator.toLogin and sends nothing, so the
        // listener is not called.
        if (!MUserData.get(context).isLogin()) {
            new Navigator(context).toLogin(null);
        } else {
            Map<String, Object> param = new HashMap<>();
            // The boolean is turned into the status field: true sends 1 and false sends -1, so the
            // initial 1 is always replaced.
            int status=1;
            if (collection){
                status=1;
            }else {
                status=-1;
            }
            param.put("status", status);
            // id is always sent as "0"; the target goes in type_id and its kind (1 shop, 0 goods
            // per the doc) in type.
            param.put("id", "0");
            param.put("type_id", goodsId);
            param.put("type", type);
            requestSubscribe(post("other/collection", param)
                    , new GJsonConverter<>(new TypeToken<GResultModel<CollectModel>>() {
            }), new MHttpSubscriber<>(context, listener, false));
        }
    }

    public void collectList(int type,int page, MHttpResponseAble<CollectListModel> listener) {
        Map<String, Object> param = new HashMap<>();
        // The listing is paged by page and filtered by type, with no login check here.
        param.put("type", type);
        param.put("page", page);
        requestSubscribe(post("other/collectionHistory", param)
                , new GJsonConverter<>(new TypeToken<GResultModel<CollectListModel>>() {
        }), new MHttpSubscriber<>(context, listener, false));
    }
}
