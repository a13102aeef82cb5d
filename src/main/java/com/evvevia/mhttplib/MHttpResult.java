/*
 * Envelope a converter builds from a response; isSuccess picks which callback runs.
 */
package com.evvevia.mhttplib;

/**
 * 服务器返回的外层数据
 */
public interface MHttpResult<T> {

    boolean isSuccess();

    int getStatus();

    String getMsg();

    T getData();
}
