/*
 * Int-backed constant holder with one instance, SEMANTIC_CUSTOM_INFO_TYPE_TEXT, valued 0; the
 * private constructor blocks any other value.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

public final class EnumSemanticCustomInfoType {

    public static final EnumSemanticCustomInfoType SEMANTIC_CUSTOM_INFO_TYPE_TEXT = new EnumSemanticCustomInfoType(0);

    private final int __value;

    private EnumSemanticCustomInfoType(int value) {
        __value = value;
    }

    public int value() {
        return __value;
    }
}
