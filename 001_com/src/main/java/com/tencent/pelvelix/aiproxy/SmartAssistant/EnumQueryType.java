/*
 * Int-backed constant holder with one instance, QUERY_INTENT, valued 0; its private constructor
 * blocks other values.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

public final class EnumQueryType {

    public static final EnumQueryType QUERY_INTENT = new EnumQueryType(0);

    private final int __value;

    private EnumQueryType(int value) {
        __value = value;
    }

    public int value() {
        return __value;
    }
}
