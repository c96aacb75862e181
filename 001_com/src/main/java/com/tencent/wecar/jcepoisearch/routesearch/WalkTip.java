/*
 * Holds one tip record, made of two ints and a type string, which serves as the element type of
 * the list under tag 7 of WalkRouteSegment. It converts to and from Jce tags 0 to 2 and can print
 * itself with or without labels.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class WalkTip extends JceStruct implements Cloneable {
    public int coor_start = 0;
    public int coor_num = 0;
    public String type = "";

    public WalkTip() {
    }

    /**
     * Stores the three values as given. A null type is kept as null, and writeTo then omits it.
     */
    public WalkTip(int coor_start, int coor_num, String type) {
        this.coor_start = coor_start;
        this.coor_num = coor_num;
        this.type = type;
    }

    public String className() {
        return "routesearch.WalkTip";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.routesearch.WalkTip";
    }

    public int getCoor_start() {
        return this.coor_start;
    }

    public void setCoor_start(int coor_start) {
        this.coor_start = coor_start;
    }

    public int getCoor_num() {
        return this.coor_num;
    }

    public void setCoor_num(int coor_num) {
        this.coor_num = coor_num;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        WalkTip walkTip = (WalkTip) obj;
        // Compares coor_start, coor_num and type through JceUtil.equals, in that order.
        return JceUtil.equals(this.coor_start, walkTip.coor_start) && JceUtil.equals(this.coor_num, walkTip.coor_num) && JceUtil.equals(this.type, walkTip.type);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * Both ints are always written. For example, new WalkTip(3, 2, null) produces tags 0 and 1
     * only, and a reader of that output keeps its own type value.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.coor_start, 0);
        jceOutputStream.write(this.coor_num, 1);
        if (this.type != null) {
            jceOutputStream.write(this.type, 2);
        }
    }

    /**
     * Every tag is optional. The ints fall back to their current values when their tags are
     * absent, so a default object reading empty input keeps 0 and 0.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.coor_start = jceInputStream.read(this.coor_start, 0, false);
        this.coor_num = jceInputStream.read(this.coor_num, 1, false);
        this.type = jceInputStream.readString(2, false);
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.coor_start, "coor_start");
        jceDisplayer.display(this.coor_num, "coor_num");
        jceDisplayer.display(this.type, "type");
    }

    /**
     * Unlabelled output in tag order. type, the last field, passes false so no separator follows
     * it.
     */
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.coor_start, true);
        jceDisplayer.displaySimple(this.coor_num, true);
        jceDisplayer.displaySimple(this.type, false);
    }
}
