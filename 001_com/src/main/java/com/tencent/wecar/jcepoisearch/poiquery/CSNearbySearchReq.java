/*
 * Holds the parameters of a nearby search request as a JCE struct with 27 public fields, each
 * bound to a fixed tag from 0 to 26. writeTo serializes the fields in ascending tag order, and
 * readFrom restores them from those same tags. display and displaySimple render the fields for
 * logging, also in tag order. The full constructor and the getters and setters only copy values
 * into and out of the public fields, so callers may also assign the fields directly. The static
 * cache_ objects are shared by every instance and are handed to the input stream whenever a nested
 * Point, Filter or ExtraInfo is read.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.tencent.wecar.jcepoisearch.common.Point;

/**
 * 请求参数结构
 */
public final class CSNearbySearchReq extends com.qq.taf.jce.JceStruct implements Cloneable {
    /**
     * Leaves every field at its declared default: zero for numbers, false for flags, empty strings
     * for text and null for the nested structs.
     */
    public CSNearbySearchReq() {
    }

    /**
     * Returns the struct name qualified only by its last package segment; fullClassName below
     * returns the complete Java name.
     */
    public String className() {
        return "poiquery.CSNearbySearchReq";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.CSNearbySearchReq";
    }

    /**
     * Assigns each argument to the field of the same name without checks. A null passed for a
     * string or nested struct is stored as null, and writeTo will then leave that tag out of the
     * stream.
     */
    public CSNearbySearchReq(byte cSt, String strWord, Point tPoint, short shResultNum, short shPageNum, short shRange, byte cResultFold, short maptype, String strExt, String strUtfWord, boolean bNeedUrl, String strCity, short shDC, long iUserId, int iDisableExpandRadius, Filter tFilter, Point tCurPos, Point tBoundLeftTop, Point tBoundRightButtom, boolean bSimpleRich, String strAssistParam, String strSearchID, ExtraInfo stExtraInfo, Point city_pos, long sugType, String businessName, String additionalParam) {
        this.cSt = cSt;
        this.strWord = strWord;
        this.tPoint = tPoint;
        this.shResultNum = shResultNum;
        this.shPageNum = shPageNum;
        this.shRange = shRange;
        this.cResultFold = cResultFold;
        this.maptype = maptype;
        this.strExt = strExt;
        this.strUtfWord = strUtfWord;
        this.bNeedUrl = bNeedUrl;
        this.strCity = strCity;
        this.shDC = shDC;
        this.iUserId = iUserId;
        this.iDisableExpandRadius = iDisableExpandRadius;
        this.tFilter = tFilter;
        this.tCurPos = tCurPos;
        this.tBoundLeftTop = tBoundLeftTop;
        this.tBoundRightButtom = tBoundRightButtom;
        this.bSimpleRich = bSimpleRich;
        this.strAssistParam = strAssistParam;
        this.strSearchID = strSearchID;
        this.stExtraInfo = stExtraInfo;
        this.city_pos = city_pos;
        this.sugType = sugType;
        this.businessName = businessName;
        this.additionalParam = additionalParam;
    }

    public byte getCSt() {
        return cSt;
    }

    public void setCSt(byte cSt) {
        this.cSt = cSt;
    }

    public String getStrWord() {
        return strWord;
    }

    public void setStrWord(String strWord) {
        this.strWord = strWord;
    }

    public Point getTPoint() {
        return tPoint;
    }

    public void setTPoint(Point tPoint) {
        this.tPoint = tPoint;
    }

    public short getShResultNum() {
        return shResultNum;
    }

    public void setShResultNum(short shResultNum) {
        this.shResultNum = shResultNum;
    }

    public short getShPageNum() {
        return shPageNum;
    }

    public void setShPageNum(short shPageNum) {
        this.shPageNum = shPageNum;
    }

    public short getShRange() {
        return shRange;
    }

    public void setShRange(short shRange) {
        this.shRange = shRange;
    }

