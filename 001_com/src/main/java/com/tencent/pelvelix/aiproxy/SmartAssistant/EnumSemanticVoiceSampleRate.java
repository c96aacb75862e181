/*
 * Models a closed set of voice sample rates as fixed singleton instances, each holding an int code
 * and its own name. As the static initializer builds each constant, its constructor files it into
 * the shared __values table, which both convert overloads scan to map a code or name back to the
 * instance, or to null.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import java.io.Serializable;

//语义语音采样率
public final class EnumSemanticVoiceSampleRate implements Serializable
{

    /**
     * 0x1f40 is 8000 and 0x3e80 is 16000, so convert(16000) returns the 16KHZ constant while
     * convert(16) returns null.
     */
    public static final int _ENUM_SEMANTIC_VOICE_SAMPLE_RATE_8KHZ = 0x1f40;
    public static final int _ENUM_SEMANTIC_VOICE_SAMPLE_RATE_16KHZ = 0x3e80;
    public String toString() 
    { 
        return __T; 
    }

    public int value()
    {
        return __value;
    }

    public static EnumSemanticVoiceSampleRate convert(int value)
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

    public static EnumSemanticVoiceSampleRate convert(String name)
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
     * Must be declared before the constants, or their constructors would write into a null array
     * during class initialization.
     */
    private static  EnumSemanticVoiceSampleRate[] __values = new EnumSemanticVoiceSampleRate[2];
    public static final EnumSemanticVoiceSampleRate ENUM_SEMANTIC_VOICE_SAMPLE_RATE_8KHZ = new EnumSemanticVoiceSampleRate(0, _ENUM_SEMANTIC_VOICE_SAMPLE_RATE_8KHZ,"ENUM_SEMANTIC_VOICE_SAMPLE_RATE_8KHZ");
    public static final EnumSemanticVoiceSampleRate ENUM_SEMANTIC_VOICE_SAMPLE_RATE_16KHZ = new EnumSemanticVoiceSampleRate(1, _ENUM_SEMANTIC_VOICE_SAMPLE_RATE_16KHZ,"ENUM_SEMANTIC_VOICE_SAMPLE_RATE_16KHZ");

    private EnumSemanticVoiceSampleRate(int index,int value,String T)
    {
        __T = T;
        __value = value;
        __values[index] = this;
    }

    private  String __T = new String();
    private  int __value;
}
