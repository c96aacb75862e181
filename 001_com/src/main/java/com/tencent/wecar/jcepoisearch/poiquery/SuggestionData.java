/*
 * Holds one search suggestion record as a JCE struct with 21 tagged fields, and converts it to and
 * from the JCE binary stream and to readable text. writeTo emits each field under a fixed tag from
 * 0 to 20 and skips null references; readFrom reads the same tags back. readFrom uses static
 * template objects so the stream knows which struct or list element type to build. display and
 * displaySimple walk the same fields in the same order. The getters and setters only read and
 * assign the public fields, so callers may also use the fields directly.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

import java.util.ArrayList;

/**
 * Encoding and decoding are split across writeTo and readFrom, so any field added, removed or
 * retagged has to be changed in both, and in equals and the two display methods to keep them
 * complete.
 */
public final class SuggestionData extends JceStruct implements Cloneable {
    /**
     * The primitive fields (uiAdcode, uiType, uiTypeCode, co_type, star_level) are always written
     * by writeTo, so their defaults go into the stream even when never set.
     */
    public long uiAdcode = 0L;

    public String strAddr = "";

    public String strClasses = "";

    public String strFullName = "";

    public String strName = "";

    public String strPlace = "";

    /**
     * Struct and list fields start as null, and writeTo leaves out the tag of any null field. A
     * default instance therefore sends only 15 of its 21 tags, omitting tags 6, 11, 12, 15, 19 and
     * 20.
     */
    public Point stPos = null;

    public String strShow = "";

    public long uiType = 0L;

    public long uiTypeCode = 0L;

    public String strUid = "";

    public City stCity = null;

    public ArrayList<SgSubData> sub = null;

    public String dist = "";

    public int co_type = 0;

    public ArrayList<SgSubPois> subpois = null;

    public String strClass = "";

    public String strAccess = "";

    /**
     * Defaults to -1 rather than 0; since tag 18 is always written, an instance whose level was
     * never set sends -1.
     */
    public short star_level = (short) -1;

    public ArrayList<SgPassLine> lines = null;

    public BusRealtimeInfo realtime = null;

    public SuggestionData() {
    }

    ;

    /**
     * Assigns every argument as given, with no checks; null strings, structs or lists are accepted
     * and only make writeTo skip those tags.
     */
    public SuggestionData(long uiAdcode, String strAddr, String strClasses, String strFullName, String strName, String strPlace, Point stPos, String strShow, long uiType, long uiTypeCode, String strUid, City stCity, ArrayList<SgSubData> sub, String dist, int co_type, ArrayList<SgSubPois> subpois, String strClass, String strAccess, short star_level, ArrayList<SgPassLine> lines, BusRealtimeInfo realtime) {
        this.uiAdcode = uiAdcode;
        this.strAddr = strAddr;
        this.strClasses = strClasses;
        this.strFullName = strFullName;
        this.strName = strName;
        this.strPlace = strPlace;
        this.stPos = stPos;
        this.strShow = strShow;
        this.uiType = uiType;
        this.uiTypeCode = uiTypeCode;
        this.strUid = strUid;
        this.stCity = stCity;
        this.sub = sub;
        this.dist = dist;
        this.co_type = co_type;
        this.subpois = subpois;
        this.strClass = strClass;
        this.strAccess = strAccess;
        this.star_level = star_level;
        this.lines = lines;
        this.realtime = realtime;
    }

    public long getUiAdcode() {
        return uiAdcode;
    }

    public void setUiAdcode(long uiAdcode) {
        this.uiAdcode = uiAdcode;
    }

    public String getStrAddr() {
        return strAddr;
    }

    public void setStrAddr(String strAddr) {
        this.strAddr = strAddr;
    }

    public String getStrClasses() {
        return strClasses;
    }

    public void setStrClasses(String strClasses) {
        this.strClasses = strClasses;
    }

    public String getStrFullName() {
        return strFullName;
    }

