/*
 * Describes traffic over a stretch of a route: a condition marker, start and end positions, and a
 * list of TrafficSegment details, encoded with JCE tags 0 to 3. The three ints are always written;
 * the list is written only when non-null. readFrom restores the ints with their current values as
 * fallbacks. It decodes the list through a static one-element TrafficSegment prototype that names
 * the element type. equals compares all four fields, and display and displaySimple print them in
 * tag order.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 交通信息
 */
public final class Traffic extends JceStruct implements Cloneable {
    /**
     * 道路路况标记
     */
    public int color = 0;

    /**
     * 开始位置
     */
    public int from = 0;

    /**
     * 结束位置
     */
    public int to = 0;

    /**
     * 道路详细信息数组
     */
    public ArrayList<TrafficSegment> trafficSegment = null;

    public String className() {
        return "routesearch.Traffic";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.routesearch.Traffic";
    }

    public Traffic() {
    }

    /**
     * Values are stored as given. Nothing here checks that from is at most to, and the segment
     * list is kept by reference.
     */
    public Traffic(int color, int from, int to, ArrayList<TrafficSegment> trafficSegment) {
        this.color = color;
        this.from = from;
        this.to = to;
        this.trafficSegment = trafficSegment;
    }

    /**
     * getColor
     * <p>
     * 道路路况标记
     *
     * @return int
     */
    public int getColor() {
        return color;
    }

    /**
     * setColor
     * <p>
     * 道路路况标记
     *
     * @param color
     */
    public void setColor(int color) {
        this.color = color;
    }

    /**
     * getFrom
     * <p>
     * 开始位置
     *
     * @return int
     */
    public int getFrom() {
        return from;
    }

    /**
     * setFrom
     * <p>
     * 开始位置
     *
     * @param from
     */
    public void setFrom(int from) {
        this.from = from;
    }

    /**
     * getTo
     * <p>
     * 结束位置
     *
     * @return int
     */
    public int getTo() {
        return to;
    }

    /**
     * setTo
     * <p>
     * 结束位置
     *
     * @param to
     */
    public void setTo(int to) {
        this.to = to;
    }

    /**
     * getTrafficSegment
     * <p>
     * 道路详细信息数组
     *
     * @return ArrayList<TrafficSegment>
     */
    public ArrayList<TrafficSegment> getTrafficSegment() {
        return trafficSegment;
    }

    /**
     * setTrafficSegment
     * <p>
     * 道路详细信息数组
     *
     * @param trafficSegment
     */
    public void setTrafficSegment(ArrayList<TrafficSegment> trafficSegment) {
        this.trafficSegment = trafficSegment;
    }

    /**
     * Compares color, from, to and the segment list through JceUtil.equals. The argument is cast
     * directly, so it must be a Traffic or null.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        Traffic t = (Traffic) o;
        return (JceUtil.equals(this.color, t.color) && JceUtil.equals(this.from, t.from) && JceUtil.equals(this.to, t.to) && JceUtil.equals(this.trafficSegment, t.trafficSegment));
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
     * color, from and to are primitives and are written on every call, even when zero, so tags 0
     * to 2 are always present.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.color, 0);

        _os.write(this.from, 1);

        _os.write(this.to, 2);

        // Only the list can be null; when it is, tag 3 is left out instead of written as an empty
        // list.
        if (null != this.trafficSegment) {
            _os.write(this.trafficSegment, 3);
        }

    }

    /**
     * Type template for tag 3: its single default TrafficSegment tells the stream which struct to
     * build for each element.
     */
    static ArrayList<TrafficSegment> cache_trafficSegment = new ArrayList<TrafficSegment>();

    static {
        TrafficSegment var_cache_trafficSegment0 = new TrafficSegment();
        cache_trafficSegment.add(var_cache_trafficSegment0);
    }

    /**
     * Each int read passes the field's current value, so a missing tag leaves that field unchanged
     * rather than resetting it.
     */
    public void readFrom(JceInputStream _is) {
        this.color = _is.read(this.color, 0, false);
        this.from = _is.read(this.from, 1, false);
        this.to = _is.read(this.to, 2, false);
        this.trafficSegment = _is.read(cache_trafficSegment, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.color, "color");
        _ds.display(this.from, "from");
        _ds.display(this.to, "to");
        _ds.display(this.trafficSegment, "trafficSegment");
    }

    /**
     * The flag is true for color, from and to and false only for the last field, trafficSegment.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.color, true);
        _ds.displaySimple(this.from, true);
        _ds.displaySimple(this.to, true);
        _ds.displaySimple(this.trafficSegment, false);
    }

}
