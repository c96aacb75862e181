/*
 * Models a reply with just an error number and an error message, and converts it to and from the
 * Jce tagged binary format. writeTo puts the number under tag 0 and the message under tag 1.
 * readFrom reads both back as required fields under the same tags, and display and displaySimple
 * print them in that order.
 */
package com.tencent.wecar.jcepoisearch.common;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SCReportLogRsp extends JceStruct implements Cloneable {
    public int nErrNo = 0;
    public String strErrMsg = "";

    public SCReportLogRsp() {
    }

    public final String className() {
        return "common.SCReportLogRsp";
    }

    public final String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.common.SCReportLogRsp";
    }

    public SCReportLogRsp(int nErrNo, String strErrMsg) {
        this.nErrNo = nErrNo;
        this.strErrMsg = strErrMsg;
    }

    public final int getNErrNo() {
        return this.nErrNo;
    }

    public final void setNErrNo(int nErrNo) {
        this.nErrNo = nErrNo;
    }

    public final String getStrErrMsg() {
        return this.strErrMsg;
    }

    public final void setStrErrMsg(String strErrMsg) {
        this.strErrMsg = strErrMsg;
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        SCReportLogRsp other = (SCReportLogRsp) obj;
        return JceUtil.equals(this.nErrNo, other.nErrNo) && JceUtil.equals(this.strErrMsg, other.strErrMsg);
    }

    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final Object clone() {
        Object obj = null;
        try {
            // A shallow copy is enough here: the int is copied by value and the String is
            // immutable, so the clone is independent of the original.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return obj;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.nErrNo, 0);
        jceOutputStream.write(this.strErrMsg, 1);
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.nErrNo = jceInputStream.read(this.nErrNo, 0, true);
        // Tag 1 is marked required, so the incoming message has to carry the text as well as the
        // number, matching writeTo, which always writes both.
        this.strErrMsg = jceInputStream.readString(1, true);
    }

    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.nErrNo, "nErrNo");
        jceDisplayer.display(this.strErrMsg, "strErrMsg");
    }

    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // true after the number and false after the last field place a separator only between the
        // two values.
        jceDisplayer.displaySimple(this.nErrNo, true);
        jceDisplayer.displaySimple(this.strErrMsg, false);
    }
}
