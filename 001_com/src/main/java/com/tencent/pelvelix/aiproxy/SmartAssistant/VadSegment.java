/*
 * Holds one segment record (text, completion flag, confidence, source, silence and time offset)
 * and maps it to and from the Jce tagged binary format. Each field has a fixed tag from 0 to 5,
 * and writeTo and readFrom must keep those tags in step. display and displaySimple render the same
 * fields in the same order as text output. The fields are public and also exposed through getters
 * and setters, so callers can set them either way before writing.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class VadSegment extends JceStruct implements Cloneable {
    static int cache_source;
    public boolean bComplete = false;
    public double dConfidence = 0.0d;
    public int iSilence = 0;
    public int source = 0;
    public String text = "";
    /**
     * -1 is the value after the no-argument constructor. readFrom also leaves it at -1 when tag 5
     * is absent, because the current value is passed as the read default.
     */
    public int time_offset = -1;

    public VadSegment() {
    }

    public VadSegment(String text, boolean bComplete, double dConfidence, int source, int iSilence, int time_offset) {
        this.text = text;
        this.bComplete = bComplete;
        this.dConfidence = dConfidence;
        this.source = source;
        this.iSilence = iSilence;
        this.time_offset = time_offset;
    }

    public String className() {
        return "SmartAssistant.VadSegment";
    }

    @Override // com.qq.taf.jce.JceStruct, java.lang.Object
    public Object clone() {
        try {
            // super.clone makes a shallow field copy, so the copy and the original share the same
            // text reference; null is returned only if cloning throws.
            return (VadSegment) super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.text, "text");
        jceDisplayer.display(this.bComplete, "bComplete");
        jceDisplayer.display(this.dConfidence, "dConfidence");
        jceDisplayer.display(this.source, "source");
        jceDisplayer.display(this.iSilence, "iSilence");
        jceDisplayer.display(this.time_offset, "time_offset");
    }

    @Override // com.qq.taf.jce.JceStruct
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        // The boolean asks for a separator after the value, and only the final field passes false,
        // so no separator trails the output.
        jceDisplayer.displaySimple(this.text, true);
        jceDisplayer.displaySimple(this.bComplete, true);
        jceDisplayer.displaySimple(this.dConfidence, true);
        jceDisplayer.displaySimple(this.source, true);
        jceDisplayer.displaySimple(this.iSilence, true);
        jceDisplayer.displaySimple(this.time_offset, false);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        VadSegment vadSegment = (VadSegment) obj;
        return JceUtil.equals(this.text, vadSegment.text) && JceUtil.equals(this.bComplete, vadSegment.bComplete) && JceUtil.equals(this.dConfidence, vadSegment.dConfidence) && JceUtil.equals(this.source, vadSegment.source) && JceUtil.equals(this.iSilence, vadSegment.iSilence) && JceUtil.equals(this.time_offset, vadSegment.time_offset);
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.VadSegment";
    }

    public boolean getBComplete() {
        return this.bComplete;
    }

    public double getDConfidence() {
        return this.dConfidence;
    }

    public int getISilence() {
        return this.iSilence;
    }

    public int getSource() {
        return this.source;
    }

    public String getText() {
        return this.text;
    }

    public int getTime_offset() {
        return this.time_offset;
    }

    @Override // java.lang.Object
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Tags here must match those in writeTo. Every read is optional, and each primitive read
        // passes the current field value as its default, so a field whose tag is missing keeps
        // what it held. For example, time_offset stays -1 on a fresh object.
        this.text = jceInputStream.readString(0, false);
        this.bComplete = jceInputStream.read(this.bComplete, 1, false);
        this.dConfidence = jceInputStream.read(this.dConfidence, 2, false);
        this.source = jceInputStream.read(this.source, 3, false);
        this.iSilence = jceInputStream.read(this.iSilence, 4, false);
        this.time_offset = jceInputStream.read(this.time_offset, 5, false);
    }

    public void setBComplete(boolean bComplete) {
        this.bComplete = bComplete;
    }

    public void setDConfidence(double dConfidence) {
        this.dConfidence = dConfidence;
    }

    public void setISilence(int iSilence) {
        this.iSilence = iSilence;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime_offset(int time_offset) {
        this.time_offset = time_offset;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tag 0 is written only when text is non-null, so a null text leaves it out of the stream.
        // Every other field is always written, including defaults such as time_offset -1.
        String str = this.text;
        if (str != null) {
            jceOutputStream.write(str, 0);
        }
        jceOutputStream.write(this.bComplete, 1);
        jceOutputStream.write(this.dConfidence, 2);
        jceOutputStream.write(this.source, 3);
        jceOutputStream.write(this.iSilence, 4);
        jceOutputStream.write(this.time_offset, 5);
    }
}
