/*
 * Enumerates six interaction kinds, from a plain reply to slot prompting, slot and intent
 * confirmation, selection and keyword matching, as singleton instances holding an int code and a
 * name. The static initializer creates them in order, each constructor filing its instance into
 * the shared __values table, and the two convert overloads search that table by code or by exact
 * name.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import java.io.Serializable;

//TSKM交互类型
public final class EnumTSKMInteractionType implements Serializable
{

    public static final int _ENUM_SERVICE_REPLY = 0x0;
    public static final int _ENUM_SERVICE_PROMPT_SLOT = 0x1;
    public static final int _ENUM_SERVICE_CONFIRM_SLOT = 0x2;
    public static final int _ENUM_SERVICE_CONFIRM_INTENT = 0x3;
    public static final int _ENUM_SERVICE_SELECT = 0x4;
    public static final int _ENUM_SERVICE_MATCH_KEYWORDS = 0x5;
    public String toString() 
    { 
        return __T; 
    }

    public int value()
    {
        return __value;
    }

    /**
     * Codes here run 0 to 5 and match the slots, but the search compares value() rather than
     * indexing, so convert(3) returns ENUM_SERVICE_CONFIRM_INTENT and convert(6) or a negative
     * code returns null.
     */
    public static EnumTSKMInteractionType convert(int value)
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

    public static EnumTSKMInteractionType convert(String name)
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

    private static  EnumTSKMInteractionType[] __values = new EnumTSKMInteractionType[6];
    public static final EnumTSKMInteractionType ENUM_SERVICE_REPLY = new EnumTSKMInteractionType(0, _ENUM_SERVICE_REPLY,"ENUM_SERVICE_REPLY");
    public static final EnumTSKMInteractionType ENUM_SERVICE_PROMPT_SLOT = new EnumTSKMInteractionType(1, _ENUM_SERVICE_PROMPT_SLOT,"ENUM_SERVICE_PROMPT_SLOT");
    public static final EnumTSKMInteractionType ENUM_SERVICE_CONFIRM_SLOT = new EnumTSKMInteractionType(2, _ENUM_SERVICE_CONFIRM_SLOT,"ENUM_SERVICE_CONFIRM_SLOT");
    public static final EnumTSKMInteractionType ENUM_SERVICE_CONFIRM_INTENT = new EnumTSKMInteractionType(3, _ENUM_SERVICE_CONFIRM_INTENT,"ENUM_SERVICE_CONFIRM_INTENT");
    public static final EnumTSKMInteractionType ENUM_SERVICE_SELECT = new EnumTSKMInteractionType(4, _ENUM_SERVICE_SELECT,"ENUM_SERVICE_SELECT");
    public static final EnumTSKMInteractionType ENUM_SERVICE_MATCH_KEYWORDS = new EnumTSKMInteractionType(5, _ENUM_SERVICE_MATCH_KEYWORDS,"ENUM_SERVICE_MATCH_KEYWORDS");

    /**
     * The field initializer of __T runs before this body, so the empty string is replaced by the
     * given name on every construction.
     */
    private EnumTSKMInteractionType(int index,int value,String T)
    {
        __T = T;
        __value = value;
        __values[index] = this;
    }

    private  String __T = new String();
    private  int __value;
}
