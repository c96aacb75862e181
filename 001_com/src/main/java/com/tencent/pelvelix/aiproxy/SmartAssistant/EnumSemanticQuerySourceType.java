/*
 * Int-backed constant holder with one instance, ENUM_SEMANTIC_QUERY_SOURCE_TYPE_UNKNOWN, valued 0;
 * the private constructor blocks any other value.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

public final class EnumSemanticQuerySourceType {

    public static final EnumSemanticQuerySourceType ENUM_SEMANTIC_QUERY_SOURCE_TYPE_UNKNOWN = new EnumSemanticQuerySourceType(0);

    private final int __value;

    private EnumSemanticQuerySourceType(int value) {
        __value = value;
    }

    public int value() {
        return __value;
    }
}
