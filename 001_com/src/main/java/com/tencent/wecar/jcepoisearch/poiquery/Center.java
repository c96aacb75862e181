/*
 * Holds one place record with strings, a Point, and short, int and byte values, and encodes it to
 * JCE tagged binary form and back under tags 0 to 9. writeTo skips null references but always
 * writes the three primitives. readFrom reads every tag as optional, and it decodes the Point
 * through a static template shared by all instances. equals compares all ten fields in tag order,
 * hashCode is fixed at 0, and the two display methods render the fields as text.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class Center extends JceStruct implements Cloneable {
    /**
     * Strings default to "" and so are written unless set to null. A null string leaves its tag,
     * 0, 1, 2, 4, 5 or 8, absent from the output.
     */
    public String uid = "";
    public String name = "";
    public String addr = "";
    /**
     * Starts as null, so tag 3 is absent until a value is set.
     */
    public Point point = null;
    public String discount = "";
    public String phone = "";
    public short poi_type = 0;
    public int radius = 0;
    public String left_query = "";
    /**
     * Tag 9, written by writeTo on every call because it is a primitive.
     */
    public byte extend_type = 0;

    public String className() {
        return "poiquery.Center";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.Center";
    }

    public Center() {
    }

    /**
     * Assigns each argument directly with no checks. A null string or point makes writeTo skip
     * that tag.
     */
    public Center(String uid, String name, String addr, Point point, String discount, String phone, short poi_type, int radius, String left_query, byte extend_type) {
        this.uid = uid;
        this.name = name;
        this.addr = addr;
        this.point = point;
        this.discount = discount;
        this.phone = phone;
        this.poi_type = poi_type;
        this.radius = radius;
        this.left_query = left_query;
        this.extend_type = extend_type;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr() {
        return this.addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public Point getPoint() {
        return this.point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public String getDiscount() {
        return this.discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public short getPoi_type() {
        return this.poi_type;
    }

    public void setPoi_type(short poi_type) {
        this.poi_type = poi_type;
    }

    public int getRadius() {
        return this.radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getLeft_query() {
        return this.left_query;
    }

    public void setLeft_query(String left_query) {
        this.left_query = left_query;
    }

    public byte getExtend_type() {
        return this.extend_type;
    }

    public void setExtend_type(byte extend_type) {
        this.extend_type = extend_type;
    }

    /**
     * Compares the ten fields through JceUtil.equals, stopping at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        // Callers must pass null or a Center, because the next line casts without a type check.
        if (o == null) {
            return false;
        }
        Center t = (Center) o;
        return JceUtil.equals(this.uid, t.uid) && JceUtil.equals(this.name, t.name) && JceUtil.equals(this.addr, t.addr) && JceUtil.equals(this.point, t.point) && JceUtil.equals(this.discount, t.discount) && JceUtil.equals(this.phone, t.phone) && JceUtil.equals(this.poi_type, t.poi_type) && JceUtil.equals(this.radius, t.radius) && JceUtil.equals(this.left_query, t.left_query) && JceUtil.equals(this.extend_type, t.extend_type);
    }

    /**
     * Every call prints a stack trace and returns 0, so all Center objects share one hash value.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * Tags run 0 to 9 in field order and must stay equal to those in readFrom for a round trip to
     * restore each field.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.uid != null) {
            _os.write(this.uid, 0);
        }
        if (this.name != null) {
            _os.write(this.name, 1);
        }
        if (this.addr != null) {
            _os.write(this.addr, 2);
        }
        if (this.point != null) {
            _os.write(this.point, 3);
        }
        if (this.discount != null) {
            _os.write(this.discount, 4);
        }
        if (this.phone != null) {
            _os.write(this.phone, 5);
        }
        // Example: poi_type 0 and radius 0 are still written under tags 6 and 7, unlike a null
        // string, which leaves no entry.
        _os.write(this.poi_type, 6);
        _os.write(this.radius, 7);
        if (this.left_query != null) {
            _os.write(this.left_query, 8);
        }
        _os.write(this.extend_type, 9);
    }

    /**
     * A static Point template shared by every Center. readFrom passes it only so the stream knows
     * which struct to decode at tag 3.
     */
    static Point cache_point = new Point();

    /**
     * Reads every tag as optional. For poi_type, radius and extend_type, the current value is
     * passed as the fallback when the tag is absent.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.uid = _is.readString(0, false);
        this.name = _is.readString(1, false);
        this.addr = _is.readString(2, false);
        this.point = (Point) _is.read(cache_point, 3, false);
        this.discount = _is.readString(4, false);
        this.phone = _is.readString(5, false);
        this.poi_type = _is.read(this.poi_type, 6, false);
        this.radius = _is.read(this.radius, 7, false);
        this.left_query = _is.readString(8, false);
        this.extend_type = _is.read(this.extend_type, 9, false);
    }

    /**
     * Writes each field with its name as label, in tag order, at depth _level.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.uid, "uid");
        _ds.display(this.name, "name");
        _ds.display(this.addr, "addr");
        _ds.display(this.point, "point");
        _ds.display(this.discount, "discount");
        _ds.display(this.phone, "phone");
        _ds.display(this.poi_type, "poi_type");
        _ds.display(this.radius, "radius");
        _ds.display(this.left_query, "left_query");
        _ds.display(this.extend_type, "extend_type");
    }

    /**
     * true is passed for all but extend_type, whose false keeps a separator from ending the
     * output.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.uid, true);
        _ds.displaySimple(this.name, true);
        _ds.displaySimple(this.addr, true);
        _ds.displaySimple(this.point, true);
        _ds.displaySimple(this.discount, true);
        _ds.displaySimple(this.phone, true);
        _ds.displaySimple(this.poi_type, true);
        _ds.displaySimple(this.radius, true);
        _ds.displaySimple(this.left_query, true);
        _ds.displaySimple(this.extend_type, false);
    }
}
