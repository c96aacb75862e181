package com.tencent.pelvelix.aiproxy.IVA;

import jce.JceDisplayer;
import jce.JceComparator;
import jce.JceInputStream;
import jce.JceOutputStream;

import com.qq.taf.jce.JceStruct;

/**
 * Wire struct for a TTS response; tags 0 to 4 must match the server's definition and stay
 * identical in readFrom and writeTo.
 */
public final class TTSRsp extends JceStruct implements Cloneable {

    static int cache_eEngineType;
    static byte[] cache_vcAudioData;
    static byte[] cache_vcBringbackData;
    public int iRet = 0;
    public String sErrMsg = "";
    public int eEngineType = 0;
    public byte[] vcAudioData = null;
    public byte[] vcBringbackData = null;

    @Override
    public Object clone() {
        // Shallow copy: vcAudioData and vcBringbackData arrays are shared with the clone.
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
        // A non-null argument of another type throws ClassCastException from the cast rather than
        // giving false.
        if (other == null) {
            return false;
        }
        TTSRsp rsp = (TTSRsp) other;
        return (JceComparator.f(this.iRet, rsp.iRet)) &&
                (JceComparator.h(this.sErrMsg, rsp.sErrMsg)) &&
                (JceComparator.f(this.eEngineType, rsp.eEngineType)) &&
                (JceComparator.h(this.vcAudioData, rsp.vcAudioData)) &&
                (JceComparator.h(this.vcBringbackData, rsp.vcBringbackData));
    }

    @Override
    public void display(StringBuilder builder, int indent) {
        JceDisplayer displayer = new JceDisplayer(builder, indent);
        displayer.e(this.iRet, "iRet");
        displayer.i(this.sErrMsg, "sErrMsg");
        displayer.e(this.eEngineType, "eEngineType");
        displayer.n(this.vcAudioData, "vcAudioData");
        displayer.n(this.vcBringbackData, "vcBringbackData");
    }

    @Override
    public void displaySimple(StringBuilder builder, int indent) {
        JceDisplayer displayer = new JceDisplayer(builder, indent);
        displayer.x(this.iRet, true);
        displayer.B(this.sErrMsg, true);
        displayer.x(this.eEngineType, true);
        displayer.G(this.vcAudioData, true);
        displayer.G(this.vcBringbackData, false);
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // A missing iRet tag keeps the current value, which is 0 on a new instance.
        this.iRet = inputStream.e(this.iRet, 0, false);
        this.sErrMsg = inputStream.y(1, false);
        this.eEngineType = inputStream.e(this.eEngineType, 2, false);
        this.vcAudioData = inputStream.k(cache_vcAudioData, 3, false);
        this.vcBringbackData = inputStream.k(cache_vcBringbackData, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.g(this.iRet, 0);
        // A null sErrMsg or a null array omits its tag entirely; on read it is then treated as
        // absent.
        if (null != this.sErrMsg) {
            outputStream.k(this.sErrMsg, 1);
        }
        outputStream.g(this.eEngineType, 2);
        if (null != this.vcAudioData) {
            outputStream.p(this.vcAudioData, 3);
        }
        if (null != this.vcBringbackData) {
            outputStream.p(this.vcBringbackData, 4);
        }
    }

    public TTSRsp() {
    }

    public TTSRsp(int iRet, String sErrMsg, int eEngineType, byte[] vcAudioData, byte[] vcBringbackData) {
        this.iRet = iRet;
        this.sErrMsg = sErrMsg;
        this.eEngineType = eEngineType;
        this.vcAudioData = vcAudioData;
        this.vcBringbackData = vcBringbackData;
    }

    static {
        // One-byte arrays only tell the input stream that tags 3 and 4 hold byte arrays.
        cache_vcAudioData = new byte[1];
        cache_vcAudioData[0] = 0;
        cache_vcBringbackData = new byte[1];
        cache_vcBringbackData[0] = 0;
    }
}
