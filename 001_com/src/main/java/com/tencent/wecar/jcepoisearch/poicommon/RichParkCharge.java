/*
 * Holds three strings, fee, type and time, serialised under JCE tags 0, 1 and 2 by writeTo and
 * read back in that order by readFrom, with display helpers for text output. RichParkInfo uses
 * this struct both for the elements of its charges list and for its single nowCharge field.
 */
package com.tencent.wecar.jcepoisearch.poicommon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RichParkCharge extends JceStruct implements Cloneable {

    public String fee = "";
    public String type = "";
    public String time = "";

    public String className() {
        return "poicommon.RichParkCharge";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poicommon.RichParkCharge";
    }

    public RichParkCharge() {

    }

    /**
     * Keeps the given strings as they are. Any null argument makes writeTo skip that tag.
     */
    public RichParkCharge(String fee, String type, String time) {
        this.fee = fee;
        this.type = type;
        this.time = time;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Compares the three strings field by field through JceUtil.equals. A null argument gives
     * false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        RichParkCharge richParkCharge = (RichParkCharge) o;
        return JceUtil.equals(this.fee, richParkCharge.fee) && JceUtil.equals(this.type, richParkCharge.type) && JceUtil.equals(this.time, richParkCharge.time);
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
     * Relies on Cloneable for super.clone. If the catch is reached with assertions disabled, the
     * method returns null.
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
     * Each field is optional on the wire. With fee set and both type and time null, only tag 0 is
     * written.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.fee != null) {
            _os.write(this.fee, 0);
        }
        if (this.type != null) {
            _os.write(this.type, 1);
        }
        if (this.time != null) {
            _os.write(this.time, 2);
        }
    }

    /**
     * Reads all three tags as optional to match writeTo, which may leave any of them out.
     */
    public void readFrom(JceInputStream _is) {
        this.fee = _is.readString(0, false);
        this.type = _is.readString(1, false);
        this.time = _is.readString(2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.fee, "fee");
        _ds.display(this.type, "type");
        _ds.display(this.time, "time");
    }

    /**
     * The final value passes false, so no separator trails the output.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.fee, true);
        _ds.displaySimple(this.type, true);
        _ds.displaySimple(this.time, false);
    }
}
