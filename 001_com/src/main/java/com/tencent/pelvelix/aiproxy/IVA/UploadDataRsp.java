/*
 * Reports the outcome of a data upload as a JCE struct holding a return code under tag 0 and a
 * message string under tag 1. readFrom and writeTo use the same two tags. The code is always
 * written, and the message only when it is not null.
 */
package com.tencent.pelvelix.aiproxy.IVA;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class UploadDataRsp extends JceStruct
        implements Cloneable {
    public int iRet = 0;
    public String sMsg = "";

    /**
     * Both fields are an int and an immutable String, so this shallow copy behaves as an
     * independent copy.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public int getIRet() {
        return this.iRet;
    }

    public String getSMsg() {
        return this.sMsg;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public void setSMsg(String sMsg) {
        this.sMsg = sMsg;
    }

    public String className() {
        return "IVA" + ".UploadDataRsp";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.IVA.UploadDataRsp";
    }

    // No key fields are defined, so every instance hashes to 0.
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        // Callers must pass an UploadDataRsp; the cast throws ClassCastException for other
        // classes.
        UploadDataRsp rsp = (UploadDataRsp) other;
        return (JceUtil.equals(this.iRet, rsp.iRet)) && (JceUtil.equals(this.sMsg, rsp.sMsg));
    }

    @Override
    public void display(StringBuilder builder, int indent) {
        JceDisplayer displayer = new JceDisplayer(builder, indent);
        displayer.display(this.iRet, "iRet");
        displayer.display(this.sMsg, "sMsg");
    }

    @Override
    public void displaySimple(StringBuilder builder, int indent) {
        JceDisplayer displayer = new JceDisplayer(builder, indent);
        displayer.displaySimple(this.iRet, true);
        displayer.displaySimple(this.sMsg, false);
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // If tag 0 is absent, iRet keeps its current value, which is 0 on a new instance.
        this.iRet = inputStream.read(this.iRet, 0, false);
        this.sMsg = inputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // For example, new UploadDataRsp(0, null) writes only tag 0, because the null message is
        // skipped.
        outputStream.write(this.iRet, 0);
        if (null != this.sMsg) {
            outputStream.write(this.sMsg, 1);
        }
    }

    public UploadDataRsp() {
    }

    public UploadDataRsp(int iRet, String sMsg) {
        this.iRet = iRet;
        this.sMsg = sMsg;
    }
}
