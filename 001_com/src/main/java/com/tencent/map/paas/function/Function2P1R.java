package com.tencent.map.paas.function;

/**
 * 函数
 * 2个参数 1个返回值
 */
public interface Function2P1R<P, P1, R> {
    /**
     * Takes two arguments and returns one value.
     */
    R invoke(P paramP, P1 paramP1);
}
