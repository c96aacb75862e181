/*
 * Holds a realtime line search response: a short error code, a list of Point positions and a URL,
 * encoded as Jce tags 0 to 2. readFrom requires tag 0 and takes the list and URL as optional,
 * while writeTo omits them when they are null. cache_busLocations is the type template that lets
 * the reader build Point elements.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class SCRealtimeLineSearchRsp extends JceStruct implements Cloneable
{
    /**
     * Static list with one Point, added in the block below. readFrom passes it to the reader so
     * the reader knows the tag 1 list holds Point values.
     */
    static java.util.ArrayList<Point> cache_busLocations = new java.util.ArrayList<Point>();
    static
    {
        Point roPoint = new Point();
        cache_busLocations.add(roPoint);
    }
    public String className()
    {
        return "poiquery.SCRealtimeLineSearchRsp";
    }
    public String fullClassName()
    {
        return "com.tencent.wecar.jcepoisearch.poiquery.SCRealtimeLineSearchRsp";
    }
    public short shErrNo = 0;
    public java.util.ArrayList<Point> busLocations = null;
    public String strUrl = "";
    public SCRealtimeLineSearchRsp()
    {
    }
    public SCRealtimeLineSearchRsp(short shErrNo, java.util.ArrayList<Point> busLocations, String strUrl)
    {
        this.shErrNo = shErrNo;
        this.busLocations = busLocations;
        this.strUrl = strUrl;
    }
    
    
    
    public short getShErrNo()
    {
        return shErrNo;
    }
    public void setShErrNo(short shErrNo)
    {
        this.shErrNo = shErrNo;
    }

    public java.util.ArrayList<Point> getBusLocations()
    {
        return busLocations;
    }
    public void setBusLocations(java.util.ArrayList<Point> busLocations)
    {
        this.busLocations = busLocations;
    }

    public String getStrUrl()
    {
        return strUrl;
    }
    public void setStrUrl(String strUrl)
    {
        this.strUrl = strUrl;
    }

    /**
     * Compares shErrNo, the Point list and strUrl with JceUtil.equals.
     */
    public boolean equals(Object o)
    {
        if (o == null) 
        {
            return false;
        }
        SCRealtimeLineSearchRsp _o = (SCRealtimeLineSearchRsp)o;
        return true
        && JceUtil.equals(this.shErrNo, _o.shErrNo)
        && JceUtil.equals(this.busLocations, _o.busLocations)
        && JceUtil.equals(this.strUrl, _o.strUrl)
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
     * shErrNo is always written at tag 0. busLocations and strUrl go to tags 1 and 2 only when
     * non-null, so a null field reaches the reader as a missing tag.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(shErrNo, 0);
        if (null != busLocations)
        {
            _os.write(busLocations, 1);
        }
        if (null != strUrl)
        {
            _os.write(strUrl, 2);
        }
    }
    /**
     * The true flag makes tag 0 required, and the reader treats its absence as an error. Tags 1
     * and 2 may be missing. The order and tag numbers match writeTo.
     */
    public void readFrom(JceInputStream _is)
    {
        this.shErrNo = _is.read(shErrNo, 0, true);
        this.busLocations = _is.read(cache_busLocations, 1, false);
        this.strUrl = _is.readString(2, false);
    }
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(shErrNo, "shErrNo");
        _ds.display(busLocations, "busLocations");
        _ds.display(strUrl, "strUrl");
    }
    /**
     * Prints values without names. The false flag on strUrl marks it as the last field.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(shErrNo, true);
        _ds.displaySimple(busLocations, true);
        _ds.displaySimple(strUrl, false);
    }
}
