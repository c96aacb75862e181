/*
 * Holds six on-the-way search request parameters as a JCE struct bound to tags 0 through 5.
 * writeTo serializes the fields, readFrom restores them, and the display methods render them, all
 * in the same tag order. routeId and keyword at tags 0 and 1 are handled as mandatory: writeTo
 * emits them without a null check, and readFrom reads them as required. The other four tags are
 * optional.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.tencent.wecar.jcepoisearch.common.Point;

/**
 * 请求参数结构
 */
public final class CSOntheWaySearchReq extends com.qq.taf.jce.JceStruct implements Cloneable {
    public CSOntheWaySearchReq() {
    }

    public String className() {
        return "poiquery.CSOntheWaySearchReq";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.CSOntheWaySearchReq";
    }

    /**
     * Copies the six arguments into the public fields unchanged, with no checks.
     */
    public CSOntheWaySearchReq(String routeId, String keyword, Point point, int index, boolean bNeedUrl, String fromsource) {
        this.routeId = routeId;
        this.keyword = keyword;
        this.point = point;
        this.index = index;
        this.bNeedUrl = bNeedUrl;
        this.fromsource = fromsource;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean getBNeedUrl() {
        return bNeedUrl;
    }

    public void setBNeedUrl(boolean bNeedUrl) {
        this.bNeedUrl = bNeedUrl;
    }

    public String getFromsource() {
        return fromsource;
    }

    public void setFromsource(String fromsource) {
        this.fromsource = fromsource;
    }

    @Override
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        CSOntheWaySearchReq value = (CSOntheWaySearchReq) o;
        // Compares all six fields through JceUtil.equals and stops at the first mismatch.
        return com.qq.taf.jce.JceUtil.equals(this.routeId, value.routeId) && com.qq.taf.jce.JceUtil.equals(this.keyword, value.keyword) && com.qq.taf.jce.JceUtil.equals(this.point, value.point) && com.qq.taf.jce.JceUtil.equals(this.index, value.index) && com.qq.taf.jce.JceUtil.equals(this.bNeedUrl, value.bNeedUrl) && com.qq.taf.jce.JceUtil.equals(this.fromsource, value.fromsource);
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
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // should not happen
        }
        return o;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        // Unlike point and fromsource, which drop out of the stream when null, routeId and keyword
        // are written without a null check.
        _os.write(routeId, 0);
        _os.write(keyword, 1);
        if (null != point) {
            _os.write(point, 2);
        }
        _os.write(index, 3);
        _os.write(bNeedUrl, 4);
        if (null != fromsource) {
            _os.write(fromsource, 5);
        }
    }

    /**
     * A shared prototype passed to the stream when reading the nested point at tag 2.
     */
    static Point cache_point = new Point();

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // The true flag marks tags 0 and 1 as required, so decoding fails if either is missing.
        // Tags 2 to 5 fall back to the fields' current values.
        this.routeId = _is.readString(0, true);
        this.keyword = _is.readString(1, true);
        this.point = (Point) _is.read(cache_point, 2, false);
        this.index = _is.read(index, 3, false);
        this.bNeedUrl = _is.read(bNeedUrl, 4, false);
        this.fromsource = _is.readString(5, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(routeId, "routeId");
        _ds.display(keyword, "keyword");
        _ds.display(point, "point");
        _ds.display(index, "index");
        _ds.display(bNeedUrl, "bNeedUrl");
        _ds.display(fromsource, "fromsource");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(routeId, true);
        _ds.displaySimple(keyword, true);
        _ds.displaySimple(point, true);
        _ds.displaySimple(index, true);
        _ds.displaySimple(bNeedUrl, true);
        // Only the last field passes false, so no separator is appended after fromsource.
        _ds.displaySimple(fromsource, false);
    }

    public String routeId = "";

    public String keyword = "";

    public Point point = null;

    public int index = 0;

    /**
     * Defaults to true, and because readFrom passes the current value as the default, a missing
     * tag 4 leaves this field true.
     */
    public boolean bNeedUrl = true;

    public String fromsource = "";
}
