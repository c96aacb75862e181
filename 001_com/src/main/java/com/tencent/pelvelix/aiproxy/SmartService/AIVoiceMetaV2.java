/*
 * A settings record for a speech-recognition request, serialized with the Jce tagged binary
 * format. Its twenty-one fields get preset values from the no-argument constructor or explicit
 * values from the full constructor. writeTo and readFrom move them through Jce streams under fixed
 * tags 0 to 20, and display and displaySimple render them as text in that same tag order. The
 * getters and setters only read and assign the public fields. readFrom falls back to each field's
 * current value for any optional tag the stream lacks, so those presets act as defaults.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

/**
 * Fields are declared alphabetically, but every serialization, display and comparison method walks
 * them in tag order, beginning with iCompressType at tag 0 and ending with iVadThreshold at tag
 * 20.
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
     * These values matter beyond construction, because readFrom passes each field's current value
     * as the fallback for an absent optional tag. For example, a freshly constructed object read
     * from a stream holding only tags 0 and 1 keeps iAsrDomain 10, iChannels 1, iMaxResultNum 20,
     * fTheta 220.0f, fMicDistance 0.09f and iVadThreshold 500, with intermediate results,
     * punctuation and bOpenItn left true.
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
     * Parameters follow tag order 0 to 20, not the alphabetical field order, so positional
     * arguments must be matched against writeTo rather than against the field list. No argument is
     * checked or range-limited; each is assigned as given.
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
     * Returns the struct name with only its "SmartService." qualifier, while fullClassName adds
     * the Java package in front.
     */
    public String className() {
        return "SmartService.AIVoiceMetaV2";
    }

    /**
     * Every field is a primitive, so the shallow copy from Object.clone shares no mutable state
     * with the original. The class declares Cloneable, which means the null branch is reached only
     * if the superclass refuses to clone.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Adds one labelled entry per field to sb, indented according to level, in tag order, so the
     * output lines up with the wire layout.
     */
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.iCompressType, "iCompressType");
        jceDisplayer.display(this.iSampleRate, "iSampleRate");
        jceDisplayer.display(this.iEngineType, "iEngineType");
        jceDisplayer.display(this.iLangType, "iLangType");
        jceDisplayer.display(this.bNeedIntermediateRes, "bNeedIntermediateRes");
        jceDisplayer.display(this.bNeedPunc, "bNeedPunc");
        jceDisplayer.display(this.bMultipleRes, "bMultipleRes");
        jceDisplayer.display(this.bOpenItn, "bOpenItn");
        jceDisplayer.display(this.iAsrDomain, "iAsrDomain");
        jceDisplayer.display(this.bNeedNoiseReduction, "bNeedNoiseReduction");
        jceDisplayer.display(this.iNoiseReducer, "iNoiseReducer");
        jceDisplayer.display(this.bGetbackRawAudio, "bGetbackRawAudio");
        jceDisplayer.display(this.bUseCloudVad, "bUseCloudVad");
        jceDisplayer.display(this.iChannels, "iChannels");
        jceDisplayer.display(this.bAllowDebugResultOutput, "bAllowDebugResultOutput");
        jceDisplayer.display(this.bOpenParticalPhnAlignment, "bOpenParticalPhnAlignment");
        jceDisplayer.display(this.iMaxResultNum, "iMaxResultNum");
        jceDisplayer.display(this.fTheta, "fTheta");
        jceDisplayer.display(this.iDecodeGraphTimeOffset, "iDecodeGraphTimeOffset");
        jceDisplayer.display(this.fMicDistance, "fMicDistance");
        jceDisplayer.display(this.iVadThreshold, "iVadThreshold");
    }

    /**
     * Renders values without labels, in tag order; each call passes true to request a separator
     * after its value except the final one.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.iCompressType, true);
        jceDisplayer.displaySimple(this.iSampleRate, true);
        jceDisplayer.displaySimple(this.iEngineType, true);
        jceDisplayer.displaySimple(this.iLangType, true);
        jceDisplayer.displaySimple(this.bNeedIntermediateRes, true);
        jceDisplayer.displaySimple(this.bNeedPunc, true);
        jceDisplayer.displaySimple(this.bMultipleRes, true);
        jceDisplayer.displaySimple(this.bOpenItn, true);
        jceDisplayer.displaySimple(this.iAsrDomain, true);
        jceDisplayer.displaySimple(this.bNeedNoiseReduction, true);
        jceDisplayer.displaySimple(this.iNoiseReducer, true);
        jceDisplayer.displaySimple(this.bGetbackRawAudio, true);
        jceDisplayer.displaySimple(this.bUseCloudVad, true);
        jceDisplayer.displaySimple(this.iChannels, true);
        jceDisplayer.displaySimple(this.bAllowDebugResultOutput, true);
        jceDisplayer.displaySimple(this.bOpenParticalPhnAlignment, true);
        jceDisplayer.displaySimple(this.iMaxResultNum, true);
        jceDisplayer.displaySimple(this.fTheta, true);
        jceDisplayer.displaySimple(this.iDecodeGraphTimeOffset, true);
        jceDisplayer.displaySimple(this.fMicDistance, true);
        // false here ends the list without a trailing separator, so any field appended after
        // iVadThreshold must take over this false, and this call must change to true.
        jceDisplayer.displaySimple(this.iVadThreshold, false);
    }

    /**
     * Returns false for null. Otherwise it requires all twenty-one fields to match through
     * JceUtil.equals, comparing in tag order and stopping at the first difference.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        AIVoiceMetaV2 aIVoiceMetaV2 = (AIVoiceMetaV2) o;
        return JceUtil.equals(this.iCompressType, aIVoiceMetaV2.iCompressType) && JceUtil.equals(this.iSampleRate, aIVoiceMetaV2.iSampleRate) && JceUtil.equals(this.iEngineType, aIVoiceMetaV2.iEngineType) && JceUtil.equals(this.iLangType, aIVoiceMetaV2.iLangType) && JceUtil.equals(this.bNeedIntermediateRes, aIVoiceMetaV2.bNeedIntermediateRes) && JceUtil.equals(this.bNeedPunc, aIVoiceMetaV2.bNeedPunc) && JceUtil.equals(this.bMultipleRes, aIVoiceMetaV2.bMultipleRes) && JceUtil.equals(this.bOpenItn, aIVoiceMetaV2.bOpenItn) && JceUtil.equals(this.iAsrDomain, aIVoiceMetaV2.iAsrDomain) && JceUtil.equals(this.bNeedNoiseReduction, aIVoiceMetaV2.bNeedNoiseReduction) && JceUtil.equals(this.iNoiseReducer, aIVoiceMetaV2.iNoiseReducer) && JceUtil.equals(this.bGetbackRawAudio, aIVoiceMetaV2.bGetbackRawAudio) && JceUtil.equals(this.bUseCloudVad, aIVoiceMetaV2.bUseCloudVad) && JceUtil.equals(this.iChannels, aIVoiceMetaV2.iChannels) && JceUtil.equals(this.bAllowDebugResultOutput, aIVoiceMetaV2.bAllowDebugResultOutput) && JceUtil.equals(this.bOpenParticalPhnAlignment, aIVoiceMetaV2.bOpenParticalPhnAlignment) && JceUtil.equals(this.iMaxResultNum, aIVoiceMetaV2.iMaxResultNum) && JceUtil.equals(this.fTheta, aIVoiceMetaV2.fTheta) && JceUtil.equals(this.iDecodeGraphTimeOffset, aIVoiceMetaV2.iDecodeGraphTimeOffset) && JceUtil.equals(this.fMicDistance, aIVoiceMetaV2.fMicDistance) && JceUtil.equals(this.iVadThreshold, aIVoiceMetaV2.iVadThreshold);
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartService.AIVoiceMetaV2";
    }

    /**
     * Like every accessor below, this returns the public field directly and performs no
     * conversion, so reading the field itself gives the same value.
     */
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

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Fills this object in place, tag by tag in the order writeTo emits them. Each call receives
     * the field's current value, which it returns when an optional tag is missing, so the result
     * depends on the state before the call as well as on the stream.
     */
    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 and 1 are read as required, so a stream without iCompressType or iSampleRate
        // makes the read fail rather than fall back to the preset value.
        this.iCompressType = jceInputStream.read(this.iCompressType, 0, true);
        this.iSampleRate = jceInputStream.read(this.iSampleRate, 1, true);
        // From tag 2 onward every field is optional. A sender that writes fewer tags still
        // decodes, and the missing fields keep their prior values.
        this.iEngineType = jceInputStream.read(this.iEngineType, 2, false);
        this.iLangType = jceInputStream.read(this.iLangType, 3, false);
        this.bNeedIntermediateRes = jceInputStream.read(this.bNeedIntermediateRes, 4, false);
        this.bNeedPunc = jceInputStream.read(this.bNeedPunc, 5, false);
        this.bMultipleRes = jceInputStream.read(this.bMultipleRes, 6, false);
        this.bOpenItn = jceInputStream.read(this.bOpenItn, 7, false);
        this.iAsrDomain = jceInputStream.read(this.iAsrDomain, 8, false);
        this.bNeedNoiseReduction = jceInputStream.read(this.bNeedNoiseReduction, 9, false);
        this.iNoiseReducer = jceInputStream.read(this.iNoiseReducer, 10, false);
        this.bGetbackRawAudio = jceInputStream.read(this.bGetbackRawAudio, 11, false);
        this.bUseCloudVad = jceInputStream.read(this.bUseCloudVad, 12, false);
        this.iChannels = jceInputStream.read(this.iChannels, 13, false);
        this.bAllowDebugResultOutput = jceInputStream.read(this.bAllowDebugResultOutput, 14, false);
        this.bOpenParticalPhnAlignment = jceInputStream.read(this.bOpenParticalPhnAlignment, 15, false);
        this.iMaxResultNum = jceInputStream.read(this.iMaxResultNum, 16, false);
        // fTheta and fMicDistance, at tags 17 and 19, are read with the float overload. A change
        // to either field's Java type must be matched here and in writeTo to keep the same wire
        // type.
        this.fTheta = jceInputStream.read(this.fTheta, 17, false);
        this.iDecodeGraphTimeOffset = jceInputStream.read(this.iDecodeGraphTimeOffset, 18, false);
        this.fMicDistance = jceInputStream.read(this.fMicDistance, 19, false);
        this.iVadThreshold = jceInputStream.read(this.iVadThreshold, 20, false);
    }

    /**
     * Like every setter below, this assigns the argument without validation, so out-of-range
     * values such as a zero sample rate or negative channel count are stored and later serialized
     * unchanged.
     */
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
     * Writes every field unconditionally, including those still at their preset values, with the
     * same tag numbers readFrom expects. Renumbering or reordering a tag here without the matching
     * change in readFrom, and in any peer that decodes this struct, would misplace values on the
     * other side.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags 0 and 1 come first because readFrom treats them as required. Keeping them always
        // written guarantees that a struct produced here satisfies that requirement when decoded.
        jceOutputStream.write(this.iCompressType, 0);
        jceOutputStream.write(this.iSampleRate, 1);
        jceOutputStream.write(this.iEngineType, 2);
        jceOutputStream.write(this.iLangType, 3);
        jceOutputStream.write(this.bNeedIntermediateRes, 4);
        jceOutputStream.write(this.bNeedPunc, 5);
        jceOutputStream.write(this.bMultipleRes, 6);
        jceOutputStream.write(this.bOpenItn, 7);
        jceOutputStream.write(this.iAsrDomain, 8);
        jceOutputStream.write(this.bNeedNoiseReduction, 9);
        jceOutputStream.write(this.iNoiseReducer, 10);
        jceOutputStream.write(this.bGetbackRawAudio, 11);
        jceOutputStream.write(this.bUseCloudVad, 12);
        jceOutputStream.write(this.iChannels, 13);
        jceOutputStream.write(this.bAllowDebugResultOutput, 14);
        jceOutputStream.write(this.bOpenParticalPhnAlignment, 15);
        jceOutputStream.write(this.iMaxResultNum, 16);
        jceOutputStream.write(this.fTheta, 17);
        jceOutputStream.write(this.iDecodeGraphTimeOffset, 18);
        jceOutputStream.write(this.fMicDistance, 19);
        // iVadThreshold at tag 20 is the highest tag. A new field would take tag 21 here, in
        // readFrom, display and displaySimple, and would also need adding to equals and both
        // constructors.
        jceOutputStream.write(this.iVadThreshold, 20);
    }
}
