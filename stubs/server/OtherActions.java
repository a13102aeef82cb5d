// Part of the backend stand-in (stubs/server; see BackendServer).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.Store.money;
import static server.Store.nextPage;
import static server.Store.num;
import static server.Store.obj;
import static server.Store.page;
import static server.Store.same;
import static server.Store.str;

/** OtherAPI's actions (module "Other"): collecting goods (type 1), shops (type 2) and contents (type 3), and the collection lists. */
final class OtherActions {
    private OtherActions() {
    }

    static void register(BackendServer server, Store store) {
        server.on("Other/collection", r -> {
            JsonObject user = r.user();
            int uid = num(user, "id");
            int type = r.i("type");
            String id = r.need("type_id", "收藏失败");
            String table = type == 1 ? "goods" : type == 2 ? "sellers" : "founds";
            store.need(table, id, "收藏的内容不存在");
            store.remove("collections", c -> num(c, "user_id") == uid && num(c, "type") == type && same(c, "type_id", id));
            if (r.i("status") == 1) {
                store.add("collections", obj("user_id", uid, "type", type, "type_id", id));
                r.msg("收藏成功");
                return obj("status", 1);
            }
            r.msg("已取消收藏");
            return obj("status", 0);
        });
        server.on("Other/collectionHistory", r -> {
            int uid = r.uid();
            int type = r.i("type");
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> rows = store.where("collections", c -> num(c, "user_id") == uid && num(c, "type") == type);
            for (int i = rows.size() - 1; i >= 0; i--) {
                String id = str(rows.get(i), "type_id");
                if (type == 1) {
                    JsonObject g = Views.goods(store, id);
                    JsonObject s = g == null ? null : Views.seller(store, str(g, "seller_id"));
                    if (g != null) {
                        list.add(obj("id", id, "seller_id", str(s, "id"), "img", str(g, "img"), "name", str(g, "name"), "nick", str(s, "nick"),
                                "paid_price", money(Views.price(g)), "category_name", Views.categoryName(store, str(g, "category_id"))));
                    }
                } else if (type == 2) {
                    JsonObject s = Views.seller(store, id);
                    if (s != null) {
                        list.add(obj("id", id, "seller_id", id, "img", str(s, "img"), "name", str(s, "nick"), "nick", str(s, "nick"),
                                "paid_price", "", "category_name", Views.categoryName(store, str(s, "category_id"))));
                    }
                } else {
                    JsonObject f = store.byId("founds", id);
                    if (f != null) {
                        JsonObject author = store.byId("users", str(f, "user_id"));
                        list.add(obj("id", id, "seller_id", "", "img", str(f, "img").split(",")[0], "name", str(f, "title"),
                                "nick", str(author, "nick"), "paid_price", "", "category_name", str(store.byId("found_types", str(f, "type")), "name")));
                    }
                }
            }
            return obj("page", nextPage(r.i("page")), "list", page(list, r.i("page")));
        });
    }
}
