// Part of the backend stand-in (stubs/server; see BackendServer).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static server.Store.dbl;
import static server.Store.nextPage;
import static server.Store.num;
import static server.Store.obj;
import static server.Store.page;
import static server.Store.pick;
import static server.Store.same;
import static server.Store.str;

/**
 * CommunityAPI's actions (module "Community"): communities (BBS), their organisations with members, notices, posts
 * and replies, and the "found" items (services 1, idle goods 2, activities 3) with comments and collections.
 */
final class CommunityActions {
    private CommunityActions() {
    }

    private static final String[] ROLE_NAMES = {"", "组长", "管理员", "成员"};
    private static final String[] FEE_NAMES = {"", "无偿", "随便给", "另议", "开个价"};

    static void register(BackendServer server, Store store) {
        // ------------------------------------------------------------ communities
        server.on("Community/commList", r -> {
            JsonObject user = r.userOrNull();
            List<JsonObject> rows;
            if (r.i("type") == 1) {
                int uid = r.uid();
                rows = new ArrayList<>();
                List<JsonObject> history = store.where("comm_history", h -> num(h, "user_id") == uid);
                for (int i = history.size() - 1; i >= 0; i--) {
                    JsonObject comm = store.byId("comms", str(history.get(i), "comm_id"));
                    if (comm != null) {
                        rows.add(comm);
                    }
                }
            } else {
                String city = user == null ? "" : str(user, "resident_id");
                rows = store.where("comms", c -> city.isEmpty() || same(c, "city_id", city));
                if (rows.isEmpty()) {
                    rows = store.list("comms");
                }
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : rows) {
                list.add(pick(c, "id", "name", "img"));
            }
            return obj("page", nextPage(r.i("page")), "list", page(list, r.i("page")));
        });
        server.on("Community/delCommHistory", r -> {
            int uid = r.uid();
            store.remove("comm_history", h -> num(h, "user_id") == uid && same(h, "comm_id", r.s("comm_id")));
            r.msg("删除成功");
            return new JsonObject();
        });
        server.on("Community/commInfo", r -> {
            JsonObject comm = store.need("comms", r.need("comm_id", "社区不存在"), "社区不存在");
            String id = str(comm, "id");
            comm.addProperty("views", num(comm, "views") + 1);
            JsonObject user = r.userOrNull();
            if (user != null) {
                store.remove("comm_history", h -> num(h, "user_id") == num(user, "id") && same(h, "comm_id", id));
                store.add("comm_history", obj("user_id", num(user, "id"), "comm_id", id));
            }
            List<JsonObject> orgs = new ArrayList<>();
            for (JsonObject o : store.where("orgs", o -> same(o, "comm_id", id) && num(o, "status") == 1)) {
                orgs.add(org(store, o));
            }
            List<JsonObject> founds = new ArrayList<>();
            for (JsonObject f : store.where("founds", f -> same(f, "comm_id", id) && num(f, "status") == 1)) {
                founds.add(obj("id", str(f, "id"), "img", str(f, "img").split(",")[0]));
            }
            boolean joined = user != null && store.first("comm_members", m -> same(m, "comm_id", id) && num(m, "user_id") == num(user, "id")) != null;
            return obj("joined", joined ? "1" : "0", "comm", obj("name", str(comm, "name"), "img", str(comm, "img"), "level", str(comm, "level"),
                    "view_count", String.valueOf(num(comm, "views"))), "comm_organ", orgs, "comm_found", founds);
        });
        server.on("Community/joinComm", r -> {
            int uid = r.uid();
            JsonObject comm = store.need("comms", r.need("comm_id", "社区不存在"), "社区不存在");
            if (store.first("comm_members", m -> same(m, "comm_id", str(comm, "id")) && num(m, "user_id") == uid) != null) {
                throw new Req.Fail("您已加入该社区");
            }
            store.add("comm_members", obj("comm_id", str(comm, "id"), "user_id", uid));
            r.msg("加入成功");
            return null;
        });

        // ------------------------------------------------------------ organisations
        server.on("Community/orgType", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : store.list("org_types")) {
                list.add(obj("id", str(t, "id"), "name", str(t, "name"), "select", false));
            }
            return obj("list", list);
        });
        server.on("Community/orgList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : store.where("orgs", o -> num(o, "status") == 1 && (!r.has("comm_id") || same(o, "comm_id", r.s("comm_id")))
                    && (!r.has("type") || same(o, "type_id", r.s("type"))))) {
                list.add(org(store, o));
            }
            List<JsonObject> types = new ArrayList<>();
            for (JsonObject t : store.list("org_types")) {
                types.add(pick(t, "id", "name"));
            }
            return obj("page", nextPage(r.i("page")), "list", page(list, r.i("page")), "type", types);
        });
        server.on("Community/buildOrg", r -> {
            JsonObject user = r.user();
            JsonObject comm = store.need("comms", r.need("comm_id", "请选择社区"), "社区不存在");
            store.need("org_types", r.need("type_id", "请选择组织类型"), "请选择组织类型");
            JsonObject org = store.add("orgs", obj("comm_id", str(comm, "id"), "type_id", r.s("type_id"), "name", r.need("name", "请输入组织名称"),
                    "img", r.s("img"), "introduce", r.need("content", "请输入组织简介"), "level", 1, "owner_id", num(user, "id"),
                    "views", 0, "x", r.s("lx"), "y", r.s("ly"), "status", 1));
            store.add("org_members", obj("org_id", str(org, "id"), "user_id", num(user, "id"), "role", 1, "status", 1));
            r.msg("创建成功");
            return null;
        });
        server.on("Community/orgInfo", r -> {
            JsonObject org = store.need("orgs", r.need("org_id", "组织不存在"), "组织不存在");
            String id = str(org, "id");
            org.addProperty("views", num(org, "views") + 1);
            JsonObject user = r.userOrNull();
            List<JsonObject> notices = store.where("org_posts", p -> same(p, "org_id", id) && same(p, "kind", "notice"));
            List<JsonObject> help = new ArrayList<>();
            List<JsonObject> posts = store.where("org_posts", p -> same(p, "org_id", id) && same(p, "kind", "help") && num(p, "parent_id") == 0);
            for (int i = posts.size() - 1; i >= 0; i--) {
                JsonObject post = postItem(store, org, posts.get(i), user);
                help.add(pick(post, "id", "user_pic", "username", "title", "create_date", "count_comment", "is_reply", "reply_pic",
                        "reply_name", "reply_role", "reply_comment", "reply_date"));
            }
            List<JsonObject> members = new ArrayList<>();
            for (JsonObject m : store.where("org_members", m -> same(m, "org_id", id) && num(m, "status") == 1)) {
                members.add(obj("id", str(m, "user_id"), "head_pic", str(store.byId("users", str(m, "user_id")), "head_pic")));
            }
            return obj("joined", user != null && role(store, org, num(user, "id")) > 0 ? "1" : "0",
                    "notice", notices.isEmpty() ? "暂无公告" : str(notices.get(notices.size() - 1), "comment"),
                    "list", obj("name", str(org, "name"), "img", str(org, "img"), "view_count", String.valueOf(num(org, "views")), "level", str(org, "level")),
                    "help", help, "member", members);
        });
        server.on("Community/joinOrg", r -> {
            int uid = r.uid();
            JsonObject org = store.need("orgs", r.need("org_id", "组织不存在"), "组织不存在");
            JsonObject member = store.first("org_members", m -> same(m, "org_id", str(org, "id")) && num(m, "user_id") == uid);
            if (member != null && num(member, "status") == 1) {
                throw new Req.Fail("您已是该组织成员");
            }
            if (member != null && num(member, "status") == 0) {
                throw new Req.Fail("已申请，请等待审核");
            }
            store.remove("org_members", m -> m == member);
            store.add("org_members", obj("org_id", str(org, "id"), "user_id", uid, "role", 3, "status", 0));
            r.msg("申请已提交，请等待审核");
            return null;
        });
        server.on("Community/orgMember", r -> {
            JsonObject org = store.need("orgs", r.need("org_id", "组织不存在"), "组织不存在");
            List<JsonObject> members = store.where("org_members", m -> same(m, "org_id", str(org, "id")) && num(m, "status") == 1);
            List<JsonObject> list = new ArrayList<>();
            int[] counts = new int[4];
            for (JsonObject m : members) {
                JsonObject u = store.byId("users", str(m, "user_id"));
                int role = num(m, "role");
                counts[role]++;
                list.add(obj("user_id", str(m, "user_id"), "head_pic", str(u, "head_pic"), "nick", str(u, "nick"),
                        "role", obj("role", String.valueOf(role), "name", ROLE_NAMES[role]), "joined", String.valueOf(daysSince(str(m, "create_time"))),
                        "last", str(m, "create_time")));
            }
            List<JsonObject> count = new ArrayList<>();
            for (int role = 1; role <= 3; role++) {
                count.add(obj("name", ROLE_NAMES[role], "count", String.valueOf(counts[role]),
                        "percent", members.isEmpty() ? "0%" : (counts[role] * 100 / members.size()) + "%"));
            }
            return obj("page", nextPage(r.i("page")), "list", page(list, r.i("page")), "count", count);
        });
        server.on("Community/orgMemberApply", r -> {
            JsonObject org = managedOrg(store, r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : store.where("org_members", m -> same(m, "org_id", str(org, "id")) && num(m, "status") == 0)) {
                JsonObject u = store.byId("users", str(m, "user_id"));
                list.add(obj("user_id", str(m, "user_id"), "head_pic", str(u, "head_pic"), "nick", str(u, "nick"), "create_date", str(m, "create_time")));
            }
            return obj("page", nextPage(r.i("page")), "list", page(list, r.i("page")), "count", String.valueOf(list.size()));
        });
        server.on("Community/verifyOrgMember", r -> {
            JsonObject org = managedOrg(store, r);
            JsonObject member = store.first("org_members", m -> same(m, "org_id", str(org, "id")) && same(m, "user_id", r.s("user_id")) && num(m, "status") == 0);
            if (member == null) {
                throw new Req.Fail("申请不存在");
            }
            boolean agree = r.i("status") == 1;
            member.addProperty("status", agree ? 1 : 2);
            r.msg(agree ? "已同意" : "已拒绝");
            return null;
        });
        server.on("Community/orgNotice", r -> {
            JsonObject org = store.need("orgs", r.need("org_id", "组织不存在"), "组织不存在");
            JsonObject user = r.userOrNull();
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> rows = store.where("org_posts", p -> same(p, "org_id", str(org, "id")) && same(p, "kind", "notice"));
            for (int i = rows.size() - 1; i >= 0; i--) {
                list.add(pick(rows.get(i), "id", "comment", "create_date"));
            }
            int role = user == null ? 0 : role(store, org, num(user, "id"));
            return obj("page", nextPage(r.i("page")), "list", page(list, r.i("page")), "can_public", role == 1 || role == 2 ? "1" : "0");
        });
        server.on("Community/pushOrgNotice", r -> {
            JsonObject user = r.user();
            JsonObject org = store.need("orgs", r.need("org_id", "发布失败"), "发布失败");
            int role = role(store, org, num(user, "id"));
            if (role != 1 && role != 2) {
                throw new Req.Fail("只有组长和管理员可以发布公告");
            }
            store.add("org_posts", obj("org_id", str(org, "id"), "user_id", num(user, "id"), "kind", "notice", "title", "",
                    "comment", r.need("content", "请输入内容"), "img", r.s("img"), "parent_id", 0, "create_date", Store.now()));
            r.msg("发布成功");
            return null;
        });
        server.on("Community/pushOrgHelp", r -> {
            JsonObject user = r.user();
            JsonObject org = store.need("orgs", r.need("org_id", "发布失败"), "发布失败");
            if (role(store, org, num(user, "id")) == 0) {
                throw new Req.Fail("加入组织后才能发帖");
            }
            store.add("org_posts", obj("org_id", str(org, "id"), "user_id", num(user, "id"), "kind", "help", "title", r.need("title", "请输入标题"),
                    "comment", r.need("content", "请输入内容"), "img", r.s("img"), "parent_id", 0, "create_date", Store.now()));
            r.msg("发布成功");
            return null;
        });
        server.on("Community/delOrgHelp", r -> {
            JsonObject user = r.user();
            JsonObject post = store.need("org_posts", r.need("id", "内容不存在"), "内容不存在");
            JsonObject org = store.byId("orgs", str(post, "org_id"));
            int role = role(store, org, num(user, "id"));
            if (num(post, "user_id") != num(user, "id") && role != 1 && role != 2) {
                throw new Req.Fail("没有权限删除");
            }
            store.remove("org_posts", p -> p == post || num(p, "parent_id") == num(post, "id"));
            r.msg("删除成功");
            return null;
        });
        server.on("Community/orgHelpDetail", r -> {
            JsonObject post = store.need("org_posts", r.need("comment_id", "帖子不存在"), "帖子不存在");
            JsonObject org = store.byId("orgs", str(post, "org_id"));
            post.addProperty("views", num(post, "views") + 1);
            JsonObject user = r.userOrNull();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject reply : store.where("org_posts", p -> num(p, "parent_id") == num(post, "id"))) {
                list.add(postItem(store, org, reply, user));
            }
            return obj("joined", user != null && role(store, org, num(user, "id")) > 0 ? "1" : "0", "page", nextPage(r.i("page")),
                    "content", postItem(store, org, post, user), "list", page(list, r.i("page")));
        });
        server.on("Community/replyOrgHelp", r -> {
            JsonObject user = r.user();
            JsonObject post = store.need("org_posts", r.need("comment_id", "回复失败"), "回复失败");
            JsonObject org = store.byId("orgs", str(post, "org_id"));
            if (role(store, org, num(user, "id")) == 0) {
                throw new Req.Fail("加入组织后才能回复");
            }
            JsonObject top = num(post, "parent_id") == 0 ? post : store.byId("org_posts", str(post, "parent_id"));
            store.add("org_posts", obj("org_id", str(org, "id"), "user_id", num(user, "id"), "kind", "help", "title", "",
                    "comment", r.need("comment", "请输入内容"), "img", "", "parent_id", num(top, "id"),
                    "reply_to", r.s("comment_apply_id"), "create_date", Store.now()));
            r.msg("回复成功");
            return null;
        });
        server.on("Community/orgHelpLike", r -> {
            int uid = r.uid();
            JsonObject post = store.need("org_posts", r.need("id", "内容不存在"), "内容不存在");
            if (liked(store, uid, post)) {
                throw new Req.Fail("您已点过赞");
            }
            store.add("likes", obj("user_id", uid, "post_id", str(post, "id")));
            r.msg("点赞成功");
            return new JsonObject();
        });
        server.on("Community/userOrgList", r -> {
            int uid = r.has("user_id") ? r.i("user_id") : r.uid();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : store.where("org_members", m -> num(m, "user_id") == uid && num(m, "status") == 1)) {
                JsonObject org = store.byId("orgs", str(m, "org_id"));
                if (org != null) {
                    JsonObject item = org(store, org);
                    list.add(obj("organize_id", str(org, "id"), "img", str(org, "img"), "name", str(org, "name"),
                            "role", obj("role", ROLE_NAMES[num(m, "role")]), "view_count", String.valueOf(num(org, "views")),
                            "user_count", str(item, "user_count"), "introduce", str(org, "introduce")));
                }
            }
            return obj("page", nextPage(r.i("page")), "list", page(list, r.i("page")));
        });
        server.on("Community/myCommentList", r -> {
            int uid = r.has("user_id") ? r.i("user_id") : r.uid();
            JsonObject me = store.byId("users", uid);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : store.where("org_posts", p -> num(p, "user_id") == uid && num(p, "parent_id") > 0)) {
                boolean replied = store.first("org_posts", x -> same(x, "reply_to", str(p, "id"))) != null;
                list.add(obj("id", str(p, "parent_id"), "img", str(me, "head_pic"), "username", str(me, "nick"), "comment", str(p, "comment"),
                        "is_reply", replied ? "1" : "0", "create_date", str(p, "create_date")));
            }
            for (JsonObject c : store.where("found_comments", c -> num(c, "user_id") == uid)) {
                boolean replied = store.first("found_comments", x -> same(x, "found_id", str(c, "found_id")) && num(x, "reply_user_id") == uid) != null;
                list.add(obj("id", str(c, "found_id"), "img", str(me, "head_pic"), "username", str(me, "nick"), "comment", str(c, "content"),
                        "is_reply", replied ? "1" : "0", "create_date", str(c, "create_date")));
            }
            list.sort((a, b) -> str(b, "create_date").compareTo(str(a, "create_date")));
            return obj("page", nextPage(r.i("page")), "list", page(list, r.i("page")));
        });

        // ------------------------------------------------------------ founds
        server.on("Community/foundType", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : store.where("found_types", t -> !r.has("type") || same(t, "type", r.s("type")))) {
                list.add(obj("id", num(t, "id"), "name", str(t, "name"), "select", false));
            }
            return obj("list", list);
        });
        server.on("Community/foundList", r -> {
            JsonObject user = r.userOrNull();
            boolean mine = r.has("view_user_id") && user != null && same(user, "id", r.s("view_user_id"));
            List<JsonObject> rows = store.where("founds", f -> (num(f, "status") == 1 || mine)
                    && (!r.has("comment_id") || same(f, "comm_id", r.s("comment_id")))
                    && (!r.has("view_user_id") || same(f, "user_id", r.s("view_user_id")))
                    && (!r.has("type") || same(f, "type", r.s("type")))
                    && (!r.has("category") || "0".equals(r.s("category")) || same(f, "s_type", r.s("category"))));
            List<JsonObject> list = new ArrayList<>();
            for (int i = rows.size() - 1; i >= 0; i--) {
                list.add(found(store, rows.get(i), r.d("bx"), r.d("by")));
            }
            List<JsonObject> types = new ArrayList<>();
            types.add(obj("id", "0", "name", "全部", "select", false));
            for (JsonObject t : store.where("found_types", t -> !r.has("type") || same(t, "type", r.s("type")))) {
                types.add(obj("id", str(t, "id"), "name", str(t, "name"), "select", false));
            }
            int size = r.i("pagesize") > 0 ? r.i("pagesize") : Store.PAGE_SIZE;
            int p = Math.max(r.i("page"), 1);
            List<JsonObject> slice = list.subList(Math.min((p - 1) * size, list.size()), Math.min(p * size, list.size()));
            return obj("page", nextPage(r.i("page")), "type", types, "list", slice);
        });
        server.on("Community/myFoundCollect", r -> {
            int uid = r.uid();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : store.where("collections", c -> num(c, "user_id") == uid && num(c, "type") == 3)) {
                JsonObject f = store.byId("founds", str(c, "type_id"));
                if (f != null && (!r.has("type") || same(f, "type", r.s("type")))) {
                    list.add(found(store, f, 0, 0));
                }
            }
            return obj("page", nextPage(r.i("page")), "type", new ArrayList<>(), "list", page(list, r.i("page")));
        });
        server.on("Community/foundDetail", r -> {
            JsonObject f = store.need("founds", r.need("comm_id", "内容不存在"), "内容不存在");
            f.addProperty("views", num(f, "views") + 1);
            JsonObject author = store.byId("users", str(f, "user_id"));
            JsonObject user = r.userOrNull();
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject c : store.where("found_comments", c -> same(c, "found_id", str(f, "id")))) {
                JsonObject u = store.byId("users", str(c, "user_id"));
                JsonObject to = store.byId("users", str(c, "reply_user_id"));
                comments.add(obj("id", str(c, "id"), "type", str(f, "type"), "user_pic", str(u, "head_pic"), "username", str(u, "nick"),
                        "title", "", "comment", str(c, "content"), "img", "", "create_date", str(c, "create_date"), "count_check", "0",
                        "count_comment", "0", "count_like", "0", "is_reply", to == null ? "0" : "1", "reply_pic", str(to, "head_pic"),
                        "reply_name", str(to, "nick"), "reply_nick", str(to, "nick"), "reply_role", "", "reply_comment", "", "reply_date", ""));
            }
            long days = 1;
            try {
                java.util.Date since = new java.text.SimpleDateFormat("yyyy-MM-dd").parse(str(author, "create_time"));
                days = Math.max(1, (System.currentTimeMillis() - since.getTime()) / 86400000L);
            } catch (java.text.ParseException ignored) {
                // a user without a join date counts as joined today
            }
            int idle = store.where("founds", x -> same(x, "user_id", str(author, "id")) && num(x, "type") == 2).size();
            String[] authNames = {"", "公开", "同城可见"};
            JsonObject content = obj("comm_id", str(f, "id"), "type", str(f, "type"), "title", str(f, "title"), "comment", str(f, "comment"),
                    "img", str(f, "img"), "user_pic", str(author, "head_pic"), "username", str(author, "nick"), "hx_name", str(author, "hx_name"),
                    "auth_name", authNames[Math.max(0, Math.min(2, num(f, "auth")))], "fee_scale_name", FEE_NAMES[Math.max(0, Math.min(4, num(f, "fee_scale")))],
                    "notice", str(f, "notice"), "start_date", str(f, "start_date"), "end_date", str(f, "end_date"), "addr_hold", str(f, "addr_hold"),
                    "member_limit", str(f, "member_limit"));
            return obj("page", nextPage(r.i("page")), "list", page(comments, r.i("page")),
                    "collected", Views.collected(store, user, 3, str(f, "id")) ? "1" : "0", "join", String.valueOf(days),
                    "count", String.valueOf(idle), "content", content);
        });
        server.on("Community/collectFound", r -> {
            int uid = r.uid();
            JsonObject f = store.need("founds", r.need("comm_id", "内容不存在"), "内容不存在");
            store.remove("collections", c -> num(c, "user_id") == uid && num(c, "type") == 3 && same(c, "type_id", str(f, "id")));
            if (r.i("type") == 1) {
                store.add("collections", obj("user_id", uid, "type", 3, "type_id", str(f, "id")));
                r.msg("收藏成功");
            } else {
                r.msg("已取消收藏");
            }
            return null;
        });
        server.on("Community/replyFound", r -> {
            int uid = r.uid();
            JsonObject f = store.need("founds", r.need("found_id", "评论失败"), "评论失败");
            JsonObject to = store.byId("found_comments", r.s("replyed_user_id"));
            int replyUser = to != null ? num(to, "user_id") : r.i("replyed_user_id");
            store.add("found_comments", obj("found_id", str(f, "id"), "user_id", uid, "reply_user_id", replyUser,
                    "content", r.need("content", "请输入内容"), "create_date", Store.now()));
            r.msg("评论成功");
            return null;
        });
        server.on("Community/publicFound", r -> {
            JsonObject user = r.user();
            String type = r.need("type", "请选择发布类型");
            if (!Arrays.asList("1", "2", "3").contains(type)) {
                throw new Req.Fail("请选择发布类型");
            }
            if (r.has("s_type")) {
                store.need("found_types", r.s("s_type"), "请选择分类");
            }
            if ("3".equals(type) && (!r.has("start_date") || !r.has("end_date"))) {
                throw new Req.Fail("请选择活动时间");
            }
            store.add("founds", obj("comm_id", r.s("comm_id"), "user_id", num(user, "id"), "type", type, "s_type", r.s("s_type"),
                    "title", r.need("name", "请输入标题"), "comment", r.need("content", "请输入内容"), "img", r.s("img"),
                    "notice", r.s("notice"), "auth", r.i("auth"), "fee_scale", r.i("fee_scale"), "x", r.s("bx"), "y", r.s("by"),
                    "member_limit", r.s("member_limit"), "start_date", date(r.s("start_date")), "end_date", date(r.s("end_date")),
                    "hold_x", r.s("hold_bx"), "hold_y", r.s("hold_by"), "addr_hold", r.s("hold_addr"), "status", 1, "views", 0,
                    "create_date", Store.now()));
            r.msg("发布成功");
            return null;
        });
        server.on("Community/updateFound", r -> {
            JsonObject f = ownFound(store, r);
            f.addProperty("status", r.i("u_or_d") == 1 ? 0 : 1);
            r.msg(r.i("u_or_d") == 1 ? "已下架" : "已上架");
            return null;
        });
        server.on("Community/delFound", r -> {
            JsonObject f = ownFound(store, r);
            store.list("founds").remove(f);
            store.remove("found_comments", c -> same(c, "found_id", str(f, "id")));
            r.msg("删除成功");
            return new JsonObject();
        });
    }

    /** OrgDetailModel */
    private static JsonObject org(Store store, JsonObject o) {
        int members = store.where("org_members", m -> same(m, "org_id", str(o, "id")) && num(m, "status") == 1).size();
        JsonObject item = pick(o, "id", "name", "img", "introduce", "level");
        item.addProperty("user_count", String.valueOf(members));
        return item;
    }

    /** Whole days since the "yyyy-MM-dd ..." date, at least 1. */
    private static long daysSince(String date) {
        try {
            return Math.max(1, (System.currentTimeMillis() - new java.text.SimpleDateFormat("yyyy-MM-dd").parse(date).getTime()) / 86400000L);
        } catch (java.text.ParseException e) {
            return 1;
        }
    }

    /** 0 not a member, 1 owner, 2 admin, 3 member. */
    static int role(Store store, JsonObject org, int uid) {
        JsonObject m = org == null ? null : store.first("org_members", x -> same(x, "org_id", str(org, "id")) && num(x, "user_id") == uid && num(x, "status") == 1);
        return m == null ? 0 : num(m, "role");
    }

    private static JsonObject managedOrg(Store store, Req r) {
        JsonObject org = store.need("orgs", r.need("org_id", "组织不存在"), "组织不存在");
        int role = role(store, org, r.uid());
        if (role != 1 && role != 2) {
            throw new Req.Fail("只有组长和管理员可以审核");
        }
        return org;
    }

    /** Whether the user has liked the organisation post. */
    private static boolean liked(Store store, int uid, JsonObject post) {
        return store.first("likes", l -> num(l, "user_id") == uid && same(l, "post_id", str(post, "id"))) != null;
    }

    /** An organisation post or reply as TchCommentDetailModel (OrgInfoModel.HelpBean takes its fields too); count_like is "1" once the viewer liked it. */
    private static JsonObject postItem(Store store, JsonObject org, JsonObject p, JsonObject viewer) {
        JsonObject user = store.byId("users", str(p, "user_id"));
        List<JsonObject> replies = store.where("org_posts", x -> num(x, "parent_id") == num(p, "id"));
        JsonObject last = replies.isEmpty() ? null : replies.get(replies.size() - 1);
        JsonObject lastUser = last == null ? null : store.byId("users", str(last, "user_id"));
        JsonObject replyTo = store.byId("org_posts", str(p, "reply_to"));
        int lastRole = lastUser == null ? 0 : role(store, org, num(lastUser, "id"));
        return obj("id", str(p, "id"), "type", str(p, "kind"), "user_pic", str(user, "head_pic"), "username", str(user, "nick"),
                "title", str(p, "title"), "comment", str(p, "comment"), "img", str(p, "img"), "create_date", str(p, "create_date"),
                "count_check", String.valueOf(num(p, "views")), "count_comment", String.valueOf(replies.size()),
                "count_like", viewer != null && liked(store, num(viewer, "id"), p) ? "1" : "0",
                "is_reply", (num(p, "parent_id") == 0 ? last != null : replyTo != null) ? "1" : "0", "reply_pic", str(lastUser, "head_pic"),
                "reply_name", str(lastUser, "nick"), "reply_nick", replyTo == null ? "" : str(store.byId("users", str(replyTo, "user_id")), "nick"),
                "reply_role", ROLE_NAMES[lastRole], "reply_comment", str(last, "comment"), "reply_date", str(last, "create_date"));
    }

    /** FindListModel.ListBean; the app names a found by its comm_id (foundDetail, collectFound, updateFound, delFound). */
    private static JsonObject found(Store store, JsonObject f, double x, double y) {
        JsonObject user = store.byId("users", str(f, "user_id"));
        String distance = "";
        if (x != 0 && y != 0 && dbl(f, "x") != 0) {
            double dx = (dbl(f, "x") - x) * 111000;
            double dy = (dbl(f, "y") - y) * 111000 * Math.cos(Math.toRadians(x));
            distance = String.valueOf((int) Math.sqrt(dx * dx + dy * dy));
        }
        return obj("id", str(f, "id"), "comm_id", str(f, "id"), "type", str(f, "type"), "title", str(f, "title"),
                "comment", str(f, "comment"), "img", str(f, "img"), "user_pic", str(user, "head_pic"), "username", str(user, "nick"),
                "fee_scale_name", FEE_NAMES[Math.max(0, Math.min(4, num(f, "fee_scale")))],
                "coll_count", String.valueOf(store.where("collections", c -> num(c, "type") == 3 && same(c, "type_id", str(f, "id"))).size()),
                "count_check", String.valueOf(num(f, "views")),
                "count_comment", String.valueOf(store.where("found_comments", c -> same(c, "found_id", str(f, "id"))).size()),
                "distant", distance, "start_date", str(f, "start_date"), "addr_hold", str(f, "addr_hold"), "x", str(f, "x"), "y", str(f, "y"));
    }

    private static JsonObject ownFound(Store store, Req r) {
        JsonObject f = store.need("founds", r.need("comm_id", "内容不存在"), "内容不存在");
        if (num(f, "user_id") != r.uid()) {
            throw new Req.Fail("只能操作自己发布的内容");
        }
        return f;
    }

    /** A date the app sends as a stamp (seconds or millis) or as text, as "yyyy-MM-dd HH:mm". */
    private static String date(String value) {
        if (value.matches("\\d{9,13}")) {
            long stamp = Long.parseLong(value);
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(value.length() > 10 ? stamp : stamp * 1000));
        }
        return value;
    }
}
