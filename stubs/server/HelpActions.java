// Part of the backend stand-in (stubs/server; see BackendServer).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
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

/** HelpAPI's actions (module "Help"): public-benefit projects, the ones the user gave to, and giving points to one. */
final class HelpActions {
    private HelpActions() {
    }

    private static final String[] STATUS_NAMES = {"正在捐赠", "执行中", "已结束"};

    static void register(BackendServer server, Store store) {
        server.on("Help/index", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : store.where("helps", h -> (r.i("type") < 0 || !r.has("type") || num(h, "comm_status") == r.i("type"))
                    && (!r.has("city_id") || same(h, "city_id", r.s("city_id"))))) {
                list.add(help(store, h, r.userOrNull(), 0));
            }
            return obj("page", nextPage(r.i("page")), "ad", Views.ads(store, "help"), "list", page(list, r.i("page")));
        });
        server.on("Help/myHelp", r -> {
            JsonObject user = r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : store.where("helps", h -> num(h, "comm_status") == r.i("type") && given(store, h, num(user, "id")) > 0)) {
                list.add(help(store, h, user, 0));
            }
            return obj("page", nextPage(r.i("page")), "ad", new ArrayList<>(), "list", page(list, r.i("page")));
        });
        server.on("Help/helpDetail", r -> help(store, store.need("helps", r.need("id", "项目不存在"), "项目不存在"), r.userOrNull(), r.i("sort") == 1 ? 1 : 2));
        server.on("Help/give", r -> {
            JsonObject user = r.user();
            JsonObject h = store.need("helps", r.need("id", "捐赠失败"), "项目不存在");
            double score = r.d("score");
            if (score <= 0) {
                throw new Req.Fail("请输入捐赠分值");
            }
            if (num(h, "comm_status") != 0) {
                throw new Req.Fail("该项目已停止捐赠");
            }
            if (score > dbl(user, "credit")) {
                throw new Req.Fail("乐鸽分值不足");
            }
            user.addProperty("credit", money(dbl(user, "credit") - score));
            store.add("donations", obj("help_id", str(h, "id"), "user_id", num(user, "id"), "score", score));
            store.add("user_logs", obj("user_id", num(user, "id"), "log_type", 3, "intro", "捐赠" + str(h, "name"), "amount", "-" + money(score)));
            if (raised(store, h) >= dbl(h, "need_amount")) {
                h.addProperty("comm_status", 1);
            }
            r.msg("捐赠成功，感谢您的爱心");
            return new JsonObject();
        });
    }

    private static double given(Store store, JsonObject h, int uid) {
        double sum = 0;
        for (JsonObject d : store.where("donations", d -> same(d, "help_id", str(h, "id")) && (uid == 0 || num(d, "user_id") == uid))) {
            sum += dbl(d, "score");
        }
        return sum;
    }

    private static double raised(Store store, JsonObject h) {
        return dbl(h, "base_amount") + given(store, h, 0);
    }

    /** HelpDetailModel; sort 1 lists the progress newest first, 2 oldest first, 0 leaves it out. */
    private static JsonObject help(Store store, JsonObject h, JsonObject user, int sort) {
        double need = dbl(h, "need_amount");
        double raised = raised(store, h);
        long donors = store.where("donations", d -> same(d, "help_id", str(h, "id"))).stream().map(d -> str(d, "user_id")).distinct().count()
                + num(h, "base_donors");
        int days = 0;
        try {
            long end = new java.text.SimpleDateFormat("yyyy-MM-dd").parse(str(h, "end_date")).getTime();
            days = (int) Math.max(0, (end - System.currentTimeMillis()) / 86400000L);
        } catch (java.text.ParseException ignored) {
            // no end date: no days left
        }
        int status = num(h, "comm_status");
        JsonObject o = pick(h, "id", "name", "img", "content", "remark", "send_ways_name", "accept_ways_name");
        o.addProperty("need_amount", money(need));
        o.addProperty("pay_number", String.valueOf(donors));
        o.addProperty("live_amount", money(Math.max(0, need - raised)));
        o.addProperty("live_day", String.valueOf(days));
        o.addProperty("rate", String.valueOf(need <= 0 ? 100 : Math.min(100, (int) (raised * 100 / need))));
        o.addProperty("user_amount", money(user == null ? 0 : given(store, h, num(user, "id"))));
        o.addProperty("user_credit", user == null ? "0" : str(user, "credit"));
        o.addProperty("comm_status", String.valueOf(status));
        o.addProperty("status_name", STATUS_NAMES[Math.max(0, Math.min(2, status))]);
        List<JsonObject> progress = new ArrayList<>();
        if (sort > 0 && h.has("status_list")) {
            for (JsonElement e : h.getAsJsonArray("status_list")) {
                progress.add(pick(e.getAsJsonObject(), "title", "active_time", "all_img"));
            }
            if (sort == 1) {
                java.util.Collections.reverse(progress);
            }
        }
        o.add("status_list", Store.arr(progress));
        return o;
    }
}
