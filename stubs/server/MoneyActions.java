// Part of the backend stand-in (stubs/server; see BackendServer).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.Store.dbl;
import static server.Store.money;
import static server.Store.now;
import static server.Store.num;
import static server.Store.obj;
import static server.Store.page;
import static server.Store.same;
import static server.Store.str;

/** MoneyAPI's actions (module "Money"): the wallet, its pay password, the Alipay account and withdrawals. */
final class MoneyActions {
    private MoneyActions() {
    }

    static void register(BackendServer server, Store store) {
        server.on("Money/index", r -> {
            JsonObject user = r.user();
            return obj("credit", str(user, "credit"), "is_set_pwd", str(user, "pay_pwd").isEmpty() ? "0" : "1");
        });
        server.on("Money/setPwd", r -> {
            JsonObject user = r.user();
            if (!str(user, "pay_pwd").isEmpty() && num(user, "pay_pwd_verified") != 1) {
                throw new Req.Fail("请先验证手机号");
            }
            user.addProperty("pay_pwd", checkPwd(r.need("pwd", "请输入密码")));
            user.addProperty("pay_pwd_verified", 0);
            r.msg("支付密码设置成功");
            return new JsonObject();
        });
        server.on("Money/updatePwd", r -> {
            JsonObject user = r.user();
            if (!same(user, "pay_pwd", r.s("old_pwd"))) {
                throw new Req.Fail("原支付密码错误");
            }
            user.addProperty("pay_pwd", checkPwd(r.need("new_pwd", "请输入密码")));
            r.msg("支付密码修改成功");
            return new JsonObject();
        });
        server.on("Money/checkPwd", r -> {
            if (!same(r.user(), "pay_pwd", r.need("old_pwd", "请输入旧支付密码"))) {
                throw new Req.Fail("支付密码错误");
            }
            return new JsonObject();
        });
        Action verify = r -> {
            JsonObject user = r.user();
            String phone = r.need("phone", "请输入手机号");
            if (!same(user, "phone", phone)) {
                throw new Req.Fail("请输入绑定的手机号");
            }
            store.checkCode(phone, r.need("code", "请输入验证码"));
            user.addProperty("pay_pwd_verified", 1);
            r.msg("验证成功");
            return new JsonObject();
        };
        server.on("Money/checkAccount", verify);
        server.on("Money/findPwd", verify);
        server.on("Money/bindInfo", r -> {
            JsonObject user = r.user();
            return obj("account", str(user, "alipay_account"), "realname", str(user, "alipay_name"));
        });
        server.on("Money/bind", r -> {
            JsonObject user = r.user();
            user.addProperty("alipay_account", r.need("account", "请输入支付宝账号"));
            user.addProperty("alipay_name", r.need("name", "请输入收款姓名"));
            r.msg("绑定成功");
            return new JsonObject();
        });
        server.on("Money/checkMoney", r -> {
            JsonObject user = r.user();
            return obj("account", str(user, "alipay_account"), "credit", str(user, "credit"),
                    "is_bind", str(user, "alipay_account").isEmpty() ? "0" : "1");
        });
        server.on("Money/saveCheck", r -> {
            JsonObject user = r.user();
            double amount = r.d("credits");
            if (str(user, "alipay_account").isEmpty()) {
                throw new Req.Fail("请先绑定支付宝账号");
            }
            if (amount < 100) {
                throw new Req.Fail("满100才可提现");
            }
            if (amount > dbl(user, "credit")) {
                throw new Req.Fail("乐鸽分值不足");
            }
            user.addProperty("credit", money(dbl(user, "credit") - amount));
            store.add("withdrawals", obj("user_id", num(user, "id"), "amount", money(amount), "account", str(user, "alipay_account"),
                    "check_time", "", "status", "0", "reason", "", "create_date", now()));
            store.add("user_logs", obj("user_id", num(user, "id"), "log_type", 3, "intro", "提现", "amount", "-" + money(amount)));
            r.msg("提现申请已提交");
            return new JsonObject();
        });
        server.on("Money/checkList", r -> {
            int uid = r.uid();
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> rows = store.where("withdrawals", w -> num(w, "user_id") == uid);
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject w = rows.get(i);
                list.add(obj("amount", str(w, "amount"), "account", str(w, "account"),
                        "check_time", str(w, "check_time").isEmpty() ? str(w, "create_date") : str(w, "check_time"),
                        "status", str(w, "status"), "reason", str(w, "reason")));
            }
            return obj("list", page(list, r.i("page")));
        });
    }

    private interface Action extends BackendServer.Action {
    }

    private static String checkPwd(String pwd) {
        if (!pwd.matches("\\d{6}")) {
            throw new Req.Fail("支付密码为6位数字");
        }
        return pwd;
    }
}
