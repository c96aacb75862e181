/*
 * Enum-like type for five engine kinds, values 0 through 4, each stored in __values at the slot
 * equal to its value. convert looks a constant up by value or by exact name and returns null when
 * none matches.
 */
package com.tencent.pelvelix.aiproxy.IVA;

import java.io.Serializable;

public final class E_Engine_Type implements Serializable {

    public static final int _EEngine_BAIDU = 1;
    public static final int _EEngine_IFLY = 3;
    public static final int _EEngine_NONE = 0;
    public static final int _EEngine_WX = 2;
    public static final int _EEngine_YIYA = 4;
    /**
     * Must precede the constants so it is allocated before their constructors write into it.
     */
    private static E_Engine_Type[] __values = new E_Engine_Type[5];
    public static final E_Engine_Type EEngine_BAIDU = new E_Engine_Type(1, 1, "EEngine_BAIDU");
    public static final E_Engine_Type EEngine_IFLY = new E_Engine_Type(3, 3, "EEngine_IFLY");
    public static final E_Engine_Type EEngine_NONE = new E_Engine_Type(0, 0, "EEngine_NONE");
    public static final E_Engine_Type EEngine_WX = new E_Engine_Type(2, 2, "EEngine_WX");
    public static final E_Engine_Type EEngine_YIYA = new E_Engine_Type(4, 4, "EEngine_YIYA");
    private String __T;
    private int __value;

    public int value() {
        return this.__value;
    }

    public static E_Engine_Type convert(int value) {
        // Because slot and value coincide here, convert(2) finds EEngine_WX on the third
        // iteration; a negative value or one above 4 returns null.
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    public static E_Engine_Type convert(String T) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(T)) {
                return __values[i];
            }
        }
        return null;
    }

    private E_Engine_Type(int index, int value, String T) {
        this.__T = new String();
        this.__T = T;
        this.__value = value;
        __values[index] = this;
    }

    @Override // java.lang.Object
    public String toString() {
        return this.__T;
    }
}
