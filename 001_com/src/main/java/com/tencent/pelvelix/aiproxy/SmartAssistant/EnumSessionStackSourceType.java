/*
 * Maps the integer Source_Type codes of a session stack to three singleton instances and back.
 * Each constant is built in the static initializer, records its code and name, and stores itself
 * in the __values table at a fixed slot; the convert overloads search that table by code or by
 * name.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import java.io.Serializable;

/**
* SessionStack的Source_Type字段
*/
public final class EnumSessionStackSourceType implements Serializable
{

    /**
     * Codes start at 1, so the stored value differs from the table slot by one: convert(2) returns
     * the APP constant, and convert(0) returns null.
     */
    public static final int _ENUM_SESSION_STACK_SOURCE_TYPE_UNKNOWN = 0x1;
    public static final int _ENUM_SESSION_STACK_SOURCE_TYPE_APP = 0x2;
    public static final int _ENUM_SESSION_STACK_SOURCE_TYPE_SDK = 0x3;
    public String toString() 
    { 
        return __T; 
    }

    public int value()
    {
        return __value;
    }

    public static EnumSessionStackSourceType convert(int value)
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

    /**
     * Matching is exact and case-sensitive against toString(), so a null or lower-case name yields
     * null.
     */
    public static EnumSessionStackSourceType convert(String name)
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

    private static  EnumSessionStackSourceType[] __values = new EnumSessionStackSourceType[3];
    public static final EnumSessionStackSourceType ENUM_SESSION_STACK_SOURCE_TYPE_UNKNOWN = new EnumSessionStackSourceType(0, _ENUM_SESSION_STACK_SOURCE_TYPE_UNKNOWN,"ENUM_SESSION_STACK_SOURCE_TYPE_UNKNOWN");
    public static final EnumSessionStackSourceType ENUM_SESSION_STACK_SOURCE_TYPE_APP = new EnumSessionStackSourceType(1, _ENUM_SESSION_STACK_SOURCE_TYPE_APP,"ENUM_SESSION_STACK_SOURCE_TYPE_APP");
    public static final EnumSessionStackSourceType ENUM_SESSION_STACK_SOURCE_TYPE_SDK = new EnumSessionStackSourceType(2, _ENUM_SESSION_STACK_SOURCE_TYPE_SDK,"ENUM_SESSION_STACK_SOURCE_TYPE_SDK");

    private EnumSessionStackSourceType(int index,int value,String T)
    {
        __T = T;
        __value = value;
        __values[index] = this;
    }

    private  String __T = new String();
    private  int __value;
}
