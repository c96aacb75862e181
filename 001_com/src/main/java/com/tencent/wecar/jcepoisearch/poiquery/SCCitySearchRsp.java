/*
 * Holds a city search reply as a JCE struct with an error number, a city name and an adcode
 * string. Only tag 0 is mandatory in both directions: writeTo always emits it and readFrom
 * requires it. Tags 1 and 2 are written only when non-null and read as optional. display and
 * displaySimple walk the same three fields in tag order.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SCCitySearchRsp extends JceStruct implements Cloneable {
    public short shErrNo = (short) 0;
    public String strCity = "";
    public String adcode = "";

    public String className() {
        return "poiquery.SCCitySearchRsp";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.SCCitySearchRsp";
    }

    /**
     * Stores the arguments directly; a null string passed here is later skipped by writeTo rather
     * than serialized.
     */
    public SCCitySearchRsp(short shErrNo, String strCity, String adcode) {
        this.shErrNo = shErrNo;
        this.strCity = strCity;
        this.adcode = adcode;
    }

    public short getShErrNo() {
        return this.shErrNo;
    }

    public void setShErrNo(short shErrNo) {
        this.shErrNo = shErrNo;
    }

    public String getStrCity() {
        return this.strCity;
    }

    public void setStrCity(String strCity) {
        this.strCity = strCity;
    }

    public String getAdcode() {
        return this.adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SCCitySearchRsp scCitySearchRsp = (SCCitySearchRsp) o;
        // Equality covers exactly the three fields that writeTo serializes, each compared via
        // JceUtil.equals.
        if (JceUtil.equals(this.shErrNo, scCitySearchRsp.shErrNo) && JceUtil.equals(this.strCity, scCitySearchRsp.strCity) && JceUtil.equals(this.adcode, scCitySearchRsp.adcode)) {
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
            // A shallow copy is enough here, since the fields are a short and immutable Strings.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public SCCitySearchRsp() {
    }

    public void writeTo(JceOutputStream bos) {
        bos.write(this.shErrNo, 0);
        // With strCity set to null, only tags 0 and 2 go on the wire, and the reader sees tag 1 as
        // absent.
        if (this.strCity != null) {
            bos.write(this.strCity, 1);
        }
        if (this.adcode != null) {
            bos.write(this.adcode, 2);
        }
    }

    public void readFrom(JceInputStream bis) {
        // Tag 0 is required; this.shErrNo is passed as the default value for the primitive read.
        this.shErrNo = bis.read(this.shErrNo, 0, true);
        // City and adcode are optional on read, matching the null guards in writeTo.
        this.strCity = bis.readString(1, false);
        this.adcode = bis.readString(2, false);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.shErrNo, "shErrNo");
        jceDisplayer.display(this.strCity, "strCity");
        jceDisplayer.display(this.adcode, "adcode");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.shErrNo, true);
        jceDisplayer.displaySimple(this.strCity, true);
        // false on the final field means no separator follows the adcode value.
        jceDisplayer.displaySimple(this.adcode, false);
    }
}
