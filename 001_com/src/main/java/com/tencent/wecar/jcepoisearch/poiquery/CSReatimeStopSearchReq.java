/*
 * Holds a realtime stop query, made of a stop id, an optional list of line ids heading to that
 * stop and a URL flag, and encodes it as a JCE struct. writeTo emits tags 0 to 2 and readFrom
 * decodes the same tags in the same order. The static cache_lineUids list is shared by all
 * instances and only tells the stream what the element type is when decoding lineUids.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 实时站点公交查询请求
 */

public final class CSReatimeStopSearchReq extends JceStruct implements Cloneable {

    //     站点id
    public String stopUid = "";

    //     近期开往该站的线路(可选参数)
    static ArrayList<String> cache_lineUids;
    static {
        // The single empty string gives the reader a sample element, so it can tell that tag 1
        // holds a list of strings; writeTo sends this.lineUids, never this list.
        cache_lineUids = new ArrayList<String>();
        cache_lineUids.add("");
    }
    /**
     * Null by default, meaning no line list is sent; writeTo drops tag 1 while it stays null.
     */
    public ArrayList<String> lineUids = null;

    //     true表示需要返回url
    public boolean bNeedUrl = false;

    public CSReatimeStopSearchReq() {
    }

    /**
     * Keeps the caller's list itself, not a copy, so edits to that list after construction change
     * what is encoded.
     */
    public CSReatimeStopSearchReq(String stopUid, ArrayList<String> lineUids, boolean bNeedUrl) {
        this.stopUid = stopUid;
        this.lineUids = lineUids;
        this.bNeedUrl = bNeedUrl;
    }

    public String getStopUid() {
        return stopUid;
    }

    public void setStopUid(String stopUid) {
        this.stopUid = stopUid;
    }

    public ArrayList<String> getLineUids() {
        return lineUids;
    }

    public void setLineUids(ArrayList<String> lineUids) {
        this.lineUids = lineUids;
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
        CSReatimeStopSearchReq t = (CSReatimeStopSearchReq) o;
        return (JceUtil.equals(this.stopUid, t.stopUid)) &&
                (JceUtil.equals(this.lineUids, t.lineUids)) &&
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
            // Shallow copy: the clone and the original share one lineUids list.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.stopUid) {
            _os.write(this.stopUid, 0);
        }
        if (null != this.lineUids) {
            _os.write(this.lineUids, 1);
        }
        _os.write(this.bNeedUrl, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.stopUid = _is.readString(0, false);
        // The decoded list replaces the field; the cast is unchecked and relies on the element
        // type taken from cache_lineUids.
        this.lineUids = (ArrayList<String>) _is.read(cache_lineUids, 1, false);
        // bNeedUrl passes its current value as the default, so it is kept if tag 2 is missing.
        this.bNeedUrl = _is.read(this.bNeedUrl, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stopUid, "stopUid");
        _ds.display(this.lineUids, "lineUids");
        _ds.display(this.bNeedUrl, "bNeedUrl");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.stopUid, true);
        _ds.displaySimple(this.lineUids, true);
        // Only the last field passes false, so no separator follows it.
        _ds.displaySimple(this.bNeedUrl, false);
    }

    public String className() {
        return "poiquery.CSReatimeStopSearchReq";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.CSReatimeStopSearchReq";
    }
}
