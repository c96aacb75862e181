/*
 * Describes one transit line as a JCE struct under tags 0 to 5: two strings, three int fields and
 * a list of RealtimeBus entries. readFrom needs the static one-element bus list as a prototype to
 * decode tag 5, and each element comes back as a RealtimeBus. equals, clone and both display
 * methods go through the same six fields in tag order.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RealtimeLine extends JceStruct implements Cloneable {
    /**
     * One placeholder RealtimeBus gives the stream its element type. The list is static and shared
     * by all instances.
     */
    static ArrayList<RealtimeBus> cache_buses = new ArrayList<>();

    static {
        cache_buses.add(new RealtimeBus());
    }

    public String className() {
        return "poiquery.RealtimeLine";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.RealtimeLine";
    }
    public String lineUid = "";
    public String lineName = "";
    /**
     * This is stored as an int, not a boolean, and writeTo always writes it.
     */
    public int hasRealtimeBus = 0;
    public int eat = 0;
    public int stopNum = 0;
    /**
     * This starts null, so a default instance leaves tag 5 out entirely.
     */
    public ArrayList<RealtimeBus> buses = null;

    public RealtimeLine() {
    }

    /**
     * Keeps the caller's bus list itself, so later changes to that list show up here.
     */
    public RealtimeLine(String lineUid, String lineName, int hasRealtimeBus, int eat, int stopNum, ArrayList<RealtimeBus> buses) {
        this.lineUid = lineUid;
        this.lineName = lineName;
        this.hasRealtimeBus = hasRealtimeBus;
        this.eat = eat;
        this.stopNum = stopNum;
        this.buses = buses;
    }

    public String getLineUid() {
        return lineUid;
    }

    public void setLineUid(String lineUid) {
        this.lineUid = lineUid;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public int getHasRealtimeBus() {
        return hasRealtimeBus;
    }

    public void setHasRealtimeBus(int hasRealtimeBus) {
        this.hasRealtimeBus = hasRealtimeBus;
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

    public ArrayList<RealtimeBus> getBuses() {
        return buses;
    }

    public void setBuses(ArrayList<RealtimeBus> buses) {
        this.buses = buses;
    }

    /**
     * Compares all six fields in order; buses is compared as a whole list through JceUtil.equals.
     */
    public boolean equals(Object otherObj) {
        if (otherObj == null) {
            return false;
        }
        RealtimeLine t = (RealtimeLine) otherObj;
        return JceUtil.equals(this.lineUid, t.lineUid) && JceUtil.equals(this.lineName, t.lineName) && JceUtil.equals(this.hasRealtimeBus, t.hasRealtimeBus) && JceUtil.equals(this.eat, t.eat) && JceUtil.equals(this.stopNum, t.stopNum) && JceUtil.equals(this.buses, t.buses);
    }

    /**
     * Returns 0 for every instance after printing a stack trace.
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
     * Makes a shallow copy, so the clone shares the buses list and its RealtimeBus objects with
     * the original.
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
     * The three ints at tags 2 to 4 are always written; the strings and the list are written only
     * when not null.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.lineUid != null) {
            _os.write(this.lineUid, 0);
        }
        if (this.lineName != null) {
            _os.write(this.lineName, 1);
        }
        _os.write(this.hasRealtimeBus, 2);
        _os.write(this.eat, 3);
        _os.write(this.stopNum, 4);
        if (this.buses != null) {
            _os.write(this.buses, 5);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.lineUid = _is.readString(0, false);
        this.lineName = _is.readString(1, false);
        this.hasRealtimeBus = _is.read(this.hasRealtimeBus, 2, false);
        this.eat = _is.read(this.eat, 3, false);
        this.stopNum = _is.read(this.stopNum, 4, false);
        // The raw cast is unchecked; the elements come back as RealtimeBus because of the
        // prototype in cache_buses.
        this.buses = (ArrayList) _is.read(cache_buses, 5, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lineUid, "lineUid");
        _ds.display(this.lineName, "lineName");
        _ds.display(this.hasRealtimeBus, "hasRealtimeBus");
        _ds.display(this.eat, "eat");
        _ds.display(this.stopNum, "stopNum");
        _ds.display(this.buses, "buses");
    }

    /**
     * Only the last field passes false, so no separator follows the bus list.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.lineUid, true);
        _ds.displaySimple(this.lineName, true);
        _ds.displaySimple(this.hasRealtimeBus, true);
        _ds.displaySimple(this.eat, true);
        _ds.displaySimple(this.stopNum, true);
        _ds.displaySimple(this.buses, false);
    }
}