    public byte getCResultFold() {
        return cResultFold;
    }

    public void setCResultFold(byte cResultFold) {
        this.cResultFold = cResultFold;
    }

    public short getMaptype() {
        return maptype;
    }

    public void setMaptype(short maptype) {
        this.maptype = maptype;
    }

    public String getStrExt() {
        return strExt;
    }

    public void setStrExt(String strExt) {
        this.strExt = strExt;
    }

    public String getStrUtfWord() {
        return strUtfWord;
    }

    public void setStrUtfWord(String strUtfWord) {
        this.strUtfWord = strUtfWord;
    }

    public boolean getBNeedUrl() {
        return bNeedUrl;
    }

    public void setBNeedUrl(boolean bNeedUrl) {
        this.bNeedUrl = bNeedUrl;
    }

    public String getStrCity() {
        return strCity;
    }

    public void setStrCity(String strCity) {
        this.strCity = strCity;
    }

    public short getShDC() {
        return shDC;
    }

    public void setShDC(short shDC) {
        this.shDC = shDC;
    }

    public long getIUserId() {
        return iUserId;
    }

    public void setIUserId(long iUserId) {
        this.iUserId = iUserId;
    }

    public int getIDisableExpandRadius() {
        return iDisableExpandRadius;
    }

    public void setIDisableExpandRadius(int iDisableExpandRadius) {
        this.iDisableExpandRadius = iDisableExpandRadius;
    }

    public Filter getTFilter() {
        return tFilter;
    }

    public void setTFilter(Filter tFilter) {
        this.tFilter = tFilter;
    }

    public Point getTCurPos() {
        return tCurPos;
    }

    public void setTCurPos(Point tCurPos) {
        this.tCurPos = tCurPos;
    }

    public Point getTBoundLeftTop() {
        return tBoundLeftTop;
    }

    public void setTBoundLeftTop(Point tBoundLeftTop) {
        this.tBoundLeftTop = tBoundLeftTop;
    }

    public Point getTBoundRightButtom() {
        return tBoundRightButtom;
    }

    public void setTBoundRightButtom(Point tBoundRightButtom) {
        this.tBoundRightButtom = tBoundRightButtom;
    }

    public boolean getBSimpleRich() {
        return bSimpleRich;
    }

    public void setBSimpleRich(boolean bSimpleRich) {
        this.bSimpleRich = bSimpleRich;
    }

    public String getStrAssistParam() {
        return strAssistParam;
    }

    public void setStrAssistParam(String strAssistParam) {
        this.strAssistParam = strAssistParam;
    }

    public String getStrSearchID() {
        return strSearchID;
    }

