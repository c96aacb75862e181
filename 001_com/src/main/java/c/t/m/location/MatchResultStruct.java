/*
 * Holds a JCE-serializable result with three optional lists: raw GPS points at tag 0, matched
 * locations at tag 1 and route-matched locations at tag 2. readFrom and writeTo use the same tag
 * numbers. The static one-element default lists give the reader a sample element to decode each
 * list into.
 */
package c.t.m.location;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

public final class MatchResultStruct extends JceStruct implements Cloneable {

    /**
     * Shared template lists, each filled with one empty element by the static blocks; readFrom
     * passes them in as the expected list shape.
     */
    public static ArrayList<GpsPoint> defaultGps;

    public static ArrayList<LocationPoint> defaultMatchLocation;

    public static ArrayList<LocationPoint> defaultRouteMatchLocation;

    public ArrayList<GpsPoint> gps = null;

    public ArrayList<LocationPoint> matchLocation = null;

    public ArrayList<LocationPoint> routeMatchLocation = null;

    public MatchResultStruct() {
    }

    /**
     * Returns super.clone(). Because the class implements Cloneable the catch branch is not
     * expected to run, but if it did the result would be null.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer ds = new JceDisplayer(sb, level);
        ds.display(this.gps, "gps");
        ds.display(this.matchLocation, "matchLocation");
        ds.display(this.routeMatchLocation, "routeMatchLocation");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer ds = new JceDisplayer(sb, level);
        ds.displaySimple(this.gps, true);
        ds.displaySimple(this.matchLocation, true);
        ds.displaySimple(this.routeMatchLocation, false);
    }

    /**
     * Compares all three lists one by one through JceUtil.equals; null input gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        MatchResultStruct t = (MatchResultStruct) o;
        return (JceUtil.equals(this.gps, t.gps)) && (JceUtil.equals(this.matchLocation, t.matchLocation)) && (JceUtil.equals(this.routeMatchLocation, t.routeMatchLocation));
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

    /**
     * The false flag marks each tag optional, so a stream lacking a tag does not fail the read.
     */
    public void readFrom(JceInputStream _is) {
        this.gps = _is.read(defaultGps, 0, false);

        this.matchLocation = _is.read(defaultMatchLocation, 1, false);

        this.routeMatchLocation = _is.read(defaultRouteMatchLocation, 2, false);
    }

    public void writeTo(JceOutputStream _os) {
        // Null lists are skipped rather than written, which is why readFrom treats every tag as
        // optional.
        if (null != this.gps) {
            _os.write(this.gps, 0);
        }
        if (null != this.matchLocation) {
            _os.write(this.matchLocation, 1);
        }
        if (null != this.routeMatchLocation) {
            _os.write(this.routeMatchLocation, 2);
        }
    }

    static {
        // 初始化defaultGps
        defaultGps = new ArrayList<>();
        {
            GpsPoint InnerGpsPoint = new GpsPoint();
            defaultGps.add(InnerGpsPoint);
        }
    }

    static {
        // 初始化defaultMatchLocation
        defaultMatchLocation = new ArrayList<>();
        {
            LocationPoint InnerLocationPoint = new LocationPoint();
            defaultMatchLocation.add(InnerLocationPoint);
        }
    }

    static {
        // 初始化defaultRouteMatchLocation
        defaultRouteMatchLocation = new ArrayList<>();
        {
            LocationPoint InnerLocationPoint = new LocationPoint();
            defaultRouteMatchLocation.add(InnerLocationPoint);
        }
    }
}
