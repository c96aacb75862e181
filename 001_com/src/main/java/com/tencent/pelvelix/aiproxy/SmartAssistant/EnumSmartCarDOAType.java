/*
 * Lists the conversation angle settings none, left and right as three singleton instances, each
 * with an int code and its name. Static initialization builds them in order and each constructor
 * places its instance into __values, the table that both convert overloads search to resolve a
 * code or name.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import java.io.Serializable;

///设置对话角度类型
public final class EnumSmartCarDOAType implements Serializable
{

    public static final int _SMART_CAR_DOA_TYPE_NONE = 0x0;
    public static final int _SMART_CAR_DOA_TYPE_LEFT = 0x1;
    public static final int _SMART_CAR_DOA_TYPE_RIGHT = 0x2;
    public String toString() 
    { 
        return __T; 
    }

    public int value()
    {
        return __value;
    }

    /**
     * convert(1) returns SMART_CAR_DOA_TYPE_LEFT; a code outside 0 to 2 returns null, so callers
     * must check the result.
     */
    public static EnumSmartCarDOAType convert(int value)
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

    public static EnumSmartCarDOAType convert(String name)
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
     * The array length fixes the number of constants: a further constant with index 3 would throw
     * during class initialization.
     */
    private static  EnumSmartCarDOAType[] __values = new EnumSmartCarDOAType[3];
    public static final EnumSmartCarDOAType SMART_CAR_DOA_TYPE_NONE = new EnumSmartCarDOAType(0, _SMART_CAR_DOA_TYPE_NONE,"SMART_CAR_DOA_TYPE_NONE");
    public static final EnumSmartCarDOAType SMART_CAR_DOA_TYPE_LEFT = new EnumSmartCarDOAType(1, _SMART_CAR_DOA_TYPE_LEFT,"SMART_CAR_DOA_TYPE_LEFT");
    public static final EnumSmartCarDOAType SMART_CAR_DOA_TYPE_RIGHT = new EnumSmartCarDOAType(2, _SMART_CAR_DOA_TYPE_RIGHT,"SMART_CAR_DOA_TYPE_RIGHT");

    private EnumSmartCarDOAType(int index,int value,String T)
    {
        __T = T;
        __value = value;
        __values[index] = this;
    }

    private  String __T = new String();
    private  int __value;
}
