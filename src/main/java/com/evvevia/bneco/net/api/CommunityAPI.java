/*
 * Client for the community endpoints. Each method puts its arguments in a map under the server's
 * field names and posts it to a "Community/..." path through the inherited post. It then hands the
 * call to requestSubscribe with a GJsonConverter, whose TypeToken names the expected data model,
 * and an MHttpSubscriber that reports to the caller's response object. Every fetch passes false as
 * the subscriber's third argument. Every change uses the two-argument form, except the like call.
 * Some methods first check required values with MParams and send nothing when a hint is shown.
 */
package com.evvevia.bneco.net.api;

import android.content.Context;

import com.evvevia.bneco.net.GJsonConverter;
import com.evvevia.bneco.net.GResultModel;
import com.evvevia.bneco.net.model.BBSDetailModel;
import com.evvevia.bneco.net.model.CommListModel;
import com.evvevia.bneco.net.model.FindDetailModel;
import com.evvevia.bneco.net.model.FindListModel;
import com.evvevia.bneco.net.model.FindTypeModel;
import com.evvevia.bneco.net.model.MyCommentModel;
import com.evvevia.bneco.net.model.MyOrgModel;
import com.evvevia.bneco.net.model.OrgInfoModel;
import com.evvevia.bneco.net.model.OrgListModel;
import com.evvevia.bneco.net.model.OrgMemberApplyForListModel;
import com.evvevia.bneco.net.model.OrgMemberListModel;
import com.evvevia.bneco.net.model.OrgNoticeListModel;
import com.evvevia.bneco.net.model.OrgTypeListModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.net.model.TchCommentListModel;
import com.evvevia.mhttplib.MHttpResponseAble;
import com.evvevia.mhttplib.MHttpSubscriber;
import com.evvevia.mhttplib.MParams;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class CommunityAPI extends GAPI {

    public CommunityAPI(Context context) {
        super(context);
    }

    //获取社区列表 type 1:去过的社区 2:同城社区
    public void getCommList(int type, int page, final MHttpResponseAble<CommListModel> mHttpResponseAble) {
        // type is sent as an int, so type 2 on page 1 posts {type: 2, page: 1}.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("page", page);
        // The trailing braces create an anonymous TypeToken subclass, which is how Gson keeps
        // GResultModel<CommListModel> at runtime. Without it, data would not be parsed as
        // CommListModel.
        requestSubscribe(post("Community/commList", params), new GJsonConverter<>(new TypeToken<GResultModel<CommListModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    //删除去过的社区
    public void delCommHistory(String comm_id, final MHttpResponseAble<StatusModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("comm_id", comm_id);
        // A change, so the two-argument subscriber is used, unlike the list fetch above.
        requestSubscribe(post("Community/delCommHistory", params), new GJsonConverter<>(new TypeToken<GResultModel<StatusModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble));
    }

    //社区详情
    public void commInfo(String comm_id, final MHttpResponseAble<BBSDetailModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("comm_id", comm_id);
        requestSubscribe(post("Community/commInfo", params), new GJsonConverter<>(new TypeToken<GResultModel<BBSDetailModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    //加入社区
    public void joinCommunity(String comm_id, final MHttpResponseAble mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("comm_id", comm_id);
        // Raw GResultModel token: data has no declared type, so Gson parses it into generic maps,
        // lists or primitives. This matches the raw MHttpResponseAble these untyped methods
        // accept.
        requestSubscribe(post("Community/joinComm", params), new GJsonConverter<>(new TypeToken<GResultModel>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble));
    }

    //获取社区下的组织列表(含组织分类)
    public void getOrganizeList(String comm_id, String type, int page, final MHttpResponseAble<OrgListModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("comm_id", comm_id);
        // type is a string here, unlike getCommList's int, so callers pass the category id as
        // text.
        params.put("type", type);
        params.put("page", page);
        requestSubscribe(post("Community/orgList", params), new GJsonConverter<>(new TypeToken<GResultModel<OrgListModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    //获取组织分类
    public void getOrgType(final MHttpResponseAble<OrgTypeListModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        // The endpoint takes no fields, but an empty map is still posted.
        requestSubscribe(post("Community/orgType", params), new GJsonConverter<>(new TypeToken<GResultModel<OrgTypeListModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    //创建组织
    public void buildOrganize(String comm_id, String type_id, String img, String name, String content, String lx, String ly, final MHttpResponseAble mHttpResponseAble) {
        // No required-value check: every field, including lx and ly, is sent as given, unlike the
        // push methods that use MParams.
        Map<String, Object> params = new HashMap<>();
        params.put("comm_id", comm_id);
        params.put("type_id", type_id);
        params.put("img", img);
        params.put("name", name);
        params.put("content", content);
        params.put("lx", lx);
        params.put("ly", ly);
        requestSubscribe(post("Community/buildOrg", params), new GJsonConverter<>(new TypeToken<GResultModel>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble));
    }

    //组织详情(组织信息、帖子、成员)
    public void getOrgInfo(String org_id, final MHttpResponseAble<OrgInfoModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("org_id", org_id);
        requestSubscribe(post("Community/orgInfo", params), new GJsonConverter<>(new TypeToken<GResultModel<OrgInfoModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    //申请加入组织
    public void joinOrg(String org_id, final MHttpResponseAble mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("org_id", org_id);
        requestSubscribe(post("Community/joinOrg", params), new GJsonConverter<>(new TypeToken<GResultModel>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble));
    }

    //组织成员列表
    public void getOrgMember(String org_id, int page, final MHttpResponseAble<OrgMemberListModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("org_id", org_id);
        params.put("page", page);
        requestSubscribe(post("Community/orgMember", params), new GJsonConverter<>(new TypeToken<GResultModel<OrgMemberListModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    //加入组织的申请列表
    public void getOrgMemberApplyFor(String org_id, int page, final MHttpResponseAble<OrgMemberApplyForListModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("org_id", org_id);
        params.put("page", page);
        requestSubscribe(post("Community/orgMemberApply", params), new GJsonConverter<>(new TypeToken<GResultModel<OrgMemberApplyForListModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    //审核加入组织的申请 status 1:同意 2:拒绝
    public void verifyOrgMemberApplyFor(String org_id, String user_id, String status, final MHttpResponseAble mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("org_id", org_id);
        params.put("user_id", user_id);
        // status is a string, "1" or "2" as the comment above says.
        params.put("status", status);
        requestSubscribe(post("Community/verifyOrgMember", params), new GJsonConverter<>(new TypeToken<GResultModel>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble));
    }

    //组织公告列表
    public void getOrgNotice(String org_id, int page, final MHttpResponseAble<OrgNoticeListModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("org_id", org_id);
        params.put("page", page);
        requestSubscribe(post("Community/orgNotice", params), new GJsonConverter<>(new TypeToken<GResultModel<OrgNoticeListModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    //发布组织公告
    public void pushOrgNotice(String org_id, String img, String content, final MHttpResponseAble mHttpResponseAble) {
        // Each put pairs a required value with its hint text. The request below is built only when
        // isShowNullHint returns false.
        MParams params = new MParams(context);
        params.put(org_id, "发布失败");
        params.put(content, "请输入内容");
        if (!params.isShowNullHint()) {
            // A separate map is needed because MParams is keyed by the values themselves, not by
            // field names.
            Map<String, Object> cleanParams = new HashMap<>();
            cleanParams.put("org_id", org_id);
            // img is not among the checked values, so it is sent even when empty or null.
            cleanParams.put("img", img);
            cleanParams.put("content", content);
            requestSubscribe(post("Community/pushOrgNotice", cleanParams), new GJsonConverter<>(new TypeToken<GResultModel>() {
            }), new MHttpSubscriber<>(context, mHttpResponseAble));
        }
    }

    //发布组织帖子
    public void pushOrgHelp(String org_id, String title, String content, String img, final MHttpResponseAble mHttpResponseAble) {
        // title and content are checked as well as org_id; img is sent as given.
        MParams params = new MParams(context);
        params.put(org_id, "发布失败");
        params.put(title, "请输入标题");
        params.put(content, "请输入内容");
        if (!params.isShowNullHint()) {
            Map<String, Object> cleanParams = new HashMap<>();
            cleanParams.put("org_id", org_id);
            cleanParams.put("title", title);
            cleanParams.put("content", content);
            cleanParams.put("img", img);
            requestSubscribe(post("Community/pushOrgHelp", cleanParams), new GJsonConverter<>(new TypeToken<GResultModel>() {
            }), new MHttpSubscriber<>(context, mHttpResponseAble));
        }
    }

    //删除组织帖子或公告
    public void delOrgHelp(String id, final MHttpResponseAble mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        requestSubscribe(post("Community/delOrgHelp", params), new GJsonConverter<>(new TypeToken<GResultModel>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble));
    }

    //组织帖子详情及回复列表
    public void orgHelpDetail(String comment_id, int page, final MHttpResponseAble<TchCommentListModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("comment_id", comment_id);
        params.put("page", page);
        requestSubscribe(post("Community/orgHelpDetail", params), new GJsonConverter<>(new TypeToken<GResultModel<TchCommentListModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    //回复组织帖子
    public void replyOrgHelp(String org_id, String comment_id, String comment_apply_id, String comment, final MHttpResponseAble mHttpResponseAble) {
        // comment_apply_id is not among the checked values, so it is sent as given.
        MParams params = new MParams(context);
        params.put(org_id, "回复失败");
        params.put(comment_id, "回复失败");
        params.put(comment, "请输入内容");
        if (!params.isShowNullHint()) {
            Map<String, Object> cleanParams = new HashMap<>();
            cleanParams.put("org_id", org_id);
            cleanParams.put("comment_id", comment_id);
            cleanParams.put("comment_apply_id", comment_apply_id);
            cleanParams.put("comment", comment);
            requestSubscribe(post("Community/replyOrgHelp", cleanParams), new GJsonConverter<>(new TypeToken<GResultModel>() {
            }), new MHttpSubscriber<>(context, mHttpResponseAble));
        }
    }

    //点赞组织帖子的回复
    public void addOrganizeHelpLike(String id, final MHttpResponseAble<StatusModel> mHttpResponseAble) {
        // A change that still passes false, like the fetches.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        requestSubscribe(post("Community/orgHelpLike", params), new GJsonConverter<>(new TypeToken<GResultModel<StatusModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    //用户加入的组织
    public void getUserOrgList(String user_id, int page, final MHttpResponseAble<MyOrgModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("page", page);
        requestSubscribe(post("Community/userOrgList", params), new GJsonConverter<>(new TypeToken<GResultModel<MyOrgModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    //用户的评论
    public void getMyCommentList(String user_id, int page, final MHttpResponseAble<MyCommentModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("page", page);
        requestSubscribe(post("Community/myCommentList", params), new GJsonConverter<>(new TypeToken<GResultModel<MyCommentModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    //发现列表(附近的动态、活动、闲置)
    public void foundList(String comment_id, String view_user_id, String category, String type, String bx, String by, int page, final MHttpResponseAble<FindListModel> mHttpResponseAble) {
        // Delegates with pageSize 0, which the other overload treats as "send no pagesize".
        foundList(comment_id, view_user_id, category, type, bx, by, page, 0, mHttpResponseAble);
    }

    //发现列表 pageSize:每页条数(地图上一次取多条)
    public void foundList(String comment_id, String view_user_id, String category, String type, String bx, String by, int page, int pageSize, final MHttpResponseAble<FindListModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("comment_id", comment_id);
        params.put("view_user_id", view_user_id);
        params.put("category", category);
        params.put("type", type);
        params.put("bx", bx);
        params.put("by", by);
        params.put("page", page);
        // Example: pageSize 50 adds pagesize=50, while 0 or a negative value leaves the key out.
        // The key is lowercase "pagesize", not "pageSize".
        if (pageSize > 0) {
            params.put("pagesize", pageSize);
        }
        requestSubscribe(post("Community/foundList", params), new GJsonConverter<>(new TypeToken<GResultModel<FindListModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    //我收藏的发现
    public void myFoundCollect(String type, int page, final MHttpResponseAble<FindListModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("page", page);
        requestSubscribe(post("Community/myFoundCollect", params), new GJsonConverter<>(new TypeToken<GResultModel<FindListModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    //发现详情及评论
    public void foundDetail(String comm_id, int page, final MHttpResponseAble<FindDetailModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("comm_id", comm_id);
        params.put("page", page);
        // comm_id names the found item here, and page pages through its comments.
        requestSubscribe(post("Community/foundDetail", params), new GJsonConverter<>(new TypeToken<GResultModel<FindDetailModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    //收藏发现 type 1:收藏 2:取消收藏
    public void collectFind(String comm_id, String type, final MHttpResponseAble mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("comm_id", comm_id);
        // type is a string, "1" to collect and "2" to cancel.
        params.put("type", type);
        requestSubscribe(post("Community/collectFound", params), new GJsonConverter<>(new TypeToken<GResultModel>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble));
    }

    //评论发现
    public void replyFoundNear(String organ_id, String found_id, String comm_id, String replyed_user_id, String content, final MHttpResponseAble mHttpResponseAble) {
        // Only found_id and content are checked; organ_id, comm_id and replyed_user_id are sent as
        // given.
        MParams params = new MParams(context);
        params.put(found_id, "评论失败");
        params.put(content, "请输入内容");
        if (!params.isShowNullHint()) {
            Map<String, Object> cleanParams = new HashMap<>();
            cleanParams.put("organ_id", organ_id);
            cleanParams.put("found_id", found_id);
            cleanParams.put("comm_id", comm_id);
            cleanParams.put("replyed_user_id", replyed_user_id);
            cleanParams.put("content", content);
            requestSubscribe(post("Community/replyFound", cleanParams), new GJsonConverter<>(new TypeToken<GResultModel>() {
            }), new MHttpSubscriber<>(context, mHttpResponseAble));
        }
    }

    //发现的分类
    public void getFoundType(String type, final MHttpResponseAble<FindTypeModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        requestSubscribe(post("Community/foundType", params), new GJsonConverter<>(new TypeToken<GResultModel<FindTypeModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble, false));
    }

    //发布发现(动态、活动、闲置)
    public void publicFoundNear(String type, String s_type, String comm_id, String name, String content, String img, String notice, String auth,
                                String fee_scale, String bx, String by, String member_limit,
                                String start_date, String end_date, String hold_bx, String hold_by, String hold_addr, final MHttpResponseAble mHttpResponseAble) {
        // No required-value check: all seventeen values are put as given, and dates and
        // coordinates are passed as the caller formatted them.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("s_type", s_type);
        params.put("comm_id", comm_id);
        params.put("name", name);
        params.put("content", content);
        params.put("img", img);
        params.put("notice", notice);
        params.put("auth", auth);
        params.put("fee_scale", fee_scale);
        params.put("bx", bx);
        params.put("by", by);
        params.put("member_limit", member_limit);
        params.put("start_date", start_date);
        params.put("end_date", end_date);
        params.put("hold_bx", hold_bx);
        params.put("hold_by", hold_by);
        params.put("hold_addr", hold_addr);
        requestSubscribe(post("Community/publicFound", params), new GJsonConverter<>(new TypeToken<GResultModel>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble));
    }

    //上架/下架我发布的发现 u_or_d 1:下架 2:上架
    public void updatecommunityfound(String comm_id, int u_or_d, final MHttpResponseAble mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("comm_id", comm_id);
        // u_or_d is an int, 1 to take down and 2 to put up.
        params.put("u_or_d", u_or_d);
        requestSubscribe(post("Community/updateFound", params), new GJsonConverter<>(new TypeToken<GResultModel>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble));
    }

    //删除我发布的发现
    public void delcommunityfound(String comm_id, final MHttpResponseAble<StatusModel> mHttpResponseAble) {
        Map<String, Object> params = new HashMap<>();
        params.put("comm_id", comm_id);
        // Returns a StatusModel like delCommHistory and uses the same two-argument subscriber.
        requestSubscribe(post("Community/delFound", params), new GJsonConverter<>(new TypeToken<GResultModel<StatusModel>>() {
        }), new MHttpSubscriber<>(context, mHttpResponseAble));
    }
}
