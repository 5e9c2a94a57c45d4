/*
 * Single-method contract that turns an F into a T, possibly null.
 */
package com.zentatix.scxmwxlhphone.common.newCache;

import android.support.annotation.Nullable;

import java.io.IOException;

/**
 * @describe 一个转换器
 */

public interface Converter<F, T> {
    @Nullable
    T convert(F value) throws IOException;
}
