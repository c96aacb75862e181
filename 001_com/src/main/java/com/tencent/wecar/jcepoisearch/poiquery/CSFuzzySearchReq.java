/*
 * Holds the request fields of a fuzzy keyword search and converts them to and from the JCE tagged
 * binary format by extending JceStruct. writeTo emits each field under a fixed tag from 0 to 13,
 * and readFrom reads the same tags back in the same order. display and displaySimple print the
 * same fields for logging. Nested Point and ExtraInfo values are handled as nested structs, with
 * the static cache_ instances passed to the input stream as templates. Instances are mutable
 * holders with public fields plus getters and setters, and nothing here synchronizes access.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class CSFuzzySearchReq extends JceStruct implements Cloneable {
    /**
     * These static templates are shared by every instance. readFrom hands them to
     * JceInputStream.read for tags 3, 4, 5, 9 and 12, and nothing in this class assigns to them.
     */
    static Point cache_tMapScopeLeftTop = new Point();
    static Point cache_tMapScopeRightButtom = new Point();
    static Point cache_tCurrentPos = new Point();
    static ExtraInfo cache_stExtraInfo = new ExtraInfo();
    static Point cache_city_pos = new Point();
    /**
     * Written on every call at tag 0, and the only field that readFrom marks as required. A stream
     * lacking tag 0 therefore fails to parse, while every other tag may be absent.
     */
    public int maptype = 0;
    public String strCity = "";
    public String strKeyword = "";
    /**
     * Object fields start null, and writeTo skips null fields. A request built with the
     * no-argument constructor sends no map scope, position, extra info or city position until
     * those are set.
     */
    public Point tMapScopeLeftTop = null;
    public Point tMapScopeRightButtom = null;
    public Point tCurrentPos = null;
    public boolean bNeedUrl = false;
    /**
     * Because the default is not null, tag 7 is written even when the caller never calls
     * setStrType.
     */
    public String strType = "bus";
    public String strAssistParam = "";
    public ExtraInfo stExtraInfo = null;
    /**
     * Page and result counts are shorts, limited to -32768..32767. They are always written, so a
     * value of 0 is still sent under tags 10 and 11.
     */
    public short shPageNum = 0;
    public short shResultNum = 0;
    public Point city_pos = null;
    public long iUserId = 0;

    public String className() {
        return "poiquery.CSFuzzySearchReq";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.CSFuzzySearchReq";
    }

    public CSFuzzySearchReq() {
    }

    /**
     * Stores every argument by reference without copying. Passing null for a String, Point or
     * ExtraInfo makes writeTo omit that tag, while primitive arguments are always sent.
     */
    public CSFuzzySearchReq(int maptype, String strCity, String strKeyword, Point tMapScopeLeftTop, Point tMapScopeRightButtom, Point tCurrentPos, boolean bNeedUrl, String strType, String strAssistParam, ExtraInfo stExtraInfo, short shPageNum, short shResultNum, Point city_pos, long iUserId) {
        this.maptype = maptype;
        this.strCity = strCity;
        this.strKeyword = strKeyword;
        this.tMapScopeLeftTop = tMapScopeLeftTop;
        this.tMapScopeRightButtom = tMapScopeRightButtom;
        this.tCurrentPos = tCurrentPos;
        this.bNeedUrl = bNeedUrl;
        this.strType = strType;
        this.strAssistParam = strAssistParam;
        this.stExtraInfo = stExtraInfo;
        this.shPageNum = shPageNum;
        this.shResultNum = shResultNum;
        this.city_pos = city_pos;
        this.iUserId = iUserId;
    }

    public int getMaptype() {
        return this.maptype;
    }

    public void setMaptype(int maptype) {
        this.maptype = maptype;
    }

    public String getStrCity() {
        return this.strCity;
    }

    public void setStrCity(String strCity) {
        this.strCity = strCity;
    }

    public String getStrKeyword() {
        return this.strKeyword;
    }

    public void setStrKeyword(String strKeyword) {
        this.strKeyword = strKeyword;
    }

    public Point getTMapScopeLeftTop() {
        return this.tMapScopeLeftTop;
    }

    public void setTMapScopeLeftTop(Point tMapScopeLeftTop) {
        this.tMapScopeLeftTop = tMapScopeLeftTop;
    }

    public Point getTMapScopeRightButtom() {
        return this.tMapScopeRightButtom;
    }

    public void setTMapScopeRightButtom(Point tMapScopeRightButtom) {
        this.tMapScopeRightButtom = tMapScopeRightButtom;
    }

    public Point getTCurrentPos() {
        return this.tCurrentPos;
    }

    public void setTCurrentPos(Point tCurrentPos) {
        this.tCurrentPos = tCurrentPos;
    }

    public boolean getBNeedUrl() {
        return this.bNeedUrl;
    }

    public void setBNeedUrl(boolean bNeedUrl) {
        this.bNeedUrl = bNeedUrl;
    }

    public String getStrType() {
        return this.strType;
    }

    public void setStrType(String strType) {
        this.strType = strType;
    }

    public String getStrAssistParam() {
        return this.strAssistParam;
    }

    public void setStrAssistParam(String strAssistParam) {
        this.strAssistParam = strAssistParam;
    }

    public ExtraInfo getStExtraInfo() {
        return this.stExtraInfo;
    }

    public void setStExtraInfo(ExtraInfo stExtraInfo) {
        this.stExtraInfo = stExtraInfo;
    }

    public short getShPageNum() {
        return this.shPageNum;
    }

    public void setShPageNum(short shPageNum) {
        this.shPageNum = shPageNum;
    }

    public short getShResultNum() {
        return this.shResultNum;
    }

    public void setShResultNum(short shResultNum) {
        this.shResultNum = shResultNum;
    }

    public Point getCity_pos() {
        return this.city_pos;
    }

    public void setCity_pos(Point city_pos) {
        this.city_pos = city_pos;
    }

    public long getIUserId() {
        return this.iUserId;
    }

    public void setIUserId(long iUserId) {
        this.iUserId = iUserId;
    }

    /**
     * Compares all fourteen fields with JceUtil.equals in declaration order and returns false at
     * the first mismatch. A null argument returns false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        CSFuzzySearchReq def = (CSFuzzySearchReq) o;
        if (!JceUtil.equals(this.maptype, def.maptype) || !JceUtil.equals(this.strCity, def.strCity) || !JceUtil.equals(this.strKeyword, def.strKeyword) || !JceUtil.equals(this.tMapScopeLeftTop, def.tMapScopeLeftTop) || !JceUtil.equals(this.tMapScopeRightButtom, def.tMapScopeRightButtom) || !JceUtil.equals(this.tCurrentPos, def.tCurrentPos) || !JceUtil.equals(this.bNeedUrl, def.bNeedUrl) || !JceUtil.equals(this.strType, def.strType) || !JceUtil.equals(this.strAssistParam, def.strAssistParam) || !JceUtil.equals(this.stExtraInfo, def.stExtraInfo) || !JceUtil.equals(this.shPageNum, def.shPageNum) || !JceUtil.equals(this.shResultNum, def.shResultNum) || !JceUtil.equals(this.city_pos, def.city_pos) || !JceUtil.equals(this.iUserId, def.iUserId)) {
            return false;
        }
        return true;
    }

    /**
     * Builds and catches an exception on each call, printing its stack trace, then returns 0 for
     * every instance.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the same Point and ExtraInfo objects
     * with the original. Mutating a nested point through either object affects both.
     */
    public Object clone() {
        Object o = null;
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return o;
        }
    }

    /**
     * Tag numbers here must match readFrom and whatever decodes the request, so renumbering or
     * reusing a tag changes the wire format. Primitive fields (tags 0, 6, 10, 11 and 13) are
     * written unconditionally; the rest are written only when non-null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.maptype, 0);
        if (this.strCity != null) {
            _os.write(this.strCity, 1);
        }
        if (this.strKeyword != null) {
            _os.write(this.strKeyword, 2);
        }
        if (this.tMapScopeLeftTop != null) {
            _os.write(this.tMapScopeLeftTop, 3);
        }
        if (this.tMapScopeRightButtom != null) {
            _os.write(this.tMapScopeRightButtom, 4);
        }
        if (this.tCurrentPos != null) {
            _os.write(this.tCurrentPos, 5);
        }
        _os.write(this.bNeedUrl, 6);
        if (this.strType != null) {
            _os.write(this.strType, 7);
        }
        if (this.strAssistParam != null) {
            _os.write(this.strAssistParam, 8);
        }
        if (this.stExtraInfo != null) {
            _os.write(this.stExtraInfo, 9);
        }
        _os.write(this.shPageNum, 10);
        _os.write(this.shResultNum, 11);
        if (this.city_pos != null) {
            _os.write(this.city_pos, 12);
        }
        _os.write(this.iUserId, 13);
    }

    /**
     * Reads tags in ascending order from 0 to 13, matching writeTo. Each primitive's current value
     * is passed into the read call and the returned value replaces the field. Nested structs are
     * read against their cache_ templates and cast back to Point or ExtraInfo.
     */
    public void readFrom(JceInputStream _is) {
        this.maptype = _is.read(this.maptype, 0, true);
        this.strCity = _is.readString(1, false);
        this.strKeyword = _is.readString(2, false);
        this.tMapScopeLeftTop = (Point) _is.read(cache_tMapScopeLeftTop, 3, false);
        this.tMapScopeRightButtom = (Point) _is.read(cache_tMapScopeRightButtom, 4, false);
        this.tCurrentPos = (Point) _is.read(cache_tCurrentPos, 5, false);
        this.bNeedUrl = _is.read(this.bNeedUrl, 6, false);
        this.strType = _is.readString(7, false);
        this.strAssistParam = _is.readString(8, false);
        this.stExtraInfo = (ExtraInfo) _is.read(cache_stExtraInfo, 9, false);
        this.shPageNum = _is.read(this.shPageNum, 10, false);
        this.shResultNum = _is.read(this.shResultNum, 11, false);
        this.city_pos = (Point) _is.read(cache_city_pos, 12, false);
        this.iUserId = _is.read(this.iUserId, 13, false);
    }

    /**
     * Writes each field with its name label through a JceDisplayer at the given indent level, in
     * the same order as the tags.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.maptype, "maptype");
        _ds.display(this.strCity, "strCity");
        _ds.display(this.strKeyword, "strKeyword");
        _ds.display(this.tMapScopeLeftTop, "tMapScopeLeftTop");
        _ds.display(this.tMapScopeRightButtom, "tMapScopeRightButtom");
        _ds.display(this.tCurrentPos, "tCurrentPos");
        _ds.display(this.bNeedUrl, "bNeedUrl");
        _ds.display(this.strType, "strType");
        _ds.display(this.strAssistParam, "strAssistParam");
        _ds.display(this.stExtraInfo, "stExtraInfo");
        _ds.display(this.shPageNum, "shPageNum");
        _ds.display(this.shResultNum, "shResultNum");
        _ds.display(this.city_pos, "city_pos");
        _ds.display(this.iUserId, "iUserId");
    }

    /**
     * Uses the same field order as display but without names. Every call passes true except the
     * last one, for iUserId, which passes false, so a field appended to the class needs the flags
     * shifted.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.maptype, true);
        _ds.displaySimple(this.strCity, true);
        _ds.displaySimple(this.strKeyword, true);
        _ds.displaySimple(this.tMapScopeLeftTop, true);
        _ds.displaySimple(this.tMapScopeRightButtom, true);
        _ds.displaySimple(this.tCurrentPos, true);
        _ds.displaySimple(this.bNeedUrl, true);
        _ds.displaySimple(this.strType, true);
        _ds.displaySimple(this.strAssistParam, true);
        _ds.displaySimple(this.stExtraInfo, true);
        _ds.displaySimple(this.shPageNum, true);
        _ds.displaySimple(this.shResultNum, true);
        _ds.displaySimple(this.city_pos, true);
        _ds.displaySimple(this.iUserId, false);
    }
}
