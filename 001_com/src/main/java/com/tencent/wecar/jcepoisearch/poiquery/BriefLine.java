/*
 * Holds one summary record of a bus line (identifiers, endpoints, address, stop count, a map
 * Point, time and notice strings, price and a nested BusRealtimeInfo) and moves it to and from the
 * JCE tagged binary format. writeTo emits each field under a fixed numeric tag from 0 to 13, and
 * readFrom reads the same tags back in the same ascending order, so those tag numbers are the
 * contract between both methods and any peer. The two static templates are shared by all instances
 * and only tell readFrom which nested struct types to decode. BusLine embeds this struct under its
 * own tag 0.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class BriefLine extends JceStruct implements Cloneable {

    /**
     * Template shared by all instances; readFrom hands it to the reader so that tag 6 is decoded
     * as a Point.
     */
    static Point cache_point = new Point();
    static BusRealtimeInfo cache_realtime = new BusRealtimeInfo();

    public String uid = "";
    public String name = "";
    public String from = "";
    public String to = "";
    public String addr = "";
    public String snum = "";
    /**
     * Starts null, so a fresh instance writes no tag 6 until a Point is set.
     */
    public Point point = null;
    /**
     * Primitive, so writeTo always emits tag 7, even when the value is still 0; a receiver cannot
     * tell an unset value from an explicit 0.
     */
    public short poi_type = 0;
    public String co = "";
    public String satime = "";
    public String eatime = "";
    public String notice = "";
    public String price = "";
    /**
     * Starts null like point, so tag 13 is absent from the output until a BusRealtimeInfo is
     * assigned.
     */
    public BusRealtimeInfo realtime = null;

    public String className() {
        return "poiquery.BriefLine";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.BriefLine";
    }


    public BriefLine() {
    }

    /**
     * Stores every argument as given, nulls included; any String or struct passed as null is later
     * left out of the stream by writeTo.
     */
    public BriefLine(String uid, String name, String from, String to, String addr, String snum, Point point, short poi_type, String co, String satime, String eatime, String notice, String price, BusRealtimeInfo realtime) {
        this.uid = uid;
        this.name = name;
        this.from = from;
        this.to = to;
        this.addr = addr;
        this.snum = snum;
        this.point = point;
        this.poi_type = poi_type;
        this.co = co;
        this.satime = satime;
        this.eatime = eatime;
        this.notice = notice;
        this.price = price;
        this.realtime = realtime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getSnum() {
        return snum;
    }

    public void setSnum(String snum) {
        this.snum = snum;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public short getPoi_type() {
        return poi_type;
    }

    public void setPoi_type(short poi_type) {
        this.poi_type = poi_type;
    }

    public String getCo() {
        return co;
    }

    public void setCo(String co) {
        this.co = co;
    }

    public String getSatime() {
        return satime;
    }

    public void setSatime(String satime) {
        this.satime = satime;
    }

    public String getEatime() {
        return eatime;
    }

    public void setEatime(String eatime) {
        this.eatime = eatime;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public BusRealtimeInfo getRealtime() {
        return realtime;
    }

    public void setRealtime(BusRealtimeInfo realtime) {
        this.realtime = realtime;
    }

    @Override
    public boolean equals(Object o) {
        // A null argument gives false before the cast below is reached.
        if (o == null) return false;
        BriefLine e = (BriefLine) o;
        // The && chain stops at the first field that differs, comparing fields in declaration
        // order through JceUtil.equals.
        return (JceUtil.equals(this.uid, e.uid)
                && JceUtil.equals(this.name, e.name)
                && JceUtil.equals(this.from, e.from)
                && JceUtil.equals(this.to, e.to)
                && JceUtil.equals(this.addr, e.addr)
                && JceUtil.equals(this.snum, e.snum)
                && JceUtil.equals(this.point, e.point)
                && JceUtil.equals(this.poi_type, e.poi_type)
                && JceUtil.equals(this.co, e.co)
                && JceUtil.equals(this.satime, e.satime)
                && JceUtil.equals(this.eatime, e.eatime)
                && JceUtil.equals(this.notice, e.notice)
                && JceUtil.equals(this.price, e.price)
                && JceUtil.equals(this.realtime, e.realtime)
        );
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

    /**
     * Uses Object.clone through the Cloneable marker, which copies fields one by one, so the copy
     * shares the same Point and BusRealtimeInfo objects as the original.
     */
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
     * Writes tags in ascending order from 0 to 13, skipping any String or struct field that is
     * null, while poi_type is written unconditionally. Example: a fresh new BriefLine() writes
     * twelve tags, 0 to 5 and 7 to 12 (eleven empty strings plus poi_type 0), and skips tags 6 and
     * 13 because point and realtime start null.
     */
    @Override
    public void writeTo(JceOutputStream os) {
        if (null != this.uid) {
            os.write(this.uid, 0);
        }
        if (null != this.name) {
            os.write(this.name, 1);
        }
        if (null != this.from) {
            os.write(this.from, 2);
        }
        if (null != this.to) {
            os.write(this.to, 3);
        }
        if (null != this.addr) {
            os.write(this.addr, 4);
        }
        if (null != this.snum) {
            os.write(this.snum, 5);
        }
        if (null != this.point) {
            os.write(this.point, 6);
        }
        os.write(this.poi_type, 7);
        if (null != this.co) {
            os.write(this.co, 8);
        }
        if (null != this.satime) {
            os.write(this.satime, 9);
        }
        if (null != this.eatime) {
            os.write(this.eatime, 10);
        }
        if (null != this.notice) {
            os.write(this.notice, 11);
        }
        if (null != this.price) {
            os.write(this.price, 12);
        }
        if (null != this.realtime) {
            os.write(this.realtime, 13);
        }
    }

    /**
     * Every read passes false, so a tag missing from the stream does not throw. Reads follow the
     * same ascending tag order as writeTo, which keeps the reader moving forward through the
     * stream.
     */
    @Override
    public void readFrom(JceInputStream is) {
        this.uid = is.readString(0, false);
        this.name = is.readString(1, false);
        this.from = is.readString(2, false);
        this.to = is.readString(3, false);
        this.addr = is.readString(4, false);
        this.snum = is.readString(5, false);
        // cache_point only tells the reader which struct type to build for tag 6.
        this.point = (Point) is.read(cache_point, 6, false);
        // The current field value is passed as the fallback, so if tag 7 is absent, poi_type keeps
        // whatever it held before the call.
        this.poi_type = is.read(poi_type, 7, false);
        this.co = is.readString(8, false);
        this.satime = is.readString(9, false);
        this.eatime = is.readString(10, false);
        this.notice = is.readString(11, false);
        this.price = is.readString(12, false);
        this.realtime = (BusRealtimeInfo) is.read(cache_realtime, 13, false);
    }

    /**
     * Appends every field to _os with its name as a label, indented by _level, in the same order
     * as the tags.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.uid, "uid");
        _ds.display(this.name, "name");
        _ds.display(this.from, "from");
        _ds.display(this.to, "to");
        _ds.display(this.addr, "addr");
        _ds.display(this.snum, "snum");
        _ds.display(this.point, "point");
        _ds.display(this.poi_type, "poi_type");
        _ds.display(this.co, "co");
        _ds.display(this.satime, "satime");
        _ds.display(this.eatime, "eatime");
        _ds.display(this.notice, "notice");
        _ds.display(this.price, "price");
        _ds.display(this.realtime, "realtime");
    }

    /**
     * Writes the same values without labels. The true flag after each field asks for a separator,
     * and the last field, realtime, passes false so that no separator trails the output.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.uid, true);
        _ds.displaySimple(this.name, true);
        _ds.displaySimple(this.from, true);
        _ds.displaySimple(this.to, true);
        _ds.displaySimple(this.addr, true);
        _ds.displaySimple(this.snum, true);
        _ds.displaySimple(this.point, true);
        _ds.displaySimple(this.poi_type, true);
        _ds.displaySimple(this.co, true);
        _ds.displaySimple(this.satime, true);
        _ds.displaySimple(this.eatime, true);
        _ds.displaySimple(this.notice, true);
        _ds.displaySimple(this.price, true);
        _ds.displaySimple(this.realtime, false);
    }
}
