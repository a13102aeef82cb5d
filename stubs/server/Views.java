// Part of the backend stand-in (stubs/server; see BackendServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.Store.arr;
import static server.Store.dbl;
import static server.Store.money;
import static server.Store.num;
import static server.Store.obj;
import static server.Store.pick;
import static server.Store.same;
import static server.Store.str;

/** The shapes the app's models read, built from the store's rows (shared by the action groups). */
final class Views {
    private Views() {
    }

    // ---------------------------------------------------------------- users

    static String levelName(Store store, int level) {
        JsonObject row = store.byId("levels", level);
        return row == null ? "" : str(row, "name");
    }

    /** The name path of a region ("广东省 广州市 天河区"). */
    static String regionPath(Store store, Object id) {
        JsonObject region = store.byId("regions", id);
        String path = "";
        while (region != null) {
            path = str(region, "name") + (path.isEmpty() ? "" : " " + path);
            region = store.byId("regions", str(region, "pid"));
        }
        return path;
    }

    static String namesOf(Store store, String table, String ids) {
        StringBuilder sb = new StringBuilder();
        for (String id : ids.split(",")) {
            JsonObject row = id.isEmpty() ? null : store.byId(table, id);
            if (row != null) {
                sb.append(sb.length() > 0 ? "," : "").append(str(row, "name"));
            }
        }
        return sb.toString();
    }

    static String star(String birthday) {
        String[] stars = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
        int[] edges = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        String[] parts = birthday.split("-");
        if (parts.length < 3) {
            return "";
        }
        int month = Integer.parseInt(parts[1]);
        int day = Integer.parseInt(parts[2]);
        int index = day < edges[month - 1] ? month - 1 : month % 12;
        return stars[index];
    }

    static boolean isFriend(Store store, int a, int b) {
        return store.first("friends", f -> num(f, "user_id") == a && num(f, "friend_id") == b) != null;
    }

    /** Orders that count as bought (paid and not cancelled or refunded). */
    static boolean isPaid(JsonObject order) {
        int status = num(order, "status");
        return status >= 1 && status != 6;
    }

    static double paidSum(Store store, int userId, boolean thisWeek) {
        double sum = 0;
        String weekStart = weekStart();
        for (JsonObject order : store.where("orders", o -> num(o, "user_id") == userId && isPaid(o))) {
            if (!thisWeek || str(order, "create_date").compareTo(weekStart) >= 0) {
                sum += dbl(order, "true_pay");
            }
        }
        return sum;
    }

