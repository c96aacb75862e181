/*
 * Represents how a skill was triggered, as two singleton instances that pair an int code with
 * their constant name. Constructors run during static initialization and register each instance in
 * __values, which convert scans to turn a code or name back into an instance.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import java.io.Serializable;

//技能触发类型
public final class EnumSkillTriggerType implements Serializable
{

    public static final int _SKILL_TRIGGER_BY_SEMANTIC = 0x1;
    public static final int _SKILL_TRIGGER_BY_INVOCATION_NAME = 0x2;
    /**
     * Returns the exact constant name, which convert(String) matches against, so changing this
     * text changes which names convert accepts.
     */
    public String toString() 
    { 
        return __T; 
    }

    public int value()
    {
        return __value;
    }

    public static EnumSkillTriggerType convert(int value)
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

    public static EnumSkillTriggerType convert(String name)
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

    private static  EnumSkillTriggerType[] __values = new EnumSkillTriggerType[2];
    public static final EnumSkillTriggerType SKILL_TRIGGER_BY_SEMANTIC = new EnumSkillTriggerType(0, _SKILL_TRIGGER_BY_SEMANTIC,"SKILL_TRIGGER_BY_SEMANTIC");
    public static final EnumSkillTriggerType SKILL_TRIGGER_BY_INVOCATION_NAME = new EnumSkillTriggerType(1, _SKILL_TRIGGER_BY_INVOCATION_NAME,"SKILL_TRIGGER_BY_INVOCATION_NAME");

    /**
     * The index argument picks the table slot and must be below the array length of 2.
     */
    private EnumSkillTriggerType(int index,int value,String T)
    {
        __T = T;
        __value = value;
        __values[index] = this;
    }

    private  String __T = new String();
    private  int __value;
}
