/*
 * One POI history entry: the search query, POI id and name, two long values ctime and index,
 * content, type, address, a map Point and a source code. writeTo and readFrom map these to JCE
 * tags 0 to 4 and 7 to 11, and every field is optional on read. The class also offers accessors,
 * field-wise equals, a constant hashCode, a shallow clone and text dumps.
 */
package com.tencent.wecarnavi.navisdk.business.poisearch.wecarhistory;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class PoiInfo extends JceStruct
        implements Cloneable
{
    public String query = "";

    public String poiId = "";

    public String poiName = "";

    public long ctime = 0L;

    public long index = 0L;

    public String content = "";

    public String type = "";

    public String address = "";

    /**
     * The only reference field without a non-null default; it stays null until it is set, passed
     * in or read.
     */
    public Point point = null;

    public int source = 0;

    public String className()
    {
        return "PoiInfo";
    }

    public String fullClassName()
    {
        return "PoiInfo";
    }

    /**
     * Tags 5 and 6 are not used here, since the writer jumps from 4 to 7. readFrom must keep the
     * same numbers, or values are decoded into the wrong fields.
     */
    public void writeTo(JceOutputStream _os)
    {
        // Each string field is skipped when null, so it is simply absent from the output rather
        // than written as empty.
        if (this.query != null) {
            _os.write(this.query, 0);
        }
        if (this.poiId != null) {
            _os.write(this.poiId, 1);
        }
        if (this.poiName != null) {
            _os.write(this.poiName, 2);
        }
        // The primitive fields ctime, index and source are written even when they are zero.
        _os.write(this.ctime, 3);
        _os.write(this.index, 4);
        if (this.content != null) {
            _os.write(this.content, 7);
        }
        if (this.type != null) {
            _os.write(this.type, 8);
        }
        if (this.address != null) {
            _os.write(this.address, 9);
        }
        if (this.point != null) {
            _os.write(this.point, 10);
        }
        _os.write(this.source, 11);
    }

    public PoiInfo() {}

    /**
     * Stores each argument as given, nulls included. writeTo then leaves out any null string or
     * null point.
     */
    public PoiInfo(String query, String poiId, String poiName, long ctime, long index, String content, String type, String address, Point point, int source)
    {
        this.query = query;
        this.poiId = poiId;
        this.poiName = poiName;
        this.ctime = ctime;
        this.index = index;
        this.content = content;
        this.type = type;
        this.address = address;
        this.point = point;
        this.source = source;
    }

    public void setQuery(String query) {
        this.query = query;
    }
    public String getQuery() {
        return this.query;
    }
    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }
    public String getPoiId() {
        return this.poiId;
    }
    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }
    public String getPoiName() {
        return this.poiName;
    }
    public void setCtime(long ctime) {
        this.ctime = ctime;
    }
    public long getCtime() {
        return this.ctime;
    }
    public void setIndex(long index) {
        this.index = index;
    }
    public long getIndex() {
        return this.index;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getContent() {
        return this.content;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getType() {
        return this.type;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getAddress() {
        return this.address;
    }
    public void setPoint(Point point) {
        this.point = point;
    }
    public Point getPoint() {
        return this.point;
    }

    public void setSource(int source) {
        this.source = source;
    }
    public int getSource() {
        return this.source;
    }

    public boolean equals(Object o)
    {
        if (o == null) {
            return false;
        }
        PoiInfo t = (PoiInfo)o;
        // All ten fields take part, so two entries differ if only the source code or the Point
        // differs. The point comparison depends on Point's own equality.
        return (JceUtil.equals(this.query, t.query)) && (JceUtil.equals(this.poiId, t.poiId)) && (JceUtil.equals(this.poiName, t.poiName)) && (JceUtil.equals(this.ctime, t.ctime)) && (JceUtil.equals(this.index, t.index)) && (JceUtil.equals(this.content, t.content)) && (JceUtil.equals(this.type, t.type)) && (JceUtil.equals(this.address, t.address)) && (JceUtil.equals(this.point, t.point)) && (JceUtil.equals(this.source, t.source));
    }

    /**
     * Returns 0 for every entry after printing a stack trace, so equal entries still share a hash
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
     * Shallow copy, so the clone shares the same Point object as the original.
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
     * Prototype Point that tells the stream which struct type to decode at tag 10. It is shared by
     * all instances.
     */
    static Point cache_point = new Point();

    /**
     * Every tag is read as optional. The primitive reads pass their current value as the fallback,
     * so reading into a fresh object leaves zeros for absent tags.
     */
    public void readFrom(JceInputStream _is)
    {
        this.query = _is.readString(0, false);

        this.poiId = _is.readString(1, false);

        this.poiName = _is.readString(2, false);

        this.ctime = _is.read(this.ctime, 3, false);

        this.index = _is.read(this.index, 4, false);

        this.content = _is.readString(7, false);

        this.type = _is.readString(8, false);

        this.address = _is.readString(9, false);

        this.point = ((Point)_is.read(cache_point, 10, false));


        this.source = _is.read(this.source, 11, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.query, "query");
        _ds.display(this.poiId, "poiId");
        _ds.display(this.poiName, "poiName");
        _ds.display(this.ctime, "ctime");
        _ds.display(this.index, "index");
        _ds.display(this.content, "content");
        _ds.display(this.type, "type");
        _ds.display(this.address, "address");
        _ds.display(this.point, "point");
        _ds.display(this.source, "source");
    }

    /**
     * Only the last field passes false, so no separator follows it.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.query, true);
        _ds.displaySimple(this.poiId, true);
        _ds.displaySimple(this.poiName, true);
        _ds.displaySimple(this.ctime, true);
        _ds.displaySimple(this.index, true);
        _ds.displaySimple(this.content, true);
        _ds.displaySimple(this.type, true);
        _ds.displaySimple(this.address, true);
        _ds.displaySimple(this.point, true);
        _ds.displaySimple(this.source, false);
    }
}
