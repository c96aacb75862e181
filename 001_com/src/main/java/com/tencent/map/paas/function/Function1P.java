/*
 * A callback with one nullable parameter and no result.
 */
package com.tencent.map.paas.function;

import androidx.annotation.Nullable;

public interface Function1P<P> {
    void invoke(@Nullable P param);
}
