/*
 * A callback with three nullable parameters and no result.
 */
package com.tencent.map.paas.function;

import androidx.annotation.Nullable;

/**
 * 调用
 * 3个参数
 */
public interface Function3P<A, B, C> {
    void invoke(@Nullable A paramA, @Nullable B paramB, @Nullable C paramC);
}
