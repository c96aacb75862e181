/*
 * Holds three string fields of a parking charge entry and converts them to and from the JCE tagged
 * binary format. writeTo emits each non-null field under a fixed tag (fee 0, type 1, time 2), and
 * readFrom reads the same tags back, so the two methods must keep the same numbering. display and
 * displaySimple render the same three fields as text, in tag order.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RichParkCharge extends JceStruct implements Cloneable {
    public String fee;
    public String type;
    public String time;

    public RichParkCharge() {
        this.fee = "";
        this.type = "";
        this.time = "";
    }

    /**
     * The defaults are overwritten at once, so a null argument is stored as null. For example, new
     * RichParkCharge("5", null, "x") later writes only tags 0 and 2.
     */
    public RichParkCharge(String fee, String type, String time) {
        this.fee = "";
        this.type = "";
        this.time = "";
        this.fee = fee;
        this.type = type;
        this.time = time;
    }

    public String className() {
        return "poiquery.RichParkCharge";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.RichParkCharge";
    }

    public String getFee() {
        return this.fee;
    }

    public String getTime() {
        return this.time;
    }

    public String getType() {
        return this.type;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Two instances are equal only when fee, type and time all compare equal through
        // JceUtil.equals.
        RichParkCharge richParkCharge = (RichParkCharge) obj;
        return JceUtil.equals(this.fee, richParkCharge.fee) && JceUtil.equals(this.type, richParkCharge.type) && JceUtil.equals(this.time, richParkCharge.time);
    }

    /**
     * Prints a stack trace on every call and returns 0 for every instance, so all instances share
     * one hash value.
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
     * Object.clone makes a shallow copy, and the three fields are immutable strings, so the copy
     * does not share mutable state. The catch branch is not reached because this class implements
     * Cloneable.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        String fee = this.fee;
        if (fee != null) {
            jceOutputStream.write(fee, 0);
        }
        String type = this.type;
        if (type != null) {
            jceOutputStream.write(type, 1);
        }
        String time = this.time;
        if (time != null) {
            jceOutputStream.write(time, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Every tag is read as optional, which matches writeTo leaving out any field that is null.
        this.fee = jceInputStream.readString(0, false);
        this.type = jceInputStream.readString(1, false);
        this.time = jceInputStream.readString(2, false);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.fee, "fee");
        jceDisplayer.display(this.type, "type");
        jceDisplayer.display(this.time, "time");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // The flag is true for each field except the last, so a separator follows every value but
        // time.
        jceDisplayer.displaySimple(this.fee, true);
        jceDisplayer.displaySimple(this.type, true);
        jceDisplayer.displaySimple(this.time, false);
    }
}
