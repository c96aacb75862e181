/*
 * Carries a point search request as a JCE structure: coordinate type, city, keyword, a search
 * rectangle given by two corner points, two option flags, extra info, the current city position
 * and a user id. writeTo emits the ten fields under tags 0 to 9 and readFrom reads those same tags
 * back, so a change to one side must be mirrored on the other. Object and string fields are
 * written only when non-null, primitives always, and only the coordinate type is read as required.
 * Four static sample objects tell the reader which struct type to decode for each nested tag.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

/**
 * 点检索请求
 */
public final class CSDotSearchReq extends JceStruct implements Cloneable {

    /**
     * 默认检索点
     */
    static Point cache_tMapScopeLeftTop = new Point();

    /**
     * 默认检索点
     */
    static Point cache_tMapScopeRightButtom = new Point();

    /**
     * 默认额外信息
     */
    static ExtraInfo cache_stExtraInfo = new ExtraInfo();

    /**
     * 默认城市
     */
    static Point cache_city_pos = new Point();

    /**
     * 坐标系类型
     */
    public int maptype = 0;

    /**
     * 城市
     */
    public String strCity = "";

    /**
     * 关键字
     */
    public String strKeyword = "";

    /**
     * 搜索范围左上点
     */
    public Point tMapScopeLeftTop = null;

    /**
     * 搜索范围右下点
     */
    public Point tMapScopeRightButtom = null;

    /**
     * 是否需要Url
     */
    public boolean bNeedUrl = false;

    /**
     * 是否需要丰富的POI
     */
    public boolean bNeedRich = true;

    /**
     * 附加的信息
     */
    public ExtraInfo stExtraInfo = null;

    /**
     * 当前所在城市的位置
     */
    public Point city_pos = null;

    /**
     * 用户Id
     */
    public long iUserId = 0;

    /**
     * 构造函数
     */
    public CSDotSearchReq() {
        // 默认的构造
    }

    /**
     * 构造函数
     *
     * @param maptype
     *            坐标系类型
     * @param strCity
     *            城市
     * @param strKeyword
     *            关键字
     * @param tMapScopeLeftTop
     *            搜索范围左上点
     * @param tMapScopeRightButtom
     *            搜索范围右下点
     * @param bNeedUrl
     *            是否需要Url
     * @param bNeedRich
     *            是否需要丰富的POI
     * @param stExtraInfo
     *            附加的信息
     * @param city_pos
     *            当前所在城市的位置
     * @param iUserId
     *            用户Id
     */
    public CSDotSearchReq(final int maptype, final String strCity, final String strKeyword,
            final Point tMapScopeLeftTop, final Point tMapScopeRightButtom, final boolean bNeedUrl,
            final boolean bNeedRich, final ExtraInfo stExtraInfo, final Point city_pos, final long iUserId) {
        // All references are stored as given, so the Point and ExtraInfo arguments stay shared
        // with the caller, and any passed as null are omitted on write.
        this.maptype = maptype;
        this.strCity = strCity;
        this.strKeyword = strKeyword;
        this.tMapScopeLeftTop = tMapScopeLeftTop;
        this.tMapScopeRightButtom = tMapScopeRightButtom;
        this.bNeedUrl = bNeedUrl;
        this.bNeedRich = bNeedRich;
        this.stExtraInfo = stExtraInfo;
        this.city_pos = city_pos;
        this.iUserId = iUserId;
    }

    /**
     * 获取maptype的值
     *
     * @return int
     */
    public int getMaptype() {
        return maptype;
    }

    /**
     * 设置maptype的值
     *
     * @param maptype
     */
    public void setMaptype(final int maptype) {
        this.maptype = maptype;
    }

    /**
     * 获取strCity的值
     *
     * @return String
     */
    public String getStrCity() {
        return strCity;
    }

    /**
     * 设置strCity的值
     *
     * @param strCity
     */
    public void setStrCity(final String strCity) {
        // A null city is accepted and makes writeTo leave out tag 1.
        this.strCity = strCity;
    }

    /**
     * 获取strKeyword的值
     *
     * @return String
     */
    public String getStrKeyword() {
        return strKeyword;
    }

    /**
     * 设置strKeyword的值
     *
     * @param strKeyword
     */
    public void setStrKeyword(final String strKeyword) {
        this.strKeyword = strKeyword;
    }

    /**
     * 获取tMapScopeLeftTop的值
     *
     * @return Point
     */
    public Point getTMapScopeLeftTop() {
        return tMapScopeLeftTop;
    }

