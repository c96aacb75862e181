/*
 * Request for POI history, carrying index, version and pn values that are serialized in JCE form
 * under tags 0, 1 and 2. Besides plain getters and setters, it offers field-wise equals, a
 * constant hashCode, a shallow clone and two text dump methods.
 */
package com.tencent.wecarnavi.navisdk.business.poisearch.wecarhistory;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetPoiHistoryReq extends JceStruct
        implements Cloneable
{
    public long index = 0L;

    public long version = 0L;

    public int pn = 0;

    public String className()
    {
        return "GetPoiHistoryReq";
    }

    public String fullClassName()
    {
        return "GetPoiHistoryReq";
    }

    /**
     * All three fields are primitives, so each one is always written. readFrom reads them back as
     * optional tags and passes the current value as the fallback.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.index, 0);
        _os.write(this.version, 1);
        _os.write(this.pn, 2);
    }

    public GetPoiHistoryReq() {}

    public GetPoiHistoryReq(long index, long version, int pn)
    {
        this.index = index;
        this.version = version;
        this.pn = pn;
    }

    public void setIndex(long index)
    {
        this.index = index;
    }
    public long getIndex() {
        return this.index;
    }
    public void setVersion(long version) {
        this.version = version;
    }
    public long getVersion() {
        return this.version;
    }

    public void setPn(int pn) {
        this.pn = pn;
    }
    public int getPn() {
        return this.pn;
    }

    /**
     * Compares the three fields one by one; a null argument gives false.
     */
    public boolean equals(Object o)
    {
        if (o == null) {
            return false;
        }
        GetPoiHistoryReq t = (GetPoiHistoryReq)o;
        return (JceUtil.equals(this.index, t.index)) && (JceUtil.equals(this.version, t.version)) && (JceUtil.equals(this.pn, t.pn));
    }

    /**
     * Returns 0 for every instance after printing a stack trace, so objects that are equal still
     * share a hash code.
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
     * super.clone makes a field-by-field copy. Because the class implements Cloneable, the catch
     * branch is not expected to run.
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

    public void readFrom(JceInputStream _is)
    {
        this.index = _is.read(this.index, 0, false);

        this.version = _is.read(this.version, 1, false);

        this.pn = _is.read(this.pn, 2, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.index, "index");
        _ds.display(this.version, "version");
        _ds.display(this.pn, "pn");
    }

    /**
     * The boolean after each value tells the displayer whether a separator follows it, so only the
     * last field passes false.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.index, true);
        _ds.displaySimple(this.version, true);
        _ds.displaySimple(this.pn, false);
    }
}
