/*
 * Encodes a paged search for bus lines by name within a city, given both as a string and as
 * Points, into JCE tags 0 to 9, and decodes it back. display and displaySimple turn it into text.
 * writeTo and readFrom walk the same tags in ascending order. Three static templates, two of them
 * Point, give readFrom the struct types for tags 2, 7 and 8. maptype and strBusLineName are the
 * only tags required on read.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class CSBusLinesSearchReq extends JceStruct implements Cloneable{
    public int maptype = 0;

    public String strCity = "";

    public Point ptCity = null;

    public String strBusLineName = "";

    /**
     * Defaults to 10. readFrom passes the current value as the fallback for tag 4, so a fresh
     * request decoded without that tag keeps 10.
     */
    public int iResultNum = 10;

    /**
     * Starts at 0 and, like iResultNum, keeps its value when tag 5 is absent on decode.
     */
    public int iResultPage = 0;

    public boolean bNeedUrl = false;

    public ExtraInfo stExtraInfo = null;

    /**
     * A second Point alongside ptCity, with its own tag 8 and its own template cache_city_pos. The
     * two are encoded and decoded independently.
     */
    public Point city_pos = null;

    public long iUserId = 0l;

    public CSBusLinesSearchReq() {
    }

    /**
     * Stores each argument as given, including a null Point or ExtraInfo, which writeTo then
     * omits. A null strBusLineName gets no such treatment, because its tag is always written.
     */
    public CSBusLinesSearchReq(int maptype, String strCity, Point ptCity, String strBusLineName,
            int iResultNum, int iResultPage, boolean bNeedUrl, ExtraInfo stExtraInfo,
            Point city_pos, long iUserId) {
        this.maptype = maptype;
        this.strCity = strCity;
        this.ptCity = ptCity;
        this.strBusLineName = strBusLineName;
        this.iResultNum = iResultNum;
        this.iResultPage = iResultPage;
        this.bNeedUrl = bNeedUrl;
        this.stExtraInfo = stExtraInfo;
        this.city_pos = city_pos;
        this.iUserId = iUserId;
    }

    public String className() {
        return "poiquery.CSBusLinesSearchReq";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.CSBusLinesSearchReq";
    }

    /**
     * Copies through the superclass clone. If that throws, the assert is the only reaction and
     * null is returned unless assertions are enabled.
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

    public String getStrCity() {
        return strCity;
    }

    public void setStrCity(String strCity) {
        this.strCity = strCity;
    }

    public Point getPtCity() {
        return ptCity;
    }

    public void setPtCity(Point ptCity) {
        this.ptCity = ptCity;
    }

    public String getStrBusLineName() {
        return strBusLineName;
    }

    public void setStrBusLineName(String strBusLineName) {
        this.strBusLineName = strBusLineName;
    }

    public int getIResultNum() {
        return iResultNum;
    }

    public void setIResultNum(int iResultNum) {
        this.iResultNum = iResultNum;
    }

    public int getIResultPage() {
        return iResultPage;
    }

    public void setIResultPage(int iResultPage) {
        this.iResultPage = iResultPage;
    }

    public boolean getBNeedUrl() {
        return bNeedUrl;
    }

    public void setBNeedUrl(boolean bNeedUrl) {
        this.bNeedUrl = bNeedUrl;
    }

    public ExtraInfo getStExtraInfo() {
        return stExtraInfo;
    }

    public void setStExtraInfo(ExtraInfo stExtraInfo) {
        this.stExtraInfo = stExtraInfo;
    }

    public Point getCity_pos() {
        return city_pos;
    }

    public void setCity_pos(Point city_pos) {
        this.city_pos = city_pos;
    }

    public long getIUserId() {
        return iUserId;
    }

    public void setIUserId(long iUserId) {
        this.iUserId = iUserId;
    }

    /**
     * Returns false for null. Otherwise it returns true only when all ten fields match under
     * JceUtil.equals, checked in tag order.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        CSBusLinesSearchReq toObject = (CSBusLinesSearchReq) o;
        return
                JceUtil.equals(maptype, toObject.maptype) &&
                        JceUtil.equals(strCity, toObject.strCity) &&
                        JceUtil.equals(ptCity, toObject.ptCity) &&
                        JceUtil.equals(strBusLineName, toObject.strBusLineName) &&
                        JceUtil.equals(iResultNum, toObject.iResultNum) &&
                        JceUtil.equals(iResultPage, toObject.iResultPage) &&
                        JceUtil.equals(bNeedUrl, toObject.bNeedUrl) &&
                        JceUtil.equals(stExtraInfo, toObject.stExtraInfo) &&
                        JceUtil.equals(city_pos, toObject.city_pos) &&
                        JceUtil.equals(iUserId, toObject.iUserId);
    }

    /**
     * Prints a stack trace on every call and returns 0, so every request has the same hash.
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
     * strCity, ptCity, stExtraInfo and city_pos are skipped when null. strBusLineName has no such
     * check and is read back as required, so it must be non-null. With strCity left at "" and both
     * Points and stExtraInfo null, tags 0, 1, 3, 4, 5, 6 and 9 are written.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.maptype, 0);
        if (null != this.strCity)
            _os.write(this.strCity, 1);
        if (null != this.ptCity)
            _os.write(this.ptCity, 2);
        _os.write(this.strBusLineName, 3);
        _os.write(this.iResultNum, 4);
        _os.write(this.iResultPage, 5);
        _os.write(this.bNeedUrl, 6);
        if (null != this.stExtraInfo)
            _os.write(this.stExtraInfo, 7);
        if (null != this.city_pos)
            _os.write(this.city_pos, 8);
        _os.write(this.iUserId, 9);
    }

    /**
     * Template for tag 2. It is kept apart from cache_city_pos even though both are Point, so each
     * tag has its own template.
     */
    static Point cache_ptCity = new Point();

    /**
     * Shared template telling the stream to build an ExtraInfo for tag 7.
     */
    static ExtraInfo cache_stExtraInfo = new ExtraInfo();

    static Point cache_city_pos = new Point();

    /**
     * Tags 0 and 3 use the required flag, so a stream without maptype or strBusLineName fails to
     * decode. The remaining primitives keep their current values when absent, and the struct tags
     * go through the static templates.
     */
    public void readFrom(JceInputStream _is) {
        this.maptype = _is.read(this.maptype, 0, true);
        this.strCity = _is.readString(1, false);
        this.ptCity = (Point) _is.read(cache_ptCity, 2, false);
        this.strBusLineName = _is.readString(3, true);
        this.iResultNum = _is.read(this.iResultNum, 4, false);
        this.iResultPage = _is.read(this.iResultPage, 5, false);
        this.bNeedUrl = _is.read(this.bNeedUrl, 6, false);
        this.stExtraInfo = (ExtraInfo) _is.read(cache_stExtraInfo, 7, false);
        this.city_pos = (Point) _is.read(cache_city_pos, 8, false);
        this.iUserId = _is.read(this.iUserId, 9, false);
    }

    /**
     * Writes each field with its name into _os at indent _level, in the same tag order used for
     * encoding.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.maptype, "maptype");
        _ds.display(this.strCity, "strCity");
        _ds.display(this.ptCity, "ptCity");
        _ds.display(this.strBusLineName, "strBusLineName");
        _ds.display(this.iResultNum, "iResultNum");
        _ds.display(this.iResultPage, "iResultPage");
        _ds.display(this.bNeedUrl, "bNeedUrl");
        _ds.display(this.stExtraInfo, "stExtraInfo");
        _ds.display(this.city_pos, "city_pos");
        _ds.display(this.iUserId, "iUserId");
    }

    /**
     * Appends only the values. The separator flag is true for the first nine fields and false for
     * iUserId, so the output ends without a separator.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.maptype, true);
        _ds.displaySimple(this.strCity, true);
        _ds.displaySimple(this.ptCity, true);
        _ds.displaySimple(this.strBusLineName, true);
        _ds.displaySimple(this.iResultNum, true);
        _ds.displaySimple(this.iResultPage, true);
        _ds.displaySimple(this.bNeedUrl, true);
        _ds.displaySimple(this.stExtraInfo, true);
        _ds.displaySimple(this.city_pos, true);
        _ds.displaySimple(this.iUserId, false);
    }

}
