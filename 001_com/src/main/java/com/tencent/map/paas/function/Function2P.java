/*
 * A callback with two nullable parameters and no result.
 */
package com.tencent.map.paas.function;

import androidx.annotation.Nullable;

public interface Function2P<A, B> {
    void invoke(@Nullable A paramA, @Nullable B paramB);
}
