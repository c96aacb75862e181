/*
 * Holds two Points, named point and adsorbPt, plus an int poitype, a name and an int coorstart,
 * serialised as a JCE struct under tags 0 to 4. Two static Points, one for each nested field, are
 * made when the class loads and are passed to the stream in readFrom. The object fields are
 * written only when non-null, the ints are always written, and readFrom reads every tag as
 * optional.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class PassPtInfo extends JceStruct implements Cloneable {
    /**
     * There is one shared instance for each nested Point field. Neither is ever assigned to an
     * object's fields here; they are only passed to read.
     */
    static Point cache_adsorbPt;
    static Point cache_point;
    public Point adsorbPt;
    public int coorstart;
    public String name;
    public Point point;
    public int poitype;

    static {
        cache_point = new Point();
        cache_adsorbPt = new Point();
    }

    public PassPtInfo() {
        this.point = null;
        this.adsorbPt = null;
        this.poitype = 0;
        this.name = "";
        this.coorstart = 0;
    }

    /**
     * Applies the defaults, then the arguments; both Point references are stored as given, without
     * copying.
     */
    public PassPtInfo(Point point, Point adsorbPt, int poitype, String name, int coorstart) {
        this.point = null;
        this.adsorbPt = null;
        this.poitype = 0;
        this.name = "";
        this.coorstart = 0;
        this.point = point;
        this.adsorbPt = adsorbPt;
        this.poitype = poitype;
        this.name = name;
        this.coorstart = coorstart;
    }

    public String className() {
        return "routesearch.PassPtInfo";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.routesearch.PassPtInfo";
    }

    public Point getPoint() {
        return this.point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public Point getAdsorbPt() {
        return this.adsorbPt;
    }

    public void setAdsorbPt(Point adsorbPt) {
        this.adsorbPt = adsorbPt;
    }

    public int getPoitype() {
        return this.poitype;
    }

    public void setPoitype(int poitype) {
        this.poitype = poitype;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCoorstart() {
        return this.coorstart;
    }

    public void setCoorstart(int coorstart) {
        this.coorstart = coorstart;
    }

    /**
     * Returns true only when all five fields, including both nested Points, match through
     * JceUtil.equals.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        PassPtInfo other = (PassPtInfo) obj;
        if (JceUtil.equals(this.point, other.point) && JceUtil.equals(this.adsorbPt, other.adsorbPt) && JceUtil.equals(this.poitype, other.poitype) && JceUtil.equals(this.name, other.name) && JceUtil.equals(this.coorstart, other.coorstart)) {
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
     * Gives a shallow copy: the copy shares both Point objects with the original.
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
     * poitype (tag 2) and coorstart (tag 4) are always written. Tags 0, 1 and 3 appear only when
     * point, adsorbPt or name is non-null.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.point != null) {
            _os.write(this.point, 0);
        }
        if (this.adsorbPt != null) {
            _os.write(this.adsorbPt, 1);
        }
        _os.write(this.poitype, 2);
        if (this.name != null) {
            _os.write(this.name, 3);
        }
        _os.write(this.coorstart, 4);
    }

    /**
     * The numeric tags pass the current value in as the fallback, so a fresh object that is
     * missing tag 4 keeps a coorstart of 0. The Point results are cast back from the shared
     * templates.
     */
    public void readFrom(JceInputStream _is) {
        this.point = (Point) _is.read(cache_point, 0, false);
        this.adsorbPt = (Point) _is.read(cache_adsorbPt, 1, false);
        this.poitype = _is.read(this.poitype, 2, false);
        this.name = _is.readString(3, false);
        this.coorstart = _is.read(this.coorstart, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.point, "point");
        _ds.display(this.adsorbPt, "adsorbPt");
        _ds.display(this.poitype, "poitype");
        _ds.display(this.name, "name");
        _ds.display(this.coorstart, "coorstart");
    }

    /**
     * The trailing flag is true after every field except coorstart, the last one.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.point, true);
        _ds.displaySimple(this.adsorbPt, true);
        _ds.displaySimple(this.poitype, true);
        _ds.displaySimple(this.name, true);
        _ds.displaySimple(this.coorstart, false);
    }
}
