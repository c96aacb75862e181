/*
 * Carries a text-to-speech result as a JCE struct: a return code, an error message, the engine
 * type and two byte arrays, one of them holding audio. readFrom and writeTo share tags 0 to 4 in
 * declaration order, so both ends of the wire must use that mapping. The int fields are always
 * encoded, while the string and both arrays are dropped from the stream when null. The static
 * one-byte arrays serve only as type templates when byte-array tags are decoded.
 */
package com.tencent.pelvelix.aiproxy.IVA;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class TTSRsp extends JceStruct implements Cloneable {

    static int cache_eEngineType;
    static byte[] cache_vcAudioData;
    static byte[] cache_vcBringbackData;
    public int iRet = 0;
    public String sErrMsg = "";
    public int eEngineType = 0;
    public byte[] vcAudioData = null;
    public byte[] vcBringbackData = null;

    /**
     * The copy is shallow: vcAudioData and vcBringbackData are the same arrays in the clone and
     * the original, so writing into one array changes both.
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

    public int getEEngineType() {
        return this.eEngineType;
    }

    public int getIRet() {
        return this.iRet;
    }

    public String getSErrMsg() {
        return this.sErrMsg;
    }

    public byte[] getVcAudioData() {
        return this.vcAudioData;
    }

    public byte[] getVcBringbackData() {
        return this.vcBringbackData;
    }

    public String className() {
        return "IVA.TTSRsp";
    }

    public void setEEngineType(int eEngineType) {
        this.eEngineType = eEngineType;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public void setSErrMsg(String sErrMsg) {
        this.sErrMsg = sErrMsg;
    }

    public void setVcAudioData(byte[] vcAudioData) {
        this.vcAudioData = vcAudioData;
    }

    public void setVcBringbackData(byte[] vcBringbackData) {
        this.vcBringbackData = vcBringbackData;
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.IVA.TTSRsp";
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
        // The argument must be a TTSRsp; the cast throws ClassCastException for any other class.
        TTSRsp rsp = (TTSRsp) other;
        return (JceUtil.equals(this.iRet, rsp.iRet)) &&
                (JceUtil.equals(this.sErrMsg, rsp.sErrMsg)) &&
                (JceUtil.equals(this.eEngineType, rsp.eEngineType)) &&
                (JceUtil.equals(this.vcAudioData, rsp.vcAudioData)) &&
                (JceUtil.equals(this.vcBringbackData, rsp.vcBringbackData));
    }

    @Override
    public void display(StringBuilder builder, int indent) {
        JceDisplayer displayer = new JceDisplayer(builder, indent);
        displayer.display(this.iRet, "iRet");
        displayer.display(this.sErrMsg, "sErrMsg");
        displayer.display(this.eEngineType, "eEngineType");
        displayer.display(this.vcAudioData, "vcAudioData");
        displayer.display(this.vcBringbackData, "vcBringbackData");
    }

    @Override
    public void displaySimple(StringBuilder builder, int indent) {
        JceDisplayer displayer = new JceDisplayer(builder, indent);
        displayer.displaySimple(this.iRet, true);
        displayer.displaySimple(this.sErrMsg, true);
        displayer.displaySimple(this.eEngineType, true);
        displayer.displaySimple(this.vcAudioData, true);
        // Every field except the last is followed by a separator, which is why only
        // vcBringbackData passes false.
        displayer.displaySimple(this.vcBringbackData, false);
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // iRet and eEngineType fall back to their current values when their tags are absent. The
        // byte-array reads use the static arrays only to choose the decoded type.
        this.iRet = inputStream.read(this.iRet, 0, false);
        this.sErrMsg = inputStream.readString(1, false);
        this.eEngineType = inputStream.read(this.eEngineType, 2, false);
        this.vcAudioData = inputStream.read(cache_vcAudioData, 3, false);
        this.vcBringbackData = inputStream.read(cache_vcBringbackData, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // For example, new TTSRsp(0, null, 1, audio, null) writes tag 0, tag 2 and tag 3 (the
        // audio bytes). Tags 1 and 4 are omitted because those fields are null.
        outputStream.write(this.iRet, 0);
        if (null != this.sErrMsg) {
            outputStream.write(this.sErrMsg, 1);
        }
        outputStream.write(this.eEngineType, 2);
        if (null != this.vcAudioData) {
            outputStream.write(this.vcAudioData, 3);
        }
        if (null != this.vcBringbackData) {
            outputStream.write(this.vcBringbackData, 4);
        }
    }

    public TTSRsp() {
    }

    /**
     * Keeps the given array references as they are, so later changes to the caller's arrays show
     * up in this response.
     */
    public TTSRsp(int iRet, String sErrMsg, int eEngineType, byte[] vcAudioData, byte[] vcBringbackData) {
        this.iRet = iRet;
        this.sErrMsg = sErrMsg;
        this.eEngineType = eEngineType;
        this.vcAudioData = vcAudioData;
        this.vcBringbackData = vcBringbackData;
    }

    static {
        // Built once at class load so that readFrom always has array templates for tags 3 and 4.
        cache_vcAudioData = new byte[1];
        cache_vcAudioData[0] = 0;
        cache_vcBringbackData = new byte[1];
        cache_vcBringbackData[0] = 0;
    }
}
