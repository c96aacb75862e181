/*
 * Carries a bus-stop search request as a JCE structure, moving five fields through a tagged binary
 * stream. writeTo emits each field under a fixed tag from 0 to 4 and readFrom reads the same tags
 * back, so the two methods must stay in step whenever a field is added or renumbered. Null string
 * fields are left out of the stream rather than written, and only the coordinate type is read as
 * required. display and displaySimple render the same fields in declaration order for logging.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 公交站点搜索请求
 */
public final class CSBusStopSearchReq extends JceStruct implements Cloneable {

    /**
     * 坐标系类型
     */
    public int maptype = 0;

    /**
     * UID
     */
    public String uid = "";

    /**
     * 点信息
     */
    public String tp = "";

    /**
     * 是否需要Url
     */
    public boolean bNeedUrl = false;

    /**
     * 用户Id
     */
    public long iUserId = 0;

    /**
     * 构造函数
     */
    public CSBusStopSearchReq() {
        // 默认的构造
    }

    /**
     * 构造函数
     *
     * @param maptype
     *            坐标系类型
     * @param uid
     *            UID
     * @param tp
     *            点信息
     * @param bNeedUrl
     *            是否需要Url
     * @param iUserId
     *            用户Id
     */
    public CSBusStopSearchReq(final int maptype, final String uid, final String tp, final boolean bNeedUrl,
            final long iUserId) {
        // Stores the arguments as given; uid and tp may be null here, which later makes writeTo
        // leave out tags 1 and 2.
        this.maptype = maptype;
        this.uid = uid;
        this.tp = tp;
        this.bNeedUrl = bNeedUrl;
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
     * 获取uid的值
     *
     * @return String
     */
    public String getUid() {
        return uid;
    }

    /**
     * 设置uid的值
     *
     * @param uid
     */
    public void setUid(final String uid) {
        // A null uid is accepted; it is then skipped on write, so no tag 1 reaches the stream.
        this.uid = uid;
    }

    /**
     * 获取tp的值
     *
     * @return String
     */
    public String getTp() {
        return tp;
    }

    /**
     * 设置tp的值
     *
     * @param tp
     */
    public void setTp(final String tp) {
        this.tp = tp;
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
        CSBusStopSearchReq other = (CSBusStopSearchReq) o;
        // Compares every serialised field through the JceUtil helpers, in tag order.
        return (JceUtil.equals(this.maptype, other.maptype)) && (JceUtil.equals(this.uid, other.uid))
                && (JceUtil.equals(this.tp, other.tp)) && (JceUtil.equals(this.bNeedUrl, other.bNeedUrl))
                && (JceUtil.equals(this.iUserId, other.iUserId));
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
            // Delegates to the superclass copy; should it throw CloneNotSupportedException, null
            // is returned when assertions are off.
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
        // Tag 0 is written unconditionally because readFrom reads it as required; bNeedUrl and
        // iUserId are primitives, so tags 3 and 4 are likewise always written.
        os.write(maptype, 0);
        // Null strings are skipped instead of written, so the receiver finds tag 1 absent.
        if (null != uid) {
            os.write(uid, 1);
        }
        if (null != tp) {
            os.write(tp, 2);
        }
        os.write(bNeedUrl, 3);
        os.write(iUserId, 4);
    }

    /**
     * 从输入流中读取得到该对象
     *
     * @param is
     *            输入流
     */
    @Override
    public void readFrom(final JceInputStream is) {
        // The true flag makes tag 0 mandatory, while the other reads pass false. For the primitive
        // reads the current field value goes in as the fallback, so on a fresh object a stream
        // without tag 3 leaves bNeedUrl false and one without tag 4 leaves iUserId 0.
        this.maptype = is.read(this.maptype, 0, true);
        this.uid = is.readString(1, false);
        this.tp = is.readString(2, false);
        this.bNeedUrl = is.read(this.bNeedUrl, 3, false);
        this.iUserId = is.read(this.iUserId, 4, false);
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
        // Prints each field with its name as label at the given nesting level, in the same order
        // as the tags.
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.maptype, "maptype");
        jd.display(this.uid, "uid");
        jd.display(this.tp, "tp");
        jd.display(this.bNeedUrl, "bNeedUrl");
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
        // Every call except the last passes true for the separator flag, so only iUserId, the
        // final field, is written with false.
        jd.displaySimple(this.maptype, true);
        jd.displaySimple(this.uid, true);
        jd.displaySimple(this.tp, true);
        jd.displaySimple(this.bNeedUrl, true);
        jd.displaySimple(this.iUserId, false);
    }// end of displaySimple(StringBuilder sb, int level)

    /**
     * @return 该对象的类名.
     */
    public String className() {
        // Returns the short name with its package tail, whereas fullClassName gives the whole
        // path.
        return "poiquery.CSBusStopSearchReq";
    }

    /**
     * @return 该对象的全名. 包含包的路径
     */
    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.CSBusStopSearchReq";
    }
}
