/*
 * Describes one piece of a traffic span: the road name, its length and the time to pass it,
 * encoded under JCE tags 0 to 2. Because the fields are only a string and two ints, readFrom needs
 * no static prototype, unlike the structs that hold nested types or lists. writeTo skips the name
 * when null but always writes both ints. readFrom keeps the current int values when their tags are
 * absent. equals compares all three fields, and the display methods list them in tag order.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 交通段信息
 */
public final class TrafficSegment extends JceStruct implements Cloneable {
    /**
     * 道路名称
     */
    public String roadName = "";

    /**
     * 交通段道路长度
     */
    public int roadLength = 0;

    /**
     * 交通段通过时间
     */
    public int time = 0;

    public String className() {
        return "routesearch.TrafficSegment";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.routesearch.TrafficSegment";
    }

    public TrafficSegment() {
    }

    /**
     * Stores all three values as given; nothing checks that roadLength or time is non-negative.
     */
    public TrafficSegment(String roadName, int roadLength, int time) {
        this.roadName = roadName;
        this.roadLength = roadLength;
        this.time = time;
    }

    /**
     * getRoadName
     * <p>
     * 道路名称
     *
     * @return String
     */
    public String getRoadName() {
        return roadName;
    }

    /**
     * setRoadName
     * <p>
     * 道路名称
     *
     * @param roadName
     */
    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    /**
     * getRoadLength
     * <p>
     * 交通段道路长度
     *
     * @return int
     */
    public int getRoadLength() {
        return roadLength;
    }

    /**
     * setRoadLength
     * <p>
     * 交通段道路长度
     *
     * @param roadLength
     */
    public void setRoadLength(int roadLength) {
        this.roadLength = roadLength;
    }

    /**
     * getTime
     * <p>
     * 交通段通过时间
     *
     * @return int
     */
    public int getTime() {
        return time;
    }

    /**
     * setTime
     * <p>
     * 交通段通过时间
     *
     * @param time
     */
    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Compares name, length and time through JceUtil.equals. The argument is cast directly, so it
     * must be a TrafficSegment or null.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        TrafficSegment t = (TrafficSegment) o;
        return (JceUtil.equals(this.roadName, t.roadName) && JceUtil.equals(this.roadLength, t.roadLength) && JceUtil.equals(this.time, t.time));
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
     * roadName starts as "", so tag 0 is written unless the name was set to null. Tags 1 and 2 are
     * always written.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.roadName) {
            _os.write(this.roadName, 0);
        }

        _os.write(this.roadLength, 1);

        _os.write(this.time, 2);
    }

    /**
     * The order of tags read here mirrors writeTo. A fresh object missing tag 1 or 2 keeps 0 for
     * that field.
     */
    public void readFrom(JceInputStream _is) {
        this.roadName = _is.readString(0, false);
        this.roadLength = _is.read(this.roadLength, 1, false);
        this.time = _is.read(this.time, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.roadName, "roadName");
        _ds.display(this.roadLength, "roadLength");
        _ds.display(this.time, "time");
    }

    /**
     * The flag is true for roadName and roadLength and false for the last field, time.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.roadName, true);
        _ds.displaySimple(this.roadLength, true);
        _ds.displaySimple(this.time, false);
    }

}
