/*
 * Encodes a request for one bus line, identified by its uid, as JCE tags 0 to 4 and decodes it
 * back. The request also carries a maptype, a URL flag, an optional ExtraInfo and a user id. Tags
 * 0 and 1 are read as required, and tag 1 is written with no null check, so strBusLineUid must be
 * set before writeTo. One static ExtraInfo template serves every readFrom call.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CSBusLineSearchReq extends JceStruct implements Cloneable{
    public int maptype = 0;

    public String strBusLineUid = "";

    public boolean bNeedUrl = false;

    public ExtraInfo stExtraInfo = null;

    public long iUserId = 0l;

    public CSBusLineSearchReq() {
    }

    public CSBusLineSearchReq(int maptype, String strBusLineUid, boolean bNeedUrl,
            ExtraInfo stExtraInfo, long iUserId) {
        this.maptype = maptype;
        this.strBusLineUid = strBusLineUid;
        this.bNeedUrl = bNeedUrl;
        this.stExtraInfo = stExtraInfo;
        this.iUserId = iUserId;
    }

    public String className() {
        return "poiquery.CSBusLineSearchReq";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.CSBusLineSearchReq";
    }

    /**
     * Copies through the superclass clone. If that throws, null is returned unless assertions are
     * enabled.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    public int getMaptype() {
        return maptype;
    }

    public void setMaptype(int maptype) {
        this.maptype = maptype;
    }

    public String getStrBusLineUid() {
        return strBusLineUid;
    }

    public void setStrBusLineUid(String strBusLineUid) {
        this.strBusLineUid = strBusLineUid;
    }

    public boolean getBNeedUrl() {
        return bNeedUrl;
    }

    public void setBNeedUrl(boolean bNeedUrl) {
        this.bNeedUrl = bNeedUrl;
    }

    public ExtraInfo getStExtraInfo() {
        return stExtraInfo;
    }

    public void setStExtraInfo(ExtraInfo stExtraInfo) {
        this.stExtraInfo = stExtraInfo;
    }

    public long getIUserId() {
        return iUserId;
    }

    public void setIUserId(long iUserId) {
        this.iUserId = iUserId;
    }

    /**
     * Returns false for null. Otherwise it compares all five fields in tag order and stops at the
     * first mismatch.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        CSBusLineSearchReq toObject = (CSBusLineSearchReq) o;
        return
                JceUtil.equals(maptype, toObject.maptype) &&
                        JceUtil.equals(strBusLineUid, toObject.strBusLineUid) &&
                        JceUtil.equals(bNeedUrl, toObject.bNeedUrl) &&
                        JceUtil.equals(stExtraInfo, toObject.stExtraInfo) &&
                        JceUtil.equals(iUserId, toObject.iUserId);
    }

    /**
     * Prints a stack trace each time and returns 0 for every instance.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Only stExtraInfo is guarded against null. For example, a request with stExtraInfo null
     * writes tags 0, 1, 2 and 4, and readFrom then leaves tag 3 unread.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.maptype, 0);
        _os.write(this.strBusLineUid, 1);
        _os.write(this.bNeedUrl, 2);
        if (null != this.stExtraInfo)
            _os.write(this.stExtraInfo, 3);
        _os.write(this.iUserId, 4);
    }

    /**
     * Shared template telling the stream to build an ExtraInfo for tag 3.
     */
    static ExtraInfo cache_stExtraInfo = new ExtraInfo();

    /**
     * maptype and strBusLineUid are read with the required flag true. bNeedUrl and iUserId fall
     * back to their current values when their tags are missing, so a fresh object keeps false and
     * 0.
     */
    public void readFrom(JceInputStream _is) {
        this.maptype = _is.read(this.maptype, 0, true);
        this.strBusLineUid = _is.readString(1, true);
        this.bNeedUrl = _is.read(this.bNeedUrl, 2, false);
        this.stExtraInfo = (ExtraInfo) _is.read(cache_stExtraInfo, 3, false);
        this.iUserId = _is.read(this.iUserId, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.maptype, "maptype");
        _ds.display(this.strBusLineUid, "strBusLineUid");
        _ds.display(this.bNeedUrl, "bNeedUrl");
        _ds.display(this.stExtraInfo, "stExtraInfo");
        _ds.display(this.iUserId, "iUserId");
    }

    /**
     * Appends only the values. Every field but iUserId, the last, passes true for the separator
     * flag.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.maptype, true);
        _ds.displaySimple(this.strBusLineUid, true);
        _ds.displaySimple(this.bNeedUrl, true);
        _ds.displaySimple(this.stExtraInfo, true);
        _ds.displaySimple(this.iUserId, false);
    }

}
