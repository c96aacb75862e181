package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

/**
 * 城市搜索请求
 */
public final class CSCitySearchReq extends JceStruct implements Cloneable {

    /**
     * 默认对象
     */
    static Point cache_point = new Point();

    /**
     * 经纬度
     */
    public Point point = null;

    /**
     * 构造函数
     */
    public CSCitySearchReq() {
        // 默认的构造
    }

    /**
     * 构造函数
     *
     * @param point
     *            经纬度
     */
    public CSCitySearchReq(final Point point) {
        // The Point is kept by reference, not copied, so later changes to it show up in this
        // request.
        this.point = point;
    }

    /**
     * 获取point的值
     *
     * @return Point
     */
    public Point getPoint() {
        return point;
    }

    /**
     * 设置point的值
     *
     * @param point
     */
    public void setPoint(final Point point) {
        this.point = point;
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
        CSCitySearchReq other = (CSCitySearchReq) o;
        return (JceUtil.equals(this.point, other.point));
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
            // The copy is shallow: the clone and the original share one Point instance.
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
        // point is the only field and goes under tag 0, which is the same tag readFrom reads.
        os.write(point, 0);
    }

    /**
     * 从输入流中读取得到该对象
     *
     * @param is
     *            输入流
     */
    @Override
    public void readFrom(final JceInputStream is) {
        // Tag 0 is read as required. cache_point is a static sample passed only to tell the reader
        // which struct type to decode, and the result is cast back to Point.
        this.point = (Point) is.read(cache_point, 0, true);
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
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.point, "point");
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
        jd.displaySimple(this.point, false);
    }// end of displaySimple(StringBuilder sb, int level)

    /**
     * @return 该对象的类名.
     */
    public String className() {
        // These names are literals and must be edited by hand if the class is renamed or moved.
        return "poiquery.CSCitySearchReq";
    }

    /**
     * @return 该对象的全名. 包含包的路径
     */
    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.CSCitySearchReq";
    }
}
