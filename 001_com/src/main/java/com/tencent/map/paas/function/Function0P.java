/*
 * A callback with no parameters and no result.
 */
package com.tencent.map.paas.function;

public interface Function0P {
    void invoke();
}
