/*
 * Generic JSON cache that keeps one value of type T in its own SPUtils file, stored under a key
 * equal to that file's name. getCache parses the saved JSON back into T through a GsonConverter.
 */
package com.zentatix.scxmwxlhphone.common.newCache;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 主要用于保存用户缓存等数据
 */
public class BaseCache<T extends Object> {
    private static BaseCache singleton;

    public BaseCache() {

    }

    /**
     * Lazily creates one shared plain BaseCache under double-checked locking. It has no type
     * argument, so it reads back Object values and its name is built from "BaseCache".
     */
    public static BaseCache getIns() {
        if (singleton == null) {
            synchronized (BaseCache.class) {
                if (singleton == null) {
                    singleton = new BaseCache();
                }
            }
        }
        return singleton;
    }

    private String className = this.getClass().getSimpleName();
    private T cache;

    public void setCache(T cache) {
        SPUtils.getInstance(getSPName()).put(getSPName(), new Gson().toJson(cache));
    }

    public T getCache() throws IOException {
        String str = SPUtils.getInstance(getSPName()).getString(getSPName(), "");
        // T is read from the subclass's declaration (NetBaseCache extends BaseCache<NetBase>); the
        // plain shared BaseCache has none and parses into Object.
        Type superType = getClass().getGenericSuperclass();
        Type type = superType instanceof ParameterizedType ? ((ParameterizedType) superType).getActualTypeArguments()[0] : Object.class;
        // An empty string, which clear writes and a missing key returns, gives null and also
        // resets the cache field.
        if (str == null || TextUtils.isEmpty(str)) {
            cache = null;
        } else {
            Gson gson = new Gson();
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            Converter<String, T> converter = new GsonConverter<T>(gson, adapter);
            // Parse errors raised by the adapter propagate to the caller.
            cache = converter.convert(str);
        }
        return cache;
    }

    private <T> T getData(String result) {
        new Gson().getAdapter(TypeToken.get(new TypeToken<T>() {
        }.getType()));
        return new Gson().fromJson(result, new TypeToken<T>() {
        }.getType());
    }

    public void clear() {
        SPUtils.getInstance(getSPName()).put(getSPName(), "");
    }

    public String getSPName() {

        // For example, NetBaseCache gives "NetBaseCache" followed by that string's hashCode in
        // decimal, which may be negative. This name serves as both the file and the key, so each
        // class gets a separate store.
        return className + className.hashCode();
    }

}
