/*
 * Gives a two-valued result status, success with code 0 and error with code -1, as singleton
 * instances that convert can look up by code or by name.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import java.io.Serializable;

public final class EnumStatus implements Serializable
{

    public static final int _RET_OK = 0;
    public static final int _RET_ERROR = -1;

    public String toString() 
    { 
        return __T; 
    } 

    public int value()
    {
        return __value;
    }

    public static EnumStatus convert(int value)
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

    public static EnumStatus convert(String name)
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

    private static  EnumStatus[] __values = new EnumStatus[2];
    public static final EnumStatus RET_OK = new EnumStatus(0, _RET_OK,"RET_OK");
    public static final EnumStatus RET_ERROR = new EnumStatus(1, _RET_ERROR,"RET_ERROR");

    /**
     * Stores the code and name and registers the instance in __values at the given slot; RET_ERROR
     * sits in slot 1 although its code is -1, so lookups go by value, not by slot.
     */
    private EnumStatus(int index,int value,String T)
    {
        __T = T;
        __value = value;
        __values[index] = this;
    }

    private  String __T = new String();
    private  int __value;
}
