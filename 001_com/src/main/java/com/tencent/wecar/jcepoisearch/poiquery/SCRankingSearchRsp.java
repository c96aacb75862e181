/*
 * Models a ranking search response: a short error code, an int field named is_exist, a list of
 * FullPOI, a URL and a request id, encoded as Jce tags 0 to 4. writeTo always writes the two
 * numeric fields and skips a null list or string. readFrom requires only tag 0 and reads the
 * others as optional, in the same tag order. cache_tPOIList supplies the element type for decoding
 * the list, and the display methods walk the fields in tag order for debug output.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SCRankingSearchRsp extends JceStruct implements Cloneable
{
    /**
     * Decoding template for tag 2. The FullPOI added in the static block below marks the element
     * type.
     */
    static java.util.ArrayList<FullPOI> cache_tPOIList = new java.util.ArrayList<FullPOI>();
    static
    {
        FullPOI roFullPOI = new FullPOI();
        cache_tPOIList.add(roFullPOI);
    }
    public String className()
    {
        return "poiquery.SCRankingSearchRsp";
    }
    public String fullClassName()
    {
        return "com.tencent.wecar.jcepoisearch.poiquery.SCRankingSearchRsp";
    }
    public short shErrNo = 0;
    /**
     * Stored and sent as a plain int at tag 1; this class places no check on its value.
     */
    public int is_exist = 0;
    public java.util.ArrayList<FullPOI> tPOIList = null;
    public String url = "";
    public String request_id = "";
    public SCRankingSearchRsp()
    {
    }
    public SCRankingSearchRsp(short shErrNo, int is_exist, java.util.ArrayList<FullPOI> tPOIList, String url, String request_id)
    {
        this.shErrNo = shErrNo;
        this.is_exist = is_exist;
        this.tPOIList = tPOIList;
        this.url = url;
        this.request_id = request_id;
    }
    
    
    
    public short getShErrNo()
    {
        return shErrNo;
    }
    public void setShErrNo(short shErrNo)
    {
        this.shErrNo = shErrNo;
    }

    public int getIs_exist()
    {
        return is_exist;
    }
    public void setIs_exist(int is_exist)
    {
        this.is_exist = is_exist;
    }

    public java.util.ArrayList<FullPOI> getTPOIList()
    {
        return tPOIList;
    }
    public void setTPOIList(java.util.ArrayList<FullPOI> tPOIList)
    {
        this.tPOIList = tPOIList;
    }

    public String getUrl()
    {
        return url;
    }
    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getRequest_id()
    {
        return request_id;
    }
    public void setRequest_id(String request_id)
    {
        this.request_id = request_id;
    }

    /**
     * Compares the five fields in tag order with JceUtil.equals.
     */
    public boolean equals(Object o)
    {
        if (o == null) 
        {
            return false;
        }
        SCRankingSearchRsp _o = (SCRankingSearchRsp)o;
        return true
        && JceUtil.equals(this.shErrNo, _o.shErrNo)
        && JceUtil.equals(this.is_exist, _o.is_exist)
        && JceUtil.equals(this.tPOIList, _o.tPOIList)
        && JceUtil.equals(this.url, _o.url)
        && JceUtil.equals(this.request_id, _o.request_id)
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
     * Numeric tags 0 and 1 are written unconditionally. Tags 2 to 4 are left out when their field
     * is null. Writing keeps ascending tag order to match readFrom.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(shErrNo, 0);
        _os.write(is_exist, 1);
        if (null != tPOIList)
        {
            _os.write(tPOIList, 2);
        }
        if (null != url)
        {
            _os.write(url, 3);
        }
        if (null != request_id)
        {
            _os.write(request_id, 4);
        }
    }
    /**
     * Tag 0 is required. For tag 1 the current is_exist is passed as the default, so if the tag is
     * absent the field keeps its prior value, which is 0 on a new instance.
     */
    public void readFrom(JceInputStream _is)
    {
        this.shErrNo = _is.read(shErrNo, 0, true);
        this.is_exist = _is.read(is_exist, 1, false);
        this.tPOIList = _is.read(cache_tPOIList, 2, false);
        this.url = _is.readString(3, false);
        this.request_id = _is.readString(4, false);
    }
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(shErrNo, "shErrNo");
        _ds.display(is_exist, "is_exist");
        _ds.display(tPOIList, "tPOIList");
        _ds.display(url, "url");
        _ds.display(request_id, "request_id");
    }
    /**
     * Only request_id, the last field, gets false as its flag; the four before it get true.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(shErrNo, true);
        _ds.displaySimple(is_exist, true);
        _ds.displaySimple(tPOIList, true);
        _ds.displaySimple(url, true);
        _ds.displaySimple(request_id, false);
    }
}
