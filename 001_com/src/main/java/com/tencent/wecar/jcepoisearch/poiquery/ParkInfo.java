/*
 * Holds three parking fields, one int and two strings, as a JCE struct that writes them under tags
 * 0 to 2 and reads them back from the same tags. equals, clone and both display methods go through
 * the fields in that same order.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ParkInfo extends JceStruct implements Cloneable {
    public String className() {
        return "poiquery.ParkInfo";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.ParkInfo";
    }
    /**
     * Because this field is a primitive, writeTo always emits it, even when it is 0.
     */
    public int under_ground = 0;
    public String sw_parking = "";
    public String park51_id = "";

    public ParkInfo() {
    }

    public ParkInfo(int under_ground, String sw_parking, String park51_id) {
        this.under_ground = under_ground;
        this.sw_parking = sw_parking;
        this.park51_id = park51_id;
    }

    public int getUnder_ground() {
        return under_ground;
    }

    public void setUnder_ground(int under_ground) {
        this.under_ground = under_ground;
    }

    public String getSw_parking() {
        return sw_parking;
    }

    public void setSw_parking(String sw_parking) {
        this.sw_parking = sw_parking;
    }

    public String getPark51_id() {
        return park51_id;
    }

    public void setPark51_id(String park51_id) {
        this.park51_id = park51_id;
    }

    /**
     * Compares the int and both strings with JceUtil.equals, and all three must match.
     */
    public boolean equals(Object otherObj) {
        if (otherObj == null) {
            return false;
        }
        ParkInfo t = (ParkInfo) otherObj;
        return JceUtil.equals(this.under_ground, t.under_ground) && JceUtil.equals(this.sw_parking, t.sw_parking) && JceUtil.equals(this.park51_id, t.park51_id);
    }

    /**
     * Prints a stack trace and returns 0, so every instance hashes to the same value.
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
     * Makes a shallow copy. The fields are an int and two immutable strings, so the clone behaves
     * as an independent copy.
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
     * under_ground has no null check and is always written. The strings are skipped only when
     * null, so an empty string still goes out under its tag.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.under_ground, 0);
        if (this.sw_parking != null) {
            _os.write(this.sw_parking, 1);
        }
        if (this.park51_id != null) {
            _os.write(this.park51_id, 2);
        }
    }

    public void readFrom(JceInputStream _is) {
        // The current value is passed as the default, which the stream returns when tag 0 is
        // absent.
        this.under_ground = _is.read(this.under_ground, 0, false);
        this.sw_parking = _is.readString(1, false);
        this.park51_id = _is.readString(2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.under_ground, "under_ground");
        _ds.display(this.sw_parking, "sw_parking");
        _ds.display(this.park51_id, "park51_id");
    }

    /**
     * Passing false on the last field leaves no trailing separator.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.under_ground, true);
        _ds.displaySimple(this.sw_parking, true);
        _ds.displaySimple(this.park51_id, false);
    }
}
