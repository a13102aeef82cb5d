/*
 * Sends the "Tch" HTTP requests for group buys: categories, lists per category, detail, comments
 * and replies, applying to lead a group, payment and the user's own groups. Each method fills a
 * map of form fields and posts it through the inherited post and requestSubscribe. A
 * GJsonConverter parses the reply as GResultModel of the expected model, and an MHttpSubscriber
 * passes it to the caller's MHttpResponseAble. replyTch and publicTch first run their required
 * fields through MParams and post only when its isShowNullHint check returns false; otherwise no
 * request is sent and the callback is not used. Endpoint paths use both "Tch/" and "tch/" as their
 * prefix.
 */
package com.evvevia.bneco.net.api;

import android.content.Context;

import com.evvevia.bneco.net.GJsonConverter;
import com.evvevia.bneco.net.GResultModel;
import com.evvevia.bneco.net.model.MyTchModel;
import com.evvevia.bneco.net.model.TchCommentListModel;
import com.evvevia.bneco.net.model.TchDetailModel;
import com.evvevia.bneco.net.model.TchListModel;
import com.evvevia.bneco.net.model.TchTypeListModel;
import com.evvevia.bneco.net.model.ToPayModel;
import com.evvevia.mhttplib.MHttpResponseAble;
import com.evvevia.mhttplib.MHttpSubscriber;
import com.evvevia.mhttplib.MParams;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class TchAPI extends GAPI {

    public TchAPI(Context context) {
        super(context);
    }

    //获取拼团分类
    public void getTchType(final MHttpResponseAble<TchTypeListModel> mHttpResponseAble) {
        // No parameters are needed, so an empty map is posted.
        Map<String, Object> params = new HashMap<>();
        requestSubscribe(post("Tch/tchType", params), new GJsonConverter<>(new TypeToken<GResultModel<TchTypeListModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    //通过分类获取拼团列表
    public void getTchList(String type_id, int page, final MHttpResponseAble<TchListModel> mHttpResponseAble) {
        // Posts type_id and page to Tch/findTchByTypeId.
        Map<String, Object> params = new HashMap<>();
        params.put("type_id", type_id);
        params.put("page", page);
        requestSubscribe(post("Tch/findTchByTypeId", params), new GJsonConverter<>(new TypeToken<GResultModel<TchListModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    //申请成为团长
    public void applyTch(String type_id, String name, String img, String lx, String ly, String contact, String creditImg, final MHttpResponseAble mHttpResponseAble) {
        // All seven values are posted as given with no validation; creditImg is sent under the
        // all-lowercase key creditimg.
        Map<String, Object> params = new HashMap<>();
        params.put("type_id", type_id);
        params.put("img", img);
        params.put("name", name);
        params.put("lx", lx);
        params.put("ly", ly);
        params.put("contact", contact);
        params.put("creditimg", creditImg);
        // The raw GResultModel token parses the reply without a typed payload, matching the raw
        // MHttpResponseAble this method accepts.
        requestSubscribe(post("Tch/applyTch", params), new GJsonConverter<>(new TypeToken<GResultModel>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    //获取拼团详情
    public void getTchDetail(String group_id, final MHttpResponseAble<TchDetailModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        // The group is identified by group_id for the detail request.
        params.put("group_id", group_id);
        requestSubscribe(post("Tch/tchDetail", params), new GJsonConverter<>(new TypeToken<GResultModel<TchDetailModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    //获取拼团评论
    public void getTchCommentList(String group_id, String type, int page, final MHttpResponseAble<TchCommentListModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        // type is posted as a string next to the page.
        params.put("group_id", group_id);
        params.put("type", type);
        params.put("page", page);
        requestSubscribe(post("Tch/commentList", params), new GJsonConverter<>(new TypeToken<GResultModel<TchCommentListModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    //获取拼团评论的回复列表
    public void getTchCommentDetail(String group_id, String comment_id, int page, final MHttpResponseAble<TchCommentListModel> mHttpResponseAble) {
        // Returns replies under one comment, reusing TchCommentListModel.
        Map<String, Object> params = new HashMap<>();
        params.put("group_id", group_id);
        params.put("comment_id", comment_id);
        params.put("page", page);
        requestSubscribe(post("tch/commentDetail", params), new GJsonConverter<>(new TypeToken<GResultModel<TchCommentListModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    //回复拼团评论
    public void replyTch(String group_id, String comment_id, String comment_apply_id, String comment, final MHttpResponseAble mHttpResponseAble) {
        // MParams takes each value paired with the hint text for that field; only group_id,
        // comment_id and comment are checked, while comment_apply_id is posted without a check.
        MParams params = new MParams(context);
        params.put(group_id, "发布失败");
        params.put(comment_id, "发布失败");
        params.put(comment, "请输入内容");
        if (!params.isShowNullHint()) {
            // A separate map is needed because MParams is filled with values and hints, not with
            // the field names the server expects.
            Map<String, Object> cleanParams = new HashMap<>();
            cleanParams.put("group_id", group_id);
            cleanParams.put("comment_id", comment_id);
            cleanParams.put("comment_apply_id", comment_apply_id);
            cleanParams.put("comment", comment);
            requestSubscribe(post("tch/replyTch", cleanParams), new GJsonConverter<>(new TypeToken<GResultModel>() {
            }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
        }
    }

    //发布拼团评论
    public void publicTch(String group_id, String title, String comment, String auth, String type, String img, final MHttpResponseAble mHttpResponseAble) {
        // Checks group_id, title, comment and type; auth and img are not passed to MParams and are
        // posted as given.
        MParams params = new MParams(context);
        params.put(group_id, "发布失败");
        params.put(title, "请输入标题");
        params.put(comment, "请输入内容");
        params.put(type, "请选择类型");
        // The post happens only inside this branch, so when the check fails the method returns
        // without a request.
        if (!params.isShowNullHint()) {
            Map<String, Object> cleanParams = new HashMap<>();
            cleanParams.put("group_id", group_id);
            cleanParams.put("auth", auth);
            cleanParams.put("img", img);
            cleanParams.put("title", title);
            cleanParams.put("comment", comment);
            cleanParams.put("type", type);
            requestSubscribe(post("tch/publicTch", cleanParams), new GJsonConverter<>(new TypeToken<GResultModel>() {
            }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
        }
    }

    //拼团支付
    public void toPay(String group_id, String channel, final MHttpResponseAble<ToPayModel> mHttpResponseAble) {
        // channel is posted unchanged next to group_id, and the reply is read into ToPayModel.
        Map<String, Object> params = new HashMap<>();
        params.put("group_id", group_id);
        params.put("channel", channel);
        requestSubscribe(post("tch/toPay", params), new GJsonConverter<>(new TypeToken<GResultModel<ToPayModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    //获取我的拼团
    public void getMyTch(String user_id, int page, final MHttpResponseAble<MyTchModel> mHttpResponseAble) {
        // The user id is taken from the caller and posted with the page.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("page", page);
        requestSubscribe(post("tch/mytch", params), new GJsonConverter<>(new TypeToken<GResultModel<MyTchModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }
}
