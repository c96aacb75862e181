/*
 * Int-backed constant holder with one instance, ENUM_SEMANTIC_CONFIRM_STATE_NONE, valued 0; the
 * private constructor blocks any other value.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

public final class EnumSemanticConfirmState {

    public static final EnumSemanticConfirmState ENUM_SEMANTIC_CONFIRM_STATE_NONE = new EnumSemanticConfirmState(0);

    private final int __value;

    private EnumSemanticConfirmState(int value) {
        __value = value;
    }

    public int value() {
        return __value;
    }
}
