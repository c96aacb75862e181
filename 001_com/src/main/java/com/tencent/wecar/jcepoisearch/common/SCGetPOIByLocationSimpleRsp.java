/*
 * Holds the reply to a lookup of a point of interest by location. It carries an error code, an
 * error message and one POI record in the JCE tagged binary format. writeTo puts the fields on the
 * wire under tags 0 to 2, and readFrom takes them back by the same tags, so the two methods must
 * change together. display and displaySimple render the same three fields as text.
 */
package com.tencent.wecar.jcepoisearch.common;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 这个结构体是用于返回根据位置获取POI信息的结构体
 */
public final class SCGetPOIByLocationSimpleRsp extends JceStruct implements Cloneable {

    public SCGetPOIByLocationSimpleRsp() {
    }
//返回错误码
    public int nErrNo = 0;
//返回错误信息
    public String strErrMsg = "";
//POI信息
    public POI poiInfo = null;

    /**
     * Stores the given references unchecked, so a null message or POI stays null and writeTo then
     * leaves it out.
     */
    public SCGetPOIByLocationSimpleRsp(int nErrNo, String strErrMsg, POI poiInfo) {
        this.nErrNo = nErrNo;
        this.strErrMsg = strErrMsg;
        this.poiInfo = poiInfo;
    }

    /**
     * Returns the name qualified only by the common module, while fullClassName gives the full
     * package path; both must follow the class if it is renamed or moved.
     */
    public String className() {
        return "common.SCGetPOIByLocationSimpleRsp";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.common.SCGetPOIByLocationSimpleRsp";
    }

    public int getNErrNo() {
        return nErrNo;
    }

    public void setNErrNo(int nErrNo) {
        this.nErrNo = nErrNo;
    }

    public String getStrErrMsg() {
        return strErrMsg;
    }

    public void setStrErrMsg(String strErrMsg) {
        this.strErrMsg = strErrMsg;
    }

    public POI getPoiInfo() {
        return poiInfo;
    }

    public void setPoiInfo(POI poiInfo) {
        this.poiInfo = poiInfo;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null)
            return false;
        SCGetPOIByLocationSimpleRsp t = (SCGetPOIByLocationSimpleRsp) other;
        // Compares all three fields through JceUtil.equals, and the && chain stops at the first
        // field that differs.
        return (JceUtil.equals(this.nErrNo, t.nErrNo) && JceUtil.equals(this.strErrMsg, t.strErrMsg) && JceUtil.equals(this.poiInfo, t.poiInfo));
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

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    /**
     * Tag 0 is always written, even when the code is 0; strErrMsg and poiInfo are written only
     * when non-null, so a null field puts no tag on the wire.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(nErrNo, 0);
        if (null != strErrMsg) {
            _os.write(strErrMsg, 1);
        }
        if (null != poiInfo) {
            _os.write(poiInfo, 2);
        }
    }

    /**
     * Static template handed to the stream so it knows which struct type to decode under tag 2;
     * every instance of this class shares this one object.
     */
    static POI cache_poiInfo = new POI();
    public void readFrom(JceInputStream _is) {
        // Tag 0 is read as required, so input without it makes the read fail; the current nErrNo
        // is passed as the fallback value.
        this.nErrNo = _is.read(nErrNo, 0, true);
        // Tags 1 and 2 are optional, and each field takes whatever the stream returns when its tag
        // is absent.
        this.strErrMsg = _is.readString(1, false);
        this.poiInfo = (POI) _is.read(cache_poiInfo, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(nErrNo, "nErrNo");
        _ds.display(strErrMsg, "strErrMsg");
        _ds.display(poiInfo, "poiInfo");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(nErrNo, true);
        _ds.displaySimple(strErrMsg, true);
        _ds.displaySimple(poiInfo, false);
    }

}
