/*
 * Holds a dot search reply as a JCE struct: an error number and message, an optional Info block,
 * an optional list of FullPOI and a URL string, under tags 0 to 4. writeTo always writes tags 0
 * and 1 and skips null members. readFrom requires tags 0 and 1 and reads the rest as optional.
 * Static templates tell readFrom which struct type and list element type to decode. display and
 * displaySimple print the fields in tag order.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SCDotSearchRsp extends JceStruct implements Cloneable {
    public short shErrNo = (short) 0;
    public String strErrMsg = "";
    public Info tInfo = null;
    /**
     * null and empty are kept apart on the wire: writeTo skips a null list but writes an empty one
     * at tag 3.
     */
    public ArrayList<FullPOI> vPoiList = null;
    public String strUrl = "";

    public String className() {
        return "poiquery.SCDotSearchRsp";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.SCDotSearchRsp";
    }

    /**
     * Stores the Info and list references directly, so the caller and this reply share them.
     */
    public SCDotSearchRsp(short shErrNo, String strErrMsg, Info tInfo, ArrayList<FullPOI> vPoiList, String strUrl) {
        this.shErrNo = shErrNo;
        this.strErrMsg = strErrMsg;
        this.tInfo = tInfo;
        this.vPoiList = vPoiList;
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

    public ArrayList<FullPOI> getVPoiList() {
        return this.vPoiList;
    }

    public void setVPoiList(ArrayList<FullPOI> vPoiList) {
        this.vPoiList = vPoiList;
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
        SCDotSearchRsp scDotSearchRsp = (SCDotSearchRsp) o;
        // All five serialized fields must match, each compared through JceUtil.equals.
        if (JceUtil.equals(this.shErrNo, scDotSearchRsp.shErrNo) && JceUtil.equals(this.strErrMsg, scDotSearchRsp.strErrMsg) && JceUtil.equals(this.tInfo, scDotSearchRsp.tInfo) && JceUtil.equals(this.vPoiList, scDotSearchRsp.vPoiList) && JceUtil.equals(this.strUrl, scDotSearchRsp.strUrl)) {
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
            // Object.clone copies shallowly, so the clone shares the Info instance and the
            // vPoiList list with this object.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public SCDotSearchRsp() {
    }

    public void writeTo(JceOutputStream bos) {
        // Tags 0 and 1 are always written because readFrom treats them as required.
        bos.write(this.shErrNo, 0);
        bos.write(this.strErrMsg, 1);
        // A null member leaves its tag out; for example, with tInfo and strUrl null, only tags 0,
        // 1 and 3 are written.
        if (this.tInfo != null) {
            bos.write(this.tInfo, 2);
        }
        if (this.vPoiList != null) {
            bos.write(this.vPoiList, 3);
        }
        if (this.strUrl != null) {
            bos.write(this.strUrl, 4);
        }
    }

    /**
     * Class-wide templates for tags 2 and 3, shared by every instance and passed to readFrom as
     * type hints.
     */
    static Info cache_tInfo = new Info();
    static ArrayList<FullPOI> cache_vPoiList = new ArrayList<>();

    static {
        // The one FullPOI element is what gives the decoder the list's element type; this runs
        // once, at class initialisation.
        cache_vPoiList.add(new FullPOI());
    }

    public void readFrom(JceInputStream bis) {
        // The current value is passed as the default, and true makes tag 0 mandatory.
        this.shErrNo = bis.read(this.shErrNo, 0, true);
        this.strErrMsg = bis.readString(1, true);
        this.tInfo = (Info) bis.read(cache_tInfo, 2, false);
        // The raw cast is unchecked, and an absent tag 3 is accepted because the read is optional.
        this.vPoiList = (ArrayList) bis.read(cache_vPoiList, 3, false);
        this.strUrl = bis.readString(4, false);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // Prints each value with its field name, in tag order.
        jceDisplayer.display(this.shErrNo, "shErrNo");
        jceDisplayer.display(this.strErrMsg, "strErrMsg");
        jceDisplayer.display(this.tInfo, "tInfo");
        jceDisplayer.display(this.vPoiList, "vPoiList");
        jceDisplayer.display(this.strUrl, "strUrl");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.shErrNo, true);
        jceDisplayer.displaySimple(this.strErrMsg, true);
        jceDisplayer.displaySimple(this.tInfo, true);
        jceDisplayer.displaySimple(this.vPoiList, true);
        // false on the last field means no separator follows strUrl.
        jceDisplayer.displaySimple(this.strUrl, false);
    }
}
