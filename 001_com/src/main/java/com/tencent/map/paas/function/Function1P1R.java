/*
 * A function with one nullable parameter and a nullable result.
 */
package com.tencent.map.paas.function;

import androidx.annotation.Nullable;

/**
 * 函数
 * 1个参数 1个返回值
 */
public interface Function1P1R<P, R> {
    @Nullable
    R invoke(@Nullable P param);
}
