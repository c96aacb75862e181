/*
 * Holds the fields of a suggestion request and converts them to and from JCE tagged binary form.
 * writeTo puts each of the eighteen fields under a fixed tag from 0 to 17, and readFrom reads them
 * back under the same tags, so the two methods must always change together. Nested Point and
 * ExtraInfo values are decoded through static template instances that every object of the class
 * shares. display and displaySimple write the same fields, in the same order, into a StringBuilder
 * as readable text. equals compares all eighteen fields, while hashCode is fixed at 0.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class CSSuggestionReq extends JceStruct implements Cloneable {
    /**
     * Tag 0, and the only field that readFrom reads with required set to true; every other tag in
     * this class is optional.
     */
    public int maptype = 0;
    /**
     * String fields start as "" rather than null, so writeTo emits them by default; a string set
     * to null is left out of the encoded output.
     */
    public String strCity = "";
    public String strKeyword = "";
    /**
     * Reference fields start as null, so until they are set writeTo skips tags 3, 4, 7, 11, 14, 15
     * and 16.
     */
    public Point tMapScopeLeftTop = null;
    public Point tMapScopeRightButtom = null;
    public boolean bNeedUrl = false;
    public String box = "";
    public Point cpos = null;
    public boolean bNeedClass = false;
    public String in_ma = "";
    public String in_name = "";
    public Point in_pos = null;
    public String strAssistParam = "";
    public int ms = 0;
    public ExtraInfo stExtraInfo = null;
    public Point ppos = null;
    public Point city_pos = null;
    /**
     * Tag 17 is written last and unconditionally, because writeTo does no null check on primitive
     * fields.
     */
    public long iUserId = 0;

    /**
     * The name without the Java package prefix; fullClassName returns the qualified form.
     */
    public String className() {
        return "poiquery.CSSuggestionReq";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.CSSuggestionReq";
    }

    public CSSuggestionReq() {
    }

    /**
     * Stores each argument as given, with no null checks. Passing null for a string, Point or
     * ExtraInfo therefore makes writeTo omit that tag.
     */
    public CSSuggestionReq(int maptype, String strCity, String strKeyword, Point tMapScopeLeftTop, Point tMapScopeRightButtom, boolean bNeedUrl, String box, Point cpos, boolean bNeedClass, String in_ma, String in_name, Point in_pos, String strAssistParam, int ms, ExtraInfo stExtraInfo, Point ppos, Point city_pos, long iUserId) {
        this.maptype = maptype;
        this.strCity = strCity;
        this.strKeyword = strKeyword;
        this.tMapScopeLeftTop = tMapScopeLeftTop;
        this.tMapScopeRightButtom = tMapScopeRightButtom;
        this.bNeedUrl = bNeedUrl;
        this.box = box;
        this.cpos = cpos;
        this.bNeedClass = bNeedClass;
        this.in_ma = in_ma;
        this.in_name = in_name;
        this.in_pos = in_pos;
        this.strAssistParam = strAssistParam;
        this.ms = ms;
        this.stExtraInfo = stExtraInfo;
        this.ppos = ppos;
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

    public boolean getBNeedUrl() {
        return this.bNeedUrl;
    }

    public void setBNeedUrl(boolean bNeedUrl) {
        this.bNeedUrl = bNeedUrl;
    }

    public String getBox() {
        return this.box;
    }

    public void setBox(String box) {
        this.box = box;
    }

    public Point getCpos() {
        return this.cpos;
    }

    public void setCpos(Point cpos) {
        this.cpos = cpos;
    }

    public boolean getBNeedClass() {
        return this.bNeedClass;
    }

    public void setBNeedClass(boolean bNeedClass) {
        this.bNeedClass = bNeedClass;
    }

    public String getIn_ma() {
        return this.in_ma;
    }

    public void setIn_ma(String in_ma) {
        this.in_ma = in_ma;
    }

    public String getIn_name() {
        return this.in_name;
    }

    public void setIn_name(String in_name) {
        this.in_name = in_name;
    }

    public Point getIn_pos() {
        return this.in_pos;
    }

    public void setIn_pos(Point in_pos) {
        this.in_pos = in_pos;
    }

    public String getStrAssistParam() {
        return this.strAssistParam;
    }

    public void setStrAssistParam(String strAssistParam) {
        this.strAssistParam = strAssistParam;
    }

    public int getMs() {
        return this.ms;
    }

    public void setMs(int ms) {
        this.ms = ms;
    }

    public ExtraInfo getStExtraInfo() {
        return this.stExtraInfo;
    }

    public void setStExtraInfo(ExtraInfo stExtraInfo) {
        this.stExtraInfo = stExtraInfo;
    }

    public Point getPpos() {
        return this.ppos;
    }

    public void setPpos(Point ppos) {
        this.ppos = ppos;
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
     * Compares field by field in tag order through JceUtil.equals, and && stops at the first
     * mismatch.
     */
    @Override
    public boolean equals(Object o) {
        // Callers must pass null or a CSSuggestionReq, because the next line casts without
        // checking the type.
        if (o == null) {
            return false;
        }
        CSSuggestionReq t = (CSSuggestionReq) o;
        return JceUtil.equals(this.maptype, t.maptype) && JceUtil.equals(this.strCity, t.strCity) && JceUtil.equals(this.strKeyword, t.strKeyword) && JceUtil.equals(this.tMapScopeLeftTop, t.tMapScopeLeftTop) && JceUtil.equals(this.tMapScopeRightButtom, t.tMapScopeRightButtom) && JceUtil.equals(this.bNeedUrl, t.bNeedUrl) && JceUtil.equals(this.box, t.box) && JceUtil.equals(this.cpos, t.cpos) && JceUtil.equals(this.bNeedClass, t.bNeedClass) && JceUtil.equals(this.in_ma, t.in_ma) && JceUtil.equals(this.in_name, t.in_name) && JceUtil.equals(this.in_pos, t.in_pos) && JceUtil.equals(this.strAssistParam, t.strAssistParam) && JceUtil.equals(this.ms, t.ms) && JceUtil.equals(this.stExtraInfo, t.stExtraInfo) && JceUtil.equals(this.ppos, t.ppos) && JceUtil.equals(this.city_pos, t.city_pos) && JceUtil.equals(this.iUserId, t.iUserId);
    }

    /**
     * Each call throws and catches its own exception, prints the stack trace and returns 0. All
     * instances therefore share one hash value.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Delegates to super.clone(). If that throws CloneNotSupportedException, the method returns
     * null; the assert only fires when the JVM runs with assertions enabled.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * Writes in ascending tag order. Each tag number here must match the one readFrom uses, or a
     * round trip lands values in the wrong fields.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.maptype, 0);
        // Example: strCity null and strKeyword "abc" give an entry under tag 2 but none under tag
        // 1.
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
        // Booleans have no null state, so tags 5 and 8 are written even when they are false.
        _os.write(this.bNeedUrl, 5);
        if (this.box != null) {
            _os.write(this.box, 6);
        }
        if (this.cpos != null) {
            _os.write(this.cpos, 7);
        }
        _os.write(this.bNeedClass, 8);
        if (this.in_ma != null) {
            _os.write(this.in_ma, 9);
        }
        if (this.in_name != null) {
            _os.write(this.in_name, 10);
        }
        if (this.in_pos != null) {
            _os.write(this.in_pos, 11);
        }
        if (this.strAssistParam != null) {
            _os.write(this.strAssistParam, 12);
        }
        _os.write(this.ms, 13);
        if (this.stExtraInfo != null) {
            _os.write(this.stExtraInfo, 14);
        }
        if (this.ppos != null) {
            _os.write(this.ppos, 15);
        }
        if (this.city_pos != null) {
            _os.write(this.city_pos, 16);
        }
        _os.write(this.iUserId, 17);
    }

    /**
     * Static templates, one per nested field, shared by every instance. readFrom hands them to the
     * stream to name the struct type to decode at tags 3, 4, 7, 11, 14, 15 and 16.
     */
    static Point cache_tMapScopeLeftTop = new Point();
    static Point cache_tMapScopeRightButtom = new Point();
    static Point cache_cpos = new Point();
    static Point cache_in_pos = new Point();
    static ExtraInfo cache_stExtraInfo = new ExtraInfo();
    static Point cache_ppos = new Point();
    static Point cache_city_pos = new Point();

    /**
     * Mirrors writeTo's tag numbering. For primitive fields, the current value is passed as the
     * fallback for an absent tag, so a fresh object keeps 0 or false for missing tags.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.maptype = _is.read(this.maptype, 0, true);
        this.strCity = _is.readString(1, false);
        this.strKeyword = _is.readString(2, false);
        // The cache argument only tells the stream which struct to decode; the field takes the
        // returned object, cast back to Point.
        this.tMapScopeLeftTop = (Point) _is.read(cache_tMapScopeLeftTop, 3, false);
        this.tMapScopeRightButtom = (Point) _is.read(cache_tMapScopeRightButtom, 4, false);
        this.bNeedUrl = _is.read(this.bNeedUrl, 5, false);
        this.box = _is.readString(6, false);
        this.cpos = (Point) _is.read(cache_cpos, 7, false);
        this.bNeedClass = _is.read(this.bNeedClass, 8, false);
        this.in_ma = _is.readString(9, false);
        this.in_name = _is.readString(10, false);
        this.in_pos = (Point) _is.read(cache_in_pos, 11, false);
        this.strAssistParam = _is.readString(12, false);
        this.ms = _is.read(this.ms, 13, false);
        this.stExtraInfo = (ExtraInfo) _is.read(cache_stExtraInfo, 14, false);
        this.ppos = (Point) _is.read(cache_ppos, 15, false);
        this.city_pos = (Point) _is.read(cache_city_pos, 16, false);
        this.iUserId = _is.read(this.iUserId, 17, false);
    }

    /**
     * Writes each field labelled with its name, in tag order, into _os through a JceDisplayer
     * built at depth _level.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.maptype, "maptype");
        _ds.display(this.strCity, "strCity");
        _ds.display(this.strKeyword, "strKeyword");
        _ds.display(this.tMapScopeLeftTop, "tMapScopeLeftTop");
        _ds.display(this.tMapScopeRightButtom, "tMapScopeRightButtom");
        _ds.display(this.bNeedUrl, "bNeedUrl");
        _ds.display(this.box, "box");
        _ds.display(this.cpos, "cpos");
        _ds.display(this.bNeedClass, "bNeedClass");
        _ds.display(this.in_ma, "in_ma");
        _ds.display(this.in_name, "in_name");
        _ds.display(this.in_pos, "in_pos");
        _ds.display(this.strAssistParam, "strAssistParam");
        _ds.display(this.ms, "ms");
        _ds.display(this.stExtraInfo, "stExtraInfo");
        _ds.display(this.ppos, "ppos");
        _ds.display(this.city_pos, "city_pos");
        _ds.display(this.iUserId, "iUserId");
    }

    /**
     * A compact form without field names. true is passed for every field except iUserId, the last
     * one, whose false keeps a separator from trailing the output.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.maptype, true);
        _ds.displaySimple(this.strCity, true);
        _ds.displaySimple(this.strKeyword, true);
        _ds.displaySimple(this.tMapScopeLeftTop, true);
        _ds.displaySimple(this.tMapScopeRightButtom, true);
        _ds.displaySimple(this.bNeedUrl, true);
        _ds.displaySimple(this.box, true);
        _ds.displaySimple(this.cpos, true);
        _ds.displaySimple(this.bNeedClass, true);
        _ds.displaySimple(this.in_ma, true);
        _ds.displaySimple(this.in_name, true);
        _ds.displaySimple(this.in_pos, true);
        _ds.displaySimple(this.strAssistParam, true);
        _ds.displaySimple(this.ms, true);
        _ds.displaySimple(this.stExtraInfo, true);
        _ds.displaySimple(this.ppos, true);
        _ds.displaySimple(this.city_pos, true);
        _ds.displaySimple(this.iUserId, false);
    }
}
