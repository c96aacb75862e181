package com.tencent.pelvelix.aiproxy.IVA;

import jce.JceDisplayer;
import jce.JceComparator;
import jce.JceInputStream;
import jce.JceOutputStream;

import com.qq.taf.jce.JceStruct;

/**
 * Wire struct for a TTS request; each field carries a fixed numeric tag (0 to 5) shared by
 * readFrom and writeTo, so tags must not be renumbered or reused.
 */
public final class TTSReq extends JceStruct implements Cloneable {

    /**
     * Static cache_ instances serve only as type templates passed to the input stream when reading
     * nested structs and byte arrays.
     */
    static UserInfo cache_stUserInfo;
    static int cache_eEngineType = 0;
    static int cache_eTxtFormat = 0;
    static TargetSpeechParam cache_stTargetSpeechParam;
    static byte[] cache_vcBringbackData;
    public UserInfo stUserInfo = null;
    public int eEngineType = E_Engine_Type.EEngine_WX.value();
    public String sTxt = "";
    public int eTxtFormat = ETxtFormat.ETxtFormat_UTF8.value();
    public TargetSpeechParam stTargetSpeechParam = null;
    public byte[] vcBringbackData = null;

    @Override
    public Object clone() {
        // Shallow copy: nested structs and byte arrays stay shared between the original and the
        // clone; null is returned only if cloning is refused.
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
        // A non-null argument of another type fails the cast with ClassCastException instead of
        // returning false.
        if (other == null) {
            return false;
        }
        TTSReq req = (TTSReq) other;
        return (JceComparator.h(this.stUserInfo, req.stUserInfo)) &&
                (JceComparator.f(this.eEngineType, req.eEngineType)) &&
                (JceComparator.h(this.sTxt, req.sTxt)) &&
                (JceComparator.f(this.eTxtFormat, req.eTxtFormat)) &&
                (JceComparator.h(this.stTargetSpeechParam, req.stTargetSpeechParam)) &&
                (JceComparator.h(this.vcBringbackData, req.vcBringbackData));
    }

    @Override
    public void display(StringBuilder builder, int indent) {
        JceDisplayer displayer = new JceDisplayer(builder, indent);
        displayer.g(this.stUserInfo, "stUserInfo");
        displayer.e(this.eEngineType, "eEngineType");
        displayer.i(this.sTxt, "sTxt");
        displayer.e(this.eTxtFormat, "eTxtFormat");
        displayer.g(this.stTargetSpeechParam, "stTargetSpeechParam");
        displayer.n(this.vcBringbackData, "vcBringbackData");
    }

    @Override
    public void displaySimple(StringBuilder builder, int indent) {
        JceDisplayer displayer = new JceDisplayer(builder, indent);
        displayer.z(this.stUserInfo, true);
        displayer.x(this.eEngineType, true);
        displayer.B(this.sTxt, true);
        displayer.x(this.eTxtFormat, true);
        displayer.z(this.stTargetSpeechParam, true);
        // The last field passes false, likely so no trailing separator follows it.
        displayer.G(this.vcBringbackData, false);
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // Every field is optional on read; a missing tag leaves the passed default in place, so a
        // pre-set eEngineType or eTxtFormat survives absent tags.
        this.stUserInfo = ((UserInfo) inputStream.g(cache_stUserInfo, 0, false));
        this.eEngineType = inputStream.e(this.eEngineType, 1, false);
        // The text is replaced unconditionally, so the empty default is not kept when tag 2 is
        // absent.
        this.sTxt = inputStream.y(2, false);
        this.eTxtFormat = inputStream.e(this.eTxtFormat, 3, false);
        this.stTargetSpeechParam = ((TargetSpeechParam) inputStream.g(cache_stTargetSpeechParam, 4, false));
        this.vcBringbackData = inputStream.k(cache_vcBringbackData, 5, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // Null objects, strings and arrays are skipped rather than written, so the reader sees the
        // tag as absent; ints are always written.
        if (null != this.stUserInfo) {
            outputStream.i(this.stUserInfo, 0);
        }
        outputStream.g(this.eEngineType, 1);
        if (null != this.sTxt) {
            outputStream.k(this.sTxt, 2);
        }
        outputStream.g(this.eTxtFormat, 3);
        if (null != this.stTargetSpeechParam) {
            outputStream.i(this.stTargetSpeechParam, 4);
        }
        if (null != this.vcBringbackData) {
            outputStream.p(this.vcBringbackData, 5);
        }
    }

    public TTSReq() {
    }

    public TTSReq(UserInfo stUserInfo, int eEngineType, String sTxt, int eTxtFormat, TargetSpeechParam stTargetSpeechParam, byte[] vcBringbackData) {
        this.stUserInfo = stUserInfo;
        this.eEngineType = eEngineType;
        this.sTxt = sTxt;
        this.eTxtFormat = eTxtFormat;
        this.stTargetSpeechParam = stTargetSpeechParam;
        this.vcBringbackData = vcBringbackData;
    }

    static {
        cache_stUserInfo = new UserInfo();
        cache_stTargetSpeechParam = new TargetSpeechParam();
        // A one-byte array is enough for the stream to recognise a byte[] field.
        cache_vcBringbackData = new byte[1];
        cache_vcBringbackData[0] = 0;
    }
}
