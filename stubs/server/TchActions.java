// Part of the backend stand-in (stubs/server; see BackendServer).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.Store.dbl;
import static server.Store.nextPage;
import static server.Store.num;
import static server.Store.obj;
import static server.Store.page;
import static server.Store.pick;
import static server.Store.same;
import static server.Store.str;

/** TchAPI's actions (module "Tch"): same-city groups, their notices and questions with replies, applying, joining. */
final class TchActions {
    private TchActions() {
    }

    static void register(BackendServer server, Store store) {
        server.on("Tch/tchType", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : store.list("tch_types")) {
                list.add(obj("id", str(t, "id"), "name", str(t, "name"), "select", false));
            }
            return obj("list", list);
        });
        server.on("Tch/findTchByTypeId", r -> {
            JsonObject user = r.userOrNull();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : store.where("tchs", g -> num(g, "status") == 1 && (!r.has("type_id") || same(g, "type_id", r.s("type_id"))))) {
                list.add(item(store, g, user, true));
            }
            return obj("page", nextPage(r.i("page")), "list", page(list, r.i("page")));
        });
        server.on("Tch/mytch", r -> {
            int uid = r.has("user_id") ? r.i("user_id") : r.uid();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : store.where("tchs", g -> num(g, "leader_id") == uid || isMember(store, g, uid))) {
                list.add(item(store, g, null, false));
            }
            return obj("page", nextPage(r.i("page")), "list", page(list, r.i("page")));
        });
        server.on("Tch/applyTch", r -> {
            JsonObject user = r.user();
            store.need("tch_types", r.need("type_id", "请选择类型"), "请选择类型");
            JsonObject group = store.add("tchs", obj("type_id", r.s("type_id"), "name", r.need("name", "请输入名称"), "img", r.s("img"),
                    "leader_id", num(user, "id"), "lx", r.s("lx"), "ly", r.s("ly"), "contact", r.need("contact", "请输入联系方式"),
                    "creditimg", r.s("creditimg"), "memberfee", "0.00", "abstract", "", "status", 0));
            store.add("tch_members", obj("group_id", str(group, "id"), "user_id", num(user, "id")));
            r.msg("申请已提交，等待审核");
            return null;
        });
        server.on("Tch/tchDetail", r -> {
            JsonObject group = store.need("tchs", r.need("group_id", "同城不存在"), "同城不存在");
            JsonObject o = obj("social_name", str(group, "name"), "img", str(group, "img"), "creditimg", str(group, "creditimg"),
                    "create_date", str(group, "create_time"), "membercount", String.valueOf(members(store, group)),
                    "memberfee", str(group, "memberfee"), "abstract", str(group, "abstract"));
            JsonObject user = r.userOrNull();
            o.addProperty("joined", user != null && isMember(store, group, num(user, "id")) ? "1" : "0");
            return o;
        });
        server.on("Tch/commentList", r -> {
            JsonObject group = store.need("tchs", r.need("group_id", "同城不存在"), "同城不存在");
            JsonObject user = r.userOrNull();
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> rows = store.where("tch_comments", c -> same(c, "group_id", str(group, "id")) && num(c, "parent_id") == 0
                    && (!r.has("type") || same(c, "type", r.s("type"))));
            for (int i = rows.size() - 1; i >= 0; i--) {
                list.add(comment(store, rows.get(i)));
            }
            return obj("joined", user != null && isMember(store, group, num(user, "id")) ? "1" : "0",
                    "page", nextPage(r.i("page")), "list", page(list, r.i("page")));
        });
        server.on("Tch/commentDetail", r -> {
            JsonObject group = store.need("tchs", r.need("group_id", "同城不存在"), "同城不存在");
            JsonObject top = store.need("tch_comments", r.need("comment_id", "内容不存在"), "内容不存在");
            top.addProperty("views", num(top, "views") + 1);
            JsonObject user = r.userOrNull();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : store.where("tch_comments", c -> num(c, "parent_id") == num(top, "id"))) {
                list.add(comment(store, c));
            }
            return obj("joined", user != null && isMember(store, group, num(user, "id")) ? "1" : "0", "page", nextPage(r.i("page")),
                    "content", comment(store, top), "list", page(list, r.i("page")));
        });
        server.on("Tch/replyTch", r -> {
            JsonObject user = r.user();
            JsonObject group = store.need("tchs", r.need("group_id", "发布失败"), "发布失败");
            JsonObject top = store.need("tch_comments", r.need("comment_id", "发布失败"), "发布失败");
            if (!isMember(store, group, num(user, "id"))) {
                throw new Req.Fail("加入后才能回复");
            }
            store.add("tch_comments", obj("group_id", str(group, "id"), "user_id", num(user, "id"), "type", str(top, "type"),
                    "title", "", "comment", r.need("comment", "请输入内容"), "img", "", "parent_id", num(top, "id"),
                    "reply_to", r.s("comment_apply_id"), "create_date", Store.now()));
            r.msg("回复成功");
            return null;
        });
        server.on("Tch/publicTch", r -> {
            JsonObject user = r.user();
            JsonObject group = store.need("tchs", r.need("group_id", "发布失败"), "发布失败");
            if (!isMember(store, group, num(user, "id"))) {
                throw new Req.Fail("加入后才能发布");
            }
            if ("1".equals(r.s("type")) && num(group, "leader_id") != num(user, "id")) {
                throw new Req.Fail("只有团长可以发布通知");
            }
            store.add("tch_comments", obj("group_id", str(group, "id"), "user_id", num(user, "id"), "type", r.need("type", "请选择类型"),
                    "title", r.need("title", "请输入标题"), "comment", r.need("comment", "请输入内容"), "img", r.s("img"),
                    "auth", r.s("auth"), "parent_id", 0, "create_date", Store.now()));
            r.msg("发布成功");
            return null;
        });
        server.on("Tch/toPay", r -> {
            JsonObject user = r.user();
            JsonObject group = store.need("tchs", r.need("group_id", "同城不存在"), "同城不存在");
            if (isMember(store, group, num(user, "id"))) {
                throw new Req.Fail("您已加入");
            }
            if (dbl(group, "memberfee") <= 0) {
                store.add("tch_members", obj("group_id", str(group, "id"), "user_id", num(user, "id")));
                r.msg("加入成功");
            }
            return OrderActions.payOrder(store, user, "tch", str(group, "id"), dbl(group, "memberfee"), r.i("channel"));
        });
    }

    static boolean isMember(Store store, JsonObject group, int uid) {
        return num(group, "leader_id") == uid
                || store.first("tch_members", m -> same(m, "group_id", str(group, "id")) && num(m, "user_id") == uid) != null;
    }

    private static int members(Store store, JsonObject group) {
        return store.where("tch_members", m -> same(m, "group_id", str(group, "id"))).size();
    }

    private static JsonObject item(Store store, JsonObject g, JsonObject user, boolean withJoined) {
        JsonObject o = pick(g, "id", "name", "img", "memberfee");
        o.addProperty("membercount", String.valueOf(members(store, g)));
        if (withJoined) {
            o.addProperty("joined", user != null && isMember(store, g, num(user, "id")) ? "1" : "0");
        }
        return o;
    }

    /** TchCommentDetailModel: a notice or question (or a reply), with the last reply. */
    static JsonObject comment(Store store, JsonObject c) {
        JsonObject user = store.byId("users", str(c, "user_id"));
        JsonObject group = store.byId("tchs", str(c, "group_id"));
        List<JsonObject> replies = store.where("tch_comments", x -> num(x, "parent_id") == num(c, "id"));
        JsonObject last = replies.isEmpty() ? null : replies.get(replies.size() - 1);
        JsonObject lastUser = last == null ? null : store.byId("users", str(last, "user_id"));
        JsonObject replyTo = store.byId("tch_comments", str(c, "reply_to"));
        JsonObject o = obj("id", str(c, "id"), "type", str(c, "type"), "user_pic", str(user, "head_pic"), "username", str(user, "nick"),
                "title", str(c, "title"), "comment", str(c, "comment"), "img", str(c, "img"), "create_date", str(c, "create_date"),
                "count_check", String.valueOf(num(c, "views")), "count_comment", String.valueOf(replies.size()),
                "count_like", String.valueOf(num(c, "likes")), "is_reply", (num(c, "parent_id") == 0 ? last != null : replyTo != null) ? "1" : "0",
                "reply_pic", str(lastUser, "head_pic"),
                "reply_name", num(c, "parent_id") == 0 ? str(lastUser, "nick") : replyTo == null ? "" : str(store.byId("users", str(replyTo, "user_id")), "nick"),
                "reply_nick", replyTo == null ? "" : str(store.byId("users", str(replyTo, "user_id")), "nick"),
                "reply_role", lastUser != null && group != null && num(group, "leader_id") == num(lastUser, "id") ? "团长" : "成员",
                "reply_comment", str(last, "comment"), "reply_date", str(last, "create_date"));
        return o;
    }
}
