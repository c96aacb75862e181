/*
 * Wraps a wakeup result as a JCE struct with three optional parts: a nested detail struct under
 * tag 0, a JSON string under tag 1 and a nested debug struct under tag 2. readFrom and writeTo
 * walk those tags in ascending order, and display and displaySimple print them in the same order.
 * equals compares all three parts through JceUtil.
 */
package com.tencent.pelvelix.tss;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class PelvelixWakeupDataSerial extends JceStruct implements Cloneable {
    /**
     * These two static instances are shared by every object and serve as the type prototypes that
     * readFrom hands to the stream for tags 0 and 2.
     */
    static PelvelixWakeupDetailDataSerial cache_wakup_rsp = new PelvelixWakeupDetailDataSerial();
    static PelvelixDebugInfo cache_debugInfo = new PelvelixDebugInfo();
    /**
     * Both nested structs start null while the JSON string starts empty, so writeTo on a fresh
     * instance emits only tag 1, holding an empty string.
     */
    public PelvelixDebugInfo debugInfo = null;
    public String wakeup_rsp_json = "";
    public PelvelixWakeupDetailDataSerial wakup_rsp = null;

    public String className() {
        return "tss.PelvelixWakeupDataSerial";
    }

    /**
     * Shallow copy: the clone shares the same nested struct objects, so a change made to wakup_rsp
     * or debugInfo through either copy affects both.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.wakup_rsp, "wakup_rsp");
        jceDisplayer.display(this.wakeup_rsp_json, "wakeup_rsp_json");
        jceDisplayer.display(this.debugInfo, "debugInfo");
    }

    /**
     * Only the last value passes false, so no separator follows debugInfo.
     */
    @Override
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.wakup_rsp, true);
        jceDisplayer.displaySimple(this.wakeup_rsp_json, true);
        jceDisplayer.displaySimple(this.debugInfo, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        PelvelixWakeupDataSerial pelvelixWakeupDataSerial = (PelvelixWakeupDataSerial) obj;
        return JceUtil.equals(this.wakup_rsp, pelvelixWakeupDataSerial.wakup_rsp) && JceUtil.equals(this.wakeup_rsp_json, pelvelixWakeupDataSerial.wakeup_rsp_json) && JceUtil.equals(this.debugInfo, pelvelixWakeupDataSerial.debugInfo);
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.tss.PelvelixWakeupDataSerial";
    }

    public PelvelixDebugInfo getDebugInfo() {
        return this.debugInfo;
    }

    public String getWakeup_rsp_json() {
        return this.wakeup_rsp_json;
    }

    public PelvelixWakeupDetailDataSerial getWakup_rsp() {
        return this.wakup_rsp;
    }

    /**
     * Returns 0 for every instance after printing a stack trace on each call, which keeps it
     * consistent with equals.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The nested reads take their types from the static prototypes, and their results are cast
     * back to the field types; false marks each of the three tags as optional.
     */
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.wakup_rsp = (PelvelixWakeupDetailDataSerial) jceInputStream.read(cache_wakup_rsp, 0, false);
        this.wakeup_rsp_json = jceInputStream.readString(1, false);
        this.debugInfo = (PelvelixDebugInfo) jceInputStream.read(cache_debugInfo, 2, false);
    }

    public void setDebugInfo(PelvelixDebugInfo pelvelixDebugInfo) {
        this.debugInfo = pelvelixDebugInfo;
    }

    public void setWakeup_rsp_json(String wakeup_rsp_json) {
        this.wakeup_rsp_json = wakeup_rsp_json;
    }

    public void setWakup_rsp(PelvelixWakeupDetailDataSerial pelvelixWakeupDetailDataSerial) {
        this.wakup_rsp = pelvelixWakeupDetailDataSerial;
    }

    /**
     * Each part is written only when non-null, so any of the three tags can be missing from the
     * output; readFrom accepts this because it reads all three as optional.
     */
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        PelvelixWakeupDetailDataSerial pelvelixWakeupDetailDataSerial = this.wakup_rsp;
        if (pelvelixWakeupDetailDataSerial != null) {
            jceOutputStream.write(pelvelixWakeupDetailDataSerial, 0);
        }
        String wakeup_rsp_json = this.wakeup_rsp_json;
        if (wakeup_rsp_json != null) {
            jceOutputStream.write(wakeup_rsp_json, 1);
        }
        PelvelixDebugInfo pelvelixDebugInfo = this.debugInfo;
        if (pelvelixDebugInfo != null) {
            jceOutputStream.write(pelvelixDebugInfo, 2);
        }
    }

    /**
     * Stores the given references directly; passing null for either struct leaves its tag out of
     * writeTo.
     */
    public PelvelixWakeupDataSerial(PelvelixWakeupDetailDataSerial pelvelixWakeupDetailDataSerial, String wakeup_rsp_json, PelvelixDebugInfo pelvelixDebugInfo) {
        this.wakup_rsp = pelvelixWakeupDetailDataSerial;
        this.wakeup_rsp_json = wakeup_rsp_json;
        this.debugInfo = pelvelixDebugInfo;
    }

    public PelvelixWakeupDataSerial() {
    }
}
