/*
 * A callback with one parameter that must be non-null.
 */
package com.tencent.map.paas.function;

import androidx.annotation.NonNull;

public interface FunctionWithNonnull1P<P> {
    void invoke(@NonNull P param);
}
