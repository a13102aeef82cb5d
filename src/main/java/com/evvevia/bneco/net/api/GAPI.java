/*
 * Base for the network APIs. A subclass builds a parameter map, and post turns it into an
 * MHttpRequest aimed at the configured base URL with the current user's token added.
 * requestSubscribe then hands that request and a GJsonConverter to an MHttpSubscriber.
 */
package com.evvevia.bneco.net.api;

import android.content.Context;

import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.config.GConfig;
import com.evvevia.bneco.net.GJsonConverter;
import com.evvevia.mhttplib.MHttpRequest;
import com.evvevia.mhttplib.MHttpSubscriber;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口基类：向服务器提交请求，带上登录用户的 token
 */
public class GAPI {
    protected final Context context;

    public GAPI(Context context) {
        this.context = context;
    }

    /**
     * 接口地址
     */
    protected String getApiServer() {
        return GConfig.getBaseUrl();
    }

    /**
     * 服务器域名（图片等资源）
     */
    protected String getDomainName() {
        return GConfig.getBaseUrl();
    }

    protected MHttpRequest post(String action, Map<String, Object> params) {
        // Copies the caller's map so the caller's map is left unchanged; a "token" key already in
        // params is overwritten.
        Map<String, Object> allParams = new HashMap<>(params);
        allParams.put("token", MUserData.get(context).getMUserToken());
        // The base URL and action are joined with no separator added, so any slash between them
        // must come from one of the two strings.
        return new MHttpRequest(getApiServer() + action, allParams);
    }

    protected <T> void requestSubscribe(MHttpRequest request, GJsonConverter<T> converter, MHttpSubscriber<T> subscriber) {
        subscriber.subscribe(request, converter);
    }
}
