/*
 * A JCE struct with three fields: two int millisecond values at tags 0 and 1 and a string at tag
 * 2. writeTo and readFrom map each field to the same tag, and the display methods render them for
 * logs. An instance from the no-argument constructor encodes all three tags, because sText starts
 * as an empty string rather than null.
 */
package com.tencent.pelvelix.aiproxy.IVA;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class WakeupParam extends JceStruct implements Cloneable {
    public int iBeginTimeMs;
    public int iEndTimeMs;
    public String sText;

    public String className() {
        return "IVA.WakeupParam";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.IVA.WakeupParam";
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.iBeginTimeMs, "iBeginTimeMs");
        displayer.display(this.iEndTimeMs, "iEndTimeMs");
        displayer.display(this.sText, "sText");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.displaySimple(this.iBeginTimeMs, true);
        displayer.displaySimple(this.iEndTimeMs, true);
        // Only the last field passes false, matching the compact display pattern used for the
        // other struct.
        displayer.displaySimple(this.sText, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        WakeupParam wakeupParam = (WakeupParam) obj;
        return JceUtil.equals(this.iBeginTimeMs, wakeupParam.iBeginTimeMs)
                && JceUtil.equals(this.iEndTimeMs, wakeupParam.iEndTimeMs)
                && JceUtil.equals(this.sText, wakeupParam.sText);
    }

    public int getIBeginTimeMs() {
        return this.iBeginTimeMs;
    }

    public int getIEndTimeMs() {
        return this.iEndTimeMs;
    }

    public String getSText() {
        return this.sText;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Both int reads pass the current value as the fallback, so a missing tag 0 or 1 keeps the
        // value already in the field. None of the three tags is required.
        this.iBeginTimeMs = jceInputStream.read(this.iBeginTimeMs, 0, false);
        this.iEndTimeMs = jceInputStream.read(this.iEndTimeMs, 1, false);
        this.sText = jceInputStream.readString(2, false);
    }

    public void setIBeginTimeMs(int iBeginTimeMs) {
        this.iBeginTimeMs = iBeginTimeMs;
    }

    public void setIEndTimeMs(int iEndTimeMs) {
        this.iEndTimeMs = iEndTimeMs;
    }

    public void setSText(String sText) {
        this.sText = sText;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags 0 and 1 are always written, even when they hold 0. Tag 2 is written only when sText
        // is non-null, so after setSText(null) the encoding has two tags instead of three.
        jceOutputStream.write(this.iBeginTimeMs, 0);
        jceOutputStream.write(this.iEndTimeMs, 1);
        String text = this.sText;
        if (text != null) {
            jceOutputStream.write(text, 2);
        }
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * Stores the values unchecked; nothing here compares iBeginTimeMs with iEndTimeMs.
     */
    public WakeupParam(int iBeginTimeMs, int iEndTimeMs, String sText) {
        this.iBeginTimeMs = iBeginTimeMs;
        this.iEndTimeMs = iEndTimeMs;
        this.sText = sText;
    }

    public WakeupParam() {
        this.iBeginTimeMs = 0;
        this.iEndTimeMs = 0;
        this.sText = "";
    }
}
