/*
 * Holds the reply to a lookup by uid: an error number and message, optional Info, FullPOI and
 * BusStop structs, and a URL, exchanged through the JCE tagged binary format. writeTo writes the
 * six fields under tags 0 to 5, and readFrom reads them back in the same ascending order. readFrom
 * uses three static sample structs to learn which type to build for each nested field. Tags 0 and
 * 1 are always written and required on read; tags 2 to 5 are skipped on write when null and read
 * as optional.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SCUidSearchRsp extends JceStruct
        implements Cloneable {
    public short shErrNo = 0;
    public String strErrMsg = "";
    public Info tInfo = null;
    public FullPOI tQueryPOI = null;
    public BusStop tBusStop = null;
    public String strUrl = "";

    public SCUidSearchRsp() {
    }

    public SCUidSearchRsp(short shErrNo, String strErrMsg, Info tInfo, FullPOI tQueryPOI, BusStop tBusStop, String strUrl) {
        this.shErrNo = shErrNo;
        this.strErrMsg = strErrMsg;
        this.tInfo = tInfo;
        this.tQueryPOI = tQueryPOI;
        this.tBusStop = tBusStop;
        this.strUrl = strUrl;
    }

    public String className() {
        return "poiquery.SCUidSearchRsp";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.SCUidSearchRsp";
    }

    public short getShErrNo() {
        return this.shErrNo;
    }

    public void setShErrNo(short shErrNo) {
        this.shErrNo = shErrNo;
    }

    public String getStrErrMsg() {
        return this.strErrMsg;
    }

    public void setStrErrMsg(String strErrMsg) {
        this.strErrMsg = strErrMsg;
    }

    public Info getTInfo() {
        return this.tInfo;
    }

    public void setTInfo(Info tInfo) {
        this.tInfo = tInfo;
    }

    public FullPOI getTQueryPOI() {
        return this.tQueryPOI;
    }

    public void setTQueryPOI(FullPOI tQueryPOI) {
        this.tQueryPOI = tQueryPOI;
    }

    public BusStop getTBusStop() {
        return this.tBusStop;
    }

    public void setTBusStop(BusStop tBusStop) {
        this.tBusStop = tBusStop;
    }

    public String getStrUrl() {
        return this.strUrl;
    }

    public void setStrUrl(String strUrl) {
        this.strUrl = strUrl;
    }

    /**
     * A null argument yields false; otherwise the six fields are compared pairwise through
     * JceUtil.equals, and the first mismatch ends the check.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SCUidSearchRsp pObj = (SCUidSearchRsp) o;
        return (JceUtil.equals(this.shErrNo, pObj.shErrNo)) && (JceUtil.equals(this.strErrMsg, pObj.strErrMsg)) && (JceUtil.equals(this.tInfo, pObj.tInfo)) && (JceUtil.equals(this.tQueryPOI, pObj.tQueryPOI)) && (JceUtil.equals(this.tBusStop, pObj.tBusStop)) && (JceUtil.equals(this.strUrl, pObj.strUrl));
    }

    /**
     * Returns 0 for every instance and prints a stack trace on each call; no field takes part.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Delegates to super.clone(). If cloning is refused, null is returned, unless assertions are
     * enabled, in which case assert(false) throws.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert (false);
        }
        return o;
    }

    /**
     * Example: a reply with only tQueryPOI and strUrl set beyond tags 0 and 1 writes tags 0, 1, 3
     * and 5. The peer's reader must treat tags 2 and 4 as optional for that to decode.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.shErrNo, 0);
        // Written without a null check, unlike tags 2 to 5, so strErrMsg is kept non-null before
        // serialising.
        _os.write(this.strErrMsg, 1);
        if (this.tInfo != null) {
            _os.write(this.tInfo, 2);
        }
        if (this.tQueryPOI != null) {
            _os.write(this.tQueryPOI, 3);
        }
        if (this.tBusStop != null) {
            _os.write(this.tBusStop, 4);
        }
        if (this.strUrl != null) {
            _os.write(this.strUrl, 5);
        }
    }

    /**
     * Type samples handed to readFrom for tags 2, 3 and 4. One set is shared by every instance.
     */
    static Info cache_tInfo = new Info();
    static FullPOI cache_tQueryPOI = new FullPOI();
    static BusStop cache_tBusStop = new BusStop();

    /**
     * All six fields are overwritten. The true flags on tags 0 and 1 make them mandatory, and the
     * remaining tags are read as optional.
     */
    public void readFrom(JceInputStream _is) {
        this.shErrNo = _is.read(this.shErrNo, 0, true);

        this.strErrMsg = _is.readString(1, true);

        this.tInfo = ((Info) _is.read(cache_tInfo, 2, false));

        this.tQueryPOI = ((FullPOI) _is.read(cache_tQueryPOI, 3, false));

        this.tBusStop = ((BusStop) _is.read(cache_tBusStop, 4, false));

        this.strUrl = _is.readString(5, false);
    }

    /**
     * Writes each field with its name label through one JceDisplayer built on the given builder
     * and indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.shErrNo, "shErrNo");
        _ds.display(this.strErrMsg, "strErrMsg");
        _ds.display(this.tInfo, "tInfo");
        _ds.display(this.tQueryPOI, "tQueryPOI");
        _ds.display(this.tBusStop, "tBusStop");
        _ds.display(this.strUrl, "strUrl");
    }

    /**
     * Prints values without names. The boolean is true for every field except the last one,
     * strUrl.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.shErrNo, true);
        _ds.displaySimple(this.strErrMsg, true);
        _ds.displaySimple(this.tInfo, true);
        _ds.displaySimple(this.tQueryPOI, true);
        _ds.displaySimple(this.tBusStop, true);
        _ds.displaySimple(this.strUrl, false);
    }
}