    static String weekStart() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setFirstDayOfWeek(java.util.Calendar.MONDAY);
        c.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** UserModel: the user as `viewer` sees them (the token only for the user themself). */
    static JsonObject user(Store store, JsonObject user, JsonObject viewer) {
        int id = num(user, "id");
        boolean self = viewer != null && num(viewer, "id") == id;
        int level = num(user, "level");
        int sex = num(user, "sex");
        JsonObject o = pick(user, "id", "phone", "nick", "head_pic", "sign_name", "mail", "hx_name", "hx_pwd",
                "birthday", "industry_id", "job_id", "emotion_id", "credit", "pv_money", "cash_score", "cut_score", "cut_vip_level");
        if (self) {
            o.addProperty("token", str(user, "token"));
        }
        o.addProperty("level", String.valueOf(level));
        o.addProperty("level_name", levelName(store, level));
        o.addProperty("nex_level_name", levelName(store, level + 1));
        o.addProperty("month", String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1));
        o.addProperty("qr", "{base}img/qr_user_" + id + ".png");
        o.add("sex", obj("sex", sex, "name", sex == 1 ? "男" : sex == 2 ? "女" : "保密"));
        JsonObject resident = store.byId("regions", str(user, "resident_id"));
        o.addProperty("resident", resident == null ? "" : str(resident, "name"));
        o.addProperty("province", num(user, "hometown_id"));
        o.addProperty("area", regionPath(store, str(user, "hometown_id")));
        o.addProperty("star", star(str(user, "birthday")));
        o.addProperty("industry", namesOf(store, "industries", str(user, "industry_id")));
        o.addProperty("job", namesOf(store, "jobs", str(user, "job_id")));
        if (str(user, "job_id").contains(",")) {
            // 补充资料 may choose several jobs: job names them all, job_id (an int in UserModel) is the first
            o.addProperty("job_id", str(user, "job_id").split(",")[0]);
        }
        o.addProperty("emotion", namesOf(store, "emotions", str(user, "emotion_id")));
        o.addProperty("label_list", str(user, "label_ids"));
        o.addProperty("label_name", namesOf(store, "labels", str(user, "label_ids")));
        List<String> interests = new ArrayList<>();
        JsonObject set = user.has("interests") ? user.getAsJsonObject("interests") : new JsonObject();
        for (String key : set.keySet()) {
            interests.add(set.get(key).getAsString());
        }
        o.addProperty("interested_label_name", String.join(",", interests));
        JsonObject friend = viewer == null ? null
                : store.first("friends", f -> num(f, "user_id") == num(viewer, "id") && num(f, "friend_id") == id);
        o.addProperty("remark_name", friend == null ? "" : str(friend, "remark_name"));
        o.addProperty("is_friend", friend != null ? "1" : "0");
        o.addProperty("youself", self ? "1" : "0");
        if (self) {
            o.add("orderAmount", orderAmount(store, user));
            o.add("vip_list_config", vipPackages(store));
        }
        return o;
    }

    static JsonObject orderAmount(Store store, JsonObject user) {
        int id = num(user, "id");
        List<JsonObject> orders = store.where("orders", o -> num(o, "user_id") == id);
        int topay = 0, touse = 0, tosend = 0, toaccept = 0;
        for (JsonObject order : orders) {
            int status = num(order, "status");
            boolean post = num(order, "type") < 2;
            topay += status == 0 ? 1 : 0;
            touse += status == 1 && !post ? 1 : 0;
            tosend += status == 1 && post ? 1 : 0;
            toaccept += status == 2 ? 1 : 0;
        }
        int coupons = store.where("user_coupons", c -> num(c, "user_id") == id && num(c, "status") == 1).size();
        int unread = store.where("notices", n -> !isRead(user, "notice", n)).size()
                + store.where("order_notices", n -> num(n, "user_id") == id && !isRead(user, "order_notice", n)).size();
        return obj("count_coupon", String.valueOf(coupons), "topay", String.valueOf(topay), "touse", String.valueOf(touse),
                "tosend", String.valueOf(tosend), "toaccept", String.valueOf(toaccept), "notice", String.valueOf(unread),
                "week_count_pay", money(paidSum(store, id, true)), "count_pay", money(paidSum(store, id, false)));
    }

    /** Whether the user has read the notice (the user keeps the last read id per kind). */
    static boolean isRead(JsonObject user, String kind, JsonObject notice) {
        return num(notice, "id") <= num(user, "read_" + kind);
    }

    /** The VIP levels one can buy (UserModel.vip_list_config; the app opens the pay page of one by its id). */
    static JsonArray vipPackages(Store store) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject level : store.where("levels", l -> dbl(l, "price") > 0)) {
            list.add(obj("id", str(level, "id"), "name", str(level, "name")));
        }
        return arr(list);
    }

    // ---------------------------------------------------------------- shops and goods

    static boolean collected(Store store, JsonObject user, int type, Object id) {
        return user != null && store.first("collections", c -> num(c, "user_id") == num(user, "id")
                && num(c, "type") == type && same(c, "type_id", id)) != null;
    }

    static boolean attended(Store store, JsonObject user, Object sellerId) {
        return user != null && store.first("attentions", c -> num(c, "user_id") == num(user, "id")
                && same(c, "seller_id", sellerId)) != null;
    }

    static String categoryName(Store store, Object id) {
        JsonObject category = store.byId("categories", id);
        return category == null ? "" : str(category, "name");
    }

    static String cityName(Store store, JsonObject row) {
        JsonObject city = store.byId("regions", str(row, "city_id"));
        return city == null ? "" : str(city, "name");
    }

    /** Good comments count and good rate in percent ("98", the app adds the "%") of a goods or of all goods of a shop. */
    static String[] evaluation(Store store, String key, Object id) {
        List<JsonObject> comments = store.where("comments", c -> same(c, key, id));
        int good = 0;
        for (JsonObject c : comments) {
            good += num(c, "score") == 1 ? 1 : 0;
        }
        String rate = comments.isEmpty() ? "100" : String.valueOf(good * 100 / comments.size());
        return new String[]{String.valueOf(good), rate};
    }

    /** Distance in metres from the user's location (the request's lx/ly or x/y) to the row; "" when unknown. */
    static String ways(Req req, JsonObject row) {
        double x = req.d("x") != 0 ? req.d("x") : req.d("lx");
        double y = req.d("y") != 0 ? req.d("y") : req.d("ly");
        if (x == 0 || y == 0 || dbl(row, "x") == 0) {
            return "";
        }
        double dx = (dbl(row, "x") - x) * 111000;
        double dy = (dbl(row, "y") - y) * 111000 * Math.cos(Math.toRadians(x));
        return String.valueOf((int) Math.sqrt(dx * dx + dy * dy));
    }

    /** The price a goods sells at: its sale price while on sale, else its normal price. */
    static double price(JsonObject goods) {
        return num(goods, "sales_type") > 0 ? dbl(goods, "seller_price") : dbl(goods, "paid_price");
    }

    static int sold(Store store, Object goodsId) {
        int sold = 0;
        for (JsonObject order : store.where("orders", Views::isPaid)) {
            for (com.google.gson.JsonElement item : order.getAsJsonArray("items")) {
                if (same(item.getAsJsonObject(), "goodsid", goodsId)) {
                    sold += num(item.getAsJsonObject(), "qty");
                }
            }
        }
        return sold + num(goods(store, goodsId), "sold");
    }

    static JsonObject goods(Store store, Object id) {
        return store.byId("goods", id);
    }

    static JsonObject seller(Store store, Object id) {
        return store.byId("sellers", id);
    }

    /** SellerInfoModel (the list's and the shop page's fields). */
    static JsonObject seller(Store store, JsonObject seller, Req req, boolean detail) {
        String id = str(seller, "id");
        JsonObject user = req.userOrNull();
        String[] ev = evaluation(store, "seller_id", id);
        JsonObject o = pick(seller, "id", "nick", "img", "head_pic", "all_img", "address", "address2", "tel", "is_restaurant", "sign");
        o.addProperty("seller_id", id);
        o.addProperty("city_name", cityName(store, seller));
        o.addProperty("category_name", categoryName(store, str(seller, "category_id")));
        o.addProperty("ways", ways(req, seller));
        o.addProperty("ev_good_count", ev[0]);
        o.addProperty("ev_rate", ev[1]);
        o.addProperty("attention_count", String.valueOf(store.where("attentions", a -> same(a, "seller_id", id)).size()));
        o.addProperty("is_attention", attended(store, user, id) ? "1" : "0");
        o.addProperty("is_collect", collected(store, user, 2, id) ? "1" : "0");
        o.addProperty("share_url", "{base}share/shop/" + id);
        if (detail) {
            o.add("other_info", pick(seller, "open_time", "stop_place", "intro"));
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject c : store.where("comments", c -> same(c, "seller_id", id))) {
                comments.add(comment(store, c));
            }
            o.add("commment_list", obj("list", comments.subList(0, Math.min(3, comments.size()))));
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject category : store.where("categories", c -> same(c, "kind", "goods") && num(c, "pid") == 0)) {
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject g : store.where("goods", g -> same(g, "seller_id", id) && same(g, "category_pid", str(category, "id")))) {
                    JsonObject item = pick(g, "id", "name", "img", "paid_price", "seller_price", "sales_type");
                    item.addProperty("pay_number", String.valueOf(sold(store, str(g, "id"))));
                    items.add(item);
                }
                if (!items.isEmpty()) {
                    groups.add(obj("type", str(category, "name"), "type_id", str(category, "id"), "list", items));
                }
            }
            o.add("new_list", arr(groups));
        }
        return o;
    }

    /** A comment as the comment lists show it (OrderCommentItemModel and its like; title is the bought option). */
    static JsonObject comment(Store store, JsonObject c) {
        JsonObject user = store.byId("users", str(c, "user_id"));
        return obj("user_pic", str(user, "head_pic"), "username", str(user, "nick"), "create_date", str(c, "create_date"),
                "comment", str(c, "content"), "title", str(c, "optionname"), "img", str(c, "img"));
    }

    /** Every attribute of a goods row under the names the app's goods models use; each model picks its own. */
    static JsonObject goodsAll(Store store, JsonObject g, Req req) {
        String id = str(g, "id");
        JsonObject seller = seller(store, str(g, "seller_id"));
        JsonObject o = pick(g, "id", "name", "img", "all_img", "remark", "content", "paid_price", "seller_price", "virtual_price",
                "boun_price", "score", "stock", "type", "item_type", "pay_type", "sales_type", "sales_name", "end_time", "begin_time",
                "category_id", "category_pid", "hit_type", "unit", "seller_id", "need_number", "cut_money", "cut_level",
                "vipprice", "discountprice", "agentprice", "refund_name", "train_fee", "radio_url", "radio_img", "live_pay", "create_date");
        JsonObject option = store.first("options", op -> same(op, "goods_id", id));
        String optionId = option == null ? "" : str(option, "id");
        String[] ev = evaluation(store, "goodsid", id);
        JsonObject city = store.byId("regions", str(seller, "city_id"));
        o.addProperty("sales_id", str(g, "sales_type"));
        o.addProperty("hitType", str(g, "hit_type"));
        o.addProperty("type_name", str(store.first("goods_types", t -> same(t, "id", str(g, "type"))), "name"));
        o.addProperty("category_name", categoryName(store, str(g, "category_id")));
        o.add("labelList", g.has("labels") ? g.get("labels").deepCopy() : new JsonArray());
        o.addProperty("label", g.has("labels") && g.getAsJsonArray("labels").size() > 0 ? g.getAsJsonArray("labels").get(0).getAsString() : "");
        o.addProperty("city_id", str(seller, "city_id"));
        o.addProperty("city_name", str(city, "name"));
        o.addProperty("province_id", str(city, "pid"));
        o.addProperty("area_id", str(seller, "district_id"));
        o.addProperty("areaId", str(seller, "district_id"));
        o.addProperty("district", str(store.byId("regions", str(seller, "district_id")), "name"));
        o.addProperty("address", str(seller, "address"));
        o.addProperty("x", str(seller, "x"));
        o.addProperty("y", str(seller, "y"));
        o.addProperty("ways", ways(req, seller));
        o.addProperty("is_collect", collected(store, req.userOrNull(), 1, id) ? "1" : "0");
        o.addProperty("pay_number", String.valueOf(sold(store, id)));
        o.addProperty("pay_amount", String.valueOf(sold(store, id)));
        o.addProperty("good_ev_count", ev[0]);
        o.addProperty("ev_rate", ev[1]);
        o.addProperty("rate", ev[1]);
        o.addProperty("cut_amount", money(dbl(g, "paid_price") - price(g)));
        o.addProperty("optionid", optionId);
        o.addProperty("option_id", optionId);
        o.addProperty("status", "1");
        o.addProperty("comm_status", "1");
        o.addProperty("step", "1");
        o.addProperty("is_tuan", "0");
        o.addProperty("is_delete", "0");
        o.addProperty("view_level", str(g, "cut_level"));
        o.addProperty("ad_id", "0");
        o.addProperty("project_list", "");
        o.addProperty("update_date", str(g, "create_date"));
        o.addProperty("share_url", "{base}share/goods/" + id);
        return o;
    }

    static final String[] GOODS_LIST_KEYS = {"id", "name", "img", "remark", "seller_id", "paid_price", "seller_price", "virtual_price",
            "boun_price", "score", "sales_type", "sales_name", "end_time", "city_name", "pay_number", "ev_rate", "good_ev_count",
            "is_collect", "type", "item_type", "labelList"};

    static final String[] WELFARE_ITEM_KEYS = {"virtual_price", "agentprice", "discountprice", "id", "name", "remark", "status", "vipprice", "labelList",
            "img", "ways", "option_id", "is_collect", "hitType", "area_id", "province_id", "city_id", "project_list", "address", "stock",
            "label", "type", "sales_type", "x", "y", "step", "begin_time", "end_time", "category_id", "category_pid", "paid_price",
            "city_name", "comm_status", "score", "boun_price", "optionid", "unit", "seller_price", "pay_number", "is_tuan", "cut_amount",
            "ad_id", "areaId", "create_date", "district", "ev_rate", "good_ev_count", "hit_type", "is_delete", "item_type", "need_number",
            "pay_type", "sales_id", "seller_id", "type_name", "update_date", "view_level"};

    static final String[] SPECIAL_ITEM_KEYS = {"id", "name", "type_name", "paid_price", "sales_name", "img", "virtual_price",
            "seller_price", "status", "category_id", "category_pid", "district", "label", "type", "x", "y", "is_tuan", "view_level",
            "comm_status", "begin_time", "end_time", "step", "is_delete", "pay_type", "areaId", "area_id", "item_type", "seller_id",
            "ad_id", "unit", "create_date", "update_date", "sales_type", "score", "remark", "sales_id", "project_list", "hit_type",
            "pay_number", "need_number", "good_ev_count", "ev_rate", "province_id", "city_id", "address", "city_name", "ways",
            "is_collect", "boun_price", "optionid", "stock", "cut_amount", "option_id", "vipprice", "discountprice", "agentprice", "labelList"};

    /** GoodsDetailModel as the lists show it. */
    static JsonObject goodsItem(Store store, JsonObject g, Req req) {
        JsonObject o = pick(goodsAll(store, g, req), GOODS_LIST_KEYS);
        o.add("labelList", labels(o.getAsJsonArray("labelList")));
        o.addProperty("pay_number", sold(store, str(g, "id")));
        return o;
    }

    /** GoodsDetailModel.LabelListModel items from label texts. */
    static JsonArray labels(JsonArray texts) {
        List<JsonObject> labels = new ArrayList<>();
        for (com.google.gson.JsonElement label : texts) {
            labels.add(obj("name", label.getAsString()));
        }
        return arr(labels);
    }

    /** GoodsDetailModel of the goods page, with its seller, options, params, comments and the goods seen before. */
    static JsonObject goodsDetail(Store store, JsonObject g, Req req) {
        String id = str(g, "id");
        JsonObject all = goodsAll(store, g, req);
        JsonObject o = pick(all, "id", "name", "img", "all_img", "type", "item_type", "remark", "content", "seller_id", "paid_price",
                "seller_price", "virtual_price", "boun_price", "score", "stock", "optionid", "city_name", "is_collect", "good_ev_count",
                "ev_rate", "rate", "pay_number", "pay_amount", "pay_type", "live_pay", "cut_level", "cut_money", "sales_type",
                "sales_name", "end_time", "refund_name", "train_fee", "radio_url", "radio_img", "share_url");
        o.addProperty("qty", "1");
        o.addProperty("need_number", num(g, "need_number"));
        o.addProperty("pay_number", sold(store, id));
        JsonObject coupon = store.byId("coupons", str(g, "coupon_id"));
        o.add("coupon", coupon == null ? null : obj("coupon_id", str(coupon, "id"), "coupon_rule1", str(coupon, "amount"), "coupon_rule2", str(coupon, "rule2")));
        JsonObject option = store.first("options", op -> same(op, "goods_id", id));
        o.add("option", option == null ? null : obj("productprice", str(option, "productprice"), "vipprice", str(g, "vipprice"),
                "discountprice", str(g, "discountprice"), "agentprice", str(g, "agentprice")));
        o.add("sales_content", num(g, "sales_type") == 0 ? null
                : obj("sales_desc", str(g, "sales_desc"), "sales_remark", str(g, "sales_remark"), "sales_time", str(g, "end_time")));
        JsonObject seller = seller(store, str(g, "seller_id"));
        String[] ev = evaluation(store, "seller_id", str(seller, "id"));
        JsonObject sellerInfo = pick(seller, "nick", "img", "tel", "x", "y", "address", "address2");
        sellerInfo.addProperty("city_name", cityName(store, seller));
        sellerInfo.addProperty("category_name", categoryName(store, str(seller, "category_id")));
        sellerInfo.addProperty("ev_good_count", ev[0]);
        sellerInfo.addProperty("ev_rate", ev[1]);
        o.add("sellerInfo", sellerInfo);
        o.add("labelList", labels(all.getAsJsonArray("labelList")));
        o.add("paramsList", g.has("params") ? g.get("params").deepCopy() : new JsonArray());
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : store.where("comments", c -> same(c, "goodsid", id))) {
            comments.add(comment(store, c));
        }
        o.add("commentList", arr(comments));
        List<JsonObject> history = new ArrayList<>();
        JsonObject user = req.userOrNull();
        if (user != null) {
            for (JsonObject h : store.where("history", h -> num(h, "user_id") == num(user, "id") && num(h, "type") == 1 && !same(h, "type_id", id))) {
                JsonObject seen = goods(store, str(h, "type_id"));
                if (seen != null && num(seen, "credit_goods") == num(g, "credit_goods")) { // 福利商品只推荐福利商品
                    history.add(pick(seen, "id", "name", "img", "paid_price", "score"));
                }
            }
        }
        o.add("historyList", arr(history));
        return o;
    }

    /** Notes that the user looked at a goods (type 1) or a shop (type 2): their history, newest last. */
    static void seen(Store store, Req req, int type, String id) {
        JsonObject user = req.userOrNull();
        if (user == null) {
            return;
        }
        int uid = num(user, "id");
        store.remove("history", h -> num(h, "user_id") == uid && num(h, "type") == type && same(h, "type_id", id));
        store.add("history", obj("user_id", uid, "type", type, "type_id", id));
    }

    static JsonObject category(JsonObject c) {
        JsonObject o = pick(c, "id", "name", "img");
        o.addProperty("select", false);
        return o;
    }

    static List<JsonObject> categories(Store store, String kind, Object pid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.where("categories", c -> same(c, "kind", kind) && same(c, "pid", pid))) {
            list.add(category(c));
        }
        return list;
    }

    static List<JsonObject> ads(Store store, String place) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ad : store.where("ads", a -> same(a, "place", place))) {
            list.add(pick(ad, "id", "name", "img", "url_type", "item_id", "share_url"));
        }
        return list;
    }
}
