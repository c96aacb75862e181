/*
 * Holds a realtime bus-line query request, a line id string and a flag for returning URLs, and
 * encodes it as a JCE struct. writeTo puts lineUid under tag 0 and bNeedUrl under tag 1, and
 * readFrom reads those same tags, so both must change together.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 实时线路查询请求
 */

public final class CSRealtimeLineSearchReq extends JceStruct implements Cloneable {

    //     线路id
    public String lineUid = "";

    //     true表示返回url
    public boolean bNeedUrl = false;

    public CSRealtimeLineSearchReq() {
    }

    public CSRealtimeLineSearchReq(String lineUid, boolean bNeedUrl) {
        this.lineUid = lineUid;
        this.bNeedUrl = bNeedUrl;
    }

    public String getLineUid() {
        return lineUid;
    }

    public void setLineUid(String lineUid) {
        this.lineUid = lineUid;
    }

    public boolean getBNeedUrl() {
        return bNeedUrl;
    }

    public void setBNeedUrl(boolean bNeedUrl) {
        this.bNeedUrl = bNeedUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        CSRealtimeLineSearchReq t = (CSRealtimeLineSearchReq) o;
        return (JceUtil.equals(this.lineUid, t.lineUid)) &&
                (JceUtil.equals(this.bNeedUrl, t.bNeedUrl));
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
            // A shallow copy, so the clone refers to the same lineUid string as the original.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null lineUid is skipped rather than written, so a reader sees tag 0 as absent; the
        // boolean at tag 1 is written every time.
        if (null != this.lineUid) {
            _os.write(this.lineUid, 0);
        }
        _os.write(this.bNeedUrl, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Both tags are read as optional; bNeedUrl passes its current value as the default, so if
        // tag 1 is missing it stays false from the field initializer, or keeps whatever was set
        // before.
        this.lineUid = _is.readString(0, false);
        this.bNeedUrl = _is.read(this.bNeedUrl, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lineUid, "lineUid");
        _ds.display(this.bNeedUrl, "bNeedUrl");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.lineUid, true);
        // Every field but the last passes true, so a separator follows each value except the final
        // one.
        _ds.displaySimple(this.bNeedUrl, false);
    }

    public String className() {
        return "poiquery.CSRealtimeLineSearchReq";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.CSRealtimeLineSearchReq";
    }
}
