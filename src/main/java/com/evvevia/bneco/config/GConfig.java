/*
 * Supplies the server base URL from the JVM system property named by KEY_SERVER, falling back to a
 * built-in default. A trailing slash is added when missing, so "host/api" becomes "host/api/", and
 * relative paths such as "Community/commList" can be appended.
 */
package com.evvevia.bneco.config;

/**
 * 配置：服务器地址取自设置 bneco.server（默认本机）
 */
public class GConfig {
    private static final String KEY_SERVER = "bneco.server";
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8765/";

    private GConfig() {
    }

    public static boolean isDebug() {
        return true;
    }

    public static String getBaseUrl() {
        String url = System.getProperty(KEY_SERVER, DEFAULT_SERVER);
        return url.endsWith("/") ? url : url + "/";
    }
}
