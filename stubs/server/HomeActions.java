// Part of the backend stand-in (stubs/server; see BackendServer).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.Store.arr;
import static server.Store.matches;
import static server.Store.money;
import static server.Store.nextPage;
import static server.Store.num;
import static server.Store.obj;
import static server.Store.page;
import static server.Store.pick;
import static server.Store.same;
import static server.Store.str;

/** HomeAPI's actions (module "Home"): home and mall pages, search, goods, shops, cart, addresses, welfare goods. */
final class HomeActions {
    private HomeActions() {
    }

    static void register(BackendServer server, Store store) {
        // ------------------------------------------------------------ index pages
        server.on("Home/index", r -> {
            JsonObject config = store.config().getAsJsonObject("mall_index");
            return obj("limited", config.get("limited"), "model_1", config.get("model_1"), "model_2", config.get("model_2"),
                    "model_3", config.get("model_3"));
        });
        server.on("Home/playIndex", r -> {
            List<JsonObject> projects = new ArrayList<>();
            for (JsonObject p : store.list("projects")) {
                projects.add(obj("id", num(p, "id"), "img", str(p, "img"), "url_type", str(p, "url_type")));
            }
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : store.where("goods", g -> num(g, "recommend") == 1)) {
                goods.add(Views.goodsItem(store, g, r));
            }
            return obj("adList", Views.ads(store, "home"), "category", Views.categories(store, "play", 0), "project", projects, "list", goods);
        });
        server.on("Home/liftIndex", r -> obj("adList", Views.ads(store, "life"), "adList2", Views.ads(store, "life2"),
                "adList3", Views.ads(store, "life3"), "category", Views.categories(store, "life", 0), "service", Views.categories(store, "service", 0)));
        server.on("Home/hotWord", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject w : store.list("hot_words")) {
                list.add(obj("name", str(w, "name")));
            }
            return obj("list", list);
        });
        server.on("Home/keywordList", r -> {
            String keyword = r.s("keyword");
            List<JsonObject> list = new ArrayList<>();
            if (!keyword.isEmpty()) {
                List<JsonObject> goods = store.where("goods", g -> matches(g, keyword, "name", "remark") && inSearch(g, r.s("search_type")));
                if (!goods.isEmpty()) {
                    list.add(obj("id", "0", "name", keyword, "list_type", "1", "amount", String.valueOf(goods.size()), "ways", ""));
                }
                for (JsonObject s : store.where("sellers", s -> matches(s, keyword, "nick"))) {
                    list.add(obj("id", str(s, "id"), "name", str(s, "nick"), "list_type", "2", "amount", "", "ways", Views.ways(r, s)));
                }
            }
            return obj("list", list);
        });
        server.on("Home/shopIndex", r -> shopIndex(store, r));
        server.on("Home/categoryList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : store.where("categories", c -> same(c, "kind", "goods") && num(c, "pid") == 0)) {
                list.add(pick(c, "id", "name", "img"));
            }
            return list;
        });
        server.on("Home/searchCity", r -> {
            String name = r.need("city_name", "请输入城市名称");
            String shortName = name.replaceAll("[市省]$", "");
            JsonObject city = store.first("regions", c -> num(c, "level") == 2 && (same(c, "name", name) || str(c, "name").replaceAll("市$", "").equals(shortName)));
            if (city == null) {
                throw new Req.Fail("暂未开通该城市");
            }
            return obj("id", str(city, "id"), "name", str(city, "name"));
        });

        // ------------------------------------------------------------ goods and shops
        server.on("Home/goodsDetail", r -> {
            JsonObject goods = store.need("goods", r.need("goods_id", "商品不存在"), "商品不存在或已下架");
            JsonObject detail = Views.goodsDetail(store, goods, r);
            Views.seen(store, r, 1, str(goods, "id"));
            return detail;
        });
        server.on("Home/options", r -> {
            JsonObject goods = store.need("goods", r.need("goodsid", "商品不存在"), "商品不存在或已下架");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject op : store.where("options", op -> same(op, "goods_id", str(goods, "id")))) {
                JsonObject item = pick(op, "id", "name", "img", "productprice", "marketprice");
                item.addProperty("stock", num(op, "stock"));
                item.addProperty("select", false);
                list.add(item);
            }
            JsonObject o = pick(goods, "img", "paid_price", "seller_price", "sales_type", "sales_name");
            o.add("list", arr(list));
            return o;
        });
        server.on("Home/sellerInfo", r -> {
            JsonObject seller = store.need("sellers", r.need("seller_id", "店铺不存在"), "店铺不存在");
            Views.seen(store, r, 2, str(seller, "id"));
            return Views.seller(store, seller, r, true);
        });
        server.on("Home/shopAttention", r -> {
            JsonObject user = r.user();
            JsonObject seller = store.need("sellers", r.need("seller_id", "店铺不存在"), "店铺不存在");
            int uid = num(user, "id");
            store.remove("attentions", a -> num(a, "user_id") == uid && same(a, "seller_id", str(seller, "id")));
            if (r.i("status") == 1) {
                store.add("attentions", obj("user_id", uid, "seller_id", str(seller, "id")));
                r.msg("关注成功");
            } else {
                r.msg("已取消关注");
            }
            return new JsonObject();
        });
        server.on("Home/projectList", r -> {
            JsonObject project = store.need("projects", r.need("id", "专题不存在"), "专题不存在");
            List<JsonObject> list = new ArrayList<>();
            // the home screen sends 1 for goods and 2 for shops, ProjectGoodsListActivity 2 for goods: the topic's own url_type (2 shops) says
            if ("2".equals(str(project, "url_type"))) {
                for (com.google.gson.JsonElement id : project.getAsJsonArray("sellers")) {
                    JsonObject s = Views.seller(store, id.getAsString());
                    if (s != null) {
                        list.add(obj("id", str(s, "id"), "type", "1", "seller_id", str(s, "id"), "seller_name", str(s, "intro"),
                                "name", str(s, "nick"), "img", str(s, "img"), "category_name", Views.categoryName(store, str(s, "category_id")),
                                "address", str(s, "address"), "ways", Views.ways(r, s), "paid_price", ""));
                    }
                }
            } else {
                for (com.google.gson.JsonElement id : project.getAsJsonArray("goods")) {
                    JsonObject g = Views.goods(store, id.getAsString());
                    if (g != null) {
                        JsonObject s = Views.seller(store, str(g, "seller_id"));
                        list.add(obj("id", str(g, "id"), "type", "2", "seller_id", str(s, "id"), "seller_name", str(s, "nick"),
                                "name", str(g, "name"), "img", str(g, "img"), "category_name", Views.categoryName(store, str(g, "category_id")),
                                "address", str(s, "address"), "ways", Views.ways(r, s), "paid_price", money(Views.price(g))));
                    }
                }
            }
            return obj("page", 1, "list", list, "project", pick(project, "title", "content", "img"));
        });
        server.on("Home/sales", r -> {
            int salesType = r.i("sales_type");
            String category = r.s("category");
            List<JsonObject> header = new ArrayList<>();
            if (salesType == 2) {
                for (JsonObject slot : store.list("sale_times")) {
                    JsonObject item = pick(slot, "id", "name", "time", "status");
                    item.addProperty("select", same(slot, "id", category));
                    header.add(item);
                }
            } else {
                for (JsonObject c : store.where("categories", c -> same(c, "kind", "goods") && num(c, "pid") == 0)) {
                    header.add(Views.category(c));
                }
            }
            List<JsonObject> list = new ArrayList<>();
            int all = 0;
            for (JsonObject g : store.where("goods", g -> num(g, "sales_type") == salesType && salesType > 0)) {
                boolean inCategory = category.isEmpty() || (salesType == 2 ? same(g, "sale_time_id", category) : same(g, "category_pid", category));
                if (!inCategory) {
                    continue;
                }
                int sold = Views.sold(store, str(g, "id"));
                int number = num(g, "number");
                all += Math.max(number - sold, 0);
                JsonObject item = pick(g, "id", "name", "remark", "img", "paid_price", "virtual_price", "seller_price", "sales_type", "conditions");
                item.addProperty("pay_number", String.valueOf(sold));
                item.addProperty("number", String.valueOf(number));
                item.addProperty("number_2", String.valueOf(number));
                item.addProperty("number_3", String.valueOf(number));
                item.addProperty("live_number", String.valueOf(Math.max(number - sold, 0)));
                list.add(item);
            }
            return obj("page", 1, "list", list, "all", String.valueOf(all), "header", header);
        });
        server.on("Home/appMoreSales", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : store.where("goods", g -> same(g, "sales_type", r.s("sales_type")))) {
                list.add(pick(Views.goodsAll(store, g, r), Views.SPECIAL_ITEM_KEYS));
            }
            return obj("page", String.valueOf(nextPage(r.i("page"))), "list", page(list, r.i("page")));
        });
        server.on("Home/userWelfare", r -> {
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject hit : store.list("hit_types")) {
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject g : store.where("goods", g -> same(g, "hit_type", str(hit, "id")))) {
                    items.add(pick(Views.goodsAll(store, g, r), Views.WELFARE_ITEM_KEYS));
                }
                groups.add(obj("title", str(hit, "name"), "list", items.subList(0, Math.min(4, items.size()))));
            }
            JsonObject sale = store.first("goods", g -> num(g, "hit_type") > 0 && num(g, "sales_type") == 2);
            List<JsonObject> categories = new ArrayList<>();
            for (JsonObject c : store.where("categories", c -> same(c, "kind", "goods") && num(c, "pid") == 0)) {
                categories.add(Views.category(c));
            }
            return obj("sales", sale == null ? null : pick(Views.goodsAll(store, sale, r), SALES_KEYS), "category", categories,
                    "list", groups, "ad", Views.ads(store, "welfare"));
        });
        server.on("Home/appPageList", r -> {
            List<JsonObject> rows = store.where("goods", g -> (num(g, "hit_type") > 0 || r.has("sales_type"))
                    && (r.i("hit_type") <= 0 || same(g, "hit_type", r.s("hit_type")))
                    && (!r.has("category_id") || same(g, "category_pid", r.s("category_id")) || same(g, "category_id", r.s("category_id")))
                    && (!r.has("sales_type") || same(g, "sales_type", r.s("sales_type"))));
            // this page's sort: 1 default, 2 price low to high, 3 price high to low, 4 sales
            String sort = r.s("sort");
            sort(store, rows, "2".equals(sort) ? "4" : "3".equals(sort) ? "5" : "4".equals(sort) ? "3" : "1", r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : rows) {
                list.add(pick(Views.goodsAll(store, g, r), Views.WELFARE_ITEM_KEYS));
            }
            return obj("page", nextPage(r.i("page")), "list", page(list, r.i("page")));
        });

        // ------------------------------------------------------------ cart
        server.on("Home/saveCart", r -> {
            JsonObject user = r.user();
            int uid = num(user, "id");
            JsonObject goods = store.need("goods", r.need("goods_id", "商品不存在"), "商品不存在或已下架");
            String optionId = r.need("optionid", "请选择规格");
            JsonObject option = store.first("options", op -> same(op, "id", optionId) && same(op, "goods_id", str(goods, "id")));
            if (option == null) {
                throw new Req.Fail("请选择规格");
            }
            int total = r.i("total");
            if (total <= 0) {
                throw new Req.Fail("数量必须大于0");
            }
            int cartType = r.i("type_cart");
            JsonObject line;
            if (r.i("type") == 2) {
                line = store.need("cart", r.need("cart_id", "修改失败"), "修改失败");
                if (num(line, "user_id") != uid) {
                    throw new Req.Fail("修改失败");
                }
            } else {
                line = store.first("cart", c -> num(c, "user_id") == uid && num(c, "type_cart") == cartType
                        && same(c, "goodsid", str(goods, "id")) && same(c, "optionid", optionId));
                if (line == null) {
                    line = store.add("cart", obj("user_id", uid, "type_cart", cartType, "seller_id", str(goods, "seller_id"),
                            "goodsid", str(goods, "id"), "optionid", optionId, "total", 0));
                }
                if (cartType == 0) {
                    // the mall cart adds the count chosen; a shop's menu cart (1) sends the count the line now has
                    total += num(line, "total");
                }
            }
            if (total > num(option, "stock")) {
                throw new Req.Fail("库存不足");
            }
            line.addProperty("total", total);
            r.msg(r.i("type") == 2 ? "修改成功" : "加入购物车成功");
            return new JsonObject();
        });
        server.on("Home/cartList", r -> {
            int uid = r.uid();
            int cartType = r.i("type_cart");
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject seller : store.list("sellers")) {
                List<JsonObject> lines = store.where("cart", c -> num(c, "user_id") == uid && num(c, "type_cart") == cartType
                        && same(c, "seller_id", str(seller, "id")));
                if (lines.isEmpty()) {
                    continue;
                }
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject c : lines) {
                    JsonObject g = Views.goods(store, str(c, "goodsid"));
                    JsonObject op = store.byId("options", str(c, "optionid"));
                    items.add(obj("id", str(c, "id"), "seller_id", str(seller, "id"), "seller_name", str(seller, "nick"),
                            "goodsid", str(g, "id"), "name", str(g, "name"), "img", str(g, "img"), "optionid", str(op, "id"),
                            "option_name", str(op, "name"), "paid_price", str(op, "productprice"), "seller_price", str(op, "marketprice"),
                            "sales_type", str(g, "sales_type"), "total", num(c, "total"), "select", false, "edit", false,
                            "end", c == lines.get(lines.size() - 1)));
                }
                groups.add(obj("seller_id", str(seller, "id"), "seller_name", str(seller, "nick"), "list", items));
            }
            return obj("list", groups);
        });
        server.on("Home/deleteCart", r -> {
            int uid = r.uid();
            List<String> ids = java.util.Arrays.asList(r.need("cart_id", "请选择商品").split(","));
            store.remove("cart", c -> num(c, "user_id") == uid && ids.contains(str(c, "id")));
            r.msg("删除成功");
            return new JsonObject();
        });
        server.on("Home/cartAmount", r -> {
            int uid = r.uid();
            int cartType = r.i("type_cart");
            int count = 0;
            for (JsonObject c : store.where("cart", c -> num(c, "user_id") == uid && num(c, "type_cart") == cartType
                    && (cartType == 0 || same(c, "seller_id", r.s("seller_id"))))) {
                count += num(c, "total");
            }
            return obj("data", count);
        });
        server.on("Home/shippingRate", r -> {
            int uid = r.uid();
            JsonObject address = store.need("addresses", r.need("address_id", "请选择收货地址"), "收货地址不存在");
            double fee = 0;
            for (String id : r.s("orderids").split(",")) {
                JsonObject order = store.byId("orders", id);
                if (order != null && num(order, "user_id") == uid) {
                    fee += OrderActions.postFee(store, order, address);
                }
            }
            return obj("data", money(fee));
        });

        // ------------------------------------------------------------ addresses
        server.on("Home/addressList", r -> {
            int uid = r.uid();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : store.where("addresses", a -> num(a, "user_id") == uid)) {
                list.add(address(store, a));
            }
            list.sort(Comparator.comparing(a -> -num((JsonObject) a, "is_default")));
            return obj("list", list);
        });
        server.on("Home/shippingAddress", r -> {
            int uid = r.uid();
            JsonObject row;
            if (r.i("type") == 1) {
                store.need("regions", r.need("area_id", "请选择地址"), "请选择地址");
                row = store.add("addresses", obj("user_id", uid));
            } else {
                row = store.need("addresses", r.s("id"), "地址不存在");
                if (num(row, "user_id") != uid) {
                    throw new Req.Fail("地址不存在");
                }
            }
            row.addProperty("name", r.need("name", "请输入收货人姓名"));
            row.addProperty("phone", r.need("phone", "请输入手机号"));
            if (r.has("area_id")) {
                row.addProperty("area_id", r.s("area_id"));
            }
            row.addProperty("address", r.s("address"));
            boolean isDefault = r.i("is_default") == 1 || store.where("addresses", a -> num(a, "user_id") == uid).size() == 1;
            if (isDefault) {
                for (JsonObject a : store.where("addresses", a -> num(a, "user_id") == uid)) {
                    a.addProperty("is_default", 0);
                }
            }
            row.addProperty("is_default", isDefault ? 1 : 0);
            r.msg("保存成功");
            return new JsonObject();
        });
        server.on("Home/deleteAddress", r -> {
            int uid = r.uid();
            if (store.remove("addresses", a -> num(a, "user_id") == uid && same(a, "id", r.s("id"))) == 0) {
                throw new Req.Fail("地址不存在");
            }
            r.msg("删除成功");
            return new JsonObject();
        });
    }

    static final String[] SALES_KEYS = {"id", "name", "paid_price", "virtual_price", "seller_price", "img", "status", "category_id",
            "category_pid", "district", "label", "type", "x", "y", "is_tuan", "view_level", "comm_status", "begin_time", "end_time",
            "step", "is_delete", "pay_type", "areaId", "item_type", "seller_id", "ad_id", "unit", "create_date", "update_date",
            "sales_type", "score", "area_id", "province_id", "remark", "sales_id", "project_list", "city_id", "hit_type", "pay_number",
            "need_number", "good_ev_count", "ev_rate", "address", "type_name", "sales_name", "city_name", "ways", "is_collect",
            "boun_price", "optionid", "stock", "cut_amount", "option_id", "vipprice", "discountprice", "agentprice", "labelList"};

    /** AddressModel.ListBean */
    static JsonObject address(Store store, JsonObject a) {
        return obj("id", str(a, "id"), "name", str(a, "name"), "phone", str(a, "phone"), "area", Views.regionPath(store, str(a, "area_id")),
                "area_id", str(a, "area_id"), "address", str(a, "address"), "is_default", str(a, "is_default"), "x", str(a, "x"), "y", str(a, "y"));
    }

    /** Search type 0 all, 1 mall goods, 2 welfare goods. */
    private static boolean inSearch(JsonObject g, String searchType) {
        return !"2".equals(searchType) || num(g, "hit_type") > 0;
    }

    /** Sorts goods: 1 smart, 2 nearest, 3 best selling, 4 cheapest, 5 dearest, 6 best rated. */
    static void sort(Store store, List<JsonObject> rows, String sort, Req r) {
        switch (sort) {
            case "2":
                rows.sort(Comparator.comparingDouble(g -> {
                    String ways = Views.ways(r, Views.seller(store, str(g, "seller_id")));
                    return ways.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(ways);
                }));
                break;
            case "3":
                rows.sort(Comparator.comparingInt(g -> -Views.sold(store, str(g, "id"))));
                break;
            case "4":
                rows.sort(Comparator.comparingDouble(Views::price));
                break;
            case "5":
                rows.sort(Comparator.comparingDouble(g -> -Views.price(g)));
                break;
            case "6":
                rows.sort(Comparator.comparingInt(g -> -Integer.parseInt(Views.evaluation(store, "goodsid", str(g, "id"))[0])));
                break;
            default:
                break;
        }
    }

    /** ShopIndexModel: the mall's goods filtered by the nav bar (area, type, sort, sale type) or a search. */
    private static JsonObject shopIndex(Store store, Req r) {
        String keyword = r.s("keyword");
        List<JsonObject> rows = store.where("goods", g -> {
            JsonObject seller = Views.seller(store, str(g, "seller_id"));
            String ways = Views.ways(r, seller);
            return num(g, "credit_goods") == 0
                    && matches(g, keyword, "name", "remark") | matches(seller, keyword, "nick")
                    && inSearch(g, r.s("search_type"))
                    && (!r.has("seller_id") || same(g, "seller_id", r.s("seller_id")))
                    && (!r.has("category_id") || same(g, "category_id", r.s("category_id")) || same(g, "category_pid", r.s("category_id")))
                    && (!r.has("category_pid") || same(g, "category_pid", r.s("category_pid")))
                    && (!r.has("area_id") || same(seller, "city_id", r.s("area_id")))
                    && (!r.has("district_id") || same(seller, "district_id", r.s("district_id")))
                    && (!r.has("ways") || !ways.isEmpty() && Double.parseDouble(ways) <= r.d("ways"))
                    && (!r.has("sales_type") || same(g, "sales_type", r.s("sales_type")))
                    && (!r.has("type") || same(g, "type", r.s("type")));
        });
        sort(store, rows, r.s("sort"), r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : rows) {
            JsonObject all = Views.goodsAll(store, g, r);
            JsonObject item = pick(all, "id", "seller_id", "name", "img", "city_name", "sales_name", "sales_type", "paid_price",
                    "virtual_price", "seller_price", "pay_number", "ev_rate", "is_collect");
            item.addProperty("is_attention", Views.attended(store, r.userOrNull(), str(g, "seller_id")) ? "1" : "0");
            list.add(item);
        }
        List<JsonObject> hot = new ArrayList<>();
        List<JsonObject> all = store.where("goods", g -> num(g, "credit_goods") == 0);
        all.sort(Comparator.comparingInt(g -> -Views.sold(store, str(g, "id"))));
        for (JsonObject g : all.subList(0, Math.min(5, all.size()))) {
            hot.add(obj("goodsid", num(g, "id"), "goods_name", str(g, "name")));
        }
        List<String> buyers = new ArrayList<>();
        for (JsonObject order : store.where("orders", Views::isPaid)) {
            String pic = str(store.byId("users", str(order, "user_id")), "head_pic");
            if (!pic.isEmpty() && !buyers.contains(pic)) {
                buyers.add(pic);
            }
        }
        boolean promotions = store.first("goods", g -> num(g, "sales_type") == 1) != null;
        return obj("page", nextPage(r.i("page")), "list", page(list, r.i("page")), "ad", Views.ads(store, "mall"),
                "category", Views.categories(store, "goods", 0), "hot_list", hot, "user_img", buyers,
                "sales_status", obj("type_3", promotions ? "1" : "0"));
    }
}
