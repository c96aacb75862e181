/*
 * Describes a parking place by name, a Point location, an address and a uid, and encodes them as a
 * JCE struct under tags 0 to 3. Every field is an object reference, so writeTo omits each one that
 * is null and readFrom reads each one as optional. A static Point, created once when the class
 * loads, is handed to the stream when the nested point is decoded.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class Park extends JceStruct implements Cloneable {
    /**
     * This single instance is shared by every Park and is passed to read in place of the field. A
     * new Park's point starts as null, unlike the string fields, which start empty.
     */
    static Point cache_point;
    public String addr;
    public String name;
    public Point point;
    public String uid;

    static {
        cache_point = new Point();
    }

    public Park() {
        this.name = "";
        this.point = null;
        this.addr = "";
        this.uid = "";
    }

    /**
     * Applies the defaults first, then stores the given references as they are, including the
     * Point object itself.
     */
    public Park(String name, Point point, String addr, String uid) {
        this.name = "";
        this.point = null;
        this.addr = "";
        this.uid = "";
        this.name = name;
        this.point = point;
        this.addr = addr;
        this.uid = uid;
    }

    public String className() {
        return "routesearch.Park";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.routesearch.Park";
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Point getPoint() {
        return this.point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public String getAddr() {
        return this.addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Compares all four fields, including the nested Point, through JceUtil.equals.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        Park other = (Park) obj;
        if (JceUtil.equals(this.name, other.name) && JceUtil.equals(this.point, other.point) && JceUtil.equals(this.addr, other.addr) && JceUtil.equals(this.uid, other.uid)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Gives a shallow copy: the copy holds the same Point object as the original, so changing the
     * copy's point also changes the original's.
     */
    public Object clone() {
        Object o = null;
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return o;
        }
    }

    /**
     * Writes only the non-null fields, each under its own tag, from 0 for name to 3 for uid.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.name != null) {
            _os.write(this.name, 0);
        }
        if (this.point != null) {
            _os.write(this.point, 1);
        }
        if (this.addr != null) {
            _os.write(this.addr, 2);
        }
        if (this.uid != null) {
            _os.write(this.uid, 3);
        }
    }

    /**
     * The shared cached Point is passed as the value for tag 1, and the result is cast back to
     * Point. The string tags are read with no prior value.
     */
    public void readFrom(JceInputStream _is) {
        this.name = _is.readString(0, false);
        this.point = (Point) _is.read(cache_point, 1, false);
        this.addr = _is.readString(2, false);
        this.uid = _is.readString(3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.name, "name");
        _ds.display(this.point, "point");
        _ds.display(this.addr, "addr");
        _ds.display(this.uid, "uid");
    }

    /**
     * The trailing flag is true after every field except uid, the last one.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.name, true);
        _ds.displaySimple(this.point, true);
        _ds.displaySimple(this.addr, true);
        _ds.displaySimple(this.uid, false);
    }
}
