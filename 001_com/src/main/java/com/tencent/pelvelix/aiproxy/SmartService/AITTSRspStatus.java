/*
 * Models a fixed set of text-to-speech response statuses as typed constants, each pairing a name
 * with an integer code. The private constructor stores every instance in a static array at the
 * position it is given, and the two convert methods scan that array to map a code or a name back
 * to its constant, returning null when nothing matches.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import java.io.Serializable;

public final class AITTSRspStatus implements Serializable
{
    public final static int _AITTSRSP_STATUS_DATA_END = 0;
    public final static int _AITTSRSP_STATUS_STILL_HAVE_DATA = 1;
    public final static int _AITTSRSP_STATUS_SESSION_MISS = 2;
    public final static int _AITTSRSP_STATUS_SYNTH_EXCEPTION = 4;
    private String __T;
    private int __value;
    /**
     * Sized to the four constants below and declared before them, so the array already exists when
     * each constructor stores itself into it.
     */
    private static AITTSRspStatus __values[] = new AITTSRspStatus[4];
    public final static AITTSRspStatus AITTSRSP_STATUS_DATA_END = new AITTSRspStatus(0, _AITTSRSP_STATUS_DATA_END, "AITTSRSP_STATUS_DATA_END");
    public final static AITTSRspStatus AITTSRSP_STATUS_STILL_HAVE_DATA = new AITTSRspStatus(1, _AITTSRSP_STATUS_STILL_HAVE_DATA, "AITTSRSP_STATUS_STILL_HAVE_DATA");
    public final static AITTSRspStatus AITTSRSP_STATUS_SESSION_MISS = new AITTSRspStatus(2, _AITTSRSP_STATUS_SESSION_MISS, "AITTSRSP_STATUS_SESSION_MISS");
    /**
     * Stored at position 3 but carrying code 4, so convert(4) returns this constant while
     * convert(3) returns null.
     */
    public final static AITTSRspStatus AITTSRSP_STATUS_SYNTH_EXCEPTION = new AITTSRspStatus(3, _AITTSRSP_STATUS_SYNTH_EXCEPTION, "AITTSRSP_STATUS_SYNTH_EXCEPTION");
    
    public int value()
    {
        return __value;
    }
    
    public static AITTSRspStatus convert(int val)
    {
        for (int i = 0; i < __values.length; i++)
         {
            // Compares codes, not array positions.
            if (__values[i].value() == val)
            {
                return __values[i];
            }
        }
        return null;
    }
    
    public static AITTSRspStatus convert(String val)
    {
        for (int i = 0; i < __values.length; i++)
        {
            // Needs the exact name; a null or unknown name matches nothing and yields null.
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
    
    private AITTSRspStatus(int index, int val, String s)
    {
        __T = s;
        __value = val;
        __values[index] = this;
    }
    
}
