/*
 * Response struct that pairs an error code and message with optional Info, FullPOI, BusStop and
 * URL parts, encoded under JCE tags 0 to 5. When reading, tags 0 and 1 are required and tags 2 to
 * 5 may be absent. The three nested struct types are decoded against static sample instances
 * passed to the stream. The display methods print the six fields in tag order.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SCAnnoSearchRsp extends JceStruct implements Cloneable {

    /**
     * 错误码
     */
    public short shErrNo;

    /**
     * 错误信息
     */
    public String strErrMsg;

    /**
     * 基本信息
     */
    public Info tInfo;

    /**
     * POI
     */
    public FullPOI tQueryPOI;

    /**
     * 公交站
     */
    public BusStop tBusStop;

    /**
     * url
     */
    public String strUrl;

    public SCAnnoSearchRsp() {
        shErrNo = (short) 0;
        strErrMsg = "";
        tInfo = null;
        tQueryPOI = null;
        tBusStop = null;
        strUrl = "";
    }

    public SCAnnoSearchRsp(short shErrNo, String strErrMsg, Info tInfo, FullPOI tQueryPOI, BusStop tBusStop, String strUrl) {
        this.shErrNo = shErrNo;
        this.strErrMsg = strErrMsg;
        this.tInfo = tInfo;
        this.tQueryPOI = tQueryPOI;
        this.tBusStop = tBusStop;
        this.strUrl = strUrl;
    }

    public String className() {
        return "poiquery.SCAnnoSearchRsp";
    }

    public short getShErrNo() {
        return shErrNo;
    }

    public void setShErrNo(short shErrNo) {
        this.shErrNo = shErrNo;
    }

    public String getStrErrMsg() {
        return strErrMsg;
    }

    public void setStrErrMsg(String strErrMsg) {
        this.strErrMsg = strErrMsg;
    }

    public Info getTInfo() {
        return tInfo;
    }

    public void setTInfo(Info tInfo) {
        this.tInfo = tInfo;
    }

    public FullPOI getTQueryPOI() {
        return tQueryPOI;
    }

    public void setTQueryPOI(FullPOI tQueryPOI) {
        this.tQueryPOI = tQueryPOI;
    }

    public BusStop getTBusStop() {
        return tBusStop;
    }

    public void setTBusStop(BusStop tBusStop) {
        this.tBusStop = tBusStop;
    }

    public String getStrUrl() {
        return strUrl;
    }

    public void setStrUrl(String strUrl) {
        this.strUrl = strUrl;
    }


    /**
     * Two responses are equal only when all six fields compare equal through JceUtil.equals. This
     * includes the nested Info, FullPOI and BusStop, so a difference inside any one of them makes
     * the responses differ.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        SCAnnoSearchRsp other = (SCAnnoSearchRsp) o;
        return (JceUtil.equals(this.shErrNo, other.shErrNo) &&
                JceUtil.equals(this.strErrMsg, other.strErrMsg) &&
                JceUtil.equals(this.tInfo, other.tInfo) &&
                JceUtil.equals(this.tQueryPOI, other.tQueryPOI) &&
                JceUtil.equals(this.tBusStop, other.tBusStop) &&
                JceUtil.equals(this.strUrl, other.strUrl));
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

    /**
     * Object.clone copies references, so a clone shares its Info, FullPOI and BusStop objects with
     * the original.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false; // impossible
        }
        return o;
    }

    /**
     * Tags 0 and 1 are written unconditionally; tags 2 to 5 are written only when their field is
     * non-null. With constructor defaults the nested parts are null and the strings are empty, so
     * the output holds tags 0, 1 and 5.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(shErrNo, 0);
        _os.write(strErrMsg, 1);
        if (null != tInfo) {
            _os.write(tInfo, 2);
        }
        if (null != tQueryPOI) {
            _os.write(tQueryPOI, 3);
        }
        if (null != tBusStop) {
            _os.write(tBusStop, 4);
        }
        if (null != strUrl) {
            _os.write(strUrl, 5);
        }
    }

    /**
     * One static sample per nested type, shared by every instance. Each is passed to the stream as
     * the decoding template for its tag, 2 to 4.
     */
    static Info cache_tInfo = new Info();
    static FullPOI cache_tQueryPOI = new FullPOI();
    static BusStop cache_tBusStop = new BusStop();

    /**
     * The error code and message are read as required, so input lacking tag 0 or tag 1 fails to
     * decode. The casts narrow the stream's generic struct result back to each field's own type.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.shErrNo = _is.read(shErrNo, 0, true);
        this.strErrMsg = _is.readString(1, true);
        this.tInfo = (Info) _is.read(cache_tInfo, 2, false);
        this.tQueryPOI = (FullPOI) _is.read(cache_tQueryPOI, 3, false);
        this.tBusStop = (BusStop) _is.read(cache_tBusStop, 4, false);
        this.strUrl = _is.readString(5, false);
    }

    @Override
    @SuppressWarnings("unused")
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(shErrNo, "shErrNo");
        _ds.display(strErrMsg, "strErrMsg");
        _ds.display(tInfo, "tInfo");
        _ds.display(tQueryPOI, "tQueryPOI");
        _ds.display(tBusStop, "tBusStop");
        _ds.display(strUrl, "strUrl");
    }

    /**
     * strUrl alone passes false, ending the row.
     */
    @Override
    @SuppressWarnings("unused")
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(shErrNo, true);
        _ds.displaySimple(strErrMsg, true);
        _ds.displaySimple(tInfo, true);
        _ds.displaySimple(tQueryPOI, true);
        _ds.displaySimple(tBusStop, true);
        _ds.displaySimple(strUrl, false);
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.SCAnnoSearchRsp";
    }
}
