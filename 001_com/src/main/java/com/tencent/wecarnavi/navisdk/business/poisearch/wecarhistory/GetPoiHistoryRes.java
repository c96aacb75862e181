/*
 * Response to a POI history request. It holds an error code and a version at tags 0 and 1, which
 * readFrom requires, then an optional list of PoiInfo entries at tag 2 and a request id at tag 3.
 * It also offers accessors, field-wise equals, a constant hashCode, a shallow clone and text
 * dumps.
 */
package com.tencent.wecarnavi.navisdk.business.poisearch.wecarhistory;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetPoiHistoryRes extends JceStruct
        implements Cloneable
{
    public int iErrCode = 0;

    public int version = 0;

    public ArrayList<PoiInfo> pois = null;

    public String requestId = "";

    public String className()
    {
        return "GetPoiHistoryRes";
    }

    public String fullClassName()
    {
        return "GetPoiHistoryRes";
    }

    /**
     * The error code and version are always written. The list and the request id are skipped when
     * null, which matches their optional status on read.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.iErrCode, 0);
        _os.write(this.version, 1);
        if (this.pois != null)
            _os.write(this.pois, 2);
        if (this.requestId != null)
            _os.write(this.requestId, 3);
    }

    public GetPoiHistoryRes()
    {
    }

    public GetPoiHistoryRes(int iErrCode, int version, ArrayList<PoiInfo> pois, String requestId) {
        this.iErrCode = iErrCode;
        this.version = version;
        this.pois = pois;
        this.requestId = requestId;
    }

    public void setIErrCode(int iErrCode) {
        this.iErrCode = iErrCode;
    }
    public int getIErrCode() {
        return this.iErrCode;
    }
    public void setVersion(int version) {
        this.version = version;
    }
    public int getVersion() {
        return this.version;
    }

    public void setPois(ArrayList<PoiInfo> pois) {
        this.pois = pois;
    }
    public ArrayList<PoiInfo> getPois() {
        return this.pois;
    }
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
    public String getRequestId() {
        return this.requestId;
    }

    public boolean equals(Object o)
    {
        if (o == null) {
            return false;
        }
        GetPoiHistoryRes t = (GetPoiHistoryRes)o;
        // All four fields are compared with JceUtil.equals, including the list. Two responses are
        // therefore equal only when their PoiInfo lists match element by element.
        return (JceUtil.equals(this.iErrCode, t.iErrCode)) && (JceUtil.equals(this.version, t.version)) && (JceUtil.equals(this.pois, t.pois)) && (JceUtil.equals(this.requestId, t.requestId));
    }

    /**
     * Returns 0 for every instance after printing a stack trace, which keeps equal objects on
     * equal hash codes.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }return 0;
    }

    /**
     * Shallow copy, so the clone shares the same pois list object as the original.
     */
    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert (false);
        }
        return o;
    }

    /**
     * Prototype list that tells the stream the element type of tag 2. Its one PoiInfo element is
     * added by the static block at the end of the class, and the list is shared by all instances.
     */
    static ArrayList<PoiInfo> cache_pois = new ArrayList();

    public void readFrom(JceInputStream _is)
    {
        // Passing true makes tags 0 and 1 mandatory; the current field value is passed as the
        // fallback argument.
        this.iErrCode = _is.read(this.iErrCode, 0, true);

        this.version = _is.read(this.version, 1, true);

        this.pois = ((ArrayList)_is.read(cache_pois, 2, false));

        this.requestId = _is.readString(3, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iErrCode, "iErrCode");
        _ds.display(this.version, "version");
        _ds.display(this.pois, "pois");
        _ds.display(this.requestId, "requestId");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iErrCode, true);
        _ds.displaySimple(this.version, true);
        _ds.displaySimple(this.pois, true);
        _ds.displaySimple(this.requestId, false);
    }

    /**
     * Static initializers run in text order, so cache_pois has already been created by its field
     * initializer when this block adds the template element.
     */
    static
    {
        PoiInfo info = new PoiInfo();
        cache_pois.add(info);
    }
}
