/*
 * Holds the reply to a delete-common-address request as a JCE struct with only an error number at
 * tag 0 and a message at tag 1. Both tags are written on every call and required on every read, so
 * the struct has no optional part. equals, display and displaySimple cover the same two fields.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SCDeleteCommonAddressRsp extends JceStruct implements Cloneable {
    public short shErrNo = (short) 0;
    public String strErrMsg = "";

    public String className() {
        return "poiquery.SCDeleteCommonAddressRsp";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.SCDeleteCommonAddressRsp";
    }

    /**
     * Stores both values as given; an instance built with the no-argument constructor keeps 0 and
     * the empty string.
     */
    public SCDeleteCommonAddressRsp(short shErrNo, String strErrMsg) {
        this.shErrNo = shErrNo;
        this.strErrMsg = strErrMsg;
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

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SCDeleteCommonAddressRsp scDeleteCommonAddressRsp = (SCDeleteCommonAddressRsp) o;
        // Both fields must match, each compared through JceUtil.equals.
        if (JceUtil.equals(this.shErrNo, scDeleteCommonAddressRsp.shErrNo) && JceUtil.equals(this.strErrMsg, scDeleteCommonAddressRsp.strErrMsg)) {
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
            // A shallow copy is enough, since the fields are a short and an immutable String.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public SCDeleteCommonAddressRsp() {
    }

    public void writeTo(JceOutputStream bos) {
        // Written without any null check; readFrom requires both tags, so the sender and receiver
        // must keep tags 0 and 1 in step.
        bos.write(this.shErrNo, 0);
        bos.write(this.strErrMsg, 1);
    }

    public void readFrom(JceInputStream bis) {
        // true makes both reads mandatory, in the same tag order writeTo uses.
        this.shErrNo = bis.read(this.shErrNo, 0, true);
        this.strErrMsg = bis.readString(1, true);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.shErrNo, "shErrNo");
        jceDisplayer.display(this.strErrMsg, "strErrMsg");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.shErrNo, true);
        // false on the last field means no separator follows the message.
        jceDisplayer.displaySimple(this.strErrMsg, false);
    }
}
