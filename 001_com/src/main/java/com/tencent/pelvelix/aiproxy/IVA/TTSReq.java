/*
 * Holds one text-to-speech request as a JCE struct and converts it to and from the tagged JCE wire
 * format. writeTo and readFrom use the same tags, 0 through 5, in field order: user info, engine
 * type, text, text format, target speech parameters and bring-back bytes. The two int fields are
 * always encoded. The struct, string and byte-array fields are left off the stream when null. The
 * static cache objects are built once in the static block and given to the decoder as type
 * templates for the struct and byte-array tags.
 */
package com.tencent.pelvelix.aiproxy.IVA;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class TTSReq extends JceStruct implements Cloneable {

    /**
     * Shared by every TTSReq; readFrom passes these only as templates that tell JceInputStream
     * which type to decode for tags 0, 4 and 5.
     */
    static UserInfo cache_stUserInfo;
    static int cache_eEngineType = 0;
    static int cache_eTxtFormat = 0;
    static TargetSpeechParam cache_stTargetSpeechParam;
    static byte[] cache_vcBringbackData;
    public UserInfo stUserInfo = null;
    /**
     * A new request starts with these enum values as its engine type and text format, and writeTo
     * sends them unless a setter or the full constructor replaces them.
     */
    public int eEngineType = E_Engine_Type.EEngine_WX.value();
    public String sTxt = "";
    public int eTxtFormat = ETxtFormat.ETxtFormat_UTF8.value();
    public TargetSpeechParam stTargetSpeechParam = null;
    public byte[] vcBringbackData = null;

    /**
     * Object.clone makes a shallow copy, so the copy shares stUserInfo, stTargetSpeechParam and
     * vcBringbackData with the original, and a change made through one is seen by the other. Since
     * the class implements Cloneable, the catch branch does not run in practice; if it did, null
     * would be returned.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            Object cloned;
            cloned = super.clone();
            o = cloned;
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public int getEEngineType() {
        return this.eEngineType;
    }

    public int getETxtFormat() {
        return this.eTxtFormat;
    }

    public String getSTxt() {
        return this.sTxt;
    }

    public TargetSpeechParam getStTargetSpeechParam() {
        return this.stTargetSpeechParam;
    }

    public UserInfo getStUserInfo() {
        return this.stUserInfo;
    }

    public byte[] getVcBringbackData() {
        return this.vcBringbackData;
    }

    public String className() {
        return "IVA.TTSReq";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.IVA.TTSReq";
    }

    public void setEEngineType(int eEngineType) {
        this.eEngineType = eEngineType;
    }

    public void setETxtFormat(int eTxtFormat) {
        this.eTxtFormat = eTxtFormat;
    }

    public void setSTxt(String sTxt) {
        this.sTxt = sTxt;
    }

    public void setStTargetSpeechParam(TargetSpeechParam stTargetSpeechParam) {
        this.stTargetSpeechParam = stTargetSpeechParam;
    }

    public void setStUserInfo(UserInfo stUserInfo) {
        this.stUserInfo = stUserInfo;
    }

    public void setVcBringbackData(byte[] vcBringbackData) {
        this.vcBringbackData = vcBringbackData;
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
        // Callers must pass a TTSReq, because the cast throws ClassCastException for any other
        // class rather than returning false.
        TTSReq req = (TTSReq) other;
        return (JceUtil.equals(this.stUserInfo, req.stUserInfo)) &&
                (JceUtil.equals(this.eEngineType, req.eEngineType)) &&
                (JceUtil.equals(this.sTxt, req.sTxt)) &&
                (JceUtil.equals(this.eTxtFormat, req.eTxtFormat)) &&
                (JceUtil.equals(this.stTargetSpeechParam, req.stTargetSpeechParam)) &&
                (JceUtil.equals(this.vcBringbackData, req.vcBringbackData));
    }

    @Override
    public void display(StringBuilder builder, int indent) {
        JceDisplayer displayer = new JceDisplayer(builder, indent);
        displayer.display(this.stUserInfo, "stUserInfo");
        displayer.display(this.eEngineType, "eEngineType");
        displayer.display(this.sTxt, "sTxt");
        displayer.display(this.eTxtFormat, "eTxtFormat");
        displayer.display(this.stTargetSpeechParam, "stTargetSpeechParam");
        displayer.display(this.vcBringbackData, "vcBringbackData");
    }

    @Override
    public void displaySimple(StringBuilder builder, int indent) {
        JceDisplayer displayer = new JceDisplayer(builder, indent);
        // The boolean marks whether a separator follows the value; only the last field passes
        // false, so the output line does not end with a separator.
        displayer.displaySimple(this.stUserInfo, true);
        displayer.displaySimple(this.eEngineType, true);
        displayer.displaySimple(this.sTxt, true);
        displayer.displaySimple(this.eTxtFormat, true);
        displayer.displaySimple(this.stTargetSpeechParam, true);
        displayer.displaySimple(this.vcBringbackData, false);
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // Each int read passes the field's current value as the fallback for an absent optional
        // tag, so an int missing from the stream keeps its default. Tag numbers here must stay in
        // step with writeTo.
        this.stUserInfo = ((UserInfo) inputStream.read(cache_stUserInfo, 0, false));
        this.eEngineType = inputStream.read(this.eEngineType, 1, false);
        this.sTxt = inputStream.readString(2, false);
        this.eTxtFormat = inputStream.read(this.eTxtFormat, 3, false);
        this.stTargetSpeechParam = ((TargetSpeechParam) inputStream.read(cache_stTargetSpeechParam, 4, false));
        this.vcBringbackData = inputStream.read(cache_vcBringbackData, 5, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // For example, new TTSReq() with only sTxt set to "hi" writes tag 1 (engine), tag 2 ("hi")
        // and tag 3 (format). Tags 0, 4 and 5 are skipped because those fields are still null.
        if (null != this.stUserInfo) {
            outputStream.write(this.stUserInfo, 0);
        }
        outputStream.write(this.eEngineType, 1);
        if (null != this.sTxt) {
            outputStream.write(this.sTxt, 2);
        }
        outputStream.write(this.eTxtFormat, 3);
        if (null != this.stTargetSpeechParam) {
            outputStream.write(this.stTargetSpeechParam, 4);
        }
        if (null != this.vcBringbackData) {
            outputStream.write(this.vcBringbackData, 5);
        }
    }

    public TTSReq() {
    }

    /**
     * Stores each argument by reference, without copying the byte array; null arguments are
     * accepted and are later skipped by writeTo.
     */
    public TTSReq(UserInfo stUserInfo, int eEngineType, String sTxt, int eTxtFormat, TargetSpeechParam stTargetSpeechParam, byte[] vcBringbackData) {
        this.stUserInfo = stUserInfo;
        this.eEngineType = eEngineType;
        this.sTxt = sTxt;
        this.eTxtFormat = eTxtFormat;
        this.stTargetSpeechParam = stTargetSpeechParam;
        this.vcBringbackData = vcBringbackData;
    }

    static {
        // Runs once when the class loads, so the templates exist before any readFrom call. The
        // one-byte array matters only for its type, not its contents.
        cache_stUserInfo = new UserInfo();
        cache_stTargetSpeechParam = new TargetSpeechParam();
        cache_vcBringbackData = new byte[1];
        cache_vcBringbackData[0] = 0;
    }
}
