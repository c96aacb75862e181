/*
 * Pairs an operation string with a PoiInfo entry and serializes both in JCE form at tags 1 and 2,
 * and readFrom requires both. It also offers accessors, field-wise equals, a constant hashCode, a
 * shallow clone and text dumps.
 */
package com.tencent.wecarnavi.navisdk.business.poisearch.wecarhistory;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PoiRecord extends JceStruct
        implements Cloneable
{
    public String op = "";

    public PoiInfo poiInfo = null;

    public String className()
    {
        return "PoiRecord";
    }

    public String fullClassName() {
        return "PoiRecord";
    }

    /**
     * Both fields are always written, numbered from tag 1 rather than 0. readFrom uses the same
     * numbers and marks both tags as required.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.op, 1);
        _os.write(this.poiInfo, 2);
    }

    public PoiRecord() {}

    public PoiRecord(String op, PoiInfo poiInfo)
    {
        this.op = op;
        this.poiInfo = poiInfo;
    }

    public void setOp(String op) {
        this.op = op;
    }
    public String getOp() {
        return this.op;
    }
    public void setPoiInfo(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }
    public PoiInfo getPoiInfo() {
        return this.poiInfo;
    }

    public boolean equals(Object o)
    {
        if (o == null) {
            return false;
        }
        PoiRecord t = (PoiRecord)o;
        // Equality covers op and the nested PoiInfo, which in turn compares all ten of its own
        // fields.
        return (JceUtil.equals(this.op, t.op)) && (JceUtil.equals(this.poiInfo, t.poiInfo));
    }

    /**
     * Returns 0 for every record after printing a stack trace, so equal records still share a hash
     * code.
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
     * Shallow copy, so the clone shares the same PoiInfo object as the original.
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
     * Prototype PoiInfo that tells the stream which struct type to decode at tag 2. It is shared
     * by all instances.
     */
    static PoiInfo cache_poiInfo = new PoiInfo();

    public void readFrom(JceInputStream _is)
    {
        this.op = _is.readString(1, true);

        this.poiInfo = ((PoiInfo)_is.read(cache_poiInfo, 2, true));
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.op, "op");
        _ds.display(this.poiInfo, "poiInfo");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.op, true);
        _ds.displaySimple(this.poiInfo, false);
    }
}
