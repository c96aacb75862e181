/*
 * Wraps one text field, sToast, in a JCE struct so that writeTo can encode it, readFrom can decode
 * it, and equals, clone and display can work on it. The field travels under tag 0 in both
 * directions.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class Toast extends JceStruct implements Cloneable {

    public String sToast;

    public Toast() {
        sToast = "";
    }

    public String className() {
        return "SmartService.Toast";
    }

    /**
     * Object.clone gives a shallow field copy. The catch cannot fire because the class implements
     * Cloneable.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer ds = new JceDisplayer(sb, level);
        ds.display(this.sToast, "sToast");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer ds = new JceDisplayer(sb, level);
        ds.displaySimple(this.sToast, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        return JceUtil.equals(this.sToast, ((Toast) o).sToast);
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartService.Toast";
    }

    public String getSToast() {
        return sToast;
    }

    /**
     * Returns 0 for every instance, which stays consistent with equals. Each call also prints a
     * stack trace.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream is) {
        this.sToast = is.readString(0, false);
    }

    public void setSToast(String sToast) {
        this.sToast = sToast;
    }

    public Toast(String sToast) {
        this.sToast = sToast;
    }

    /**
     * A null sToast is skipped, so the output then carries no tag 0 at all.
     */
    public void writeTo(JceOutputStream os) {
        if (this.sToast != null) {
            os.write(this.sToast, 0);
        }
    }
}
