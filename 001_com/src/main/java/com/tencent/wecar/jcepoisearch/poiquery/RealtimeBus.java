/*
 * Describes one bus entry as a JCE struct: two ints, a line id string and a Point location,
 * encoded under tags 0 to 3. readFrom decodes the location with the static Point prototype
 * declared at the end of the class. RealtimeLine in this package keeps a list of these entries.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class RealtimeBus extends JceStruct implements Cloneable {
    public String className() {
        return "poiquery.RealtimeBus";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.RealtimeBus";
    }
    /**
     * Both ints are primitives, so writeTo writes them on every call, even when they are 0.
     */
    public int eat = 0;
    public int stopNum = 0;
    public String lineId = "";
    public Point location = null;

    public RealtimeBus() {
    }

    /**
     * Keeps the given Point reference; the Point is not copied.
     */
    public RealtimeBus(int eat, int stopNum, String lineId, Point location) {
        this.eat = eat;
        this.stopNum = stopNum;
        this.lineId = lineId;
        this.location = location;
    }

    public int getEat() {
        return eat;
    }

    public void setEat(int eat) {
        this.eat = eat;
    }

    public int getStopNum() {
        return stopNum;
    }

    public void setStopNum(int stopNum) {
        this.stopNum = stopNum;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public Point getLocation() {
        return location;
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    /**
     * All four fields must match under JceUtil.equals.
     */
    public boolean equals(Object otherObj) {
        if (otherObj == null) {
            return false;
        }
        RealtimeBus t = (RealtimeBus) otherObj;
        return JceUtil.equals(this.eat, t.eat) && JceUtil.equals(this.stopNum, t.stopNum) && JceUtil.equals(this.lineId, t.lineId) && JceUtil.equals(this.location, t.location);
    }

    /**
     * Prints a stack trace and returns 0 for every instance.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Makes a shallow copy, so the clone and the original share the same Point, and any change to
     * that Point is seen through both.
     */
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
     * Only lineId and location can be skipped, and only when null; tags 0 and 1 always appear in
     * the stream.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.eat, 0);
        _os.write(this.stopNum, 1);
        if (this.lineId != null) {
            _os.write(this.lineId, 2);
        }
        if (this.location != null) {
            _os.write(this.location, 3);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Every tag is optional, so the current field values serve as fallbacks if tag 0 or tag 1
        // is missing.
        this.eat = _is.read(this.eat, 0, false);
        this.stopNum = _is.read(this.stopNum, 1, false);
        this.lineId = _is.readString(2, false);
        this.location = (Point) _is.read(cache_location, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.eat, "eat");
        _ds.display(this.stopNum, "stopNum");
        _ds.display(this.lineId, "lineId");
        _ds.display(this.location, "location");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.eat, true);
        _ds.displaySimple(this.stopNum, true);
        _ds.displaySimple(this.lineId, true);
        _ds.displaySimple(this.location, false);
    }

    /**
     * Static fields initialize when the class loads, before any instance can call readFrom, so
     * declaring this field after readFrom is fine.
     */
    static Point cache_location = new Point();

}
