/*
 * Defines the GBK and UTF-8 text encodings as typed constants with integer codes 0 and 1. The
 * constructor records each constant in a static array, which the convert methods scan to turn a
 * code or a name back into its constant, returning null for unknown input.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import java.io.Serializable;

public final class AITextFormat implements Serializable
{
    public final static int _E_AITextFormat_GBK = 0;
    public final static int _E_AITextFormat_UTF8 = 1;
    private String __T;
    private int __value;
    /**
     * Must come before the constants so it exists when their constructors run; its length matches
     * the two constants exactly.
     */
    private static AITextFormat __values[] = new AITextFormat[2];
    public final static AITextFormat E_AITextFormat_GBK = new AITextFormat(0, _E_AITextFormat_GBK, "E_AITextFormat_GBK");
    public final static AITextFormat E_AITextFormat_UTF8 = new AITextFormat(1, _E_AITextFormat_UTF8, "E_AITextFormat_UTF8");
    
    public int value()
    {
        return __value;
    }
    
    public static AITextFormat convert(int val)
    {
        for (int i = 0; i < __values.length; i++)
        {
            // Codes equal array positions here, so convert(1) returns the UTF-8 constant and
            // convert(2) returns null.
            if (__values[i].value() == val)
            {
                return __values[i];
            }
        }
        return null;
    }
    
    public static AITextFormat convert(String val)
    {
        for (int i = 0; i < __values.length; i++)
        {
            if (__values[i].toString().equals(val))
            {
                return __values[i];
            }
        }
        return null;
    }
    
    public String toString()
    {
        return __T;
    }
    
    private AITextFormat(int index, int val, String s)
    {
        __T = s;
        __value = val;
        __values[index] = this;
    }
    
}
