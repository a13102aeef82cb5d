// Stand-in for the maker's payment library (com.mrmo.mpaylib.MPayConfig): payment settings. There is no billing
// here: every payment is reported as not made, unless a test calls setPaidForTests(true).
package com.mrmo.mpaylib;

public class MPayConfig {

    /** true: the Alipay order string comes signed from the app's server (the app has no signing key). */
    public static boolean A_LI_PAY_SIGN_FROM_SERVICE = false;

    private static volatile boolean paidForTests = false;

    private MPayConfig() {
    }

    /** For tests only: true makes every well-formed payment report success; false (the default) reports failure. */
    public static void setPaidForTests(boolean paid) {
        paidForTests = paid;
    }


    /** Reports the outcome of a well-formed payment through `via` (a payment app not available here). */
    static void report(MPayListener listener, String via) {
        if (paidForTests) {
            listener.onSuccess("支付成功");
            listener.onFinish("支付成功");
        } else {
            String info = "支付未完成：" + via + "不可用";
            listener.onFailure(info);
            listener.onFinish(info);
        }
    }

    static void fail(MPayListener listener, String info) {
        listener.onFailure(info);
        listener.onFinish(info);
    }
}
