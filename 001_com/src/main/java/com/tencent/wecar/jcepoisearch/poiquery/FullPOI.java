/*
 * Holds the full detail record of one place returned by a destination-detail search and moves it
 * over the JCE tagged binary format. writeTo emits the eighteen fields under tags 0 to 17 in
 * declaration order, and readFrom pulls the same tags back in the same order, so a field's tag
 * number must stay identical in both methods and in whatever peer decodes them. Primitive fields
 * are written on every call, while string, struct and list fields are written only when non-null.
 * Static cache objects shared by all instances act as type templates when nested structs and the
 * line list are decoded. display and displaySimple render the same fields, in the same order, as
 * text into a StringBuilder.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.POI;

import java.util.ArrayList;
import java.util.Collection;

/*
 * 搜索目的地详情返回点信息
 */
public final class FullPOI extends JceStruct implements Cloneable {

    /**
     * Nested base record at tag 0; left null by the no-argument constructor, in which case writeTo
     * leaves tag 0 out of the stream entirely.
     */
    public POI tPOI = null;
    /**
     * Tag 1; being a primitive it is written on every writeTo call, so a value of 0 still appears
     * in the stream.
     */
    public short shPOIType = 0;
    //用于拼合额外的服务URL，如周边等
    public String strBaseUrl = "";
    //用于拼合相应的图片URL，如封面图
    public String strPicUrlPrefix = "";
    //丰富信息（需要通过独立请求获得图片URL）
    public RichInfo tRichInfo = null;
    //丰富信息，将xpinfo的pic定义为pbr直接可访问的地址，请和tNewRichInfo二选一使用，优先使用tNewRichInfo
    public XPInfo tXPInfo = null;
    /**
     * Tag 6, stored and serialized as a short and, like the other primitives, always written.
     */
    public short shCatName = 0;
    //丰富信息（非结构化描述）
    public String strDescription = "";
    //新的丰富信息结构，请和tXPInfo二选一使用，优先使用该字段
    public NewRichInfo tNewRichInfo = null;
    //楼层名称
    public String floor_name = "";
    //室内isinside=1 parkinside=2
    public int is_inside = 0;
    //室内 Indoor无法补充  1 商场（室内） 2 酒店（室内）
    public String inside_class = "";
    /**
     * Tag 12; a string written only when non-null.
     */
    public String in_ma = "";
    //公交站经过的公交线路
    public ArrayList<SgPassLine> lines = null;
    //公交实时信息
    public BusRealtimeInfo realtime = null;
    //品牌的id
    public int brand_id = 0;
    //品牌名称(品牌分为境内和境外品牌)
    public String brand_name = "";
    //当前detail卡片建议地图显示的等级
    //范围 21--17 分别对应18级 17级 16级 15级 14级
    public int iMapLevel = 0;

    /**
     * Every field keeps its initializer: empty strings, zero numbers and null for struct and list
     * fields, so a fresh instance writes only the primitive tags and the empty-string tags.
     */
    public FullPOI() {
    }

    /**
     * Stores each argument by reference, in tag order 0 to 17; any null passed here makes writeTo
     * skip that tag rather than write it.
     */
    public FullPOI(POI tPOI, short shPOIType, String strBaseUrl, String strPicUrlPrefix, RichInfo tRichInfo, XPInfo tXPInfo, short shCatName, String strDescription, NewRichInfo tNewRichInfo, String floor_name, int is_inside, String inside_class, String in_ma, ArrayList<SgPassLine> lines, BusRealtimeInfo realtime, int brand_id, String brand_name, int iMapLevel) {
        this.tPOI = tPOI;
        this.shPOIType = shPOIType;
        this.strBaseUrl = strBaseUrl;
        this.strPicUrlPrefix = strPicUrlPrefix;
        this.tRichInfo = tRichInfo;
        this.tXPInfo = tXPInfo;
        this.shCatName = shCatName;
        this.strDescription = strDescription;
        this.tNewRichInfo = tNewRichInfo;
        this.floor_name = floor_name;
        this.is_inside = is_inside;
        this.inside_class = inside_class;
        this.in_ma = in_ma;
        this.lines = lines;
        this.realtime = realtime;
        this.brand_id = brand_id;
        this.brand_name = brand_name;
        this.iMapLevel = iMapLevel;
    }

    public String className() {
        return "poiquery.FullPOI";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.FullPOI";
    }

    public POI getTPOI() {
        return tPOI;
    }

    public void setTPOI(POI tPOI) {
        this.tPOI = tPOI;
    }

    public short getShPOIType() {
        return shPOIType;
    }

    public void setShPOIType(short shPOIType) {
        this.shPOIType = shPOIType;
    }

    public String getStrBaseUrl() {
        return strBaseUrl;
    }

    public void setStrBaseUrl(String strBaseUrl) {
        this.strBaseUrl = strBaseUrl;
    }

    public String getStrPicUrlPrefix() {
        return strPicUrlPrefix;
    }

