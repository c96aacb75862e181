/*
 * Carries one bus line in full (its BriefLine summary, distance, price and direction strings, a
 * list of stops, a list of shape points, price text, a GongGao and a color) for JCE tagged
 * serialization. writeTo and readFrom agree on tags 0 to 8 in ascending order. The static
 * templates, including the two one-element lists, exist only so that readFrom knows which struct
 * and element types to decode. The nested BriefLine is written whole under tag 0, using its own
 * tags 0 to 13 inside.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

import java.util.ArrayList;

public final class BusLine extends JceStruct implements Cloneable {

    /**
     * Template that makes readFrom decode tag 0 as a BriefLine.
     */
    static BriefLine cache_tBriefLine = new BriefLine();
    /**
     * List template for tag 4: its single element tells the reader that the list holds
     * BriefBusStop structs.
     */
    static ArrayList<BriefBusStop> cache_vStops = new ArrayList<BriefBusStop>();

    static {
        // Without this placeholder the template list would be empty and would give the reader no
        // element type to decode with.
        BriefBusStop tmp = new BriefBusStop();
        cache_vStops.add(tmp);
    }

    static ArrayList<Point> cache_points;

    static {
        // Same pattern as cache_vStops: one Point placeholder marks tag 5 as a list of Point
        // structs.
        cache_points = new ArrayList<Point>();
        Point tmp = new Point();
        cache_points.add(tmp);
    }

    static GongGao cache_gonggao = new GongGao();

    public BriefLine tBriefLine = null;
    public String dist = "";
    public String price = "";
    public String reverse = "";
    /**
     * Starts null, so tag 4 is omitted until a list is set; an empty but non-null list is still
     * written.
     */
    public ArrayList<BriefBusStop> vStops = null;
    public ArrayList<Point> points = null;
    public String price_info = "";
    public GongGao gonggao = null;
    public String color = "";

    public String className() {
        return "poiquery.BusLine";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.BusLine";
    }


    public BusLine() {
    }

    /**
     * Stores the references as given without copying the lists, so later changes to a caller's
     * list appear in what writeTo sends.
     */
    public BusLine(BriefLine tBriefLine, String dist, String price, String reverse, ArrayList<BriefBusStop> vStops, ArrayList<Point> points, String price_info, GongGao gonggao, String color) {
        this.tBriefLine = tBriefLine;
        this.dist = dist;
        this.price = price;
        this.reverse = reverse;
        this.vStops = vStops;
        this.points = points;
        this.price_info = price_info;
        this.gonggao = gonggao;
        this.color = color;
    }

    public BriefLine getTBriefLine() {
        return tBriefLine;
    }

    public void setTBriefLine(BriefLine tBriefLine) {
        this.tBriefLine = tBriefLine;
    }

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getReverse() {
        return reverse;
    }

    public void setReverse(String reverse) {
        this.reverse = reverse;
    }

    public ArrayList<BriefBusStop> getVStops() {
        return vStops;
    }

    public void setVStops(ArrayList<BriefBusStop> vStops) {
        this.vStops = vStops;
    }

    public ArrayList<Point> getPoints() {
        return points;
    }

    public void setPoints(ArrayList<Point> points) {
        this.points = points;
    }

    public String getPrice_info() {
        return price_info;
    }

    public void setPrice_info(String price_info) {
        this.price_info = price_info;
    }

    public GongGao getGonggao() {
        return gonggao;
    }

    public void setGonggao(GongGao gonggao) {
        this.gonggao = gonggao;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public boolean equals(Object o) {
        // A null argument gives false before the cast; after that, the nine fields are compared in
        // order, and the comparison stops at the first one that differs.
        if (o == null) return false;
        BusLine e = (BusLine) o;
        return (JceUtil.equals(this.tBriefLine, e.tBriefLine)
                && JceUtil.equals(this.dist, e.dist)
                && JceUtil.equals(this.price, e.price)
                && JceUtil.equals(this.reverse, e.reverse)
                && JceUtil.equals(this.vStops, e.vStops)
                && JceUtil.equals(this.points, e.points)
                && JceUtil.equals(this.price_info, e.price_info)
                && JceUtil.equals(this.gonggao, e.gonggao)
                && JceUtil.equals(this.color, e.color)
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
     * Object.clone copies fields one by one, so the copy and the original share the same
     * BriefLine, GongGao and both ArrayList objects.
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
     * Writes tags 0 to 8 in ascending order and skips each null field. Example: a fresh new
     * BusLine() writes tags 1, 2, 3, 6 and 8 (dist, price, reverse, price_info and color as empty
     * strings) and skips 0, 4, 5 and 7, because tBriefLine, vStops, points and gonggao start null.
     */
    @Override
    public void writeTo(JceOutputStream os) {
        if (null != this.tBriefLine) {
            os.write(this.tBriefLine, 0);
        }
        if (null != this.dist) {
            os.write(this.dist, 1);
        }
        if (null != this.price) {
            os.write(this.price, 2);
        }
        if (null != this.reverse) {
            os.write(this.reverse, 3);
        }
        if (null != this.vStops) {
            os.write(this.vStops, 4);
        }
        if (null != this.points) {
            os.write(this.points, 5);
        }
        if (null != this.price_info) {
            os.write(this.price_info, 6);
        }
        if (null != this.gonggao) {
            os.write(this.gonggao, 7);
        }
        if (null != this.color) {
            os.write(this.color, 8);
        }
    }

    /**
     * Every tag is optional (false), and the tags are read in the same ascending order as writeTo,
     * so the reader never has to step back.
     */
    @Override
    public void readFrom(JceInputStream is) {
        this.tBriefLine = (BriefLine) is.read(cache_tBriefLine, 0, false);
        this.dist = is.readString(1, false);
        this.price = is.readString(2, false);
        this.reverse = is.readString(3, false);
        // The field receives the list that the reader builds from the stream; cache_vStops only
        // supplies its element type and is never assigned here.
        this.vStops = is.read(cache_vStops, 4, false);
        this.points = is.read(cache_points, 5, false);
        this.price_info = is.readString(6, false);
        this.gonggao = (GongGao) is.read(cache_gonggao, 7, false);
        this.color = is.readString(8, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tBriefLine, "tBriefLine");
        _ds.display(this.dist, "dist");
        _ds.display(this.price, "price");
        _ds.display(this.reverse, "reverse");
        _ds.display(this.vStops, "vStops");
        _ds.display(this.points, "points");
        _ds.display(this.price_info, "price_info");
        _ds.display(this.gonggao, "gonggao");
        _ds.display(this.color, "color");
    }

    /**
     * Unlabelled form of display; each field passes true to request a separator, except color, the
     * last one, which passes false.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.tBriefLine, true);
        _ds.displaySimple(this.dist, true);
        _ds.displaySimple(this.price, true);
        _ds.displaySimple(this.reverse, true);
        _ds.displaySimple(this.vStops, true);
        _ds.displaySimple(this.points, true);
        _ds.displaySimple(this.price_info, true);
        _ds.displaySimple(this.gonggao, true);
        _ds.displaySimple(this.color, false);
    }
}
