package com.tencent.pelvelix.aiproxy.SmartService;

import jce.JceDisplayer;
import jce.JceInputStream;
import jce.JceOutputStream;
import jce.JceUtil;

import com.qq.taf.jce.JceStruct;

/**
 * Request metadata for a voice recognition call: format, engine, language and result options,
 * carried as a JceStruct. All fields are primitives, so no field can be null, and a default is
 * always present.
 */
public final class AIVoiceMetaV2 extends JceStruct implements Cloneable {
    public boolean bAllowDebugResultOutput;
    public boolean bGetbackRawAudio;
    public boolean bMultipleRes;
    public boolean bNeedIntermediateRes;
    public boolean bNeedNoiseReduction;
    public boolean bNeedPunc;
    public boolean bOpenItn;
    public boolean bOpenParticalPhnAlignment;
    public boolean bUseCloudVad;
    public float fMicDistance;
    public float fTheta;
    public int iAsrDomain;
    public int iChannels;
    public int iCompressType;
    public int iDecodeGraphTimeOffset;
    public int iEngineType;
    public int iLangType;
    public int iMaxResultNum;
    public int iNoiseReducer;
    public int iSampleRate;
    public int iVadThreshold;

    /**
     * These defaults are what readFrom leaves in fields that are passed false there. Defaults that
     * are not zero: intermediate results, punctuation and bOpenItn on, iAsrDomain 10, iChannels 1,
     * iMaxResultNum 20, fTheta 220.0, fMicDistance 0.09 and iVadThreshold 500. Changing any of
     * them changes what a reader holds for that field when it starts from a fresh instance.
     */
    public AIVoiceMetaV2() {
        this.iCompressType = 0;
        this.iSampleRate = 0;
        this.iEngineType = 0;
        this.iLangType = 0;
        this.bNeedIntermediateRes = true;
        this.bNeedPunc = true;
        this.bMultipleRes = false;
        this.bOpenItn = true;
        this.iAsrDomain = 10;
        this.bNeedNoiseReduction = false;
        this.iNoiseReducer = 0;
        this.bGetbackRawAudio = false;
        this.bUseCloudVad = false;
        this.iChannels = 1;
        this.bAllowDebugResultOutput = false;
        this.bOpenParticalPhnAlignment = false;
        this.iMaxResultNum = 20;
        this.fTheta = 220.0f;
        this.iDecodeGraphTimeOffset = 0;
        this.fMicDistance = 0.09f;
        this.iVadThreshold = 500;
    }

    /**
     * Sets every field from the arguments with no range checks. The parameter order follows the
     * tag order used by readFrom and writeTo, not the order the fields are declared in.
     */
    public AIVoiceMetaV2(int iCompressType, int iSampleRate, int iEngineType, int iLangType, boolean bNeedIntermediateRes, boolean bNeedPunc, boolean bMultipleRes, boolean bOpenItn, int iAsrDomain, boolean bNeedNoiseReduction, int iNoiseReducer, boolean bGetbackRawAudio, boolean bUseCloudVad, int iChannels, boolean bAllowDebugResultOutput, boolean bOpenParticalPhnAlignment, int iMaxResultNum, float fTheta, int iDecodeGraphTimeOffset, float fMicDistance, int iVadThreshold) {
        this.iCompressType = iCompressType;
        this.iSampleRate = iSampleRate;
        this.iEngineType = iEngineType;
        this.iLangType = iLangType;
        this.bNeedIntermediateRes = bNeedIntermediateRes;
        this.bNeedPunc = bNeedPunc;
        this.bMultipleRes = bMultipleRes;
        this.bOpenItn = bOpenItn;
        this.iAsrDomain = iAsrDomain;
        this.bNeedNoiseReduction = bNeedNoiseReduction;
        this.iNoiseReducer = iNoiseReducer;
        this.bGetbackRawAudio = bGetbackRawAudio;
        this.bUseCloudVad = bUseCloudVad;
        this.iChannels = iChannels;
        this.bAllowDebugResultOutput = bAllowDebugResultOutput;
        this.bOpenParticalPhnAlignment = bOpenParticalPhnAlignment;
        this.iMaxResultNum = iMaxResultNum;
        this.fTheta = fTheta;
        this.iDecodeGraphTimeOffset = iDecodeGraphTimeOffset;
        this.fMicDistance = fMicDistance;
        this.iVadThreshold = iVadThreshold;
    }

    /**
     * Short name, made of the package's last segment and the class name.
     */
    public String className() {
        return "SmartService.AIVoiceMetaV2";
    }

