/*
 * Carries an error number and an optional error message for a reply, serialized with Jce tags 0
 * and 1. The number is always written and required when read. The message is written only when
 * non-null and read as optional, so a sender may leave it out. display and displaySimple render
 * the two fields for logs.
 */
package com.tencent.wecar.jcepoisearch.common;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SCReportRealTimeLogV02Rsp extends JceStruct implements Cloneable {
    public int nErrNo = 0;
    public String strErrMsg = "";

    public SCReportRealTimeLogV02Rsp() {
    }

    public final String className() {
        return "common.SCReportRealTimeLogV02Rsp";
    }

    public final String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.common.SCReportRealTimeLogV02Rsp";
    }

    public SCReportRealTimeLogV02Rsp(int nErrNo, String strErrMsg) {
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
        SCReportRealTimeLogV02Rsp other = (SCReportRealTimeLogV02Rsp) obj;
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
            // Object.clone copies the int by value and the String reference, which is immutable,
            // so the clone and the original stay independent.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return obj;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.nErrNo, 0);
        // Without this check a null message would be handed to the stream writer; with it, tag 1
        // is simply absent from the output.
        if (this.strErrMsg != null) {
            jceOutputStream.write(this.strErrMsg, 1);
        }
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.nErrNo = jceInputStream.read(this.nErrNo, 0, true);
        // Decoding tolerates a missing tag 1 because the required flag is false; the assignment
        // still overwrites strErrMsg with the result.
        this.strErrMsg = jceInputStream.readString(1, false);
    }

    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.nErrNo, "nErrNo");
        jceDisplayer.display(this.strErrMsg, "strErrMsg");
    }

    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // Only the last field passes false, so no separator trails the message.
        jceDisplayer.displaySimple(this.nErrNo, true);
        jceDisplayer.displaySimple(this.strErrMsg, false);
    }
}
