/*
 * Outer wrapper that Gson fills from each response. Success is judged only by status equal to 1,
 * so a missing status, which stays 0, counts as a failure.
 */
package com.evvevia.bneco.net;

import com.evvevia.mhttplib.MHttpResult;

/**
 * 服务器返回的外层数据：status 为 1 时成功，msg 为提示信息，data 为数据
 */
public class GResultModel<T> implements MHttpResult<T> {
    public static final int STATUS_SUCCESS = 1;

    private int status;
    private String msg;
    private T data;

    @Override
    public boolean isSuccess() {
        return status == STATUS_SUCCESS;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public T getData() {
        return data;
    }
}