    public void setStrPicUrlPrefix(String strPicUrlPrefix) {
        this.strPicUrlPrefix = strPicUrlPrefix;
    }

    public RichInfo getTRichInfo() {
        return tRichInfo;
    }

    public void setTRichInfo(RichInfo tRichInfo) {
        this.tRichInfo = tRichInfo;
    }

    public XPInfo getTXPInfo() {
        return tXPInfo;
    }

    public void setTXPInfo(XPInfo tXPInfo) {
        this.tXPInfo = tXPInfo;
    }

    public short getShCatName() {
        return shCatName;
    }

    public void setShCatName(short shCatName) {
        this.shCatName = shCatName;
    }

    public String getStrDescription() {
        return strDescription;
    }

    public void setStrDescription(String strDescription) {
        this.strDescription = strDescription;
    }

    public NewRichInfo getTNewRichInfo() {
        return tNewRichInfo;
    }

    public void setTNewRichInfo(NewRichInfo tNewRichInfo) {
        this.tNewRichInfo = tNewRichInfo;
    }

    public String getFloor_name() {
        return floor_name;
    }

    public void setFloor_name(String floor_name) {
        this.floor_name = floor_name;
    }

    public int getIs_inside() {
        return is_inside;
    }

    public void setIs_inside(int is_inside) {
        this.is_inside = is_inside;
    }

    public String getInside_class() {
        return inside_class;
    }

    public void setInside_class(String inside_class) {
        this.inside_class = inside_class;
    }

    public String getIn_ma() {
        return in_ma;
    }

