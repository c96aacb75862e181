/*
 * Carries a local POI search response: a short error code and message, an Info block, two lists of
 * LocalPOI, a URL and a city name, serialized to Jce tags 0 to 6. writeTo and readFrom must agree
 * on that tag order. readFrom treats only tags 0 and 1 as required, so a payload missing the error
 * code or the message is rejected, while the rest may be absent. The static caches are type
 * templates that readFrom hands to the reader, and the display methods print the fields in the
 * same order for debugging.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SCLocalPOISearchRsp extends JceStruct implements Cloneable
{
    /**
     * Template for decoding tag 2 as an Info struct; readFrom casts the result back to Info.
     */
    static Info cache_tLocalInfo = new Info();
    /**
     * Holds a single LocalPOI, added in the static block below, so the reader in readFrom can tell
     * the element type of the tag 3 list.
     */
    static java.util.ArrayList<LocalPOI> cache_vLocalPOIList = new java.util.ArrayList<LocalPOI>();
    static
    {
        LocalPOI roLocalPOI = new LocalPOI();
        cache_vLocalPOIList.add(roLocalPOI);
    }
    /**
     * Second list template, for tag 4. It is filled with one LocalPOI in the same way as
     * cache_vLocalPOIList.
     */
    static java.util.ArrayList<LocalPOI> cache_vResultsList;
    static
    {
        cache_vResultsList = new java.util.ArrayList<LocalPOI>();
        LocalPOI roLocalPOI =  new LocalPOI();
        cache_vResultsList.add(roLocalPOI);
    }
    public String className()
    {
        return "poiquery.SCLocalPOISearchRsp";
    }
    public String fullClassName()
    {
        return "com.tencent.wecar.jcepoisearch.poiquery.SCLocalPOISearchRsp";
    }
    public short shErrNo = 0;
    public String strErrMsg = "";
    public Info tLocalInfo = null;
    public java.util.ArrayList<LocalPOI> vLocalPOIList = null;
    public java.util.ArrayList<LocalPOI> vResultsList = null;
    public String strUrl = "";
    public String strCity = "";
    public SCLocalPOISearchRsp()
    {
    }
    public SCLocalPOISearchRsp(short shErrNo, String strErrMsg, Info tLocalInfo, java.util.ArrayList<LocalPOI> vLocalPOIList, java.util.ArrayList<LocalPOI> vResultsList, String strUrl, String strCity)
    {
        this.shErrNo = shErrNo;
        this.strErrMsg = strErrMsg;
        this.tLocalInfo = tLocalInfo;
        this.vLocalPOIList = vLocalPOIList;
        this.vResultsList = vResultsList;
        this.strUrl = strUrl;
        this.strCity = strCity;
    }
    
    
    
    public short getShErrNo()
    {
        return shErrNo;
    }
    public void setShErrNo(short shErrNo)
    {
        this.shErrNo = shErrNo;
    }

    public String getStrErrMsg()
    {
        return strErrMsg;
    }
    public void setStrErrMsg(String strErrMsg)
    {
        this.strErrMsg = strErrMsg;
    }

    public Info getTLocalInfo()
    {
        return tLocalInfo;
    }
    public void setTLocalInfo(Info tLocalInfo)
    {
        this.tLocalInfo = tLocalInfo;
    }

    public java.util.ArrayList<LocalPOI> getVLocalPOIList()
    {
        return vLocalPOIList;
    }
    public void setVLocalPOIList(java.util.ArrayList<LocalPOI> vLocalPOIList)
    {
        this.vLocalPOIList = vLocalPOIList;
    }

    public java.util.ArrayList<LocalPOI> getVResultsList()
    {
        return vResultsList;
    }
    public void setVResultsList(java.util.ArrayList<LocalPOI> vResultsList)
    {
        this.vResultsList = vResultsList;
    }

    public String getStrUrl()
    {
        return strUrl;
    }
    public void setStrUrl(String strUrl)
    {
        this.strUrl = strUrl;
    }

    public String getStrCity()
    {
        return strCity;
    }
    public void setStrCity(String strCity)
    {
        this.strCity = strCity;
    }

    /**
     * Compares all seven fields with JceUtil.equals, both lists included, so two responses are
     * equal only when every field matches.
     */
    public boolean equals(Object o)
    {
        if (o == null) 
        {
            return false;
        }
        SCLocalPOISearchRsp _o = (SCLocalPOISearchRsp)o;
        return true
        && JceUtil.equals(this.shErrNo, _o.shErrNo)
        && JceUtil.equals(this.strErrMsg, _o.strErrMsg)
        && JceUtil.equals(this.tLocalInfo, _o.tLocalInfo)
        && JceUtil.equals(this.vLocalPOIList, _o.vLocalPOIList)
        && JceUtil.equals(this.vResultsList, _o.vResultsList)
        && JceUtil.equals(this.strUrl, _o.strUrl)
        && JceUtil.equals(this.strCity, _o.strCity)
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
     * shErrNo and strErrMsg are written with no null check, which matches their required status in
     * readFrom. Tags 2 to 6 are written only when their field is non-null, so those tags are left
     * out of the stream and readFrom sees them as absent.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(shErrNo, 0);
        _os.write(strErrMsg, 1);
        if (null != tLocalInfo)
        {
            _os.write(tLocalInfo, 2);
        }
        if (null != vLocalPOIList)
        {
            _os.write(vLocalPOIList, 3);
        }
        if (null != vResultsList)
        {
            _os.write(vResultsList, 4);
        }
        if (null != strUrl)
        {
            _os.write(strUrl, 5);
        }
        if (null != strCity)
        {
            _os.write(strCity, 6);
        }
    }
    /**
     * Reads tags in ascending order from 0 to 6. The true flag on tags 0 and 1 makes the reader
     * treat their absence as an error, while false on the rest lets them be missing. The cast to
     * Info relies on cache_tLocalInfo being an Info.
     */
    public void readFrom(JceInputStream _is)
    {
        this.shErrNo = _is.read(shErrNo, 0, true);
        this.strErrMsg = _is.readString(1, true);
        this.tLocalInfo = (Info) _is.read(cache_tLocalInfo, 2, false);
        this.vLocalPOIList = _is.read(cache_vLocalPOIList, 3, false);
        this.vResultsList = _is.read(cache_vResultsList, 4, false);
        this.strUrl = _is.readString(5, false);
        this.strCity = _is.readString(6, false);
    }
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(shErrNo, "shErrNo");
        _ds.display(strErrMsg, "strErrMsg");
        _ds.display(tLocalInfo, "tLocalInfo");
        _ds.display(vLocalPOIList, "vLocalPOIList");
        _ds.display(vResultsList, "vResultsList");
        _ds.display(strUrl, "strUrl");
        _ds.display(strCity, "strCity");
    }
    /**
     * Prints values only, in tag order. The trailing flag is true for every field except strCity,
     * which is the last one.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(shErrNo, true);
        _ds.displaySimple(strErrMsg, true);
        _ds.displaySimple(tLocalInfo, true);
        _ds.displaySimple(vLocalPOIList, true);
        _ds.displaySimple(vResultsList, true);
        _ds.displaySimple(strUrl, true);
        _ds.displaySimple(strCity, false);
    }
}
