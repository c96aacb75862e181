/*
 * Carries extra request details, namely a type code and two strings, which SemanticRequest nests
 * under its tag 8. It uses the same Jce tag scheme: writeTo emits tags 0 to 2 and readFrom reads
 * all three back as optional. display, displaySimple and equals walk the same three fields in the
 * same order.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

/**
 * 语义理解请求的额外信息
 *
 */
final public class SemanticRequestExtraInfo extends JceStruct implements Cloneable
    {
    static int cache_e_smart_car_dop_type;
    /** DOA类型 **/
    public int e_smart_car_dop_type = EnumSmartCarDOAType.SMART_CAR_DOA_TYPE_NONE.value();
    /**
     * Tag 1. It defaults to empty, so it is sent as an empty string unless set to null.
     */
    public String s_smart_car_dop_info = "";
    // ASR信息JSON
    public String sAsrInfoJson = "";

    /**
     * Keeps the defaults: the type code from EnumSmartCarDOAType.SMART_CAR_DOA_TYPE_NONE and two
     * empty strings.
     */
    public SemanticRequestExtraInfo()
    {
    }

    /**
     * Stores the three arguments directly; the first replaces the enum-derived default of
     * e_smart_car_dop_type.
     */
    public SemanticRequestExtraInfo(int smart_car_dop_type, String smart_car_dop_info ,String sAsrInfoJson)
        {
        this.e_smart_car_dop_type = smart_car_dop_type;
        this.s_smart_car_dop_info = smart_car_dop_info;
        this.sAsrInfoJson = sAsrInfoJson;
        }

    /**
     * The int at tag 0 is always written, while the strings at tags 1 and 2 are omitted when null.
     */
    public void writeTo(JceOutputStream _os)
        {
        _os.write(e_smart_car_dop_type, 0);
        if( null != s_smart_car_dop_info )
            _os.write(s_smart_car_dop_info, 1);

        if( null != sAsrInfoJson )
        {
            _os.write(sAsrInfoJson, 2);
        }

        }

    /**
     * All three tags are optional. A missing tag 0 leaves the current type code, which is passed
     * as the fallback.
     */
    public void readFrom(JceInputStream _is)
        {
        e_smart_car_dop_type = _is.read(e_smart_car_dop_type, 0, false);
        s_smart_car_dop_info = _is.readString(1, false);
        sAsrInfoJson = _is.readString(2, false);
        }

    public void display(StringBuilder _os, int _level)
        {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(e_smart_car_dop_type, "e_smart_car_dop_type");
        _ds.display(s_smart_car_dop_info, "s_smart_car_dop_info");
        _ds.display(sAsrInfoJson, "sAsrInfoJson");
        }

    /**
     * Prints the three values without names; the flag is false only on the last one, as in
     * SemanticRequest.
     */
    public void displaySimple(StringBuilder _os, int _level)
        {
        JceDisplayer _ds = new JceDisplayer(_os, _level);        
        _ds.displaySimple(e_smart_car_dop_type, true);
        _ds.displaySimple(s_smart_car_dop_info, true);
        _ds.displaySimple(sAsrInfoJson, false);
        }

    /**
     * True only when the type code and both strings all match under JceUtil.equals; a null
     * argument gives false.
     */
    public boolean equals(Object o)
        {
        if( null == o )
            return false;
        
        SemanticRequestExtraInfo  t = (SemanticRequestExtraInfo) o;
        return (   JceUtil.equals(e_smart_car_dop_type, t.e_smart_car_dop_type)
                && JceUtil.equals(s_smart_car_dop_info, t.s_smart_car_dop_info)
                &&JceUtil.equals(sAsrInfoJson, t.sAsrInfoJson)
                );
        }
    
    /**
     * Returns 0 for every instance, after printing the stack trace of an exception it throws and
     * catches itself.
     */
    public int hashCode()
        {
        try
            {
            throw new Exception("Need define key first!");
            }
        catch(Exception ex)
            {
            ex.printStackTrace();
            }
        return 0;
        }

    /**
     * Returns super.clone(), or null if CloneNotSupportedException is thrown and swallowed.
     */
    public Object clone() 
        {
        Object o = null;
        try
            {
            o = super.clone();
            }
        catch(CloneNotSupportedException ex)
            {
            }
        return o;
        }

    public String className()
        {
        return "SmartAssistant.SemanticRequestExtraInfo";
        }
    
    public String fullClassName()
        {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.SemanticRequestExtraInfo";
        }

    public int getE_smart_car_dop_type()
        {
        return e_smart_car_dop_type;
        }

    public void setE_smart_car_dop_type(int e_smart_car_dop_type)
        {
        this.e_smart_car_dop_type = e_smart_car_dop_type;
        }

    public String getS_smart_car_dop_info()
        {
        return s_smart_car_dop_info;
        }

    public void setS_smart_car_dop_info(String s_smart_car_dop_info)
        {
        this.s_smart_car_dop_info = s_smart_car_dop_info; 
        }

    public String getSAsrInfoJson(){
        return sAsrInfoJson;
    }

    /**
     * Setting null makes writeTo skip tag 2; an empty string is still written.
     */
    public void setSAsrInfoJson(String sAsrInfoJson){
        this.sAsrInfoJson = sAsrInfoJson;
    }

    }
