/*
 * Bundles an int coor_index, a last_pos Point and a list of Float values named phone_dirs into a
 * JCE struct under tags 0 to 2. coor_index defaults to -1 rather than 0, and the two object fields
 * default to null. writeTo always writes the index but writes the objects only when they are
 * non-null. readFrom decodes the list using a static one-element list as its sample.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

import java.util.ArrayList;

public final class PhExtraInfo extends JceStruct implements Cloneable {
    static Point cache_last_pos;
    /**
     * This list holds a single 0.0f. Because generics are erased at run time, that element is the
     * only run-time sign that the list holds Float values.
     */
    static ArrayList<Float> cache_phone_dirs;
    public int coor_index;
    public Point last_pos;
    public ArrayList<Float> phone_dirs;

    static {
        cache_last_pos = new Point();
        cache_phone_dirs = new ArrayList<>();
        cache_phone_dirs.add(Float.valueOf(0.0f));
    }

    /**
     * Because the default is -1, a freshly built object that is written out sends -1 under tag 0,
     * not 0.
     */
    public PhExtraInfo() {
        this.coor_index = -1;
        this.last_pos = null;
        this.phone_dirs = null;
    }

    /**
     * Applies the defaults, then the arguments; the given list is stored as the same object, not
     * copied.
     */
    public PhExtraInfo(int coor_index, Point last_pos, ArrayList<Float> phone_dirs) {
        this.coor_index = -1;
        this.last_pos = null;
        this.phone_dirs = null;
        this.coor_index = coor_index;
        this.last_pos = last_pos;
        this.phone_dirs = phone_dirs;
    }

    public String className() {
        return "routesearch.PhExtraInfo";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.routesearch.PhExtraInfo";
    }

    public int getCoor_index() {
        return this.coor_index;
    }

    public void setCoor_index(int coor_index) {
        this.coor_index = coor_index;
    }

    public Point getLast_pos() {
        return this.last_pos;
    }

    public void setLast_pos(Point last_pos) {
        this.last_pos = last_pos;
    }

    public ArrayList<Float> getPhone_dirs() {
        return this.phone_dirs;
    }

    public void setPhone_dirs(ArrayList<Float> phone_dirs) {
        this.phone_dirs = phone_dirs;
    }

    /**
     * Returns true only when coor_index, last_pos and phone_dirs all match through JceUtil.equals.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        PhExtraInfo other = (PhExtraInfo) obj;
        if (JceUtil.equals(this.coor_index, other.coor_index) && JceUtil.equals(this.last_pos, other.last_pos) && JceUtil.equals(this.phone_dirs, other.phone_dirs)) {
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
     * Gives a shallow copy: the copy shares the same Point and the same ArrayList, so adding to
     * one object's phone_dirs shows up in the other.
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
     * coor_index is always written, even when it is -1; last_pos and phone_dirs are written only
     * when they are non-null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.coor_index, 0);
        if (this.last_pos != null) {
            _os.write(this.last_pos, 1);
        }
        if (this.phone_dirs != null) {
            _os.write(this.phone_dirs, 2);
        }
    }

    /**
     * Tag 0 falls back to the current coor_index, so a fresh object that is missing the tag keeps
     * -1. The list result is cast to a raw ArrayList and assigned without a compile-time element
     * check.
     */
    public void readFrom(JceInputStream _is) {
        this.coor_index = _is.read(this.coor_index, 0, false);
        this.last_pos = (Point) _is.read(cache_last_pos, 1, false);
        this.phone_dirs = (ArrayList) _is.read(cache_phone_dirs, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.coor_index, "coor_index");
        _ds.display(this.last_pos, "last_pos");
        _ds.display(this.phone_dirs, "phone_dirs");
    }

    /**
     * The trailing flag is true after the first two fields and false after phone_dirs.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.coor_index, true);
        _ds.displaySimple(this.last_pos, true);
        _ds.displaySimple(this.phone_dirs, false);
    }
}
