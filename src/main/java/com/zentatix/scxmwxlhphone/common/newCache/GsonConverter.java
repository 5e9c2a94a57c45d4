/*
 * Converter that parses a JSON string into T with a Gson TypeAdapter supplied by the caller.
 */
package com.zentatix.scxmwxlhphone.common.newCache;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

/**
 * @describe json反序列化
 */

public final class GsonConverter<T> implements Converter<String, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public GsonConverter(Gson gson, TypeAdapter<?> adapter) {
        this.gson = gson;
        // Unchecked cast: a wrong adapter surfaces later as a ClassCastException.
        this.adapter = (TypeAdapter<T>) adapter;
    }

    @Override
    public T convert(String value) throws IOException {
        return adapter.fromJson(value);
    }
}
