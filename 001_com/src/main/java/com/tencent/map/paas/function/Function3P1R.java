package com.tencent.map.paas.function;

/**
 * 函数
 * 3个参数 1个返回值
 */
public interface Function3P1R<P, P1, P2, R> {
    /**
     * Takes three arguments and returns one value.
     */
    R invoke(P paramP, P1 paramP1, P2 paramP2);
}
