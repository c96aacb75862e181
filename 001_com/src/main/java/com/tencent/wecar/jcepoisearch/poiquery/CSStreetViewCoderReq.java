/*
 * Holds a street-view query request and encodes it as a JCE struct: a target Point, a short shFrom
 * code, two Points for the left-top and right-bottom corners of a map area, and a URL flag.
 * writeTo emits them under tags 0 to 4 in that order and readFrom decodes the same tags, so the
 * tag numbers in both methods must stay in step. The three static Point instances are shared by
 * all requests and serve readFrom only as type templates for the three Point tags.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

/**
 * 街景查询请求
 */

public final class CSStreetViewCoderReq extends JceStruct implements Cloneable {

    /**
     * One template per Point tag; writeTo never sends them, it writes the instance fields instead.
     */
    static Point cache_tPoint = new Point();
    static Point cache_tMapScopeLeftTop = new Point();
    static Point cache_tMapScopeRightButtom = new Point();

    /**
     * All three Point fields start as null, and writeTo omits the tag of any that is still null,
     * so a request may carry, say, only tPoint at tag 0.
     */
    public Point tPoint = null;
    public short shFrom = 0;
    public Point tMapScopeLeftTop = null;
    public Point tMapScopeRightButtom = null;
    public boolean bNeedUrl = false;

    public CSStreetViewCoderReq() {
    }

    /**
     * Stores the given Points themselves, so the request shares them with the caller.
     */
    public CSStreetViewCoderReq(Point tPoint, short shFrom, Point tMapScopeLeftTop, Point tMapScopeRightButtom, boolean bNeedUrl) {
        this.tPoint = tPoint;
        this.shFrom = shFrom;
        this.tMapScopeLeftTop = tMapScopeLeftTop;
        this.tMapScopeRightButtom = tMapScopeRightButtom;
        this.bNeedUrl = bNeedUrl;
    }

    public Point getTPoint() {
        return tPoint;
    }

    public void setTPoint(Point tPoint) {
        this.tPoint = tPoint;
    }

    public short getShFrom() {
        return shFrom;
    }

    public void setShFrom(short shFrom) {
        this.shFrom = shFrom;
    }

    public Point getTMapScopeLeftTop() {
        return tMapScopeLeftTop;
    }

    public void setTMapScopeLeftTop(Point tMapScopeLeftTop) {
        this.tMapScopeLeftTop = tMapScopeLeftTop;
    }

    public Point getTMapScopeRightButtom() {
        return tMapScopeRightButtom;
    }

    public void setTMapScopeRightButtom(Point tMapScopeRightButtom) {
        this.tMapScopeRightButtom = tMapScopeRightButtom;
    }

    public boolean getBNeedUrl() {
        return bNeedUrl;
    }

    public void setBNeedUrl(boolean bNeedUrl) {
        this.bNeedUrl = bNeedUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        CSStreetViewCoderReq t = (CSStreetViewCoderReq) o;
        return (JceUtil.equals(this.tPoint, t.tPoint)) &&
                (JceUtil.equals(this.shFrom, t.shFrom)) &&
                (JceUtil.equals(this.tMapScopeLeftTop, t.tMapScopeLeftTop)) &&
                (JceUtil.equals(this.tMapScopeRightButtom, t.tMapScopeRightButtom)) &&
                (JceUtil.equals(this.bNeedUrl, t.bNeedUrl));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Shallow copy: the clone shares all three Point objects with the original.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.tPoint) {
            _os.write((JceStruct) this.tPoint, 0);
        }
        // shFrom and bNeedUrl are primitives and are written every time, even as 0 or false; for
        // example a request built with the no-argument constructor encodes only tags 1 and 4.
        _os.write(this.shFrom, 1);
        if (null != this.tMapScopeLeftTop) {
            _os.write((JceStruct) this.tMapScopeLeftTop, 2);
        }
        if (null != this.tMapScopeRightButtom) {
            _os.write((JceStruct) this.tMapScopeRightButtom, 3);
        }
        _os.write(this.bNeedUrl, 4);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each tag is read as optional; the Point tags use the cache templates to know which
        // struct to decode, while shFrom and bNeedUrl pass their current values as defaults, so a
        // missing tag leaves them unchanged.
        this.tPoint = (Point) _is.read((JceStruct) cache_tPoint, 0, false);
        this.shFrom = _is.read(this.shFrom, 1, false);
        this.tMapScopeLeftTop = (Point) _is.read((JceStruct) cache_tMapScopeLeftTop, 2, false);
        this.tMapScopeRightButtom = (Point) _is.read((JceStruct) cache_tMapScopeRightButtom, 3, false);
        this.bNeedUrl = _is.read(this.bNeedUrl, 4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display((JceStruct) this.tPoint, "tPoint");
        _ds.display(this.shFrom, "shFrom");
        _ds.display((JceStruct) this.tMapScopeLeftTop, "tMapScopeLeftTop");
        _ds.display((JceStruct) this.tMapScopeRightButtom, "tMapScopeRightButtom");
        _ds.display(this.bNeedUrl, "bNeedUrl");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.tPoint, true);
        _ds.displaySimple(this.shFrom, true);
        _ds.displaySimple(this.tMapScopeLeftTop, true);
        _ds.displaySimple(this.tMapScopeRightButtom, true);
        // Every field but the last passes true, so a separator follows each value except the final
        // one.
        _ds.displaySimple(this.bNeedUrl, false);
    }

    public String className() {
        return "poiquery.CSStreetViewCoderReq";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.CSStreetViewCoderReq";
    }
}