    public void setIn_ma(String in_ma) {
        this.in_ma = in_ma;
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

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public int getIMapLevel() {
        return iMapLevel;
    }

    public void setIMapLevel(int iMapLevel) {
        this.iMapLevel = iMapLevel;
    }

    /**
     * Compares all eighteen fields with JceUtil.equals in tag order and returns false at the first
     * mismatch; nested structs and the line list are compared through JceUtil as well.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        FullPOI t = (FullPOI) o;
        return (JceUtil.equals(tPOI, t.tPOI))
                && (JceUtil.equals(shPOIType, t.shPOIType))
                && (JceUtil.equals(strBaseUrl, t.strBaseUrl))
                && (JceUtil.equals(strPicUrlPrefix, t.strPicUrlPrefix))
                && (JceUtil.equals(tRichInfo, t.tRichInfo))
                && (JceUtil.equals(tXPInfo, t.tXPInfo))
                && (JceUtil.equals(shCatName, t.shCatName))
                && (JceUtil.equals(strDescription, t.strDescription))
                && (JceUtil.equals(tNewRichInfo, t.tNewRichInfo))
                && (JceUtil.equals(floor_name, t.floor_name))
                && (JceUtil.equals(is_inside, t.is_inside))
                && (JceUtil.equals(inside_class, t.inside_class))
                && (JceUtil.equals(in_ma, t.in_ma))
                && (JceUtil.equals(lines, t.lines))
                && (JceUtil.equals(realtime, t.realtime))
                && (JceUtil.equals(brand_id, t.brand_id))
                && (JceUtil.equals(brand_name, t.brand_name))
                && (JceUtil.equals(iMapLevel, t.iMapLevel));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * Writes fields in ascending tag order 0 to 17; each null check keeps a missing reference out
     * of the stream, so the reader finds that tag absent instead of an empty value.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.tPOI) {
            // The cast selects the struct overload of write, so the record is encoded as a nested
            // tagged structure under tag 0.
            _os.write((JceStruct) this.tPOI, 0);
        }
        // A primitive needs no null check; the value is written even when it is 0.
        _os.write(this.shPOIType, 1);
        if (null != this.strBaseUrl) {
            _os.write(this.strBaseUrl, 2);
        }
        if (null != this.strPicUrlPrefix) {
            _os.write(this.strPicUrlPrefix, 3);
        }
        if (null != this.tRichInfo) {
            _os.write((JceStruct) this.tRichInfo, 4);
        }
        if (null != this.tXPInfo) {
            _os.write((JceStruct) this.tXPInfo, 5);
        }
        _os.write(this.shCatName, 6);
        if (null != this.strDescription) {
            _os.write(this.strDescription, 7);
        }
        if (null != this.tNewRichInfo) {
            _os.write((JceStruct) this.tNewRichInfo, 8);
        }
        if (null != this.floor_name) {
            _os.write(this.floor_name, 9);
        }
        _os.write(this.is_inside, 10);
        if (null != this.inside_class) {
            _os.write(this.inside_class, 11);
        }
        if (null != this.in_ma) {
            _os.write(this.in_ma, 12);
        }
        if (null != this.lines) {
            // The Collection cast selects the list overload, which encodes the SgPassLine elements
            // under tag 13.
            _os.write((Collection) this.lines, 13);
        }
        if (null != this.realtime) {
            _os.write((JceStruct) this.realtime, 14);
        }
        _os.write(this.brand_id, 15);
        if (null != this.brand_name) {
            _os.write(this.brand_name, 16);
        }
        // Tag 17 is the highest in use; readFrom reads the same number, so any change to it must
        // be made in both methods together.
        _os.write(this.iMapLevel, 17);
    }

    /**
     * Shared by all instances and never modified here; readFrom passes it only to tell the stream
     * which struct type sits at tag 0.
     */
    static POI cache_tPOI = new POI();
    static RichInfo cache_tRichInfo = new RichInfo();
    static XPInfo cache_tXPInfo = new XPInfo();
    static NewRichInfo cache_tNewRichInfo = new NewRichInfo();
    /**
     * List template for tag 13; an empty list could not tell the decoder what element type to
     * build, which is why the static block below adds one element.
     */
    static ArrayList<SgPassLine> cache_lines = new ArrayList<SgPassLine>();

    static {
        // A single SgPassLine gives the template list a concrete element type, which generic
        // erasure would otherwise hide at runtime.
        SgPassLine line = new SgPassLine();
        cache_lines.add(line);
    }

    /**
     * Type template for the bus realtime struct at tag 14; it is initialized in source order with
     * the other static fields.
     */
    static BusRealtimeInfo cache_realtime = new BusRealtimeInfo();

    /**
     * Reads tags 0 to 17 in the order writeTo wrote them; every call passes false, so each tag is
     * treated as optional.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.tPOI = (POI) _is.read(cache_tPOI, 0, false);
        // The current field value is passed as the default for a primitive tag, so a fresh
        // instance keeps 0 when tag 1 is absent.
        this.shPOIType = _is.read(shPOIType, 1, false);
        this.strBaseUrl = _is.readString(2, false);
        this.strPicUrlPrefix = _is.readString(3, false);
        this.tRichInfo = (RichInfo) _is.read(cache_tRichInfo, 4, false);
        this.tXPInfo = (XPInfo) _is.read(cache_tXPInfo, 5, false);
        this.shCatName = _is.read(shCatName, 6, false);
        this.strDescription = _is.readString(7, false);
        this.tNewRichInfo = (NewRichInfo) _is.read(cache_tNewRichInfo, 8, false);
        this.floor_name = _is.readString(9, false);
        this.is_inside = _is.read(is_inside, 10, false);
        this.inside_class = _is.readString(11, false);
        this.in_ma = _is.readString(12, false);
        // The element type of the returned list cannot be checked at runtime, so this cast is
        // unchecked and relies on the cache_lines template.
        this.lines = (ArrayList<SgPassLine>) _is.read(cache_lines, 13, false);
        this.realtime = (BusRealtimeInfo) _is.read(cache_realtime, 14, false);
        this.brand_id = _is.read(brand_id, 15, false);
        this.brand_name = _is.readString(16, false);
        this.iMapLevel = _is.read(iMapLevel, 17, false);
    }

    /**
     * Writes each field as a named entry through JceDisplayer at nesting level _level, in the same
     * order as the tags.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tPOI, "tPOI");
        _ds.display(this.shPOIType, "shPOIType");
        _ds.display(this.strBaseUrl, "strBaseUrl");
        _ds.display(this.strPicUrlPrefix, "strPicUrlPrefix");
        _ds.display(this.tRichInfo, "tRichInfo");
        _ds.display(this.tXPInfo, "tXPInfo");
        _ds.display(this.shCatName, "shCatName");
        _ds.display(this.strDescription, "strDescription");
        _ds.display(this.tNewRichInfo, "tNewRichInfo");
        _ds.display(this.floor_name, "floor_name");
        _ds.display(this.is_inside, "is_inside");
        _ds.display(this.inside_class, "inside_class");
        _ds.display(this.in_ma, "in_ma");
        _ds.display(this.lines, "lines");
        _ds.display(this.realtime, "realtime");
        _ds.display(this.brand_id, "brand_id");
        _ds.display(this.brand_name, "brand_name");
        _ds.display(this.iMapLevel, "iMapLevel");
    }

    /**
     * Writes values only, without field names, in tag order; every call passes true except the
     * last one, for iMapLevel, which passes false.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.tPOI, true);
        _ds.displaySimple(this.shPOIType, true);
        _ds.displaySimple(this.strBaseUrl, true);
        _ds.displaySimple(this.strPicUrlPrefix, true);
        _ds.displaySimple(this.tRichInfo, true);
        _ds.displaySimple(this.tXPInfo, true);
        _ds.displaySimple(this.shCatName, true);
        _ds.displaySimple(this.strDescription, true);
        _ds.displaySimple(this.tNewRichInfo, true);
        _ds.displaySimple(this.floor_name, true);
        _ds.displaySimple(this.is_inside, true);
        _ds.displaySimple(this.inside_class, true);
        _ds.displaySimple(this.in_ma, true);
        _ds.displaySimple(this.lines, true);
        _ds.displaySimple(this.realtime, true);
        _ds.displaySimple(this.brand_id, true);
        _ds.displaySimple(this.brand_name, true);
        _ds.displaySimple(this.iMapLevel, false);
    }

}
