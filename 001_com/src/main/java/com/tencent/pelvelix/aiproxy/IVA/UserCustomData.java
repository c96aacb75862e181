/*
 * Holds a typed piece of custom user data as a JCE struct: an int type code under tag 0 and a data
 * string under tag 1. UploadDataReq carries it under its own tag 1. writeTo always encodes the
 * type code and encodes the string only when it is non-null, and readFrom reads back the same two
 * tags.
 */
package com.tencent.pelvelix.aiproxy.IVA;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class UserCustomData extends JceStruct implements Cloneable {

    public int iType = 0;
    public String sData = "";

    /**
     * With only an int and an immutable String as fields, the shallow copy does not share any
     * mutable state with the original.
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

    public String className() {
        return "IVA" + ".UserCustomData";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.IVA.UserCustomData";
    }

    public int getIType() {
        return this.iType;
    }

    public String getSData() {
        return this.sData;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public void setSData(String sData) {
        this.sData = sData;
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
        // The argument must be a UserCustomData, otherwise the cast throws ClassCastException.
        UserCustomData data = (UserCustomData) other;
        return (JceUtil.equals(this.iType, data.iType)) && (JceUtil.equals(this.sData, data.sData));
    }

    @Override
    public void display(StringBuilder builder, int indent) {
        JceDisplayer displayer = new JceDisplayer(builder, indent);
        displayer.display(this.iType, "iType");
        displayer.display(this.sData, "sData");
    }

    @Override
    public void displaySimple(StringBuilder builder, int indent) {
        JceDisplayer displayer = new JceDisplayer(builder, indent);
        displayer.displaySimple(this.iType, true);
        displayer.displaySimple(this.sData, false);
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // An absent tag 0 leaves iType at its current value, which is 0 for a new instance. The
        // tag numbers must match writeTo.
        this.iType = inputStream.read(this.iType, 0, false);
        this.sData = inputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // For example, new UserCustomData(2, null) writes only tag 0 with value 2, and the null
        // string is left off the stream.
        outputStream.write(this.iType, 0);
        if (null != this.sData) {
            outputStream.write(this.sData, 1);
        }
    }

    public UserCustomData() {
    }

    /**
     * Stores both values directly. Passing null for sData is allowed, and writeTo then omits tag
     * 1.
     */
    public UserCustomData(int iType, String sData) {
        this.iType = iType;
        this.sData = sData;
    }
}
