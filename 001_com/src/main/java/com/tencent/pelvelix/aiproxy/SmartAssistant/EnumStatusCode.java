/*
 * Defines six status codes, zero for success and negative numbers for the other outcomes, as
 * singleton instances pairing a code with its name. Each constructor stores its instance in
 * __values as the static initializer runs, and both convert overloads walk that table in slot
 * order to map a code or name back to an instance, returning null when nothing matches.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import java.io.Serializable;

//状态码
public final class EnumStatusCode implements Serializable
{

    public static final int _STATUS_OK = 0x0;
    public static final int _STATUS_ERROR = -1;
    public static final int _STATUS_PROMPT = -2;
    public static final int _STATUS_DEFAULT_REPLY = -3;
    public static final int _STATUS_VAD_REJECT = -4;
    public static final int _STATUS_PROCESSED_REJECT = -5;
    public String toString() 
    { 
        return __T; 
    }

    public int value()
    {
        return __value;
    }

    /**
     * Slots 1 to 5 hold codes -1 to -5, so convert(-4) checks five entries before returning
     * STATUS_VAD_REJECT, and convert(-6) returns null.
     */
    public static EnumStatusCode convert(int value)
    {
        for(int i = 0; i < __values.length; i++)
        {
            if(__values[i].value() == value)
            {
                return __values[i];
            }
        }
        return null;
    }

    public static EnumStatusCode convert(String name)
    {
        for(int i = 0; i < __values.length; i++)
        {
            if(__values[i].toString().equals(name))
            {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * Its length of 6 must match the number of constants created below.
     */
    private static  EnumStatusCode[] __values = new EnumStatusCode[6];
    public static final EnumStatusCode STATUS_OK = new EnumStatusCode(0, _STATUS_OK,"STATUS_OK");
    public static final EnumStatusCode STATUS_ERROR = new EnumStatusCode(1, _STATUS_ERROR,"STATUS_ERROR");
    public static final EnumStatusCode STATUS_PROMPT = new EnumStatusCode(2, _STATUS_PROMPT,"STATUS_PROMPT");
    public static final EnumStatusCode STATUS_DEFAULT_REPLY = new EnumStatusCode(3, _STATUS_DEFAULT_REPLY,"STATUS_DEFAULT_REPLY");
    public static final EnumStatusCode STATUS_VAD_REJECT = new EnumStatusCode(4, _STATUS_VAD_REJECT,"STATUS_VAD_REJECT");
    public static final EnumStatusCode STATUS_PROCESSED_REJECT = new EnumStatusCode(5, _STATUS_PROCESSED_REJECT,"STATUS_PROCESSED_REJECT");

    private EnumStatusCode(int index,int value,String T)
    {
        __T = T;
        __value = value;
        __values[index] = this;
    }

    private  String __T = new String();
    private  int __value;
}
