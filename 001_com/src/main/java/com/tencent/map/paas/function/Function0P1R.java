package com.tencent.map.paas.function;

/**
 * 函数
 * 0个参数 1个返回值
 */
public interface Function0P1R<R> {
    /**
     * Takes no arguments and returns one value.
     */
    R invoke();
}
