/*
 * Turns a JSON response into an MHttpResult with Gson, using the TypeToken given at construction
 * so the generic data type survives erasure. One static Gson instance serves every converter.
 */
package com.evvevia.bneco.net;

import com.evvevia.mhttplib.MHttpConverter;
import com.evvevia.mhttplib.MHttpResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * 把服务器返回的 json 转换为 GResultModel
 */
public class GJsonConverter<T> implements MHttpConverter<T> {
    private static final Gson GSON = new Gson();
    private final TypeToken<?> typeToken;

    public GJsonConverter(TypeToken<?> typeToken) {
        this.typeToken = typeToken;
    }

    @Override
    @SuppressWarnings("unchecked")
    public MHttpResult<T> convert(String response) {
        // The cast is unchecked: the token must describe a type that implements MHttpResult, such
        // as GResultModel, or a ClassCastException is thrown where the result is used.
        return (MHttpResult<T>) GSON.fromJson(response, typeToken.getType());
    }
}
