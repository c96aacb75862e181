/*
 * Represents one candidate route as an ordered list of RTSegInfo segments plus a total length
 * routeLen, and serializes it with JCE. writeTo puts route under tag 0 and routeLen under tag 1.
 * readFrom reads both back as required, so each stream must carry both tags to decode. RTResponse
 * holds a list of these under its tag 2.
 */
package com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RTRoute extends JceStruct implements Cloneable {

    public String className() {
        return "jce.RTRoute";
    }

    public String fullClassName() {
        return "com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.jce.RTRoute";
    }

    public RTRoute() {
    }

    /**
     * Keeps the segment list by reference rather than copying it.
     */
    public RTRoute(ArrayList<RTSegInfo> route, int routeLen) {
        this.route = route;
        this.routeLen = routeLen;
    }

    public ArrayList<RTSegInfo> getRoute() {
        return this.route;
    }

    public void setRoute(ArrayList<RTSegInfo> route) {
        this.route = route;
    }

    public int getRouteLen() {
        return this.routeLen;
    }

    public void setRouteLen(int routeLen) {
        this.routeLen = routeLen;
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        RTRoute other = (RTRoute) obj;
        // The segment lists must be equal element by element and in order, and then the lengths
        // must match.
        return JceUtil.equals(this.route, other.route)
                && JceUtil.equals(this.routeLen, other.routeLen);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.route, 0);
        _os.write(this.routeLen, 1);
    }

    static ArrayList<RTSegInfo> cache_route;

    static {
        // Seeded with one RTSegInfo so readFrom can tell the element type of the list under tag 0.
        // It is built once and shared by every RTRoute.
        cache_route = new ArrayList<RTSegInfo>();
        RTSegInfo tmp = new RTSegInfo();
        cache_route.add(tmp);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The decoded list replaces whatever route held before. The template list is passed only
        // to name the element type.
        this.route = _is.read(cache_route, 0, true);
        this.routeLen = _is.read(this.routeLen, 1, true);
    }

    /**
     * 所有有效路段
     */
    public ArrayList<RTSegInfo> route = null;
    /**
     * 总路径长度
     */
    public int routeLen = 0;

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.route, "route");
        _ds.display(this.routeLen, "routeLen");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.route, true);
        _ds.displaySimple(this.routeLen, false);
    }
}
