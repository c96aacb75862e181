/*
 * Defines the request message for a point-of-interest query as a Jce struct: a flat record of
 * search text, paging counts, map-scope and position points, a Filter, an ExtraInfo and many flag
 * and string fields. Values enter through the constructors or setters, are encoded by writeTo and
 * filled back in by readFrom. Those two methods map each field to a fixed numeric tag, so the tag
 * numbers, not the field order, define the wire layout; the two must always agree. The static
 * cache_ instances are shared by every object and tell readFrom which type each nested struct
 * field holds. display and displaySimple produce text dumps in the same field order as the tags.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class CSQueryPOIReq extends JceStruct implements Cloneable {
    /**
     * Shared prototype objects, one per nested struct field, passed to JceInputStream.read in
     * readFrom so the stream knows which struct type to decode for that tag; they are static, so
     * all instances and threads use the same seven objects.
     */
    static Point cache_in_pos = null;
    static Filter cache_tFilter = null;
    static Point cache_city_pos = null;
    static Point cache_tCurPos = null;
    static ExtraInfo cache_stExtraInfo = null;
    static Point cache_tMapScopeLeftTop = null;
    static Point cache_tMapScopeRightButtom = null;
    /**
     * Primitive fields (byte, short, int, long, boolean) are written by writeTo on every call,
     * whatever their value, because a primitive cannot be null; a zero or false is sent just like
     * any other value.
     */
    public byte cCenterJump;
    public byte cCityJump;
    public byte cIsInsight;
    public byte cMapLevel;
    public byte cNotQC;
    public byte cQCType;
    public byte cResultFold;
    public byte cReturnLink;
    /**
     * Reference fields (String, Point, Filter, ExtraInfo) may be null, and writeTo leaves out the
     * tag of any that are null, so a null field never appears in the encoded output.
     */
    public Point city_pos;
    public String in_cl;
    public String in_fl;
    public String in_ma;
    public String in_name;
    public Point in_pos;
    public int NL;
    public boolean bNeedUrl;
    public boolean bSimpleRich;
    public String businessName;
    public Point tCurPos;
    public Point tMapScopeLeftTop;
    public Point tMapScopeRightButtom;
    public Filter tFilter;
    public ExtraInfo stExtraInfo;
    public String strAssistParam;
    public String strCity;
    public String strCityCode;
    public String strExtraInfo;
    public String strLastGen;
    public String strSearchID;
    public String strSearchWord;
    public String strWord;
    public long iUserId;
    public long sugType;
    public short maptype;
    public short shFoldCluster;
    public short shLineNum;
    public short shPageNum;
    public short shResultNum;

    // Prototype instances used when decoding nested structs in readFrom
    static {
        // Fills the shared prototypes once at class load; readFrom depends on these being
        // non-null, since each nested read receives one of them as its type template.
        cache_tMapScopeLeftTop = new Point();
        cache_tMapScopeRightButtom = new Point();
        cache_tCurPos = new Point();
        cache_tFilter = new Filter();
        cache_in_pos = new Point();
        cache_stExtraInfo = new ExtraInfo();
        cache_city_pos = new Point();
    }

    /**
     * Sets every String field to the empty string and every nested struct field to null. As a
     * result, a default instance written with writeTo still emits all string tags (empty strings
     * are not null) but omits tags 8, 9, 16, 25, 31, 32 and 34, which hold the structs.
     */
    public CSQueryPOIReq() {
        this.strWord = "";
        this.shPageNum = 0;
        this.shResultNum = 0;
        this.cReturnLink = 0;
        this.cCityJump = 0;
        this.cCenterJump = 0;
        this.cResultFold = 0;
        this.cMapLevel = 0;
        // Nested structs start as null rather than as new objects, so a caller must assign them
        // before they take part in serialization.
        this.tMapScopeLeftTop = null;
        this.tMapScopeRightButtom = null;
        this.shLineNum = 0;
        this.cNotQC = 0;
        this.strSearchWord = "";
        this.cQCType = 0;
        this.strSearchID = "";
        this.strExtraInfo = "";
        this.tCurPos = null;
        this.maptype = 0;
        this.bNeedUrl = false;
        this.strCity = "";
        this.strAssistParam = "";
        this.strCityCode = "";
        this.NL = 0;
        this.shFoldCluster = 0;
        this.iUserId = 0;
        this.tFilter = null;
        this.bSimpleRich = false;
        this.in_ma = "";
        this.in_fl = "";
        this.in_cl = "";
        this.in_name = "";
        this.in_pos = null;
        this.stExtraInfo = null;
        this.cIsInsight = 0;
        this.city_pos = null;
        this.strLastGen = "";
        this.sugType = 0;
        this.businessName = "";
    }

    /**
     * Assigns every argument directly to its field, in tag order 0 to 38 with tag 35 absent;
     * references are stored as given, so the caller and this object share the same Point, Filter
     * and ExtraInfo instances, and null arguments are accepted and later skipped by writeTo.
     */
    public CSQueryPOIReq(String strWord, short shPageNum, short shResultNum, byte cReturnLink, byte cCityJump, byte cCenterJump, byte cResultFold, byte cMapLevel, Point tMapScopeLeftTop, Point tMapScopeRightButtom, short shLineNum, byte cNotQC, String strSearchWord, byte cQCType, String strSearchID, String strExtraInfo, Point tCurPos, short maptype, boolean bNeedUrl, String strCity, String strAssistParam, String strCityCode, int nl, short shFoldCluster, long iUserId, Filter tFilter, boolean bSimpleRich, String in_ma, String in_fl, String in_cl, String in_name, Point in_pos, ExtraInfo stExtraInfo, byte cIsInsight, Point city_pos, String strLastGen, long sugType, String businessName) {
        this.strWord = strWord;
        this.shPageNum = shPageNum;
        this.shResultNum = shResultNum;
        this.cReturnLink = cReturnLink;
        this.cCityJump = cCityJump;
        this.cCenterJump = cCenterJump;
        this.cResultFold = cResultFold;
        this.cMapLevel = cMapLevel;
        this.tMapScopeLeftTop = tMapScopeLeftTop;
        this.tMapScopeRightButtom = tMapScopeRightButtom;
        this.shLineNum = shLineNum;
        this.cNotQC = cNotQC;
        this.strSearchWord = strSearchWord;
        this.cQCType = cQCType;
        this.strSearchID = strSearchID;
        this.strExtraInfo = strExtraInfo;
        this.tCurPos = tCurPos;
        this.maptype = maptype;
        this.bNeedUrl = bNeedUrl;
        this.strCity = strCity;
        this.strAssistParam = strAssistParam;
        this.strCityCode = strCityCode;
        this.NL = nl;
        this.shFoldCluster = shFoldCluster;
        this.iUserId = iUserId;
        this.tFilter = tFilter;
        this.bSimpleRich = bSimpleRich;
        this.in_ma = in_ma;
        this.in_fl = in_fl;
        this.in_cl = in_cl;
        this.in_name = in_name;
        this.in_pos = in_pos;
        this.stExtraInfo = stExtraInfo;
        this.cIsInsight = cIsInsight;
        this.city_pos = city_pos;
        this.strLastGen = strLastGen;
        this.sugType = sugType;
        this.businessName = businessName;
    }

    /**
     * Returns a fixed, shorter name made of the last package segment and the class name;
     * fullClassName returns the fully qualified form.
     */
    public String className() {
        return "poiquery.CSQueryPOIReq";
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object o) {
        // A non-null argument is cast straight to CSQueryPOIReq and compared field by field; a
        // null argument yields false.
        if (o != null) {
            CSQueryPOIReq obj = (CSQueryPOIReq) o;
            // Each field is compared with JceUtil.equals in the same order as the tags, and the
            // first mismatch ends the check; nested Point, Filter and ExtraInfo values are
            // compared through that call as well, so their own equality rules decide the result
            // for those fields.
            if (!JceUtil.equals(this.strWord, obj.strWord) ||
                    !JceUtil.equals(this.shPageNum, obj.shPageNum) ||
                    !JceUtil.equals(this.shResultNum, obj.shResultNum) ||
                    !JceUtil.equals(this.cReturnLink, obj.cReturnLink) ||
                    !JceUtil.equals(this.cCityJump, obj.cCityJump) ||
                    !JceUtil.equals(this.cCenterJump, obj.cCenterJump) ||
                    !JceUtil.equals(this.cResultFold, obj.cResultFold) ||
                    !JceUtil.equals(this.cMapLevel, obj.cMapLevel) ||
                    !JceUtil.equals(this.tMapScopeLeftTop, obj.tMapScopeLeftTop) ||
                    !JceUtil.equals(this.tMapScopeRightButtom, obj.tMapScopeRightButtom) ||
                    !JceUtil.equals(this.shLineNum, obj.shLineNum) ||
                    !JceUtil.equals(this.cNotQC, obj.cNotQC) ||
                    !JceUtil.equals(this.strSearchWord, obj.strSearchWord) ||
                    !JceUtil.equals(this.cQCType, obj.cQCType) ||
                    !JceUtil.equals(this.strSearchID, obj.strSearchID) ||
                    !JceUtil.equals(this.strExtraInfo, obj.strExtraInfo) ||
                    !JceUtil.equals(this.tCurPos, obj.tCurPos) ||
                    !JceUtil.equals(this.maptype, obj.maptype) ||
                    !JceUtil.equals(this.bNeedUrl, obj.bNeedUrl) ||
                    !JceUtil.equals(this.strCity, obj.strCity) ||
                    !JceUtil.equals(this.strAssistParam, obj.strAssistParam) ||
                    !JceUtil.equals(this.strCityCode, obj.strCityCode) ||
                    !JceUtil.equals(this.NL, obj.NL) ||
                    !JceUtil.equals(this.shFoldCluster, obj.shFoldCluster) ||
                    !JceUtil.equals(this.iUserId, obj.iUserId) ||
                    !JceUtil.equals(this.tFilter, obj.tFilter) ||
                    !JceUtil.equals(this.bSimpleRich, obj.bSimpleRich) ||
                    !JceUtil.equals(this.in_ma, obj.in_ma) ||
                    !JceUtil.equals(this.in_fl, obj.in_fl) ||
                    !JceUtil.equals(this.in_cl, obj.in_cl) ||
                    !JceUtil.equals(this.in_name, obj.in_name) ||
                    !JceUtil.equals(this.in_pos, obj.in_pos) ||
                    !JceUtil.equals(this.stExtraInfo, obj.stExtraInfo) ||
                    !JceUtil.equals(this.cIsInsight, obj.cIsInsight) ||
                    !JceUtil.equals(this.city_pos, obj.city_pos) ||
                    !JceUtil.equals(this.strLastGen, obj.strLastGen) ||
                    !JceUtil.equals(this.sugType, obj.sugType) ||
                    !JceUtil.equals(this.businessName, obj.businessName)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the fully qualified class name as a fixed string, independent of any field values.
     */
    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.CSQueryPOIReq";
    }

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
     * The accessors below only read or replace one field each and do no validation, copying or
     * conversion; a setter given null stores null, which then drops that tag from writeTo output.
     */
    public String getStrWord() {
        return this.strWord;
    }

    public void setStrWord(String strWord) {
        this.strWord = strWord;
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

    public byte getCReturnLink() {
        return this.cReturnLink;
    }

    public void setCReturnLink(byte cReturnLink) {
        this.cReturnLink = cReturnLink;
    }

    public byte getCCityJump() {
        return this.cCityJump;
    }

    public void setCCityJump(byte cCityJump) {
        this.cCityJump = cCityJump;
    }

    public byte getCCenterJump() {
        return this.cCenterJump;
    }

    public void setCCenterJump(byte cCenterJump) {
        this.cCenterJump = cCenterJump;
    }

    public byte getCResultFold() {
        return this.cResultFold;
    }

    public void setCResultFold(byte cResultFold) {
        this.cResultFold = cResultFold;
    }

    public byte getCMapLevel() {
        return this.cMapLevel;
    }

    public void setCMapLevel(byte cMapLevel) {
        this.cMapLevel = cMapLevel;
    }

    /**
     * Returns the stored Point itself rather than a copy, so changes made through the returned
     * object show up in this request and in its later serialization.
     */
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

    public short getShLineNum() {
        return this.shLineNum;
    }

    public void setShLineNum(short shLineNum) {
        this.shLineNum = shLineNum;
    }

    public byte getCNotQC() {
        return this.cNotQC;
    }

    public void setCNotQC(byte cNotQC) {
        this.cNotQC = cNotQC;
    }

    public String getStrSearchWord() {
        return this.strSearchWord;
    }

    public void setStrSearchWord(String strSearchWord) {
        this.strSearchWord = strSearchWord;
    }

    public byte getCQCType() {
        return this.cQCType;
    }

    public void setCQCType(byte cQCType) {
        this.cQCType = cQCType;
    }

    public String getStrSearchID() {
        return this.strSearchID;
    }

    public void setStrSearchID(String strSearchID) {
        this.strSearchID = strSearchID;
    }

    public String getStrExtraInfo() {
        return this.strExtraInfo;
    }

    public void setStrExtraInfo(String strExtraInfo) {
        this.strExtraInfo = strExtraInfo;
    }

    public Point getTCurPos() {
        return this.tCurPos;
    }

    public void setTCurPos(Point tCurPos) {
        this.tCurPos = tCurPos;
    }

    /**
     * maptype is a short and is written on every writeTo call, so a value of 0 is still sent.
     */
    public short getMaptype() {
        return this.maptype;
    }

    public void setMaptype(short maptype) {
        this.maptype = maptype;
    }

    public boolean getBNeedUrl() {
        return this.bNeedUrl;
    }

    public void setBNeedUrl(boolean bNeedUrl) {
        this.bNeedUrl = bNeedUrl;
    }

    public String getStrCity() {
        return this.strCity;
    }

    public void setStrCity(String strCity) {
        this.strCity = strCity;
    }

    public String getStrAssistParam() {
        return this.strAssistParam;
    }

    public void setStrAssistParam(String strAssistParam) {
        this.strAssistParam = strAssistParam;
    }

    public String getStrCityCode() {
        return this.strCityCode;
    }

    public void setStrCityCode(String strCityCode) {
        this.strCityCode = strCityCode;
    }

    public int getNL() {
        return this.NL;
    }

    /**
     * NL is an int field set with no range check; any int value is accepted and written as tag 22.
     */
    public void setNL(int NL) {
        this.NL = NL;
    }

    public short getShFoldCluster() {
        return this.shFoldCluster;
    }

    public void setShFoldCluster(short shFoldCluster) {
        this.shFoldCluster = shFoldCluster;
    }

    /**
     * iUserId is held as a long and written as tag 24 on every call, including when it is 0.
     */
    public long getIUserId() {
        return this.iUserId;
    }

    public void setIUserId(long iUserId) {
        this.iUserId = iUserId;
    }

    /**
     * Returns the stored Filter reference; a null result means tag 25 will be left out of the next
     * writeTo.
     */
    public Filter getTFilter() {
        return this.tFilter;
    }

    public void setTFilter(Filter tFilter) {
        this.tFilter = tFilter;
    }

    public boolean getBSimpleRich() {
        return this.bSimpleRich;
    }

    public void setBSimpleRich(boolean bSimpleRich) {
        this.bSimpleRich = bSimpleRich;
    }

    public String getIn_ma() {
        return this.in_ma;
    }

    public void setIn_ma(String in_ma) {
        this.in_ma = in_ma;
    }

    public String getIn_fl() {
        return this.in_fl;
    }

    public void setIn_fl(String in_fl) {
        this.in_fl = in_fl;
    }

    public String getIn_cl() {
        return this.in_cl;
    }

    public void setIn_cl(String in_cl) {
        this.in_cl = in_cl;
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

    /**
     * Returns the stored ExtraInfo reference, which is a struct and is distinct from the
     * strExtraInfo string field carried under tag 15.
     */
    public ExtraInfo getStExtraInfo() {
        return this.stExtraInfo;
    }

    public void setStExtraInfo(ExtraInfo stExtraInfo) {
        this.stExtraInfo = stExtraInfo;
    }

    public byte getCIsInsight() {
        return this.cIsInsight;
    }

    public void setCIsInsight(byte cIsInsight) {
        this.cIsInsight = cIsInsight;
    }

    public Point getCity_pos() {
        return this.city_pos;
    }

    public void setCity_pos(Point city_pos) {
        this.city_pos = city_pos;
    }

    public String getStrLastGen() {
        return this.strLastGen;
    }

    public void setStrLastGen(String strLastGen) {
        this.strLastGen = strLastGen;
    }

    /**
     * sugType is a long and is always written under tag 37, directly after strLastGen at tag 36.
     */
    public long getSugType() {
        return this.sugType;
    }

    public void setSugType(long sugType) {
        this.sugType = sugType;
    }

    public String getBusinessName() {
        return this.businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    @Override
    public Object clone() {
        Object obj = null;
        try {
            // Delegates to the superclass clone, and whatever copy it returns is handed back as
            // is. If CloneNotSupportedException is thrown, the assert fails when assertions are
            // enabled; otherwise obj stays null and null is returned.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return obj;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // Appends a labeled entry for every field to sb through JceDisplayer, at the given
        // indentation level, in the same order as the wire tags; the labels are the field names as
        // written here.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.strWord, "strWord");
        jceDisplayer.display(this.shPageNum, "shPageNum");
        jceDisplayer.display(this.shResultNum, "shResultNum");
        jceDisplayer.display(this.cReturnLink, "cReturnLink");
        jceDisplayer.display(this.cCityJump, "cCityJump");
        jceDisplayer.display(this.cCenterJump, "cCenterJump");
        jceDisplayer.display(this.cResultFold, "cResultFold");
        jceDisplayer.display(this.cMapLevel, "cMapLevel");
        // Nested struct fields are passed straight to the displayer, which handles their inner
        // fields; they may be null in a default-constructed instance.
        jceDisplayer.display(this.tMapScopeLeftTop, "tMapScopeLeftTop");
        jceDisplayer.display(this.tMapScopeRightButtom, "tMapScopeRightButtom");
        jceDisplayer.display(this.shLineNum, "shLineNum");
        jceDisplayer.display(this.cNotQC, "cNotQC");
        jceDisplayer.display(this.strSearchWord, "strSearchWord");
        jceDisplayer.display(this.cQCType, "cQCType");
        jceDisplayer.display(this.strSearchID, "strSearchID");
        jceDisplayer.display(this.strExtraInfo, "strExtraInfo");
        jceDisplayer.display(this.tCurPos, "tCurPos");
        jceDisplayer.display(this.maptype, "maptype");
        jceDisplayer.display(this.bNeedUrl, "bNeedUrl");
        jceDisplayer.display(this.strCity, "strCity");
        jceDisplayer.display(this.strAssistParam, "strAssistParam");
        jceDisplayer.display(this.strCityCode, "strCityCode");
        jceDisplayer.display(this.NL, "NL");
        jceDisplayer.display(this.shFoldCluster, "shFoldCluster");
        jceDisplayer.display(this.iUserId, "iUserId");
        jceDisplayer.display(this.tFilter, "tFilter");
        jceDisplayer.display(this.bSimpleRich, "bSimpleRich");
        jceDisplayer.display(this.in_ma, "in_ma");
        jceDisplayer.display(this.in_fl, "in_fl");
        jceDisplayer.display(this.in_cl, "in_cl");
        jceDisplayer.display(this.in_name, "in_name");
        jceDisplayer.display(this.in_pos, "in_pos");
        jceDisplayer.display(this.stExtraInfo, "stExtraInfo");
        jceDisplayer.display(this.cIsInsight, "cIsInsight");
        jceDisplayer.display(this.city_pos, "city_pos");
        jceDisplayer.display(this.strLastGen, "strLastGen");
        jceDisplayer.display(this.sugType, "sugType");
        jceDisplayer.display(this.businessName, "businessName");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        // Produces the compact form: the same fields in the same order as display, but without
        // labels.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // The second argument is true for every field except the last, so the final call differs
        // only in that flag.
        jceDisplayer.displaySimple(this.strWord, true);
        jceDisplayer.displaySimple(this.shPageNum, true);
        jceDisplayer.displaySimple(this.shResultNum, true);
        jceDisplayer.displaySimple(this.cReturnLink, true);
        jceDisplayer.displaySimple(this.cCityJump, true);
        jceDisplayer.displaySimple(this.cCenterJump, true);
        jceDisplayer.displaySimple(this.cResultFold, true);
        jceDisplayer.displaySimple(this.cMapLevel, true);
        jceDisplayer.displaySimple(this.tMapScopeLeftTop, true);
        jceDisplayer.displaySimple(this.tMapScopeRightButtom, true);
        jceDisplayer.displaySimple(this.shLineNum, true);
        jceDisplayer.displaySimple(this.cNotQC, true);
        jceDisplayer.displaySimple(this.strSearchWord, true);
        jceDisplayer.displaySimple(this.cQCType, true);
        jceDisplayer.displaySimple(this.strSearchID, true);
        jceDisplayer.displaySimple(this.strExtraInfo, true);
        jceDisplayer.displaySimple(this.tCurPos, true);
        jceDisplayer.displaySimple(this.maptype, true);
        jceDisplayer.displaySimple(this.bNeedUrl, true);
        jceDisplayer.displaySimple(this.strCity, true);
        jceDisplayer.displaySimple(this.strAssistParam, true);
        jceDisplayer.displaySimple(this.strCityCode, true);
        jceDisplayer.displaySimple(this.NL, true);
        jceDisplayer.displaySimple(this.shFoldCluster, true);
        jceDisplayer.displaySimple(this.iUserId, true);
        jceDisplayer.displaySimple(this.tFilter, true);
        jceDisplayer.displaySimple(this.bSimpleRich, true);
        jceDisplayer.displaySimple(this.in_ma, true);
        jceDisplayer.displaySimple(this.in_fl, true);
        jceDisplayer.displaySimple(this.in_cl, true);
        jceDisplayer.displaySimple(this.in_name, true);
        jceDisplayer.displaySimple(this.in_pos, true);
        jceDisplayer.displaySimple(this.stExtraInfo, true);
        jceDisplayer.displaySimple(this.cIsInsight, true);
        jceDisplayer.displaySimple(this.city_pos, true);
        jceDisplayer.displaySimple(this.strLastGen, true);
        jceDisplayer.displaySimple(this.sugType, true);
        // businessName is the last field, so it is the only one passed false.
        jceDisplayer.displaySimple(this.businessName, false);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Fills this object from the stream tag by tag, with every tag marked as not required, so
        // an encoded request missing any tag is still accepted. For primitive fields, the current
        // field value is passed in as the fallback, so each field's value before the call matters
        // whenever its tag is absent.
        this.strWord = jceInputStream.readString(0, false);
        // The first argument both fixes the type to decode (short here) and supplies the value to
        // use when tag 1 is absent.
        this.shPageNum = jceInputStream.read(this.shPageNum, 1, false);
        this.shResultNum = jceInputStream.read(this.shResultNum, 2, false);
        this.cReturnLink = jceInputStream.read(this.cReturnLink, 3, false);
        this.cCityJump = jceInputStream.read(this.cCityJump, 4, false);
        this.cCenterJump = jceInputStream.read(this.cCenterJump, 5, false);
        this.cResultFold = jceInputStream.read(this.cResultFold, 6, false);
        this.cMapLevel = jceInputStream.read(this.cMapLevel, 7, false);
        // Nested structs use the shared static prototype as the type template, and the result is
        // cast back to the field's type; the same pattern is used for tags 9, 16, 25, 31, 32 and
        // 34.
        this.tMapScopeLeftTop = (Point) jceInputStream.read(cache_tMapScopeLeftTop, 8, false);
        this.tMapScopeRightButtom = (Point) jceInputStream.read(cache_tMapScopeRightButtom, 9,
                false);
        this.shLineNum = jceInputStream.read(this.shLineNum, 10, false);
        this.cNotQC = jceInputStream.read(this.cNotQC, 11, false);
        this.strSearchWord = jceInputStream.readString(12, false);
        this.cQCType = jceInputStream.read(this.cQCType, 13, false);
        this.strSearchID = jceInputStream.readString(14, false);
        this.strExtraInfo = jceInputStream.readString(15, false);
        this.tCurPos = (Point) jceInputStream.read(cache_tCurPos, 16, false);
        this.maptype = jceInputStream.read(this.maptype, 17, false);
        this.bNeedUrl = jceInputStream.read(this.bNeedUrl, 18, false);
        this.strCity = jceInputStream.readString(19, false);
        this.strAssistParam = jceInputStream.readString(20, false);
        this.strCityCode = jceInputStream.readString(21, false);
        this.NL = jceInputStream.read(this.NL, 22, false);
        this.shFoldCluster = jceInputStream.read(this.shFoldCluster, 23, false);
        this.iUserId = jceInputStream.read(this.iUserId, 24, false);
        this.tFilter = (Filter) jceInputStream.read(cache_tFilter, 25, false);
        this.bSimpleRich = jceInputStream.read(this.bSimpleRich, 26, false);
        this.in_ma = jceInputStream.readString(27, false);
        this.in_fl = jceInputStream.readString(28, false);
        this.in_cl = jceInputStream.readString(29, false);
        this.in_name = jceInputStream.readString(30, false);
        this.in_pos = (Point) jceInputStream.read(cache_in_pos, 31, false);
        this.stExtraInfo = (ExtraInfo) jceInputStream.read(cache_stExtraInfo, 32, false);
        this.cIsInsight = jceInputStream.read(this.cIsInsight, 33, false);
        // Tag 34 holds city_pos. The next read moves on to tag 36, because tag 35 is not used here
        // or in writeTo.
        this.city_pos = (Point) jceInputStream.read(cache_city_pos, 34, false);
        // strLastGen is read from tag 36. Any new field given tag 35 must be added to both
        // readFrom and writeTo together, or the two will disagree on the layout.
        this.strLastGen = jceInputStream.readString(36, false);
        this.sugType = jceInputStream.read(this.sugType, 37, false);
        // businessName, at tag 38, is the highest tag read; the stream is not checked for anything
        // beyond it.
        this.businessName = jceInputStream.readString(38, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Writes fields in ascending tag order. Each reference field is guarded by a null check,
        // so a null leaves its tag out of the output entirely rather than writing an empty value;
        // readFrom then treats that tag as absent.
        if (this.strWord != null) {
            jceOutputStream.write(this.strWord, 0);
        }
        // Primitives are written without a guard; for example, a default request sends shPageNum
        // as 0 under tag 1 even though it was never set.
        jceOutputStream.write(this.shPageNum, 1);
        jceOutputStream.write(this.shResultNum, 2);
        jceOutputStream.write(this.cReturnLink, 3);
        jceOutputStream.write(this.cCityJump, 4);
        jceOutputStream.write(this.cCenterJump, 5);
        jceOutputStream.write(this.cResultFold, 6);
        jceOutputStream.write(this.cMapLevel, 7);
        // The two map-scope corners are written independently under tags 8 and 9, so one may be
        // present while the other is absent.
        if (this.tMapScopeLeftTop != null) {
            jceOutputStream.write(this.tMapScopeLeftTop, 8);
        }
        if (this.tMapScopeRightButtom != null) {
            jceOutputStream.write(this.tMapScopeRightButtom, 9);
        }
        jceOutputStream.write(this.shLineNum, 10);
        jceOutputStream.write(this.cNotQC, 11);
        if (this.strSearchWord != null) {
            jceOutputStream.write(this.strSearchWord, 12);
        }
        jceOutputStream.write(this.cQCType, 13);
        if (this.strSearchID != null) {
            jceOutputStream.write(this.strSearchID, 14);
        }
        if (this.strExtraInfo != null) {
            jceOutputStream.write(this.strExtraInfo, 15);
        }
        if (this.tCurPos != null) {
            jceOutputStream.write(this.tCurPos, 16);
        }
        // maptype and bNeedUrl, tags 17 and 18, are always written, so the receiver sees an
        // explicit false for bNeedUrl rather than an absent tag.
        jceOutputStream.write(this.maptype, 17);
        jceOutputStream.write(this.bNeedUrl, 18);
        if (this.strCity != null) {
            jceOutputStream.write(this.strCity, 19);
        }
        if (this.strAssistParam != null) {
            jceOutputStream.write(this.strAssistParam, 20);
        }
        if (this.strCityCode != null) {
            jceOutputStream.write(this.strCityCode, 21);
        }
        // NL, shFoldCluster and iUserId, tags 22 to 24, are always written, back to back, with
        // their native int, short and long types.
        jceOutputStream.write(this.NL, 22);
        jceOutputStream.write(this.shFoldCluster, 23);
        jceOutputStream.write(this.iUserId, 24);
        // tFilter is written under tag 25 only when it is set; the default constructor leaves it
        // null, so a default request carries no filter tag.
        if (this.tFilter != null) {
            jceOutputStream.write(this.tFilter, 25);
        }
        jceOutputStream.write(this.bSimpleRich, 26);
        if (this.in_ma != null) {
            jceOutputStream.write(this.in_ma, 27);
        }
        if (this.in_fl != null) {
            jceOutputStream.write(this.in_fl, 28);
        }
        if (this.in_cl != null) {
            jceOutputStream.write(this.in_cl, 29);
        }
        if (this.in_name != null) {
            jceOutputStream.write(this.in_name, 30);
        }
        if (this.in_pos != null) {
            jceOutputStream.write(this.in_pos, 31);
        }
        if (this.stExtraInfo != null) {
            jceOutputStream.write(this.stExtraInfo, 32);
        }
        jceOutputStream.write(this.cIsInsight, 33);
        // city_pos is written under tag 34, after which the sequence skips to tag 36, matching
        // readFrom.
        if (this.city_pos != null) {
            jceOutputStream.write(this.city_pos, 34);
        }
        // strLastGen is written under tag 36; since the default constructor sets it to the empty
        // string, it is only left out when a caller explicitly stores null.
        if (this.strLastGen != null) {
            jceOutputStream.write(this.strLastGen, 36);
        }
        // sugType is always written under tag 37, even when it is 0.
        jceOutputStream.write(this.sugType, 37);
        // businessName, at tag 38, is the last tag written, and it is written only when non-null.
        if (this.businessName != null) {
            jceOutputStream.write(this.businessName, 38);
        }
    }
}
