/*
 * Single-method contract that turns a raw response string into an MHttpResult and may throw any
 * exception on input it cannot convert.
 */
package com.evvevia.mhttplib;

/**
 * 把服务器返回的字符串转换为结果
 */
public interface MHttpConverter<T> {

    MHttpResult<T> convert(String response) throws Exception;
}
