/*
 * Encodes a slot confirmation answer as three singleton instances for unknown, no and yes, each
 * holding an int code and its name. Each constructor writes its instance into __values during
 * static initialization, and the convert overloads search that table so callers can go from a
 * received code or name back to a constant.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import java.io.Serializable;

//槽位确认的是或否
public final class EnumSlotConfirmType implements Serializable
{

    public static final int _SLOT_CONFIRM_TYPE_UNKNOWN = 0x0;
    public static final int _SLOT_CONFIRM_TYPE_NO = 0x1;
    public static final int _SLOT_CONFIRM_TYPE_YES = 0x2;
    public String toString() 
    { 
        return __T; 
    }

    public int value()
    {
        return __value;
    }

    /**
     * Linear search over the table that returns the first instance whose code matches, so
     * convert(2) gives SLOT_CONFIRM_TYPE_YES and an unlisted code such as 3 gives null.
     */
    public static EnumSlotConfirmType convert(int value)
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

    public static EnumSlotConfirmType convert(String name)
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

    private static  EnumSlotConfirmType[] __values = new EnumSlotConfirmType[3];
    public static final EnumSlotConfirmType SLOT_CONFIRM_TYPE_UNKNOWN = new EnumSlotConfirmType(0, _SLOT_CONFIRM_TYPE_UNKNOWN,"SLOT_CONFIRM_TYPE_UNKNOWN");
    public static final EnumSlotConfirmType SLOT_CONFIRM_TYPE_NO = new EnumSlotConfirmType(1, _SLOT_CONFIRM_TYPE_NO,"SLOT_CONFIRM_TYPE_NO");
    public static final EnumSlotConfirmType SLOT_CONFIRM_TYPE_YES = new EnumSlotConfirmType(2, _SLOT_CONFIRM_TYPE_YES,"SLOT_CONFIRM_TYPE_YES");

    private EnumSlotConfirmType(int index,int value,String T)
    {
        __T = T;
        __value = value;
        __values[index] = this;
    }

    private  String __T = new String();
    private  int __value;
}
