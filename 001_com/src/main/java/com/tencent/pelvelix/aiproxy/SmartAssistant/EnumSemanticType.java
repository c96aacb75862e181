/*
 * Int-backed constant holder with one instance, ENUM_SEMANTIC_TYPE_SINGLE_INTENT, valued 0; its
 * private constructor blocks other values.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

public final class EnumSemanticType {

    public static final EnumSemanticType ENUM_SEMANTIC_TYPE_SINGLE_INTENT = new EnumSemanticType(0);

    private final int __value;

    private EnumSemanticType(int value) {
        __value = value;
    }

    public int value() {
        return __value;
    }
}