    public void setStrFullName(String strFullName) {
        this.strFullName = strFullName;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public String getStrPlace() {
        return strPlace;
    }

    public void setStrPlace(String strPlace) {
        this.strPlace = strPlace;
    }

    public Point getStPos() {
        return stPos;
    }

    public void setStPos(Point stPos) {
        this.stPos = stPos;
    }

    public String getStrShow() {
        return strShow;
    }

    public void setStrShow(String strShow) {
        this.strShow = strShow;
    }

    public long getUiType() {
        return uiType;
    }

    public void setUiType(long uiType) {
        this.uiType = uiType;
    }

    public long getUiTypeCode() {
        return uiTypeCode;
    }

    public void setUiTypeCode(long uiTypeCode) {
        this.uiTypeCode = uiTypeCode;
    }

    public String getStrUid() {
        return strUid;
    }

    public void setStrUid(String strUid) {
        this.strUid = strUid;
    }

    public City getStCity() {
        return stCity;
    }

    public void setStCity(City stCity) {
        this.stCity = stCity;
    }

    public ArrayList<SgSubData> getSub() {
        return sub;
    }

    public void setSub(ArrayList<SgSubData> sub) {
        this.sub = sub;
    }

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public int getCo_type() {
        return co_type;
    }

    public void setCo_type(int co_type) {
        this.co_type = co_type;
    }

    public ArrayList<SgSubPois> getSubpois() {
        return subpois;
    }

    public void setSubpois(ArrayList<SgSubPois> subpois) {
        this.subpois = subpois;
    }

    public String getStrClass() {
        return strClass;
    }

    public void setStrClass(String strClass) {
        this.strClass = strClass;
    }

    public String getStrAccess() {
        return strAccess;
    }

    public void setStrAccess(String strAccess) {
        this.strAccess = strAccess;
    }

    public short getStar_level() {
        return star_level;
    }

    public void setStar_level(short star_level) {
        this.star_level = star_level;
    }

    public ArrayList<SgPassLine> getLines() {
        return lines;
    }

    public void setLines(ArrayList<SgPassLine> lines) {
        this.lines = lines;
    }

    public BusRealtimeInfo getRealtime() {
        return realtime;
    }

    public void setRealtime(BusRealtimeInfo realtime) {
        this.realtime = realtime;
    }

    /**
     * A null argument returns false before the cast; otherwise all 21 fields are compared through
     * JceUtil.equals in declaration order, stopping at the first mismatch.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SuggestionData that = (com.tencent.wecar.jcepoisearch.poiquery.SuggestionData) o;
        return (JceUtil.equals(this.uiAdcode, that.uiAdcode)) &&
                (JceUtil.equals(this.strAddr, that.strAddr)) &&
                (JceUtil.equals(this.strClasses, that.strClasses)) &&
                (JceUtil.equals(this.strFullName, that.strFullName)) &&
                (JceUtil.equals(this.strName, that.strName)) &&
                (JceUtil.equals(this.strPlace, that.strPlace)) &&
                (JceUtil.equals(this.stPos, that.stPos)) &&
                (JceUtil.equals(this.strShow, that.strShow)) &&
                (JceUtil.equals(this.uiType, that.uiType)) &&
                (JceUtil.equals(this.uiTypeCode, that.uiTypeCode)) &&
                (JceUtil.equals(this.strUid, that.strUid)) &&
                (JceUtil.equals(this.stCity, that.stCity)) &&
                (JceUtil.equals(this.sub, that.sub)) &&
                (JceUtil.equals(this.dist, that.dist)) &&
                (JceUtil.equals(this.co_type, that.co_type)) &&
                (JceUtil.equals(this.subpois, that.subpois)) &&
                (JceUtil.equals(this.strClass, that.strClass)) &&
                (JceUtil.equals(this.strAccess, that.strAccess)) &&
                (JceUtil.equals(this.star_level, that.star_level)) &&
                (JceUtil.equals(this.lines, that.lines)) &&
                (JceUtil.equals(this.realtime, that.realtime));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // should not happen
        }
        return o;
    }

    /**
     * Tag numbers here are the wire contract: each must match the tag readFrom uses for the same
     * field. Renumbering one side alone makes the other side read the wrong field, or fall back to
     * its defaults. Writes go in ascending tag order, 0 through 20.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uiAdcode, 0);
        if (null != this.strAddr) {
            _os.write(this.strAddr, 1);
        }
        if (null != this.strClasses) {
            _os.write(this.strClasses, 2);
        }
        if (null != this.strFullName) {
            _os.write(this.strFullName, 3);
        }
        if (null != this.strName) {
            _os.write(this.strName, 4);
        }
        if (null != this.strPlace) {
            _os.write(this.strPlace, 5);
        }
        if (null != this.stPos) {
            _os.write(this.stPos, 6);
        }
        if (null != this.strShow) {
            _os.write(this.strShow, 7);
        }
        // Both type values are primitives, so they are sent unconditionally, even when zero.
        _os.write(this.uiType, 8);
        _os.write(this.uiTypeCode, 9);
        if (null != this.strUid) {
            _os.write(this.strUid, 10);
        }
        if (null != this.stCity) {
            _os.write(this.stCity, 11);
        }
        if (null != this.sub) {
            _os.write(this.sub, 12);
        }
        if (null != this.dist) {
            _os.write(this.dist, 13);
        }
        _os.write(this.co_type, 14);
        if (null != this.subpois) {
            _os.write(this.subpois, 15);
        }
        if (null != this.strClass) {
            _os.write(this.strClass, 16);
        }
        if (null != this.strAccess) {
            _os.write(this.strAccess, 17);
        }
        _os.write(this.star_level, 18);
        if (null != this.lines) {
            _os.write(this.lines, 19);
        }
        if (null != this.realtime) {
            _os.write(this.realtime, 20);
        }
    }

    /**
     * Static templates shared by every instance; readFrom hands them to the stream only to say
     * what type to decode at tags 6, 11 and 12. Because they are static, changing them would
     * affect every later read in the process.
     */
    static Point cache_stPos = new Point();
    static City cache_stCity = new City();
    static ArrayList<SgSubData> cache_sub = new ArrayList<SgSubData>();

    static {
        // The single placeholder element is what tells the stream the element type for the list
        // read at tag 12; a template list with no element would carry no element type.
        SgSubData tmpSgSubData = new SgSubData();
        cache_sub.add(tmpSgSubData);
    }

    ;

    /**
     * Reads each field by the tag writeTo used, and every read is marked not required, so an
     * absent tag does not stop decoding. For the primitives the current field value is passed as
     * the default. For example, on a fresh instance a missing tag 18 leaves star_level at -1.
     */
    public void readFrom(JceInputStream _is) {
        this.uiAdcode = _is.read(this.uiAdcode, 0, false);
        this.strAddr = _is.readString(1, false);
        this.strClasses = _is.readString(2, false);
        this.strFullName = _is.readString(3, false);
        this.strName = _is.readString(4, false);
        this.strPlace = _is.readString(5, false);
        // The result is cast back to Point, the template's type; tags 11 and 20 below are cast the
        // same way for City and BusRealtimeInfo.
        this.stPos = (Point) _is.read(this.cache_stPos, 6, false);
        this.strShow = _is.readString(7, false);
        this.uiType = _is.read(this.uiType, 8, false);
        this.uiTypeCode = _is.read(this.uiTypeCode, 9, false);
        this.strUid = _is.readString(10, false);
        this.stCity = (City) _is.read(this.cache_stCity, 11, false);
        this.sub = _is.read(this.cache_sub, 12, false);
        this.dist = _is.readString(13, false);
        this.co_type = _is.read(this.co_type, 14, false);
        // cache_subpois, cache_lines and cache_realtime are declared further down. Class
        // initialization runs all static fields and blocks before any instance can call this
        // method, so their textual position does not matter.
        this.subpois = _is.read(this.cache_subpois, 15, false);
        this.strClass = _is.readString(16, false);
        this.strAccess = _is.readString(17, false);
        this.star_level = _is.read(this.star_level, 18, false);
        this.lines = _is.read(this.cache_lines, 19, false);
        this.realtime = (BusRealtimeInfo) _is.read(this.cache_realtime, 20, false);
    }

    static ArrayList<SgSubPois> cache_subpois = new ArrayList<SgSubPois>();

    static {
        SgSubPois tmpSgSubPois = new SgSubPois();
        cache_subpois.add(tmpSgSubPois);
    }

    static ArrayList<SgPassLine> cache_lines = new ArrayList<SgPassLine>();

    static {
        SgPassLine tmpSgPassLine = new SgPassLine();
        cache_lines.add(tmpSgPassLine);
    }

    static BusRealtimeInfo cache_realtime = new BusRealtimeInfo();

    /**
     * Writes each field with its name label at the given indent level, in the same order as
     * writeTo, for readable debug output.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.uiAdcode, "uiAdcode");
        _ds.display(this.strAddr, "strAddr");
        _ds.display(this.strClasses, "strClasses");
        _ds.display(this.strFullName, "strFullName");
        _ds.display(this.strName, "strName");
        _ds.display(this.strPlace, "strPlace");
        _ds.display(this.stPos, "stPos");
        _ds.display(this.strShow, "strShow");
        _ds.display(this.uiType, "uiType");
        _ds.display(this.uiTypeCode, "uiTypeCode");
        _ds.display(this.strUid, "strUid");
        _ds.display(this.stCity, "stCity");
        _ds.display(this.sub, "sub");
        _ds.display(this.dist, "dist");
        _ds.display(this.co_type, "co_type");
        _ds.display(this.subpois, "subpois");
        _ds.display(this.strClass, "strClass");
        _ds.display(this.strAccess, "strAccess");
        _ds.display(this.star_level, "star_level");
        _ds.display(this.lines, "lines");
        _ds.display(this.realtime, "realtime");
    }

    /**
     * Short name keeping only the last package segment; fullClassName below returns the full
     * package path.
     */
    public String className() {
        return "poiquery.SuggestionData";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.SuggestionData";
    }

    /**
     * Prints the field values in tag order without labels; every call passes true except the last
     * one.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.uiAdcode, true);
        _ds.displaySimple(this.strAddr, true);
        _ds.displaySimple(this.strClasses, true);
        _ds.displaySimple(this.strFullName, true);
        _ds.displaySimple(this.strName, true);
        _ds.displaySimple(this.strPlace, true);
        _ds.displaySimple(this.stPos, true);
        _ds.displaySimple(this.strShow, true);
        _ds.displaySimple(this.uiType, true);
        _ds.displaySimple(this.uiTypeCode, true);
        _ds.displaySimple(this.strUid, true);
        _ds.displaySimple(this.stCity, true);
        _ds.displaySimple(this.sub, true);
        _ds.displaySimple(this.dist, true);
        _ds.displaySimple(this.co_type, true);
        _ds.displaySimple(this.subpois, true);
        _ds.displaySimple(this.strClass, true);
        _ds.displaySimple(this.strAccess, true);
        _ds.displaySimple(this.star_level, true);
        _ds.displaySimple(this.lines, true);
        // The only false flag, marking realtime as the final field so that no separator follows
        // it.
        _ds.displaySimple(this.realtime, false);
    }
}
