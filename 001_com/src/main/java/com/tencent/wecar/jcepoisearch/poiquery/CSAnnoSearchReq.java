/*
 * Carries a request to look up a named place near a Point, with two boolean flags and a user id,
 * and converts it to and from JCE tags 0 to 5. writeTo and readFrom use the same tag numbers. A
 * single static Point template lets readFrom decode tag 2. Only tag 0, maptype, is read as
 * required; the other tags fall back to the current field values when absent.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class CSAnnoSearchReq extends JceStruct implements Cloneable{
    public int maptype = 0;

    public String strName = "";

    public Point tPoint = null;

    public boolean bNeedUrl = false;

    /**
     * Defaults to true, unlike bNeedUrl. Because readFrom passes the current value as the
     * fallback, a fresh request decoded without tag 4 keeps true.
     */
    public boolean bNeedRich = true;

    public long iUserId = 0l;

    public CSAnnoSearchReq() {
    }

    public CSAnnoSearchReq(int maptype, String strName, Point tPoint, boolean bNeedUrl,
            boolean bNeedRich, long iUserId) {
        this.maptype = maptype;
        this.strName = strName;
        this.tPoint = tPoint;
        this.bNeedUrl = bNeedUrl;
        this.bNeedRich = bNeedRich;
        this.iUserId = iUserId;
    }

    public String className() {
        return "poiquery.CSAnnoSearchReq";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.CSAnnoSearchReq";
    }

    /**
     * Copies through the superclass clone. If that throws, null is returned unless assertions are
     * enabled.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    public int getMaptype() {
        return maptype;
    }

    public void setMaptype(int maptype) {
        this.maptype = maptype;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public Point getTPoint() {
        return tPoint;
    }

    public void setTPoint(Point tPoint) {
        this.tPoint = tPoint;
    }

    public boolean getBNeedUrl() {
        return bNeedUrl;
    }

    public void setBNeedUrl(boolean bNeedUrl) {
        this.bNeedUrl = bNeedUrl;
    }

    public boolean getBNeedRich() {
        return bNeedRich;
    }

    public void setBNeedRich(boolean bNeedRich) {
        this.bNeedRich = bNeedRich;
    }

    public long getIUserId() {
        return iUserId;
    }

    public void setIUserId(long iUserId) {
        this.iUserId = iUserId;
    }

    /**
     * Returns false for null. Otherwise it returns true only when all six fields match in tag
     * order under JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        CSAnnoSearchReq toObject = (CSAnnoSearchReq) o;
        return
                JceUtil.equals(maptype, toObject.maptype) &&
                        JceUtil.equals(strName, toObject.strName) &&
                        JceUtil.equals(tPoint, toObject.tPoint) &&
                        JceUtil.equals(bNeedUrl, toObject.bNeedUrl) &&
                        JceUtil.equals(bNeedRich, toObject.bNeedRich) &&
                        JceUtil.equals(iUserId, toObject.iUserId);
    }

    /**
     * Prints a stack trace on every call and always returns 0, so all requests hash alike.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * maptype, both flags and iUserId are always written. strName and tPoint are left out when
     * null, which readFrom accepts because tags 1 and 2 are optional. With default field values
     * and a null tPoint, tags 0, 1, 3, 4 and 5 are written.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.maptype, 0);
        if (null != this.strName)
            _os.write(this.strName, 1);
        if (null != this.tPoint)
            _os.write(this.tPoint, 2);
        _os.write(this.bNeedUrl, 3);
        _os.write(this.bNeedRich, 4);
        _os.write(this.iUserId, 5);
    }

    /**
     * Shared Point template that tells the stream which type to build for tag 2.
     */
    static Point cache_tPoint = new Point();

    /**
     * Tag 0 is read with the required flag set, so a stream without maptype fails to decode. The
     * other fields keep their current values when their tags are missing.
     */
    public void readFrom(JceInputStream _is) {
        this.maptype = _is.read(this.maptype, 0, true);
        this.strName = _is.readString(1, false);
        this.tPoint = (Point) _is.read(cache_tPoint, 2, false);
        this.bNeedUrl = _is.read(this.bNeedUrl, 3, false);
        this.bNeedRich = _is.read(this.bNeedRich, 4, false);
        this.iUserId = _is.read(this.iUserId, 5, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.maptype, "maptype");
        _ds.display(this.strName, "strName");
        _ds.display(this.tPoint, "tPoint");
        _ds.display(this.bNeedUrl, "bNeedUrl");
        _ds.display(this.bNeedRich, "bNeedRich");
        _ds.display(this.iUserId, "iUserId");
    }

    /**
     * Appends only the values. The flag is true for each field except iUserId, the last, so no
     * separator follows it.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.maptype, true);
        _ds.displaySimple(this.strName, true);
        _ds.displaySimple(this.tPoint, true);
        _ds.displaySimple(this.bNeedUrl, true);
        _ds.displaySimple(this.bNeedRich, true);
        _ds.displaySimple(this.iUserId, false);
    }

}
