/*
 * Holds a bus-stop search reply as a JCE struct: an error number and message, an optional Info
 * block, an optional BusStop and a URL string. writeTo and readFrom have to agree on tags 0 to 4,
 * which form the wire layout. Tags 0 and 1 are always written and read as required, and tags 2 to
 * 4 are optional in both directions. The static cache_ objects give readFrom the nested struct
 * types to decode, and display and displaySimple print the fields in the same tag order.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SCBusStopSearchRsp extends JceStruct implements Cloneable {
    public short shErrNo = (short) 0;
    public String strErrMsg = "";
    public Info tInfo = null;
    public BusStop tBusStop = null;
    public String strUrl = "";

    /**
     * Short name with only the last package segment; fullClassName below returns the fully
     * qualified form.
     */
    public String className() {
        return "poiquery.SCBusStopSearchRsp";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.SCBusStopSearchRsp";
    }

    public SCBusStopSearchRsp(short shErrNo, String strErrMsg, Info tInfo, BusStop tBusStop, String strUrl) {
        this.shErrNo = shErrNo;
        this.strErrMsg = strErrMsg;
        this.tInfo = tInfo;
        this.tBusStop = tBusStop;
        this.strUrl = strUrl;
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

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SCBusStopSearchRsp scBusStopSearchRsp = (SCBusStopSearchRsp) o;
        // All five serialized fields must match, each compared through JceUtil.equals, so a field
        // added to writeTo also belongs here.
        if (JceUtil.equals(this.shErrNo, scBusStopSearchRsp.shErrNo) && JceUtil.equals(this.strErrMsg, scBusStopSearchRsp.strErrMsg) && JceUtil.equals(this.tInfo, scBusStopSearchRsp.tInfo) && JceUtil.equals(this.tBusStop, scBusStopSearchRsp.tBusStop) && JceUtil.equals(this.strUrl, scBusStopSearchRsp.strUrl)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            // Object.clone copies shallowly, so the clone and this object share the same Info and
            // BusStop instances.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public SCBusStopSearchRsp() {
    }

    public void writeTo(JceOutputStream bos) {
        // Tags 0 and 1 are emitted unconditionally because readFrom on the receiving side requires
        // them.
        bos.write(this.shErrNo, 0);
        bos.write(this.strErrMsg, 1);
        // A null member is left out of the stream, and the reader then finds that tag absent; for
        // example, with only tBusStop null, tags 0, 1, 2 and 4 are written.
        if (this.tInfo != null) {
            bos.write(this.tInfo, 2);
        }
        if (this.tBusStop != null) {
            bos.write(this.tBusStop, 3);
        }
        if (this.strUrl != null) {
            bos.write(this.strUrl, 4);
        }
    }

    /**
     * Class-wide templates passed to readFrom so the stream knows which struct types tags 2 and 3
     * hold; every instance shares them.
     */
    static Info cache_tInfo = new Info();
    static BusStop cache_tBusStop = new BusStop();

    public void readFrom(JceInputStream bis) {
        // The current value is passed as the default for the primitive read, and true makes tag 0
        // mandatory; tags are read in the same ascending order writeTo uses.
        this.shErrNo = bis.read(this.shErrNo, 0, true);
        this.strErrMsg = bis.readString(1, true);
        // Read as optional, so a reply without tag 2 or tag 3 still decodes.
        this.tInfo = (Info) bis.read(cache_tInfo, 2, false);
        this.tBusStop = (BusStop) bis.read(cache_tBusStop, 3, false);
        this.strUrl = bis.readString(4, false);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.shErrNo, "shErrNo");
        jceDisplayer.display(this.strErrMsg, "strErrMsg");
        jceDisplayer.display(this.tInfo, "tInfo");
        jceDisplayer.display(this.tBusStop, "tBusStop");
        jceDisplayer.display(this.strUrl, "strUrl");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // Prints the values without field names; true on every field but the last asks for a
        // separator after the value, and false on strUrl leaves none.
        jceDisplayer.displaySimple(this.shErrNo, true);
        jceDisplayer.displaySimple(this.strErrMsg, true);
        jceDisplayer.displaySimple(this.tInfo, true);
        jceDisplayer.displaySimple(this.tBusStop, true);
        jceDisplayer.displaySimple(this.strUrl, false);
    }
}
