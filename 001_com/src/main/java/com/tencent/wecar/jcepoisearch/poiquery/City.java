/*
 * Describes a city as a CityCodeAndName record, two short values (ctype and level), a Point, an
 * int bus value and a list of further CityCodeAndName records, and encodes them in the Jce tagged
 * format. writeTo writes tags 0 to 5 and skips the three object fields when they are null.
 * readFrom decodes those tags, using the shared static templates to learn each nested type. A
 * default instance holds null for code_name, point and path, so it encodes only tags 1, 2 and 4.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

import java.util.ArrayList;

public final class City extends JceStruct implements Cloneable {
    /**
     * Static templates shared by every City. readFrom passes them so the stream knows it must
     * decode a CityCodeAndName at tag 0 and a Point at tag 3.
     */
    static CityCodeAndName cache_code_name = new CityCodeAndName();
    static Point cache_point = new Point();
    static ArrayList<CityCodeAndName> cache_path = new ArrayList<>();
    public int bus = 0;
    public CityCodeAndName code_name = null;
    public short ctype = 0;
    public short level = 0;
    public ArrayList<CityCodeAndName> path = null;
    public Point point = null;

    // Template element telling the reader what type the list holds.
    static {
        cache_path.add(new CityCodeAndName());
    }

    public City() {
    }

    /**
     * Parameters are in tag order 0 to 5, not in the order the fields are declared.
     */
    public City(CityCodeAndName code_name, short ctype, short level, Point point, int bus, ArrayList<CityCodeAndName> path) {
        this.code_name = code_name;
        this.ctype = ctype;
        this.level = level;
        this.point = point;
        this.bus = bus;
        this.path = path;
    }

    public String className() {
        return "poiquery.City";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.City";
    }

    public CityCodeAndName getCode_name() {
        return this.code_name;
    }

    public void setCode_name(CityCodeAndName code_name) {
        this.code_name = code_name;
    }

    public short getCtype() {
        return this.ctype;
    }

    public void setCtype(short ctype) {
        this.ctype = ctype;
    }

    public short getLevel() {
        return this.level;
    }

    public void setLevel(short level) {
        this.level = level;
    }

    public Point getPoint() {
        return this.point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public int getBus() {
        return this.bus;
    }

    public void setBus(int bus) {
        this.bus = bus;
    }

    public ArrayList<CityCodeAndName> getPath() {
        return this.path;
    }

    public void setPath(ArrayList<CityCodeAndName> path) {
        this.path = path;
    }

    /**
     * Compares all six fields through JceUtil.equals, including the nested struct, the point and
     * the list. A null argument gives false.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        City city = (City) obj;
        if (!JceUtil.equals(this.code_name, city.code_name) || !JceUtil.equals(this.ctype, city.ctype) || !JceUtil.equals(this.level, city.level) || !JceUtil.equals(this.point, city.point) || !JceUtil.equals(this.bus, city.bus) || !JceUtil.equals(this.path, city.path)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The copy is shallow. The clone shares the same code_name, point and path objects with the
     * original, so a change made through one is seen through the other.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * Example: a City built with the no-argument constructor and with only bus set to 3 writes
     * tags 1, 2 and 4, holding the values 0, 0 and 3.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        CityCodeAndName codeName = this.code_name;
        if (codeName != null) {
            jceOutputStream.write(codeName, 0);
        }
        jceOutputStream.write(this.ctype, 1);
        jceOutputStream.write(this.level, 2);
        Point point = this.point;
        if (point != null) {
            jceOutputStream.write(point, 3);
        }
        jceOutputStream.write(this.bus, 4);
        ArrayList<CityCodeAndName> path = this.path;
        if (path != null) {
            jceOutputStream.write(path, 5);
        }
    }

    /**
     * All six tags are optional. The struct and list reads return Object and are cast back. The
     * short and int reads pass the current value as the fallback for a missing tag.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.code_name = (CityCodeAndName) jceInputStream.read(cache_code_name, 0, false);
        this.ctype = jceInputStream.read(this.ctype, 1, false);
        this.level = jceInputStream.read(this.level, 2, false);
        this.point = (Point) jceInputStream.read(cache_point, 3, false);
        this.bus = jceInputStream.read(this.bus, 4, false);
        this.path = (ArrayList) jceInputStream.read(cache_path, 5, false);
    }

    public void display(StringBuilder sb, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        jceDisplayer.display(this.code_name, "code_name");
        jceDisplayer.display(this.ctype, "ctype");
        jceDisplayer.display(this.level, "level");
        jceDisplayer.display(this.point, "point");
        jceDisplayer.display(this.bus, "bus");
        jceDisplayer.display(this.path, "path");
    }

    /**
     * Every value except path is followed by a separator.
     */
    public void displaySimple(StringBuilder sb, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        jceDisplayer.displaySimple(this.code_name, true);
        jceDisplayer.displaySimple(this.ctype, true);
        jceDisplayer.displaySimple(this.level, true);
        jceDisplayer.displaySimple(this.point, true);
        jceDisplayer.displaySimple(this.bus, true);
        jceDisplayer.displaySimple(this.path, false);
    }
}
