/*
 * Represents an on-the-way search response with a short error code, a request URL, a request id
 * and a list of FullPOI, and serializes it as Jce tags 0 to 3. readFrom requires only tag 0.
 * writeTo skips any null string or list, so that field's tag is absent. The single-element
 * cache_poiList lets the reader know that the list holds FullPOI.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SCOnTheWaySearchRsp extends JceStruct implements Cloneable
{
    /**
     * Static template for the tag 3 list. Its one FullPOI, added in the block below, is what tells
     * the reader the element type.
     */
    static java.util.ArrayList<FullPOI> cache_poiList = new java.util.ArrayList<FullPOI>();
    static
    {
        FullPOI roFullPOI = new FullPOI();
        cache_poiList.add(roFullPOI);
    }
    public String className()
    {
        return "poiquery.SCOnTheWaySearchRsp";
    }
    public String fullClassName()
    {
        return "com.tencent.wecar.jcepoisearch.poiquery.SCOnTheWaySearchRsp";
    }
    public short shErrNo = 0;
    public String reqUrl = "";
    public String reqId = "";
    public java.util.ArrayList<FullPOI> poiList = null;
    public SCOnTheWaySearchRsp()
    {
    }
    public SCOnTheWaySearchRsp(short shErrNo, String reqUrl, String reqId, java.util.ArrayList<FullPOI> poiList)
    {
        this.shErrNo = shErrNo;
        this.reqUrl = reqUrl;
        this.reqId = reqId;
        this.poiList = poiList;
    }
    
    
    
    public short getShErrNo()
    {
        return shErrNo;
    }
    public void setShErrNo(short shErrNo)
    {
        this.shErrNo = shErrNo;
    }

    public String getReqUrl()
    {
        return reqUrl;
    }
    public void setReqUrl(String reqUrl)
    {
        this.reqUrl = reqUrl;
    }

    public String getReqId()
    {
        return reqId;
    }
    public void setReqId(String reqId)
    {
        this.reqId = reqId;
    }

    public java.util.ArrayList<FullPOI> getPoiList()
    {
        return poiList;
    }
    public void setPoiList(java.util.ArrayList<FullPOI> poiList)
    {
        this.poiList = poiList;
    }

    /**
     * The instanceof test returns false for null and for objects of other types. Otherwise the
     * four fields are compared in tag order with JceUtil.equals.
     */
    public boolean equals(Object o)
    {
        if (!(o instanceof SCOnTheWaySearchRsp)) 
        {
            return false;
        }
        SCOnTheWaySearchRsp _o = (SCOnTheWaySearchRsp)o;
        return true
        && JceUtil.equals(this.shErrNo, _o.shErrNo)
        && JceUtil.equals(this.reqUrl, _o.reqUrl)
        && JceUtil.equals(this.reqId, _o.reqId)
        && JceUtil.equals(this.poiList, _o.poiList)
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
     * Tag 0 is written even when shErrNo is 0. reqUrl, reqId and poiList are written only when
     * non-null, so a reader finds those tags missing.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(shErrNo, 0);
        if (null != reqUrl)
        {
            _os.write(reqUrl, 1);
        }
        if (null != reqId)
        {
            _os.write(reqId, 2);
        }
        if (null != poiList)
        {
            _os.write(poiList, 3);
        }
    }
    /**
     * Only tag 0 is required, so a stream without it is rejected. Tags 1 to 3 are optional and are
     * read in the same tag order that writeTo uses.
     */
    public void readFrom(JceInputStream _is)
    {
        this.shErrNo = _is.read(shErrNo, 0, true);
        this.reqUrl = _is.readString(1, false);
        this.reqId = _is.readString(2, false);
        this.poiList = _is.read(cache_poiList, 3, false);
    }
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(shErrNo, "shErrNo");
        _ds.display(reqUrl, "reqUrl");
        _ds.display(reqId, "reqId");
        _ds.display(poiList, "poiList");
    }
    /**
     * Prints the four values without labels. Only poiList, the last field, gets false as its flag.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(shErrNo, true);
        _ds.displaySimple(reqUrl, true);
        _ds.displaySimple(reqId, true);
        _ds.displaySimple(poiList, false);
    }
}
