/*
 * Carries a city code and name, a short count and a list of ResultCity entries, and encodes them
 * in the Jce tagged format under tags 0 to 3. readFrom uses the static one-element list
 * cache_cities to tell the stream the element type of the list at tag 1. The cities list starts as
 * null, so a fresh instance writes only ccode, cname and cnum.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CityInfo extends JceStruct implements Cloneable {
    static ArrayList<ResultCity> cache_cities = new ArrayList<>();
    public int ccode = 0;
    public ArrayList<ResultCity> cities = null;
    public String cname = "";
    /**
     * cnum is stored and encoded on its own. Nothing here keeps it equal to the size of cities.
     */
    public short cnum = 0;

    // Template element telling the reader what type the list holds.
    static {
        cache_cities.add(new ResultCity());
    }

    public CityInfo() {
    }

    public CityInfo(int ccode, ArrayList<ResultCity> cities, String cname, short cnum) {
        this.ccode = ccode;
        this.cities = cities;
        this.cname = cname;
        this.cnum = cnum;
    }

    public String className() {
        return "poiquery.CityInfo";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.CityInfo";
    }

    public int getCcode() {
        return this.ccode;
    }

    public void setCcode(int ccode) {
        this.ccode = ccode;
    }

    public ArrayList<ResultCity> getCities() {
        return this.cities;
    }

    public void setCities(ArrayList<ResultCity> cities) {
        this.cities = cities;
    }

    public String getCname() {
        return this.cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public short getCnum() {
        return this.cnum;
    }

    public void setCnum(short cnum) {
        this.cnum = cnum;
    }

    /**
     * Compares the list through JceUtil.equals along with the three scalar fields. A null argument
     * gives false.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        CityInfo cityInfo = (CityInfo) obj;
        if (!JceUtil.equals(this.ccode, cityInfo.ccode) || !JceUtil.equals(this.cities, cityInfo.cities) || !JceUtil.equals(this.cname, cityInfo.cname) || !JceUtil.equals(this.cnum, cityInfo.cnum)) {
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
     * Makes a shallow copy. The clone and the original share one cities list, so an element added
     * through either is seen by both.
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
     * Example: ccode 10, an empty but non-null cities list, cname null and cnum 0 write tag 0, the
     * empty list at tag 1, and tag 3. Tag 2 is skipped.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.ccode, 0);
        ArrayList<ResultCity> cities = this.cities;
        if (cities != null) {
            jceOutputStream.write(cities, 1);
        }
        String cname = this.cname;
        if (cname != null) {
            jceOutputStream.write(cname, 2);
        }
        jceOutputStream.write(this.cnum, 3);
    }

    /**
     * Every tag is optional. The list read returns Object and is cast to ArrayList. The numeric
     * reads keep the current value when their tag is missing.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.ccode = jceInputStream.read(this.ccode, 0, false);
        this.cities = (ArrayList) jceInputStream.read(cache_cities, 1, false);
        this.cname = jceInputStream.readString(2, false);
        this.cnum = jceInputStream.read(this.cnum, 3, false);
    }

    public void display(StringBuilder sb, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        jceDisplayer.display(this.ccode, "ccode");
        jceDisplayer.display(this.cities, "cities");
        jceDisplayer.display(this.cname, "cname");
        jceDisplayer.display(this.cnum, "cnum");
    }

    /**
     * The separator flag is false only for cnum, the last value.
     */
    public void displaySimple(StringBuilder sb, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        jceDisplayer.displaySimple(this.ccode, true);
        jceDisplayer.displaySimple(this.cities, true);
        jceDisplayer.displaySimple(this.cname, true);
        jceDisplayer.displaySimple(this.cnum, false);
    }
}
