/*
 * Defines a fixed set of five composite request kinds as singleton objects, each pairing an int
 * value with its constant name. Each private constructor call stores its instance at a fixed slot
 * in __values, and the two convert methods scan that array to map an int value or a name back to
 * the instance, returning null when nothing matches. The underscore-prefixed int constants repeat
 * the same values as plain ints.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import java.io.Serializable;

public final class ECompositeDataReqType implements Serializable {
    public static final int _E_COMPOSITE_REQ_TYPE_HOLIDAY = 1;
    public static final int _E_COMPOSITE_REQ_TYPE_NEWS = 5;
    public static final int _E_COMPOSITE_REQ_TYPE_POI = 2;
    public static final int _E_COMPOSITE_REQ_TYPE_USERPORTRAIT = 4;
    public static final int _E_COMPOSITE_REQ_TYPE_WEATHER = 3;
    // Must be created before the constants below, whose constructors register into it
    private static ECompositeDataReqType[] __values = new ECompositeDataReqType[5];
    /**
     * The first constructor argument is the slot in __values (0 to 4) and the second is the value
     * (1 to 5); the two differ, so lookups must go by value, not by slot.
     */
    public static final ECompositeDataReqType E_COMPOSITE_REQ_TYPE_HOLIDAY = new ECompositeDataReqType(0, 1, "E_COMPOSITE_REQ_TYPE_HOLIDAY");
    public static final ECompositeDataReqType E_COMPOSITE_REQ_TYPE_POI = new ECompositeDataReqType(1, 2, "E_COMPOSITE_REQ_TYPE_POI");
    public static final ECompositeDataReqType E_COMPOSITE_REQ_TYPE_WEATHER = new ECompositeDataReqType(2, 3, "E_COMPOSITE_REQ_TYPE_WEATHER");
    public static final ECompositeDataReqType E_COMPOSITE_REQ_TYPE_USERPORTRAIT = new ECompositeDataReqType(3, 4, "E_COMPOSITE_REQ_TYPE_USERPORTRAIT");
    public static final ECompositeDataReqType E_COMPOSITE_REQ_TYPE_NEWS = new ECompositeDataReqType(4, 5, "E_COMPOSITE_REQ_TYPE_NEWS");
    private String __T;
    private int __value;
    private ECompositeDataReqType(int index, int value, String name) {
        this.__T = new String();
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }
    /**
     * This is a linear scan by value: convert(3) passes HOLIDAY and POI, matches WEATHER in slot 2
     * and returns it, while 0 or 6 run past all five slots and give null.
     */
    public static ECompositeDataReqType convert(int i) {
        int index = 0;
        while (true) {
            ECompositeDataReqType[] eCompositeDataReqTypeArr = __values;
            if (index >= eCompositeDataReqTypeArr.length) {
                return null;
            }
            if (eCompositeDataReqTypeArr[index].value() == i) {
                return __values[index];
            }
            index++;
        }
    }
    @Override
    public String toString() {
        return this.__T;
    }
    public int value() {
        return this.__value;
    }
    /**
     * Matches the exact, case-sensitive constant name, so convert("E_COMPOSITE_REQ_TYPE_POI")
     * returns the POI instance; any other spelling, or null, matches nothing and yields null.
     */
    public static ECompositeDataReqType convert(String str) {
        int i = 0;
        while (true) {
            ECompositeDataReqType[] eCompositeDataReqTypeArr = __values;
            if (i >= eCompositeDataReqTypeArr.length) {
                return null;
            }
            if (eCompositeDataReqTypeArr[i].toString().equals(str)) {
                return __values[i];
            }
            i++;
        }
    }
}