    public void setStrSearchID(String strSearchID) {
        this.strSearchID = strSearchID;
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

    public long getSugType() {
        return sugType;
    }

    public void setSugType(long sugType) {
        this.sugType = sugType;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getAdditionalParam() {
        return additionalParam;
    }

    public void setAdditionalParam(String additionalParam) {
        this.additionalParam = additionalParam;
    }

    @Override
    public boolean equals(Object o) {
        // A null argument is unequal; any other argument is compared field by field below.
        if (null == o) {
            return false;
        }
        CSNearbySearchReq value = (CSNearbySearchReq) o;
        // Compares all 27 fields pairwise through JceUtil.equals and stops at the first mismatch.
        // Nested structs are compared through the same helper, so their own equals decides the
        // result for those fields.
        return com.qq.taf.jce.JceUtil.equals(this.cSt, value.cSt) && com.qq.taf.jce.JceUtil.equals(this.strWord, value.strWord) && com.qq.taf.jce.JceUtil.equals(this.tPoint, value.tPoint) && com.qq.taf.jce.JceUtil.equals(this.shResultNum, value.shResultNum) && com.qq.taf.jce.JceUtil.equals(this.shPageNum, value.shPageNum) && com.qq.taf.jce.JceUtil.equals(this.shRange, value.shRange) && com.qq.taf.jce.JceUtil.equals(this.cResultFold, value.cResultFold) && com.qq.taf.jce.JceUtil.equals(this.maptype, value.maptype) && com.qq.taf.jce.JceUtil.equals(this.strExt, value.strExt) && com.qq.taf.jce.JceUtil.equals(this.strUtfWord, value.strUtfWord) && com.qq.taf.jce.JceUtil.equals(this.bNeedUrl, value.bNeedUrl) && com.qq.taf.jce.JceUtil.equals(this.strCity, value.strCity) && com.qq.taf.jce.JceUtil.equals(this.shDC, value.shDC) && com.qq.taf.jce.JceUtil.equals(this.iUserId, value.iUserId) && com.qq.taf.jce.JceUtil.equals(this.iDisableExpandRadius, value.iDisableExpandRadius) && com.qq.taf.jce.JceUtil.equals(this.tFilter, value.tFilter) && com.qq.taf.jce.JceUtil.equals(this.tCurPos, value.tCurPos) && com.qq.taf.jce.JceUtil.equals(this.tBoundLeftTop, value.tBoundLeftTop) && com.qq.taf.jce.JceUtil.equals(this.tBoundRightButtom, value.tBoundRightButtom) && com.qq.taf.jce.JceUtil.equals(this.bSimpleRich, value.bSimpleRich) && com.qq.taf.jce.JceUtil.equals(this.strAssistParam, value.strAssistParam) && com.qq.taf.jce.JceUtil.equals(this.strSearchID, value.strSearchID) && com.qq.taf.jce.JceUtil.equals(this.stExtraInfo, value.stExtraInfo) && com.qq.taf.jce.JceUtil.equals(this.city_pos, value.city_pos) && com.qq.taf.jce.JceUtil.equals(this.sugType, value.sugType) && com.qq.taf.jce.JceUtil.equals(this.businessName, value.businessName) && com.qq.taf.jce.JceUtil.equals(this.additionalParam, value.additionalParam);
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
        // If super.clone throws, o stays null and null is returned, because the assert has no
        // effect unless assertions are enabled.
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
        // Primitive fields are written unconditionally, so a zero or false value still occupies
        // its tag. For example, cSt = 0 is written at tag 0.
        _os.write(cSt, 0);
        // Reference fields are written only when non-null. An empty string counts as present and
        // is written, while null leaves the tag out of the stream entirely.
        if (null != strWord) {
            _os.write(strWord, 1);
        }
        if (null != tPoint) {
            _os.write(tPoint, 2);
        }
        _os.write(shResultNum, 3);
        _os.write(shPageNum, 4);
        _os.write(shRange, 5);
        _os.write(cResultFold, 6);
        _os.write(maptype, 7);
        if (null != strExt) {
            _os.write(strExt, 8);
        }
        if (null != strUtfWord) {
            _os.write(strUtfWord, 9);
        }
        _os.write(bNeedUrl, 10);
        if (null != strCity) {
            _os.write(strCity, 11);
        }
        _os.write(shDC, 12);
        _os.write(iUserId, 13);
        _os.write(iDisableExpandRadius, 14);
        // Nested structs are handed to the stream at their tag, and the stream serializes them
        // through their own writeTo.
        if (null != tFilter) {
            _os.write(tFilter, 15);
        }
        if (null != tCurPos) {
            _os.write(tCurPos, 16);
        }
        if (null != tBoundLeftTop) {
            _os.write(tBoundLeftTop, 17);
        }
        if (null != tBoundRightButtom) {
            _os.write(tBoundRightButtom, 18);
        }
        _os.write(bSimpleRich, 19);
        if (null != strAssistParam) {
            _os.write(strAssistParam, 20);
        }
        if (null != strSearchID) {
            _os.write(strSearchID, 21);
        }
        if (null != stExtraInfo) {
            _os.write(stExtraInfo, 22);
        }
        if (null != city_pos) {
            _os.write(city_pos, 23);
        }
        // sugType is a long and, like the other primitives, is always written, even when it is 0.
        _os.write(sugType, 24);
        if (null != businessName) {
            _os.write(businessName, 25);
        }
        if (null != additionalParam) {
            // Tag 26 is the last one written. A new field would need the next free tag here, plus
            // a matching read in readFrom and entries in both display methods.
            _os.write(additionalParam, 26);
        }
    }

    /**
     * These are prototypes for reading nested structs and are created once per class. readFrom
     * passes them to JceInputStream.read and casts the result back, so the type decoded at each
     * struct tag is fixed by the class of these objects.
     */
    static Point cache_tPoint = new Point();

    static Filter cache_tFilter = new Filter();

    static Point cache_tCurPos = new Point();

    static Point cache_tBoundLeftTop = new Point();

    static Point cache_tBoundRightButtom = new Point();

    static ExtraInfo cache_stExtraInfo = new ExtraInfo();

    static Point cache_city_pos = new Point();

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // Each primitive read passes the field's current value as the default, so an absent
        // optional tag leaves the field unchanged. On a fresh instance, for example, a missing tag
        // 0 leaves cSt at 0. Fields are read in the same ascending tag order that writeTo uses,
        // and a tag number changed in one method must be changed in the other.
        this.cSt = (byte) _is.read(cSt, 0, false);
        this.strWord = _is.readString(1, false);
        // Nested struct tags are read using the shared cache_ prototypes declared above, and each
        // result is cast to the field's type.
        this.tPoint = (Point) _is.read(cache_tPoint, 2, false);
        this.shResultNum = (short) _is.read(shResultNum, 3, false);
        this.shPageNum = _is.read(shPageNum, 4, false);
        this.shRange = _is.read(shRange, 5, false);
        this.cResultFold = _is.read(cResultFold, 6, false);
        this.maptype = _is.read(maptype, 7, false);
        this.strExt = _is.readString(8, false);
        this.strUtfWord = _is.readString(9, false);
        this.bNeedUrl = _is.read(bNeedUrl, 10, false);
        this.strCity = _is.readString(11, false);
        this.shDC = _is.read(shDC, 12, false);
        this.iUserId = _is.read(iUserId, 13, false);
        this.iDisableExpandRadius = _is.read(iDisableExpandRadius, 14, false);
        // The Filter at tag 15 uses its own prototype type; the Point tags 16 to 18 and 23 each
        // use a separate Point prototype.
        this.tFilter = (Filter) _is.read(cache_tFilter, 15, false);
        this.tCurPos = (Point) _is.read(cache_tCurPos, 16, false);
        this.tBoundLeftTop = (Point) _is.read(cache_tBoundLeftTop, 17, false);
        this.tBoundRightButtom = (Point) _is.read(cache_tBoundRightButtom, 18, false);
        this.bSimpleRich = _is.read(bSimpleRich, 19, false);
        this.strAssistParam = _is.readString(20, false);
        this.strSearchID = _is.readString(21, false);
        this.stExtraInfo = (ExtraInfo) _is.read(cache_stExtraInfo, 22, false);
        this.city_pos = (Point) _is.read(cache_city_pos, 23, false);
        this.sugType = _is.read(sugType, 24, false);
        this.businessName = _is.readString(25, false);
        this.additionalParam = _is.readString(26, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Appends each field with its name label at the given indent level, in tag order, so the
        // output lines up with the serialized layout.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(cSt, "cSt");
        _ds.display(strWord, "strWord");
        _ds.display(tPoint, "tPoint");
        _ds.display(shResultNum, "shResultNum");
        _ds.display(shPageNum, "shPageNum");
        _ds.display(shRange, "shRange");
        _ds.display(cResultFold, "cResultFold");
        _ds.display(maptype, "maptype");
        _ds.display(strExt, "strExt");
        _ds.display(strUtfWord, "strUtfWord");
        _ds.display(bNeedUrl, "bNeedUrl");
        _ds.display(strCity, "strCity");
        _ds.display(shDC, "shDC");
        _ds.display(iUserId, "iUserId");
        _ds.display(iDisableExpandRadius, "iDisableExpandRadius");
        _ds.display(tFilter, "tFilter");
        _ds.display(tCurPos, "tCurPos");
        _ds.display(tBoundLeftTop, "tBoundLeftTop");
        _ds.display(tBoundRightButtom, "tBoundRightButtom");
        _ds.display(bSimpleRich, "bSimpleRich");
        _ds.display(strAssistParam, "strAssistParam");
        _ds.display(strSearchID, "strSearchID");
        _ds.display(stExtraInfo, "stExtraInfo");
        _ds.display(city_pos, "city_pos");
        _ds.display(sugType, "sugType");
        _ds.display(businessName, "businessName");
        _ds.display(additionalParam, "additionalParam");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        // Appends values only, without names. Every call passes true except the last.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(cSt, true);
        _ds.displaySimple(strWord, true);
        _ds.displaySimple(tPoint, true);
        _ds.displaySimple(shResultNum, true);
        _ds.displaySimple(shPageNum, true);
        _ds.displaySimple(shRange, true);
        _ds.displaySimple(cResultFold, true);
        _ds.displaySimple(maptype, true);
        _ds.displaySimple(strExt, true);
        _ds.displaySimple(strUtfWord, true);
        _ds.displaySimple(bNeedUrl, true);
        _ds.displaySimple(strCity, true);
        _ds.displaySimple(shDC, true);
        _ds.displaySimple(iUserId, true);
        _ds.displaySimple(iDisableExpandRadius, true);
        _ds.displaySimple(tFilter, true);
        _ds.displaySimple(tCurPos, true);
        _ds.displaySimple(tBoundLeftTop, true);
        _ds.displaySimple(tBoundRightButtom, true);
        _ds.displaySimple(bSimpleRich, true);
        _ds.displaySimple(strAssistParam, true);
        _ds.displaySimple(strSearchID, true);
        _ds.displaySimple(stExtraInfo, true);
        _ds.displaySimple(city_pos, true);
        _ds.displaySimple(sugType, true);
        _ds.displaySimple(businessName, true);
        // Only the final field passes false, so no separator follows the last value.
        _ds.displaySimple(additionalParam, false);
    }

    /**
     * The declared defaults are what a new instance holds, and they are also what readFrom keeps
     * for any absent primitive tag.
     */
    public byte cSt = (byte) 0;

    /**
     * Strings default to empty rather than null, so writeTo emits them on every call unless a
     * caller sets them to null.
     */
    public String strWord = "";

    /**
     * Nested structs default to null, so writeTo skips tags 2, 15 to 18, 22 and 23 until those
     * fields are set.
     */
    public Point tPoint = null;

    public short shResultNum = (short) 0;

    public short shPageNum = (short) 0;

    public short shRange = (short) 0;

    public byte cResultFold = (byte) 0;

    public short maptype = (short) 0;

    public String strExt = "";

    public String strUtfWord = "";

    public boolean bNeedUrl = false;

    public String strCity = "";

    public short shDC = (short) 0;

    /**
     * iUserId is a long and is always written at tag 13, even when it is 0.
     */
    public long iUserId = 0L;

    public int iDisableExpandRadius = 0;

    public Filter tFilter = null;

    public Point tCurPos = null;

    public Point tBoundLeftTop = null;

    public Point tBoundRightButtom = null;

    public boolean bSimpleRich = false;

    public String strAssistParam = "";

    public String strSearchID = "";

    public ExtraInfo stExtraInfo = null;

    public Point city_pos = null;

    public long sugType = 0L;

    public String businessName = "";

    public String additionalParam = "";
}
