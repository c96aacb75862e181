/*
 * Pairs a Head and a Point in one JCE message, Head under tag 0 and Point under tag 1, both
 * optional in each direction. writeTo leaves out a null member and readFrom leaves the matching
 * field null when its tag is absent. The static cache instances serve as templates that tell the
 * decoder which struct type to build for each tag.
 */
package com.tencent.wecar.jcepoisearch.common;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 查询各类功能开关
 */
public final class CSQuerySwitchStatusReq extends JceStruct implements Cloneable {

    /**
     * Both members start null, so a default instance encodes no fields at all.
     */
    public CSQuerySwitchStatusReq() {
        head = null;

        ptCity = null;

    }

    public CSQuerySwitchStatusReq(Head head, Point ptCity) {
        this.head = head;
        this.ptCity = ptCity;
    }

    public Head head;

    public Head getHead() {
        return head;
    }

    public void setHead(Head head) {
        this.head = head;
    }

    public Point ptCity;

    public Point getPtCity() {
        return ptCity;
    }

    public void setPtCity(Point ptCity) {
        this.ptCity = ptCity;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        CSQuerySwitchStatusReq t = (CSQuerySwitchStatusReq) o;
        // Delegates to the nested structs' own equality through JceUtil.equals.
        return (JceUtil.equals(this.head, t.head))
                && (JceUtil.equals(this.ptCity, t.ptCity));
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
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public String className() {
        return "common.CSQuerySwitchStatusReq";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.common.CSQuerySwitchStatusReq";
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (this.head != null) {
            os.write(this.head, 0);
        }
        if (this.ptCity != null) {
            os.write(this.ptCity, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The cast is needed because read returns the general struct type; the cached instance
        // only tells the decoder which concrete type to produce.
        this.head = (Head) is.read(cache_head, 0, false);
        this.ptCity = (Point) is.read(cache_ptCity, 1, false);
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer display = new JceDisplayer(sb, level);
        display.display(this.head, "head");
        display.display(this.ptCity, "ptCity");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer display = new JceDisplayer(sb, level);
        display.displaySimple(this.head, true);
        // The last field passes false, so no separator follows it.
        display.displaySimple(this.ptCity, false);
    }

    static {
        // Created once when the class loads and shared by every readFrom call on any instance.
        cache_head = new Head();
        cache_ptCity = new Point();
    }

    static Head cache_head;
    static Point cache_ptCity;
}
