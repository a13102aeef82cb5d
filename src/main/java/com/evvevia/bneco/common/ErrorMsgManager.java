/*
 * Supplies fixed hint strings for failed requests and responses.
 */
package com.evvevia.bneco.common;

public class ErrorMsgManager {

    public static String getRequestHint() {
        return "请求失败";
    }

    public static String getResponseHint() {
        return "获取失败";
    }
}