    /**
     * 设置tMapScopeLeftTop的值
     *
     * @param tMapScopeLeftTop
     */
    public void setTMapScopeLeftTop(final Point tMapScopeLeftTop) {
        // Setting either corner to null drops its tag, 3 or 4, on write, so the request can go out
        // with one corner or none.
        this.tMapScopeLeftTop = tMapScopeLeftTop;
    }

    /**
     * 获取tMapScopeRightButtom的值
     *
     * @return Point
     */
    public Point getTMapScopeRightButtom() {
        return tMapScopeRightButtom;
    }

    /**
     * 设置tMapScopeRightButtom的值
     *
     * @param tMapScopeRightButtom
     */
    public void setTMapScopeRightButtom(final Point tMapScopeRightButtom) {
        this.tMapScopeRightButtom = tMapScopeRightButtom;
    }

    /**
     * 获取bNeedUrl的值
     *
     * @return boolean
     */
    public boolean getBNeedUrl() {
        return bNeedUrl;
    }

    /**
     * 设置bNeedUrl的值
     *
     * @param bNeedUrl
     */
    public void setBNeedUrl(final boolean bNeedUrl) {
        this.bNeedUrl = bNeedUrl;
    }

    /**
     * 获取bNeedRich的值
     *
     * @return boolean
     */
    public boolean getBNeedRich() {
        return bNeedRich;
    }

    /**
     * 设置bNeedRich的值
     *
     * @param bNeedRich
     */
    public void setBNeedRich(final boolean bNeedRich) {
        // bNeedRich starts as true, unlike bNeedUrl; that default survives readFrom on a fresh
        // object whose stream lacks tag 6.
        this.bNeedRich = bNeedRich;
    }

    /**
     * 获取stExtraInfo的值
     *
     * @return ExtraInfo
     */
    public ExtraInfo getStExtraInfo() {
        return stExtraInfo;
    }

    /**
     * 设置stExtraInfo的值
     *
     * @param stExtraInfo
     */
    public void setStExtraInfo(final ExtraInfo stExtraInfo) {
        // A null value here omits tag 7 on the next write.
        this.stExtraInfo = stExtraInfo;
    }

    /**
     * 获取city_pos的值
     *
     * @return Point
     */
    public Point getCity_pos() {
        return city_pos;
    }

    /**
     * 设置city_pos的值
     *
     * @param city_pos
     */
    public void setCity_pos(final Point city_pos) {
        // A null position omits tag 8 on the next write.
        this.city_pos = city_pos;
    }

    /**
     * 获取iUserId的值
     *
     * @return long
     */
    public long getIUserId() {
        return iUserId;
    }

    /**
     * 设置iUserId的值
     *
     * @param iUserId
     */
    public void setIUserId(final long iUserId) {
        this.iUserId = iUserId;
    }

