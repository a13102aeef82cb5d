// Part of the backend stand-in (stubs/server; see BackendServer).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.Store.arr;
import static server.Store.matches;
import static server.Store.money;
import static server.Store.nextPage;
import static server.Store.num;
import static server.Store.dbl;
import static server.Store.obj;
import static server.Store.page;
import static server.Store.pick;
import static server.Store.same;
import static server.Store.str;

/** UserAPI's actions (module "User", and "Index/testApi"): accounts, codes, profile, friends, notices, promotion. */
final class UserActions {
    private UserActions() {
    }

    static void register(BackendServer server, Store store) {
        server.on("Index/testApi", r -> new JsonObject());

        // ------------------------------------------------------------ codes, register, login
        server.on("User/getcode", r -> {
            String phone = r.need("phone", "请输入手机号码");
            if (r.i("type") == 1 && byPhone(store, phone) != null) {
                throw new Req.Fail("该手机号已注册");
            }
            r.msg("验证码已发送");
            return obj("code", Integer.parseInt(store.newCode(phone)));
        });
        server.on("User/register", r -> {
            String phone = r.need("phone", "请输入手机号码");
            if (byPhone(store, phone) != null) {
                throw new Req.Fail("该手机号已注册");
            }
            store.checkCode(phone, r.s("confirm"));
            JsonObject user = newUser(store, phone, r.need("pwd", "请输入密码"));
            JsonObject inviter = r.has("code") ? store.first("users", u -> same(u, "code", r.s("code"))) : null;
            if (r.has("code") && inviter == null) {
                throw new Req.Fail("邀请码不存在");
            }
            user.addProperty("up_id", inviter == null ? 0 : num(inviter, "id"));
            store.add("users", user);
            store.login(user);
            r.msg("注册成功");
            return Views.user(store, user, user);
        });
        server.on("User/bandPhone", r -> {
            String openid = r.need("openid", "微信授权失败");
            JsonObject user;
            if (r.has("phone")) {
                String phone = r.s("phone");
                store.checkCode(phone, r.s("confirm"));
                user = byPhone(store, phone);
                if (user == null) {
                    user = store.add("users", newUser(store, phone, r.need("pwd", "请输入密码")));
                }
                if (r.has("name")) {
                    user.addProperty("nick", r.s("name"));
                }
                if (r.has("head_pic")) {
                    user.addProperty("head_pic", r.s("head_pic"));
                }
            } else {
                user = r.user();
            }
            user.addProperty("openid", openid);
            store.login(user);
            r.msg("绑定成功");
            return Views.user(store, user, user);
        });
        server.on("User/login", r -> {
            JsonObject user = byPhone(store, r.need("phone", "请输入手机号码"));
            if (user == null) {
                throw new Req.Fail("该手机号未注册");
            }
            if (!same(user, "pwd", r.s("pwd"))) {
                throw new Req.Fail("密码错误");
            }
            store.login(user);
            r.msg("登录成功");
            return Views.user(store, user, user);
        });
        server.on("User/phoneLogin", r -> {
            String phone = r.need("phone", "请输入手机号码");
            JsonObject user = byPhone(store, phone);
            if (user == null) {
                throw new Req.Fail("该手机号未注册");
            }
            store.checkCode(phone, r.s("code"));
            store.login(user);
            r.msg("登录成功");
            return Views.user(store, user, user);
        });
        server.on("User/wxRegist", r -> {
            String openid = r.need("openid", "微信授权失败");
            JsonObject user = store.first("users", u -> same(u, "openid", openid));
            if (user == null) {
                // not bound yet: no phone, so the app goes on to bind one (User/bandPhone)
                r.msg("请绑定手机号");
                return obj("phone", "");
            }
            store.login(user);
            r.msg("登录成功");
            return Views.user(store, user, user);
        });
        server.on("User/userQr", r -> {
            store.need("users", r.need("user_id", "二维码无效"), "二维码无效");
            r.user().addProperty("qr_login", r.s("user_id"));
            r.msg("扫码登录成功");
            return new JsonObject();
        });
        server.on("User/pwdvercode", r -> {
            String phone = r.need("phone", "请输入手机号码");
            store.checkCode(phone, r.s("code"));
            String rand = Integer.toHexString(phone.hashCode() ^ (int) System.nanoTime());
            store.list("rands").add(obj("phone", phone, "rand", rand));
            return obj("rand", rand);
        });
        server.on("User/savepwd", r -> {
            String phone = r.need("phone", "请输入手机号码");
            if (store.remove("rands", x -> same(x, "phone", phone) && same(x, "rand", r.s("rand"))) == 0) {
                throw new Req.Fail("请先验证手机号");
            }
            JsonObject user = byPhone(store, phone);
            if (user == null) {
                throw new Req.Fail("该手机号未注册");
            }
            user.addProperty("pwd", r.need("pwd", "请输入密码"));
            r.msg("密码设置成功");
            return new JsonObject();
        });

        // ------------------------------------------------------------ profile
        server.on("User/information", r -> {
            List<JsonObject> questions = new ArrayList<>();
            for (JsonObject q : store.list("info_questions")) {
                JsonObject question = pick(q, "name", "value", "status");
                List<JsonObject> options = new ArrayList<>();
                for (com.google.gson.JsonElement option : q.getAsJsonArray("list")) {
                    JsonObject item = pick(option.getAsJsonObject(), "id", "name");
                    item.addProperty("select", false);
                    options.add(item);
                }
                if ("job".equals(str(q, "value"))) {
                    for (JsonObject job : store.list("jobs")) {
                        options.add(obj("id", str(job, "id"), "name", str(job, "name"), "select", false));
                    }
                }
                question.add("list", arr(options));
                questions.add(question);
            }
            return obj("list", questions);
        });
        server.on("User/saveInformation", r -> {
            JsonObject user = r.user();
            user.addProperty("sex", Integer.parseInt(firstId(r.need("sex", "请选择性别"))));
            user.addProperty("age_id", firstId(r.need("age", "请选择年龄")));
            user.addProperty("job_id", r.need("job", "请选择职业"));
            r.msg("保存成功");
            return new JsonObject();
        });
        server.on("User/getUserInfo", r -> {
            JsonObject me = r.user();
            JsonObject user = r.has("user_id") ? store.need("users", r.s("user_id"), "用户不存在") : me;
            return Views.user(store, user, me);
        });
        server.on("User/getUserOther", r -> Views.user(store, store.need("users", r.need("user_id", "用户不存在"), "用户不存在"), r.userOrNull()));
        server.on("User/searchUserInfo", r -> {
            String key = r.need("other_user_id", "请输入搜索内容");
            JsonObject user = store.first("users", u -> same(u, "id", key) || same(u, "phone", key));
            if (user == null) {
                throw new Req.Fail("用户不存在");
            }
            return Views.user(store, user, r.userOrNull());
        });
        server.on("User/uploadImage", r -> {
            String url = r.need("pic", "请选择图片");
            if (r.i("type") == 1 && r.userOrNull() != null) {
                r.user().addProperty("head_pic", url);
            }
            r.msg("上传成功");
            return obj("url", url);
        });
        setter(server, "User/setNick", "nick", "nick", "请输入用户昵称！");
        setter(server, "User/setBird", "date", "birthday", "请选择日期！");
        setter(server, "User/setSign", "name", "sign_name", "请填写个性签名！");
        server.on("User/setSex", r -> {
            r.user().addProperty("sex", r.i("sex") == 1 ? 1 : 2);
            r.msg("修改成功");
            return new JsonObject();
        });
        server.on("User/setPhone", r -> {
            String phone = r.need("new_phone", "请输入手机号码！");
            JsonObject user = r.user();
            JsonObject other = byPhone(store, phone);
            if (other != null && other != user) {
                throw new Req.Fail("该手机号已被使用");
            }
            store.checkCode(phone, r.s("sms_code"));
            user.addProperty("phone", phone);
            r.msg("修改成功");
            return new JsonObject();
        });
        server.on("User/setPwd", r -> {
            JsonObject user = r.user();
            if (!same(user, "pwd", r.s("old_pwd"))) {
                throw new Req.Fail("原始密码错误");
            }
            user.addProperty("pwd", r.need("new_pwd", "请输入新密码！"));
            r.msg("修改成功");
            return new JsonObject();
        });
        server.on("User/region", r -> {
            int type = r.i("type");
            String pid = type == 1 ? "0" : r.s("id");
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject region : store.list("regions")) {
                boolean inLevel = num(region, "level") == Math.max(type, 1);
                boolean underParent = pid.isEmpty() || "0".equals(pid) && type != 1 || same(region, "pid", pid);
                if (inLevel && underParent && matches(region, r.s("keywords"), "name")) {
                    list.add(obj("id", num(region, "id"), "pid", str(region, "pid"), "name", str(region, "name"), "m", str(region, "m"), "select", false));
                }
                if (num(region, "hot") == 1) {
                    hot.add(obj("id", num(region, "id"), "pid", str(region, "pid"), "name", str(region, "name")));
                }
            }
            list.sort(Comparator.comparing(o -> str(o, "m")));
            return obj("list", list, "hotList", hot);
        });
        server.on("User/saveRegion", r -> {
            store.need("regions", r.need("area_id", "请选择地区"), "地区不存在");
            r.user().addProperty("hometown_id", r.i("area_id"));
            r.msg("修改成功");
            return obj("data", Views.regionPath(store, r.s("area_id")));
        });
        server.on("User/saveResident", r -> {
            JsonObject region = store.need("regions", r.need("area_id", "请选择地区"), "地区不存在");
            r.user().addProperty("resident_id", r.i("area_id"));
            r.msg("修改成功");
            return obj("data", str(region, "name"));
        });
        choices(server, store, "User/jobList", "User/saveJob", "jobs", "job_id", "请选择职业！");
        choices(server, store, "User/industryList", "User/saveIndustry", "industries", "industry_id", "请选择行业！");
        choices(server, store, "User/emotionList", "User/saveEmotion", "emotions", "emotion_id", "请选择情感状态！");
        server.on("User/interestedList", r -> {
            JsonObject user = r.userOrNull();
            JsonObject set = user != null && user.has("interests") ? user.getAsJsonObject("interests") : new JsonObject();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject interest : store.list("interests")) {
                JsonObject item = pick(interest, "id", "name", "img");
                item.addProperty("set_name", set.has(str(interest, "id")) ? set.get(str(interest, "id")).getAsString() : "");
                list.add(item);
            }
            return obj("list", list);
        });
        server.on("User/saveInterested", r -> {
            store.need("interests", r.s("id"), "请选择兴趣");
            JsonObject user = r.user();
            if (!user.has("interests")) {
                user.add("interests", new JsonObject());
            }
            user.getAsJsonObject("interests").addProperty(r.s("id"), r.need("name", "请输入！"));
            r.msg("保存成功");
            return new JsonObject();
        });
        server.on("User/getUserLabelList", r -> {
            JsonObject user = r.user();
            List<String> chosen = java.util.Arrays.asList(str(user, "label_ids").split(","));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject label : store.where("labels", l -> num(l, "user_id") == 0 || num(l, "user_id") == num(user, "id"))) {
                list.add(obj("id", num(label, "id"), "name", str(label, "name"), "is_chioce", chosen.contains(str(label, "id")) ? 1 : 0));
            }
            return obj("list", list);
        });
        server.on("User/addUserLabel", r -> {
            JsonObject user = r.user();
            String name = r.need("name", "请输入标签名！");
            if (store.first("labels", l -> same(l, "name", name) && (num(l, "user_id") == 0 || num(l, "user_id") == num(user, "id"))) != null) {
                throw new Req.Fail("标签已存在");
            }
            store.add("labels", obj("name", name, "user_id", num(user, "id")));
            r.msg("添加成功");
            return new JsonObject();
        });
        server.on("User/saveLabelChioce", r -> {
            String ids = r.need("id", "请选择标签！").replaceAll(",+$", "");
            for (String id : ids.split(",")) {
                store.need("labels", id, "标签不存在");
            }
            r.user().addProperty("label_ids", ids);
            r.msg("保存成功");
            return new JsonObject();
        });

        // ------------------------------------------------------------ promotion, tribe, invite
        server.on("User/myRecommend", r -> {
            JsonObject me = r.user();
            int id = num(me, "id");
            List<JsonObject> first = store.where("users", u -> num(u, "up_id") == id);
            List<JsonObject> second = new ArrayList<>();
            for (JsonObject f : first) {
                second.addAll(store.where("users", u -> num(u, "up_id") == num(f, "id")));
            }
            String week = Views.weekStart();
            double firstCost = 0, secondCost = 0, firstWeek = 0, secondWeek = 0;
            for (JsonObject f : first) {
                firstCost += Views.paidSum(store, num(f, "id"), false);
                firstWeek += Views.paidSum(store, num(f, "id"), true);
            }
            for (JsonObject s : second) {
                secondCost += Views.paidSum(store, num(s, "id"), false);
                secondWeek += Views.paidSum(store, num(s, "id"), true);
            }
            JsonObject up = store.byId("users", str(me, "up_id"));
            int level = num(me, "level");
            JsonObject next = store.byId("levels", level + 1);
            JsonObject header = obj("recommend_user", up == null ? "" : str(up, "nick"), "is_recommend", up == null ? "0" : "1",
                    "next_level_name", Views.levelName(store, level + 1), "need_cost_money", str(next, "cost"),
                    "now_cost_money", money(Views.paidSum(store, id, false)));
            JsonObject map = obj("user_week_cost", money(Views.paidSum(store, id, true)),
                    "first_count", String.valueOf(first.size()), "second_count", String.valueOf(second.size()),
                    "all_count", String.valueOf(first.size() + second.size()),
                    "first_count_week", String.valueOf(countSince(first, week)), "second_count_week", String.valueOf(countSince(second, week)),
                    "last_week_first", "0", "last_week_second", "0",
                    "all_cost", money(firstCost + secondCost), "first_all_cost", money(firstCost), "second_all_cost", money(secondCost),
                    "first_week_cost", money(firstWeek), "second_week_cost", money(secondWeek),
                    "first_last_week_cost", "0.00", "second_last_week_cost", "0.00",
                    "all_pv", str(me, "pv_money"), "week_pv", money(pvSince(store, id, week)), "last_week_pv", "0.00");
            return obj("userInfo", Views.user(store, me, me), "header", header, "map", map);
        });
        server.on("User/myTerm", r -> tribe(store, r, false));
        server.on("User/totalCost", r -> tribe(store, r, true));
        server.on("User/viewGoodsScore", r -> {
            JsonObject me = r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : store.where("history", h -> num(h, "user_id") == num(me, "id") && num(h, "type") == 1)) {
                JsonObject goods = Views.goods(store, str(h, "type_id"));
                if (goods != null && matches(goods, r.s("keyword"), "name")
                        && (!r.has("category_id") || same(goods, "category_id", r.s("category_id")))) {
                    list.add(pick(goods, "id", "name", "img", "paid_price", "boun_price"));
                }
            }
            if ("2".equals(r.s("sort"))) {
                list.sort(Comparator.comparingDouble(g -> -dbl(g, "boun_price")));
            }
            return obj("page", nextPage(r.i("page")), "list", page(list, r.i("page")));
        });
        server.on("User/viewHistory", r -> {
            JsonObject me = r.user();
            int type = r.i("type") == 2 ? 2 : 1;
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> rows = store.where("history", h -> num(h, "user_id") == num(me, "id") && num(h, "type") == type);
            rows.sort(Comparator.comparing(h -> str((JsonObject) h, "create_time")).reversed());
            for (JsonObject h : rows) {
                JsonObject item = type == 1 ? Views.goods(store, str(h, "type_id")) : Views.seller(store, str(h, "type_id"));
                if (item == null) {
                    continue;
                }
                JsonObject seller = type == 1 ? Views.seller(store, str(item, "seller_id")) : item;
                String[] ev = Views.evaluation(store, type == 1 ? "goodsid" : "seller_id", str(item, "id"));
                list.add(obj("id", str(item, "id"), "seller_id", str(seller, "id"), "img", str(item, "img"),
                        "name", type == 1 ? str(item, "name") : str(item, "nick"), "nick", str(seller, "nick"),
                        "paid_price", money(type == 1 ? Views.price(item) : 0), "remark", str(item, type == 1 ? "remark" : "intro"),
                        "city_name", Views.cityName(store, seller), "category_name", Views.categoryName(store, str(item, "category_id")),
                        "ev_good_count", ev[0], "ev_rate", ev[1], "ways", Views.ways(r, seller)));
            }
            return obj("list", list);
        });
        server.on("User/delHistory", r -> {
            int uid = r.uid();
            int type = r.i("type") == 2 ? 2 : 1;
            store.remove("history", h -> num(h, "user_id") == uid && num(h, "type") == type);
            r.msg("已清空");
            return new JsonObject();
        });
        server.on("User/inviteInfo", r -> {
            JsonObject me = r.user();
            int count = store.where("users", u -> num(u, "up_id") == num(me, "id")).size();
            return obj("code", str(me, "code"), "qr", "{base}img/qr_invite_" + str(me, "id") + ".png",
                    "count_friend", String.valueOf(count), "credit", String.valueOf(count * num(store.config(), "invite_credit")),
                    "share_url", "{base}share/invite/" + str(me, "code"));
        });
        server.on("User/saveCenterCode", r -> {
            JsonObject me = r.user();
            String code = r.need("code", "请输入邀请码！");
            JsonObject up = store.first("users", u -> same(u, "code", code));
            if (up == null) {
                throw new Req.Fail("邀请码不存在");
            }
            if (up == me) {
                throw new Req.Fail("不能填写自己的邀请码");
            }
            if (num(me, "up_id") > 0) {
                throw new Req.Fail("您已绑定推荐人");
            }
            me.addProperty("up_id", num(up, "id"));
            r.msg("绑定成功");
            return obj("recommend_user", str(up, "nick"));
        });
        server.on("User/levelCouponList", r -> {
            JsonObject me = r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject coupon : store.where("coupons", c -> num(c, "level") > 0 && num(c, "level") <= num(me, "level"))) {
                boolean got = store.first("user_coupons", c -> num(c, "user_id") == num(me, "id") && same(c, "coupon_id", str(coupon, "id"))) != null;
                list.add(obj("id", str(coupon, "id"), "img", str(coupon, "img"), "title", str(coupon, "title"),
                        "get_name", got ? "已领取" : "立即领取", "is_get", got ? "0" : "1"));
            }
            return obj("userInfo", Views.user(store, me, me), "list", list);
        });
        server.on("User/getLevelCoupon", r -> {
            JsonObject me = r.user();
            JsonObject coupon = store.need("coupons", r.s("coupon_id"), "优惠券不存在");
            if (num(coupon, "level") > num(me, "level")) {
                throw new Req.Fail("等级不足，无法领取");
            }
            OrderActions.giveCoupon(store, me, coupon, true);
            r.msg("领取成功");
            return new JsonObject();
        });
        server.on("User/pvRecord", r -> {
            int uid = r.uid();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject log : store.where("user_logs", l -> num(l, "user_id") == uid && num(l, "log_type") == 4)) {
                list.add(obj("name", str(log, "intro"), "paid_price", str(log, "paid_price"), "amount", str(log, "amount"),
                        "create_date", str(log, "create_time")));
            }
            return obj("page", nextPage(r.i("page")), "list", page(list, r.i("page")));
        });
        server.on("User/userLogList", r -> {
            int uid = r.uid();
            int type = r.i("log_type");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject log : store.where("user_logs", l -> num(l, "user_id") == uid && num(l, "log_type") == type)) {
                list.add(obj("intro", str(log, "intro"), "amount", str(log, "amount"), "create_date", str(log, "create_time")));
            }
            return obj("page", nextPage(r.i("page")), "list", page(list, r.i("page")));
        });
        server.on("User/suggest", r -> {
            store.add("suggestions", obj("user_id", r.userOrNull() == null ? 0 : num(r.user(), "id"), "type", r.s("type"),
                    "content", r.need("content", "请输入反馈内容！"), "img", r.s("img")));
            r.msg("感谢您的反馈");
            return new JsonObject();
        });
        server.on("User/adImg", r -> {
            JsonObject ad = store.first("ads", a -> same(a, "place", "popup"));
            if (ad == null) {
                throw new Req.Fail("暂无广告");
            }
            return obj("img", str(ad, "img"));
        });

        // ------------------------------------------------------------ friends
        server.on("User/findUserList", r -> {
            JsonObject me = r.userOrNull();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : store.where("users", u -> (!r.has("sex") || same(u, "sex", r.s("sex"))) && u != me)) {
                JsonObject item = pick(u, "id", "nick", "head_pic", "sign_name");
                item.addProperty("label_name", Views.namesOf(store, "labels", str(u, "label_ids")));
                item.addProperty("is_friend", me != null && Views.isFriend(store, num(me, "id"), num(u, "id")) ? "1" : "0");
                list.add(item);
            }
            List<JsonObject> labels = new ArrayList<>();
            if (me != null) {
                for (String name : Views.namesOf(store, "labels", str(me, "label_ids")).split(",")) {
                    if (!name.isEmpty()) {
                        labels.add(obj("name", name));
                    }
                }
            }
            return obj("page", nextPage(r.i("page")), "user_label", labels, "in_list", page(list, r.i("page")));
        });
        server.on("User/addFriends", r -> {
            JsonObject me = r.user();
            JsonObject other = store.need("users", r.need("friend_id", "用户不存在"), "用户不存在");
            if (other == me) {
                throw new Req.Fail("不能添加自己为好友");
            }
            if (Views.isFriend(store, num(me, "id"), num(other, "id"))) {
                throw new Req.Fail("你们已经是好友了");
            }
            store.remove("friend_applies", a -> num(a, "user_id") == num(me, "id") && num(a, "friend_id") == num(other, "id") && num(a, "done_status") == 0);
            store.add("friend_applies", obj("user_id", num(me, "id"), "friend_id", num(other, "id"), "content", r.s("content"), "done_status", 0));
            r.msg("好友申请已发送");
            return null;
        });
        server.on("User/getFriendApplyList", r -> {
            int uid = r.uid();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : store.where("friend_applies", a -> num(a, "friend_id") == uid)) {
                JsonObject from = store.byId("users", str(a, "user_id"));
                list.add(obj("id", str(a, "id"), "user_nick", str(from, "nick"), "head_pic", obj("head_pic", str(from, "head_pic")),
                        "content", str(a, "content"), "done_status", num(a, "done_status") == 0 ? "1" : "2"));
            }
            return obj("list", list);
        });
        server.on("User/agreedToFriend", r -> {
            int uid = r.uid();
            JsonObject apply = store.need("friend_applies", r.s("id"), "申请不存在");
            if (num(apply, "friend_id") != uid) {
                throw new Req.Fail("申请不存在");
            }
            apply.addProperty("done_status", 1);
            int other = num(apply, "user_id");
            if (!Views.isFriend(store, uid, other)) {
                store.add("friends", obj("user_id", uid, "friend_id", other, "remark_name", ""));
                store.add("friends", obj("user_id", other, "friend_id", uid, "remark_name", ""));
            }
            r.msg("已添加为好友");
            return null;
        });
        server.on("User/getUserFriendList", r -> {
            int uid = r.uid();
            Map<String, List<JsonObject>> groups = new java.util.TreeMap<>();
            for (JsonObject f : store.where("friends", f -> num(f, "user_id") == uid)) {
                JsonObject friend = store.byId("users", str(f, "friend_id"));
                if (friend == null) {
                    continue;
                }
                String m = initial(friend);
                groups.computeIfAbsent(m, k -> new ArrayList<>()).add(obj("friend_id", str(friend, "id"), "user_nick", str(friend, "nick"),
                        "remark_name", str(f, "remark_name"), "m", m, "head_pic", str(friend, "head_pic")));
            }
            List<JsonObject> list = new ArrayList<>();
            for (List<JsonObject> group : groups.values()) {
                list.add(obj("list", group));
            }
            return obj("list", list);
        });

        // ------------------------------------------------------------ notices
        server.on("User/noticeIndex", r -> {
            JsonObject me = r.user();
            JsonObject order = last(store.where("order_notices", n -> num(n, "user_id") == num(me, "id")));
            JsonObject notice = last(store.list("notices"));
            return obj("order_notice", notice(order), "notice", notice(notice));
        });
        server.on("User/orderNoticeList", r -> notices(r, store.where("order_notices", n -> num(n, "user_id") == r.uid())));
        server.on("User/noticeList", r -> notices(r, store.list("notices")));
        server.on("User/readNotice", r -> {
            JsonObject me = r.user();
            boolean order = r.i("type") == 1;
            JsonObject lastOne = last(order ? store.where("order_notices", n -> num(n, "user_id") == num(me, "id")) : store.list("notices"));
            me.addProperty(order ? "read_order_notice" : "read_notice", lastOne == null ? 0 : num(lastOne, "id"));
            return null;
        });
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject byPhone(Store store, String phone) {
        return store.first("users", u -> same(u, "phone", phone));
    }

    private static JsonObject newUser(Store store, String phone, String pwd) {
        int id = 0;
        for (JsonObject u : store.list("users")) {
            id = Math.max(id, num(u, "id"));
        }
        id++;
        return obj("phone", phone, "pwd", pwd, "nick", "乐鸽" + phone.substring(phone.length() - 4), "m", "L",
                "head_pic", "", "sign_name", "", "mail", "", "sex", 0, "birthday", "", "level", 0, "cut_vip_level", "0",
                "hx_name", "bneco" + id, "hx_pwd", "hx" + phone.substring(phone.length() - 6),
                "credit", "0", "pv_money", "0.00", "cash_score", "0", "cut_score", "0", "code", "BN" + (10000 + id),
                "pay_pwd", "", "label_ids", "");
    }

    private static String firstId(String ids) {
        return ids.split(",")[0];
    }

    /** The pinyin initial kept with the user, or the nick's first letter, or "#". */
    private static String initial(JsonObject user) {
        String nick = str(user, "nick");
        if (!nick.isEmpty() && Character.isLetter(nick.charAt(0)) && nick.charAt(0) < 128) {
            return String.valueOf(Character.toUpperCase(nick.charAt(0)));
        }
        return str(user, "m").isEmpty() ? "#" : str(user, "m");
    }

    private static void setter(BackendServer server, String action, String param, String field, String hint) {
        server.on(action, r -> {
            r.user().addProperty(field, r.need(param, hint));
            r.msg("修改成功");
            return new JsonObject();
        });
    }

    /** A list of choices (jobs, industries, emotions) with the user's own marked, and the action saving one. */
    private static void choices(BackendServer server, Store store, String listAction, String saveAction, String table, String field, String hint) {
        server.on(listAction, r -> {
            JsonObject user = r.userOrNull();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject row : store.list(table)) {
                list.add(obj("id", num(row, "id"), "name", str(row, "name"), "select", user != null && same(user, field, str(row, "id"))));
            }
            return obj("list", list);
        });
        server.on(saveAction, r -> {
            JsonObject row = store.need(table, r.need(field, hint), hint);
            r.user().addProperty(field, str(row, "id"));
            r.msg("修改成功");
            return new JsonObject();
        });
    }

    private static int countSince(List<JsonObject> users, String day) {
        int count = 0;
        for (JsonObject u : users) {
            count += str(u, "create_time").compareTo(day) >= 0 ? 1 : 0;
        }
        return count;
    }

    private static double pvSince(Store store, int uid, String day) {
        double sum = 0;
        for (JsonObject log : store.where("user_logs", l -> num(l, "user_id") == uid && num(l, "log_type") == 4)) {
            sum += str(log, "create_time").compareTo(day) >= 0 ? dbl(log, "amount") : 0;
        }
        return sum;
    }

    /** MyTribeModel: the users the logged-in user brought in, by join time (sort 1; this week's: by spending) or by members (sort 2). */
    private static JsonObject tribe(Store store, Req r, boolean byCost) {
        int uid = r.uid();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : store.where("users", u -> num(u, "up_id") == uid && matches(u, r.s("keyword"), "nick", "phone"))) {
            List<JsonObject> second = store.where("users", s -> num(s, "up_id") == num(u, "id"));
            double secondAmount = 0;
            int third = 0;
            for (JsonObject s : second) {
                secondAmount += Views.paidSum(store, num(s, "id"), byCost);
                third += store.where("users", t -> num(t, "up_id") == num(s, "id")).size();
            }
            double amount = Views.paidSum(store, num(u, "id"), byCost);
            int level = num(u, "level");
            list.add(obj("head_pic", str(u, "head_pic"), "nick", str(u, "nick"), "date", str(u, "create_time"),
                    "level", String.valueOf(level), "level_name", Views.levelName(store, level), "is_success", level > 0 ? "1" : "0",
                    "first_count", String.valueOf(second.size()), "second_count", String.valueOf(third),
                    "first_amount", money(amount), "second_amount", money(secondAmount)));
        }
        if (r.i("sort") == 2) {
            list.sort(Comparator.comparingInt(o -> -num(o, "first_count")));
        } else if (byCost) {
            list.sort(Comparator.comparingDouble(o -> -dbl(o, "first_amount")));
        } else {
            list.sort(Comparator.comparing(o -> str((JsonObject) o, "date")).reversed());
        }
        return obj("page", nextPage(r.i("page")), "list", page(list, r.i("page")));
    }

    private static JsonObject last(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** The latest notice of a kind on the message page: its time in seconds, as MessageAdapter reads it; {} when none. */
    private static JsonObject notice(JsonObject n) {
        if (n == null) {
            return new JsonObject();
        }
        long seconds = java.time.LocalDateTime.parse(str(n, "create_time").replace(' ', 'T'))
                .atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
        return obj("id", str(n, "id"), "content", str(n, "content"), "create_date", String.valueOf(seconds));
    }

    private static JsonObject listedNotice(JsonObject n) {
        return obj("content", str(n, "content"), "create_date", str(n, "create_time"));
    }

    private static JsonObject notices(Req r, List<JsonObject> rows) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            list.add(listedNotice(rows.get(i)));
        }
        return obj("page", nextPage(r.i("page")), "list", page(list, r.i("page")));
    }
}