    /**
     * Object.clone gives a shallow copy, which is a full copy here because every field is a
     * primitive. The class implements Cloneable, so the catch branch cannot be reached from this
     * class.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Labelled dump of all fields in tag order. Each label is the field's own name, so update the
     * label if a field is renamed.
     */
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.e(this.iCompressType, "iCompressType");
        jceDisplayer.e(this.iSampleRate, "iSampleRate");
        jceDisplayer.e(this.iEngineType, "iEngineType");
        jceDisplayer.e(this.iLangType, "iLangType");
        jceDisplayer.m(this.bNeedIntermediateRes, "bNeedIntermediateRes");
        jceDisplayer.m(this.bNeedPunc, "bNeedPunc");
        jceDisplayer.m(this.bMultipleRes, "bMultipleRes");
        jceDisplayer.m(this.bOpenItn, "bOpenItn");
        jceDisplayer.e(this.iAsrDomain, "iAsrDomain");
        jceDisplayer.m(this.bNeedNoiseReduction, "bNeedNoiseReduction");
        jceDisplayer.e(this.iNoiseReducer, "iNoiseReducer");
        jceDisplayer.m(this.bGetbackRawAudio, "bGetbackRawAudio");
        jceDisplayer.m(this.bUseCloudVad, "bUseCloudVad");
        jceDisplayer.e(this.iChannels, "iChannels");
        jceDisplayer.m(this.bAllowDebugResultOutput, "bAllowDebugResultOutput");
        jceDisplayer.m(this.bOpenParticalPhnAlignment, "bOpenParticalPhnAlignment");
        jceDisplayer.e(this.iMaxResultNum, "iMaxResultNum");
        jceDisplayer.d(this.fTheta, "fTheta");
        jceDisplayer.e(this.iDecodeGraphTimeOffset, "iDecodeGraphTimeOffset");
        jceDisplayer.d(this.fMicDistance, "fMicDistance");
        jceDisplayer.e(this.iVadThreshold, "iVadThreshold");
    }

    /**
     * One value per field in tag order, with no names. The last call passes false while every
     * earlier call passes true, so keep iVadThreshold's call last, or move the false to whichever
     * field becomes last.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.x(this.iCompressType, true);
        jceDisplayer.x(this.iSampleRate, true);
        jceDisplayer.x(this.iEngineType, true);
        jceDisplayer.x(this.iLangType, true);
        jceDisplayer.F(this.bNeedIntermediateRes, true);
        jceDisplayer.F(this.bNeedPunc, true);
        jceDisplayer.F(this.bMultipleRes, true);
        jceDisplayer.F(this.bOpenItn, true);
        jceDisplayer.x(this.iAsrDomain, true);
        jceDisplayer.F(this.bNeedNoiseReduction, true);
        jceDisplayer.x(this.iNoiseReducer, true);
        jceDisplayer.F(this.bGetbackRawAudio, true);
        jceDisplayer.F(this.bUseCloudVad, true);
        jceDisplayer.x(this.iChannels, true);
        jceDisplayer.F(this.bAllowDebugResultOutput, true);
        jceDisplayer.F(this.bOpenParticalPhnAlignment, true);
        jceDisplayer.x(this.iMaxResultNum, true);
        jceDisplayer.w(this.fTheta, true);
        jceDisplayer.x(this.iDecodeGraphTimeOffset, true);
        jceDisplayer.w(this.fMicDistance, true);
        jceDisplayer.x(this.iVadThreshold, false);
    }

    /**
     * Compares all 21 fields in tag order, with floats compared separately from ints and booleans.
     * A null argument gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        AIVoiceMetaV2 aIVoiceMetaV2 = (AIVoiceMetaV2) o;
        return JceUtil.f(this.iCompressType, aIVoiceMetaV2.iCompressType) && JceUtil.f(this.iSampleRate, aIVoiceMetaV2.iSampleRate) && JceUtil.f(this.iEngineType, aIVoiceMetaV2.iEngineType) && JceUtil.f(this.iLangType, aIVoiceMetaV2.iLangType) && JceUtil.j(this.bNeedIntermediateRes, aIVoiceMetaV2.bNeedIntermediateRes) && JceUtil.j(this.bNeedPunc, aIVoiceMetaV2.bNeedPunc) && JceUtil.j(this.bMultipleRes, aIVoiceMetaV2.bMultipleRes) && JceUtil.j(this.bOpenItn, aIVoiceMetaV2.bOpenItn) && JceUtil.f(this.iAsrDomain, aIVoiceMetaV2.iAsrDomain) && JceUtil.j(this.bNeedNoiseReduction, aIVoiceMetaV2.bNeedNoiseReduction) && JceUtil.f(this.iNoiseReducer, aIVoiceMetaV2.iNoiseReducer) && JceUtil.j(this.bGetbackRawAudio, aIVoiceMetaV2.bGetbackRawAudio) && JceUtil.j(this.bUseCloudVad, aIVoiceMetaV2.bUseCloudVad) && JceUtil.f(this.iChannels, aIVoiceMetaV2.iChannels) && JceUtil.j(this.bAllowDebugResultOutput, aIVoiceMetaV2.bAllowDebugResultOutput) && JceUtil.j(this.bOpenParticalPhnAlignment, aIVoiceMetaV2.bOpenParticalPhnAlignment) && JceUtil.f(this.iMaxResultNum, aIVoiceMetaV2.iMaxResultNum) && JceUtil.e(this.fTheta, aIVoiceMetaV2.fTheta) && JceUtil.f(this.iDecodeGraphTimeOffset, aIVoiceMetaV2.iDecodeGraphTimeOffset) && JceUtil.e(this.fMicDistance, aIVoiceMetaV2.fMicDistance) && JceUtil.f(this.iVadThreshold, aIVoiceMetaV2.iVadThreshold);
    }

    /**
     * Must match this class's actual package and name.
     */
    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartService.AIVoiceMetaV2";
    }

    public boolean getBAllowDebugResultOutput() {
        return this.bAllowDebugResultOutput;
    }

    public boolean getBGetbackRawAudio() {
        return this.bGetbackRawAudio;
    }

    public boolean getBMultipleRes() {
        return this.bMultipleRes;
    }

    public boolean getBNeedIntermediateRes() {
        return this.bNeedIntermediateRes;
    }

    public boolean getBNeedNoiseReduction() {
        return this.bNeedNoiseReduction;
    }

    public boolean getBNeedPunc() {
        return this.bNeedPunc;
    }

    public boolean getBOpenItn() {
        return this.bOpenItn;
    }

    public boolean getBOpenParticalPhnAlignment() {
        return this.bOpenParticalPhnAlignment;
    }

    public boolean getBUseCloudVad() {
        return this.bUseCloudVad;
    }

    public float getFMicDistance() {
        return this.fMicDistance;
    }

    public float getFTheta() {
        return this.fTheta;
    }

    public int getIAsrDomain() {
        return this.iAsrDomain;
    }

    public int getIChannels() {
        return this.iChannels;
    }

    public int getICompressType() {
        return this.iCompressType;
    }

    public int getIDecodeGraphTimeOffset() {
        return this.iDecodeGraphTimeOffset;
    }

    public int getIEngineType() {
        return this.iEngineType;
    }

    public int getILangType() {
        return this.iLangType;
    }

    public int getIMaxResultNum() {
        return this.iMaxResultNum;
    }

    public int getINoiseReducer() {
        return this.iNoiseReducer;
    }

    public int getISampleRate() {
        return this.iSampleRate;
    }

    public int getIVadThreshold() {
        return this.iVadThreshold;
    }

    /**
     * Always prints a stack trace and returns 0, so every instance hashes to the same bucket.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Reads fields in tag order 0 to 20, passing each field's current value along with its tag.
     * Each tag here must match the tag the same field gets in writeTo, or values land in the wrong
     * field. Only tags 0 and 1 (iCompressType, iSampleRate) are passed true. Every other field is
     * passed false and keeps whatever value it held before the call, so calling this on a fresh
     * instance leaves the constructor defaults in place.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.iCompressType = jceInputStream.e(this.iCompressType, 0, true);
        this.iSampleRate = jceInputStream.e(this.iSampleRate, 1, true);
        this.iEngineType = jceInputStream.e(this.iEngineType, 2, false);
        this.iLangType = jceInputStream.e(this.iLangType, 3, false);
        this.bNeedIntermediateRes = jceInputStream.j(this.bNeedIntermediateRes, 4, false);
        this.bNeedPunc = jceInputStream.j(this.bNeedPunc, 5, false);
        this.bMultipleRes = jceInputStream.j(this.bMultipleRes, 6, false);
        this.bOpenItn = jceInputStream.j(this.bOpenItn, 7, false);
        this.iAsrDomain = jceInputStream.e(this.iAsrDomain, 8, false);
        this.bNeedNoiseReduction = jceInputStream.j(this.bNeedNoiseReduction, 9, false);
        this.iNoiseReducer = jceInputStream.e(this.iNoiseReducer, 10, false);
        this.bGetbackRawAudio = jceInputStream.j(this.bGetbackRawAudio, 11, false);
        this.bUseCloudVad = jceInputStream.j(this.bUseCloudVad, 12, false);
        this.iChannels = jceInputStream.e(this.iChannels, 13, false);
        this.bAllowDebugResultOutput = jceInputStream.j(this.bAllowDebugResultOutput, 14, false);
        this.bOpenParticalPhnAlignment = jceInputStream.j(this.bOpenParticalPhnAlignment, 15, false);
        this.iMaxResultNum = jceInputStream.e(this.iMaxResultNum, 16, false);
        this.fTheta = jceInputStream.d(this.fTheta, 17, false);
        this.iDecodeGraphTimeOffset = jceInputStream.e(this.iDecodeGraphTimeOffset, 18, false);
        this.fMicDistance = jceInputStream.d(this.fMicDistance, 19, false);
        this.iVadThreshold = jceInputStream.e(this.iVadThreshold, 20, false);
    }

    public void setBAllowDebugResultOutput(boolean b) {
        this.bAllowDebugResultOutput = b;
    }

    public void setBGetbackRawAudio(boolean b) {
        this.bGetbackRawAudio = b;
    }

    public void setBMultipleRes(boolean b) {
        this.bMultipleRes = b;
    }

    public void setBNeedIntermediateRes(boolean b) {
        this.bNeedIntermediateRes = b;
    }

    public void setBNeedNoiseReduction(boolean b) {
        this.bNeedNoiseReduction = b;
    }

    public void setBNeedPunc(boolean b) {
        this.bNeedPunc = b;
    }

    public void setBOpenItn(boolean b) {
        this.bOpenItn = b;
    }

    public void setBOpenParticalPhnAlignment(boolean b) {
        this.bOpenParticalPhnAlignment = b;
    }

    public void setBUseCloudVad(boolean b) {
        this.bUseCloudVad = b;
    }

    public void setFMicDistance(float f) {
        this.fMicDistance = f;
    }

    public void setFTheta(float f) {
        this.fTheta = f;
    }

    public void setIAsrDomain(int i) {
        this.iAsrDomain = i;
    }

    public void setIChannels(int i) {
        this.iChannels = i;
    }

    public void setICompressType(int i) {
        this.iCompressType = i;
    }

    public void setIDecodeGraphTimeOffset(int i) {
        this.iDecodeGraphTimeOffset = i;
    }

    public void setIEngineType(int i) {
        this.iEngineType = i;
    }

    public void setILangType(int i) {
        this.iLangType = i;
    }

    public void setIMaxResultNum(int i) {
        this.iMaxResultNum = i;
    }

    public void setINoiseReducer(int i) {
        this.iNoiseReducer = i;
    }

    public void setISampleRate(int i) {
        this.iSampleRate = i;
    }

    public void setIVadThreshold(int i) {
        this.iVadThreshold = i;
    }

    /**
     * Writes every field with tags 0 to 20 in the same order readFrom uses. When adding a field,
     * give it the next unused tag in both methods. Reusing or renumbering an existing tag breaks
     * the pairing between writer and reader.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.g(this.iCompressType, 0);
        jceOutputStream.g(this.iSampleRate, 1);
        jceOutputStream.g(this.iEngineType, 2);
        jceOutputStream.g(this.iLangType, 3);
        jceOutputStream.o(this.bNeedIntermediateRes, 4);
        jceOutputStream.o(this.bNeedPunc, 5);
        jceOutputStream.o(this.bMultipleRes, 6);
        jceOutputStream.o(this.bOpenItn, 7);
        jceOutputStream.g(this.iAsrDomain, 8);
        jceOutputStream.o(this.bNeedNoiseReduction, 9);
        jceOutputStream.g(this.iNoiseReducer, 10);
        jceOutputStream.o(this.bGetbackRawAudio, 11);
        jceOutputStream.o(this.bUseCloudVad, 12);
        jceOutputStream.g(this.iChannels, 13);
        jceOutputStream.o(this.bAllowDebugResultOutput, 14);
        jceOutputStream.o(this.bOpenParticalPhnAlignment, 15);
        jceOutputStream.g(this.iMaxResultNum, 16);
        jceOutputStream.f(this.fTheta, 17);
        jceOutputStream.g(this.iDecodeGraphTimeOffset, 18);
        jceOutputStream.f(this.fMicDistance, 19);
        jceOutputStream.g(this.iVadThreshold, 20);
    }
}
