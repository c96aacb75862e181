/*
 * Sends a single Point under JCE tag 0, carrying the same city point as CSQuerySwitchStatusReq but
 * without the Head. Both directions treat the point as optional: writeTo omits it when null and
 * readFrom yields null when tag 0 is missing. Because the point sits at tag 0 here and at tag 1 in
 * CSQuerySwitchStatusReq, the two encodings are not interchangeable.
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
public final class CSQuerySwitchStatusV02Req extends JceStruct implements Cloneable {

    /**
     * ptCity starts null, so a default instance encodes with no fields.
     */
    public CSQuerySwitchStatusV02Req() {
        ptCity = null;

    }

    public CSQuerySwitchStatusV02Req(Point ptCity) {
        this.ptCity = ptCity;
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
        CSQuerySwitchStatusV02Req t = (CSQuerySwitchStatusV02Req) o;
        // Equality rests only on ptCity, compared through JceUtil.equals.
        return (JceUtil.equals(this.ptCity, t.ptCity));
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
        return "common.CSQuerySwitchStatusV02Req";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.common.CSQuerySwitchStatusV02Req";
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (this.ptCity != null) {
            os.write(this.ptCity, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        // cache_ptCity only tells the decoder to build a Point; the result is cast from the
        // general struct type.
        this.ptCity = (Point) is.read(cache_ptCity, 0, false);
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer display = new JceDisplayer(sb, level);
        display.display(this.ptCity, "ptCity");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer display = new JceDisplayer(sb, level);
        // Single field, so it passes false and no separator follows.
        display.displaySimple(this.ptCity, false);
    }

    static {
        // Built once at class load and shared by every decode.
        cache_ptCity = new Point();
    }

    static Point cache_ptCity;
}
