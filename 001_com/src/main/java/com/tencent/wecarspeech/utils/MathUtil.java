/*
 * Returns the current milliseconds, masked non-negative, modulo min: 0..min−1.
 */
package com.tencent.wecarspeech.utils;

public class MathUtil {

    public static int randInt(int min) {
        long seed = (System.currentTimeMillis()) & Integer.MAX_VALUE;
        return (int) seed % min;
    }
}
