/*
 * Holds a poiquery inside-search response (an error number, an InsideInfo, an InsidePOIInfo and a
 * URL) and moves it to and from the Jce wire format. writeTo emits the fields under tags 0 to 3,
 * and readFrom reads the same tags back. readFrom uses the static cache prototypes to tell the
 * reader which struct types to build. display and displaySimple render the same four fields, in
 * tag order, for logging.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SCInsideSearchRsp extends JceStruct implements Cloneable
{
    /**
     * Shared prototype passed to the reader in readFrom as the type template for tag 1. It is
     * static, so every instance uses the same one.
     */
    static InsideInfo cache_info = new InsideInfo();
    static InsidePOIInfo cache_inside_poi_info = new InsidePOIInfo();
    /**
     * Returns the name with the poiquery module prefix rather than the Java package; fullClassName
     * gives the Java package form.
     */
    public String className()
    {
        return "poiquery.SCInsideSearchRsp";
    }
    public String fullClassName()
    {
        return "com.tencent.wecar.jcepoisearch.poiquery.SCInsideSearchRsp";
    }
    public int nErrNo = 0;
    public InsideInfo info = null;
    public InsidePOIInfo inside_poi_info = null;
    public String url = "";
    public SCInsideSearchRsp()
    {
    }
    public SCInsideSearchRsp(int nErrNo, InsideInfo info, InsidePOIInfo inside_poi_info, String url)
    {
        this.nErrNo = nErrNo;
        this.info = info;
        this.inside_poi_info = inside_poi_info;
        this.url = url;
    }
    
    
    
    public int getNErrNo()
    {
        return nErrNo;
    }
    public void setNErrNo(int nErrNo)
    {
        this.nErrNo = nErrNo;
    }

    public InsideInfo getInfo()
    {
        return info;
    }
    public void setInfo(InsideInfo info)
    {
        this.info = info;
    }

    public InsidePOIInfo getInside_poi_info()
    {
        return inside_poi_info;
    }
    public void setInside_poi_info(InsidePOIInfo inside_poi_info)
    {
        this.inside_poi_info = inside_poi_info;
    }

    public String getUrl()
    {
        return url;
    }
    public void setUrl(String url)
    {
        this.url = url;
    }

    public boolean equals(Object o)
    {
        if (o == null) 
        {
            return false;
        }
        SCInsideSearchRsp _o = (SCInsideSearchRsp)o;
        return true
        && JceUtil.equals(this.nErrNo, _o.nErrNo)
        && JceUtil.equals(this.info, _o.info)
        && JceUtil.equals(this.inside_poi_info, _o.inside_poi_info)
        && JceUtil.equals(this.url, _o.url)
        ;
    }
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return o;
    }
    /**
     * Tag 0 is written on every call, even when nErrNo is still 0. The other three fields are
     * written only when non-null, so a null field leaves its tag out of the output and a reader
     * sees that tag as missing.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(nErrNo, 0);
        if (null != info)
        {
            _os.write(info, 1);
        }
        if (null != inside_poi_info)
        {
            _os.write(inside_poi_info, 2);
        }
        if (null != url)
        {
            _os.write(url, 3);
        }
    }
    /**
     * Every tag is read as optional. For tag 0 the current nErrNo is passed as the default, so if
     * the tag is absent the field keeps the value it had before the call (0 on a new instance).
     * The tag numbers here must stay in step with writeTo, and the casts rely on the cache
     * prototypes having the matching types.
     */
    public void readFrom(JceInputStream _is)
    {
        this.nErrNo = _is.read(nErrNo, 0, false);
        this.info = (InsideInfo) _is.read(cache_info, 1, false);
        this.inside_poi_info = (InsidePOIInfo) _is.read(cache_inside_poi_info, 2, false);
        this.url = _is.readString(3, false);
    }
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(nErrNo, "nErrNo");
        _ds.display(info, "info");
        _ds.display(inside_poi_info, "inside_poi_info");
        _ds.display(url, "url");
    }
    /**
     * Writes values without field names. The trailing flag is false only for url, the last field,
     * and true for the three before it.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(nErrNo, true);
        _ds.displaySimple(info, true);
        _ds.displaySimple(inside_poi_info, true);
        _ds.displaySimple(url, false);
    }
}
