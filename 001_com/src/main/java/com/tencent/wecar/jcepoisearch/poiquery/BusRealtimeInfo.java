/*
 * Pairs two ints, status and num, and encodes them as JCE tags 0 and 1; BriefLine carries it under
 * its tag 13. Both fields are primitives, so writeTo always emits both tags, and readFrom keeps a
 * field's current value when its tag is missing.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BusRealtimeInfo extends JceStruct implements Cloneable {

    public int status = 0;
    public int num = 0;

    public String className() {
        return "poiquery.BusRealtimeInfo";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.BusRealtimeInfo";
    }


    public BusRealtimeInfo() {
    }

    public BusRealtimeInfo(int status, int num) {
        this.status = status;
        this.num = num;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public boolean equals(Object o) {
        // A null argument gives false; otherwise status is compared first, and num only if status
        // matches.
        if (o == null) return false;
        BusRealtimeInfo e = (BusRealtimeInfo) o;
        return (JceUtil.equals(this.status, e.status)
                && JceUtil.equals(this.num, e.num)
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
     * Even a fresh instance writes two tags, both holding 0.
     */
    @Override
    public void writeTo(JceOutputStream os) {
        os.write(this.status, 0);
        os.write(this.num, 1);
    }

    /**
     * The false flag makes both tags optional, and passing the current value means a missing tag
     * leaves that field unchanged.
     */
    @Override
    public void readFrom(JceInputStream is) {
        this.status = is.read(status, 0, false);
        this.num = is.read(num, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.status, "status");
        _ds.display(this.num, "num");
    }

    /**
     * status passes true to request a separator, and num, the last field, passes false.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.status, true);
        _ds.displaySimple(this.num, false);
    }
}