    /**
     * @param o
     *            比较对象
     * @return 是否相同
     */
    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        CSDotSearchReq other = (CSDotSearchReq) o;
        // Compares all ten fields in tag order via JceUtil, including the nested Point and
        // ExtraInfo values.
        return (JceUtil.equals(this.maptype, other.maptype)) && (JceUtil.equals(this.strCity, other.strCity))
                && (JceUtil.equals(this.strKeyword, other.strKeyword))
                && (JceUtil.equals(this.tMapScopeLeftTop, other.tMapScopeLeftTop))
                && (JceUtil.equals(this.tMapScopeRightButtom, other.tMapScopeRightButtom))
                && (JceUtil.equals(this.bNeedUrl, other.bNeedUrl)) && (JceUtil.equals(this.bNeedRich, other.bNeedRich))
                && (JceUtil.equals(this.stExtraInfo, other.stExtraInfo))
                && (JceUtil.equals(this.city_pos, other.city_pos)) && (JceUtil.equals(this.iUserId, other.iUserId));
    }

    /**
     * @return 哈希值
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * @return Object
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            // Delegates to the superclass copy; on CloneNotSupportedException null is returned
            // when assertions are disabled.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert (false);
        }
        return o;
    }

    /**
     * 将该对象序列化至输出流
     *
     * @param os
     *            输出流
     */
    @Override
    public void writeTo(final JceOutputStream os) {
        // Tag 0 is always written because readFrom treats it as required.
        os.write(maptype, 0);
        if (null != strCity) {
            os.write(strCity, 1);
        }
        if (null != strKeyword) {
            os.write(strKeyword, 2);
        }
        // The corners go under separate tags, left-top as 3 and right-bottom as 4, matching the
        // order readFrom uses.
        if (null != tMapScopeLeftTop) {
            os.write(tMapScopeLeftTop, 3);
        }
        if (null != tMapScopeRightButtom) {
            os.write(tMapScopeRightButtom, 4);
        }
        // Both flags are primitives and written every time, so tags 5 and 6 are always present in
        // a stream from this method.
        os.write(bNeedUrl, 5);
        os.write(bNeedRich, 6);
        if (null != stExtraInfo) {
            os.write(stExtraInfo, 7);
        }
        if (null != city_pos) {
            os.write(city_pos, 8);
        }
        // iUserId, as a primitive, is always written as the last tag, 9.
        os.write(iUserId, 9);
    }

    /**
     * 从输入流中读取得到该对象
     *
     * @param is
     *            输入流
     */
    @Override
    public void readFrom(final JceInputStream is) {
        // Only tag 0 is required. For primitive reads the current field value is the fallback, so
        // reading a stream that carries only tags 0 and 2 into a fresh object takes maptype and
        // strKeyword from the stream and leaves bNeedUrl false, bNeedRich true and iUserId 0.
        this.maptype = is.read(this.maptype, 0, true);
        this.strCity = is.readString(1, false);
        this.strKeyword = is.readString(2, false);
        // Each corner has its own static prototype; the cast back to Point depends on the
        // prototype being of that type.
        this.tMapScopeLeftTop = (Point) is.read(cache_tMapScopeLeftTop, 3, false);
        this.tMapScopeRightButtom = (Point) is.read(cache_tMapScopeRightButtom, 4, false);
        this.bNeedUrl = is.read(this.bNeedUrl, 5, false);
        this.bNeedRich = is.read(this.bNeedRich, 6, false);
        // The ExtraInfo prototype gives the reader the struct type for tag 7, as cache_city_pos
        // does for tag 8.
        this.stExtraInfo = (ExtraInfo) is.read(cache_stExtraInfo, 7, false);
        this.city_pos = (Point) is.read(cache_city_pos, 8, false);
        this.iUserId = is.read(this.iUserId, 9, false);
    }

    /**
     * 将该对象进行显示的方法
     *
     * @param sb
     *            文本显示
     * @param level
     *            等级, 主要为按级进行显示
     */
    @Override
    public void display(final StringBuilder sb, final int level) {
        // Labels each of the ten fields with its name at the given nesting level, in tag order.
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.maptype, "maptype");
        jd.display(this.strCity, "strCity");
        jd.display(this.strKeyword, "strKeyword");
        jd.display(this.tMapScopeLeftTop, "tMapScopeLeftTop");
        jd.display(this.tMapScopeRightButtom, "tMapScopeRightButtom");
        jd.display(this.bNeedUrl, "bNeedUrl");
        jd.display(this.bNeedRich, "bNeedRich");
        jd.display(this.stExtraInfo, "stExtraInfo");
        jd.display(this.city_pos, "city_pos");
        jd.display(this.iUserId, "iUserId");
    }// end of display(StringBuilder sb, int level)

    /**
     * 将该对象进行显示的方法
     *
     * @param sb
     *            文本显示
     * @param level
     *            等级, 主要为按级进行显示
     */
    @Override
    public void displaySimple(final StringBuilder sb, final int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        // Every call except the final one on iUserId passes true for the separator flag.
        jd.displaySimple(this.maptype, true);
        jd.displaySimple(this.strCity, true);
        jd.displaySimple(this.strKeyword, true);
        jd.displaySimple(this.tMapScopeLeftTop, true);
        jd.displaySimple(this.tMapScopeRightButtom, true);
        jd.displaySimple(this.bNeedUrl, true);
        jd.displaySimple(this.bNeedRich, true);
        jd.displaySimple(this.stExtraInfo, true);
        jd.displaySimple(this.city_pos, true);
        jd.displaySimple(this.iUserId, false);
    }// end of displaySimple(StringBuilder sb, int level)

    /**
     * @return 该对象的类名.
     */
    public String className() {
        // Short name with its package tail; fullClassName below returns the whole package path.
        return "poiquery.CSDotSearchReq";
    }

    /**
     * @return 该对象的全名. 包含包的路径
     */
    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.CSDotSearchReq";
    }
}
