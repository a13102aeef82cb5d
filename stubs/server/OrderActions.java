// Part of the backend stand-in (stubs/server; see BackendServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Store.arr;
import static server.Store.dbl;
import static server.Store.money;
import static server.Store.nextPage;
import static server.Store.now;
import static server.Store.num;
import static server.Store.obj;
import static server.Store.page;
import static server.Store.pick;
import static server.Store.same;
import static server.Store.str;

/**
 * OrderAPI's actions (module "Order"): orders made from the cart or from goods, the confirm page, payment orders
 * (created unpaid: paying is the pay SDK stand-in's business), cancel, confirm, delete, refunds, comments, coupons, VIP.
 * Order status: 0 unpaid, 1 paid (to ship / to use), 2 shipped, 3 received (to comment), 15 commented,
 * 4 refund asked, 5 refund refused, 6 refunded, -1 cancelled.
 */
final class OrderActions {
    private OrderActions() {
    }

    static void register(BackendServer server, Store store) {
        server.on("Order/saveOrder", r -> {
            JsonObject user = r.user();
            int uid = num(user, "id");
            Map<String, List<JsonObject>> bySeller = new LinkedHashMap<>();
            for (String entry : r.need("id_list", "请选择商品").split(",")) {
                String[] part = entry.split("-");
                if (part.length < 3) {
                    throw new Req.Fail("商品信息异常");
                }
                JsonObject goods = store.need("goods", part[0], "商品不存在或已下架");
                JsonObject option = store.first("options", op -> same(op, "id", part[2]) && same(op, "goods_id", part[0]));
                if (option == null) {
                    throw new Req.Fail("请选择规格");
                }
                int qty = Integer.parseInt(part[1]);
                if (qty <= 0) {
                    throw new Req.Fail("数量必须大于0");
                }
                if (qty > num(option, "stock")) {
                    throw new Req.Fail(str(goods, "name") + " 库存不足");
                }
                boolean onSale = num(goods, "sales_type") > 0;
                bySeller.computeIfAbsent(str(goods, "seller_id"), k -> new ArrayList<>()).add(obj("goodsid", str(goods, "id"),
                        "goods_name", str(goods, "name"), "img", str(goods, "img"), "optionid", str(option, "id"),
                        "optionname", str(option, "name"), "paid_price", str(option, onSale ? "marketprice" : "productprice"),
                        "seller_price", str(option, "marketprice"), "sales_type", str(goods, "sales_type"), "qty", String.valueOf(qty),
                        "is_comment", "0", "end_time", str(goods, "end_time"), "boun_price", str(goods, "boun_price")));
            }
            List<String> ids = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> entry : bySeller.entrySet()) {
                JsonObject first = Views.goods(store, entry.getValue().get(0).get("goodsid").getAsString());
                double total = 0;
                JsonArray items = new JsonArray();
                int n = 1;
                for (JsonObject item : entry.getValue()) {
                    total += dbl(item, "paid_price") * num(item, "qty");
                    item.addProperty("id", n++);
                    items.add(item);
                }
                JsonObject order = store.add("orders", obj("user_id", uid, "seller_id", entry.getKey(), "type", str(first, "type"),
                        "pay_type", str(first, "pay_type"), "status", 0, "create_date", now(), "items", items,
                        "total_price", money(total), "send_cost", "0.00", "safe_cost", "0.00", "coupon_id", "", "pv_money", "0.00",
                        "cut_money", "0.00", "live_pay", "0.00", "true_pay", money(total), "note", ""));
                order.addProperty("order_no", "BN" + Store.today().replace("-", "") + String.format("%05d", num(order, "id")));
                for (JsonElement item : items) {
                    item.getAsJsonObject().addProperty("orderid", str(order, "id"));
                }
                ids.add(str(order, "id"));
                notice(store, uid, "您的订单" + str(order, "order_no") + "已提交，请尽快支付");
            }
            if (r.i("is_cart") == 1) {
                for (List<JsonObject> items : bySeller.values()) {
                    for (JsonObject item : items) {
                        store.remove("cart", c -> num(c, "user_id") == uid && same(c, "goodsid", str(item, "goodsid"))
                                && same(c, "optionid", str(item, "optionid")));
                    }
                }
            }
            r.msg("订单已提交");
            return obj("data", String.join(",", ids));
        });
        server.on("Order/makeOrder", r -> {
            JsonObject user = r.user();
            List<JsonObject> orders = ownOrders(store, r, r.need("id_list", "订单不存在"));
            double total = 0;
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject order : orders) {
                if (num(order, "status") != 0) {
                    throw new Req.Fail("订单已支付或已取消");
                }
                JsonObject seller = Views.seller(store, str(order, "seller_id"));
                List<JsonObject> items = new ArrayList<>();
                int qty = 0;
                for (JsonElement e : order.getAsJsonArray("items")) {
                    JsonObject item = e.getAsJsonObject();
                    qty += num(item, "qty");
                    JsonObject o = pick(item, "goodsid", "goods_name", "img", "optionname", "paid_price", "qty");
                    o.addProperty("id", str(order, "id"));
                    o.addProperty("seller_id", str(seller, "id"));
                    o.addProperty("seller_name", str(seller, "nick"));
                    o.addProperty("type", str(order, "type"));
                    o.addProperty("pay_type", str(order, "pay_type"));
                    o.addProperty("total", str(item, "qty"));
                    o.addProperty("total_price", money(dbl(item, "paid_price") * num(item, "qty")));
                    items.add(o);
                }
                total += dbl(order, "total_price");
                groups.add(obj("id", str(order, "id"), "seller_id", str(seller, "id"), "seller_name", str(seller, "nick"),
                        "total_qty", String.valueOf(qty), "list", items));
            }
            JsonObject first = orders.get(0);
            JsonObject address = store.first("addresses", a -> num(a, "user_id") == num(user, "id") && num(a, "is_default") == 1);
            if (address == null) {
                address = store.first("addresses", a -> num(a, "user_id") == num(user, "id"));
            }
            List<JsonObject> coupons = new ArrayList<>();
            for (JsonObject uc : usableCoupons(store, user, total)) {
                JsonObject coupon = store.byId("coupons", str(uc, "coupon_id"));
                coupons.add(obj("id", str(uc, "id"), "name", str(coupon, "title"), "price", str(coupon, "amount"), "select", false));
            }
            JsonObject config = store.config();
            double cap = total * dbl(config, "score_deduct_rate");
            return obj("type", str(first, "type"), "pay_type", str(first, "pay_type"),
                    "address", address == null ? obj("id", "", "name", "", "phone", "", "area", "", "area_id", "", "address", "", "is_default", "0",
                            "x", "", "y", "") : HomeActions.address(store, address),
                    "seller_info", Views.seller(store, Views.seller(store, str(first, "seller_id")), r, false),
                    "list", groups, "sendList", choices(config.getAsJsonArray("send_types")),
                    "safe_type", choices(config.getAsJsonArray("safe_types")), "coupon_list", coupons,
                    "cut_money_arr", Arrays.asList(obj("type", 1, "money", money(total * dbl(config, "level_discount_rate") * num(user, "level")),
                            "title", "会员等级优惠")),
                    "cut_money_arr2", Arrays.asList(
                            obj("type", 2, "money", money(Math.min(dbl(user, "cash_score"), cap)), "title", "爱心积分抵扣"),
                            obj("type", 3, "money", money(Math.min(dbl(user, "cut_score"), cap)), "title", "消费积分抵扣")));
        });
        server.on("Order/toPay", r -> {
            JsonObject user = r.user();
            List<JsonObject> orders = new ArrayList<>();
            List<String[]> lists = new ArrayList<>();
            for (String entry : r.need("lists", "商品信息异常").split(",")) {
                String[] part = entry.split("-", 5);
                JsonObject order = ownOrders(store, r, part[0]).get(0);
                if (num(order, "status") != 0) {
                    throw new Req.Fail("订单已支付或已取消");
                }
                orders.add(order);
                lists.add(part);
            }
            JsonObject address = store.byId("addresses", r.s("address_id"));
            // one coupon for the whole payment: the one the lines name, else the coupon_id param
            String couponId = r.s("coupon_id");
            double sum = 0;
            for (int i = 0; i < orders.size(); i++) {
                String[] part = lists.get(i);
                if (part.length > 2 && !"0".equals(part[2]) && !part[2].isEmpty()) {
                    couponId = part[2];
                }
                releaseCoupon(store, orders.get(i));
                sum += dbl(orders.get(i), "total_price");
            }
            double discount = 0;
            if (!couponId.isEmpty() && !"0".equals(couponId)) {
                String cid = couponId;
                JsonObject uc = store.first("user_coupons", c -> same(c, "id", cid) && num(c, "user_id") == num(user, "id") && num(c, "status") == 1
                        && str(c, "over_date").compareTo(Store.today()) >= 0);
                JsonObject coupon = uc == null ? null : store.byId("coupons", str(uc, "coupon_id"));
                if (coupon == null || dbl(coupon, "need") > sum) {
                    throw new Req.Fail("优惠券不可用");
                }
                uc.addProperty("status", 3);
                orders.get(0).addProperty("coupon_id", cid);
                discount = dbl(coupon, "amount");
            }
            double pay = 0;
            for (int i = 0; i < orders.size(); i++) {
                JsonObject order = orders.get(i);
                String[] part = lists.get(i);
                boolean post = num(order, "type") < 3;
                if (post && (address == null || num(address, "user_id") != num(user, "id"))) {
                    throw new Req.Fail("请选择收货信息");
                }
                if (post) {
                    order.add("address", obj("id", str(address, "id"), "name", str(address, "name"), "phone", str(address, "phone"),
                            "area", Views.regionPath(store, str(address, "area_id")), "address", str(address, "address")));
                }
                double total = dbl(order, "total_price");
                double send = post ? postFee(store, order, address) : 0;
                JsonObject safe = part.length > 3 ? find(store.config().getAsJsonArray("safe_types"), part[3]) : null;
                double safeCost = safe == null ? 0 : dbl(safe, "price");
                double orderDiscount = i == 0 ? discount : 0;
                double cap = total * dbl(store.config(), "score_deduct_rate");
                double cut = 0;
                for (String cutType : new String[]{r.s("cut_type"), r.s("cut_type2")}) {
                    cut += "2".equals(cutType) ? Math.min(dbl(user, "cash_score"), cap) : "3".equals(cutType) ? Math.min(dbl(user, "cut_score"), cap) : 0;
                }
                double truePay = Math.max(total + send + safeCost - orderDiscount - cut, 0);
                order.addProperty("send_cost", money(send));
                order.addProperty("safe_cost", money(safeCost));
                order.addProperty("pv_money", money(orderDiscount));
                order.addProperty("cut_money", money(cut));
                order.addProperty("true_pay", money(truePay));
                order.addProperty("note", part.length > 4 && !"0".equals(part[4]) ? part[4] : "");
                order.addProperty("channel", r.i("channel"));
                order.addProperty("mark_time", (r.s("date") + " " + str(find(store.config().getAsJsonArray("service_times"), r.s("times_id")), "name")).trim());
                pay += truePay;
            }
            List<String> ids = new ArrayList<>();
            for (JsonObject order : orders) {
                ids.add(str(order, "id"));
            }
            return payOrder(store, user, "order", String.join(",", ids), pay, r.i("channel"));
        });
        server.on("Order/payPaper", r -> {
            List<JsonObject> orders = ownOrders(store, r, r.need("orderid", "订单不存在"));
            boolean paid = true;
            double amount = 0;
            for (JsonObject order : orders) {
                paid &= num(order, "status") >= 1;
                amount += dbl(order, "true_pay");
            }
            int channel = num(orders.get(0), "channel");
            List<JsonObject> ads = Views.ads(store, "pay");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : store.where("goods", g -> num(g, "recommend") == 1)) {
                goods.add(Views.goodsItem(store, g, r));
            }
            return obj("page", 1, "orderid", r.s("orderid"), "status", paid ? "1" : "0", "pay_message", paid ? "支付成功" : "支付未完成",
                    "amount", money(amount), "channel", channel == 1 ? "支付宝" : channel == 2 ? "微信支付" : "",
                    "share_url", "{base}share/order/" + r.s("orderid"), "ad", ads.isEmpty() ? null : ads.get(0), "list", goods);
        });
        server.on("Order/orderList", r -> {
            int uid = r.uid();
            String tab = r.s("status");
            String type = r.s("type");
            List<JsonObject> rows = store.where("orders", o -> num(o, "user_id") == uid
                    && (type.isEmpty() || "0".equals(type) || same(o, "type", type)) && inTab(o, tab));
            List<JsonObject> list = new ArrayList<>();
            for (int i = rows.size() - 1; i >= 0; i--) {
                list.add(detail(store, rows.get(i), r));
            }
            return obj("page", nextPage(r.i("page")), "list", page(list, r.i("page")));
        });
        server.on("Order/orderDetail", r -> detail(store, ownOrders(store, r, r.need("orderid", "订单不存在")).get(0), r));
        server.on("Order/doneOrder", r -> {
            JsonObject order = ownOrders(store, r, r.need("orderid", "订单不存在")).get(0);
            int status = num(order, "status");
            int type = r.i("type");
            if (type == -1) {
                if (status != 0) {
                    throw new Req.Fail("订单已支付，无法取消");
                }
                order.addProperty("status", -1);
                releaseCoupon(store, order);
                notice(store, r.uid(), "您的订单" + str(order, "order_no") + "已取消");
                r.msg("订单已取消");
            } else if (type == -2) {
                if (status != 4) {
                    throw new Req.Fail("没有进行中的退款申请");
                }
                order.addProperty("status", num(order, "status_before_refund"));
                order.getAsJsonObject("refund").addProperty("status", "-1");
                r.msg("已取消退款申请");
            } else {
                if (status != 2 && !(status == 1 && num(order, "type") >= 2)) {
                    throw new Req.Fail("订单当前不能确认收货");
                }
                order.addProperty("status", 3);
                notice(store, r.uid(), "您的订单" + str(order, "order_no") + "已确认收货，快去评价吧");
                r.msg("已确认收货");
            }
            return new JsonObject();
        });
        server.on("Order/deleteOrder", r -> {
            JsonObject order = ownOrders(store, r, r.need("orderid", "订单不存在")).get(0);
            int status = num(order, "status");
            if (status != -1 && status != 3 && status != 15 && status != 6) {
                throw new Req.Fail("进行中的订单不能删除");
            }
            store.list("orders").remove(order);
            r.msg("删除成功");
            return new JsonObject();
        });
        server.on("Order/conditionList", r -> conditions(store, r));

        // ------------------------------------------------------------ comments
        server.on("Order/comments", r -> {
            JsonObject order = ownOrders(store, r, r.need("orderid", "订单不存在")).get(0);
            if (num(order, "status") != 3 && num(order, "status") != 15) {
                throw new Req.Fail("订单完成后才能评价");
            }
            return new JsonObject();
        });
        server.on("Order/saveComments", r -> {
            JsonObject order = ownOrders(store, r, r.need("orderid", "订单不存在")).get(0);
            if (num(order, "status") != 3 && num(order, "status") != 15) {
                throw new Req.Fail("订单完成后才能评价");
            }
            JsonObject item = null;
            boolean all = true;
            for (JsonElement e : order.getAsJsonArray("items")) {
                if (same(e.getAsJsonObject(), "goodsid", r.s("goodsid"))) {
                    item = e.getAsJsonObject();
                    item.addProperty("is_comment", "1");
                }
                all &= "1".equals(str(e.getAsJsonObject(), "is_comment"));
            }
            if (item == null) {
                throw new Req.Fail("订单中没有该商品");
            }
            store.add("comments", obj("user_id", r.uid(), "orderid", str(order, "id"), "goodsid", str(item, "goodsid"),
                    "goods_name", str(item, "goods_name"), "optionname", str(item, "optionname"), "seller_id", str(order, "seller_id"), "score", Math.max(1, Math.min(3, r.i("score"))),
                    "content", r.s("content"), "img", r.s("img"), "create_date", now()));
            if (all) {
                order.addProperty("status", 15);
            }
            r.msg("评价成功");
            return new JsonObject();
        });
        server.on("Order/commentsList", r -> {
            String key = r.has("goodsid") ? "goodsid" : "seller_id";
            List<String> ids = Arrays.asList(r.s(key).split(","));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : store.where("comments", c -> ids.contains(str(c, key)) && commentType(c, r.i("type")))) {
                list.add(Views.comment(store, c));
            }
            return obj("list", page(list, r.i("page")));
        });

        // ------------------------------------------------------------ refunds, shipping
        server.on("Order/refundpage", r -> {
            JsonObject order = ownOrders(store, r, r.need("orderid", "订单不存在")).get(0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : order.getAsJsonArray("items")) {
                list.add(pick(e.getAsJsonObject(), "id", "goods_name", "optionname", "img", "paid_price", "qty"));
            }
            return obj("price", str(order, "true_pay"), "list", list);
        });
        server.on("Order/orderRefund", r -> {
            JsonObject order = ownOrders(store, r, r.need("orderid", "订单不存在")).get(0);
            int status = num(order, "status");
            if (status < 1 || status == 4 || status == 6 || status == 15) {
                throw new Req.Fail("该订单不能申请退款");
            }
            double price = r.has("price") ? r.d("price") : dbl(order, "true_pay");
            if (price <= 0 || price > dbl(order, "true_pay")) {
                throw new Req.Fail("退款金额不正确");
            }
            int refundNo = store.list("orders").indexOf(order) + 1;
            order.addProperty("status_before_refund", status == 5 ? num(order, "status_before_refund") : status);
            order.addProperty("status", 4);
            order.add("refund", obj("status", "0", "refundtype", r.i("type") == 0 ? "2" : "1", "refund_price", money(price),
                    "refundtime", "", "reason", r.need("remark", "请填写退款原因"), "refundno", "RF" + str(order, "order_no").substring(2),
                    "create_date", now(), "reply", "", "goods", r.s("ordergsid"), "img", r.s("img")));
            notice(store, r.uid(), "您的订单" + str(order, "order_no") + "已申请退款，等待商家处理");
            r.msg("退款申请已提交");
            return refundNo;
        });
        server.on("Order/refundDetail", r -> {
            JsonObject order = ownOrders(store, r, r.need("orderid", "订单不存在")).get(0);
            JsonObject refund = order.getAsJsonObject("refund");
            if (refund == null) {
                throw new Req.Fail("该订单没有退款记录");
            }
            List<String> goodsIds = Arrays.asList(str(refund, "goods").split(","));
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                if (str(refund, "goods").isEmpty() || goodsIds.contains(str(item, "id"))) {
                    goods.add(pick(item, "goodsid", "goods_name", "img", "optionname", "paid_price", "seller_price", "sales_type", "qty"));
                }
            }
            JsonObject seller = Views.seller(store, str(order, "seller_id"));
            return obj("refundData", pick(refund, "status", "refundtype", "refund_price", "refundtime", "reason", "refundno", "create_date", "reply"),
                    "sellerInfo", obj("seller_id", str(seller, "id"), "nick", str(seller, "nick")), "goodslist", goods);
        });
        server.on("Order/shippingDetail", r -> {
            JsonObject order = ownOrders(store, r, r.need("orderid", "订单不存在")).get(0);
            JsonObject shipping = order.getAsJsonObject("shipping");
            JsonObject o = obj("msg", shipping == null ? "暂无物流信息" : "", "order", detail(store, order, r),
                    "logistics", shipping == null ? obj("name", "", "number", "") : pick(shipping, "name", "number"),
                    "traces", shipping == null ? new JsonArray() : shipping.get("traces"));
            return o;
        });

        // ------------------------------------------------------------ coupons
        server.on("Order/couponList", r -> {
            int uid = r.uid();
            int status = r.i("status");
            String month = Store.today().substring(0, 7);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject uc : store.where("user_coupons", c -> num(c, "user_id") == uid)) {
                boolean expired = str(uc, "over_date").compareTo(Store.today()) < 0;
                boolean unused = num(uc, "status") == 1 && !expired;
                boolean in = status == 1 ? unused : status == 2 ? unused && str(uc, "over_date").startsWith(month) : !unused;
                if (in || status == 0) {
                    list.add(coupon(store, uc));
                }
            }
            return obj("page", nextPage(r.i("page")), "list", page(list, r.i("page")));
        });
        server.on("Order/couponDetail", r -> {
            JsonObject uc = store.first("user_coupons", c -> same(c, "id", r.s("coupon_id")) && num(c, "user_id") == r.uid());
            if (uc == null) {
                throw new Req.Fail("优惠券不存在");
            }
            return coupon(store, uc);
        });

        // ------------------------------------------------------------ VIP
        server.on("Order/cutVipList", r -> {
            JsonObject user = r.userOrNull();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject level : store.where("levels", l -> dbl(l, "price") > 0)) {
                boolean canBuy = user == null || num(user, "level") < num(level, "id");
                list.add(obj("id", str(level, "id"), "name", str(level, "name"), "desc", str(level, "desc"), "content", str(level, "content"),
                        "condition", str(level, "price"), "condition2", str(level, "orig_price"), "is_pay", canBuy ? "1" : "0",
                        "select", false));
            }
            return obj("list", list);
        });
        server.on("Order/cutVipToPay", r -> {
            JsonObject user = r.user();
            // the level named by type_id; none named: the next level the user can buy
            JsonObject level = r.has("type_id") ? store.first("levels", l -> dbl(l, "price") > 0 && same(l, "id", r.s("type_id")))
                    : store.first("levels", l -> dbl(l, "price") > 0 && num(l, "id") > num(user, "level"));
            if (level == null) {
                throw new Req.Fail("请选择会员等级");
            }
            if (num(user, "level") >= num(level, "id")) {
                throw new Req.Fail("您已是该等级会员");
            }
            return payOrder(store, user, "vip", str(level, "id"), dbl(level, "price"), r.i("channel"));
        });
        server.on("Order/cashScoreToPay", r -> {
            JsonObject card = store.need("cash_cards", r.need("id", "请选择充值金额"), "请选择充值金额");
            return payOrder(store, r.user(), "cash", str(card, "id"), dbl(card, "condition"), r.i("channel"));
        });
        server.on("Order/getConfigData", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject card : store.list("cash_cards")) {
                JsonObject item = pick(card, "id", "name", "condition", "desc");
                item.addProperty("select", false);
                list.add(item);
            }
            return obj("cash_list_config", list);
        });
        server.on("Order/vipDetail", r -> {
            // a VIP level (from the member rights list) or a cash card (from the recharge list)
            JsonObject row = store.first("levels", l -> dbl(l, "price") > 0 && same(l, "id", r.s("id")));
            if (row == null) {
                row = store.need("cash_cards", r.s("id"), "会员等级不存在");
            }
            String price = str(row, row.has("price") ? "price" : "condition");
            return obj("detail", obj("name", str(row, "name"), "condition", price,
                    "content2", row.has("content2") ? row.get("content2") : new JsonArray()));
        });
    }

    // ---------------------------------------------------------------- helpers

    /** The logged-in user's orders named by a comma list of ids; a failed answer when one is missing. */
    static List<JsonObject> ownOrders(Store store, Req r, String ids) {
        int uid = r.uid();
        List<JsonObject> orders = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject order = store.byId("orders", id.trim());
            if (order == null || num(order, "user_id") != uid) {
                throw new Req.Fail("订单不存在");
            }
            orders.add(order);
        }
        return orders;
    }

    /** Postage of an order to an address: the seller's fee, free from the seller's threshold or for local addresses. */
    static double postFee(Store store, JsonObject order, JsonObject address) {
        JsonObject seller = Views.seller(store, str(order, "seller_id"));
        if (num(order, "type") >= 3 || dbl(order, "total_price") >= dbl(seller, "free_post")) {
            return 0;
        }
        JsonObject area = store.byId("regions", str(address, "area_id"));
        boolean local = area != null && same(area, "pid", str(seller, "city_id"));
        return local ? dbl(seller, "post_fee") / 2 : dbl(seller, "post_fee");
    }

    static void giveCoupon(Store store, JsonObject user, JsonObject coupon, boolean once) {
        if (once && store.first("user_coupons", c -> num(c, "user_id") == num(user, "id") && same(c, "coupon_id", str(coupon, "id"))) != null) {
            throw new Req.Fail("您已领取过该优惠券");
        }
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, Math.max(num(coupon, "days"), 1));
        store.add("user_coupons", obj("user_id", num(user, "id"), "coupon_id", str(coupon, "id"), "status", 1,
                "over_date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime())));
    }

    private static List<JsonObject> usableCoupons(Store store, JsonObject user, double total) {
        return store.where("user_coupons", c -> num(c, "user_id") == num(user, "id") && num(c, "status") == 1
                && str(c, "over_date").compareTo(Store.today()) >= 0 && dbl(store.byId("coupons", str(c, "coupon_id")), "need") <= total);
    }

    private static void releaseCoupon(Store store, JsonObject order) {
        JsonObject uc = store.byId("user_coupons", str(order, "coupon_id"));
        if (uc != null) {
            uc.addProperty("status", 1);
        }
        order.addProperty("coupon_id", "");
    }

    /** CouponModel of a user's coupon (status 0 unused, 1 used, 2 expired; the store keeps 1 unused, 3 used). */
    private static JsonObject coupon(Store store, JsonObject uc) {
        JsonObject coupon = store.byId("coupons", str(uc, "coupon_id"));
        boolean expired = str(uc, "over_date").compareTo(Store.today()) < 0;
        String status = num(uc, "status") != 1 ? "1" : expired ? "2" : "0";
        return obj("coupon_id", str(uc, "id"), "title", str(coupon, "title"), "amount", str(coupon, "amount"), "rule2", str(coupon, "rule2"),
                "over_date", str(uc, "over_date"), "status", status);
    }

    private static List<JsonObject> choices(JsonArray rows) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : rows) {
            JsonObject item = pick(e.getAsJsonObject(), "id", "name", "price");
            item.addProperty("select", false);
            list.add(item);
        }
        return list;
    }

    private static JsonObject find(JsonArray rows, String id) {
        for (JsonElement e : rows) {
            if (same(e.getAsJsonObject(), "id", id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** An unpaid payment order and the pay parameters for it (ToPayModel); the pay SDK stand-in decides the outcome. */
    static JsonObject payOrder(Store store, JsonObject user, String kind, String ref, double amount, int channel) {
        JsonObject payment = store.add("payments", obj("user_id", num(user, "id"), "kind", kind, "ref", ref,
                "amount", money(amount), "channel", channel, "status", 0));
        String tradeNo = "PAY" + Store.today().replace("-", "") + String.format("%06d", num(payment, "id"));
        payment.addProperty("trade_no", tradeNo);
        String nonce = Integer.toHexString(tradeNo.hashCode());
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The sign in this stub is the hex form of a Java String hash of the trade number, amount
        // and nonce. Alipay's app-pay strings, by contrast, carry an RSA or RSA2 signature made
        // with the merchant's private key over the sorted parameters, and Alipay checks it before
        // it accepts the payment.
        String sign = Integer.toHexString((tradeNo + amount + nonce).hashCode());
        // The order string in this stub holds only app_id, biz_content, method and sign, and none
        // of it is URL-encoded. Alipay's alipay.trade.app.pay also requires charset, sign_type,
        // timestamp and version among its common parameters.
        String strData = "app_id=" + str(store.config(), "alipay_app_id") + "&biz_content={\"out_trade_no\":\"" + tradeNo
                + "\",\"total_amount\":\"" + money(amount) + "\",\"subject\":\"乐鸽订单\"}&method=alipay.trade.app.pay&sign=" + sign;
        // In this stub the prepayid is the letters wx plus the trade number, and the WeChat sign
        // reuses the same hash as the Alipay string. In WeChat Pay, the prepay id is issued by its
        // unified-order API, and the app-side sign is computed over appid, partnerid, prepayid,
        // package, noncestr and timestamp with the merchant's key.
        return obj("orderid", "order".equals(kind) ? ref : tradeNo, "str_data", strData, "appid", str(store.config(), "wechat_app_id"),
                "partnerid", str(store.config(), "wechat_partner_id"), "prepayid", "wx" + tradeNo, "noncestr", nonce,
                "timestamp", timestamp, "package", "Sign=WXPay", "sign", sign);
    }

    /** Whether an order shows in an order-list tab: -1 all, 0 unpaid, 1 to ship, 2 to use / to receive, 3 to comment, 4 refunds. */
    private static boolean inTab(JsonObject o, String tab) {
        int s = num(o, "status");
        switch (tab) {
            case "0":
                return s == 0;
            case "1":
                return s == 1 && num(o, "type") < 2;
            case "2":
                return s == 2 || s == 1 && num(o, "type") >= 2;
            case "3":
                return s == 3;
            case "4":
                return s == 4 || s == 5 || s == 6;
            default:
                return true;
        }
    }

    private static final String[][] STATUS_TEXT = {
            {"0", "待付款", "去付款"}, {"1", "待发货", "申请退款"}, {"2", "待收货", "确认收货"}, {"3", "交易完成", "去评价"},
            {"15", "已评价", "查看评价"}, {"4", "退款中", "取消申请"}, {"5", "退款被拒绝", "查看退款"}, {"6", "已退款", "查看退款"},
            {"-1", "已取消", "删除订单"}};

    /** OrderDetailModel of an order. */
    static JsonObject detail(Store store, JsonObject order, Req r) {
        String status = str(order, "status");
        String[] text = STATUS_TEXT[0];
        for (String[] t : STATUS_TEXT) {
            if (t[0].equals(status)) {
                text = t;
            }
        }
        boolean post = num(order, "type") < 2;
        if ("1".equals(status) && !post) {
            text = new String[]{"1", "待使用", "申请退款"};
        }
        int s = num(order, "status");
        JsonObject seller = Views.seller(store, str(order, "seller_id"));
        JsonObject o = pick(order, "id", "order_no", "type", "pay_type", "pay_time", "create_date", "seller_id", "total_price", "true_pay",
                "send_cost", "safe_cost", "pv_money", "cut_money", "live_pay");
        o.addProperty("type_name", str(store.first("goods_types", t -> same(t, "id", str(order, "type"))), "name"));
        o.addProperty("create_date", seconds(str(order, "create_date")));
        o.addProperty("markTime", str(order, "mark_time"));
        o.addProperty("seller_name", str(seller, "nick"));
        o.add("result", obj("status", status, "up", text[1], "down", text[2], "is_refund", s >= 1 && s <= 5 && s != 3 ? "1" : "0"));
        o.add("seller_info", Views.seller(store, seller, r, false));
        o.add("shipping_address", order.has("address") ? order.get("address") : null);
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = pick(e.getAsJsonObject(), "goodsid", "goods_name", "img", "optionname", "paid_price", "seller_price",
                    "sales_type", "qty", "end_time", "is_comment");
            item.addProperty("orderid", str(order, "id"));
            items.add(item);
        }
        o.add("list", arr(items));
        List<JsonObject> codes = new ArrayList<>();
        if (!post && s >= 1 && s != 6) {
            for (JsonElement e : order.getAsJsonArray("items")) {
                String code = str(order, "order_no").substring(2) + str(e.getAsJsonObject(), "id");
                codes.add(obj("code", code, "qr", "{base}img/qr_code_" + code + ".png"));
            }
        }
        o.add("code_list", arr(codes));
        return o;
    }

    /** A "yyyy-MM-dd HH:mm:ss" time as the epoch seconds the order detail screen reads. */
    private static String seconds(String time) {
        try {
            return String.valueOf(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000);
        } catch (java.text.ParseException e) {
            return "0";
        }
    }

    /** Comment filter: 0/1 all, 2 good, 3 medium, 4 bad, 5 with pictures. */
    static boolean commentType(JsonObject c, int type) {
        switch (type) {
            case 2:
            case 3:
            case 4:
                return num(c, "score") == type - 1;
            case 5:
                return !str(c, "img").isEmpty();
            default:
                return true;
        }
    }

    /** ConditionListModel: the mall's nav-bar filters: 1 areas, 2 goods types, 3 sort orders, 4 sale types. */
    private static JsonObject conditions(Store store, Req r) {
        List<JsonObject> list = new ArrayList<>();
        int type = r.i("type");
        if (type == 1) {
            List<JsonObject> near = new ArrayList<>();
            for (String[] w : new String[][]{{"1000", "1km"}, {"3000", "3km"}, {"5000", "5km"}, {"10000", "10km"}}) {
                near.add(obj("id", w[0], "name", w[1], "params", "ways", "select", false));
            }
            list.add(obj("id", "0", "name", "附近", "select", false, "list", near));
            for (JsonObject city : store.where("regions", c -> num(c, "level") == 2 && num(c, "hot") == 1)) {
                List<JsonObject> districts = new ArrayList<>();
                districts.add(obj("id", str(city, "id"), "name", "全" + str(city, "name"), "params", "area_id", "select", false));
                for (JsonObject d : store.where("regions", d -> same(d, "pid", str(city, "id")))) {
                    districts.add(obj("id", str(d, "id"), "name", str(d, "name"), "params", "district_id", "select", false));
                }
                list.add(obj("id", str(city, "id"), "name", str(city, "name"), "select", false, "list", districts));
            }
        } else if (type == 2) {
            for (JsonObject c : store.where("categories", c -> same(c, "kind", "goods") && num(c, "pid") == 0)) {
                List<JsonObject> subs = new ArrayList<>();
                subs.add(obj("id", str(c, "id"), "name", "全部" + str(c, "name"), "params", "category_id", "select", false));
                for (JsonObject sub : store.where("categories", s -> same(s, "pid", str(c, "id")))) {
                    subs.add(obj("id", str(sub, "id"), "name", str(sub, "name"), "params", "category_id", "select", false));
                }
                list.add(obj("id", str(c, "id"), "name", str(c, "name"), "select", false, "list", subs));
            }
        } else {
            String[][] items = type == 3
                    ? new String[][]{{"1", "智能排序"}, {"2", "距离最近"}, {"3", "销量最高"}, {"4", "价格最低"}, {"5", "价格最高"}, {"6", "好评优先"}}
                    : new String[][]{{"1", "促销"}, {"2", "秒杀"}, {"3", "买赠"}};
            for (String[] item : items) {
                list.add(obj("id", item[0], "name", item[1], "select", false, "list", new JsonArray()));
            }
        }
        return obj("list", list);
    }

    /** An order notice for the user (the message tab's order helper). */
    static void notice(Store store, int userId, String content) {
        store.add("order_notices", obj("user_id", userId, "content", content));
    }
}
