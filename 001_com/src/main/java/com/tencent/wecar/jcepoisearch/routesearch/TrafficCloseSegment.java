/*
 * Describes one closed stretch of road as a start point, an end point and an integer closure type,
 * encoded under JCE tags 0 to 2. The two points are written only when non-null, while close_type
 * is always written. readFrom decodes each point through its own static Point prototype and keeps
 * the current close_type when tag 2 is absent. equals checks all three fields, and display and
 * displaySimple print them in tag order.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

/**
 * 封路点信息结构
 */
public final class TrafficCloseSegment extends JceStruct implements Cloneable {
    /**
     * 起点
     */
    public Point start = null;

    /**
     * 终点
     */
    public Point end = null;

    /**
     * 封路类型
     */
    public int close_type = 0;

    public String className() {
        return "routesearch.TrafficCloseSegment";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.routesearch.TrafficCloseSegment";
    }

    public TrafficCloseSegment() {
    }

    /**
     * Points are stored by reference, and nothing checks that start and end differ or are
     * non-null.
     */
    public TrafficCloseSegment(Point start, Point end, int close_type) {
        this.start = start;
        this.end = end;
        this.close_type = close_type;
    }

    /**
     * getStart
     * <p>
     * 起点
     *
     * @return Point
     */
    public Point getStart() {
        return start;
    }

    /**
     * setStart
     * <p>
     * 起点
     *
     * @param start
     */
    public void setStart(Point start) {
        this.start = start;
    }

    /**
     * getEnd
     * <p>
     * 终点
     *
     * @return Point
     */
    public Point getEnd() {
        return end;
    }

    /**
     * setEnd
     * <p>
     * 终点
     *
     * @param end
     */
    public void setEnd(Point end) {
        this.end = end;
    }

    /**
     * getClose_type
     * <p>
     * 封路类型
     *
     * @return int
     */
    public int getClose_type() {
        return close_type;
    }

    /**
     * setClose_type
     * <p>
     * 封路类型
     *
     * @param close_type
     */
    public void setClose_type(int close_type) {
        this.close_type = close_type;
    }

    /**
     * Compares start, end and close_type through JceUtil.equals. The argument is cast directly, so
     * it must be a TrafficCloseSegment or null.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        TrafficCloseSegment t = (TrafficCloseSegment) o;
        return (JceUtil.equals(this.start, t.start) && JceUtil.equals(this.end, t.end) && JceUtil.equals(this.close_type, t.close_type));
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
     * A null start or end drops tag 0 or 1 from the output, while the other point is still
     * written.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.start) {
            _os.write(this.start, 0);
        }

        if (null != this.end) {
            _os.write(this.end, 1);
        }

        // close_type is an int and is always written, so tag 2 is present even when it is 0.
        _os.write(this.close_type, 2);
    }

    /**
     * Each prototype tells the stream to build a Point for its tag: cache_start for tag 0 and
     * cache_end for tag 1.
     */
    static Point cache_start = new Point();

    static Point cache_end = new Point();

    public void readFrom(JceInputStream _is) {
        // The cast narrows the stream's general struct result to Point. Both tags are optional, so
        // either point can come back absent.
        this.start = (Point) _is.read(cache_start, 0, false);
        this.end = (Point) _is.read(cache_end, 1, false);
        // Passing the current close_type makes it the fallback: a fresh object missing tag 2 keeps
        // 0.
        this.close_type = _is.read(this.close_type, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.start, "start");
        _ds.display(this.end, "end");
        _ds.display(this.close_type, "close_type");
    }

    /**
     * start and end pass true and the final field, close_type, passes false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.start, true);
        _ds.displaySimple(this.end, true);
        _ds.displaySimple(this.close_type, false);
    }

}
