/*
 * Holds a lookup request made of a string id, a short type, a boolean and a long user id, and
 * encodes it to JCE tagged binary form and back. writeTo and readFrom share tags 0 to 3, and no
 * tag is required when reading. display and displaySimple render the same four fields in tag
 * order.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CSUidSearchReq extends JceStruct implements Cloneable {
    /**
     * Tag 0, and the only reference field; if set to null it is omitted from the output.
     */
    public String strUid = "";
    public short poiType = 0;
    public boolean bNeedUrl = false;
    public long iUserId = 0;

    public String className() {
        return "poiquery.CSUidSearchReq";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.CSUidSearchReq";
    }

    public CSUidSearchReq() {
    }

    public CSUidSearchReq(String strUid, short poiType, boolean bNeedUrl, long iUserId) {
        this.strUid = strUid;
        this.poiType = poiType;
        this.bNeedUrl = bNeedUrl;
        this.iUserId = iUserId;
    }

    public String getStrUid() {
        return this.strUid;
    }

    public void setStrUid(String _strUid) {
        this.strUid = _strUid;
    }

    public short getPoiType() {
        return this.poiType;
    }

    public void setPoiType(short _poiType) {
        this.poiType = _poiType;
    }

    public boolean getBNeedUrl() {
        return this.bNeedUrl;
    }

    public void setBNeedUrl(boolean _bNeedUrl) {
        this.bNeedUrl = _bNeedUrl;
    }

    public long getIUserId() {
        return this.iUserId;
    }

    public void setIUserId(long _iUserId) {
        this.iUserId = _iUserId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        CSUidSearchReq t = (CSUidSearchReq) o;
        return JceUtil.equals(this.strUid, t.strUid) && JceUtil.equals(this.poiType, t.poiType) && JceUtil.equals(this.bNeedUrl, t.bNeedUrl) && JceUtil.equals(this.iUserId, t.iUserId);
    }

    /**
     * Prints a stack trace and returns 0 on every call, so every instance hashes alike.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * Only tag 0 is conditional. Tags 1 to 3 hold primitives and are always written, even when
     * they are 0 or false.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.strUid != null) {
            _os.write(this.strUid, 0);
        }
        _os.write(this.poiType, 1);
        _os.write(this.bNeedUrl, 2);
        _os.write(this.iUserId, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Every tag is read as optional. The primitive reads pass the current value as the
        // fallback, so an absent tag keeps what the field already holds.
        this.strUid = _is.readString(0, false);
        this.poiType = _is.read(this.poiType, 1, false);
        this.bNeedUrl = _is.read(this.bNeedUrl, 2, false);
        this.iUserId = _is.read(this.iUserId, 3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.strUid, "strUid");
        _ds.display(this.poiType, "poiType");
        _ds.display(this.bNeedUrl, "bNeedUrl");
        _ds.display(this.iUserId, "iUserId");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.strUid, true);
        _ds.displaySimple(this.poiType, true);
        _ds.displaySimple(this.bNeedUrl, true);
        // false on the last field keeps a separator from following iUserId.
        _ds.displaySimple(this.iUserId, false);
    }
}
