/*
 * Describes one station on a route: its name, uid, coordinate point and the index of the route
 * segment it lies on, with JCE tagged encoding for transport. writeTo emits tags 0 to 3 and
 * readFrom reads the same tags, with a static Point prototype serving as the type template for the
 * nested coordinate. The strings and the point are skipped on write when null, while the segment
 * index is always written. equals compares all four fields, and the display methods print them in
 * tag order.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

/**
 * 车站点信息
 */
public final class Station extends JceStruct implements Cloneable {
    /**
     * 车站点名称
     */
    public String name = "";

    /**
     * 车站点uid
     */
    public String uid = "";

    /**
     * 车站点坐标
     */
    public Point point = null;

    /**
     * 所在路线的第多少段
     */
    public int segment_order_no = 0;

    public String className() {
        return "routesearch.Station";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.routesearch.Station";
    }

    public Station() {
    }

    /**
     * Assigns all four fields as given; passing null for name, uid or point means writeTo will
     * omit that tag.
     */
    public Station(String name, String uid, Point point, int segment_order_no) {
        this.name = name;
        this.uid = uid;
        this.point = point;
        this.segment_order_no = segment_order_no;
    }

    /**
     * getName
     * <p>
     * 车站点名称
     *
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * setName
     * <p>
     * 车站点名称
     *
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * getUid
     * <p>
     * 车站点uid
     *
     * @return String
     */
    public String getUid() {
        return uid;
    }

    /**
     * setUid
     * <p>
     * 车站点uid
     *
     * @param uid
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * getPoint
     * <p>
     * 车站点坐标
     *
     * @return Point
     */
    public Point getPoint() {
        return point;
    }

    /**
     * setPoint
     * <p>
     * 车站点坐标
     *
     * @param point
     */
    public void setPoint(Point point) {
        this.point = point;
    }

    /**
     * getSegment_order_no
     * <p>
     * 所在路线的第多少段
     *
     * @return int
     */
    public int getSegment_order_no() {
        return segment_order_no;
    }

    /**
     * setSegment_order_no
     * <p>
     * 所在路线的第多少段
     *
     * @param segment_order_no
     */
    public void setSegment_order_no(int segment_order_no) {
        this.segment_order_no = segment_order_no;
    }

    /**
     * Compares name, uid, point and segment index through JceUtil.equals. The argument is cast
     * directly, so it must be a Station or null.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        Station t = (Station) o;
        return (JceUtil.equals(this.name, t.name) && JceUtil.equals(this.uid, t.uid) && JceUtil.equals(this.point, t.point) && JceUtil.equals(this.segment_order_no, t.segment_order_no));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    /**
     * Tags 0 to 3 follow the field order. Because name and uid start as "", they are written
     * unless explicitly set to null.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.name) {
            _os.write(this.name, 0);
        }

        if (null != this.uid) {
            _os.write(this.uid, 1);
        }

        if (null != this.point) {
            _os.write(this.point, 2);
        }

        // An int has no null state, so tag 3 is always present in the output, even when it holds
        // 0.
        _os.write(this.segment_order_no, 3);
    }

    /**
     * Prototype handed to the stream when decoding tag 2, so that it knows to build a Point for
     * the nested coordinate.
     */
    static Point cache_point = new Point();

    public void readFrom(JceInputStream _is) {
        this.name = _is.readString(0, false);
        this.uid = _is.readString(1, false);
        // The cast is needed because the stream's read returns the general struct type, not Point.
        this.point = (Point) _is.read(cache_point, 2, false);
        // The current segment_order_no is passed as the fallback. If tag 3 is absent, the field
        // keeps what it already held, which is 0 on a fresh object.
        this.segment_order_no = _is.read(this.segment_order_no, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.name, "name");
        _ds.display(this.uid, "uid");
        _ds.display(this.point, "point");
        _ds.display(this.segment_order_no, "segment_order_no");
    }

    /**
     * The flag is true for every field but the last, segment_order_no; keep it that way when
     * adding fields.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.name, true);
        _ds.displaySimple(this.uid, true);
        _ds.displaySimple(this.point, true);
        _ds.displaySimple(this.segment_order_no, false);
    }

}
