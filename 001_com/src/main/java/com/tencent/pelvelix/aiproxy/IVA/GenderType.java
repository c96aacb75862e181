/*
 * Maps nine integer gender codes to named singleton constants and back. Each constant's
 * constructor stores its code and name and registers itself in the shared values array at the
 * given slot. The two convert methods scan that array by code or by exact name, and return null
 * when nothing matches.
 */
package com.tencent.pelvelix.aiproxy.IVA;

import java.io.Serializable;

public final class GenderType implements Serializable {
    public static final int _E_GENDER_ADULT = 4;

    public static final int _E_GENDER_BOY = 5;

    public static final int _E_GENDER_CHILD = 3;

    public static final int _E_GENDER_FEMALE = 8;

    public static final int _E_GENDER_GIRL = 6;

    public static final int _E_GENDER_MALE = 7;

    public static final int _E_GENDER_MAN = 1;

    public static final int _E_GENDER_UNKNOWN = 0;

    public static final int _E_GENDER_WOMAN = 2;

    private int code;

    private String text;

    /**
     * Must stay declared above the constants, because static fields initialise in text order and
     * the constructors would otherwise write into a null array. It has nine slots, one per
     * constant.
     */
    private static GenderType[] values = new GenderType[9];

    public static final GenderType E_GENDER_ADULT = new GenderType(4, _E_GENDER_ADULT, "E_GENDER_ADULT");

    public static final GenderType E_GENDER_BOY = new GenderType(5, _E_GENDER_BOY, "E_GENDER_BOY");

    public static final GenderType E_GENDER_CHILD = new GenderType(3, _E_GENDER_CHILD, "E_GENDER_CHILD");

    public static final GenderType E_GENDER_FEMALE = new GenderType(8, _E_GENDER_FEMALE, "E_GENDER_FEMALE");

    public static final GenderType E_GENDER_GIRL = new GenderType(6, _E_GENDER_GIRL, "E_GENDER_GIRL");

    public static final GenderType E_GENDER_MALE = new GenderType(7, _E_GENDER_MALE, "E_GENDER_MALE");

    public static final GenderType E_GENDER_MAN = new GenderType(1, _E_GENDER_MAN, "E_GENDER_MAN");

    public static final GenderType E_GENDER_UNKNOWN = new GenderType(0, _E_GENDER_UNKNOWN, "E_GENDER_UNKNOWN");

    public static final GenderType E_GENDER_WOMAN = new GenderType(2, _E_GENDER_WOMAN, "E_GENDER_WOMAN");

    /**
     * Linear scan by code. For example, convert(6) stops at slot 6 and returns E_GENDER_GIRL,
     * while convert(9) finds nothing and returns null.
     */
    public static GenderType convert(int value) {
        for (int i = 0; i < values.length; ++i) {
            if (values[i].value() == value) {
                return values[i];
            }
        }
        return null;
    }

    private GenderType(int index, int value, String text) {
        this.text = new String();
        this.text = text;
        this.code = value;
        // The slot index is passed separately from the code; for each constant here the slot
        // equals its code.
        values[index] = this;
    }

    @Override
    public String toString() {
        return this.text;
    }

    public int value() {
        return this.code;
    }

    /**
     * Case-sensitive exact match on the constant's name; a null argument matches nothing and gives
     * null.
     */
    public static GenderType convert(String text) {
        for (int i = 0; i < values.length; ++i) {
            if (values[i].toString().equals(text)) {
                return values[i];
            }
        }
        return null;
    }
}
