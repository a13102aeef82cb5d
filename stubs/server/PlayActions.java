// Part of the backend stand-in (stubs/server; see BackendServer).
package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static server.Store.dbl;
import static server.Store.money;
import static server.Store.nextPage;
import static server.Store.num;
import static server.Store.obj;
import static server.Store.page;
import static server.Store.pick;
import static server.Store.same;
import static server.Store.str;

/** PlayAPI's actions (module "Play"): play and life-service pages, shop menus and comments, bookings, the welfare mall, growth. */
final class PlayActions {
    private PlayActions() {
    }

    static void register(BackendServer server, Store store) {
        server.on("Play/index", r -> {
            String kind = r.i("type") == 2 ? "life" : "play";
            String categoryId = r.has("category_id") ? r.s("category_id") : r.s("category_pid");
            return obj("page", nextPage(r.i("page")), "list", page(sellersIn(store, r, kind, categoryId), r.i("page")),
                    "ad", Views.ads(store, "tour"), "category", Views.categories(store, kind, 0), "category2", new ArrayList<>());
        });
        server.on("Play/serviceIndex", r -> obj("page", nextPage(r.i("page")), "list", page(sellersIn(store, r, "life", ""), r.i("page")),
                "ad", Views.ads(store, "life"), "category", Views.categories(store, "life", 0), "category2", Views.categories(store, "service", 0)));
        server.on("Play/resSellerList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : store.where("sellers", s -> num(s, "is_restaurant") == 1
                    && (!r.has("category_id") || java.util.Arrays.asList(r.s("category_id").split(",")).contains(str(s, "category_id"))))) {
                list.add(Views.seller(store, s, r, false));
            }
            return obj("page", nextPage(r.i("page")), "list", page(list, r.i("page")));
        });
        server.on("Play/restaurant", r -> {
            JsonObject seller = store.need("sellers", r.need("seller_id", "店铺不存在"), "店铺不存在");
            String id = str(seller, "id");
            if (r.i("type") == 2) {
                List<JsonObject> all = store.where("comments", c -> same(c, "seller_id", id));
                List<JsonObject> categories = new ArrayList<>();
                String[] names = {"全部", "好评", "中评", "差评", "有图"};
                for (int t = 1; t <= 5; t++) {
                    int type = t;
                    long count = all.stream().filter(c -> OrderActions.commentType(c, type)).count();
                    categories.add(obj("id", String.valueOf(t), "name", names[t - 1] + "(" + count + ")", "img", "", "select", r.i("comment_type") == t));
                }
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : all) {
                    if (OrderActions.commentType(c, r.i("comment_type"))) {
                        list.add(Views.comment(store, c));
                    }
                }
                return obj("page", nextPage(r.i("page")), "list", page(list, r.i("page")), "category", categories);
            }
            List<JsonObject> categories = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (JsonObject g : store.where("goods", g -> same(g, "seller_id", id))) {
                String pid = str(g, "category_pid");
                JsonObject c = store.byId("categories", pid);
                if (c != null && !seen.contains(pid)) {
                    seen.add(pid);
                    categories.add(Views.category(c));
                }
            }
            String menu = r.has("comment_type") ? r.s("comment_type") : seen.isEmpty() ? "" : seen.get(0);
            List<JsonObject> goods = new ArrayList<>();
            JsonObject user = r.userOrNull();
            for (JsonObject g : store.where("goods", g -> same(g, "seller_id", id) && (menu.isEmpty() || same(g, "category_pid", menu)))) {
                // a menu item is ordered in its first option; qty: how many the user has in this shop's cart
                JsonObject item = Views.goodsItem(store, g, r);
                JsonObject option = store.first("options", op -> same(op, "goods_id", str(g, "id")));
                JsonObject line = user == null || option == null ? null : store.first("cart", c -> num(c, "user_id") == num(user, "id")
                        && num(c, "type_cart") == 1 && same(c, "goodsid", str(g, "id")) && same(c, "optionid", str(option, "id")));
                item.addProperty("optionid", option == null ? "" : str(option, "id"));
                item.addProperty("stock", option == null ? "0" : String.valueOf(num(option, "stock")));
                item.addProperty("qty", line == null ? "0" : String.valueOf(num(line, "total")));
                goods.add(item);
            }
            return obj("category", categories, "list", obj("list", page(goods, r.i("page"))));
        });
        server.on("Play/getMarkTimes", r -> {
            JsonObject seller = store.need("sellers", r.need("seller_id", "店铺不存在"), "店铺不存在");
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            String[] weekdays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            String date = r.has("date") ? r.s("date") : Store.today();
            List<JsonObject> days = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            for (int i = 0; i < 7; i++) {
                String title = day.format(c.getTime());
                days.add(obj("title", title, "weekday", i == 0 ? "今天" : weekdays[c.get(Calendar.DAY_OF_WEEK) - 1], "is_choice", title.equals(date) ? "1" : "0"));
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            List<JsonObject> times = new ArrayList<>();
            for (com.google.gson.JsonElement e : store.config().getAsJsonArray("service_times")) {
                JsonObject t = e.getAsJsonObject();
                String mark = date + " " + str(t, "name");
                long booked = store.where("orders", o -> same(o, "seller_id", str(seller, "id")) && same(o, "mark_time", mark)).size();
                times.add(obj("id", str(t, "id"), "name", str(t, "name"), "status", booked < num(t, "capacity") ? "1" : "0", "select", false));
            }
            return obj("model", days, "timeModel", times);
        });

        // ------------------------------------------------------------ welfare mall, credits, growth
        server.on("Play/creditIndex", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : store.where("goods", g -> num(g, "credit_goods") == 1)) {
                JsonObject item = pick(g, "id", "name", "img", "remark", "score", "stock", "item_type");
                int exchanged = store.where("exchanges", e -> same(e, "goods_id", str(g, "id"))).size() + num(g, "sold");
                int need = Math.max(num(g, "need_number"), 1);
                item.addProperty("need_number", need);
                item.addProperty("pay_number", exchanged);
                item.addProperty("rate", String.valueOf(Math.min(100, exchanged * 100 / need)));
                list.add(item);
            }
            return obj("page", nextPage(r.i("page")), "list", page(list, r.i("page")));
        });
        server.on("Play/exchange", r -> {
            JsonObject user = r.user();
            JsonObject goods = store.first("goods", g -> num(g, "credit_goods") == 1 && same(g, "id", r.s("id")));
            if (goods == null) {
                throw new Req.Fail("商品不存在");
            }
            if (num(goods, "stock") <= 0) {
                throw new Req.Fail("商品已兑完");
            }
            boolean coupon = "3".equals(str(goods, "item_type"));
            JsonObject address = store.byId("addresses", r.s("address_id"));
            if (!coupon && (address == null || num(address, "user_id") != num(user, "id"))) {
                throw new Req.Fail("请选择配送地址");
            }
            if (dbl(user, "credit") < dbl(goods, "score")) {
                throw new Req.Fail("福利分不足");
            }
            user.addProperty("credit", money(dbl(user, "credit") - dbl(goods, "score")));
            goods.addProperty("stock", num(goods, "stock") - 1);
            store.add("exchanges", obj("user_id", num(user, "id"), "goods_id", str(goods, "id"), "score", str(goods, "score"),
                    "address_id", address == null ? "" : str(address, "id"), "status", coupon ? 2 : 0));
            if (coupon && store.byId("coupons", str(goods, "coupon_id")) != null) {
                OrderActions.giveCoupon(store, user, store.byId("coupons", str(goods, "coupon_id")), false);
            }
            store.add("user_logs", obj("user_id", num(user, "id"), "log_type", 3, "intro", "兑换" + str(goods, "name"), "amount", "-" + str(goods, "score")));
            r.msg("兑换成功");
            return new JsonObject();
        });
        server.on("Play/exchangeList", r -> {
            int uid = r.uid();
            String[] statusNames = {"待发货", "已发货", "已完成"};
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> rows = store.where("exchanges", e -> num(e, "user_id") == uid);
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject e = rows.get(i);
                JsonObject g = Views.goods(store, str(e, "goods_id"));
                list.add(obj("name", str(g, "name"), "img", str(g, "img"), "score", str(e, "score"), "status_name", statusNames[num(e, "status")]));
            }
            return obj("page", nextPage(r.i("page")), "list", page(list, r.i("page")));
        });
        server.on("Play/creditRecord", r -> {
            int uid = r.uid();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject log : store.where("user_logs", l -> num(l, "user_id") == uid && num(l, "log_type") == 5)) {
                list.add(obj("intro", str(log, "intro"), "create_date", str(log, "create_time"), "amount", str(log, "amount")));
            }
            return obj("page", nextPage(r.i("page")), "list", page(list, r.i("page")));
        });
        server.on("Play/myCredits", r -> {
            JsonObject user = r.user();
            JsonObject intro = store.config().getAsJsonObject("credit_intro");
            return obj("credits", String.valueOf(num(user, "growth")), "is_data_full", dataClaimed(store, user) ? "2" : dataFull(user) ? "1" : "0",
                    "is_check_in", checkedIn(store, user) ? "1" : "0",
                    "userInfo", obj("head_pic", str(user, "head_pic"), "nick", str(user, "nick"), "level", str(user, "level"), "credit", str(user, "credit")),
                    "model", obj("levelIntro", intro.get("levelIntro"), "birthday", intro.get("birthday")));
        });
        server.on("Play/getCredits", r -> {
            JsonObject user = r.user();
            int type = r.i("type");
            int amount;
            String intro;
            if (type == 5) {
                if (checkedIn(store, user)) {
                    throw new Req.Fail("今天已签到");
                }
                amount = num(store.config(), "check_in_growth");
                intro = "每日签到";
            } else {
                if (!dataFull(user)) {
                    throw new Req.Fail("请先完善个人资料");
                }
                if (dataClaimed(store, user)) {
                    throw new Req.Fail("已领取过该奖励");
                }
                amount = num(store.config(), "data_full_growth");
                intro = "完善资料";
            }
            user.addProperty("growth", num(user, "growth") + amount);
            store.add("user_logs", obj("user_id", num(user, "id"), "log_type", 5, "intro", intro, "amount", "+" + amount));
            r.msg("领取成功，成长值+" + amount);
            return new JsonObject();
        });
        server.on("Play/findIndex", r -> {
            List<JsonObject> service = new ArrayList<>();
            for (JsonObject s : store.where("sellers", s -> num(s, "recommend") == 1)) {
                service.add(Views.seller(store, s, r, false));
            }
            List<JsonObject> newest = new ArrayList<>();
            List<JsonObject> top = new ArrayList<>();
            List<JsonObject> helps = store.list("helps");
            for (int i = helps.size() - 1; i >= 0; i--) {
                JsonObject h = helps.get(i);
                JsonObject item = obj("id", str(h, "id"), "name", str(h, "name"), "img", str(h, "img"), "create_date", str(h, "create_date"));
                (num(h, "top") == 1 ? top : newest).add(item);
            }
            return obj("service", service, "help", obj("new_help", newest, "top_help", top));
        });
    }

    /** A tour/life list: the sellers of a kind (in a category or its children), each with a few of its goods. */
    private static List<JsonObject> sellersIn(Store store, Req r, String kind, String categoryId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : store.list("sellers")) {
            JsonObject category = store.byId("categories", str(s, "category_id"));
            boolean inKind = category != null && same(category, "kind", kind);
            boolean inCategory = categoryId.isEmpty() || same(category, "id", categoryId) || same(category, "pid", categoryId);
            if (!inKind || !inCategory) {
                continue;
            }
            JsonObject seller = Views.seller(store, s, r, false);
            JsonObject o = pick(seller, "seller_id", "nick", "img", "ev_good_count", "ev_rate", "city_name", "category_name", "ways");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : store.where("goods", g -> same(g, "seller_id", str(s, "id")))) {
                goods.add(pick(g, "id", "name", "img", "paid_price", "seller_price", "sales_type"));
            }
            o.add("list", Store.arr(goods.subList(0, Math.min(3, goods.size()))));
            list.add(o);
        }
        return list;
    }

    private static boolean dataFull(JsonObject user) {
        return !str(user, "nick").isEmpty() && !str(user, "head_pic").isEmpty() && num(user, "sex") > 0 && !str(user, "birthday").isEmpty();
    }

    private static boolean dataClaimed(Store store, JsonObject user) {
        return store.first("user_logs", l -> num(l, "user_id") == num(user, "id") && same(l, "intro", "完善资料")) != null;
    }

    private static boolean checkedIn(Store store, JsonObject user) {
        return store.first("user_logs", l -> num(l, "user_id") == num(user, "id") && same(l, "intro", "每日签到")
                && str(l, "create_time").startsWith(Store.today())) != null;
    }
}
