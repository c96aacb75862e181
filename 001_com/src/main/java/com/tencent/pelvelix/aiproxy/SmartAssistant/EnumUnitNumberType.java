/*
 * Int-backed constant holder with one instance, UNIT_NUMBER_EXPLICTE, valued 0; its private
 * constructor blocks other values.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

public final class EnumUnitNumberType {

    public static final EnumUnitNumberType UNIT_NUMBER_EXPLICTE = new EnumUnitNumberType(0);

    private final int __value;

    private EnumUnitNumberType(int value) {
        __value = value;
    }

    public int value() {
        return __value;
    }
}
