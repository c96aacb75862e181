/*
 * Holds a request that uploads custom user data, as a JCE struct made of user info, a
 * UserCustomData payload and an int domain value. writeTo encodes these under tags 0, 1 and 2, and
 * readFrom decodes the same tags. The two struct fields are omitted from the stream when null,
 * while the int is always encoded. The static instances built in the static block act as decode
 * templates for the two nested structs.
 */
package com.tencent.pelvelix.aiproxy.IVA;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class UploadDataReq extends JceStruct implements Cloneable {

    static UserInfo cache_stUserInfo;
    static UserCustomData cache_stCustomData;
    public UserInfo stUserInfo = null;
    public UserCustomData stCustomData = null;
    /**
     * Starts at 90. Because writeTo always encodes tag 2, a request sends 90 unless the setter or
     * the full constructor changes it.
     */
    public int iAsrDomain = 90;

    /**
     * Shallow copy: the clone shares the same UserInfo and UserCustomData objects, so editing a
     * nested struct through the clone also changes the original.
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

    public int getIAsrDomain() {
        return this.iAsrDomain;
    }

    public UserCustomData getStCustomData() {
        return this.stCustomData;
    }

    public UserInfo getStUserInfo() {
        return this.stUserInfo;
    }

    public String className() {
        return "IVA" + ".UploadDataReq";
    }

    public void setIAsrDomain(int iAsrDomain) {
        this.iAsrDomain = iAsrDomain;
    }

    public void setStCustomData(UserCustomData stCustomData) {
        this.stCustomData = stCustomData;
    }

    public void setStUserInfo(UserInfo stUserInfo) {
        this.stUserInfo = stUserInfo;
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.IVA.UploadDataReq";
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
        // The argument must be an UploadDataReq, or the cast throws ClassCastException.
        UploadDataReq req = (UploadDataReq) other;
        return (JceUtil.equals(this.stUserInfo, req.stUserInfo)) &&
                (JceUtil.equals(this.stCustomData, req.stCustomData)) &&
                (JceUtil.equals(this.iAsrDomain, req.iAsrDomain));
    }

    @Override
    public void display(StringBuilder builder, int indent) {
        JceDisplayer displayer = new JceDisplayer(builder, indent);
        displayer.display(this.stUserInfo, "stUserInfo");
        displayer.display(this.stCustomData, "stCustomData");
        displayer.display(this.iAsrDomain, "iAsrDomain");
    }

    @Override
    public void displaySimple(StringBuilder builder, int indent) {
        JceDisplayer displayer = new JceDisplayer(builder, indent);
        displayer.displaySimple(this.stUserInfo, true);
        displayer.displaySimple(this.stCustomData, true);
        displayer.displaySimple(this.iAsrDomain, false);
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // The cache instances are passed only so the decoder knows which struct class to build for
        // tags 0 and 1. iAsrDomain keeps its current value, 90 by default, when tag 2 is absent.
        this.stUserInfo = ((UserInfo) inputStream.read(cache_stUserInfo, 0, false));
        this.stCustomData = ((UserCustomData) inputStream.read(cache_stCustomData, 1, false));
        this.iAsrDomain = inputStream.read(this.iAsrDomain, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // For example, a request with only stCustomData set writes tag 1 and tag 2. Tag 0 is left
        // out because stUserInfo is null.
        if (null != this.stUserInfo) {
            outputStream.write(this.stUserInfo, 0);
        }
        if (null != this.stCustomData) {
            outputStream.write(this.stCustomData, 1);
        }
        outputStream.write(this.iAsrDomain, 2);
    }

    public UploadDataReq() {
    }

    public UploadDataReq(UserInfo stUserInfo, UserCustomData stCustomData, int iAsrDomain) {
        this.stUserInfo = stUserInfo;
        this.stCustomData = stCustomData;
        this.iAsrDomain = iAsrDomain;
    }

    static {
        // Runs once at class load, before any readFrom, so both templates are available to every
        // instance.
        cache_stUserInfo = new UserInfo();
        cache_stCustomData = new UserCustomData();
    }
}
