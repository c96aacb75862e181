/*
 * Pairs a file-format code with a speech-type code as a small JCE struct that is nested in a
 * text-to-speech request. Both ints are encoded under tags 1 and 2; tag 0 is not used. readFrom
 * reads the same two tags, so a peer must use that numbering.
 */
package com.tencent.pelvelix.aiproxy.IVA;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class TargetSpeechParam extends JceStruct implements Cloneable {

    static int cache_eFileFormat;
    static int cache_eSpeechType;
    public int eFileFormat = 0;
    public int eSpeechType = 0;

    /**
     * Both fields are ints, so this shallow copy is fully independent of the original.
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

    public int getEFileFormat() {
        return this.eFileFormat;
    }

    public int getESpeechType() {
        return this.eSpeechType;
    }

    public String className() {
        return "IVA" + ".TargetSpeechParam";
    }

    public void setEFileFormat(int eFileFormat) {
        this.eFileFormat = eFileFormat;
    }

    public void setESpeechType(int eSpeechType) {
        this.eSpeechType = eSpeechType;
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.IVA.TargetSpeechParam";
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
        // Callers must pass a TargetSpeechParam; any other class makes the cast throw
        // ClassCastException.
        TargetSpeechParam param = (TargetSpeechParam) other;
        return (JceUtil.equals(this.eFileFormat, param.eFileFormat)) &&
                (JceUtil.equals(this.eSpeechType, param.eSpeechType));
    }

    @Override
    public void display(StringBuilder builder, int indent) {
        JceDisplayer displayer = new JceDisplayer(builder, indent);
        displayer.display(this.eFileFormat, "eFileFormat");
        displayer.display(this.eSpeechType, "eSpeechType");
    }

    @Override
    public void displaySimple(StringBuilder builder, int indent) {
        JceDisplayer displayer = new JceDisplayer(builder, indent);
        displayer.displaySimple(this.eFileFormat, true);
        displayer.displaySimple(this.eSpeechType, false);
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // An absent tag leaves the field at its current value, so decoding into a fresh instance
        // gives 0 for whichever code is missing.
        this.eFileFormat = inputStream.read(this.eFileFormat, 1, false);
        this.eSpeechType = inputStream.read(this.eSpeechType, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // Both codes are written every time, including when they are 0, because ints have no null
        // case to skip.
        outputStream.write(this.eFileFormat, 1);
        outputStream.write(this.eSpeechType, 2);
    }

    public TargetSpeechParam() {
    }

    public TargetSpeechParam(int eFileFormat, int eSpeechType) {
        this.eFileFormat = eFileFormat;
        this.eSpeechType = eSpeechType;
    }
}
