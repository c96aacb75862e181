/*
 * Carries the roads around a route's start point as two lists, Bound entries and Road entries, and
 * moves them through the JCE tagged binary format. writeTo emits the lists under tags 0 and 1.
 * readFrom decodes the same tags, using static prototype lists to tell the stream which element
 * type to build. The tag numbers must therefore stay identical in both methods. display and
 * displaySimple render the same two fields as text.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 获得起点道路信息
 */
public final class Start_roads extends JceStruct implements Cloneable {
    /**
     * 道路划分信息
     */
    public ArrayList<Bound> vBounds = null;

    /**
     * 道路信息
     */
    public ArrayList<Road> vRoads = null;

    /**
     * Returns the short struct name under the routesearch namespace; fullClassName below gives the
     * package-qualified form of the same name.
     */
    public String className() {
        return "routesearch.Start_roads";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.routesearch.Start_roads";
    }

    public Start_roads() {
    }

    /**
     * Both lists are kept by reference, so later changes the caller makes to them show through
     * this object and through what writeTo emits.
     */
    public Start_roads(ArrayList<Bound> vBounds, ArrayList<Road> vRoads) {
        this.vBounds = vBounds;
        this.vRoads = vRoads;
    }

    /**
     * getVBounds
     * <p>
     * 道路划分信息
     *
     * @return ArrayList<Bound>
     */
    public ArrayList<Bound> getVBounds() {
        return vBounds;
    }

    /**
     * setVBounds
     * <p>
     * 道路划分信息
     *
     * @param vBounds
     */
    public void setVBounds(ArrayList<Bound> vBounds) {
        this.vBounds = vBounds;
    }

    /**
     * getVRoads
     * <p>
     * 道路信息
     *
     * @return ArrayList<Road>
     */
    public ArrayList<Road> getVRoads() {
        return vRoads;
    }

    /**
     * setVRoads
     * <p>
     * 道路信息
     *
     * @param vRoads
     */
    public void setVRoads(ArrayList<Road> vRoads) {
        this.vRoads = vRoads;
    }

    /**
     * Compares both lists through JceUtil.equals. The argument is cast directly, so callers must
     * pass a Start_roads or null.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        Start_roads t = (Start_roads) o;
        return (JceUtil.equals(this.vBounds, t.vBounds) && JceUtil.equals(this.vRoads, t.vRoads));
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
     * A null list is left out of the output entirely rather than written as empty, so a reader
     * sees that tag as absent.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.vBounds) {
            _os.write(this.vBounds, 0);
        }

        if (null != this.vRoads) {
            _os.write(this.vRoads, 1);
        }

    }

    /**
     * Holds one default Bound so readFrom can hand the stream a list whose element type it knows
     * how to decode.
     */
    static ArrayList<Bound> cache_vBounds = new ArrayList<Bound>();

    static {
        Bound var_cache_vBounds0 = new Bound();
        cache_vBounds.add(var_cache_vBounds0);
    }

    static ArrayList<Road> cache_vRoads = new ArrayList<Road>();

    static {
        Road var_cache_vRoads0 = new Road();
        cache_vRoads.add(var_cache_vRoads0);
    }

    /**
     * Both tags are read as optional (false), so a message lacking either list still decodes.
     */
    public void readFrom(JceInputStream _is) {
        this.vBounds = _is.read(cache_vBounds, 0, false);
        this.vRoads = _is.read(cache_vRoads, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.vBounds, "vBounds");
        _ds.display(this.vRoads, "vRoads");
    }

    /**
     * The trailing flag is true for every field except the last; a field added later must keep
     * that pattern.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.vBounds, true);
        _ds.displaySimple(this.vRoads, false);
    }

}
